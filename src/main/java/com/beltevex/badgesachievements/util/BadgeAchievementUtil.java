/*
 * Keeps one running badge score per avatar in the local database and pushes badge and achievement
 * data to the server. updateBadgeInfo adds a new KQ or RP score and maximum to the avatar's stored
 * totals, or starts them if no row exists. It then has getBadge turn the totals into a badge code
 * and name, writes the row and asks SalesSync for a badge sync; resetBadgeInfoForAvatar zeroes the
 * row the same way. The two post methods read every stored row, map it to JSON through JsonMapper
 * and queue a Volley POST whose result goes to separate response and error handler classes, with
 * headers from RequestParams.
 */
package com.beltevex.badgesachievements.util;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.beltevex.application.config.WebDefines;
import com.beltevex.application.config.enums.ModelEnums;
import com.beltevex.application.request.VolleySingleton;
import com.beltevex.application.requesthandler.JsonMapper;
import com.beltevex.application.requesthandler.RequestParams;
import com.beltevex.application.sync.SalesSync;
import com.beltevex.application.util.Logs;
import com.beltevex.application.util.SharedPrefsUtils;
import com.beltevex.badgesachievements.interfaces.OnBadgeSync;
import com.beltevex.badgesachievements.model.AchievementsModel;
import com.beltevex.badgesachievements.model.BadgesModel;
import com.beltevex.badgesachievements.rule.BadgeAchievementRule;
import com.beltevex.badgesachievements.sync.AchievementSyncError;
import com.beltevex.badgesachievements.sync.AchievementSyncResponse;
import com.beltevex.badgesachievements.sync.BadgeSyncError;
import com.beltevex.badgesachievements.sync.BadgeSyncResponse;
import com.beltevex.database.SalesDbManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class BadgeAchievementUtil {

    private static final String TAG = BadgeAchievementUtil.class.getSimpleName();

    /**
     * Accumulates rather than replaces: the avatar id comes from shared preferences, and both
     * totals grow with each call. If salesDbManager is null, only an error is logged, nothing is
     * written and no sync is requested.
     */
    public static void updateBadgeInfo(int scoreForKqOrRp, int maxScoreForKqOrRp, Context context, SalesDbManager salesDbManager) {

        Logs.printLog(TAG, "updateBadgeInfo  ====");

        int avatarId = SharedPrefsUtils.getAvatarId(context);

        Logs.printLog(TAG, "  scoreForKqOrRp  == " + scoreForKqOrRp + "   maxScoreForKqOrRp==   " + maxScoreForKqOrRp);

        if (salesDbManager != null) {
            List<BadgesModel> badgesList = new ArrayList<>();
            // Only the first row of this list is read below, so a single badge row per avatar is
            // assumed.
            badgesList = salesDbManager.getBadgesListByAvatarId(avatarId);

            BadgesModel existingBadge = new BadgesModel();


            // A null or empty list means the avatar has no badge yet, so the branch inserts a new
            // row instead of updating one.
            if (badgesList != null && badgesList.size() > 0) {
                Logs.printLog(TAG, "badge exist for avatar");

                existingBadge = badgesList.get(0);

                Logs.printLog(TAG, "  existingBadge  max possible score== " + existingBadge.getMaxPossibleScore());
                Logs.printLog(TAG, " this KQ  max possible score== " + maxScoreForKqOrRp);


                // Example: a stored badge of 30 out of 50 plus a new KQ of 8 out of 10 gives
                // scoreAchieved 38 and maxPossibleScore 60, and the badge is then graded on 38 of
                // 60.
                int maxPossibleScore = maxScoreForKqOrRp + existingBadge.getMaxPossibleScore();     // badge max score
                int scoreAchieved = scoreForKqOrRp + existingBadge.getScored();                    // kq scored score

                Logs.printLog(TAG, "  scoreAchieved  == " + scoreAchieved + "   maxPossibleScore==   " + maxPossibleScore);

                BadgesModel badgesModel = getBadge(avatarId, scoreAchieved, maxPossibleScore);

                salesDbManager.updateBadgeInfoForAvatar(badgesModel);
            } else {

                Logs.printLog(TAG, "badge does not exist for avatar");

                Logs.printLog(TAG, "  scoreAchieved  == " + scoreForKqOrRp + "   maxPossibleScore==   " + maxScoreForKqOrRp);

                // With no earlier totals, the badge is graded on this single score and maximum
                // alone.
                BadgesModel badgesModel = getBadge(avatarId, scoreForKqOrRp, maxScoreForKqOrRp);

                salesDbManager.insertBadgeInfoForAvatar(badgesModel);

            }

            // Runs after either the update or the insert so that the server receives the new
            // totals; it is skipped when the database manager is null.
            SalesSync.getInstance().requestBadgeSync();

        } else {

            Logs.printError(TAG, "salesDbManager == null");
        }
    }

    /**
     * Builds a complete row: BadgeAchievementRule picks the code from scored and
     * max_possible_score, and the badge name is then looked up from that code, so the two always
     * match.
     */
    private static BadgesModel getBadge(int avatarId, int scored, int max_possible_score) {
        BadgesModel badgesModel = new BadgesModel();

        Logs.printLog(TAG, "scored ==  " + scored);
        Logs.printLog(TAG, "max_possible_score ==  " + max_possible_score);

        // Seconds since the epoch as text, e.g. 1700000000123 ms becomes "1700000000".
        String lastUpdatedTimeStamp = String.valueOf(System.currentTimeMillis() / 1000);

        Logs.printLog(TAG, "lastUpdatedTimeStamp ==  " + lastUpdatedTimeStamp);

        int code = BadgeAchievementRule.getBadgeCode(scored, max_possible_score);
        Logs.printLog(TAG, "code ==  " + code);

        String badge = BadgeAchievementRule.getBadgeByCode(code);
        Logs.printLog(TAG, "badge ==  " + badge);

        badgesModel.setCode(code);
        badgesModel.setLastUpdatedTime(lastUpdatedTimeStamp);
        badgesModel.setBadge(badge);
        badgesModel.setMaxPossibleScore(max_possible_score);
        badgesModel.setScored(scored);
        badgesModel.setAvatarId(avatarId);

        return badgesModel;
    }


    /**
     * Clears the current avatar's badge through the update path with code 0, an empty badge name
     * and zero scores, so the next updateBadgeInfo call starts counting from nothing, then
     * requests a sync so the server gets the cleared row too.
     */
    public static void resetBadgeInfoForAvatar(Context context, SalesDbManager salesDbManager) {
        Logs.printLog(TAG, "  ==resetBadgeInfoForAvatar==  ");

        int avatarId = SharedPrefsUtils.getAvatarId(context);

        if (salesDbManager != null) {

            BadgesModel badgesModel = new BadgesModel();

            badgesModel.setCode(0);
            badgesModel.setLastUpdatedTime(String.valueOf(System.currentTimeMillis() / 1000));
            badgesModel.setBadge("");
            badgesModel.setScored(0);
            badgesModel.setMaxPossibleScore(0);
            badgesModel.setAvatarId(avatarId);

            salesDbManager.updateBadgeInfoForAvatar(badgesModel);

            SalesSync.getInstance().requestBadgeSync();

        } else {

            Logs.printError(TAG, "salesDbManager == null");
        }

    }


    /**
     * Sends every badge row in the database, not only the current avatar's, in one POST.
     * onBadgeSync goes to both the response and the error handler, so the caller hears about the
     * result through them.
     */
    public static void postBadgeToServer(final Context context, final OnBadgeSync onBadgeSync) {

        Logs.printLog(TAG, "request for Perform Badge Sync of data");

        // GET BADGE DATA FROM DATABASE  [ CHECK IF DATA EXISTS ]
        List<BadgesModel> badgesList = new ArrayList<>();
        badgesList = SalesDbManager.getInstance(context).getBadgesList();

        Logs.printLog(TAG, "  ==   badgesList size    ===    " + badgesList.size());


        // With no rows, no request is made and onBadgeSync is not handed to any handler.
        if (badgesList.size() > 0) {
            JsonMapper jsonMapper = new JsonMapper(context);

            JSONObject tempJSONObject = new JSONObject();

            tempJSONObject = jsonMapper.getBadgeJsonObject(badgesList);

            Logs.printLog(TAG, "append badge json object to put url for sync back to server \n " + tempJSONObject.toString());

            String url = WebDefines.getRequestUrl(ModelEnums.BADGE_POST, 1);
            Logs.printLog(TAG, " badge POST  == url ==  " + url);

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                    url, tempJSONObject.toString(),
                    new BadgeSyncResponse(context, onBadgeSync), new BadgeSyncError(context, onBadgeSync)) {
                // Headers are rebuilt for each request from RequestParams and copied into a new
                // map before Volley uses them.
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    RequestParams requestParams = new RequestParams();
                    Map<String, String> params = new HashMap<>(requestParams.getRequestParams(context));
                    return params;
                }
            };

            VolleySingleton.getInstance(context).addToRequestQueue(jsonObjReq);
        } else {
            Logs.printLog(TAG, "  badgesList size is == 0");
        }
    }

    /**
     * Unlike the badge post there is no empty check, so the request goes out with whatever JSON
     * the mapper makes from the list. The application context is used for the mapper, the database
     * and both handlers.
     */
    public static void postAchievementToServer(final Context context) {

        Logs.printLog(TAG, "request for Achievement Sync data");

        JsonMapper jsonMapper = new JsonMapper(context.getApplicationContext());
        // GET ACHIEVEMENTS DATA FROM DATABASE AND CREATE A JSON
        List<AchievementsModel> achievementsList = SalesDbManager.getInstance(context.getApplicationContext()).getAchievementsList();

        JSONObject tempJSONObject = jsonMapper.getAchievementJSONObject(achievementsList);

        // POST THE ACHIEVEMENTS JSON TO THE SERVER
        String url = WebDefines.getRequestUrl(ModelEnums.ACHIEVEMENTS_POST, 1);

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                url, tempJSONObject.toString(),
                new AchievementSyncResponse(context.getApplicationContext()),
                new AchievementSyncError(context.getApplicationContext())) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                RequestParams requestParams = new RequestParams();
                Map<String, String> params = new HashMap<>(requestParams.getRequestParams(context.getApplicationContext()));
                return params;
            }
        };

        // Queuing returns at once; the POST runs asynchronously and its outcome is handled only in
        // AchievementSyncResponse or AchievementSyncError.
        VolleySingleton.getInstance(context).addToRequestQueue(jsonObjReq);
    }
}
