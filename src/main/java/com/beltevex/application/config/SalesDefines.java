/*
 * Holds the application's shared constants: flags, numeric defaults, resource file names, intent
 * extra keys, fragment tags, notification values and display strings, grouped into nested classes
 * by purpose. Most members are static final primitives or Strings, so they are compile-time
 * constants and the compiler copies their values into the classes that use them; after changing
 * one, recompile every user of it. Three static fields are mutable and act as app-wide state that
 * any class can read or write. No method here checks its input.
 */
package com.beltevex.application.config;

public class SalesDefines {
    public static final String ReportEmailId = "reports@company.example";
    public static final boolean LOGGING = true;
    public static final boolean IS_DECLUTTER = true;
    /**
     * A sentinel for a failed or missing numeric result. Callers compare against it, so it must
     * stay a value that real data never takes.
     */
    public static final int DEFAULT_ERROR = -999999;
    public static final String percentage = "percentage";
    public static final int MAX_100 = 100;
    /**
     * Declared float, so the int literal widens and reads back as 50.0f. Code that compares it
     * with an int such as MAX_100 promotes the int to float.
     */
    public static final float RPS_UNLOCK_PERCENTAGE_HARD_CODED = 50;
    public static final boolean LOAD_FROM_ASSET = false;
    /**
     * The two screen codes must stay distinct, because code that picks a screen by comparing an
     * int against them would otherwise always match the first one it checks.
     */
    public static final int CHALLENGE_RESULT_FRAGMENT = 0; // Challenge Results screen
    public static final int CHALLENGE_DECISION_FRAGMENT = 1; // Challenge Decision screen
    public static final boolean FOR_TEST_PURPOSE = false;
    public static final int RESPONSE_SUCCESS = 200;
    // Splash screen variation...
    public static final long SPLASH_TIMEOUT = 3000;
    public static final String APP_WAKE_LOCK = "BelteVexNinja";
    public static final int QUALITY = 15;
    // Badge list
    public static final String BADGE_EXPERT = "badge_expert";
    public static final String BADGE_SMART = "badge_smart";
    public static final String BADGE_GENIUS = "badge_genius";
    public static final String BADGE_SKILLED = "badge_skilled";
    // Challenge type thing
    public static final String CHALLENGE_POP_MESSGAE_FRAGMENT_TAG = "CHALLENGE_POP_MESSGAE_FRAGMENT_TAG";
    /**
     * A prefix paired with IMAGE_EXTENSION. Joined around an index, for example "KQS_QUESTION_" +
     * 3 + ".png", they give "KQS_QUESTION_3.png".
     */
    public static final String KQS_IMAGE_NAME = "KQS_QUESTION_";
    public static final String IMAGE_EXTENSION = ".png";
    public static final long WAIT_TIME_BEFORE_NEXT_QUESTION = 1000;
    // Whether the welcome message should be shown
    public static boolean showWelcomeMessage = true;
    /**
     * Starts at -1 and stays there until some code assigns it. Readers must handle -1 as the case
     * where nothing has been set yet.
     */
    public static int CHALLENGE_TYPE = -1;
    public static boolean LANDING_LAUNCH_VARIABLE = false;
    // Placeholder month labels
    public static final String dummy_label_feb = "fEB";
    public static final String dummy_label_jan = "JAN";

    /**
     * Reads the shared field through a local copy. This returns the same value as reading
     * showWelcomeMessage directly.
     */
    public static boolean isShowWelcomeMessage() {
        boolean show = showWelcomeMessage;
        return show;
    }

    /**
     * The parameter has the same name as the field and hides it, so the assignment must name the
     * class. A plain "showWelcomeMessage = showWelcomeMessage" would only assign the parameter to
     * itself.
     */
    public static void setShowWelcomeMessage(boolean showWelcomeMessage) {
        SalesDefines.showWelcomeMessage = showWelcomeMessage;
    }

    public SalesDefines() {
    }

    /**
     * This and the other nested classes are inner classes, not static ones. Creating an instance
     * of one needs an instance of SalesDefines, but their constants are used through the class
     * name without any instance. They can declare static fields only because each field is a
     * compile-time constant.
     */
    public class StartActivityResultCode {
        public static final int RESPECTOMETER = 1;

        public StartActivityResultCode() {
        }
    }

    /**
     * File names for JSON data. Each name must match a real file exactly, including case, as with
     * "Create_Challenge_Response.json" and "Avatar.json". CHALLENGE_PUT_UPDATE_CHALLENGE_SCORE and
     * CHALLENGE_ANOTHER_OPPONENT_JSON hold the same name.
     */
    public class JsonDefines {
        public static final String LOGIN_DATA = "login.json";
        public static final String GAME_JSON = "game.json";
        public static final String LEADER_BOARD_JSON = "avatar_leaderboard.json";
        public static final String ACHIEVEMENTS_JSON = "achievements.json";
        public static final String BADGE_JSON = "badge.json";
        public static final String KNOWLEDGE_TEMPLE_JSON = "knowledgetemple.json";
        public static final String CHALLENGE_INFO = "challengeinfo.json";
        public static final String CHALLENGE_CREATION_JSON = "Create_Challenge_Response.json";
        public static final String NOTIFICATION_GET_ALL = "notification_getall.json";
        public static final String OPPPONENENT_GET_JSON = "opponent_get.json";
        public static final String CHALLENGE_PUT_UPDATE_CHALLENGE_SCORE = "updated_challenge_response_model.json";
        public static final String CHALLENGE_ANOTHER_OPPONENT_JSON = "updated_challenge_response_model.json";
        public static final String LEADERBOARD_VIEW_ALL = "leaderboard_all.json";
        public static final String USER_ROLES = "roles.json";
        public static final String FLASH_QUIZ_JSON = "flash_quiz.json";
        public static final String KNOWLEDGE_NUGGET = "knowledge_nugget.json";
        public static final String PROFILE_DATA = "profile.json";
        public static final String FLASH_QUIZ_JSON_PUT = "flash_quiz_post.json";
        public static final String LEADERBOARD_BY_AVATAR = "LeaderBoardByAvatar.json";
        public static final String PEER_ACCURACY = "peer_accuracy.json";
        public static final String SKILL_SET_GET_JSON = "skill_set_get.json";
        public static final String AVATAR_JSON = "Avatar.json";
        public static final String REWARDS_EXPERIENCES = "rewards_redeem.json";
        public static final String REWARD_REDEEM = "reward_redeem.json";
        public static final String REWARDS_CHART = "reward_pie_chart.json";
        public static final String USER_DETAILS = "user_details.json";
        public static final String CHALLENGE_RESULTS = "challenge_results.json";
        public static final String FETCH_CHALLENGE_QUIZ = "challenge_quiz.json";

        public JsonDefines() {
        }
    }

    public class AppExternalUrl {
        /**
         * The string ends with an open "url=" query parameter, so the target address is appended
         * directly after it. Under URL rules, a target containing '&' or '?' has to be
         * percent-encoded first, or the extra parameters will be read as part of the outer query.
         */
        public static final String GOOGLE_PDF_URL = "http://docs.google.com/gview?embedded=true&url=";

        public AppExternalUrl() {
        }
    }

    public class Notification {
        /**
         * An intent action string. The sender and every receiver's filter must use exactly this
         * value, or the broadcast is not delivered.
         */
        public static final String BROADCAST_INTENT = "android.intent.action.updateCount";
        public static final String PLAY_NOW = "Play Now";
        public static final String VIEW_RESULT = "View Results";
        public static final String CHOOSE_ANOTHER_OPPONENT = "Choose another Opponent";
        public static final String ACCEPT = "Accept";
        public static final String REJECT = "Reject";
        public static final String CLOSE = "Close";
        public static final String ANDROID_LABEL = "android";
        public static final int NOTIFICATION_ID = 14332;
        /**
         * Shares its name with a field in the Challenge class but holds a different value
         * ("TimeBasedChallenge", not "Time"). Qualify the name with the right class and do not
         * compare values from one set against the other.
         */
        public static final String TIME_BASED_CHALLENGE = "TimeBasedChallenge";
        public static final String TURN_BASED_CHALLENGE = "TurnBasedChallenge";
        public static final String USER_FLASH_QUIZ = "UserFlashQuiz";
        public static final int TIMER_START = 100000;
        public static final int TIMER_PERIOD = 3000;
        public static final String NOTIFICATION = "notification";

        /**
         * Status strings compared as text. String equality is case-sensitive, so "Completed" would
         * not match COMPLETED. Several of them, such as COMPLETED and CREATOR_COMPLETED, differ
         * only by the "creator_" prefix.
         */
        public static final String CREATOR_EXPIRED     	    = "creator_expired";
        public static final String CREATOR_COMPLETED   	    = "creator_completed";
        public static final String CREATOR_PLAYED      	    = "creator_played";
        public static final String CREATOR_REJECTED    	    = "creator_rejected";
        public static final String COMPLETED           	    = "completed";
        public static final String REJECTED            	    = "rejected";
        public static final String EXPIRED             	    = "expired";
        public static final String PLAYED              	    = "played";
        public static final String CREATED             	    = "created";
        public static final String DENIED      		  	    = "denied";
        public static final String ACCEPTED            	    = "accepted";
        public static final String MESSAGE             	    = "message";
        public static final String CREATOR_ACCEPTED    	    = "creator_accepted";
        

        public static final String RECEIVED            	    = "received";
        
        public static final int    PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
        
        public Notification() {
        }
    }

    /**
     * Bundle and intent extra keys. The code that stores a value and the code that reads it must
     * use the same constant. A key that does not match returns nothing rather than raising an
     * error. The key strings mix naming styles, so always use the constant rather than retyping
     * its text.
     */
    public class IntentExtrasKeys {
        public static final String KNOWLEDGE_NUGGET_URL = "knowledgeNuggetUrl";
        public static final String AVATAR_LIST = "avatarList";
        public static final String AVATAR_NAME = "avatarName";
        public static final String AVATAR_VISIBLE_TOAST_MESSAGE = "isAvatarVisible";
        public static final String MASTER_VISIBLE_TOAST_MESSAGE = "isMasterVisible";
        public static final String PARENT_LEADERBOARD_MODEL = "parentLeaderboardModel";
        public static final String USER_ROLE = "userRole";
        public static final String CHALLENGE_CREATOR_MODEL = "challenge_creator_model";
        public static final String CHALLENGE_ID = "challengeId";
        public static final String GAME_ID = "gameId";
        public static final String CHALLENGE_RESULT = "challengeResult";
        public static final String CHALLENGE_INFO = "challengeInfo";
        public static final String RESPONSE = "response";
        public static final String IS_CALLED_FROM_NOTIFICATION = "IS_CALLED_FROM_NOTIFICATION";
        public static final String CHALLENGE_TYPE_KEY = "challenge_type";
        public static final String QUESTION = "QUESTION";
        public static final String LEVEL = "LEVEL";
        public static final String STEP = "STEP";
        public static final String QUESTION_ID = "QUESTION_ID";
        public static final String IMAGE_URL = "IMAGE_URL";
        public static final String INSTRUCTION_SCREEN_FROM_SETTINGS = "instructionScreenFromSettings";
        public static final String CHALLENGE_SKILL_OPPONENT_COMBINED_DATA_MODEL = "skill_opponent_combined_model";
        public static final String CHALLENGE_QUIZ_INTERMEDIATE_MODEL = "CHALLENGE_QUIZ_INTERMEDIATE_MODEL";
        public static final String LEVEL_NAME = "levelName";
        public static final String FLASH_ID = "flashId";
        public static final String CURRENT_QUESTION = "currentQuestion";
        public static final String OFFLINE_FLASH_QUIZES_KEY = "OFFLINE_FLASH_QUIZES_KEY";
        public static final String PROFILE_DATA = "profile_data";
        public static final String ROLE_PLAY_PROGRESS = "rolePlayProgress";
        public static final String OFFLINE_CHALLENGES_KEY = "Offline_challenges_key";
        public static final String CHALLENGE_FRAGMENT_TYPE = "CHALLENGE_FRAGMENT_TYPE";
        public static final String TOAST_MESSAGE = "toastMessage";
        public static final String TOAST_MESSAGE_TYPE = "toastMessageBubbleType";
        public static final String NUGGET_ID = "nuggetId";
        public static final String SUB_TOPIC_ID = "subTopicId";
        public static final String SHOW_FLASH_QUIZ_BANNER = "SHOW_FLASH_QUIZ_BANNER";
        public static final String TOPIC_ID = "topicId";
        public static final String TOTAL_REDEEMABLE_POINTS = "TOTAL_REDEEMABLE_POINTS";
        public static final String BITMAP = "BITMAP";
        public static final String BADGES_FRAGMENT_DATA = "BADGES_FRAGMENT_DATA";
        public static final String ACHIEVEMENTS_FRAGMENT_DATA = "ACHIEVEMENTS_FRAGMENT_DATA";
        public static final String KQS = "KQS";
        public static final String ROLEPLAY = "ROLEPLAY";
        public static final String USER = "user";
        public static final String IS_PLAY_AGAIN = "IS_PLAY_AGAIN";
        public static final String AVATAR_ID = "avatarId";
        public static final String LEVEL_ID = "levelId";
        public static final String AVATAR_LEADERBOARD = "avatarLeaderboard";
        public static final String LEVEL_LIST = "levelList";
        public static final String ROLE_PLAY_ID = "rolePlayId";
        public static final String KQS_ID = "kqsId";
        public static final String RPS_UNLOCK_PERCENTAGE = "rpsUnlockPercentage";
        public static final String ERROR_MESSAGE = "errorMessage";

        public IntentExtrasKeys() {
        }
    }

    /**
     * Tags used to register and later find fragments. A lookup with a different string will not
     * find the fragment that was added.
     */
    public class FragmentType {
        public static final String LEADERBOARD_FRAGMENT = "leaderboardFragment";
        public static final String COMMENT_FRAGMENT = "commentFragment";
        public static final String BADGE_ACHIEVEMENT = "badgesAchievementsFragment";
        public static final String DIALOG_FRAGMENT_TAG = "DIALOG_FRAGMENT_TAG";
        public static final String LARGE_IMAGE_FRAGMENT = "LARGE_IMAGE_FRAGMENT";
        public static final String NOTIFICATION_DIALOG = "notiticationDialog";

        public FragmentType() {
        }
    }

    public class StringDefaults {
        /**
         * Separators that are concatenated between labels and values. For example, "Consistent" +
         * COLON_SPACE_PLUS + 5 gives "Consistent: +5".
         */
        public static final String EMPTY_SPACE = " ";
        public static final String COLON_SPACE = ": ";
        public static final String COLON_SPACE_PLUS = ": +";
        public static final String ACHIEVEMENT_CONSISTENT = "Consistent";
        public static final String ACHIEVEMENT_CHAMPION = "Champion";
        public static final String ACHIEVEMENT_DEFEATER = "Defeater";
        public static final String ACHIEVEMENT_TIME_HYMN = "Time Hymn";
        public static final String ACHIEVEMENT_PERFECTIONIST = "Perfectionist";

        public StringDefaults() {
        }
    }

    public class DefaultValues {
        public static final int GAME = 0;
        public static final int LEVEL = 0;
        public static final int OPTION_COUNT = 4;
        public static final int LEVEL_COUNT = 5;
        /**
         * Both enum defaults use the same negative sentinel, so it can only mean "unset" if no
         * real state or music value equals -999.
         */
        public static final int STATE_ENUM = -999;
        public static final int MUSIC_ENUM = -999;

        public DefaultValues() {
        }
    }

    /**
     * Short challenge type names. They differ from the longer names of the same fields in the
     * Notification class, so the two sets of values cannot be compared with each other.
     */
    public class Challenge {
        public static final String TIME_BASED_CHALLENGE = "Time";
        public static final String TURN_BASED_CHALLENGE = "Turn";

        public Challenge() {
        }
    }
    
}
