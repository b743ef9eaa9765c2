/*
 * Routes a raw server response to the handler class for the kind of request that produced it,
 * acting as a Volley success listener. The request kind, a ModelEnums value, is fixed when the
 * listener is built, and onResponse switches on it to pick a handler. Each chosen handler is
 * created fresh with the same context, request kind and success and error callbacks, then given
 * the untouched response object. A few request kinds get no handler at all, so their responses
 * never reach either callback.
 */
package com.beltevex.application.response;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.beltevex.Leaderboard.response.ParentLeaderboardResponse;
import com.beltevex.Leaderboard.response.UserRolesResponse;
import com.beltevex.application.CommonSuccessResponse;
import com.beltevex.application.config.enums.ModelEnums;
import com.beltevex.application.interfaces.OnResponseReceived;
import com.beltevex.application.interfaces.OnServerApiError;
import com.beltevex.application.util.Logs;
import com.beltevex.badgesachievements.response.AchievementsResponse;
import com.beltevex.badgesachievements.response.BadgeResponse;
import com.beltevex.challenegquiz.response.FetchChallenegResponse;
import com.beltevex.challenegquiz.response.UpdateChallengeResponse;
import com.beltevex.challengeOpponent.response.ChallengeCreatedResponse;
import com.beltevex.challengeOpponent.response.ChallengedAnotherOpponentResponse;
import com.beltevex.challengeOpponent.response.OpponentDataResponse;
import com.beltevex.challengeOpponent.response.SkillSetresponse;
import com.beltevex.flashquiz.response.FlashQuizGetResponse;
import com.beltevex.flashquiz.response.FlashQuizPutResponse;
import com.beltevex.knowledgequiz.response.QuizResponse;
import com.beltevex.landing.response.LandingResponse;
import com.beltevex.level.response.LevelResponse;
import com.beltevex.login.response.LoginDataResponse;
import com.beltevex.notification.response.ChallengeInfoResponse;
import com.beltevex.notification.response.ChallengeResultResponse;
import com.beltevex.notification.response.NotificationResponse;
import com.beltevex.notification.response.UserResponse;
import com.beltevex.profile.response.ProfileDataResponse;
import com.beltevex.rewards.response.RedeemResponse;
import com.beltevex.rewards.response.RewardChartResponse;
import com.beltevex.rewards.response.RewardResponse;
import com.beltevex.topics.response.NuggetResponse;
import com.beltevex.usageAnalytics.controller.response.UserUsageResponse;

/**
 * One instance serves one request; Volley calls onResponse on it once a response arrives, and all
 * routing state comes from the constructor.
 */
public class CommonResponse implements Response.Listener {

    private static final String TAG = CommonResponse.class.getSimpleName();
    /**
     * Selects the switch branch in onResponse and is passed on to the handler, so handlers shared
     * by several request kinds receive it too.
     */
    private ModelEnums modelEnums;
    /**
     * Passed unchanged to every handler; this class never invokes it itself.
     */
    private OnResponseReceived onResponseReceived;
    /**
     * Passed unchanged to every handler; this class reports no errors of its own.
     */
    private OnServerApiError onServerApiError;
    /**
     * Most branches up to NOTIFICATION_CLOSE, plus USER_COMMENTS, cast this to Activity, so it
     * must be an Activity whenever one of those kinds is used; the other branches accept any
     * Context.
     */
    private Context context;

    /**
     * Only stores its arguments and logs the request kind; nothing is checked for null here.
     */
    public CommonResponse(Context context, ModelEnums modelEnums, OnResponseReceived onResponseReceived, OnServerApiError onServerApiError) {
        this.modelEnums = modelEnums;
        this.onResponseReceived = onResponseReceived;
        this.onServerApiError = onServerApiError;
        this.context = context;
        Logs.printLog(TAG, "modelEnums  " + modelEnums);
    }


    /**
     * The response arrives as an untyped Object and is forwarded as is, so each handler owns the
     * parsing. Branches that log response.toString() need a non-null response.
     */
    @Override
    public void onResponse(Object response) {
        // A switch on a null enum throws NullPointerException, so modelEnums must be set. Enum
        // constants with no case here fall through silently and invoke no callback.
        switch (modelEnums) {

            // This and LEADER_BOARD, PARENT_GAME_GET and TOPIC all go to LandingResponse; the
            // passed enum is the only thing that differs between these four calls.
            case PARENT_AVATAR:
                Log.d("Common Response", "PARENT AVATAR MODEL === " + response.toString());
                new LandingResponse((Activity) context, modelEnums, onResponseReceived, onServerApiError).onResponse(response);
                break;

            // The one request kind routed to LevelResponse.
            case AVATAR_LEADERBOARD:
                new LevelResponse((Activity) context, modelEnums, onResponseReceived, onServerApiError).onResponse(response);
                break;

            // The response is dropped: no handler is built and neither callback fires.
            case KNOWLEDGE_QUIZ:
                break;

            case LEADER_BOARD:
                new LandingResponse((Activity) context, modelEnums, onResponseReceived, onServerApiError).onResponse(response);
                break;

            case PARENT_GAME_GET:
                new LandingResponse((Activity) context, modelEnums, onResponseReceived, onServerApiError).onResponse(response);
                break;

            case TOPIC:
                Logs.printLog(TAG, "TOPIC ==  " + response.toString());
                new LandingResponse((Activity) context, modelEnums, onResponseReceived, onServerApiError).onResponse(response);
                break;

            case KNOWLEDGE_NUGGET:
                Logs.printLog(TAG, "KNOWLEDGE_NUGGET  NuggetResponse ");
                new NuggetResponse((Activity) context, modelEnums, onResponseReceived, onServerApiError).onResponse(response);
                break;

            case PEER_ACCURACY:
                new QuizResponse((Activity) context, modelEnums, onResponseReceived, onServerApiError).onResponse(response);
                break;

            case REWARDS_EXPERIENCES:
                new RewardResponse((Activity) context, modelEnums, onResponseReceived, onServerApiError).onResponse(response);
                break;

            case REWARDS_CHART:
                new RewardChartResponse((Activity) context, modelEnums, onResponseReceived, onServerApiError).onResponse(response);
                break;

            case REWARD_REDEEM:
                new RedeemResponse((Activity) context, modelEnums, onResponseReceived, onServerApiError).onResponse(response);
                break;

            case NOTIFICATION_GET_ALL:
                new NotificationResponse((Activity) context, modelEnums, onResponseReceived, onServerApiError).onResponse(response);
                break;

            // ACCEPT_CHALLENGE, REJECT_CHALLENGE, NOTIFICATION_CLOSE and USER_COMMENTS share
            // CommonSuccessResponse, each with the Activity cast.
            case ACCEPT_CHALLENGE:
                new CommonSuccessResponse((Activity) context, modelEnums, onResponseReceived, onServerApiError).onResponse(response);
                break;
            case REJECT_CHALLENGE:
                new CommonSuccessResponse((Activity) context, modelEnums, onResponseReceived, onServerApiError).onResponse(response);
                break;
            case NOTIFICATION_CLOSE:
                new CommonSuccessResponse((Activity) context, modelEnums, onResponseReceived, onServerApiError).onResponse(response);
                break;
            // From here on, most handlers take the plain Context without a cast; USER_COMMENTS is
            // the exception.
            case USER_DETAILS:
                Log.d("Common Response", "result===" + response.toString());
                // The response is logged before this handler runs, so it must be non-null.
                new UserResponse(context, modelEnums, onResponseReceived, onServerApiError).onResponse(response);
                break;
            case PROFILE_DATA_GET:
                new ProfileDataResponse(context, modelEnums, onResponseReceived, onServerApiError).onResponse(response);
                break;

            case CHALLENGE_SKILL_SET:
                new SkillSetresponse(context, modelEnums, onResponseReceived, onServerApiError).onResponse(response);
                break;
            case CHALLENGE_OPPONENT:
                new OpponentDataResponse(context, modelEnums, onResponseReceived, onServerApiError).onResponse(response);
                break;
            case CREATE_CHALLENGE:
                new ChallengeCreatedResponse(context, modelEnums, onResponseReceived, onServerApiError).onResponse(response);
                break;
            case CHALLENGE_ANOTHER_OPPONENT:
                new ChallengedAnotherOpponentResponse(context, modelEnums, onResponseReceived, onServerApiError).onResponse(response);
                break;
            case CHALLENGE_INFO:
                new ChallengeInfoResponse(context, modelEnums, onResponseReceived, onServerApiError).onResponse(response);
                break;

            case CHALLENGE_RESULTS:
                new ChallengeResultResponse(context, modelEnums, onResponseReceived, onServerApiError).onResponse(response);
                break;

            case LEADERBOARD_VIEW_ALL:
                new ParentLeaderboardResponse(context, modelEnums, onResponseReceived, onServerApiError).onResponse(response);
                break;

            case USER_USAGE_STATS:
                new UserUsageResponse(context, modelEnums, onResponseReceived, onServerApiError).onResponse(response);
                break;
            case USER_ROLES:
                new UserRolesResponse(context, modelEnums, onResponseReceived, onServerApiError).onResponse(response);
                break;

            case FETCH_CHALLENGE_QUIZ:
                new FetchChallenegResponse(context, modelEnums, onResponseReceived, onServerApiError).onResponse(response);
                break;

            // Unlike its neighbours, this branch casts to Activity, so a non-Activity context
            // fails here with ClassCastException.
            case USER_COMMENTS:
                new CommonSuccessResponse((Activity) context, modelEnums, onResponseReceived, onServerApiError).onResponse(response);
                break;

            case CHALLENGE_PUT:
                new UpdateChallengeResponse(context, modelEnums, onResponseReceived, onServerApiError).onResponse(response);
                break;

            case BADGE_GET:
                new BadgeResponse(context, modelEnums, onResponseReceived, onServerApiError).onResponse(response);
                break;
            // POST responses for badges reach no handler, so callers waiting on onResponseReceived
            // for this kind get nothing.
            case BADGE_POST:
                break;

            case ACHIEVEMENTS_GET:
                new AchievementsResponse(context, modelEnums, onResponseReceived, onServerApiError).onResponse(response);
                break;

            // As with BADGE_POST, the response is ignored and no callback runs.
            case ACHIEVEMENTS_POST:
                break;

            // LOGIN_GET and LOGIN_POST both use LoginDataResponse; the handler receives the enum,
            // which tells the two apart.
            case LOGIN_GET:
                new LoginDataResponse(context, modelEnums, onResponseReceived, onServerApiError).onResponse(response);
                break;

            case FLASH_QUIZ_GET:
                new FlashQuizGetResponse(context, modelEnums, onResponseReceived, onServerApiError).onResponse(response);
                break;

            case FLASH_QUIZ_PUT:
                new FlashQuizPutResponse(context, modelEnums, onResponseReceived, onServerApiError).onResponse(response);
                break;

            // Device registration responses are only logged; neither callback is invoked, so any
            // follow-up work cannot depend on them.
            case DEVICE_REGISTER:
                Logs.printLog(TAG, "Common response register" + response.toString());
                break;

            case LOGIN_POST:
                // LOGIN_POST takes the same path as LOGIN_GET apart from this fixed debug line.
                Log.d("Inside common response", "COMMON RESPONSE ++++ ++ ++");
                new LoginDataResponse(context, modelEnums, onResponseReceived, onServerApiError).onResponse(response);
                break;
        }
    }
}
