/*
 * Builds the full URL for each kind of request the app makes. getRequestUrl picks one of two host
 * roots through getBaseUrl and appends a relative path from the constants in Server. getBaseUrl
 * reads the system property beltevex.server on every call, so setting it sends all URLs built
 * afterwards to another scheme, host and port, while each root keeps its own path. All methods are
 * static, and no state is kept between calls.
 */
package com.beltevex.application.config;

import com.beltevex.application.config.enums.ClientType;
import com.beltevex.application.config.enums.ModelEnums;

public class WebDefines {


    /**
     * The returned root always ends in a slash, so a relative path from Server can be added
     * without a separator. A null type throws NullPointerException at the switch.
     */
    public static String getBaseUrl(ClientType type) {
        String baseUrl;
        switch (type) {
            case SALESNINJA:
                baseUrl = Server.SALES_PROD_URL;
                break;
            // MCKINSEY has no body and falls through to default, so it gets BASE_URL, as any other
            // client type would.
            case MCKINSEY:

            default:
                baseUrl = Server.BASE_URL;
        }
        // Setting "beltevex.server" (e.g. http://127.0.0.1:PORT) replaces scheme, host and port.
        String server = System.getProperty("beltevex.server");
        if (server != null && !server.isEmpty())
            baseUrl = server + baseUrl.substring(baseUrl.indexOf('/', baseUrl.indexOf("//") + 2));

        return baseUrl;

    }


    public static String getRequestUrl(ModelEnums enumVal, int selectId) {
        String url;
        switch (enumVal) {
            case REWARDS_EXPERIENCES:
                url = getBaseUrl(ClientType.MCKINSEY) + Server.REWARD_RECOGNITION_URL;
                break;
            case PEER_ACCURACY:
                url = getBaseUrl(ClientType.MCKINSEY) + Server.PEER_ACCURACY_URL;
                break;
            case REWARDS_CHART:
                url = getBaseUrl(ClientType.MCKINSEY) + Server.REWARD_CHART;
                break;
            case KNOWLEDGE_NUGGET:
                // This case returns the bare MCKINSEY root with no path, the same result as the
                // default case.
                url = getBaseUrl(ClientType.MCKINSEY);
                break;
            case TOPIC:
                url = getBaseUrl(ClientType.SALESNINJA) + Server.TOPIC;
                break;
            case PDF_URL:
                url = getBaseUrl(ClientType.MCKINSEY) + Server.PDF_URL;
                break;
            case LEADER_BOARD:
                url = getBaseUrl(ClientType.SALESNINJA) + Server.LEADER_BOARD;
                break;
            case AVATAR_LEADERBOARD:
                url = getBaseUrl(ClientType.MCKINSEY) + Server.AVATAR_LEADER_BOARD;
                break;
            case PARENT_AVATAR:
                url = getBaseUrl(ClientType.SALESNINJA) + Server.PARENT_AVATAR;
                break;
            case PARENT_GAME_GET:
                url = getBaseUrl(ClientType.SALESNINJA) + Server.GAME;
                break;
            case PARENT_GAME_PUT:
                url = getBaseUrl(ClientType.SALESNINJA) + Server.GAME_PUT;
                break;
            case REWARD_REDEEM:
                url = getBaseUrl(ClientType.MCKINSEY) + Server.REWARD_REDEEM;
                break;
            case NOTIFICATION_GET_ALL:
                url = getBaseUrl(ClientType.MCKINSEY) + Server.NOTIFICATION_GET_ALL;
                break;
            case USER_DETAILS:
                url = getBaseUrl(ClientType.SALESNINJA) + Server.USER_DETAILS;
                break;
            case DEVICE_REGISTER:
                url = getBaseUrl(ClientType.SALESNINJA) + Server.DEVICE_REGISTER;
                break;
            case ACCEPT_CHALLENGE:
                url = getBaseUrl(ClientType.MCKINSEY) + Server.ACCEPT_CHALLENGE;
                break;
            case REJECT_CHALLENGE:
                url = getBaseUrl(ClientType.MCKINSEY) + Server.REJECT_CHALLENGE;
                break;
            case NOTIFICATION_CLOSE:
                url = getBaseUrl(ClientType.MCKINSEY) + Server.NOTIFICATION_CLOSE;
                break;
            case FETCH_CHALLENGE:
                url = getBaseUrl(ClientType.MCKINSEY) + Server.FETCH_CHALLENGE;
                break;
            case PROFILE_DATA_GET:
                url = getBaseUrl(ClientType.SALESNINJA) + Server.PROFILE_DATA;
                break;
            case CHALLENGE_SKILL_SET:
                url = getBaseUrl(ClientType.MCKINSEY) + Server.FETCH_SKILL_SET;
                break;
            case CHALLENGE_OPPONENT:
                url = getBaseUrl(ClientType.MCKINSEY) + Server.FETCH_OPPONENTS;
                break;
            case CHALLENGE_RESULTS:
                url = getBaseUrl(ClientType.MCKINSEY) + Server.CHALLENGE_RESULTS;
                break;
            case CREATE_CHALLENGE:
                url = getBaseUrl(ClientType.MCKINSEY) + Server.CREATE_CHALLENGE;
                break;
            case CHALLENGE_PUT:
                url = getBaseUrl(ClientType.MCKINSEY) + Server.CHALLENGE_PUT;
                break;
            case FETCH_CHALLENGE_QUIZ:
                url = getBaseUrl(ClientType.MCKINSEY) + Server.FETCH_CHALLENGE_QUIZ;
                break;
            case CHALLENGE_INFO:
                url = getBaseUrl(ClientType.MCKINSEY) + Server.CHALLENGE_INFO;
                break;
            case CHALLENGE_ANOTHER_OPPONENT:
                url = getBaseUrl(ClientType.MCKINSEY) + Server.CHALLENGE_ANOTHER_OPPONENT;
                break;
            case LEADERBOARD_VIEW_ALL:
                url = getBaseUrl(ClientType.SALESNINJA) + Server.LEADERBOARD_VIEW_ALL;
                break;
            case USER_ROLES:
                url = getBaseUrl(ClientType.SALESNINJA) + Server.USER_ROLES;
                break;
            case USER_COMMENTS:
                url = getBaseUrl(ClientType.MCKINSEY) + Server.USER_COMMENTS;
                break;
            case BADGE_GET:
                url = getBaseUrl(ClientType.SALESNINJA) + Server.BADGE_GET;
                break;
            case BADGE_POST:
                url = getBaseUrl(ClientType.SALESNINJA) + Server.BADGE_POST;
                break;
            case ACHIEVEMENTS_GET:
                url = getBaseUrl(ClientType.SALESNINJA) + Server.ACHIEVEMENTS_GET;
                break;
            case ACHIEVEMENTS_POST:
                url = getBaseUrl(ClientType.SALESNINJA) + Server.ACHIEVEMENTS_POST;
                break;
            case LOGIN_POST:
                url = getBaseUrl(ClientType.SALESNINJA) + Server.LOGIN_SERVICE_POST;
                break;
            case LOGIN_GET:
                url = getBaseUrl(ClientType.MCKINSEY) + Server.LOGIN_SERVICEC_GET;
                break;
            case FLASH_QUIZ_GET:
                url = getBaseUrl(ClientType.MCKINSEY) + Server.FLASH_QUIZ_GET;
                break;
            case FLASH_QUIZ_PUT:
                url = getBaseUrl(ClientType.MCKINSEY) + Server.FLASH_QUIZ_PUT;
                break;
            case USER_USAGE_STATS:
                url = getBaseUrl(ClientType.MCKINSEY) + Server.USER_USAGE_STATS;
                break;

            // A request kind with no case above still gets a URL, but it is only the root with no
            // path. A new ModelEnums value therefore needs its own case to reach a real endpoint.
            default:
                url = getBaseUrl(ClientType.MCKINSEY);
        }

        return url;
    }


    /**
     * Holds only compile-time String constants, so they are read as Server.X and need no instance
     * of this inner class. Paths have no leading slash, because each root already ends with one.
     */
    public class Server {
        public static final String FETCH_SKILL_SET = "challenges/skillsets";
        public static final String FETCH_OPPONENTS = "challenges/opponents";
        public static final String CREATE_CHALLENGE = "challenges/createChallenge";
        public static final String CHALLENGE_INFO = "challenges/challengeInfo?challenge_id";
        public static final String CHALLENGE_RESULTS = "challenges/fetchResult?challenge_id";
        public static final String CHALLENGE_PUT = "challenges/updateChallenge";
        public static final String FETCH_CHALLENGE_QUIZ = "challenges/fetchChallenge?challenge_id";
        /**
         * FETCH_CHALLENGE and FETCH_CHALLENGE_QUIZ hold the same path, so both request kinds call
         * one endpoint.
         */
        public static final String FETCH_CHALLENGE = "challenges/fetchChallenge?challenge_id";
        // Web Config
        public static final String BASE_URL = "http://203.0.113.10:3000/sales-ninja/tenants/76/api/v1/";

        /**
         * The roots in this group are mixed: LEADER_BOARD and PARENT_AVATAR are joined to the
         * SALESNINJA root, and the rest to the MCKINSEY root.
         */
        public static final String LEADER_BOARD = "leaderboards?emp_id=";
        public static final String AVATAR_LEADER_BOARD = "leaderboards/findByAvatar?game_avatar";
        public static final String PARENT_AVATAR = "avatars?emp_id=";
        public static final String REWARD_RECOGNITION_URL = "rewards";
        /**
         * The trailing "?" lets the caller append query parameters straight after the path.
         */
        public static final String PEER_ACCURACY_URL = "peer_accuracy?";
        public static final String REWARD_CHART = "games/all_points";
        public static final String REWARD_REDEEM = "games/apply_redeem?reward_id";

        public static final String SALES_PROD_URL = "https://sales.example/sales/webapi/";
        public static final String SALES_BASE_URL = "http://203.0.113.20/emcp/webapi/";

        /**
         * Each path in this group is joined to the SALESNINJA root, which is SALES_PROD_URL unless
         * the system property overrides the host.
         */
        public static final String LOGIN_SERVICE_POST = "login";
        public static final String DEVICE_REGISTER = "register_device";
        public static final String USER_DETAILS = "users_details?emp_id";
        public static final String USER_ROLES = "roles?emp_id=";
        public static final String PROFILE_DATA = "view_profile?emp_id=";
        public static final String TOPIC = "knowledge_temple?emp_id=";
        public static final String LEADERBOARD_VIEW_ALL = "view_all_leaderboard?emp_id=";

        /**
         * getRequestUrl joins the paths from this group that it uses to the MCKINSEY root, which
         * is BASE_URL.
         */
        public static final String LOGIN_SERVICEC_GET = "users/login";
        public static final String NOTIFICATION_GET_ALL = "notifications/get_all";
        public static final String ACCEPT_CHALLENGE = "notifications/accept";
        public static final String REJECT_CHALLENGE = "notifications/reject";
        public static final String NOTIFICATION_CLOSE = "notifications/close";
        public static final String USER_COMMENTS = "comments/create";
        public static final String NUGGET = "knowledge_nuggets?";
        public static final String PDF_URL = "knowledge_nuggets/";
        public static final String CHALLENGE_ANOTHER_OPPONENT = "challenges/assignOpponent";

        /**
         * Badge and achievement paths, both GET and POST, are joined to the SALESNINJA root.
         */
        public static final String BADGE_GET = "badges";
        public static final String ACHIEVEMENTS_GET = "achievements?emp_id=";
        public static final String ACHIEVEMENTS_POST = "updateAchievements";

        public static final String BADGE_POST = "updateBadges";
        // Parent Game Service
        public static final String GAME = "findByAvatar";
        public static final String GAME_PUT = "PUTAvatar";

        public static final String FLASH_QUIZ_GET = "flash_quizzes/fetchFlashQuiz";
        public static final String FLASH_QUIZ_PUT = "flash_quizzes/updateFlashQuiz";
        public static final String USER_USAGE_STATS = "usage_stats";


    }
}
