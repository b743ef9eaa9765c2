/*
 * Defines the schema of a local SQL database as string constants: a file name, a version number,
 * and one nested class per table. Each nested class names its table and columns, then assembles a
 * CREATE TABLE statement from those same constants. Every class except User also lists the columns
 * again in a COLUMNS array. Since statements and arrays are built from the column constants,
 * renaming one constant changes both together. Nothing here runs SQL; other code has to execute
 * the statements and use the names in its queries.
 */
package com.beltevex.database;

/**
 * The String and int fields are compile-time constants, so Java copies their values into every
 * class that uses them; after changing a value, every dependent class must be recompiled to see
 * it. The COLUMNS arrays are not constants and are read at run time.
 */
public class DatabaseMetaData {
    /**
     * Schema version number. The CREATE strings below only make new tables, so a database already
     * stored under DATABASE_NAME keeps the layout it was created with; editing a statement here
     * does not change that file.
     */
    public final static int DATABASE_VERSION=12;
    public final static String DATABASE_NAME="salex.db";

    /**
     * Unlike the other nested classes this one is not static, but its fields are compile-time
     * constants, so DatabaseMetaData.User.TABLE is usable without any instance. It has no COLUMNS
     * array, so queries on USER must list their columns themselves.
     */
    public class User {
        public static final String TABLE = "USER";
        public static final String ID = "ID";
        public static final String NAME = "NAME";
        public static final String AVATAR_ID = "AVATAR_ID";

        /**
         * Expands to CREATE TABLE USER(ID INTEGER,NAME TEXT,AVATAR_ID INTEGER). No statement in
         * this class set declares a primary key, NOT NULL or foreign key, so the schema accepts
         * duplicate or missing IDs and any uniqueness has to be kept by the code that writes rows.
         */
        public static final String CREATE_USER_TABLE = "CREATE TABLE " + TABLE + "(" + ID + " INTEGER," + NAME + " TEXT," +
                AVATAR_ID + " INTEGER" + ")";
    }

    public static class FlashQuizKqsQuestionOption {
        public static final String TABLE = "FLASH_QUIZ_KQS_QUESTION_OPTION";
        public static final String ID = "ID";
        public static final String QUESTION_ID = "QUESTION_ID";
        public static final String TEXT = "TEXT";
        /**
         * This constant resolves to the column name Q_POINTS, so reads and writes made through
         * IS_CORRECT use the INTEGER column called Q_POINTS in this table.
         */
        public static final String IS_CORRECT = "Q_POINTS";
        /**
         * Traced through the constants this becomes CREATE TABLE FLASH_QUIZ_KQS_QUESTION_OPTION(ID
         * INTEGER,QUESTION_ID INTEGER,TEXT TEXT,Q_POINTS INTEGER).
         */
        public static final String CREATE_FLASH_QUIZ_KQS_QUESTIIN_OPTION_TABLE = "CREATE TABLE " + TABLE + "(" + ID + " INTEGER," + QUESTION_ID + " INTEGER," + TEXT + " TEXT," + IS_CORRECT + " INTEGER" + ")";
        /**
         * Same four columns in the same order as the CREATE statement, so index 3 in a result read
         * with this array is the Q_POINTS column.
         */
        public static final String[] COLUMNS = {ID, QUESTION_ID, TEXT, IS_CORRECT};

    }

    public static class FlashQuizKqsQuestion {
        public static final String TABLE = "FLASH_QUIZ_KQS_QUESTION";
        public static final String ID = "ID";
        public static final String KQS_ID = "KQS_ID";
        public static final String TEXT = "TEXT";
        /**
         * ANSWER_STATE and STATE are two separate INTEGER columns; the meaning of their values is
         * not defined in this class.
         */
        public static final String ANSWER_STATE = "ANSWER_STATE";
        public static final String STATE = "STATE";

        public static final String CREATE_FLASH_QUIZ_KQS_QUESTION_TABLE = "CREATE TABLE " + TABLE + "(" + ID + " INTEGER," + KQS_ID + " INTEGER," + TEXT + " TEXT," + ANSWER_STATE + " INTEGER," + STATE + " INTEGER" + ")";
        public static final String[] COLUMNS = {ID, KQS_ID, TEXT, ANSWER_STATE, STATE};

    }

    /**
     * Three INTEGER columns only; FLASH_QUIZ_ID repeats a column name of FlashQuiz, and with no
     * foreign key declared, any match between the two tables is kept only by the code that fills
     * them.
     */
    public static class FlashQuizKqs {
        public static final String TABLE = "FLASH_QUIZ_KQS";
        public static final String ID = "ID";
        public static final String FLASH_QUIZ_ID = "FLASH_QUIZ_ID";
        public static final String STATE = "STATE";
        public static final String CREATE_FLASH_QUIZ_KQS_TABLE = "CREATE TABLE " + TABLE + "(" + ID + " INTEGER," + FLASH_QUIZ_ID + " INTEGER," + STATE + " INTEGER" + ")";
        public static final String[] COLUMNS = {ID, FLASH_QUIZ_ID, STATE};

    }

    public static class FlashQuiz {
        public static final String TABLE = "FLASH_QUIZ";
        public static final String ID = "ID";
        public static final String POINTS = "POINTS";
        public static final String MAX_POINTS = "MAX_POINTS";
        /**
         * Stored beside ID as a separate INTEGER column, so a row carries two integer identifiers
         * that the schema does not tie together.
         */
        public static final String FLASH_QUIZ_ID = "FLASH_QUIZ_ID";

        public static final String CREATE_FLASH_QUIZ_TABLE = "CREATE TABLE " + TABLE + "(" + ID + " INTEGER," + POINTS + " INTEGER," + MAX_POINTS + " INTEGER," + FLASH_QUIZ_ID + " INTEGER)";
        public static final String[] COLUMNS = {ID, POINTS, MAX_POINTS, FLASH_QUIZ_ID};

    }

    /**
     * ACTIVITY_COUNT and REQUIRED_ACTIVITY_COUNT are both INTEGER columns, which lets progress be
     * compared with a plain numeric test in a query.
     */
    public static class Achievements {
        public static final String TABLE = "ACHIEVEMENTS";
        public static final String ID = "ID";
        public static final String TITLE = "TITLE";
        public static final String DESCRIPTION = "DESCRIPTION";
        public static final String ACTIVITY_COUNT = "ACTIVITY_COUNT";
        public static final String REQUIRED_ACTIVITY_COUNT = "REQUIRED_ACTIVITY_COUNT";
        public static final String STATE = "STATE";
        public static final String REWARD_XP = "REWARD_XP";
        /**
         * Declared TEXT, so its format is whatever the writer stores; sorting on it follows time
         * order only if that format sorts correctly as text.
         */
        public static final String LAST_UPDATED_TIME_STAMP = "LAST_UPDATED_TIME_STAMP";

        public static final String CREATE_ACHIEVEMENTS_TABLE = "CREATE TABLE " + TABLE + "(" + ID + " INTEGER," + TITLE + " TEXT," + DESCRIPTION + " TEXT" + "," + ACTIVITY_COUNT + " INTEGER" + "," + REQUIRED_ACTIVITY_COUNT + " INTEGER" + "," + STATE + " INTEGER" + "," + REWARD_XP + " INTEGER" + "," + LAST_UPDATED_TIME_STAMP + " TEXT" + ")";
        public static final String[] COLUMNS = {ID, TITLE, DESCRIPTION, ACTIVITY_COUNT, REQUIRED_ACTIVITY_COUNT, STATE, REWARD_XP, LAST_UPDATED_TIME_STAMP};

    }

    /**
     * Has no ID column; AVATAR_ID and CODE are its first two columns, and nothing in the schema
     * stops two rows sharing both values.
     */
    public static class Badges {
        public static final String TABLE = "BADGES";
        public static final String AVATAR_ID = "AVATAR_ID";
        public static final String CODE = "CODE";
        public static final String SCORED = "SCORED";
        public static final String MAX_POSSIBLE_SCORE = "MAX_POSSIBLE_SCORE";
        /**
         * The badge itself is kept as TEXT, while the score columns beside it are INTEGER.
         */
        public static final String BADGE = "BADGE";
        public static final String LAST_UPDATED_TIME_STAMP = "LAST_UPDATED_TIME_STAMP";

        public static final String CREATE_BADGES_TABLE = "CREATE TABLE " + TABLE + "(" + AVATAR_ID + " INTEGER," + CODE + " INTEGER," + SCORED + " INTEGER" + "," + MAX_POSSIBLE_SCORE + " INTEGER" + "," + BADGE + " TEXT" + "," + LAST_UPDATED_TIME_STAMP + " TEXT" + ")";
        public static final String[] COLUMNS = {AVATAR_ID, CODE, SCORED, MAX_POSSIBLE_SCORE, BADGE, LAST_UPDATED_TIME_STAMP};

    }

    public static class ChallengeOption {
        public static final String TABLE = "CHALLENGE_OPTION";
        public static final String ID = "ID";
        public static final String ID_CHALLENGE_QUESTION = "ID_CHALLENGE_QUESTION";
        public static final String TEXT = "TEXT";
        public static final String IS_CORRECT = "IS_CORRECT";
        /**
         * Expands to CREATE TABLE CHALLENGE_OPTION(ID INTEGER,ID_CHALLENGE_QUESTION INTEGER,TEXT
         * TEXT,IS_CORRECT INTEGER); here IS_CORRECT does resolve to a column of the same name.
         */
        public static final String CREATE_CHALLENGE_OPTION_TABLE = "CREATE TABLE " + TABLE + "(" + ID + " INTEGER," + ID_CHALLENGE_QUESTION + " INTEGER," + TEXT + " TEXT" + "," + IS_CORRECT + " INTEGER" + ")";
        public static final String[] COLUMNS = {ID, ID_CHALLENGE_QUESTION, TEXT, IS_CORRECT};
    }

    public static class ChallengeQuestion {
        public static final String TABLE = "CHALLENGE_QUESTION";
        public static final String ID = "ID";
        public static final String ID_CHALLENGE_KQS = "ID_CHALLENGE_KQS";
        public static final String TEXT = "TEXT";
        public static final String Q_POINTS = "Q_POINTS";
        public static final String STATE = "STATE";
        public static final String ANSWERED_OPTION_ID = "ANSWERED_OPTION_ID";
        public static final String ANSWER_STATE = "ANSWER_STATE";
        /**
         * Declares the columns in the order ID, ID_CHALLENGE_KQS, TEXT, Q_POINTS,
         * ANSWERED_OPTION_ID, STATE, ANSWER_STATE.
         */
        public static final String CREATE_CHALLENGE_QUESTION_TABLE = "CREATE TABLE " + TABLE + "(" + ID + " INTEGER," + ID_CHALLENGE_KQS + " INTEGER," + TEXT + " TEXT" + "," + Q_POINTS + " INTEGER" + "," + ANSWERED_OPTION_ID + " INTEGER" + "," + STATE + " INTEGER" + "," + ANSWER_STATE + " INTEGER" + ")";
        /**
         * The order here differs from the CREATE statement: ANSWERED_OPTION_ID is at index 6 in
         * this array but is the column at index 4 in the table, so code reading results by
         * position must follow whichever list produced them.
         */
        public static final String[] COLUMNS = {ID, ID_CHALLENGE_KQS, TEXT, Q_POINTS, STATE, ANSWER_STATE, ANSWERED_OPTION_ID};

    }

    public static class ChallengeKqs {
        /**
         * The table name mixes cases as written; any code that compares table names as strings has
         * to use this exact spelling.
         */
        public static final String TABLE = "CHALLENGE_Kqs";
        public static final String ID = "ID";
        public static final String ID_CHALLENGE = "ID_CHALLENGE";
        public static final String SCORE = "SCORE";
        public static final String STATE = "STATE";

        public static final String CREATE_CHALLENGE_KQS_TABLE = "CREATE TABLE " + TABLE + "(" + ID + " INTEGER," + ID_CHALLENGE + " INTEGER," + SCORE + " INTEGER" + "," + STATE + " INTEGER" + ")";
        public static final String[] COLUMNS = {ID, ID_CHALLENGE, SCORE, STATE};

    }

    public static class Challenge {
        public static final String TABLE = "CHALLENGE";
        public static final String ID = "ID";
        /**
         * CHALLENGE_ID is a second INTEGER identifier kept alongside ID; the schema does not
         * relate the two.
         */
        public static final String CHALLENGE_ID = "CHALLENGE_ID";
        public static final String CHALLENGE_TYPE = "CHALLENGE_TYPE";
        /**
         * TIME_LIMIT and TIME_REMAINING are both INTEGER columns; their unit is not set by this
         * class.
         */
        public static final String TIME_LIMIT = "TIME_LIMIT";
        public static final String NO_OF_QUESTIONS = "NO_OF_QUESTIONS";
        public static final String POINTS = "POINTS";
        public static final String SKILL_SET_ID = "SKILL_SET_ID";
        public static final String MAX_POINTS = "MAX_POINTS";
        public static final String TIME_REMAINING = "TIME_REMAINING";

        /**
         * Builds a nine-column table in the same order as the COLUMNS array below, so positions
         * agree between them.
         */
        public static final String CREATE_CHALLENGE_TABLE = "CREATE TABLE " + TABLE + "(" + ID + " INTEGER," + CHALLENGE_ID + " INTEGER," + CHALLENGE_TYPE + " TEXT" + "," + TIME_LIMIT + " INTEGER" + "," + NO_OF_QUESTIONS + " INTEGER" + "," + POINTS + " INTEGER" + "," + SKILL_SET_ID + " INTEGER" + "," + MAX_POINTS + " INTEGER" + "," + TIME_REMAINING + "  INTEGER" + ")";
        public static final String[] COLUMNS = {ID, CHALLENGE_ID, CHALLENGE_TYPE, TIME_LIMIT, NO_OF_QUESTIONS, POINTS, SKILL_SET_ID, MAX_POINTS, TIME_REMAINING};
    }

    public static class SubTopic {
        public static final String TABLE = "SUB_TOPIC";
        public static final String ID = "ID";
        public static final String NAME = "NAME";
        public static final String URL = "URL";
        /**
         * TOPIC_ID is an INTEGER column whose name only mirrors the Topic table; no link is
         * declared between them.
         */
        public static final String TOPIC_ID = "TOPIC_ID";

        public static final String CREATE_SUB_TOPIC_TABLE = "CREATE TABLE " + TABLE + "(" + ID + " INTEGER," + NAME + " TEXT" + "," + URL + " TEXT" + "," + TOPIC_ID + " INTEGER" + ")";
        public static final String[] COLUMNS = {ID, NAME, URL, TOPIC_ID};

    }

    public static class Topic {
        public static final String TABLE = "TOPIC";
        public static final String ID = "ID";
        public static final String NAME = "NAME";

        /**
         * The smallest statement here: CREATE TABLE TOPIC(ID INTEGER,NAME TEXT).
         */
        public static final String CREATE_TOPIC_TABLE = "CREATE TABLE " + TABLE + "(" + ID + " INTEGER," + NAME + " TEXT" + ")";
        public static final String[] COLUMNS = {ID, NAME};

    }

    public static class Level {

        public static final String TABLE = "LEVEL";
        /**
         * This table is keyed by the name LEVEL_ID rather than ID; RolePlay, KnowledgeQuiz and
         * Game refer to levels through columns named LEVEL_ID or CURRENT_LEVEL_ID.
         */
        public static final String LEVEL_ID = "LEVEL_ID";
        public static final String GAME_ID = "GAME_ID";
        public static final String NAME = "NAME";
        public static final String LEVEL_NUMBER = "LEVEL_NUMBER";
        public static final String KQS_ID = "KQS_ID";
        public static final String STATE = "STATE";
        public static final String SCORE = "SCORE";
        public static final String UNLOCK_SCORE = "UNLOCK_SCORE";
        /**
         * An INTEGER column, so a percentage stored here is a whole number such as 75.
         */
        public static final String RPS_UNLOCK_PERCENTAGE = "RPS_UNLOCK_PERCENTAGE";

        public static final String CREATE_LEVEL_TABLE = "CREATE TABLE " + TABLE + "(" + LEVEL_ID + " INTEGER," + GAME_ID + " INTEGER" + "," + NAME + " TEXT" + "," + LEVEL_NUMBER + " INTEGER" + "," + KQS_ID + " INTEGER" + "," + STATE + " INTEGER" + "," + SCORE + " INTEGER" + "," + UNLOCK_SCORE + " INTEGER" + "," + RPS_UNLOCK_PERCENTAGE + " INTEGER" + ")";
        public static final String[] COLUMNS = {LEVEL_ID, GAME_ID, NAME, LEVEL_NUMBER, KQS_ID, STATE, SCORE, UNLOCK_SCORE, RPS_UNLOCK_PERCENTAGE};

    }

    public static class RolePlay {
        public static final String TABLE = "ROLE_PLAY";
        public static final String ROLE_PLAY_ID = "ROLE_PLAY_ID";
        public static final String NAME = "NAME";
        public static final String LEVEL_ID = "LEVEL_ID";
        public static final String STATE = "STATE";
        public static final String SCORE = "SCORE";
        /**
         * MIN_SCORE and MAX_SCORE sit next to SCORE as plain INTEGER columns; no CHECK keeps SCORE
         * between them.
         */
        public static final String MIN_SCORE = "MIN_SCORE";
        public static final String MAX_SCORE = "MAX_SCORE";

        public static final String CREATE_ROLE_PLAY_TABLE = "CREATE TABLE " + TABLE + "(" + ROLE_PLAY_ID + " INTEGER," + NAME + " TEXT" + "," + LEVEL_ID + " INTEGER" + "," + STATE + " INTEGER" + "," + SCORE + " INTEGER" + "," + MIN_SCORE + " INTEGER" + "," + MAX_SCORE + " INTEGER" + ")";
        public static final String[] COLUMNS = {ROLE_PLAY_ID, NAME, LEVEL_ID, STATE, SCORE, MIN_SCORE, MAX_SCORE};

    }

    public static class RpQuestion {

        public static final String TABLE = "RP_QUESTION";
        public static final String QUESTION_ID = "QUESTION_ID";
        public static final String ROLE_PLAY_ID = "ROLE_PLAY_ID";
        public static final String STATE = "STATE";
        /**
         * STEP_NAME is the only TEXT column besides QUESTION_TEXT; the rest of the row is
         * integers.
         */
        public static final String STEP_NAME = "STEP_NAME";
        public static final String ANSWERED_OPTION_ID = "ANSWERED_OPTION_ID";
        public static final String QUESTION_TEXT = "QUESTION_TEXT";
        public static final String QUESTION_BASE_POINTS = "QUESTION_BASE_POINTS";

        public static final String CREATE_RP_QUESTION_TABLE = "CREATE TABLE " + TABLE + "(" + QUESTION_ID + " INTEGER," + ROLE_PLAY_ID + " INTEGER" + "," + STATE + " INTEGER" + "," + STEP_NAME + " TEXT" + "," + ANSWERED_OPTION_ID + " INTEGER" + "," + QUESTION_TEXT + " TEXT" + "," + QUESTION_BASE_POINTS + " INTEGER" + ")";
        public static final String[] COLUMNS = {QUESTION_ID, ROLE_PLAY_ID, STATE, STEP_NAME, ANSWERED_OPTION_ID, QUESTION_TEXT, QUESTION_BASE_POINTS};

    }

    public static class RpOption {

        public static final String TABLE = "RP_OPTION";
        public static final String OPTION_ID = "OPTION_ID";
        public static final String OPTION_NAME = "OPTION_NAME";
        /**
         * This constant resolves to QUESTION_TEXT, the same column name RpQuestion uses, so a join
         * of RP_OPTION with RP_QUESTION returns two columns called QUESTION_TEXT and needs
         * table-qualified names to tell them apart.
         */
        public static final String OPTION_TEXT = "QUESTION_TEXT";
        public static final String OPTION_RESPONSE = "OPTION_RESPONSE";
        public static final String OPTION_MULTIPLIER = "OPTION_MULTIPLIER";
        public static final String PROGRESS_PERCENTAGE = "PROGRESS_PERCENTAGE";
        public static final String RANK = "RANK";
        public static final String QUESTION_ID = "QUESTION_ID";

        /**
         * OPTION_MULTIPLIER and PROGRESS_PERCENTAGE are the only REAL columns in the whole schema,
         * so they can hold fractions such as 1.5 or 62.5.
         */
        public static final String CREATE_RP_OPTION_TABLE = "CREATE TABLE " + TABLE + "(" + OPTION_ID + " INTEGER," + OPTION_NAME + " TEXT" + "," + OPTION_TEXT + " TEXT" + "," + OPTION_RESPONSE + " TEXT" + "," + OPTION_MULTIPLIER + " REAL" + "," + PROGRESS_PERCENTAGE + " REAL" + "," + RANK + " INTEGER" + "," + QUESTION_ID + " INTEGER" + ")";
        public static final String[] COLUMNS = {OPTION_ID, OPTION_NAME, OPTION_TEXT, OPTION_RESPONSE, OPTION_MULTIPLIER, PROGRESS_PERCENTAGE, RANK, QUESTION_ID};

    }

    public static class KqQuestion {

        public static final String TABLE = "KQ_QUESTION";
        public static final String QUESTION_ID = "QUESTION_ID";
        public static final String QUESTION_TEXT = "QUESTION_TEXT";
        public static final String Q_POINTS = "Q_POINTS";
        public static final String KQS_ID = "KQS_ID";
        public static final String ANSWERED_OPTION_ID = "ANSWERED_OPTION_ID";
        public static final String KNOWLEDGE_NUGGET_URL = "KNOWLEDGE_NUGGET_URL";
        public static final String IMAGE_URL = "IMAGE_URL";
        /**
         * IMAGE_LOCAL_PATH is kept next to IMAGE_URL as a separate TEXT column, so a row can store
         * both a remote address and a local path for one image.
         */
        public static final String IMAGE_LOCAL_PATH = "IMAGE_LOCAL_PATH";
        public static final String QUESTION_STATE = "QUESTION_STATE";
        /**
         * Declares QUESTION_STATE last, after the three TEXT columns.
         */
        public static final String CREATE_KQ_QUESTION_TABLE = "CREATE TABLE " + TABLE + "(" + QUESTION_ID + " INTEGER," + QUESTION_TEXT + " TEXT" + "," + Q_POINTS + " INTEGER" + "," + KQS_ID + " INTEGER" + "," + ANSWERED_OPTION_ID + " INTEGER" + "," + KNOWLEDGE_NUGGET_URL + " TEXT" + "," + IMAGE_URL + " TEXT" + "," + IMAGE_LOCAL_PATH + " TEXT" + "," + QUESTION_STATE + " INTEGER" + ")";
        /**
         * Here QUESTION_STATE comes right after ANSWERED_OPTION_ID at index 5, while in the table
         * it is at index 8; KNOWLEDGE_NUGGET_URL, IMAGE_URL and IMAGE_LOCAL_PATH shift one place
         * later as a result.
         */
        public static final String[] COLUMNS = {QUESTION_ID, QUESTION_TEXT, Q_POINTS, KQS_ID, ANSWERED_OPTION_ID, QUESTION_STATE, KNOWLEDGE_NUGGET_URL, IMAGE_URL, IMAGE_LOCAL_PATH};

    }

    public static class KqOption {
        public static final String TABLE = "KQ_OPTION";
        public static final String OPTION_ID = "OPTION_ID";
        public static final String OPTION_TEXT = "OPTION_TEXT";
        public static final String QUESTION_ID = "QUESTION_ID";
        public static final String IS_CORRECT = "IS_CORRECT";
        /**
         * Expands to CREATE TABLE KQ_OPTION(OPTION_ID INTEGER,OPTION_TEXT TEXT,QUESTION_ID
         * INTEGER,IS_CORRECT INTEGER), in the same order as COLUMNS.
         */
        public static final String CREATE_KQ_OPTION_TABLE = "CREATE TABLE " + TABLE + "(" + OPTION_ID + " INTEGER," + OPTION_TEXT + " TEXT" + "," + QUESTION_ID + " INTEGER" + "," + IS_CORRECT + " INTEGER" + ")";
        public static final String[] COLUMNS = {OPTION_ID, OPTION_TEXT, QUESTION_ID, IS_CORRECT};

    }

    public static class KnowledgeQuiz {
        public static final String TABLE = "KNOWLEDGE_QUIZ";
        public static final String KQS_ID = "KQS_ID";
        public static final String NAME = "NAME";
        public static final String SCORE = "SCORE";
        public static final String MAX_SCORE = "MAX_SCORE";
        public static final String LEVEL_ID = "LEVEL_ID";
        /**
         * IS_UNLOCKED is an INTEGER column kept apart from STATE, so unlocking and quiz state are
         * stored in two separate values.
         */
        public static final String IS_UNLOCKED = "IS_UNLOCKED";
        public static final String STATE = "STATE";
        public static final String CREATE_KNOWLEDGE_QUIZ_TABLE = "CREATE TABLE " + TABLE + "(" + KQS_ID + " INTEGER," + NAME + " TEXT" + "," + SCORE + " INTEGER" + "," + MAX_SCORE + " INTEGER" + "," + LEVEL_ID + " INTEGER" + "," + IS_UNLOCKED + " INTEGER" + "," + STATE + " INTEGER" + ")";
        public static final String[] COLUMNS = {KQS_ID, NAME, SCORE, MAX_SCORE, LEVEL_ID, IS_UNLOCKED, STATE};

    }

    public static class Game {

        public static final String TABLE = "GAME";
        public static final String GAME_ID = "GAME_ID";
        public static final String NAME = "NAME";
        public static final String AVATAR_ID = "AVATAR_ID";
        public static final String POINTS = "POINTS";
        /**
         * CURRENT_LEVEL_ID is an INTEGER column; nothing in the schema ties it to a row of LEVEL.
         */
        public static final String CURRENT_LEVEL_ID = "CURRENT_LEVEL_ID";
        public static final String CREATE_GAME_TABLE = "CREATE TABLE " + TABLE + "(" + GAME_ID + " INTEGER," + NAME + " TEXT" + "," + AVATAR_ID + " INTEGER" + "," + POINTS + " INTEGER" + "," + CURRENT_LEVEL_ID + " INTEGER" + ")";
        public static final String[] COLUMNS = {GAME_ID, NAME, AVATAR_ID, POINTS, CURRENT_LEVEL_ID};

    }

    public static class LeaderBoard {
        public static final String TABLE = "LEADER_BOARD";
        public static final String ID = "ID";
        public static final String AVATAR_ID = "AVATAR_ID";
        public static final String LEVEL_NAME = "LEVEL_NAME";
        /**
         * Declared TEXT here, unlike the INTEGER LEVEL_NUMBER in Level, so sorting on it compares
         * characters: "10" sorts before "9".
         */
        public static final String LEVEL_NUMBER = "LEVEL_NUMBER";
        public static final String RANK = "RANK";
        public static final String POINTS = "POINTS";
        public static final String MAX_POINTS = "MAX_POINTS";

        /**
         * MAX_POINTS is declared before POINTS in this statement.
         */
        public static final String CREATE_LEADERBOARD_TABLE = "CREATE TABLE " + TABLE + "(" + ID + " INTEGER," + AVATAR_ID + " INTEGER" + "," + LEVEL_NAME + " TEXT" + "," + LEVEL_NUMBER + " TEXT" + "," + RANK + " INTEGER" + "," + MAX_POINTS + " INTEGER" + "," + POINTS + " INTEGER" + ")";
        /**
         * The array puts POINTS at index 5 and MAX_POINTS at index 6, the reverse of the table's
         * declared order, so positional reads must match the list that produced the result.
         */
        public static final String[] COLUMNS = {ID, AVATAR_ID, LEVEL_NAME, LEVEL_NUMBER, RANK, POINTS, MAX_POINTS};

    }

    public static class Avatar {
        public static final String TABLE = "AVATAR";
        public static final String AVATAR_ID = "AVATAR_ID";
        public static final String CODE = "CODE";
        public static final String NAME = "NAME";
        public static final String STATE = "STATE";
        /**
         * REQUIRED_PROFICIENCY is an INTEGER column, and SKILL_SET_ID repeats a column name that
         * also appears in Challenge.
         */
        public static final String REQUIRED_PROFICIENCY = "REQUIRED_PROFICIENCY";
        public static final String DESCRIPTION = "DESCRIPTION";
        public static final String SKILL_SET_ID = "SKILL_SET_ID";
        public static final String CREATE_AVATAR_TABLE = "CREATE TABLE " + TABLE + "(" + AVATAR_ID + " INTEGER," + CODE + " INTEGER" + "," + NAME + " TEXT" + "," + STATE + " INTEGER" + "," + REQUIRED_PROFICIENCY + " INTEGER" + "," + DESCRIPTION + " TEXT" + "," + SKILL_SET_ID + " INTEGER" + ")";
        public static final String[] COLUMNS = {AVATAR_ID, CODE, NAME, STATE, REQUIRED_PROFICIENCY, DESCRIPTION, SKILL_SET_ID};
    }
}
