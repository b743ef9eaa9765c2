/*
 * Turns a server response body into a typed model picked by the ModelEnums value passed in, and
 * returns it as a BaseDataModel. Each call builds its own Jackson ObjectMapper, and each switch
 * case either reads the body into one model class or reads a top-level JSON array and wraps the
 * list in a parent model. The result goes into an instance field that lives across calls, so a
 * case that assigns nothing returns what an earlier call stored. Parse failures are logged rather
 * than thrown. What comes back after a failure depends on the case: an empty preset model, a
 * wrapper holding a null list, null, or the previous call's value.
 */
package com.beltevex.application.response;

import android.content.Context;
import android.util.Log;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.beltevex.Leaderboard.model.ParentLeaderboardModel;
import com.beltevex.Leaderboard.model.ParentUserRoleModel;
import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.config.enums.ModelEnums;
import com.beltevex.application.errorhandling.ErrorModel;
import com.beltevex.application.model.CommonSuccessModel;
import com.beltevex.application.util.Logs;
import com.beltevex.badgesachievements.model.ParentAchievementsModel;
import com.beltevex.badgesachievements.model.ParentBadgesModel;
import com.beltevex.challenegquiz.model.ParentChallengeDataModel;
import com.beltevex.challengeOpponent.model.CreatedChallengeResponseDataModel;
import com.beltevex.challengeOpponent.model.ParentOpponentDataModel;
import com.beltevex.challengeOpponent.model.ParentSkillDataModel;
import com.beltevex.challengeOpponent.model.UpdatedChallengeResponseDataModel;
import com.beltevex.flashquiz.model.ParentFlashQuizDataModel;
import com.beltevex.flashquiz.model.UpdatedFlashQuizDataModel;
import com.beltevex.game.GameResponseModel;
import com.beltevex.game.ParentGameDataModel;
import com.beltevex.knowledgequiz.model.PeerAccuracyModel;
import com.beltevex.landing.model.ParentAvatarDataModel;
import com.beltevex.landing.model.ParentLeaderBoardDataModel;
import com.beltevex.level.model.ParentUserLeaderboardModel;
import com.beltevex.level.model.UserLeaderBoardModel;
import com.beltevex.login.model.LoginDataModel;
import com.beltevex.notification.model.NotificationModel;
import com.beltevex.notification.model.ParentChallengeInfoModel;
import com.beltevex.notification.model.ParentChallengeResultModel;
import com.beltevex.notification.model.ParentNotificationModel;
import com.beltevex.notification.model.UserDetailModel;
import com.beltevex.profile.model.ProfileParentDataModel;
import com.beltevex.rewards.model.ParentRewardsExperiencesModel;
import com.beltevex.rewards.model.RedeemModel;
import com.beltevex.rewards.model.RewardChartModel;
import com.beltevex.rewards.model.RewardExperiencesModel;
import com.beltevex.topics.model.ParentKnowledgeNuggetModel;
import com.beltevex.topics.model.ParentTopicModel;
import com.beltevex.usageAnalytics.controller.model.UserUsageResponseModel;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The override below is the whole class. There is no constructor, so the stored result is null for
 * a fresh instance, and each later call starts from whatever the previous call left in it.
 */
public class ResponseDispatcher extends ResponseHandler {



    /**
     * The simple class name, used as the tag on every log line written here.
     */
    private static final String TAG = ResponseDispatcher.class.getSimpleName();

    /**
     * Shared by all calls on one instance rather than kept per call. Cases that only log (AVATAR,
     * BASE, KNOWLEDGE_QUIZ, ROLE_PLAY and others) leave it untouched. So do cases that assign only
     * inside the try and then fail. For example, a LOGIN_POST call followed by a BASE call returns
     * the same LoginDataModel again.
     */
    BaseDataModel baseDataModel;


    /**
     * The caller casts the result to the class that matches the enum it passed; a successful
     * LOGIN_POST yields a LoginDataModel. A null modelEnums makes the switch throw
     * NullPointerException before any parsing. Only IOException is caught. Jackson's parse and
     * mapping errors are JsonProcessingException subclasses of it, so a malformed body is logged
     * and control falls through to the case's fallback.
     */
    @Override
    public BaseDataModel convertStringToJson(Context context, String jsonString, ModelEnums modelEnums) {
        // The enum and the full raw body are both logged before any parsing, so every response
        // passes through the log unchanged.
        Logs.printLog(TAG, "convertStringToJSON ==  modelEnums ==  " + modelEnums);
        Logs.printLog(TAG, "convertStringToJSON ==  jsonString ===  " + jsonString);

        // A new mapper per call means no configuration or state carries over between calls. With
        // FAIL_ON_UNKNOWN_PROPERTIES off, a body holding a field that the target class does not
        // declare still maps, and the extra field is dropped. If this setting were on, Jackson
        // would throw UnrecognizedPropertyException and the case would fall back.
        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        switch (modelEnums) {

            // AVATAR and BASE only log, so the stored field is returned unchanged from the
            // previous call.
            case AVATAR:
                Logs.printLog(TAG, "Map the AVATAR response with AvatarDataModel");

                break;

            case BASE:
                Logs.printLog(TAG, "Map the BASE response with BaseDataModel - no mapping required from here");

                break;

            case GAME_RESPONSE:
                Logs.printLog(TAG, "Map the GAME_RESPONSE response with GameResponseModel ");
                // An empty instance is set before the read, so a failed parse returns an empty
                // GameResponseModel instead of an earlier call's value. A successful read replaces
                // it with the instance Jackson builds.
                baseDataModel = new GameResponseModel();
                try {
                    baseDataModel = objectMapper.readValue(jsonString, GameResponseModel.class);
                } catch (IOException e) {
                    Logs.printError(TAG, "IOException");
                    Logs.printError(TAG, e.getMessage() + ": Cause : " + e.getCause());
                }
                break;

            case PARENT_AVATAR:

                // This TypeReference overload yields the same single object as the Class overload
                // used in other cases. A failure leaves the empty ParentAvatarDataModel set just
                // above.
                baseDataModel = new ParentAvatarDataModel();
                try {
                    baseDataModel = (ParentAvatarDataModel) objectMapper.readValue(jsonString,
                            new TypeReference<ParentAvatarDataModel>() {
                             });
                } catch (IOException e) {
                    Logs.printError(TAG, "IOException");
                    Logs.printError(TAG, e.getMessage() + ": Cause : " + e.getCause());
                }
                // Logged after the try, so this line runs whether or not the read succeeded.
                Logs.printLog(TAG, "Map the PARENT_AVATAR response with ParentAvatarDataModel");
                break;

            case AVATAR_LEADERBOARD:
                Logs.printLog(TAG, "Map the AVATAR_LEADERBOARD response with UserLeaderBoard");


                // This body is a top-level JSON array. It is read into a list and then wrapped,
                // because the field can only hold a BaseDataModel. For example, "[{...},{...}]"
                // gives a wrapper with a two-element list. On a failed read, the empty wrapper set
                // here is returned with no list ever set on it.
                baseDataModel = new ParentUserLeaderboardModel();

                try {
                    ArrayList<UserLeaderBoardModel> list = objectMapper.readValue(jsonString,
                            new TypeReference<ArrayList<UserLeaderBoardModel>>() {
                            });
                    ParentUserLeaderboardModel parentUserLeaderboardModel = new ParentUserLeaderboardModel();
                    parentUserLeaderboardModel.setUserLeaderboardList(list);
                    baseDataModel = parentUserLeaderboardModel;
                } catch (IOException e) {
                    Logs.printError(TAG, "IOException");
                    Logs.printError(TAG, e.getMessage() + ": Cause : " + e.getCause());
                }
                break;

            case NOTIFICATION_GET_ALL:
                Logs.printLog(TAG, "Map the NOTIFICATION_GET_ALL response with NotificationModel");
                // Here the wrapper is built after the try, not before it. A failed read still
                // produces a ParentNotificationModel, but its list is null, so callers must check
                // the list rather than the model. A body of "[]" gives an empty list instead.
                ArrayList<NotificationModel> t = null;
                try {
                    t = objectMapper.readValue(jsonString,
                            new TypeReference<ArrayList<NotificationModel>>() {
                            });

                } catch (IOException e) {

                    Logs.printError(TAG, e.getMessage() + ": Cause : " + e.getCause());

                }
                ParentNotificationModel parentNotificationModel = new ParentNotificationModel();
                parentNotificationModel.setNotificationList(t);
                baseDataModel = parentNotificationModel;
                break;

            case CHALLENGE_OPPONENT:
                Logs.printLog(TAG, "Map the Parent Skill data model response with ParentSkillDataModel");
                // The log line names ParentSkillDataModel, but the class read here is
                // ParentOpponentDataModel. The empty preset is returned if the read fails.
                baseDataModel = new ParentOpponentDataModel();
                try {
                    baseDataModel = objectMapper.readValue(jsonString, ParentOpponentDataModel.class);
                } catch (IOException e) {
                    Logs.printError(TAG, e.getMessage() + ": Cause : " + e.getCause());
                }
                break;

            case CREATE_CHALLENGE:
                Logs.printLog(TAG, "Map the created challenge data model response with CreatedChallengeResponseDataModel");
                // Same preset-then-read pattern: a failed read returns an empty
                // CreatedChallengeResponseDataModel.
                baseDataModel = new CreatedChallengeResponseDataModel();
                try {
                    baseDataModel = objectMapper.readValue(jsonString, CreatedChallengeResponseDataModel.class);
                } catch (IOException e) {
                    Logs.printError(TAG, e.getMessage() + ": Cause : " + e.getCause());
                }
                break;

            case FLASH_QUIZ_GET:
                Logs.printLog(TAG, "Map the FLASH_QUIZ_GET response with ParentFlashQuizDataModel ");

                baseDataModel = new ParentFlashQuizDataModel();
                try {
                    baseDataModel = objectMapper.readValue(jsonString, ParentFlashQuizDataModel.class);
                } catch (IOException e) {
                    Logs.printError(TAG, e.getMessage() + ": Cause : " + e.getCause());
                }
                break;

            case FLASH_QUIZ_PUT:
                Logs.printLog(TAG, "Map the FLASH_QUIZ_PUT response with UpdatedFlashQuizDataModel ");

                // No preset here. A failed read returns whatever the previous call stored, which
                // need not be an UpdatedFlashQuizDataModel.
                try {
                    baseDataModel = objectMapper.readValue(jsonString, UpdatedFlashQuizDataModel.class);
                } catch (IOException e) {
                    Logs.printError(TAG, e.getMessage() + ": Cause : " + e.getCause());
                }
                break;

            case CHALLENGE_SKILL_SET:
                Logs.printLog(TAG, "Map the Parent Skill data model response with ParentSkillDataModel");
                // The empty ParentSkillDataModel preset is returned if the read fails.
                baseDataModel = new ParentSkillDataModel();
                try {
                    baseDataModel = objectMapper.readValue(jsonString, ParentSkillDataModel.class);
                } catch (IOException e) {
                    Logs.printError(TAG, e.getMessage() + ": Cause : " + e.getCause());
                }
                break;

            case ERROR:

                Logs.printLog(TAG, "Map the ERROR response with  ErrorModel");
                // A failed read of the error body still yields an ErrorModel, the empty one set
                // here, so this case never returns the previous call's value.
                baseDataModel = new ErrorModel();
                try {
                    baseDataModel = objectMapper.readValue(jsonString, ErrorModel.class);
                } catch (IOException e) {
                    Logs.printError(TAG, "IOException");
                    Logs.printError(TAG, e.getMessage() + ": Cause : " + e.getCause());
                }
                break;

            case KNOWLEDGE_NUGGET:
                Logs.printLog(TAG, "Map the KNOWLEDGE_NUGGET response with KNOWLEDGE_NUGGET ");
                // The empty ParentKnowledgeNuggetModel preset is returned on a failed read.
                baseDataModel = new ParentKnowledgeNuggetModel();
                try {
                    baseDataModel = objectMapper.readValue(jsonString, ParentKnowledgeNuggetModel.class);
                } catch (IOException e) {
                    Logs.printError(TAG, e.getMessage() + ": Cause : " + e.getCause());
                }
                break;

            case KNOWLEDGE_QUIZ:
                // KNOWLEDGE_QUIZ, KQ_QUESTION and KQ_OPTION only log; no model is read and the
                // stored field is returned as it was.
                Logs.printLog(TAG, "Map the KNOWLEDGE_QUIZ response with KnowledgeQuizDataModel");
                break;

            case KQ_QUESTION:
                Logs.printLog(TAG, "Map the KQ_QUESTION response with KqQuestionDataModel");
                break;
            case KQ_OPTION:
                Logs.printLog(TAG, "Map the KQ_OPTION response with KqOptionDataModel");
                break;

            case LEADER_BOARD:
                Logs.printLog(TAG, "Map the LEADER_BOARD response with ParentLeaderBoardDataModel");
                // The empty ParentLeaderBoardDataModel preset is returned on a failed read.
                baseDataModel = new ParentLeaderBoardDataModel();
                try {
                    baseDataModel = (ParentLeaderBoardDataModel) objectMapper.readValue(jsonString,
                            new TypeReference<ParentLeaderBoardDataModel>() {
                            });
                } catch (IOException e) {
                    Logs.printError(TAG, "IOException");
                    Logs.printError(TAG, e.getMessage() + ": Cause : " + e.getCause());
                }
                break;

            case LEADERBOARD_VIEW_ALL:
                Logs.printLog(TAG, "Map the LEADERBOARD_VIEW_ALL data model response with LEADERBOARD_VIEW_ALL");
                // No preset, so a failed read returns the previous call's stored value, as in
                // FLASH_QUIZ_PUT.
                try {
                    baseDataModel = objectMapper.readValue(jsonString, ParentLeaderboardModel.class);
                } catch (IOException e) {
                    Logs.printError(TAG, e.getMessage() + ": Cause : " + e.getCause());
                }
                break;

            case PARENT_GAME_GET:
                Logs.printLog(TAG, "Map the PARENT_GAME_GET response with ParentGameDataModel");
                // The empty ParentGameDataModel preset is returned on a failed read.
                baseDataModel = new ParentGameDataModel();
                try {
                    baseDataModel = objectMapper.readValue(jsonString, ParentGameDataModel.class);
                } catch (IOException e) {
                    Logs.printError(TAG, "IOException");
                    Logs.printError(TAG, e.getMessage() + ": Cause : " + e.getCause());
                }
                break;

            case PEER_ACCURACY:
                Logs.printLog(TAG, "Map the PEER_ACCURACY response with PeerAccuracyModel");
                // The empty PeerAccuracyModel preset survives a failed read. The closing log line
                // runs after the try either way.
                baseDataModel = new PeerAccuracyModel();
                try {
                    baseDataModel = (PeerAccuracyModel) objectMapper.readValue(jsonString, new TypeReference<PeerAccuracyModel>() {
                    });
                } catch (IOException e) {
                    Logs.printError(TAG, "IOException");
                    Logs.printError(TAG, e.getMessage() + ": Cause : " + e.getCause());
                }
                Logs.printLog(TAG, TAG + " PeerAccuracyModel values received ");
                break;

            case PROFILE_DATA_GET:
                Logs.printLog(TAG, "inside model parsing of profile response");
                // Null on a failed read, which ProfileActivity handles like an API error.
                baseDataModel = null;
                // Because the field is cleared just above, a failure here can never return an
                // earlier call's model.
                try {
                    baseDataModel = objectMapper.readValue(jsonString, ProfileParentDataModel.class);
                } catch (IOException e) {
                    Logs.printLog(TAG, "Profile model parsing exception");
                    Logs.printError(TAG, e.getMessage() + ": Cause : " + e.getCause());
                }
                break;

            case ROLE_PLAY:
                // ROLE_PLAY, RP_QUESTION, RP_OPTION and SUB_TOPIC only log and return the stored
                // field unchanged.
                Logs.printLog(TAG, "Map the ROLE_PLAY response with RolePlayDataModel");
                break;

            case RP_QUESTION:
                Logs.printLog(TAG, "Map the RP_QUESTION response with RpOptionDataModel");
                break;

            case RP_OPTION:
                Logs.printLog(TAG, "Map the RP_OPTION response with RpOptionDataModel");
                break;

            case SUB_TOPIC:
                Logs.printLog(TAG, "Map the SUB_TOPIC response with SubTopicDataModel");
                break;

            case TOPIC:
                Logs.printLog(TAG, "Map the TOPIC response with ParentTopicModel");
                // The empty ParentTopicModel preset survives a failed read. This case logs only
                // the exception message, not its cause.
                baseDataModel = new ParentTopicModel();
                try {
                    baseDataModel = (ParentTopicModel) objectMapper.readValue(jsonString, new TypeReference<ParentTopicModel>() {
                    });
                } catch (IOException e) {
                    Logs.printError(TAG, "IOException ==  " + e.getMessage());
                }
                break;

            case USER_USAGE_STATS:
                Logs.printLog(TAG, "Map the USER_USAGE_STATS response with UserUsageResponseModel ");
                // The preset is what keeps the result non-null when the read fails; the cast
                // further down relies on it.
                baseDataModel = new UserUsageResponseModel();
                try {
                    baseDataModel = objectMapper.readValue(jsonString, UserUsageResponseModel.class);
                } catch (IOException e) {
                    Logs.printError(TAG, e.getMessage() + ": Cause : " + e.getCause());
                }
                // A failed read leaves the empty model above, so only a body of JSON null makes
                // this null.
                UserUsageResponseModel myModel = (UserUsageResponseModel) baseDataModel;
                // On success the error flag is cleared. When isSuccess is false, the error flag
                // and message stay as the read model or the empty preset carries them.
                if (myModel.isSuccess()) {
                    baseDataModel.setError(false);
                    baseDataModel.setErrorMessage(baseDataModel.getErrorMessage());
                }


                break;

            case USER_DETAILS:

                Logs.printLog(TAG, "Map the USER_DETAILS response with UserDetailModel");
                // The empty UserDetailModel preset is returned if the read throws.
                baseDataModel = new UserDetailModel();
                try {
                    baseDataModel = (UserDetailModel) objectMapper.readValue(jsonString, new TypeReference<UserDetailModel>() {
                    });

                    // A JSON null body gives null here and nothing extra is logged. A non-null
                    // model is logged through Android's Log.d directly, not through Logs.
                    if (baseDataModel == null) {
                    } else {

                        Log.d(TAG, "After deserialize ==" + baseDataModel.toString());
                    }
                } catch (IOException e) {
                    Logs.printError(TAG, e.getMessage() + ": Cause : " + e.getCause());
                }
                break;

            case USER_COMMENTS:

                try {
                    // No preset and no opening log line. A failed read returns the previous call's
                    // value, which need not be a CommonSuccessModel.
                    baseDataModel = objectMapper.readValue(jsonString, CommonSuccessModel.class);
                } catch (IOException e) {
                    Logs.printError(TAG, e.getMessage() + ": Cause : " + e.getCause());
                }
                break;

            case USER_ROLES:

                // The local starts null and is copied to the field whatever happens. A failure
                // therefore overwrites any earlier value instead of returning it.
                ParentUserRoleModel parentUserRoleModel = null;
                try {
                    parentUserRoleModel = (ParentUserRoleModel) objectMapper.readValue(jsonString, new TypeReference<ParentUserRoleModel>() {
                    });
                } catch (IOException e) {
                    Logs.printError(TAG, e.getMessage() + ": Cause : " + e.getCause());
                }
                baseDataModel = parentUserRoleModel;
                break;

            case REWARDS_EXPERIENCES:


                Logs.printLog(TAG, "Map the REWARDS_EXPERIENCES response with RewardExperiencesModel");

                // As with notifications, the wrapper is always created. Its list is null on a
                // failed read and empty for a "[]" body.
                ArrayList<RewardExperiencesModel> rewardExperiencesModelList = null;
                try {
                    rewardExperiencesModelList = objectMapper.readValue(jsonString,
                            new TypeReference<ArrayList<RewardExperiencesModel>>() {
                            });
                } catch (IOException e) {
                    Logs.printError(TAG, e.getMessage() + ": Cause : " + e.getCause());
                }
                ParentRewardsExperiencesModel ParentRewardsExperiencesModel = new ParentRewardsExperiencesModel();
                ParentRewardsExperiencesModel.setRewardExperiencesList(rewardExperiencesModelList);
                baseDataModel = ParentRewardsExperiencesModel;

                break;

            case REWARDS_CHART:
                // The log text names another case, but the class read here is RewardChartModel.
                // There is no preset, so a failed read returns the previous stored value.
                Logs.printLog(TAG, "Map the FETCH_CHALLENGE_QUIZ response with CHallengeFetchedResponse ");

                try {
                    baseDataModel = objectMapper.readValue(jsonString, RewardChartModel.class);
                } catch (IOException e) {
                    Logs.printError(TAG, e.getMessage() + ": Cause : " + e.getCause());
                }
                break;

            case REWARD_REDEEM:


                Logs.printLog(TAG, "REWARD_REDEEM");


                // The empty RedeemModel preset is returned on a failed read.
                baseDataModel = new RedeemModel();
                try {
                    baseDataModel = objectMapper.readValue(jsonString, RedeemModel.class);
                } catch (IOException e) {
                    Logs.printError(TAG, e.getMessage() + ": Cause : " + e.getCause());
                }
                break;
            case BADGE_GET:

                Logs.printLog(TAG, "Map the BADGE_GET response with ParentBadgesModel ");

                try {
                    // No preset, so a failed read returns the previous stored value.
                    baseDataModel = objectMapper.readValue(jsonString, ParentBadgesModel.class);
                } catch (IOException e) {
                    Logs.printError(TAG, e.getMessage() + ": Cause : " + e.getCause());
                }
                break;

            case BADGE_POST:

                // BADGE_POST and ACHIEVEMENTS_POST only log; the stored field is returned
                // unchanged.
                Logs.printLog(TAG, "== BADGE_POST == implement other models");
                break;

            case ACHIEVEMENTS_GET:
                Logs.printLog(TAG, "Map the ACHIEVEMENTS_GET response with ParentAchievementsModel ");

                try {
                    // No preset, so a failed read returns the previous stored value.
                    baseDataModel = objectMapper.readValue(jsonString, ParentAchievementsModel.class);
                } catch (IOException e) {
                    Logs.printError(TAG, e.getMessage() + ": Cause : " + e.getCause());
                }
                break;
            case ACHIEVEMENTS_POST:
                Logs.printLog(TAG, "Map the ACHIEVEMENTS_POST response with ParentAchievementsModel ");
                break;

            case LOGIN_GET:
                Logs.printLog(TAG, "inside model parsing of login response");
                // LOGIN_GET and LOGIN_POST map into LoginDataModel in the same way, with an empty
                // preset on failure. They differ only in what they log.
                baseDataModel = new LoginDataModel();
                try {
                    baseDataModel = objectMapper.readValue(jsonString, LoginDataModel.class);
                } catch (IOException e) {
                    Logs.printLog(TAG, "login model parsing exception");
                    Logs.printError(TAG, e.getMessage() + ": Cause : " + e.getCause());
                }
                break;

            case LOGIN_POST:

                Log.d(TAG, "inside RESPONSE DISPATCHER LOGIN++");

                baseDataModel = new LoginDataModel();
                try {
                    baseDataModel = objectMapper.readValue(jsonString, LoginDataModel.class);
                } catch (IOException e) {
                    Logs.printLog(TAG, "login model parsing exception");
                    Logs.printError(TAG, e.getMessage() + ": Cause : " + e.getCause());
                }
                break;
            case CHALLENGE_ANOTHER_OPPONENT:

                Logs.printLog(TAG, "Map the created challenge data model response with CHALLENGE_ANOTHER_OPPONENT");

                try {
                    // CHALLENGE_ANOTHER_OPPONENT and CHALLENGE_PUT both read
                    // UpdatedChallengeResponseDataModel with no preset. On failure, either returns
                    // the previous stored value.
                    baseDataModel = objectMapper.readValue(jsonString, UpdatedChallengeResponseDataModel.class);
                } catch (IOException e) {
                    Logs.printError(TAG, e.getMessage() + ": Cause : " + e.getCause());
                }
                break;

            case CHALLENGE_INFO:

                Logs.printLog(TAG, "Map the created challenge data model response with CHALLENGE_INFO");

                try {
                    // CHALLENGE_INFO and CHALLENGE_RESULTS read their own models with no preset,
                    // so a failed read returns the previous stored value.
                    baseDataModel = objectMapper.readValue(jsonString, ParentChallengeInfoModel.class);
                } catch (IOException e) {
                    Logs.printError(TAG, e.getMessage() + ": Cause : " + e.getCause());
                }
                break;

            case CHALLENGE_RESULTS:

                Logs.printLog(TAG, "Map the created challenge data model response with CHALLENGE_RESULTS");

                try {
                    baseDataModel = objectMapper.readValue(jsonString, ParentChallengeResultModel.class);
                } catch (IOException e) {
                    Logs.printError(TAG, e.getMessage() + ": Cause : " + e.getCause());
                }
                break;

            case FETCH_CHALLENGE_QUIZ:

                Logs.printLog(TAG, "Map the FETCH_CHALLENGE_QUIZ response with CHallengeFetchedResponse ");

                // The empty ParentChallengeDataModel preset is returned on a failed read.
                baseDataModel = new ParentChallengeDataModel();
                try {
                    baseDataModel = objectMapper.readValue(jsonString, ParentChallengeDataModel.class);
                } catch (IOException e) {
                    Logs.printError(TAG, e.getMessage() + ": Cause : " + e.getCause());
                }
                break;

            case CHALLENGE_PUT:

                Logs.printLog(TAG, "Map the CHALLENGE_PUT response with CHALLENGE_PUTResponse ");

                try {
                    baseDataModel = objectMapper.readValue(jsonString, UpdatedChallengeResponseDataModel.class);
                } catch (IOException e) {
                    Logs.printError(TAG, e.getMessage() + ": Cause : " + e.getCause());
                }
                break;
            // Any enum constant not listed above lands here and gets the stored field back
            // unchanged, just like the log-only cases.
            default:
                break;
        }

        // Can be null on the first call when a case does not assign, when USER_ROLES or
        // PROFILE_DATA_GET fails to parse, or when the body is the JSON literal null.
        return baseDataModel;
    }

}
