/*
 * Pushes locally stored data to the server in one sync pass by checking a separate sync flag in
 * shared preferences for each area: game, user usage statistics, flash quizzes, challenges,
 * achievements and badges, always in that order. For each area whose flag says it is not synced, a
 * JsonMapper builds the JSON body, and an authenticated request is queued, mostly on the Volley
 * singleton, once through RequestDispatcher and once through BadgeAchievementUtil. Requests are
 * only queued, so onPerformSync returns before any reply, and the outcome goes to the response and
 * error listeners passed to each request. Stored offline flash quizzes, challenges and statistics
 * are cleared once their requests are queued.
 */
package com.beltevex.application.sync;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.beltevex.application.config.WebDefines;
import com.beltevex.application.config.enums.ModelEnums;
import com.beltevex.application.config.enums.RequestEnums;
import com.beltevex.application.config.enums.ResponseTypeEnums;
import com.beltevex.application.errorhandling.GameSyncError;
import com.beltevex.application.request.VolleySingleton;
import com.beltevex.application.requesthandler.JsonMapper;
import com.beltevex.application.requesthandler.RequestDispatcher;
import com.beltevex.application.requesthandler.RequestParams;
import com.beltevex.application.util.Logs;
import com.beltevex.application.util.SharedPrefsUtils;
import com.beltevex.application.util.Util;
import com.beltevex.badgesachievements.model.AchievementsModel;
import com.beltevex.badgesachievements.sync.AchievementSyncError;
import com.beltevex.badgesachievements.sync.AchievementSyncResponse;
import com.beltevex.badgesachievements.util.BadgeAchievementUtil;
import com.beltevex.challenegquiz.model.ChallengeIntermediateDataModel;
import com.beltevex.challenegquiz.sync.ChallengeSyncError;
import com.beltevex.challenegquiz.sync.ChallengeSyncResponse;
import com.beltevex.database.SalesDbManager;
import com.beltevex.flashquiz.model.FlashQuizDataModel;
import com.beltevex.flashquiz.response.FlashQuizSyncError;
import com.beltevex.flashquiz.response.FlashQuizSyncResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Define a sync adapter for the app.
 * <p/>
 * <p>This class is instantiated in {@link SyncService}, which also binds SyncAdapter to the system.
 * SyncAdapter should only be initialized in SyncService, never anywhere else.
 * <p/>
 * <p>The system calls onPerformSync() via an RPC call through the IBinder object supplied by
 * SyncService.
 */
public class SyncAdapter extends AbstractThreadedSyncAdapter {
    private static final String TAG = SyncAdapter.class.getSimpleName();
    /**
     * Set by both constructors and read by onPerformSync and both helpers; the helpers and
     * listeners get it either directly or as its application context.
     */
    Context context;
    ContentResolver mContentResolver;
    private final AccountManager mAccountManager;
    /**
     * Obtained through RequestDispatcher.getInstance() and reconfigured with setters before each
     * dispatch, so its settings persist between calls.
     */
    private RequestDispatcher requestDispatcher;

    /**
     * Set up the sync adapter
     */
    public SyncAdapter(Context context, boolean autoInitialize) {
        // The base constructor creates the binder that SyncService returns from onBind; with
        // autoInitialize true, the framework handles initialization syncs by marking the account
        // syncable itself.
        super(context, autoInitialize);
        this.context = context;
        /*
         * If your app uses a content resolver, get an instance of it
         * from the incoming Context
         */
        mContentResolver = context.getContentResolver();
        /*
         * Create a new AccountManager instance
         */
        mAccountManager = AccountManager.get(context);
        Logs.printLog(TAG, "SyncAdapter constructor 1");

        // Fetched once here; only the user usage statistics section of onPerformSync uses it.
        requestDispatcher =  RequestDispatcher.getInstance();
    }

    /**
     * Set up the sync adapter, optionally allowing parallel syncs.
     */
    public SyncAdapter(
            Context context,
            boolean autoInitialize,
            boolean allowParallelSyncs) {
        // allowParallelSyncs lets the framework run syncs for different accounts at the same time,
        // each calling onPerformSync on its own thread.
        super(context, autoInitialize, allowParallelSyncs);
        /*
         * If your app uses a content resolver, get an instance of it
         * from the incoming Context
         */
        this.context = context;
        mContentResolver = context.getContentResolver();

        /*
         * Create a new AccountManager instance
         */
        mAccountManager = AccountManager.get(context);
        Logs.printLog(TAG, "SyncAdapter constructor 2");

        requestDispatcher =  RequestDispatcher.getInstance();


    }

    /**
     * Runs on the sync thread the base class creates, not the main thread. Each section reads its
     * own flag, so an area that is already synced does not stop the later ones from being checked.
     */
    @Override
    public void onPerformSync(Account account,
                              Bundle bundle,
                              String s,
                              ContentProviderClient contentProviderClient,
                              SyncResult syncResult) {
        Logs.printLog(TAG,( " == onPerformSync ==  "   ));
        Log.d(TAG,"Sync Adapter called====");

        /*Call game sync here*/
        // checking if game is unsynced then send request to sync it
        boolean isGameSynced = SharedPrefsUtils.getSyncStatus(context.getApplicationContext());

        // The game request is queued without a connectivity check; a network failure reaches
        // GameSyncError instead.
        if(!isGameSynced)
        {
            Logs.printLog(TAG, "request for Perform Sync of data");

            JsonMapper jsonMapper = new JsonMapper(context);
            JSONObject gameJsonObject = new JSONObject();
            gameJsonObject  = jsonMapper.getGameJsonObject();
            Logs.printLog(TAG, "append game json object to put url for sync back to server \n " + gameJsonObject.toString());
            Log.d(TAG,"PUT AVATAR == "+gameJsonObject.toString());

            // The trailing argument to getRequestUrl is 1 here and for the statistics and
            // achievements URLs, and 2 for the flash quiz and challenge URLs.
            String url = WebDefines.getRequestUrl(ModelEnums.PARENT_GAME_PUT,1);
            Logs.printLog(TAG,( " getGame PUT  == url ==  " +  url    ));
            // The game JSON is sent as the body of a POST, and GameSyncResponse and GameSyncError
            // receive the outcome.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                    Request.Method.POST, url, gameJsonObject.toString(),
                    new GameSyncResponse(context), new GameSyncError(context)) {
                // Volley asks for headers when it performs the request, so they are built from
                // RequestParams at send time and copied into a fresh map each time.
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    RequestParams requestParams = new RequestParams();

                    Map<String, String> headers = new HashMap<String, String>(requestParams.getRequestParams(context));
                    return headers;
                }
            };
            Log.d(TAG,"Game sync request object"+jsonObjectRequest.getBody().toString());
            // Queuing only schedules the request; nothing here waits for it to finish.
            VolleySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest);
        }else
        {
            Logs.printLog(TAG, "GAME IS ALREADY SYNCED" );
        }

        // Synching of USER STATISTICS..
        boolean isUserUsageSynced = SharedPrefsUtils.getUserUsageSyncStatus(context.getApplicationContext());

        // Statistics are sent only when both the unsynced flag is false and the eligibility flag
        // is true; otherwise this section does nothing.
        if(!isUserUsageSynced)
        {
           boolean eligible =  SharedPrefsUtils.getUserAnalyticsEligibleForSync(context.getApplicationContext());

            if(eligible)
            {
                Logs.printLog(TAG, "request for USER USAGE Sync data");

                JsonMapper jsonMapper = new JsonMapper(context);
                // The statistics payload is rebuilt from values held in shared preferences, not
                // from the database.
                JSONObject tempUserStatsJSONObject = jsonMapper.getJSONObjectFromSharedPref(context);

                // checking for network connection
                if(Util.isNetworkAvailable(context))
                {
                    Logs.printLog(TAG,( "requesting getGame" )) ;

                    // Every setting the dispatcher uses is set before dispatchRequest, because
                    // values left over from an earlier dispatch would otherwise be reused.
                    requestDispatcher.setRequestType(Request.Method.POST);
                    String url = WebDefines.getRequestUrl(ModelEnums.USER_USAGE_STATS, 1);
                    requestDispatcher.setWebUrl(url);
                    requestDispatcher.setRequestEnum(RequestEnums.NETWORK);
                    requestDispatcher.setModelEnums(ModelEnums.USER_USAGE_STATS);
                    requestDispatcher.setResponseTypeEnums(ResponseTypeEnums.JSON_OBJECT);
                    requestDispatcher.setInputParamsObject(tempUserStatsJSONObject);

                    requestDispatcher.dispatchRequest(context, null, null);

                    // Clearing data corresponding to user statistics
                    SharedPrefsUtils.clearDataCorrespondingToUserStatistics(context.getApplicationContext());
                }
            }
        }

        // checking for unsynced flash quizes..
        boolean isFlashQuizSynced = SharedPrefsUtils.getFlashQuizSyncStatus(context.getApplicationContext());

        Logs.printLog(TAG, "isFlashQuizSynced   "   + isFlashQuizSynced );

        if(!isFlashQuizSynced)
        {
            // This key must match the one the quizzes were stored under and the one passed to
            // clearDataCorrespondingToFlashQuizes below.
            List<FlashQuizDataModel> offlineFQList  = SharedPrefsUtils.getFlashQuizObjects(context.getApplicationContext(), "OFFLINE_FLASH_QUIZES_KEY");

            // When the list is null or there is no network, the section is skipped and nothing in
            // this method changes the flag or the stored list, so the next sync tries again.
            if(offlineFQList!=null && Util.isNetworkAvailable(context))
            {


                // One PUT is queued per stored quiz, and the stored list is cleared right after
                // the last one. With 3 quizzes, i runs 0, 1, 2 and clearing happens at i == 2. An
                // empty list never enters the loop, so nothing is cleared.
                for (int i = 0; i < offlineFQList.size(); i++)
                {
                    syncFlashQuizes(offlineFQList.get(i));

                    // check if we are ready to clear all the data pertaining to flash quizes.
                    if(i==offlineFQList.size() - 1)
                    {
                        Logs.printLog(TAG, "isFlashQuizSynced   i    "   + i );
                        SharedPrefsUtils.clearDataCorrespondingToFlashQuizes(context, "OFFLINE_FLASH_QUIZES_KEY");
                    }
                }

            }else
            {
                // ignore...
            }

        }
        else
        {
            Logs.printLog(TAG, "FLASH IS ALREADY SYNCED" );
        }


        /*Calling for checking challenge if it needs to be synced...*/
        // if challenge data is un-synced then send request to sync it
        boolean isChallengeSynced = SharedPrefsUtils.getChallengeSyncStatus(context.getApplicationContext());

        if(!isChallengeSynced)
        {
            // The key differs from the flash quiz key and must match the one the challenges were
            // stored under and the one cleared below.
            List<ChallengeIntermediateDataModel> offlineChallengeList  = SharedPrefsUtils.getChallengeObjects(context, "Offline_challenges_key");
            if(offlineChallengeList!=null && Util.isNetworkAvailable(context))
            {

                // Same pattern as the flash quizzes: one PUT per challenge, and clearing once the
                // last index has been queued.
                for (int i = 0; i < offlineChallengeList.size(); i++)
                {
                    syncChallenges(offlineChallengeList.get(i));

                    if(i==offlineChallengeList.size() - 1)
                    {
                        SharedPrefsUtils.clearDataCorrespondingToChallenges(context, "Offline_challenges_key");
                    }
                }


            }else
            {
                // ignore...
            }

        }
        else
        {
            Logs.printLog(TAG, "CHALLENGE IS ALREADY SYNCED" );
        }

        /*
        * Calling the code for checking if Achievements table data has updated
        * if achievement it has send the request to server
        * */
        /*Calling for checking if achievement table has updates that need to be sent to server */
        // if achievement data is un-synced then send request to sync it
        boolean isAchievementSynced = SharedPrefsUtils.getAchievementSyncStatus(context.getApplicationContext());
        Log.d(TAG,"Achievement Sync Called == "+isAchievementSynced);
        // The achievements request has no connectivity check and sends the whole table, not just
        // the changed rows.
        if(!isAchievementSynced)
        {
            Logs.printLog(TAG, "request for Achievement Sync data");
            JSONObject tempJSONObject;
            // This local variable is named like its class, so within this block the name refers to
            // the instance, and the call below is an instance call.
            JsonMapper JsonMapper = new JsonMapper(context.getApplicationContext());
            // Reads every achievement row from the database through the SalesDbManager instance.
            List<AchievementsModel> tempList = SalesDbManager.getInstance(context.getApplicationContext()).getAchievementsList();
            tempJSONObject = JsonMapper.getAchievementJSONObject(tempList);

            String url = WebDefines.getRequestUrl(ModelEnums.ACHIEVEMENTS_POST,1);
            // The achievement list is sent as a POST, and the listeners get the application
            // context, not the sync context.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                    Request.Method.POST, url, tempJSONObject.toString(),
                    new AchievementSyncResponse(context.getApplicationContext()), new AchievementSyncError(context.getApplicationContext())) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    RequestParams requestParams = new RequestParams();
                    Map<String, String> headers = new HashMap<String, String>(requestParams.getRequestParams(context.getApplicationContext()));
                    return headers;
                }
            };
            // The achievement request is queued on the same Volley queue as the other requests,
            // with no ordering between them.
            VolleySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest);
        }

        /*
        * Calling the code for checking if BADGE table data has updated
        * if Badge it has send the request to server
        * */
        boolean isBadgeSynced = SharedPrefsUtils.getBadgeSyncStatus(context.getApplicationContext());
        // Badge sending is handed off entirely to BadgeAchievementUtil, with a null second
        // argument.
        if(!isBadgeSynced) {
            com.beltevex.badgesachievements.util.BadgeAchievementUtil.postBadgeToServer(context.getApplicationContext(), null);
        } else {
            Logs.printLog(TAG, "BADGE IS ALREADY SYNCED" );
        }

    }
/*
* This method is only used for syncing flash quiz. this gets the flash quiz JSON object and
* sends it to the server.
* */
    private void syncFlashQuizes(FlashQuizDataModel flashObject)
    {
        Logs.printLog(TAG, "syncFlashQuizes   request for Perform flash quiz Sync of data");

        JsonMapper jsonMapper = new JsonMapper(context);
        JSONObject gameJsonObject = new JSONObject();
        // Only the quiz id is passed, so the request body is whatever JsonMapper builds for that
        // id, not the fields of the passed model.
        gameJsonObject  = jsonMapper.getFlashQuizJSONObject(flashObject.getFlashQuizId());

        String url = WebDefines.getRequestUrl(ModelEnums.FLASH_QUIZ_PUT,2);

        Logs.printLog(TAG,( " put syncFlashQuizes PUT  == url ==  " +  url    ));

        // Unlike the game and achievement requests, flash quizzes are sent with PUT, and
        // FlashQuizSyncResponse and FlashQuizSyncError receive the outcome.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.PUT, url, gameJsonObject.toString(),
                new FlashQuizSyncResponse(context), new FlashQuizSyncError(context)) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                RequestParams requestParams = new RequestParams();

                // The headers are built the same way as for the other requests: read from
                // RequestParams when Volley sends and copied into a new map.
                Map<String, String> headers = new HashMap<String, String>(requestParams.getRequestParams(context));
                return headers;
            }

        };
        // Each call queues one independent request, so a failed quiz does not stop the others from
        // being sent.
        VolleySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest);
        Logs.printLog(TAG, "syncFlashQuizes   request sent" );
    }

    /**
     * Public, unlike syncFlashQuizes. It sends one challenge as a PUT, after Util converts the
     * intermediate model into the model JsonMapper expects.
     */
    public void syncChallenges(ChallengeIntermediateDataModel challengeObject)
    {
        Logs.printLog(TAG, "request for Perform Challenge Sync of data");


        JsonMapper jsonMapper = new JsonMapper(context);
        JSONObject gameJsonObject = new JSONObject();
        // The kqs id and the converted model are both passed in, so the body depends on the two
        // agreeing about the same challenge.
        gameJsonObject  = jsonMapper.getChallengeJsonObject(challengeObject.getKqsId(),
                Util.mapChallengeIntermediateDataModelToChallengeDataModel(challengeObject));

        Logs.printLog(TAG, "append challenge json object to put url for sync back to server \n " + gameJsonObject.toString());

        String url = WebDefines.getRequestUrl(ModelEnums.CHALLENGE_PUT, 2);
        Logs.printLog(TAG,( " getChallenge PUT  == url ==  " +  url    ));
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.PUT, url, gameJsonObject.toString(),
                new ChallengeSyncResponse(context), new ChallengeSyncError(context)) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                RequestParams requestParams = new RequestParams();

                Map<String, String> headers = new HashMap<String, String>(requestParams.getRequestParams(context));
                return headers;
            }
        };
        // Failures reach ChallengeSyncError. By then the stored challenge list may already be
        // cleared, because clearing follows queuing in onPerformSync.
        VolleySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest);

    }
}
