/*
 * Sends the landing screen's network requests and reads or writes its local data. Most request
 * methods fill in the URL, model type, request type and body on the shared dispatcher, then call
 * dispatchRequest, which passes results to the stored callbacks. putGame is the exception: it
 * builds its own Volley POST and queues it directly. The remaining methods read or update the
 * local database, shared preferences and achievement records. Every setter runs before each
 * dispatch, so no setting is carried over from an earlier request.
 */
package com.beltevex.landing.controller;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.beltevex.R;
import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.config.WebDefines;
import com.beltevex.application.config.enums.ModelEnums;
import com.beltevex.application.config.enums.RequestEnums;
import com.beltevex.application.config.enums.ResponseTypeEnums;
import com.beltevex.application.errorhandling.ErrorException;
import com.beltevex.application.errorhandling.GameSyncError;
import com.beltevex.application.interfaces.OnResponseReceived;
import com.beltevex.application.interfaces.OnServerApiError;
import com.beltevex.application.request.VolleySingleton;
import com.beltevex.application.requesthandler.JsonMapper;
import com.beltevex.application.requesthandler.RequestDispatcher;
import com.beltevex.application.requesthandler.RequestParams;
import com.beltevex.application.sync.GameSyncResponse;
import com.beltevex.application.sync.SalesSync;
import com.beltevex.application.util.Logs;
import com.beltevex.application.util.SharedPrefsUtils;
import com.beltevex.application.util.Util;
import com.beltevex.badgesachievements.controller.BadgesAchievementCommonController;
import com.beltevex.badgesachievements.interfaces.OnBadgeSync;
import com.beltevex.badgesachievements.model.AchievementsModel;
import com.beltevex.badgesachievements.util.BadgeAchievementUtil;
import com.beltevex.database.SalesDbManager;
import com.beltevex.game.GameDataModel;
import com.beltevex.game.ParentGameDataModel;
import com.beltevex.game.interfaces.OnRequestGameSync;
import com.beltevex.landing.model.AvatarDataModel;
import com.beltevex.landing.model.UserCommentModel;
import com.beltevex.level.model.LevelDataModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Builds server requests for the landing screen on the dispatcher from
 * RequestDispatcher.getInstance and hands results to the callbacks given at construction. Methods
 * that read activity need an Activity constructor; those that read context need the Context
 * constructor or the Activity one with callbacks, which sets both.
 */
public class LandingController {
    private OnResponseReceived onResponseReceived;
    private OnServerApiError onServerApiError;
    private final String TAG = LandingController.class.getSimpleName();
    private RequestDispatcher requestDispatcher;
    private SalesDbManager salesDbManager;
    /**
     * Null when the Context constructor is used, so the methods that read it (getAvatar, getGame,
     * putGame and others) then receive a null activity.
     */
    Activity activity;
    /**
     * Null when the Activity-only constructor is used, which affects postUserComments,
     * postBadgeToServer and checkForUndisputedEligibility.
     */
    private Context context;

    /**
     * Leaves every field null, including requestDispatcher and salesDbManager, so request and
     * database methods cannot work on an instance built this way.
     */
    public LandingController() {
    }

    /**
     * Sets context but not activity, so this form suits only the methods that read context.
     */
    public LandingController(Context context, OnResponseReceived onResponseReceived, OnServerApiError onServerApiError) {
        this.context = context;
        this.onResponseReceived = onResponseReceived;
        this.onServerApiError = onServerApiError;
        this.salesDbManager = SalesDbManager.getInstance(context);
        requestDispatcher = RequestDispatcher.getInstance();
    }

    /**
     * Sets no callbacks, so any request dispatched from this instance passes null listeners along
     * with the activity.
     */
    public LandingController(Activity activity) {
        this.salesDbManager = SalesDbManager.getInstance(activity);
        this.activity = activity;
        requestDispatcher = RequestDispatcher.getInstance();
    }

    /**
     * Stores the same object as both activity and context, so methods of either kind can be called
     * on this instance.
     */
    public LandingController(Activity context, OnResponseReceived onResponseReceived, OnServerApiError onServerApiError) {
        this.activity = context;
        this.context = context;
        this.onResponseReceived = onResponseReceived;
        this.onServerApiError = onServerApiError;
        this.salesDbManager = SalesDbManager.getInstance(activity);
        requestDispatcher = RequestDispatcher.getInstance();
    }


    /**
     * The employee id is appended straight after the base URL with no query key. getGame and
     * getBadge use "?emp_id=" instead. Unlike the other getters, this method has no try/catch, so
     * exceptions reach the caller.
     */
    public void getAvatar() {
        Logs.printLog(TAG, "requesting getAvatar ========");
        // Reads use request type 0, and the same 0 is passed to getRequestUrl. The POST methods
        // below use 1 in both places.
        requestDispatcher.setRequestType(0);

        String url = WebDefines.getRequestUrl(ModelEnums.PARENT_AVATAR, 0);
        url += SharedPrefsUtils.getEmployeeId(activity);

        requestDispatcher.setWebUrl(url);
        requestDispatcher.setModelEnums(ModelEnums.PARENT_AVATAR);
        requestDispatcher.setRequestEnum(RequestEnums.NETWORK);
        requestDispatcher.setResponseTypeEnums(ResponseTypeEnums.JSON_OBJECT);
        requestDispatcher.setInputParamsObject(null);
        requestDispatcher.dispatchRequest(activity, onResponseReceived, onServerApiError);
    }


    public void postData() {
    }

    /**
     * Any exception while setting up or dispatching is swallowed. An ErrorException is built with
     * the activity, caught at once and only printed, so the caller never sees the failure.
     */
    public void getLeaderBoard() {
        try {
            Logs.printLog(TAG, "requesting getLeaderBoard");
            requestDispatcher.setRequestType(0);

            String url = WebDefines.getRequestUrl(ModelEnums.LEADER_BOARD, 0);
            url += SharedPrefsUtils.getEmployeeId(activity);

            requestDispatcher.setWebUrl(url);
            requestDispatcher.setModelEnums(ModelEnums.LEADER_BOARD);
            requestDispatcher.setRequestEnum(RequestEnums.NETWORK);
            requestDispatcher.setResponseTypeEnums(ResponseTypeEnums.JSON_OBJECT);
            requestDispatcher.setInputParamsObject(null);
            requestDispatcher.dispatchRequest(activity, onResponseReceived, onServerApiError);
        } catch (Exception e) {
            try {
                throw new ErrorException(activity);
            } catch (ErrorException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Checks connectivity first. When offline, it shows a toast and sends nothing.
     */
    public void getGame(int avatarId) {
        try {
            if (Util.isNetworkAvailable(activity)) {
                Logs.printLog(TAG, "requesting getGame");
                requestDispatcher.setRequestType(0);

                String url = WebDefines.getRequestUrl(ModelEnums.PARENT_GAME_GET, 0);
                // Example: employee id 42 and avatarId 3 give the suffix "?emp_id=42&avatar_id=3".
                url += "?emp_id=" + SharedPrefsUtils.getEmployeeId(activity) + "&avatar_id=" + avatarId;
                Log.d("Landing", "GETTING GAME === " + url);
                requestDispatcher.setWebUrl(url);

                requestDispatcher.setRequestEnum(RequestEnums.NETWORK);
                requestDispatcher.setModelEnums(ModelEnums.PARENT_GAME_GET);
                requestDispatcher.setResponseTypeEnums(ResponseTypeEnums.JSON_OBJECT);
                requestDispatcher.setInputParamsObject(null);
                requestDispatcher.dispatchRequest(activity, onResponseReceived, onServerApiError);
            } else {
                // With a null activity this call throws, and the catch below handles it the same
                // way as a dispatch failure.
                Util.showToast(activity, activity.getString(R.string.go_online_to_get_game));
            }

        } catch (Exception e) {
            try {
                throw new ErrorException(activity);
            } catch (ErrorException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Same pattern as getLeaderBoard: the employee id is appended directly, and failures are
     * caught and only printed.
     */
    public void getTopic() {

        try {
            Logs.printLog(TAG, "requesting getTopic");
            requestDispatcher.setRequestType(0);

            String url = WebDefines.getRequestUrl(ModelEnums.TOPIC, 0);
            url += SharedPrefsUtils.getEmployeeId(activity);

            requestDispatcher.setWebUrl(url);
            requestDispatcher.setRequestEnum(RequestEnums.NETWORK);
            requestDispatcher.setModelEnums(ModelEnums.TOPIC);
            requestDispatcher.setResponseTypeEnums(ResponseTypeEnums.JSON_OBJECT);
            requestDispatcher.setInputParamsObject(null);
            requestDispatcher.dispatchRequest(activity, onResponseReceived, onServerApiError);
        } catch (Exception e) {
            try {
                throw new ErrorException(activity);
            } catch (ErrorException e1) {
                e1.printStackTrace();
            }
        }
    }

    public List<AvatarDataModel> getAvatarList() {
        // Copies the database result into a new ArrayList, so the caller can change the returned
        // list without altering the one salesDbManager returned.
        List<AvatarDataModel> avatarList = new ArrayList<>(salesDbManager.getAvatarList());
        Logs.printLog(TAG, "avatarList    ==    " + avatarList.size());
        return avatarList;
    }

    /**
     * Bypasses the dispatcher. The success handler is a GameSyncResponse holding onRequestGameSync
     * and onServerApiError, and errors go to GameSyncError. onResponseReceived is never called for
     * this request.
     */
    public void putGame(OnRequestGameSync onRequestGameSync) {
        String url = WebDefines.getRequestUrl(ModelEnums.PARENT_GAME_PUT, 1);
        Logs.printLog(TAG, " getGame PUT  == url ==  " + url);
        JsonMapper jsonMapper = new JsonMapper(activity);
        JSONObject gameObject = new JSONObject();
        gameObject = jsonMapper.getGameJsonObject();

        Logs.printLog(TAG, " getGame JSON Object ===== " + gameObject.toString());

        // The request is a POST whose body is the game JSON built from the activity's saved state
        // by JsonMapper.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, gameObject.toString(), new GameSyncResponse(activity, onRequestGameSync, onServerApiError),
                new GameSyncError(activity)) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                RequestParams requestParams = new RequestParams();
                Map<String, String> headerParams = new HashMap<String, String>(
                        requestParams.getRequestParams(activity));
                return headerParams;
            }
        };

        VolleySingleton.getInstance(activity).addToRequestQueue(jsonObjectRequest);

    }

    /**
     * Returns the position of the avatar whose id matches the saved avatar id, or -1 when none
     * matches or the list is empty. The loop does not stop at a match, so with ids [5, 7, 5] and
     * saved id 5 the result is 2, the last match.
     */
    public int getAvatarIndex(ArrayList<AvatarDataModel> list) {
        int avatarId = SharedPrefsUtils.getAvatarId(activity);
        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getAvatarId() == avatarId) {
                index = i;
            }
        }
        return index;
    }


    public void updateLeaderBoardValues(BaseDataModel baseDataModel) {

        ParentGameDataModel parentGameDataModel = new ParentGameDataModel();
        // The cast throws ClassCastException if the model passed in is not a ParentGameDataModel.
        parentGameDataModel = (ParentGameDataModel) baseDataModel;

        GameDataModel gameDataModel = new GameDataModel();
        gameDataModel = parentGameDataModel.getGame();
        List<LevelDataModel> levelDataModelList = null;
        if (gameDataModel != null && gameDataModel.getLevelList() != null) {
            // With no game or no level list in the model, the list stays null and the leader
            // board is left unchanged.
            levelDataModelList = new ArrayList<>(gameDataModel.getLevelList());
        }
        if (levelDataModelList != null) {
            // Finds the highest unlocked level in the server's level list, then loads that level
            // from the local database to get its number and name.
            int maxUnlockedLevelId = Util.getMaxUnlockedLevelId(levelDataModelList);
            LevelDataModel levelDataModel = salesDbManager.getLevelById(maxUnlockedLevelId);
            int levelNumber = levelDataModel.getLevelNumber();
            String levelName = levelDataModel.getName();

            // A level number of 0 leaves the leader board unchanged. Otherwise the avatar's row
            // gets the game's points together with that level's number and name.
            if (levelNumber != 0) {
                Logs.printError(TAG, " leader board for avatar updated with game values");
                salesDbManager.updateLeaderBoard(gameDataModel.getAvatarId(), gameDataModel.getPoints(), levelNumber, levelName);
            } else {
                Logs.printError(TAG, " level number is ZERO");
            }


        }
    }

    public void postUserUsageStatsGame() {

        JsonMapper jsonMapper = new JsonMapper(activity);
        // The stats JSON is read from shared preferences before the connectivity check, so this
        // read happens even when nothing is sent.
        JSONObject tempUserStatsJSONObject = jsonMapper.getJSONObjectFromSharedPref(activity);

        // When offline, it returns silently. The stored stats stay in shared preferences and no
        // callback fires.
        if (!Util.isNetworkAvailable(activity)) {
            return;
        }
        try {
            Logs.printLog(TAG, "requesting userUsgaeSync");
            // Sends a POST (type 1) whose body is the stored stats object. Exceptions are only
            // logged.
            requestDispatcher.setRequestType(1);

            String url = WebDefines.getRequestUrl(ModelEnums.USER_USAGE_STATS, 1);

            requestDispatcher.setWebUrl(url);

            requestDispatcher.setRequestEnum(RequestEnums.NETWORK);
            requestDispatcher.setModelEnums(ModelEnums.USER_USAGE_STATS);
            requestDispatcher.setResponseTypeEnums(ResponseTypeEnums.JSON_OBJECT);
            requestDispatcher.setInputParamsObject(tempUserStatsJSONObject);
            requestDispatcher.dispatchRequest(activity, onResponseReceived, onServerApiError);
        } catch (Exception e) {
            Logs.printLog(TAG, "Exception in userUsgaeSync");
            e.printStackTrace();

        }


    }

    /**
     * A null body returns without sending anything. This method uses context rather than activity,
     * so it needs a constructor that sets context.
     */
    public void postUserComments(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        try {
            requestDispatcher.setRequestEnum(RequestEnums.NETWORK);
            requestDispatcher.setModelEnums(ModelEnums.USER_COMMENTS);
            requestDispatcher.setRequestType(1);
            String url = WebDefines.getRequestUrl(ModelEnums.USER_COMMENTS, 1);
            Logs.printLog(TAG, " postUserComments == url ==  " + url);
            requestDispatcher.setWebUrl(url);

            requestDispatcher.setResponseTypeEnums(ResponseTypeEnums.JSON_OBJECT);
            requestDispatcher.setInputParamsObject(jsonObject);
            requestDispatcher.dispatchRequest(context, onResponseReceived, onServerApiError);
        } catch (Exception e) {
            try {
                throw new ErrorException(context);
            } catch (ErrorException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Turns free comment text into the JSON body for postUserComments. A typical call is
     * postUserComments(getCommentJsonObject(text)).
     */
    public JSONObject getCommentJsonObject(String comments) {


        UserCommentModel userCommentModel = new UserCommentModel(comments);
        JSONObject jsonObject = userCommentModel.toJSON();
        return jsonObject;
    }

    /**
     * Unlike getAchievementsInfo, this passes the employee id as the "emp_id" query parameter
     * rather than appending it bare.
     */
    public void getBadge() {
        try {

            Logs.printLog(TAG, "requesting getTopic");
            requestDispatcher.setRequestType(0);

            String url = WebDefines.getRequestUrl(ModelEnums.BADGE_GET, 0);
            url += "?emp_id=" + SharedPrefsUtils.getEmployeeId(activity);

            requestDispatcher.setRequestEnum(RequestEnums.NETWORK);
            requestDispatcher.setWebUrl(url);
            requestDispatcher.setModelEnums(ModelEnums.BADGE_GET);
            requestDispatcher.setResponseTypeEnums(ResponseTypeEnums.JSON_OBJECT);
            requestDispatcher.setInputParamsObject(null);
            requestDispatcher.dispatchRequest(activity, onResponseReceived, onServerApiError);
        } catch (Exception e) {
            try {
                throw new ErrorException(activity);
            } catch (ErrorException e1) {
                e1.printStackTrace();
            }
        }

    }


    /**
     * Appends the employee id directly to the achievements URL. Failures are caught and only
     * printed, as in the other getters.
     */
    public void getAchievementsInfo() {
        try {

            Logs.printLog(TAG, "getBadge  SERVER GET  ==    badge is called");
            requestDispatcher.setRequestType(0);
            String url = WebDefines.getRequestUrl(ModelEnums.ACHIEVEMENTS_GET, 0);
            url += SharedPrefsUtils.getEmployeeId(activity);

            requestDispatcher.setRequestEnum(RequestEnums.NETWORK);
            requestDispatcher.setWebUrl(url);
            requestDispatcher.setModelEnums(ModelEnums.ACHIEVEMENTS_GET);
            requestDispatcher.setResponseTypeEnums(ResponseTypeEnums.JSON_OBJECT);
            requestDispatcher.setInputParamsObject(null);
            requestDispatcher.dispatchRequest(activity, onResponseReceived, onServerApiError);
        } catch (Exception e) {
            try {
                throw new ErrorException(activity);
            } catch (ErrorException e1) {
                e1.printStackTrace();
            }
        }
    }

    public void postBadgeToServer(OnBadgeSync onBadgeSync) {
        Logs.printLog(TAG, "=================  postBadgeToServer   ================");
        // Uses context, so it needs a controller built with a constructor that sets it.
        BadgeAchievementUtil.postBadgeToServer(context, onBadgeSync);
    }


    /**
     * Returns true only when the achievement with id 6 exists and is unlocked. A missing record
     * returns false and writes nothing.
     */
    public boolean checkForUndisputedEligibility()
    {
        boolean result=false;
        BadgesAchievementCommonController badgesAchievementCommonController=new BadgesAchievementCommonController(context);
        AchievementsModel achievementsModel=badgesAchievementCommonController.getAchievementByAchievementId(6);
        if(achievementsModel==null)
        {
           return result;
        }
        else
        {
            boolean isUnlocked=false;
            // Unlocking needs an exact match between the counts. For example, 5 of 5 unlocks,
            // while 4 of 5 or 6 of 5 does not, because the test is equality rather than a
            // greater-or-equal check.
            if (achievementsModel.getActivityCount() == achievementsModel.getRequiredActivityCount()) {
                isUnlocked=true;
            }
            else
            {
                isUnlocked=false;
            }

            //update activity status
            badgesAchievementCommonController.updateAchievementByAchievementId(achievementsModel);

            // When unlocked, it clears the stored achievement sync flag, then asks the SalesSync
            // instance for an achievements sync before returning true.
            if (isUnlocked) {
                SharedPrefsUtils.setAchievementSyncStatus(context, false);
                SalesSync.getInstance().requestAchievementsSync();
                return true;
            }

        }

        return result;
    }
}
