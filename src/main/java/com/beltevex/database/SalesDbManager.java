/*
 * Stores the app's game data in SQLite and rebuilds it as model objects. A game owns levels, each
 * level owns knowledge quizzes and role plays, those own questions, and questions own options;
 * challenge, flash quiz, badge, achievement, avatar, leader board and topic tables sit alongside.
 * Writes walk that tree downward, each insert helper passing the parent's id to the helper for its
 * children, and reads walk it the same way, each cursor reader calling the next getter for every
 * row. All methods share the one database field, which stays null until openWritableDB or
 * openReadableDB runs; a few methods open it themselves, while many only check it and log. Most
 * score, state and answer updates clear a sync flag in shared preferences after their write, and
 * insertGame first empties the game, level, quiz, role play and topic tables through
 * deleteAllGame.
 */
package com.beltevex.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.beltevex.application.config.enums.StateEnums;
import com.beltevex.application.errorhandling.ErrorException;
import com.beltevex.application.util.Logs;
import com.beltevex.application.util.SharedPrefsUtils;
import com.beltevex.application.util.Util;
import com.beltevex.badgesachievements.model.AchievementsModel;
import com.beltevex.badgesachievements.model.BadgesModel;
import com.beltevex.challenegquiz.model.ChallengeDataModel;
import com.beltevex.challenegquiz.model.ChallengeIntermediateDataModel;
import com.beltevex.challenegquiz.model.ChallengeKqsDataModel;
import com.beltevex.challenegquiz.model.ChallengeQuestionDataModel;
import com.beltevex.challenegquiz.model.ChallengeQuestionOptionDataModel;
import com.beltevex.flashquiz.model.FlashQuizDataModel;
import com.beltevex.flashquiz.model.FlashQuizKqsDataModel;
import com.beltevex.flashquiz.model.FlashQuizQuestionDataModel;
import com.beltevex.flashquiz.model.FlashQuizQuestionOptionDataModel;
import com.beltevex.game.GameDataModel;
import com.beltevex.game.service.ImageDownloadService;
import com.beltevex.knowledgequiz.model.KnowledgeQuizDataModel;
import com.beltevex.knowledgequiz.model.KqOptionDataModel;
import com.beltevex.knowledgequiz.model.KqQuestionDataModel;
import com.beltevex.landing.model.AvatarDataModel;
import com.beltevex.landing.model.LeaderBoardDataModel;
import com.beltevex.level.model.LevelDataModel;
import com.beltevex.roleplayquiz.controller.PercentileRank;
import com.beltevex.roleplayquiz.model.RolePlayDataModel;
import com.beltevex.roleplayquiz.model.RpOptionDataModel;
import com.beltevex.roleplayquiz.model.RpQuestionDataModel;
import com.beltevex.topics.model.SubTopicDataModel;
import com.beltevex.topics.model.TopicDataModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Classname  : SalesDbManager
 * Description: the class to manage BelteVex database
 *
 * Keeps quizzes, their questions and their options in the KNOWLEDGE_QUIZ, KQ_QUESTION and
 * KQ_OPTION tables, linked by KQS_ID and QUESTION_ID. Every method checks for a null database and
 * turns any exception into a printed stack trace, so nothing is thrown to callers.
 *
 * Every public method here catches its own exceptions and only prints a stack trace. Callers
 * cannot tell a failed read from an empty one, except that the list readers return null when no
 * database is set.
 *
 * Reads and writes game, level, knowledge quiz and question rows through a single SQLiteDatabase.
 * Every public method checks for a null database and logs instead of throwing. Failures are
 * reported through ErrorException and never reach the caller.
 *
 * This is a class that is responsible for saving and loading data to the Database.
 *
 * Local store for role plays, questions, games, levels, topics and user lists. Every write helper
 * clears the shared sync flag once its write completes, so the change is still marked unsynced.
 *
 * Reads and writes the app's SQLite tables through one shared database handle. Failures are logged
 * through ErrorException and swallowed, so callers get null, -1 or a silent skip rather than an
 * exception.
 *
 * Reads and writes the challenge quiz tables through the held database. Each method checks for a
 * null database and returns null or false instead of throwing. Exceptions end in a printed stack
 * trace and a normal return.
 *
 * [SalesDbManager] is a class that handle CRUD operations
 * This will help us to interact with database using java objects
 *
 * Manager class which handles all the database transactions and connections.
 *
 * Reads and writes achievements and flash quizzes through the SQLite handle held in database. No
 * method here lets an Exception out; each one is caught, wrapped in ErrorException, has its stack
 * trace printed, and is reported only by the return value (false, null or a partial list) or not
 * at all.
 *
 * Reads and updates the flash quiz tables as one nested tree: a quiz holds a KQS, a KQS holds
 * questions, and a question holds options. Failures are logged, never rethrown, so callers see
 * null, false or a partial list instead of an exception.
 */
public class SalesDbManager {
    //  APPLICATION CONTEXT
    private Context context;
    /**
     * Assigned by openWritableDB and openReadableDB from SalesDbHelper.getInstance, and used only
     * by closeDB, so closeDB needs one of the open methods to have run first.
     */
    private SalesDbHelper salesDbHelper;
    // SQLITE DATABASE
    /**
     * database is the instance of sales database with which the application interacts.
     * May be null; each method then logs and returns without touching any table.
     */
    private SQLiteDatabase database;
    /**
     * Built lazily by getInstance with the first context it is given; later getInstance calls
     * return the same object and ignore their context argument.
     */
    private static SalesDbManager instance;
    /**
     * Log tag shared by every Logs.printLog and Log.d call in this class.
     */
    private static final String TAG = SalesDbManager.class.getSimpleName();

    /**
     * This constructor creates an database instance which can access
     * to BelteVex database.
     *
     * @param context the application context
     */
    public SalesDbManager(Context context) {
        // The context is kept for the SalesDbHelper lookup, for each ErrorException, for the
        // shared preference sync flags and for starting the image download service.
        this.context = context;
    }

    /**
     * This method returns the singleton instance for SalesDbManager class.
     *
     * @param context the application context
     * @return SalesDbManager returns instance
     */
    public static SalesDbManager getInstance(Context context) {
        // Only the first call constructs an instance; the two public constructors can still make
        // other managers, each holding its own database field.
        if (null == instance)
            instance = new SalesDbManager(context);
        // The same object is returned for the whole process once built, so its database field is
        // shared by every caller of getInstance.
        return instance;
    }

    /**
     * Creates a manager without a context.
     */
    public SalesDbManager() {
    }

    /**
     * This method opens the database in writable mode.
     */
    public void openWritableDB() {
        // The helper is looked up again on every call rather than cached, and the handle it
        // returns replaces whatever database held before.
        salesDbHelper = SalesDbHelper.getInstance(context);
        // From here on, every method that checks database for null sees this writable handle until
        // another open call or closeDB runs.
        database = salesDbHelper.getWritableDatabase();
    }

    /**
     * This method opens the database in readable mode.
     */
    public void openReadableDB() {
        // Same lookup as openWritableDB; both assign the same field, so whichever open ran last
        // decides which handle the rest of the class uses.
        salesDbHelper = SalesDbHelper.getInstance(context);
        // Several readers, such as getGameByAvatarId and the flash quiz option readers, call this
        // on their own, so a reader can swap the handle between writes made by the caller.
        database = salesDbHelper.getReadableDatabase();
    }

    /**
     * This method closes the database.
     */
    public void closeDB() {
        // Closes the helper first, then the handle; the field still refers to the closed handle
        // afterwards rather than being reset to null, so the null checks elsewhere still pass.
        salesDbHelper.close();
        database.close();
    }

    /**
     * This method creates a list of Game objects based on the passed Cursor.
     *
     * @param cursor the Cursor
     * @return A list of Game objects.
     */
    public List<GameDataModel> getGameListFromCursor(Cursor cursor) {

        // Stays null for an empty cursor, so callers get null rather than an empty list; a list is
        // created only once moveToFirst finds a row.
        List<GameDataModel> gameList = null;
        try {
            // Each row becomes one GameDataModel with its five columns; unlike
            // getGameModelFromCursor, no level list is loaded here.
            if (cursor.moveToFirst()) {
                gameList = new ArrayList<>();

                do {
                    GameDataModel gameDataModel = new GameDataModel();
                    gameDataModel.setGameId(cursor.getInt(cursor.getColumnIndex("GAME_ID")));
                    gameDataModel.setPoints(cursor.getInt(cursor.getColumnIndex("POINTS")));
                    gameDataModel.setName(cursor.getString(cursor.getColumnIndex("NAME")));
                    gameDataModel.setAvatarId(cursor.getInt(cursor.getColumnIndex("AVATAR_ID")));
                    gameDataModel.setCurrentLevelId(cursor.getInt(cursor.getColumnIndex("CURRENT_LEVEL_ID")));
                    gameList.add(gameDataModel);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // The caught exception is dropped; a new ErrorException built from the context is
            // thrown and caught on the spot, so all that remains is a printed stack trace and the
            // list built so far is returned.
            try {
                throw new ErrorException(context);
            } catch (ErrorException errorExcep) {
                errorExcep.printStackTrace();

            }
        } finally {
            // The cursor is closed here on every path, so the caller must not read it after this
            // method returns.
            if (cursor != null) {
                cursor.close();
            }
        }
        return gameList;
    }

    /**
     * This method loads the game details of the specified avatar.
     *
     * @param avatarId the id of the avatar.
     * @return the game of the avatar
     */

    public GameDataModel getGameByAvatarId(int avatarId) {
        // Opens the handle in readable mode before the null check, so that check finds null only
        // if the helper hands back null; an exception from opening is outside the try and reaches
        // the caller.
        openReadableDB();
        GameDataModel gameDataModel = null;
        if (database == null) {
            Logs.printLog(TAG, "getGameByAvatar database is null");
        } else {
            Cursor cursor = null;
            try {
                // The id is concatenated into the selection text, not bound as an argument;
                // avatarId 7 gives the clause AVATAR_ID=7.
                String sSelection = "AVATAR_ID=" + avatarId;
                // A distinct query over the GAME columns; getGameModelFromCursor then builds the
                // game with all of its levels, quizzes and role plays and closes the cursor
                // itself.
                cursor = database.query(true, "GAME", DatabaseMetaData.Game.COLUMNS,
                        sSelection, null, null, null, null, null);

                gameDataModel = getGameModelFromCursor(cursor);
            } catch (Exception e) {
                try {
                    throw new ErrorException(context);
                } catch (ErrorException errorExcep) {
                    errorExcep.printStackTrace();
                }
            } finally {
                // getGameModelFromCursor has normally closed the cursor already; this close covers
                // a failure thrown before that call was reached.
                if (cursor != null)
                    cursor.close();
            }
            Logs.printLog(TAG, "getGameByAvtar database for avatar == " + avatarId + "    == game is loaded ");
            // This log line reads the first knowledge quiz of the first level, so it runs only
            // when the loaded game has a first level that holds at least one quiz.
            if (gameDataModel != null && gameDataModel.getLevelList() != null
                    && !gameDataModel.getLevelList().isEmpty()
                    && ((LevelDataModel) gameDataModel.getLevelList().get(0)).getKnowledgeQuizList() != null
                    && !((LevelDataModel) gameDataModel.getLevelList().get(0)).getKnowledgeQuizList().isEmpty()) {
                Log.d(TAG, "Get Game from avatar kqs max score"
                        + ((KnowledgeQuizDataModel) ((LevelDataModel) gameDataModel.getLevelList().get(0))
                        .getKnowledgeQuizList().get(0)).getMaxScore());
            }
        }
        // Null when the database is null, when no GAME row has this avatar, or when the query
        // failed.
        return gameDataModel;
    }

    /**
     * This method creates a Game object based on the passed Cursor.
     *
     * @param cursor the Cursor
     * @return A Game object.
     */

    public GameDataModel getGameModelFromCursor(Cursor cursor) {

        // With several matching rows each loop pass builds a fresh model, so the last row wins; an
        // empty cursor leaves the result null.
        GameDataModel gameDataModel = null;
        try {
            if (cursor.moveToFirst()) {

                do {
                    gameDataModel = new GameDataModel();
                    // The id is kept in a local because getLevelList below needs it to fetch this
                    // game's levels.
                    int gameID = cursor.getInt(cursor.getColumnIndex("GAME_ID"));
                    gameDataModel.setGameId(gameID);
                    gameDataModel.setPoints(cursor.getInt(cursor.getColumnIndex("POINTS")));
                    gameDataModel.setName(cursor.getString(cursor.getColumnIndex("NAME")));
                    gameDataModel.setAvatarId(cursor.getInt(cursor.getColumnIndex("AVATAR_ID")));
                    gameDataModel.setCurrentLevelId(cursor.getInt(cursor.getColumnIndex("CURRENT_LEVEL_ID")));
                    // getLevelList loads up to five levels and each level's quizzes and role
                    // plays, so building one game reads every child table; it may also unlock
                    // levels in the database as it goes, and it returns null when database is
                    // null.
                    gameDataModel.setLevelList(getLevelList(gameID));

                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            try {
                throw new ErrorException(context);
            } catch (ErrorException errorExcep) {
                errorExcep.printStackTrace();

            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Null for an empty cursor, otherwise the last row's game with its level tree.
        return gameDataModel;
    }

    /**
     * This method loads the game details of the specified game id.
     *
     * @param gameId the id of the game.
     * @return the game with that id
     */

    public GameDataModel getGameByGameId(int gameId) {
        // Unlike getGameByAvatarId this does not open the database, so one of the open methods
        // must have run first or it only logs and returns null.
        GameDataModel gameDataModel = null;

        if (database == null) {
            Logs.printLog(TAG, "getGameById database is null");
        } else {
            Cursor cursor = null;
            try {
                // For gameId 12 the clause is GAME_ID=12.
                String sSelection = "GAME_ID=" + gameId;
                cursor = database.query(true, "GAME", DatabaseMetaData.Game.COLUMNS,
                        sSelection, null, null, null, null, null);

                // Same mapping as getGameByAvatarId, so the result carries the full level tree.
                gameDataModel = getGameModelFromCursor(cursor);
            } catch (Exception e) {
                try {
                    throw new ErrorException(context);
                } catch (ErrorException errorExcep) {
                    errorExcep.printStackTrace();
                }
            } finally {
                if (cursor != null)
                    cursor.close();
            }
        }
        return gameDataModel;
    }

    /**
     * This method loads the AvatarId linked to the specified game id.
     *
     * @param gameId the id of the game.
     * @return the the id of the avatar
     */

    public int getAvatarIdFromGame(int gameId) {
        // Zero is the default and is also what a missing game, a null database or a caught failure
        // returns, so none of these can be told apart from an avatar id of 0.
        int avatarId = 0;
        Cursor cursor = null;
        try {
            if (database != null) {
                String sSelection = "GAME_ID=" + gameId;
                // Only AVATAR_ID is selected; getAvatarIdForGameFromCursor reads it and closes the
                // cursor.
                cursor = database.query(true, "GAME", new String[]{"AVATAR_ID"},
                        sSelection, null, null, null, null, null);

                // The cursor is closed inside the helper and again in the finally block below.
                avatarId = getAvatarIdForGameFromCursor(cursor);
            } else {
                Logs.printLog(TAG, "getAvatarIdFromGame database is null");
            }
        } catch (Exception e) {
            try {
                throw new ErrorException(context);
            } catch (ErrorException errorExcep) {
                errorExcep.printStackTrace();
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return avatarId;
    }

    /**
     * This method reads the avatar id from the passed Cursor.
     *
     * @param cursor the Cursor
     * @return the avatar id of the last row, or 0.
     */


    public int getAvatarIdForGameFromCursor(Cursor cursor) {

        // Each row overwrites the value, so rows for avatars 3 and then 5 give 5; an empty cursor
        // returns 0.
        int avatarId = 0;
        try {
            if (cursor.moveToFirst()) {

                do {
                    avatarId = cursor.getInt(cursor.getColumnIndex("AVATAR_ID"));

                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            try {
                throw new ErrorException(context);
            } catch (ErrorException errorExcep) {
                errorExcep.printStackTrace();

            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return avatarId;
    }

    /**
     * This method inserts a list of avatars into database.
     *
     * @param avatarList the list of Avatar objects with all attributes.
     * @return returns insertion status.
     */
    public long insertAvatarList(List<AvatarDataModel> avatarList) {

        // Holds the row id from the latest insert, not a running total: after three inserts it is
        // the third row's id, or -1 if that insert failed, since SQLiteDatabase.insert returns -1
        // on failure.
        long count = 0;

        // Opens the handle itself in writable mode, so no earlier open call is needed.
        openWritableDB();
        try {
            if (database != null) {

                // A null avatarList throws here and lands in the catch, returning 0.
                for (AvatarDataModel avatarDataModel : avatarList) {
                    ContentValues values = new ContentValues();
                    values.put("AVATAR_ID", avatarDataModel.getAvatarId());
                    values.put("CODE", avatarDataModel.getCode());
                    values.put("DESCRIPTION", avatarDataModel.getDescription());
                    values.put("NAME", avatarDataModel.getName());
                    // Debug log of the skill set id before it is stored.
                    Logs.printLog(TAG, "skillset_id insertAvatarList" + avatarDataModel.getSkillSetId());
                    values.put("SKILL_SET_ID", avatarDataModel.getSkillSetId());
                    values.put("REQUIRED_PROFICIENCY", avatarDataModel.getRequiredProficiency());
                    values.put("STATE", avatarDataModel.getState());
                    // Each avatar is inserted on its own with no transaction, so a failure partway
                    // leaves the earlier rows in place and returns the last id reached.
                    count = database.insert("AVATAR", null, values);
                    Logs.printLog(TAG, "insertAvatarList database count :" + count);
                }


            } else {
                Logs.printLog(TAG, "insertAvatarList database is null");
            }
        } catch (Exception e) {
            try {
                throw new ErrorException(context);
            } catch (ErrorException errorExcep) {
                errorExcep.printStackTrace();
            }
        }
        return count;
    }

    /**
     * This method loads the list of avatar Ids.
     *
     * @return the list of avatars
     */
    public List<AvatarDataModel> getAvatarList() {
        // Null only if a failure happens before the cursor reader returns; otherwise a list, empty
        // when the table has no rows.
        List<AvatarDataModel> avatarList = null;
        Cursor cursor = null;
        try {
            // With no handle set, this opens one in writable mode and carries on, instead of
            // returning early as most readers do.
            if (database == null) {
                Logs.printLog(TAG, "getAvatarList database is null");
                openWritableDB();
            }

            // Reads every AVATAR row with no selection; distinct is true, so identical rows
            // collapse into one.
            cursor = database.query(true,
                    "AVATAR",
                    DatabaseMetaData.Avatar.COLUMNS,
                    null, null, null, null, null, null);


            avatarList = getAvatarListFromCursor(cursor);
        } catch (Exception e) {
            try {
                throw new ErrorException(context);
            } catch (ErrorException errorExcep) {
                errorExcep.printStackTrace();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return avatarList;
    }

    /**
     * This method creates the list of Avatar objects based on the passed Cursor.
     *
     * @param cursor the Cursor
     * @return A list of avatar objects.
     */


    public List<AvatarDataModel> getAvatarListFromCursor(Cursor cursor) {

        // Starts as an empty list, so an empty table gives an empty list rather than null, and a
        // failure partway returns the avatars mapped so far.
        List<AvatarDataModel> avatarList = new ArrayList<>();
        try {
            if (cursor.moveToFirst()) {

                do {
                    AvatarDataModel avatarDataModel = new AvatarDataModel();
                    // Every column written by insertAvatarList is read back here, each by name
                    // through getColumnIndex.
                    avatarDataModel.setAvatarId(cursor.getInt(cursor.getColumnIndex("AVATAR_ID")));
                    avatarDataModel.setCode(cursor.getInt(cursor.getColumnIndex("CODE")));
                    avatarDataModel.setDescription(cursor.getString(cursor.getColumnIndex("DESCRIPTION")));
                    avatarDataModel.setName(cursor.getString(cursor.getColumnIndex("NAME")));
                    avatarDataModel.setSkillSetId(cursor.getInt(cursor.getColumnIndex("SKILL_SET_ID")));
                    avatarDataModel.setState(cursor.getInt(cursor.getColumnIndex("STATE")));
                    avatarDataModel.setRequiredProficiency(cursor.getInt(cursor.getColumnIndex("REQUIRED_PROFICIENCY")));

                    avatarList.add(avatarDataModel);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            try {
                throw new ErrorException(context);
            } catch (ErrorException errorExcep) {
                errorExcep.printStackTrace();

            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return avatarList;
    }

    /**
     * This method inserts a list of leader board into database.
     *
     * @param leaderBoardList the list of leader board objects with all attributes.
     */
    public void insertLeaderBoardList(List<LeaderBoardDataModel> leaderBoardList) {
        // Opens the handle itself; rows are appended, and nothing here removes existing
        // LEADER_BOARD rows first.
        openWritableDB();
        try {
            if (database != null) {
                // A null list throws here and ends in the catch with nothing inserted.
                for (LeaderBoardDataModel leaderBoardDataModel : leaderBoardList) {
                    ContentValues values = new ContentValues();
                    values.put("AVATAR_ID", leaderBoardDataModel.getAvtarId());
                    values.put("ID", leaderBoardDataModel.getId());
                    values.put("LEVEL_NAME", leaderBoardDataModel.getLevelName());
                    values.put("LEVEL_NUMBER", leaderBoardDataModel.getLevelNumber());
                    values.put("RANK", leaderBoardDataModel.getRank());
                    values.put("POINTS", leaderBoardDataModel.getPoints());
                    values.put("MAX_POINTS", leaderBoardDataModel.getMaxPoints());

                    // The insert result is ignored, so a rejected row is skipped silently and the
                    // loop moves on.
                    database.insert("LEADER_BOARD", null, values);
                }
            } else {
                Logs.printLog(TAG, "insertLeaderBoardList database is null");
            }
        } catch (Exception e) {
            try {
                throw new ErrorException(context);
            } catch (ErrorException errorExcep) {
                errorExcep.printStackTrace();
            }
        }
    }


    /**
     * Returns null only when database is null; a failed query returns the empty list created here,
     * and an empty table also gives an empty list.
     */
    public List<LeaderBoardDataModel> getAllLeaderBoards() {
        Cursor cursor = null;
        List<LeaderBoardDataModel> leaderBoardDataModels = new ArrayList<>();
        try {
            if (database != null) {
                // Every column of every LEADER_BOARD row, with no selection or ordering, distinct
                // rows only.
                cursor = database.query(true, "LEADER_BOARD", DatabaseMetaData.LeaderBoard.COLUMNS,
                        null,
                        null,
                        null,
                        null, null, null);
                // The helper closes the cursor; the finally block closes it again.
                leaderBoardDataModels = getLeaderBoardListCursor(cursor);
            } else {
                return null;
            }
        } catch (Exception e) {
            // Here the ErrorException is only constructed and printed, not thrown; the effect
            // matches the throw-and-catch form used in other methods.
            ErrorException errorException = new ErrorException(context);
            errorException.printStackTrace();
        } finally {
            if (cursor == null) {
            } else {
                cursor.close();
            }
        }
        return leaderBoardDataModels;
    }

    private List<LeaderBoardDataModel> getLeaderBoardListCursor(Cursor cursor) {
        // Empty for an empty cursor; a failure partway returns the rows mapped so far.
        List<LeaderBoardDataModel> leaderBoardDataModels = new ArrayList<>();
        try {
            if (cursor.moveToFirst()) {
                do {
                    LeaderBoardDataModel dataModel = new LeaderBoardDataModel();
                    dataModel.setAvtarId(cursor.getInt(cursor.getColumnIndex("AVATAR_ID")));
                    dataModel.setId(cursor.getInt(cursor.getColumnIndex("ID")));
                    dataModel.setLevelName(cursor.getString(cursor.getColumnIndex("LEVEL_NAME")));
                    dataModel.setLevelNumber(cursor.getInt(cursor.getColumnIndex("LEVEL_NUMBER")));
                    dataModel.setPoints(cursor.getInt(cursor.getColumnIndex("POINTS")));
                    dataModel.setMaxPoints(cursor.getInt(cursor.getColumnIndex("MAX_POINTS")));
                    dataModel.setRank(cursor.getInt(cursor.getColumnIndex("RANK")));
                    leaderBoardDataModels.add(dataModel);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            ErrorException errorException = new ErrorException(context);
            errorException.printStackTrace();
        } finally {
            if (cursor == null) {
            } else {
                cursor.close();
            }
        }
        return leaderBoardDataModels;
    }

    /**
     * Null when database is null, when no row has this avatar, or when the query throws.
     */
    public LeaderBoardDataModel getLeaderBoardByAvatarId(int id) {
        Cursor cursor = null;
        LeaderBoardDataModel leaderBoardDataModel = null;
        try {
            if (database != null) {
                // The clause is built with a StringBuilder; id 12 gives AVATAR_ID=12.
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("AVATAR_ID");
                stringBuilder.append("=");
                stringBuilder.append(id);
                String whereClause = stringBuilder.toString();
                cursor = database.query(true, "LEADER_BOARD", DatabaseMetaData.LeaderBoard.COLUMNS,
                        whereClause,
                        null,
                        null,
                        null, null,
                        null);
                leaderBoardDataModel = getLeaderBoardByAvatarIdFromCursor(cursor);
            } else {
                leaderBoardDataModel = null;
            }
        } catch (Exception e) {
            ErrorException errorException = new ErrorException(context);
            errorException.printStackTrace();
        } finally {
            if (cursor == null) {
            } else {
                cursor.close();
            }
        }
        return leaderBoardDataModel;
    }

    /**
     * Keeps only the last matching row; an empty cursor sets null explicitly, the same as the
     * starting value.
     */
    private LeaderBoardDataModel getLeaderBoardByAvatarIdFromCursor(Cursor cursor) {
        LeaderBoardDataModel leaderBoardDataModel = null;
        try {
            if (cursor.moveToFirst()) {
                do {
                    leaderBoardDataModel = new LeaderBoardDataModel();
                    leaderBoardDataModel.setAvtarId(cursor.getInt(cursor.getColumnIndex("AVATAR_ID")));
                    leaderBoardDataModel.setId(cursor.getInt(cursor.getColumnIndex("ID")));
                    leaderBoardDataModel.setLevelName(cursor.getString(cursor.getColumnIndex("LEVEL_NAME")));
                    leaderBoardDataModel.setLevelNumber(cursor.getInt(cursor.getColumnIndex("LEVEL_NUMBER")));
                    leaderBoardDataModel.setPoints(cursor.getInt(cursor.getColumnIndex("POINTS")));
                    leaderBoardDataModel.setRank(cursor.getInt(cursor.getColumnIndex("RANK")));
                    leaderBoardDataModel.setMaxPoints(cursor.getInt(cursor.getColumnIndex("MAX_POINTS")));
                } while (cursor.moveToNext());
            } else {
                leaderBoardDataModel = null;
            }
        } catch (Exception e) {
            ErrorException errorException = new ErrorException(context);
            errorException.printStackTrace();
        } finally {
            if (cursor == null) {
            } else {
                cursor.close();
            }
        }
        return leaderBoardDataModel;
    }

    /**
     * Does not open the database and relies on the caller's handle; insertGame gets one through
     * deleteAllGame's openWritableDB.
     */
    public void insertLevelList(List<LevelDataModel> levelDataModels, int gameId) {
        try {
            if (database != null) {
                Logs.printLog(TAG, "insertLevelList started");
                for (LevelDataModel levelDataModel : levelDataModels) {
                    ContentValues values = new ContentValues();
                    // Every level row takes the gameId argument, not a game id from the level
                    // model.
                    values.put("GAME_ID", gameId);
                    values.put("KQS_ID", levelDataModel.getKqsId());
                    values.put("LEVEL_ID", levelDataModel.getLevelId());
                    values.put("LEVEL_NUMBER", levelDataModel.getLevelNumber());
                    values.put("NAME", levelDataModel.getName());
                    values.put("SCORE", levelDataModel.getCurrentScore());
                    // The stored STATE is what Util.checkStatus returns for the LEVEL kind and the
                    // model's state, not the raw model value.
                    values.put("STATE", Util.checkStatus("LEVEL", levelDataModel.getLevelState()));
                    values.put("UNLOCK_SCORE", levelDataModel.getUnlockScore());
                    values.put("RPS_UNLOCK_PERCENTAGE", levelDataModel.getRpsUnlockPercentage());
                    // The level row goes in first, then its children; each child helper catches
                    // its own failures, so a failed quiz or role play insert does not stop the
                    // next level.
                    database.insert("LEVEL", null, values);
                    // A null list and an empty list both fall into empty branches; only a
                    // non-empty list reaches insertKnowledgeQuizList with this level's id.
                    if (levelDataModel.getKnowledgeQuizList() == null) {
                    } else if (levelDataModel.getKnowledgeQuizList().size() <= 0) {
                    } else {
                        insertKnowledgeQuizList(levelDataModel.getKnowledgeQuizList(), levelDataModel.getLevelId());
                    }
                    // Role plays follow the same null, empty and non-empty split as the quizzes
                    // above.
                    if (levelDataModel.getRolePlayList() == null) {
                    } else if (levelDataModel.getRolePlayList().size() <= 0) {
                    } else {
                        insertRolePlayList(levelDataModel.getRolePlayList(), levelDataModel.getLevelId());
                    }
                }
            } else {
                Logs.printLog(TAG, "insertLevelList database is null");
            }
        } catch (Exception e) {
            ErrorException errorException = new ErrorException(context);
            errorException.printStackTrace();
        } finally {
        }
    }


    /**
     * Returns null when database is null, otherwise a list; the list is empty when no level
     * matches or the query fails.
     */
    public List<LevelDataModel> getLevelList(int gameId) {
        Cursor cursor = null;
        List<LevelDataModel> levelDataModelList = new ArrayList<>();
        try {
            if (database != null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("GAME_ID");
                stringBuilder.append("=");
                stringBuilder.append(gameId);
                String whereClause = stringBuilder.toString();
                // The last argument is the LIMIT, so at most five levels come back; no ORDER BY is
                // passed, so which five depends on the order SQLite returns them.
                cursor = database.query(true, "LEVEL", DatabaseMetaData.Level.COLUMNS, whereClause, null, null, null,
                        null,
                        String.valueOf(5));
                // Each mapped level already carries its quizzes and role plays.
                levelDataModelList = getLevelListFromCursor(cursor);
                if (levelDataModelList == null) {
                } else if (levelDataModelList.size() <= 0) {
                } else {
                    // Walks the levels in cursor order; checkLevelLockState compares each level
                    // with the one before it, so index 0 is never changed. With scores 120 and 40
                    // and unlock scores 100 and 100, level 1 is unlocked because 120 is at least
                    // 100.
                    int index = 0;
                    while (index < levelDataModelList.size()) {
                        // The same list object comes back, changed in place, so reassigning it
                        // keeps the loop on that list.
                        levelDataModelList = checkLevelLockState(levelDataModelList, levelDataModelList.get(index), index);
                        index++;
                    }
                }
            } else {
                Logs.printLog(TAG, "getLevelList database is null");
                return null;
            }
        } catch (Exception e) {
            ErrorException errorException = new ErrorException(context);
            errorException.printStackTrace();
        } finally {
            if (cursor == null) {
            } else {
                cursor.close();
            }
        }
        return levelDataModelList;
    }

    // Unlocks a locked level once the previous level's current score has reached its unlock score.
    public List<LevelDataModel> checkLevelLockState(List<LevelDataModel> levelDataModelList, LevelDataModel levelDataModel, int index) {
        // isLocked feeds only the log line below; the returned list is the one passed in.
        boolean isLocked = true;
        // Null or empty lists, a null level and index 0 all fall through unchanged, since there is
        // no previous level to compare.
        if (levelDataModelList == null) {
        } else if (levelDataModelList.size() <= 0) {
        } else if (levelDataModel == null) {
        } else if (index <= 0) {
        } else {
            // Both values come from the previous level: a previous score of 80 against an unlock
            // score of 100 leaves this level as it is, while 100 against 100 unlocks it, since
            // only currentPoints < unlockScore keeps it locked.
            int unlockScore = levelDataModelList.get(index - 1).getUnlockScore();
            int currentPoints = levelDataModelList.get(index - 1).getCurrentScore();
            Logs.printLog(TAG, "unlockScore == " + unlockScore);
            Logs.printLog(TAG, "currentScore == " + currentPoints);
            if (currentPoints < unlockScore) {
            } else {
                isLocked = false;
                // Only a level stored as LOCKED is rewritten: updateLevelState changes the LEVEL
                // row and clears the sync flag, then the model is set to match, so reading levels
                // can write to the database.
                if (levelDataModel.getLevelState() != StateEnums.getValue(StateEnums.LOCKED)) {
                } else {
                    updateLevelState(levelDataModel.getLevelId(), StateEnums.getValue(StateEnums.UNLOCKED));
                    levelDataModelList.get(index).setLevelState(StateEnums.getValue(StateEnums.UNLOCKED));
                }
            }
        }
        // Logged for every index, including those that skipped the comparison.
        Logs.printLog(TAG, "index == " + index + "  == is locked ==  " + isLocked);
        return levelDataModelList;
    }

    public List<LevelDataModel> getLevelListFromCursor(Cursor cursor) {
        // Starts empty, so no rows or an early failure give an empty list rather than null.
        List<LevelDataModel> levelDataModelList = new ArrayList<>();
        try {
            if (cursor.moveToFirst()) {
                do {
                    LevelDataModel dataModel = new LevelDataModel();
                    // The id is kept in a local because the quiz and role play lookups below need
                    // it.
                    int levelId = cursor.getInt(cursor.getColumnIndex("LEVEL_ID"));
                    dataModel.setLevelId(levelId);
                    dataModel.setGameId(cursor.getInt(cursor.getColumnIndex("GAME_ID")));
                    dataModel.setName(cursor.getString(cursor.getColumnIndex("NAME")));
                    dataModel.setKqsId(cursor.getInt(cursor.getColumnIndex("KQS_ID")));
                    dataModel.setCurrentScore(cursor.getInt(cursor.getColumnIndex("SCORE")));
                    dataModel.setLevelNumber(cursor.getInt(cursor.getColumnIndex("LEVEL_NUMBER")));
                    dataModel.setLevelState(cursor.getInt(cursor.getColumnIndex("STATE")));
                    dataModel.setUnlockScore(cursor.getInt(cursor.getColumnIndex("UNLOCK_SCORE")));
                    dataModel.setRpsUnlockPercentage(cursor.getInt(cursor.getColumnIndex("RPS_UNLOCK_PERCENTAGE")));
                    // getKnowledgeQuizList returns null, not an empty list, when the level has no
                    // quizzes, so this list may be null on the model.
                    dataModel.setKnowledgeQuizList(getKnowledgeQuizList(levelId));
                    // getRolePlayList gives an empty list when there are no role plays, null only
                    // when database is null.
                    dataModel.setRolePlayList(getRolePlayList(levelId));
                    levelDataModelList.add(dataModel);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            ErrorException errorException = new ErrorException(context);
            errorException.printStackTrace();
        } finally {
            if (cursor == null) {
            } else {
                cursor.close();
            }
        }
        return levelDataModelList;
    }

	/**
	 * No open call here; it uses the handle the caller already holds.
	 */
	public void insertKnowledgeQuizList(List<KnowledgeQuizDataModel> knowledgeQuizs, int levelId) {
		try {
			if (database != null) {
				Logs.printLog(TAG, "insertKnowledgeQuizList started");
				for (KnowledgeQuizDataModel knowledgeQuizDataModel : knowledgeQuizs) {
					ContentValues values = new ContentValues();
					// KQS_ID comes from the model and is the key that insertKqQuestionList stores
					// on each question row.
					values.put("KQS_ID", knowledgeQuizDataModel.getKqsId());
					values.put("NAME", knowledgeQuizDataModel.getName());
					Log.d(TAG, "Insert before kqs " + knowledgeQuizDataModel.getKqsId() + " max score " + knowledgeQuizDataModel.getMaxScore());
					values.put("SCORE", knowledgeQuizDataModel.getScore());
					values.put("MAX_SCORE", knowledgeQuizDataModel.getMaxScore());
					Log.d(TAG, "Insert after kqs " + knowledgeQuizDataModel.getKqsId() + " max score " + knowledgeQuizDataModel.getMaxScore());
					values.put("LEVEL_ID", levelId);
					// IS_UNLOCKED is stored as an int through Util.convertBoolToInt and read back
					// with Util.convertIntToBool.
					values.put("IS_UNLOCKED", Util.convertBoolToInt(knowledgeQuizDataModel.isUnlocked()));
					// STATE is passed through Util.checkStatus with the KQS kind before storing.
					values.put("STATE", Util.checkStatus("KQS", knowledgeQuizDataModel.getState()));
					database.insert("KNOWLEDGE_QUIZ", null, values);
					// A null question list is skipped; a non-empty one is inserted under this
					// quiz's KQS_ID, and an empty one falls through both branches.
					if (knowledgeQuizDataModel.getKqQuestionList()==null) {
					} else if(knowledgeQuizDataModel.getKqQuestionList().size() >0){
						insertKqQuestionList(knowledgeQuizDataModel.getKqQuestionList(), knowledgeQuizDataModel.getKqsId());
					}
				}
			} else {
				Logs.printLog(TAG, "insertKnowledgeQuizList database is null");
				return;
			}
		} catch (Exception exception) {
			// Thrown and caught on the spot, leaving only a printed trace; quizzes inserted before
			// the failure stay in the table.
			try {
				ErrorException errorException = new ErrorException(context);
				throw errorException;
			} catch (ErrorException errorException) {
				errorException.printStackTrace();
			}
		}
	}


	/**
	 * Null in three cases: database null, no matching row, or the cursor reader's own empty case;
	 * a failed query leaves the empty list created here.
	 */
	public List<KnowledgeQuizDataModel> getKnowledgeQuizList(int levelId){
		List<KnowledgeQuizDataModel> knowledgeQuizDataModelList = new ArrayList<>();
		Cursor cursor = null;
		try{
			if(database!=null) {
				String selection = "LEVEL_ID=" + levelId;
				cursor = database.query(true, "KNOWLEDGE_QUIZ", DatabaseMetaData.KnowledgeQuiz.COLUMNS, selection, null, null, null, null, null);
				// Counting first lets an empty result become null before any row is mapped.
				if (cursor.getCount() > 0) {
					knowledgeQuizDataModelList = getKnowledgeQuizListFromCursor(cursor);
				} else {
                    knowledgeQuizDataModelList = null;
				}
            } else {
                Logs.printLog(TAG, "getKnowledgeQuizList database is null");
                knowledgeQuizDataModelList = null;
			}
        } catch (Exception exception) {
            try {
                ErrorException errorException = new ErrorException(context);
                throw errorException;
            } catch (ErrorException errorException) {
                errorException.printStackTrace();
            }
		} finally {
            if(cursor==null) {
            } else {
                cursor.close();
            }
        }
		return knowledgeQuizDataModelList;
	}

	/**
	 * Each quiz row pulls its questions through getKqQuestionList, which pulls options per
	 * question, so the tree is built depth first with one query per quiz and per question.
	 */
	public List<KnowledgeQuizDataModel> getKnowledgeQuizListFromCursor(Cursor cursor){
		List<KnowledgeQuizDataModel> knowledgeQuizs = new ArrayList<>();
		try{
			if (cursor.moveToFirst()) {
				do {
					KnowledgeQuizDataModel lesson = new KnowledgeQuizDataModel();
					// The id is kept in a local for the question lookup at the end of the row.
					int kqsId = cursor.getInt(cursor.getColumnIndex("KQS_ID"));
					lesson.setKqsId(kqsId);
					lesson.setState(cursor.getInt(cursor.getColumnIndex("STATE")));
					lesson.setName(cursor.getString(cursor.getColumnIndex("NAME")));
					lesson.setLevelId(cursor.getInt(cursor.getColumnIndex("LEVEL_ID")));
					lesson.setScore(cursor.getInt(cursor.getColumnIndex("SCORE")));
					lesson.setMaxScore(cursor.getInt(cursor.getColumnIndex("MAX_SCORE")));
					lesson.setUnlocked(Util.convertIntToBool(cursor.getInt(cursor.getColumnIndex("IS_UNLOCKED"))));
					// getKqQuestionList may give null only when database is null, so here it is
					// normally a list, possibly empty.
					lesson.setKqQuestionList(getKqQuestionList(kqsId));
					knowledgeQuizs.add(lesson);
				} while (cursor.moveToNext());
            } else {
                // an empty cursor yields null rather than an empty list
                knowledgeQuizs = null;
            }
        } catch (Exception exception) {
            try {
                ErrorException errorException = new ErrorException(context);
                throw errorException;
            } catch (ErrorException errorException) {
                errorException.printStackTrace();
            }
		} finally {
            if(cursor==null) {
            } else {
                cursor.close();
            }
        }
		// Null for an empty cursor, otherwise the quizzes mapped before any failure.
		return knowledgeQuizs;
	}

	/**
	 * Each question row is keyed to the kqsId argument, and each question's options are keyed to
	 * its QUESTION_ID.
	 */
	public void insertKqQuestionList(List<KqQuestionDataModel> kqQuestions, int kqsId){
		try {
			if (database != null) {
				Logs.printLog(TAG, "insertKqQuestionList started");
				for (KqQuestionDataModel kqQuestionDataModel : kqQuestions) {
					ContentValues values = new ContentValues();
					values.put("KQS_ID", kqsId);
					values.put("Q_POINTS", kqQuestionDataModel.getqPoints());
					values.put("QUESTION_ID", kqQuestionDataModel.getQuestionId());
					// STATE goes through Util.checkStatus with the QUESTION kind.
					values.put("QUESTION_STATE", Util.checkStatus("QUESTION", kqQuestionDataModel.getQuestionState()));
					values.put("QUESTION_TEXT", kqQuestionDataModel.getQuestionText());
					values.put("KNOWLEDGE_NUGGET_URL", kqQuestionDataModel.getKnowledgeNuggetUrl());
					values.put("IMAGE_URL", kqQuestionDataModel.getImageUrl());
					// IMAGE_LOCAL_PATH is a file name built only from the question id, so question
					// 42 gives KQS_QUESTION_42.png; it is stored whether or not the question has
					// an image URL.
					values.put("IMAGE_LOCAL_PATH", getImageLocalName(kqQuestionDataModel.getQuestionId()));
					// The download service is started before the row is inserted and runs apart
					// from this call; it gets the URL and question id, and nothing here waits for
					// it or checks its result.
					downloadImagesForQuiz(kqQuestionDataModel.getImageUrl(), kqQuestionDataModel.getQuestionId());
					// ANSWERED_OPTION_ID is not written here; updateKqQuestionAnsweredOptionId
					// sets it later.
					database.insert("KQ_QUESTION", null, values);
					// Options are inserted only for a non-empty list; null and empty lists add
					// nothing.
					if (kqQuestionDataModel.getKqOptionList()==null) {
					} else if(kqQuestionDataModel.getKqOptionList().size() >0){
						insertKqOptionList(kqQuestionDataModel.getKqOptionList(), kqQuestionDataModel.getQuestionId());
					}
				}
			} else {
				Logs.printLog(TAG, "insertKqQuestionList database is null");
				return;
			}
		} catch (Exception exception) {
			try {
				ErrorException errorException = new ErrorException(context);
				throw errorException;
			} catch (ErrorException errorException) {
				errorException.printStackTrace();
			}
		}
	}

	/**
	 * Null when database is null or when the query throws before assignment; otherwise the cursor
	 * reader's list, empty when no question matches.
	 */
	public List<KqQuestionDataModel> getKqQuestionList(int kqsId) {
		List<KqQuestionDataModel> kqQuestionList = null;
		Cursor cursor = null;
		try {
			if (database != null) {
				// kqsId 3 gives KQS_ID=3.
				String selection = "KQS_ID=" + kqsId;
				cursor = database.query(true, "KQ_QUESTION", DatabaseMetaData.KqQuestion.COLUMNS, selection, null, null, null, null, null);
				kqQuestionList = getKqQuestionListFromCursor(cursor);
			} else {
				Logs.printLog(TAG, "getKqQuestionList database is null");
			}
        } catch (Exception exception) {
            try {
                ErrorException errorException = new ErrorException(context);
                throw errorException;
            } catch (ErrorException errorException) {
                errorException.printStackTrace();
            }
		} finally {
            if(cursor==null) {
            } else {
                cursor.close();
            }
        }
		return kqQuestionList;
	}

	/**
	 * Starts empty, so a quiz with no questions yields an empty list, and a failure partway
	 * returns the questions mapped so far.
	 */
	public List<KqQuestionDataModel> getKqQuestionListFromCursor(Cursor cursor) {
		List<KqQuestionDataModel> kqQuestions = new ArrayList<>();
		try {
			if (cursor.moveToFirst()) {
				do {
					KqQuestionDataModel kqQuestionDataModel = new KqQuestionDataModel();
					// The id is kept in a local for the option lookup at the end of the row.
					int questionId = cursor.getInt(cursor.getColumnIndex("QUESTION_ID"));
					kqQuestionDataModel.setQuestionId(questionId);
					kqQuestionDataModel.setKqsId(cursor.getInt(cursor.getColumnIndex("KQS_ID")));
					kqQuestionDataModel.setqPoints(cursor.getInt(cursor.getColumnIndex("Q_POINTS")));
					kqQuestionDataModel.setQuestionState(cursor.getInt(cursor.getColumnIndex("QUESTION_STATE")));
					kqQuestionDataModel.setKnowledgeNuggetUrl(cursor.getString(cursor.getColumnIndex("KNOWLEDGE_NUGGET_URL")));
					kqQuestionDataModel.setLocalImagePath(cursor.getString(cursor.getColumnIndex("IMAGE_LOCAL_PATH")));
					kqQuestionDataModel.setImageUrl(cursor.getString(cursor.getColumnIndex("IMAGE_URL")));
					kqQuestionDataModel.setQuestionText(cursor.getString(cursor.getColumnIndex("QUESTION_TEXT")));
					// Read as an int, so a question never answered shows whatever the column holds
					// by default.
					kqQuestionDataModel.setAnsweredOptionId(cursor.getInt(cursor.getColumnIndex("ANSWERED_OPTION_ID")));
					// getKqOptionList gives the options of this question id, an empty list when
					// there are none.
					kqQuestionDataModel.setKqOptionList(getKqOptionList(questionId));
					kqQuestions.add(kqQuestionDataModel);
				} while (cursor.moveToNext());
			}
        } catch (Exception exception) {
            try {
                ErrorException errorException = new ErrorException(context);
                throw errorException;
            } catch (ErrorException errorException) {
                errorException.printStackTrace();
            }
		} finally {
            if(cursor==null) {
            } else {
                cursor.close();
            }
        }
		return kqQuestions;
	}

	/**
	 * Every option row is keyed to the questionId argument; IS_CORRECT is stored as an int through
	 * Util.convertBoolToInt.
	 */
	public void insertKqOptionList(List<KqOptionDataModel> kqOptions, int questionId) {
		try {
			if (database != null) {
				Logs.printLog(TAG, "insertKqOptionList started");
				for (KqOptionDataModel kqOptionDataModel : kqOptions) {
					ContentValues values = new ContentValues();
					values.put("QUESTION_ID", questionId);
					values.put("OPTION_TEXT", kqOptionDataModel.getOptionText());
					values.put("OPTION_ID", kqOptionDataModel.getOptionId());
					values.put("IS_CORRECT", Util.convertBoolToInt(kqOptionDataModel.isCorrect()));
					// The insert result is ignored, so a rejected option does not stop the loop.
					database.insert("KQ_OPTION", null, values);
				}
			} else {
				Logs.printLog(TAG, "insertKqOptionList database is null");
				return;
			}
		} catch (Exception exception) {
			try {
				ErrorException errorException = new ErrorException(context);
				throw errorException;
			} catch (ErrorException errorException) {
				errorException.printStackTrace();
			}
		}
	}

	/**
	 * Null when database is null or the query throws; otherwise the cursor reader's list, empty
	 * when the question has no options.
	 */
	public List<KqOptionDataModel> getKqOptionList(int questionId) {
		List<KqOptionDataModel> kqOptionDataModelList = null;
		Cursor cursor = null;
		try {
			if (database != null) {
				// questionId 17 gives QUESTION_ID=17.
				String selection = "QUESTION_ID=" + questionId;
				cursor = database.query(true, "KQ_OPTION", DatabaseMetaData.KqOption.COLUMNS, selection, null, null, null, null, null);
				kqOptionDataModelList = getKqOptionListFromCursor(cursor);
			} else {
				Logs.printLog(TAG, "getKqQuestionList database is null");
			}
        } catch (Exception exception) {
            try {
                ErrorException errorException = new ErrorException(context);
                throw errorException;
            } catch (ErrorException errorException) {
                errorException.printStackTrace();
            }
		} finally {
            if(cursor!=null) {
                cursor.close();
            }
        }
		return kqOptionDataModelList;
	}

	public List<KqOptionDataModel> getKqOptionListFromCursor(Cursor cursor) {
		// Empty for an empty cursor; a failure partway returns the options mapped so far.
		List<KqOptionDataModel> kqOptionDataModels = new ArrayList<>();
		try {
			if (cursor.moveToFirst()) {
				do {
					KqOptionDataModel kqOptionDataModel = new KqOptionDataModel();
					kqOptionDataModel.setCorrect(Util.convertIntToBool(cursor.getInt(cursor.getColumnIndex("IS_CORRECT"))));
					kqOptionDataModel.setOptionId(cursor.getInt(cursor.getColumnIndex("OPTION_ID")));
					kqOptionDataModel.setOptionText(cursor.getString(cursor.getColumnIndex("OPTION_TEXT")));
					kqOptionDataModel.setQuestionID(cursor.getInt(cursor.getColumnIndex("QUESTION_ID")));
					kqOptionDataModels.add(kqOptionDataModel);
				} while (cursor.moveToNext());
			}
        } catch (Exception exception) {
            try {
                ErrorException errorException = new ErrorException(context);
                throw errorException;
            } catch (ErrorException errorException) {
                errorException.printStackTrace();
            }
		} finally {
            if(cursor==null) {
            } else {
                cursor.close();
            }
        }
		return kqOptionDataModels;
	}

    /**
     * Each role play's questions are inserted before the role play row itself, keyed by the role
     * play id from the model; the handle must already be open.
     */
    public void insertRolePlayList(List<RolePlayDataModel> list, int levelId) {
        // The labelled block routes the exits: a completed loop breaks out of l1, skipping the
        // null-database log.
        l1: {
            try {
                if (database != null) {
                    Logs.printLog(TAG, "insertRolePlayList started");
                    Iterator<RolePlayDataModel> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        RolePlayDataModel model = iterator.next();
                        // A null question list is skipped, but an empty one is passed on and
                        // simply inserts nothing.
                        if (model.getRpQuestionList() == null) {
                        } else {
                            insertRpQuestionList(model.getRpQuestionList(), model.getRolePlayId());
                        }
                        ContentValues values = new ContentValues();
                        values.put("LEVEL_ID", Integer.valueOf(levelId));
                        values.put("MAX_SCORE", Integer.valueOf(model.getMaxScore()));
                        values.put("MIN_SCORE", Integer.valueOf(model.getMinScore()));
                        values.put("NAME", model.getName());
                        values.put("ROLE_PLAY_ID", Integer.valueOf(model.getRolePlayId()));
                        // STATE goes through Util.checkStatus with the ROLEPLAY kind before
                        // storing.
                        values.put("STATE", Integer.valueOf(Util.checkStatus("ROLEPLAY", model.getState())));
                        values.put("SCORE", Integer.valueOf(model.getScore()));
                        database.insert("ROLE_PLAY", null, values);
                    }
                    // Leaving l1 here skips the null-database log below and reaches the end of the
                    // method.
                    break l1;
                }
                // Reached only when database is null.
                Logs.printLog(TAG, "insertRolePlayList database is null");
            } catch (Exception e) {
                try {
                    ErrorException e1 = new ErrorException(context);
                    throw e1;
                } catch (ErrorException e1) {
                    // A failure ends the whole method, so role plays after the failing one are not
                    // inserted.
                    e1.printStackTrace();
                    return;
                }
            }
            return;
        }
    }

    /**
     * Three outcomes: a successful read returns the cursor reader's list, a null database returns
     * null, and a caught exception returns the empty list created here.
     */
    public List<RolePlayDataModel> getRolePlayList(int levelId) {
        List<RolePlayDataModel> rolePlayList = new ArrayList<>();
        Cursor cursor = null;
        List<RolePlayDataModel> list;
        l1: {
            List<RolePlayDataModel> rolePlayListFromCursor;
            l2: {
                try {
                    try {
                        if (database != null) {
                            // levelId 4 gives LEVEL_ID=4.
                            String s = "LEVEL_ID=" + levelId;
                            cursor = database.query(true, "ROLE_PLAY", DatabaseMetaData.RolePlay.COLUMNS, s, null, null,
                                    null, null, null);
                            rolePlayListFromCursor = getRolePlayListFromCursor(cursor);
                            // break l2 skips the null-database branch and goes to the normal
                            // return below.
                            break l2;
                        }
                        Logs.printLog(TAG, "getRolePlayList database is null");
                    } catch (Exception e) {
                        try {
                            ErrorException e1 = new ErrorException(context);
                            throw e1;
                        } catch (ErrorException e1) {
                            e1.printStackTrace();
                            // break l1 sends a handled failure to the last block, which returns
                            // the empty starting list.
                            break l1;
                        }
                    }
                } catch (Throwable e) {
                    // Any Throwable not handled above closes the cursor and is rethrown to the
                    // caller; an Error takes this path, since the inner catch takes only
                    // Exception.
                    if (cursor == null) {
                    } else {
                        cursor.close();
                    }
                    throw e;
                }
                // Reached only when database is null, and null is returned.
                list = null;
                if (0 == 0) {
                } else {
                    ((Cursor) null).close();
                }
                return list;
            }
            // Normal path: the cursor reader has already closed the cursor, and it is closed again
            // here before returning.
            rolePlayList = rolePlayListFromCursor;
            if (cursor == null) {
                return rolePlayList;
            }
            cursor.close();
            return rolePlayList;
        }
        // Exception path: returns the empty list from the top, so a failed read looks the same as
        // a level with no role plays.
        if (cursor == null) {
        } else {
            cursor.close();
        }
        list = rolePlayList;
        return list;
    }

    /**
     * Returns the list built so far on every handled path: empty for an empty cursor, partial if a
     * row fails to map; each row also loads its questions through getRpQuestionList.
     */
    public List<RolePlayDataModel> getRolePlayListFromCursor(Cursor cursor) {
        List<RolePlayDataModel> list = new ArrayList<>();
        l1: {
            l2: {
                try {
                    try {
                        if (cursor.moveToFirst()) {
                            while (true) {
                                RolePlayDataModel model = new RolePlayDataModel();
                                // The id is kept in a local for the question lookup at the end of
                                // the row.
                                int i = cursor.getInt(cursor.getColumnIndex("ROLE_PLAY_ID"));
                                model.setRolePlayId(i);
                                model.setState(cursor.getInt(cursor.getColumnIndex("STATE")));
                                model.setLevelId(cursor.getInt(cursor.getColumnIndex("LEVEL_ID")));
                                model.setMaxScore(cursor.getInt(cursor.getColumnIndex("MAX_SCORE")));
                                model.setMinScore(cursor.getInt(cursor.getColumnIndex("MIN_SCORE")));
                                model.setName(cursor.getString(cursor.getColumnIndex("NAME")));
                                model.setScore(cursor.getInt(cursor.getColumnIndex("SCORE")));
                                // getRpQuestionList runs its query outside a try, so a query
                                // failure there lands in the catch below and cuts this list short.
                                model.setRpQuestionList(getRpQuestionList(i));
                                list.add(model);
                                if (cursor.moveToNext()) {
                                    continue;
                                }
                                // break l2 after the last row leads to the shared close-and-return
                                // below.
                                break l2;
                            }
                        }
                    } catch (Exception e) {
                        try {
                            ErrorException e1 = new ErrorException(context);
                            throw e1;
                        } catch (ErrorException e1) {
                            e1.printStackTrace();
                            // break l1 after a handled failure goes to the second
                            // close-and-return, which returns the partial list in the same way.
                            break l1;
                        }
                    }
                } catch (Throwable e) {
                    if (cursor == null) {
                    } else {
                        cursor.close();
                    }
                    throw e;
                }
            }
            if (cursor == null) {
                return list;
            }
            cursor.close();
            return list;
        }
        if (cursor == null) {
        } else {
            cursor.close();
        }
        return list;
    }

    /**
     * Inserts question rows keyed to rolePlayId, then each question's options, then ranks those
     * options.
     */
    public void insertRpQuestionList(List<RpQuestionDataModel> list, int rolePlayId) {
        l1: {
            try {
                if (database != null) {
                    Logs.printLog(TAG, "insertRpQuestionList started");
                    Iterator<RpQuestionDataModel> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        RpQuestionDataModel model = iterator.next();
                        ContentValues values = new ContentValues();
                        values.put("QUESTION_BASE_POINTS", Integer.valueOf(model.getQuestionBasePoints()));
                        values.put("QUESTION_ID", Integer.valueOf(model.getQuestionId()));
                        values.put("QUESTION_TEXT", model.getQuestionText());
                        values.put("ROLE_PLAY_ID", Integer.valueOf(rolePlayId));
                        // ANSWERED_OPTION_ID is written from the model at insert time, unlike the
                        // knowledge quiz questions.
                        values.put("ANSWERED_OPTION_ID", Integer.valueOf(model.getAnsweredOptionId()));
                        // STATE goes through Util.checkStatus with the STEP kind.
                        values.put("STATE", Integer.valueOf(Util.checkStatus("STEP", model.getState())));
                        values.put("STEP_NAME", model.getStepName());
                        database.insert("RP_QUESTION", null, values);
                        if (model.getRpOptionList() == null) {
                        } else if (model.getRpOptionList().size() <= 0) {
                        } else {
                            // Options are inserted first; assignProgressPercentage then ranks the
                            // same in-memory options and updates each RP_OPTION row, so RANK and
                            // PROGRESS_PERCENTAGE come from PercentileRank.
                            insertRpOptionList(model.getRpOptionList(), model.getQuestionId());
                            assignProgressPercentage(model.getRpOptionList(), model.getQuestionId());
                        }
                    }
                    // Leaves l1 after the loop, skipping the null-database log.
                    break l1;
                }
                Logs.printLog(TAG, "insertRpQuestionList database is null");
            } catch (Exception e) {
                try {
                    ErrorException e1 = new ErrorException(context);
                    throw e1;
                } catch (ErrorException e1) {
                    e1.printStackTrace();
                    // A failure ends the method, so questions after the failing one are not
                    // inserted.
                    return;
                }
            }
            return;
        }
    }

    /**
     * Builds a PercentileRank from the options and the question id; the list returned by
     * assignProgressAndRank drives one update per option.
     */
    private void assignProgressPercentage(List<RpOptionDataModel> list, int questionId) {
        new ArrayList<>();
        PercentileRank rank = new PercentileRank(list, questionId);
        // The order and values of this list are whatever PercentileRank sets; only each option's
        // id, rank and progress are used below.
        List<RpOptionDataModel> rpOptionListSorted = rank.assignProgressAndRank();
        Iterator<RpOptionDataModel> iterator = rpOptionListSorted.iterator();
        while (iterator.hasNext()) {
            RpOptionDataModel model = iterator.next();
            // Update results are ignored, so a failed update for one option does not stop the
            // rest.
            updateRpOptionRankAndProgress(model);
        }
    }

    /**
     * Returns true only after the update call returns; a null database or a caught failure returns
     * false.
     */
    private boolean updateRpOptionRankAndProgress(RpOptionDataModel model) {
        boolean z = false;
        l1: {
            try {
                if (database != null) {
                    // The update matches OPTION_ID alone, so every RP_OPTION row with that id is
                    // changed, whatever its question.
                    String s = "OPTION_ID=" + model.getOptionId();
                    ContentValues values = new ContentValues();
                    values.put("RANK", Integer.valueOf(model.getRank()));
                    // PROGRESS_PERCENTAGE is stored as a float, and the readers use getFloat for
                    // it.
                    values.put("PROGRESS_PERCENTAGE", Float.valueOf(model.getProgressPercentage()));
                    database.update("RP_OPTION", values, s, null);
                    // break l1 goes to the true result at the end.
                    break l1;
                }
                Logs.printLog(TAG, "updateRpOptionRankAndProgress database is null");
            } catch (Exception e) {
                try {
                    ErrorException e1 = new ErrorException(context);
                    throw e1;
                } catch (ErrorException e1) {
                    e1.printStackTrace();
                    z = false;
                    return z;
                }
            }
            // Reached when database is null, with z still false.
            return z;
        }
        // Reached only through break l1 after the update returned.
        z = true;
        return z;
    }

    /**
     * Null when database is null, otherwise a list; the query runs outside any try, so a query
     * failure reaches the caller, while only row mapping failures are caught.
     */
    public List<RpQuestionDataModel> getRpQuestionList(int rolePlayId) {
        List<RpQuestionDataModel> list = null;
        if (database == null) {
            Logs.printLog(TAG, "getRpQuestionList database is null");
        } else {
            list = new ArrayList<>();
            // rolePlayId 6 gives ROLE_PLAY_ID=6.
            String s = "ROLE_PLAY_ID=" + rolePlayId;
            Cursor cursor = database.query(true, "RP_QUESTION", DatabaseMetaData.RpQuestion.COLUMNS, s, null, null,
                    null, null, null);
            // Three labels route the exits: l3 after the last row and l2 after a handled failure
            // both close the cursor and leave through l1 to return the list.
            l1: {
                l2: {
                    l3: {
                        try {
                            try {
                                if (cursor.moveToFirst()) {
                                    while (true) {
                                        RpQuestionDataModel model = new RpQuestionDataModel();
                                        // The id is kept in a local for the option lookup at the
                                        // end of the row.
                                        int i1 = cursor.getInt(cursor.getColumnIndex("QUESTION_ID"));
                                        model.setQuestionId(i1);
                                        model.setQuestionBasePoints(cursor.getInt(cursor.getColumnIndex("QUESTION_BASE_POINTS")));
                                        model.setQuestionText(cursor.getString(cursor.getColumnIndex("QUESTION_TEXT")));
                                        model.setRolePlayId(cursor.getInt(cursor.getColumnIndex("ROLE_PLAY_ID")));
                                        model.setAnsweredOptionId(cursor.getInt(cursor.getColumnIndex("ANSWERED_OPTION_ID")));
                                        model.setState(cursor.getInt(cursor.getColumnIndex("STATE")));
                                        model.setStepName(cursor.getString(cursor.getColumnIndex("STEP_NAME")));
                                        // Each question loads its own options with
                                        // getRpOptionList.
                                        model.setRpOptionList(getRpOptionList(i1));
                                        list.add(model);
                                        if (cursor.moveToNext()) {
                                            continue;
                                        }
                                        break l3;
                                    }
                                }
                            } catch (Exception e) {
                                try {
                                    ErrorException e1 = new ErrorException(context);
                                    throw e1;
                                } catch (ErrorException e1) {
                                    e1.printStackTrace();
                                    // break l2 goes to the close below and returns the questions
                                    // mapped before the failure.
                                    break l2;
                                }
                            }
                        } catch (Throwable e) {
                            if (cursor == null) {
                            } else {
                                cursor.close();
                            }
                            throw e;
                        }
                    }
                    if (cursor == null) {
                        break l1;
                    }
                    cursor.close();
                    break l1;
                }
                if (cursor == null) {
                } else {
                    cursor.close();
                }
            }
        }
        // A list on every path past the null check, partial after a handled failure.
        return list;
    }

    /**
     * The loop sits in a try inside label l1; a failure breaks out, so earlier options stay
     * inserted and the rest are skipped.
     */
    public void insertRpOptionList(List<RpOptionDataModel> list, int questionId) {
        if (database == null) {
            Logs.printLog(TAG, "insertRpOptionList database is null");
        } else {
            Logs.printLog(TAG, "insertRpOptionList started");
            l1: {
                try {
                    Iterator<RpOptionDataModel> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        RpOptionDataModel model = iterator.next();
                        ContentValues values = new ContentValues();
                        // Every option row is keyed to the questionId argument.
                        values.put("QUESTION_ID", Integer.valueOf(questionId));
                        values.put("OPTION_ID", Integer.valueOf(model.getOptionId()));
                        // The multiplier is stored as a float and read back with getFloat.
                        values.put("OPTION_MULTIPLIER", Float.valueOf(model.getOptionMultiplier()));
                        values.put("OPTION_NAME", model.getOptionName());
                        values.put("OPTION_RESPONSE", model.getOptionResponse());
                        // The option's text goes into the QUESTION_TEXT column, and
                        // getRpOptionListFromCursor reads it back from the same column.
                        values.put("QUESTION_TEXT", model.getOptionText());
                        // PROGRESS_PERCENTAGE is first written from the model;
                        // assignProgressPercentage then overwrites it with the ranked value.
                        values.put("PROGRESS_PERCENTAGE", Float.valueOf(model.getProgressPercentage()));
                        database.insert("RP_OPTION", null, values);
                    }
                } catch (Exception e) {
                    try {
                        ErrorException e1 = new ErrorException(context);
                        throw e1;
                    } catch (ErrorException e1) {
                        e1.printStackTrace();
                        break l1;
                    }
                }
            }
        }
    }

    /**
     * Same three outcomes as getRolePlayList: the cursor reader's list on success, null for a null
     * database, and the empty starting list after a caught exception.
     */
    public List<RpOptionDataModel> getRpOptionList(int questionId) {
        List<RpOptionDataModel> rpOptionDataModelList = new ArrayList<>();
        Cursor cursor = null;
        List<RpOptionDataModel> list;
        l1: {
            List<RpOptionDataModel> rpOptionListFromCursor;
            l2: {
                try {
                    try {
                        if (database != null) {
                            // questionId 9 gives QUESTION_ID=9.
                            String s = "QUESTION_ID=" + questionId;
                            cursor = database.query(true, "RP_OPTION", DatabaseMetaData.RpOption.COLUMNS, s, null, null,
                                    null, null, null);
                            rpOptionListFromCursor = getRpOptionListFromCursor(cursor);
                            // break l2 skips the null-database branch and goes to the normal
                            // return.
                            break l2;
                        }
                        Logs.printLog(TAG, "getRpOptionList database is null");
                    } catch (Exception e) {
                        try {
                            ErrorException e1 = new ErrorException(context);
                            throw e1;
                        } catch (ErrorException e1) {
                            e1.printStackTrace();
                            // break l1 returns the empty starting list, so a failed read looks
                            // like a question with no options.
                            break l1;
                        }
                    }
                } catch (Throwable e) {
                    if (cursor == null) {
                    } else {
                        cursor.close();
                    }
                    throw e;
                }
                // Reached only when database is null, and null is returned.
                list = null;
                if (0 == 0) {
                } else {
                    ((Cursor) null).close();
                }
                return list;
            }
            // Normal path: close the cursor again and return the list.
            rpOptionDataModelList = rpOptionListFromCursor;
            if (cursor == null) {
                return rpOptionDataModelList;
            }
            cursor.close();
            return rpOptionDataModelList;
        }
        if (cursor == null) {
        } else {
            cursor.close();
        }
        list = rpOptionDataModelList;
        return list;
    }

    /**
     * Returns the options mapped so far on every handled path: empty for an empty cursor, partial
     * after a failure.
     */
    public List<RpOptionDataModel> getRpOptionListFromCursor(Cursor cursor) {
        List<RpOptionDataModel> list = new ArrayList<>();
        l1: {
            l2: {
                try {
                    try {
                        if (cursor.moveToFirst()) {
                            while (true) {
                                RpOptionDataModel model = new RpOptionDataModel();
                                model.setOptionId(cursor.getInt(cursor.getColumnIndex("OPTION_ID")));
                                model.setOptionMultiplier(cursor.getFloat(cursor.getColumnIndex("OPTION_MULTIPLIER")));
                                model.setOptionName(cursor.getString(cursor.getColumnIndex("OPTION_NAME")));
                                model.setOptionResponse(cursor.getString(cursor.getColumnIndex("OPTION_RESPONSE")));
                                model.setOptionText(cursor.getString(cursor.getColumnIndex("QUESTION_TEXT")));
                                model.setQuestionId(cursor.getInt(cursor.getColumnIndex("QUESTION_ID")));
                                // RANK is not written by insertRpOptionList; it comes from
                                // updateRpOptionRankAndProgress.
                                model.setRank(cursor.getInt(cursor.getColumnIndex("RANK")));
                                // Stored as a float, so read back without truncation
                                model.setProgressPercentage(cursor.getFloat(cursor.getColumnIndex("PROGRESS_PERCENTAGE")));
                                // Added only after every column has been read, so a row that fails
                                // partway is left out.
                                list.add(model);
                                if (cursor.moveToNext()) {
                                    continue;
                                }
                                // break l2 after the last row leads to the shared
                                // close-and-return.
                                break l2;
                            }
                        }
                    } catch (Exception e) {
                        try {
                            ErrorException e1 = new ErrorException(context);
                            throw e1;
                        } catch (ErrorException e1) {
                            e1.printStackTrace();
                            // break l1 after a handled failure leads to the second
                            // close-and-return.
                            break l1;
                        }
                    }
                } catch (Throwable e) {
                    if (cursor == null) {
                    } else {
                        cursor.close();
                    }
                    throw e;
                }
            }
            if (cursor == null) {
                return list;
            }
            cursor.close();
            return list;
        }
        if (cursor == null) {
        } else {
            cursor.close();
        }
        return list;
    }


	// ============================ INSERT OPERATIONS ============================

    public void insertGame(GameDataModel gameData) {
        // Needs an open handle before it starts; without one it logs and returns without touching
        // any table.
        try {
            if (database == null) {
                Logs.printLog(TAG, "insertGame database is null");
                return;
            }
            Logs.printLog(TAG, "insertGame started");
            // Empties the game, level, knowledge quiz, question, option, role play and topic
            // tables first and reopens the handle writable, so afterwards the store holds only
            // this one game.
            deleteAllGame();
            int avatarId = gameData.getAvatarId();
            int points = gameData.getPoints();
            ContentValues values = new ContentValues();
            // The avatar id and points are read into locals first and then stored as Integer
            // values.
            values.put("AVATAR_ID", Integer.valueOf(avatarId));
            values.put("CURRENT_LEVEL_ID", Integer.valueOf(gameData.getCurrentLevelId()));
            values.put("NAME", gameData.getName());
            values.put("GAME_ID", Integer.valueOf(gameData.getGameId()));
            values.put("POINTS", Integer.valueOf(points));
            // The GAME row goes in before its levels; the levels link to it by the game id passed
            // below.
            database.insert("GAME", null, values);
            // A null level list makes this copy throw, so only the GAME row is kept; an empty list
            // skips insertLevelList.
            List<LevelDataModel> existingLevelList = new ArrayList<>(gameData.getLevelList());
            if (existingLevelList.size() > 0) {
                // Passes the model's own level list, not the copy.
                insertLevelList(gameData.getLevelList(), gameData.getGameId());
                // This debug line reads the first quiz of the first level, so when that level has
                // no quizzes it throws into the catch, after all inserts are already done.
                Log.d(TAG, "After insert kqs max score " + gameData.getLevelList().get(0).getKnowledgeQuizList().get(0).getMaxScore());
            }
        } catch (Exception e) {
            // The failure is wrapped in an ErrorException, which is only reported, not propagated
            try {
                // Thrown and caught on the spot, so insertGame never throws to its caller; the
                // finish log below runs either way.
                throw new ErrorException(this.context);
            } catch (ErrorException eex) {
                eex.printStackTrace();
            }
        }
        // Logged on every path past the null check, including after a swallowed failure.
        Logs.printLog(TAG, "insertGame finished");
    }

	// ============================ GET OPERATIONS ============================

    public KnowledgeQuizDataModel getKnowledgeQuizScore(int id) {
        // Returns a model with only SCORE, MAX_SCORE and IS_UNLOCKED filled; a missing quiz or a
        // failure gives that blank model rather than null, while a null database gives null.
        Cursor cursor = null;
        KnowledgeQuizDataModel knowledgeQuizDataModel = new KnowledgeQuizDataModel();
        try {
            if (this.database == null) {
                Logs.printLog(TAG, "getKnowledgeQuizList database is null");
                return null;
            }
            String selection = "KQS_ID=" + id;
            // Only the three score columns are selected, so the question list is not loaded.
            cursor = this.database.query(true, "KNOWLEDGE_QUIZ", new String[]{"SCORE", "MAX_SCORE", "IS_UNLOCKED"}, selection, null, null, null, null, null);
            knowledgeQuizDataModel = getKnowledgeQuizScoreFromCursor(cursor);
        } catch (Exception e) {
            try {
                throw new ErrorException(this.context);
            } catch (ErrorException eex) {
                eex.printStackTrace();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return knowledgeQuizDataModel;
    }

    /**
     * The last row's values win; every other field keeps its default.
     */
    public KnowledgeQuizDataModel getKnowledgeQuizScoreFromCursor(Cursor cursor) {
        KnowledgeQuizDataModel knowledgeQuizDataModel = new KnowledgeQuizDataModel();
        try {
            if (cursor.moveToFirst()) {
                do {
                    knowledgeQuizDataModel.setScore(cursor.getInt(cursor.getColumnIndex("SCORE")));
                    knowledgeQuizDataModel.setMaxScore(cursor.getInt(cursor.getColumnIndex("MAX_SCORE")));
                    knowledgeQuizDataModel.setUnlocked(Util.convertIntToBool(cursor.getInt(cursor.getColumnIndex("IS_UNLOCKED"))));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            try {
                throw new ErrorException(this.context);
            } catch (ErrorException eex) {
                eex.printStackTrace();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return knowledgeQuizDataModel;
    }

    /**
     * The model made here is replaced by getLevel's result, so no match gives null while a failed
     * query returns the blank model.
     */
    public LevelDataModel getLevelById(int levelId) {
        Cursor cursor = null;
        LevelDataModel levelData = null;
        try {
            if (this.database == null) {
                Logs.printLog(TAG, "getLevelById database is null");
                return null;
            }
            levelData = new LevelDataModel();
            // levelId 2 gives LEVEL_ID=2.
            String selection = "LEVEL_ID=" + levelId;
            cursor = this.database.query(true, "LEVEL", DatabaseMetaData.Level.COLUMNS, selection, null, null, null, null, null);
            levelData = getLevel(cursor);
        } catch (Exception e) {
            try {
                throw new ErrorException(this.context);
            } catch (ErrorException eex) {
                eex.printStackTrace();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return levelData;
    }

    /**
     * Maps one level with its quizzes and role plays; several rows leave the last one, an empty
     * cursor gives null, and unlike getLevelList no lock state is checked.
     */
    private LevelDataModel getLevel(Cursor cursor) {
        LevelDataModel levelDataModel = null;
        try {
            if (cursor.moveToFirst()) {
                do {
                    levelDataModel = new LevelDataModel();
                    // The id is kept in a local for the child lookups at the end of the row.
                    int levelId = cursor.getInt(cursor.getColumnIndex("LEVEL_ID"));
                    levelDataModel.setLevelId(levelId);
                    levelDataModel.setGameId(cursor.getInt(cursor.getColumnIndex("GAME_ID")));
                    levelDataModel.setName(cursor.getString(cursor.getColumnIndex("NAME")));
                    levelDataModel.setKqsId(cursor.getInt(cursor.getColumnIndex("KQS_ID")));
                    levelDataModel.setCurrentScore(cursor.getInt(cursor.getColumnIndex("SCORE")));
                    levelDataModel.setLevelNumber(cursor.getInt(cursor.getColumnIndex("LEVEL_NUMBER")));
                    levelDataModel.setLevelState(cursor.getInt(cursor.getColumnIndex("STATE")));
                    levelDataModel.setUnlockScore(cursor.getInt(cursor.getColumnIndex("UNLOCK_SCORE")));
                    levelDataModel.setRpsUnlockPercentage(cursor.getInt(cursor.getColumnIndex("RPS_UNLOCK_PERCENTAGE")));
                    levelDataModel.setKnowledgeQuizList(getKnowledgeQuizList(levelId));
                    levelDataModel.setRolePlayList(getRolePlayList(levelId));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            try {
                throw new ErrorException(this.context);
            } catch (ErrorException eex) {
                eex.printStackTrace();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return levelDataModel;
    }

	// ============================ UPDATE OPERATIONS ============================

    public boolean updateQuestionState(int kqsId, int questionId, int state) {
        // Matches KQS_ID and QUESTION_ID together, e.g. KQS_ID=3 AND QUESTION_ID=17, so only that
        // quiz's copy of the question changes; the result turns true once update returns, whether
        // or not a row matched.
        boolean isSuccess = false;
        try {
            if (this.database == null) {
                Logs.printLog(TAG, "updateQuestionState database is null");
            } else {
                String where = "KQS_ID=" + kqsId + " AND QUESTION_ID=" + questionId;
                ContentValues cv = new ContentValues();
                cv.put("QUESTION_STATE", Integer.valueOf(state));
                this.database.update("KQ_QUESTION", cv, where, null);
                // The sync flag is cleared after the update, so an update that throws leaves the
                // flag as it was.
                SharedPrefsUtils.setSyncStatus(this.context, false);
                isSuccess = true;
            }
        } catch (Exception e) {
            try {
                throw new ErrorException(this.context);
            } catch (ErrorException eex) {
                eex.printStackTrace();
            }
        }
        return isSuccess;
    }

    /**
     * Overwrites SCORE with point rather than adding to it; true once update returns.
     */
    public boolean updateKnowledgeQuizScore(int kqsId, int point) {
        boolean isSuccess = false;
        try {
            if (this.database == null) {
                Logs.printLog(TAG, "updateKnowledgeQuizScore database is null");
            } else {
                String where = "KQS_ID=" + kqsId;
                ContentValues cv = new ContentValues();
                cv.put("SCORE", Integer.valueOf(point));
                // Matches every KNOWLEDGE_QUIZ row with that KQS_ID.
                this.database.update("KNOWLEDGE_QUIZ", cv, where, null);
                SharedPrefsUtils.setSyncStatus(this.context, false);
                isSuccess = true;
            }
        } catch (Exception e) {
            try {
                throw new ErrorException(this.context);
            } catch (ErrorException eex) {
                eex.printStackTrace();
            }
        }
        return isSuccess;
    }

    /**
     * Writes CHALLENGE_Kqs by its ID column and clears the challenge sync flag rather than the
     * general one.
     */
    public boolean updateChallengeKnowledgeQuizScore(int id, int point) {
        boolean isSuccess = false;
        try {
            if (this.database == null) {
                Logs.printLog(TAG, "updateKnowledgeQuizScore database is null");
            } else {
                String where = "ID=" + id;
                ContentValues cv = new ContentValues();
                cv.put("SCORE", Integer.valueOf(point));
                this.database.update("CHALLENGE_Kqs", cv, where, null);
                SharedPrefsUtils.setChallengeSyncStatus(this.context, false);
                isSuccess = true;
            }
        } catch (Exception e) {
            try {
                throw new ErrorException(this.context);
            } catch (ErrorException eex) {
                eex.printStackTrace();
            }
        }
        return isSuccess;
    }

    /**
     * Stores the chosen option on the question matched by both ids, then clears the general sync
     * flag.
     */
    public boolean updateKqQuestionAnsweredOptionId(int kqsId, int questionId, int answeredOptionId) {
        boolean isSuccess = false;
        try {
            if (this.database == null) {
                Logs.printLog(TAG, "updateKqQuestionAnsweredOptionId database is null");
            } else {
                String where = "KQS_ID=" + kqsId + " AND QUESTION_ID=" + questionId;
                ContentValues cv = new ContentValues();
                cv.put("ANSWERED_OPTION_ID", Integer.valueOf(answeredOptionId));
                this.database.update("KQ_QUESTION", cv, where, null);
                SharedPrefsUtils.setSyncStatus(this.context, false);
                isSuccess = true;
            }
        } catch (Exception e) {
            try {
                throw new ErrorException(this.context);
            } catch (ErrorException eex) {
                eex.printStackTrace();
            }
        }
        return isSuccess;
    }

    /**
     * Sets STATE on the quiz rows matching kqsId; true once update returns.
     */
    public boolean updateKnowledgeQuizState(int kqsId, int state) {
        boolean isSuccess = false;
        try {
            if (this.database == null) {
                Logs.printLog(TAG, "updateKnowledgeQuizState database is null");
            } else {
                Log.d(TAG, "KQS ID == " + kqsId + "Update kQS STATE === " + state);
                String where = "KQS_ID=" + kqsId;
                ContentValues cv = new ContentValues();
                cv.put("STATE", Integer.valueOf(state));
                this.database.update("KNOWLEDGE_QUIZ", cv, where, null);
                SharedPrefsUtils.setSyncStatus(this.context, false);
                isSuccess = true;
            }
        } catch (Exception e) {
            try {
                throw new ErrorException(this.context);
            } catch (ErrorException eex) {
                eex.printStackTrace();
            }
        }
        return isSuccess;
    }

    /**
     * Used by checkLevelLockState to store UNLOCKED; any state value passed is written as it is.
     */
    public boolean updateLevelState(int levelId, int state) {
        boolean isSuccess = false;
        try {
            if (this.database == null) {
                Logs.printLog(TAG, "updateLevelState database is null");
            } else {
                String where = "LEVEL_ID=" + levelId;
                ContentValues cv = new ContentValues();
                cv.put("STATE", Integer.valueOf(state));
                this.database.update("LEVEL", cv, where, null);
                SharedPrefsUtils.setSyncStatus(this.context, false);
                isSuccess = true;
            }
        } catch (Exception e) {
            try {
                throw new ErrorException(this.context);
            } catch (ErrorException eex) {
                eex.printStackTrace();
            }
        }
        return isSuccess;
    }

    /**
     * Overwrites the level's SCORE; the next getLevelList call compares it against UNLOCK_SCORE to
     * unlock the following level.
     */
    public boolean updateLevelScore(int levelId, int score) {
        boolean isSuccess = false;
        try {
            if (this.database == null) {
                Logs.printLog(TAG, "updateLevelScore database is null");
            } else {
                String where = "LEVEL_ID=" + levelId;
                ContentValues cv = new ContentValues();
                cv.put("SCORE", Integer.valueOf(score));
                this.database.update("LEVEL", cv, where, null);
                SharedPrefsUtils.setSyncStatus(this.context, false);
                isSuccess = true;
            }
        } catch (Exception e) {
            try {
                throw new ErrorException(this.context);
            } catch (ErrorException eex) {
                eex.printStackTrace();
            }
        }
        return isSuccess;
    }

    /**
     * Null when database is null or the query throws; otherwise a model with only score, unlock
     * score and role play unlock percentage set, left blank when the level is missing.
     */
    public LevelDataModel getLevelScoreDetails(int levelId) {
        LevelDataModel levelDataModel = null;
        Cursor cursor = null;
        try {
            if (database != null) {
                // levelId 5 gives LEVEL_ID=5.
                String whereClause = "LEVEL_ID=" + levelId;
                cursor = database.query(true, "LEVEL",
                        new String[]{
                                "SCORE",
                                "UNLOCK_SCORE",
                                "RPS_UNLOCK_PERCENTAGE"
                        }, whereClause, null, null, null, null, null);
                levelDataModel = getLevelScoreDetailsCursor(cursor);
            } else {
                Logs.printLog(TAG, "getLevelScoreDetails database is null");
            }
        } catch (Exception e) {
            levelDataModel = null;
            try {
                throw new ErrorException(context);
            } catch (ErrorException errorException) {
                errorException.printStackTrace();
            }
        } finally {
            if (cursor == null) {
            } else {
                cursor.close();
            }
        }
        return levelDataModel;
    }

    private LevelDataModel getLevelScoreDetailsCursor(Cursor cursor) {
        // Created up front, so an empty cursor returns a blank model, not null.
        LevelDataModel levelDataModel = new LevelDataModel();
        try {
            if (cursor.moveToFirst()) {
                do {
                    int score = cursor.getInt(cursor.getColumnIndex("SCORE"));
                    levelDataModel.setCurrentScore(score);
                    int unlockScore = cursor.getInt(cursor.getColumnIndex("UNLOCK_SCORE"));
                    levelDataModel.setUnlockScore(unlockScore);
                    // Read with getFloat, while getLevelListFromCursor and getLevel use getInt for
                    // the same column.
                    float rpsUnlockPercentage = cursor.getFloat(cursor.getColumnIndex("RPS_UNLOCK_PERCENTAGE"));
                    levelDataModel.setRpsUnlockPercentage(rpsUnlockPercentage);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            try {
                throw new ErrorException(context);
            } catch (ErrorException errorException) {
                errorException.printStackTrace();
            }
        } finally {
            if (cursor == null) {
            } else {
                cursor.close();
            }
        }
        return levelDataModel;
    }

    /**
     * Updates GAME.POINTS, copies the same points to the leader board row of that game's avatar,
     * then clears the sync flag; the success log runs even after a swallowed failure.
     */
    public void updateGameScore(int id, int points) {
        try {
            if (database != null) {
            } else {
                Logs.printLog(TAG, "updateGameScore database is null");
                return;
            }
            // Replaces the stored points with the value passed; nothing is added.
            String where = "GAME_ID=" + id;
            ContentValues args = new ContentValues();
            args.put("POINTS", points);
            database.update("GAME", args, where, null);

            // update leader-board
            int avatarId = getAvatarIdFromGame(id);

            // getAvatarIdFromGame returns 0 when no game row is found, so the leader board update
            // then targets AVATAR_ID=0.
            updateLeaderBoardPoints(avatarId, points);

            // Cleared only after both updates returned.
            SharedPrefsUtils.setSyncStatus(context, false);

        } catch (Exception e) {
            try {
                throw new ErrorException(context);
            } catch (ErrorException errorException) {
                errorException.printStackTrace();
            }
        }
        Logs.printLog(TAG, "updateGameScore in database is success");
    }

    /**
     * Returns the number of rows updated, 0 when database is null, and -1 when the update throws.
     */
    public int updateLeaderBoardPoints(int id, int points) {
        int status = -1;
        try {
            if (database != null) {
                String where = "AVATAR_ID=" + id;

                ContentValues args = new ContentValues();
                args.put("POINTS", points);
                // update returns the count of LEADER_BOARD rows with this avatar id.
                status = database.update("LEADER_BOARD", args, where, null);
            } else {
                status = 0;
                Logs.printLog(TAG, "updateLeaderBoardPoints database is null");
                return status;
            }
        } catch (Exception e) {
            try {
                throw new ErrorException(context);
            } catch (ErrorException errorException) {
                errorException.printStackTrace();
            }
        }
        Logs.printLog(TAG, "updateLeaderBoardPoints  in database is success");
        return status;
    }

    /**
     * Same return values as updateLeaderBoardPoints; the levelId argument is stored in
     * LEVEL_NUMBER.
     */
    public int updateLeaderBoard(int avatarId, int points, int levelId, String levelName) {
        int status = -1;
        try {
            if (database != null) {
                String where = "AVATAR_ID=" + avatarId;

                ContentValues args = new ContentValues();
                args.put("POINTS", points);
                args.put("LEVEL_NAME", levelName);
                args.put("LEVEL_NUMBER", levelId);
                // Sets points, level name and level number together on every row of that avatar.
                status = database.update("LEADER_BOARD", args, where, null);
            } else {
                status = 0;
                Logs.printLog(TAG, "updateLeaderBoard database is null");
                return status;
            }
        } catch (Exception e) {
            try {
                throw new ErrorException(context);
            } catch (ErrorException errorException) {
                errorException.printStackTrace();
            }
        }
        Logs.printLog(TAG, "updateLeaderBoard  by game values (points, level name, level number) in database is success");
        return status;
    }

    /**
     * status starts true and turns false only for a null database or a failure, so an update that
     * matched no row still returns true.
     */
    public boolean updateRolePlayScore(int id, int score) {
        boolean status = true;
        try {
            if (database != null) {
                String where = "ROLE_PLAY_ID=" + id;

                ContentValues args = new ContentValues();
                args.put("SCORE", score);
                database.update("ROLE_PLAY", args, where, null);

                // Cleared only when the update returned.
                SharedPrefsUtils.setSyncStatus(context, false);
            } else {
                status = false;
                Logs.printLog(TAG, "updateRolePlayScore database is null");
            }
        } catch (Exception e) {
            status = false;
            try {
                throw new ErrorException(context);
            } catch (ErrorException errorException) {
                errorException.printStackTrace();
            }
        }
        return status;
    }

    /**
     * Null when database is null; a blank model when no row matches or the query throws; null when
     * mapping fails in getRolePlayFromCursor.
     */
    public RolePlayDataModel getRolePlayById(int id) {
        RolePlayDataModel rolePlay = new RolePlayDataModel();
        Cursor cursor = null;
        try {
            if (database != null) {
                // id 6 gives ROLE_PLAY_ID=6.
                String where = "ROLE_PLAY_ID=" + id;
                cursor = database.query(true, "ROLE_PLAY",
                        DatabaseMetaData.RolePlay.COLUMNS,
                        where, null, null, null, null, null);
                rolePlay = getRolePlayFromCursor(cursor);
            } else {
                Logs.printLog(TAG, "getRolePlayById database is null");
                rolePlay = null;
            }
        } catch (Exception e) {
            try {
                throw new ErrorException(context);
            } catch (ErrorException errorException) {
                errorException.printStackTrace();
            }
        } finally {
            if (cursor == null) {
            } else {
                cursor.close();
            }
        }
        return rolePlay;
    }

    private RolePlayDataModel getRolePlayFromCursor(Cursor cursor) {
        // Created up front and filled in place, so an empty cursor returns a blank model and
        // several rows leave the last row's values.
        RolePlayDataModel rolePlay = new RolePlayDataModel();
        try {
            if (cursor.moveToFirst()) {
                do {
                    int rolePlayId = cursor.getInt(cursor.getColumnIndex("ROLE_PLAY_ID"));
                    rolePlay.setRolePlayId(rolePlayId);

                    int state = cursor.getInt(cursor.getColumnIndex("STATE"));
                    rolePlay.setState(state);

                    int levelId = cursor.getInt(cursor.getColumnIndex("LEVEL_ID"));
                    rolePlay.setLevelId(levelId);

                    int maxScore = cursor.getInt(cursor.getColumnIndex("MAX_SCORE"));
                    rolePlay.setMaxScore(maxScore);

                    int minScore = cursor.getInt(cursor.getColumnIndex("MIN_SCORE"));
                    rolePlay.setMinScore(minScore);

                    String name = cursor.getString(cursor.getColumnIndex("NAME"));
                    rolePlay.setName(name);

                    int score = cursor.getInt(cursor.getColumnIndex("SCORE"));
                    rolePlay.setScore(score);

                    // getRpQuestionList does not catch its own query failures; one ends in this
                    // catch and makes the result null.
                    rolePlay.setRpQuestionList(getRpQuestionList(rolePlayId));

                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // On failure the partly filled model is dropped and null is returned.
            rolePlay = null;
            try {
                throw new ErrorException(context);
            } catch (ErrorException errorException) {
                errorException.printStackTrace();
            }
        } finally {
            if (cursor == null) {
            } else {
                cursor.close();
            }
        }
        return rolePlay;
    }

    /**
     * Null for a null database or no match; a failed query returns the blank model created here.
     */
    public KnowledgeQuizDataModel getKnowledgeQuizById(int id) {
        Cursor cursor = null;
        KnowledgeQuizDataModel knowledgeQuiz = new KnowledgeQuizDataModel();
        try {
            if (database != null) {
                String where = "KQS_ID=" + id;
                cursor = database.query(true, "KNOWLEDGE_QUIZ",
                        DatabaseMetaData.KnowledgeQuiz.COLUMNS,
                        where, null, null, null, null, null);
                // An empty result becomes null before the cursor reader runs.
                if (cursor.getCount() > 0) {
                    knowledgeQuiz = getKnowledgeQuizFromCursor(cursor);
                } else {
                    knowledgeQuiz = null;
                }
            } else {
                Logs.printLog(TAG, "getKnowledgeQuizById database is null");
                knowledgeQuiz = null;
            }
        } catch (Exception e) {
            try {
                throw new ErrorException(context);
            } catch (ErrorException errorException) {
                errorException.printStackTrace();
            }
        } finally {
            if (cursor == null) {
            } else {
                cursor.close();
            }
        }
        return knowledgeQuiz;
    }

    /**
     * Fills one model in place with the quiz columns and its questions; several rows leave the
     * last, an empty cursor gives null.
     */
    private KnowledgeQuizDataModel getKnowledgeQuizFromCursor(Cursor cursor) {
        KnowledgeQuizDataModel knowledgeQuiz = new KnowledgeQuizDataModel();
        try {
            if (cursor.moveToFirst()) {
                do {
                    int kqsId = cursor.getInt(cursor.getColumnIndex("KQS_ID"));
                    knowledgeQuiz.setKqsId(kqsId);

                    int state = cursor.getInt(cursor.getColumnIndex("STATE"));
                    knowledgeQuiz.setState(state);

                    String name = cursor.getString(cursor.getColumnIndex("NAME"));
                    knowledgeQuiz.setName(name);

                    int levelId = cursor.getInt(cursor.getColumnIndex("LEVEL_ID"));
                    knowledgeQuiz.setLevelId(levelId);

                    int score = cursor.getInt(cursor.getColumnIndex("SCORE"));
                    knowledgeQuiz.setScore(score);

                    int maxScore = cursor.getInt(cursor.getColumnIndex("MAX_SCORE"));
                    knowledgeQuiz.setMaxScore(maxScore);

                    boolean isUnlocked = Util.convertIntToBool(cursor.getInt(cursor.getColumnIndex("IS_UNLOCKED")));
                    knowledgeQuiz.setUnlocked(isUnlocked);

                    // Loads this quiz's questions, each with its options.
                    knowledgeQuiz.setKqQuestionList(getKqQuestionList(kqsId));
                } while (cursor.moveToNext());
            } else {
                // an empty cursor yields no quiz
                knowledgeQuiz = null;
            }
        } catch (Exception e) {
            try {
                throw new ErrorException(context);
            } catch (ErrorException errorException) {
                errorException.printStackTrace();
            }
        } finally {
            if (cursor == null) {
            } else {
                cursor.close();
            }
        }
        return knowledgeQuiz;
    }

    /**
     * Matches QUESTION_ID in every role play, unlike updateRpQuestionAnsweredOptionId, which also
     * matches ROLE_PLAY_ID; status stays true even when no row matched.
     */
    public boolean updateRpQuestionState(int questionId, int state) {
        boolean status = true;
        try {
            if (database != null) {
                String where = "QUESTION_ID=" + questionId;
                ContentValues args = new ContentValues();
                args.put("STATE", state);
                database.update("RP_QUESTION", args, where, null);

                // Cleared only after update returns; a failure sets status false instead.
                SharedPrefsUtils.setSyncStatus(context, false);
            } else {
                status = false;
                Logs.printLog(TAG, "updateRpQuestionState database is null");
            }
        } catch (Exception e) {
            status = false;
            try {
                throw new ErrorException(context);
            } catch (ErrorException errorException) {
                errorException.printStackTrace();
            }
        }
        return status;
    }


    /***********************************************************************************************
     *************************Helper method for Role plays**************************************************
     **********************************************************************************************/

    public boolean updateRolePlayState(int rolePlayId, int state) {
        // Sets STATE on the matching ROLE_PLAY rows and clears the sync flag; true once update
        // returns.
        boolean configuration = false;
        try {
            if (database != null) {
                String where = "ROLE_PLAY_ID=" + rolePlayId;
                ContentValues values = new ContentValues();
                values.put("STATE", state);
                database.update("ROLE_PLAY", values, where, null);
                SharedPrefsUtils.setSyncStatus(context, false);
                configuration = true;
            } else {
                Logs.printLog(TAG, "updateRolePlayState database is null");
            }
        } catch (Exception e) {
            try {
                throw new ErrorException(context);
            } catch (ErrorException e1) {
                e1.printStackTrace();
            }
        }
        return configuration;
    }


    /***********************************************************************************************
     *************************Helper method for KQ Questions*************************************************
     **********************************************************************************************/

    public boolean updateKqQuestionState(int questionId, int state) {
        // Matches QUESTION_ID alone across every quiz, unlike updateQuestionState, which also
        // requires KQS_ID.
        boolean configuration = false;
        try {
            if (database != null) {
                String where = "QUESTION_ID=" + questionId;
                ContentValues values = new ContentValues();
                values.put("QUESTION_STATE", state);
                // Every KQ_QUESTION row with that id is changed.
                database.update("KQ_QUESTION", values, where, null);
                SharedPrefsUtils.setSyncStatus(context, false);
                configuration = true;
            } else {
                Logs.printLog(TAG, "updateChallengeKqQuestionState database is null");
            }
        } catch (Exception e) {
            try {
                throw new ErrorException(context);
            } catch (ErrorException e1) {
                e1.printStackTrace();
            }
        }
        return configuration;
    }


    /***********************************************************************************************
     *************************Helper method for Role plays required Questions***************************
     **********************************************************************************************/

    public boolean updateRpQuestionAnsweredOptionId(int rolePlayId, int questionId, int answerOptionId) {
        // Matches both ids, e.g. ROLE_PLAY_ID=4 AND QUESTION_ID=9, and stores the chosen option.
        boolean configuration = false;
        try {
            if (database != null) {
                String where = "ROLE_PLAY_ID"
                        + "=" + rolePlayId
                        + " AND "
                        + "QUESTION_ID"
                        + "=" + questionId;
                ContentValues values = new ContentValues();
                values.put("ANSWERED_OPTION_ID", answerOptionId);
                // true once update returns, whether or not a row matched.
                database.update("RP_QUESTION", values, where, null);
                SharedPrefsUtils.setSyncStatus(context, false);
                configuration = true;
            } else {
                Logs.printLog(TAG, "updateRpQuestionAnsweredOptionId database is null");
            }
        } catch (Exception e) {
            try {
                throw new ErrorException(context);
            } catch (ErrorException e1) {
                e1.printStackTrace();
            }
        }
        return configuration;
    }

    /**
     * Updates a single role play, the one matching both ids, e.g. LEVEL_ID=2 AND ROLE_PLAY_ID=6,
     * to the state given.
     */
    public boolean unlockAllRolePlayState(int levelId, int state, int rolePlayId) {
        boolean configuration = false;
        try {
            if (database != null) {
                String where = "LEVEL_ID"
                        + "="
                        + levelId
                        + " AND "
                        + "ROLE_PLAY_ID"
                        + "="
                        + rolePlayId;
                ContentValues values = new ContentValues();
                values.put("STATE", state);
                // The sync flag below is cleared once this returns.
                database.update("ROLE_PLAY", values, where, null);
                SharedPrefsUtils.setSyncStatus(context, false);
                configuration = true;
            } else {
                Logs.printLog(TAG, "unlockAllRolePlayState database is null");
            }
        } catch (Exception e) {
            try {
                throw new ErrorException(context);
            } catch (ErrorException e1) {
                e1.printStackTrace();
            }
        }
        return configuration;
    }


    /***********************************************************************************************
     *************************Helper method for Game current level for user**********************************
     **********************************************************************************************/

    public boolean updateGameCurrentLevelId(int gameId, int currentLevelId) {
        // Stores the player's current level id on the GAME row and clears the sync flag.
        boolean configuration = false;
        try {
            if (database != null) {
                // gameId 1 gives GAME_ID=1.
                String where = "GAME_ID=" + gameId;
                ContentValues values = new ContentValues();
                values.put("CURRENT_LEVEL_ID", currentLevelId);
                database.update("GAME", values, where, null);
                SharedPrefsUtils.setSyncStatus(context, false);
                configuration = true;
            } else {
                Logs.printLog(TAG, "updateGameCurrentLevelId database is null");
            }
        } catch (Exception e) {
            try {
                throw new ErrorException(context);
            } catch (ErrorException e1) {
                e1.printStackTrace();
            }
        }
        return configuration;
    }


    /***********************************************************************************************
     *************************Helper method for Levels*********************************************
     **********************************************************************************************/

    public boolean unlockLevel(int levelId) {
        // Same effect as updateLevelState with the UNLOCKED value from StateEnums.
        boolean configuration = false;
        try {
            if (database != null) {

                String where = "LEVEL_ID"
                        + "="
                        + levelId;
                ContentValues args = new ContentValues();
                // The value is looked up through StateEnums.getValue, the same one
                // checkLevelLockState writes.
                args.put("STATE", StateEnums.getValue(StateEnums.UNLOCKED));
                database.update("LEVEL", args, where, null);
                SharedPrefsUtils.setSyncStatus(context, false);
                configuration = true;
            } else {
                Logs.printLog(TAG, "updateGameCurrentLevelId database is null");
            }
        } catch (Exception e) {
            try {
                throw new ErrorException(context);
            } catch (ErrorException e1) {
                e1.printStackTrace();
            }
        }
        return configuration;
    }


    /***********************************************************************************************
     *************************Helper method for TOPIC*******************************************
     **********************************************************************************************/

    public long insertTopic(List<TopicDataModel> topicDataList) {
        // Returns the row id of the last sub topic inserted by the last topic that had sub topics,
        // or 0 if none did; topic inserts do not feed it.
        long insertTopic = 0;
        Logs.printLog(TAG, "insertTopic started ...");
        // Only for the log; a null list still reaches the loop below, throws there and returns 0
        // through the catch.
        int size = topicDataList != null ? topicDataList.size() : 0;
        Logs.printLog(TAG, "insertTopic started ..." + size);
        // Opens the handle writable itself.
        openWritableDB();
        try {
            if (database != null) {
                for (TopicDataModel topicData : topicDataList) {
                    ContentValues values = new ContentValues();
                    values.put("ID", topicData.getTopicId());
                    values.put("NAME", topicData.getName());
                    // The topic row's insert result is not kept.
                    database.insert("TOPIC", null, values);
                    if (topicData.getSubTopicList() != null && topicData.getSubTopicList().size() > 0) {
                        // Each topic with sub topics replaces the running value, so only the last
                        // such topic's result survives.
                        insertTopic = insertSubTopicList(topicData.getSubTopicList(), topicData.getTopicId());
                    }
                }
            } else {
                Logs.printLog(TAG, "insertTopic database is null");
                return 0;
            }
        } catch (Exception e) {
            try {
                throw new ErrorException(context);
            } catch (ErrorException e1) {
                e1.printStackTrace();
                return insertTopic;
            }
        }
        return insertTopic;
    }


    /***********************************************************************************************
     *************************Helper method for Sub TOPIC*****************************************
     **********************************************************************************************/

    private long insertSubTopicList(List<SubTopicDataModel> subTopicDataList, int topicId) {
        // Returns the last insert's row id, or -1 if that insert failed.
        long insertTopic = 0;
        // Calls openWritableDB again, so database is reassigned while insertTopic's loop is still
        // running.
        openWritableDB();
        try {
            if (database != null) {
                for (SubTopicDataModel subTopicData : subTopicDataList) {
                    ContentValues values = new ContentValues();
                    values.put("ID", subTopicData.getSubTopicId());
                    values.put("NAME", subTopicData.getName());
                    values.put("URL", subTopicData.getUrl());
                    // Every sub topic row links to the topicId argument.
                    values.put("TOPIC_ID", topicId);
                    insertTopic = database.insert("SUB_TOPIC", null, values);
                }
            } else {
                Logs.printLog(TAG, "insertSubTopicList database is null");
                return 0;
            }
        } catch (Exception e) {
            try {
                throw new ErrorException(context);
            } catch (ErrorException e1) {
                e1.printStackTrace();
                return insertTopic;
            }
        }
        return insertTopic;
    }

    /**
     * Null when database is null; otherwise a list, empty on failure or when there are no topics,
     * each topic carrying its sub topics.
     */
    public List<TopicDataModel> getTopicList() {
        List<TopicDataModel> topicDataList = new ArrayList<>();
        Cursor cursor = null;
        try {
            if (database != null) {
                // Every TOPIC row with no selection, distinct rows only.
                cursor = database.query(true, "TOPIC", DatabaseMetaData.Topic.COLUMNS, null, null, null, null, null, null);
                cursor.getCount();
                topicDataList = getTopicListFromCursor(cursor);
            } else {
                Logs.printLog(TAG, "get topic lsit database is null");
                return null;
            }
        } catch (Exception e) {
            try {
                throw new ErrorException(context);
            } catch (ErrorException e1) {
                e1.printStackTrace();
                return topicDataList;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return topicDataList;

    }

    /**
     * Each topic row triggers one sub topic query; the list is empty for an empty cursor and
     * partial after a failure.
     */
    public List<TopicDataModel> getTopicListFromCursor(Cursor cursor) {
        List<TopicDataModel> topicDataList = new ArrayList<>();
        try {
            if (cursor.moveToFirst()) {
                do {
                    TopicDataModel topicData = new TopicDataModel();
                    int id = cursor.getInt(cursor.getColumnIndex("ID"));
                    topicData.setTopicId(id);
                    topicData.setName(cursor.getString(cursor.getColumnIndex("NAME")));
                    // getSubTopicList returns an empty list for a topic with no sub topics.
                    topicData.setSubTopicList(getSubTopicList(id));
                    topicDataList.add(topicData);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            try {
                throw new ErrorException(context);
            } catch (ErrorException e1) {
                e1.printStackTrace();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return topicDataList;
    }


    /***********************************************************************************************
     *************************Helper method for Sub TOPIC*****************************************
     **********************************************************************************************/

    public List<SubTopicDataModel> getSubTopicList(int topicId) {
        // Null when database is null; otherwise a list, empty on failure or no match.
        List<SubTopicDataModel> subTopicList = new ArrayList<>();
        Cursor cursor = null;
        try {
            if (database != null) {
                // topicId 3 gives TOPIC_ID=3.
                String query = "TOPIC_ID" + "=" + topicId;
                cursor = database.query(true, "SUB_TOPIC", DatabaseMetaData.SubTopic.COLUMNS, query, null, null, null, null, null);
                subTopicList = getSubTopicListFromCursor(cursor);
            } else {
                Logs.printLog(TAG, "getRolePlayList database is null");
                return null;
            }
        } catch (Exception e) {
            try {
                throw new ErrorException(context);
            } catch (ErrorException e1) {
                e1.printStackTrace();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return subTopicList;

    }

    public List<SubTopicDataModel> getSubTopicListFromCursor(Cursor cursor) {
        // Empty for an empty cursor; a failure partway returns the sub topics mapped so far.
        List<SubTopicDataModel> subTopicDataList = new ArrayList<>();
        try {
            if (cursor.moveToFirst()) {
                do {
                    SubTopicDataModel subTopicData = new SubTopicDataModel();
                    int id = cursor.getInt(cursor.getColumnIndex("ID"));
                    subTopicData.setSubTopicId(id);
                    subTopicData.setTopicId(cursor.getInt(cursor.getColumnIndex("TOPIC_ID")));
                    subTopicData.setName(cursor.getString(cursor.getColumnIndex("NAME")));
                    subTopicData.setUrl(cursor.getString(cursor.getColumnIndex("URL")));
                    subTopicDataList.add(subTopicData);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            try {
                throw new ErrorException(context);
            } catch (ErrorException e1) {
                e1.printStackTrace();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return subTopicDataList;
    }


    /***********************************************************************************************
     *************************Helper method for Avatars*****************************************
     **********************************************************************************************/

    public boolean deleteAvatarList() {
        // Not wrapped in a try, so a failure from openWritableDB or delete reaches the caller; it
        // returns true whatever the row count.
        openWritableDB();
        database.delete("AVATAR", null, null);
        return true;
    }


    /***********************************************************************************************
     *************************Helper method for Leaderboard*****************************************
     **********************************************************************************************/

    public boolean deleteUserLeaderboard() {
        // Opens writable and deletes every leader board row; true only when at least one row was
        // removed, so an already empty table gives false.
        openWritableDB();
        int rowsAffected = database.delete("LEADER_BOARD", null, null);
        boolean configuration;
        if (rowsAffected >= 1) {
            configuration = true;
        } else {
            configuration = false;
        }
        return configuration;
    }


    /***********************************************************************************************
     *************************Helper method for Achievements*****************************************
     **********************************************************************************************/

    public boolean deleteUserAchievements() {
        // Same as deleteUserLeaderboard for ACHIEVEMENTS; insertAchievementsList calls it before
        // inserting, and failures are not caught here.
        openWritableDB();
        int rowsAffected = database.delete("ACHIEVEMENTS", null, null);
        boolean configuration;
        if (rowsAffected >= 1) {
            configuration = true;
        } else {
            configuration = false;
        }
        return configuration;
    }

    /**
     * Opens writable and empties every game-related table plus the topic tables; nothing is caught
     * here, so insertGame's catch handles a failure.
     */
    public void deleteAllGame() {
        openWritableDB();
        this.database.delete("GAME", null, null);
        this.database.delete("LEVEL", null, null);
        this.database.delete("KNOWLEDGE_QUIZ", null, null);
        this.database.delete("KQ_QUESTION", null, null);
        this.database.delete("KQ_OPTION", null, null);
        this.database.delete("LEVEL", null, null);
        this.database.delete("ROLE_PLAY", null, null);
        this.database.delete("RP_QUESTION", null, null);
        this.database.delete("RP_OPTION", null, null);
        this.database.delete("TOPIC", null, null);
        this.database.delete("SUB_TOPIC", null, null);
    }

    /**
     * Returns rows updated, 0 for a null database, -1 after a failure; the avatar's row gets the
     * level's name and number plus the points.
     */
    public int setLeaderboardWithLevelId(LevelDataModel levelDataModel, int avatarId, int points) {
        int status = -1;
        try {
            if (this.database != null) {
                // avatarId 7 gives AVATAR_ID=7.
                String where = "AVATAR_ID=" + avatarId;
                ContentValues values = new ContentValues();
                values.put("LEVEL_NAME", levelDataModel.getName());
                values.put("LEVEL_NUMBER", Integer.valueOf(levelDataModel.getLevelNumber()));
                values.put("POINTS", Integer.valueOf(points));
                status = this.database.update("LEADER_BOARD", values, where, null);
            } else {
                Logs.printLog(TAG, "updateGameCurrentLevelId database is null");
                return 0;
            }
        } catch (Exception e) {
            new ErrorException(this.context).printStackTrace();
        }
        Logs.printLog(TAG, "updateGameCurrentLevelId  in database is success");
        return status;
    }

    /**
     * Null for a null database or no match; a failed query returns the blank model created below.
     */
    public AvatarDataModel getAvatarInfo(int avatarId) {
        Cursor cursor = null;
        AvatarDataModel avatarDataModel = null;
        try {
            if (this.database != null) {
                // Returned as is if the query fails
                avatarDataModel = new AvatarDataModel();
                // avatarId 7 gives AVATAR_ID=7.
                String where = "AVATAR_ID=" + avatarId;
                cursor = this.database.query(true, "AVATAR", DatabaseMetaData.Avatar.COLUMNS, where, null, null, null, null, null);
                avatarDataModel = getAvatarDetail(cursor);
            } else {
                Logs.printLog(TAG, "getAvatarInfo database is null");
            }
        } catch (Exception e) {
            new ErrorException(this.context).printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return avatarDataModel;
    }

    /**
     * Null for an empty cursor or when mapping fails before the first model exists.
     */
    private AvatarDataModel getAvatarDetail(Cursor cursor) {
        AvatarDataModel avatarDataModel = null;
        try {
            if (cursor.moveToFirst()) {
                // Only the last row's model is kept
                while (true) {
                    avatarDataModel = new AvatarDataModel();
                    int avatarId = cursor.getInt(cursor.getColumnIndex("AVATAR_ID"));
                    avatarDataModel.setAvatarId(avatarId);
                    avatarDataModel.setName(cursor.getString(cursor.getColumnIndex("NAME")));
                    avatarDataModel.setCode(cursor.getInt(cursor.getColumnIndex("CODE")));
                    avatarDataModel.setDescription(cursor.getString(cursor.getColumnIndex("DESCRIPTION")));
                    avatarDataModel.setRequiredProficiency(cursor.getInt(cursor.getColumnIndex("REQUIRED_PROFICIENCY")));
                    avatarDataModel.setSkillSetId(cursor.getInt(cursor.getColumnIndex("SKILL_SET_ID")));
                    avatarDataModel.setState(cursor.getInt(cursor.getColumnIndex("STATE")));
                    if (!cursor.moveToNext()) {
                        break;
                    }
                }
            } else {
                avatarDataModel = null;
            }
        } catch (Exception e) {
            new ErrorException(this.context).printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return avatarDataModel;
    }

    /**
     * Opens writable, writes the CHALLENGE row, then hands its KQS to insertChallengeKqsList with
     * the model's id, which becomes ID_CHALLENGE on the child row.
     */
    public void insertChallenge(ChallengeDataModel challengeDataModel) {
        openWritableDB();
        try {
            if (this.database != null) {
                Logs.printLog(TAG, "insertChallenge started");
                ContentValues values = new ContentValues();
                // ID and CHALLENGE_ID are separate columns; getChallengeData looks challenges up
                // by CHALLENGE_ID.
                values.put("ID", Integer.valueOf(challengeDataModel.getId()));
                values.put("CHALLENGE_ID", Integer.valueOf(challengeDataModel.getChallengeId()));
                values.put("CHALLENGE_TYPE", challengeDataModel.getChallengeType());
                values.put("TIME_LIMIT", Integer.valueOf(challengeDataModel.getTimeLimit()));
                values.put("NO_OF_QUESTIONS", Integer.valueOf(challengeDataModel.getNoOfQuestions()));
                values.put("POINTS", Integer.valueOf(challengeDataModel.getPoints()));
                values.put("MAX_POINTS", Integer.valueOf(challengeDataModel.getMaxPoints()));
                values.put("SKILL_SET_ID", Integer.valueOf(challengeDataModel.getSkillSetId()));
                // TIME_REMAINING is not set here; updateChallengeTableForTimeRemaining writes it
                // later.
                this.database.insert("CHALLENGE", null, values);
                // A challenge without a KQS stores only its own row.
                if (challengeDataModel.getChallengeKQSDataModel() != null) {
                    insertChallengeKqsList(challengeDataModel.getChallengeKQSDataModel(), challengeDataModel.getId());
                }
            } else {
                Logs.printLog(TAG, "insertChallenge database is null");
                return;
            }
        } catch (Exception e) {
            new ErrorException(this.context).printStackTrace();
        }
        Logs.printLog(TAG, "insertChallenge finished");
    }

    /**
     * Writes one CHALLENGE_Kqs row linked to the challenge, then its questions keyed by this KQS's
     * id.
     */
    private void insertChallengeKqsList(ChallengeKqsDataModel challengeKqs, int challengeId) {
        try {
            if (this.database != null) {
                Logs.printLog(TAG, "insertChallengeKqsList started :: challengeId :: " + challengeId);
                ContentValues values = new ContentValues();
                values.put("ID", Integer.valueOf(challengeKqs.getId()));
                values.put("ID_CHALLENGE", Integer.valueOf(challengeId));
                values.put("SCORE", Integer.valueOf(challengeKqs.getScore()));
                values.put("STATE", Integer.valueOf(challengeKqs.getState()));
                this.database.insert("CHALLENGE_Kqs", null, values);
                // Null and empty question lists both insert nothing.
                if (challengeKqs.getChallengeQuestionDataModelList() != null
                        && challengeKqs.getChallengeQuestionDataModelList().size() > 0) {
                    insertChallengeQuestionList(challengeKqs.getChallengeQuestionDataModelList(), challengeKqs.getId());
                }
            } else {
                Logs.printLog(TAG, "insertChallengeKqsList database is null");
                return;
            }
        } catch (Exception e) {
            new ErrorException(this.context).printStackTrace();
        }
        Logs.printLog(TAG, "insertChallengeKqsList finished");
    }

    /**
     * Each question row links to the KQS id in ID_CHALLENGE_KQS; ANSWERED_OPTION_ID is not written
     * here.
     */
    private void insertChallengeQuestionList(List<ChallengeQuestionDataModel> list, int changeKqsId) {
        try {
            if (this.database != null) {
                Logs.printLog(TAG, "insertChallengeQuestionList started");
                for (ChallengeQuestionDataModel questionItem : list) {
                    ContentValues values = new ContentValues();
                    values.put("ID", Integer.valueOf(questionItem.getId()));
                    values.put("ID_CHALLENGE_KQS", Integer.valueOf(changeKqsId));
                    values.put("TEXT", questionItem.getText());
                    values.put("Q_POINTS", Integer.valueOf(questionItem.getqPoints()));
                    values.put("STATE", Integer.valueOf(questionItem.getState()));
                    values.put("ANSWER_STATE", Integer.valueOf(questionItem.getAnswerState()));
                    this.database.insert("CHALLENGE_QUESTION", null, values);
                    // Options go in only for a non-empty list, keyed to the question's id.
                    if (questionItem.getOptionsDataModelList() != null
                            && questionItem.getOptionsDataModelList().size() > 0) {
                        insertChallengeQuestionOptionList(questionItem.getOptionsDataModelList(), questionItem.getId());
                    }
                }
            } else {
                Logs.printLog(TAG, "insertChallengeQuestionList database is null");
                return;
            }
        } catch (Exception e) {
            new ErrorException(this.context).printStackTrace();
        }
        Logs.printLog(TAG, "insertChallengeQuestionList finished");
    }

    /**
     * Each option row links to questionId in ID_CHALLENGE_QUESTION; IS_CORRECT is stored as an
     * int.
     */
    private void insertChallengeQuestionOptionList(List<ChallengeQuestionOptionDataModel> options, int questionId) {
        try {
            if (this.database != null) {
                Logs.printLog(TAG, "insertChallengeQuestionOptionList started");
                for (ChallengeQuestionOptionDataModel optionItem : options) {
                    ContentValues values = new ContentValues();
                    values.put("ID", Integer.valueOf(optionItem.getId()));
                    values.put("ID_CHALLENGE_QUESTION", Integer.valueOf(questionId));
                    values.put("TEXT", optionItem.getText());
                    values.put("IS_CORRECT", Integer.valueOf(Util.convertBoolToInt(optionItem.isCorrect())));
                    this.database.insert("CHALLENGE_OPTION", null, values);
                }
            } else {
                Logs.printLog(TAG, "insertChallengeQuestionOptionList database is null");
                return;
            }
        } catch (Exception e) {
            new ErrorException(this.context).printStackTrace();
        }
        Logs.printLog(TAG, "insertChallengeQuestionOptionList finished");
    }

    /**
     * Looks up CHALLENGE_Kqs by its own ID; null for a null database or no match, while a failed
     * query returns the blank model created below.
     */
    public ChallengeKqsDataModel getChallengeKQSDataModel(int challengeId) {
        Cursor cursor = null;
        // Returned as is if the query fails
        ChallengeKqsDataModel challengeKqsDataModel = new ChallengeKqsDataModel();
        try {
            if (this.database != null) {
                Logs.printLog(TAG, "KQS Id :" + challengeId);
                String where = "ID=" + challengeId;
                cursor = this.database.query(true, "CHALLENGE_Kqs", DatabaseMetaData.ChallengeKqs.COLUMNS, where, null, null, null, null, null);
                // An empty result becomes null before the cursor reader runs.
                if (cursor.getCount() > 0) {
                    challengeKqsDataModel = getChallengeKQSDataModelFromCursor(cursor);
                } else {
                    challengeKqsDataModel = null;
                }
            } else {
                Logs.printLog(TAG, "getKnowledgeQuizList database is null");
                challengeKqsDataModel = null;
            }
        } catch (Exception e) {
            new ErrorException(this.context).printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return challengeKqsDataModel;
    }

    /**
     * Each row loads its questions by the KQS id; the last row wins and an empty cursor gives
     * null.
     */
    public ChallengeKqsDataModel getChallengeKQSDataModelFromCursor(Cursor cursor) {
        ChallengeKqsDataModel challengeKqsDataModel = null;
        Logs.printLog(TAG, "getChallengeKQSDataModelFromCursor ");
        try {
            if (cursor.moveToFirst()) {
                // Only the last row's model is kept
                while (true) {
                    challengeKqsDataModel = new ChallengeKqsDataModel();
                    int id = cursor.getInt(cursor.getColumnIndex("ID"));
                    Logs.printLog(TAG, "   DatabaseMetaData.ChallengeKqs.ID_CHALLENGE :: " + cursor.getInt(cursor.getColumnIndex("ID_CHALLENGE")));
                    challengeKqsDataModel.setChallengeId(cursor.getInt(cursor.getColumnIndex("ID_CHALLENGE")));
                    challengeKqsDataModel.setId(id);
                    challengeKqsDataModel.setScore(cursor.getInt(cursor.getColumnIndex("SCORE")));
                    challengeKqsDataModel.setState(cursor.getInt(cursor.getColumnIndex("STATE")));
                    // getChallengeQuestionList returns null, not an empty list, when there are no
                    // questions.
                    challengeKqsDataModel.setChallengeQuestionDataModelList(getChallengeQuestionList(id));
                    if (!cursor.moveToNext()) {
                        break;
                    }
                }
            } else {
                challengeKqsDataModel = null;
            }
        } catch (Exception e) {
            new ErrorException(this.context).printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return challengeKqsDataModel;
    }

    /**
     * Null for a null database or no questions; after a caught query failure, the empty list
     * created here.
     */
    private List<ChallengeQuestionDataModel> getChallengeQuestionList(int challengeKqId) {
        Logs.printLog(TAG, "getChallengeQuestionList ");
        Cursor cursor = null;
        List<ChallengeQuestionDataModel> quizList = new ArrayList<>();
        try {
            try {
                if (this.database != null) {
                    String selection = "ID_CHALLENGE_KQS=" + challengeKqId;
                    cursor = this.database.query(true, "CHALLENGE_QUESTION", DatabaseMetaData.ChallengeQuestion.COLUMNS, selection, null, null, null, null, null);
                    // Counting first makes an empty result null rather than an empty list.
                    if (cursor.getCount() > 0) {
                        quizList = getChallengeQuestionListFromCursor(cursor);
                    } else {
                        quizList = null;
                    }
                } else {
                    Logs.printLog(TAG, "getChallengeQuestionList database is null");
                    quizList = null;
                    if (cursor == null) {
                    } else {
                        cursor.close();
                    }
                    return quizList;
                }
            } catch (Exception e) {
                // Failures are wrapped in the app's error type and only reported
                try {
                    ErrorException errorException = new ErrorException(this.context);
                    throw errorException;
                } catch (ErrorException e2) {
                    e2.printStackTrace();
                    if (cursor == null) {
                    } else {
                        cursor.close();
                    }
                    return quizList;
                }
            }
        } catch (Throwable th) {
            if (cursor == null) {
            } else {
                cursor.close();
            }
            throw th;
        }
        if (cursor == null) {
        } else {
            cursor.close();
        }
        return quizList;
    }

    /**
     * Each question row loads its options; the list is empty for an empty cursor and partial after
     * a failure.
     */
    private List<ChallengeQuestionDataModel> getChallengeQuestionListFromCursor(Cursor cursor) {
        Logs.printLog(TAG, "getChallengeQuestionListFromCursor ");
        List<ChallengeQuestionDataModel> questionsList = new ArrayList<>();
        try {
            try {
                if (cursor.moveToFirst()) {
                    while (true) {
                        ChallengeQuestionDataModel dataObject = new ChallengeQuestionDataModel();
                        int id = cursor.getInt(cursor.getColumnIndex("ID"));
                        dataObject.setState(cursor.getInt(cursor.getColumnIndex("STATE")));
                        dataObject.setId(id);
                        dataObject.setAnswerState(cursor.getInt(cursor.getColumnIndex("ANSWER_STATE")));
                        dataObject.setChallengeKQsId(cursor.getInt(cursor.getColumnIndex("ID_CHALLENGE_KQS")));
                        dataObject.setqPoints(cursor.getInt(cursor.getColumnIndex("Q_POINTS")));
                        dataObject.setText(cursor.getString(cursor.getColumnIndex("TEXT")));
                        // getChallengeQuestionOptionList returns null when the question has no
                        // options.
                        dataObject.setOptionsDataModelList(getChallengeQuestionOptionList(id));
                        questionsList.add(dataObject);
                        if (cursor.moveToNext()) {
                        } else {
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                try {
                    ErrorException errorException = new ErrorException(this.context);
                    throw errorException;
                } catch (ErrorException e2) {
                    e2.printStackTrace();
                    if (cursor == null) {
                    } else {
                        cursor.close();
                    }
                    return questionsList;
                }
            }
        } catch (Throwable th) {
            if (cursor == null) {
            } else {
                cursor.close();
            }
            throw th;
        }
        if (cursor == null) {
        } else {
            cursor.close();
        }
        return questionsList;
    }

    /**
     * Null for a null database or no options; after a caught query failure, the empty list created
     * here.
     */
    private List<ChallengeQuestionOptionDataModel> getChallengeQuestionOptionList(int challengeQuestionId) {
        Logs.printLog(TAG, "getChallengeQuestionOptionList ");
        Cursor cursor = null;
        List<ChallengeQuestionOptionDataModel> optionList = new ArrayList<>();
        try {
            try {
                if (this.database != null) {
                    String selection = "ID_CHALLENGE_QUESTION=" + challengeQuestionId;
                    cursor = this.database.query(true, "CHALLENGE_OPTION", DatabaseMetaData.ChallengeOption.COLUMNS, selection, null, null, null, null, null);
                    if (cursor.getCount() > 0) {
                        optionList = getChallengeQuestionOptionListFromCursor(cursor);
                    } else {
                        optionList = null;
                    }
                } else {
                    Logs.printLog(TAG, "getChallengeQuestionOptionList database is null");
                    optionList = null;
                    if (cursor == null) {
                    } else {
                        cursor.close();
                    }
                    return optionList;
                }
            } catch (Exception e) {
                try {
                    ErrorException errorException = new ErrorException(this.context);
                    throw errorException;
                } catch (ErrorException e2) {
                    e2.printStackTrace();
                    if (cursor == null) {
                    } else {
                        cursor.close();
                    }
                    return optionList;
                }
            }
        } catch (Throwable th) {
            if (cursor == null) {
            } else {
                cursor.close();
            }
            throw th;
        }
        if (cursor == null) {
        } else {
            cursor.close();
        }
        return optionList;
    }

    /**
     * Returns the options mapped so far on every handled path.
     */
    private List<ChallengeQuestionOptionDataModel> getChallengeQuestionOptionListFromCursor(Cursor c) {
        Logs.printLog(TAG, "getChallengeQuestionOptionListFromCursor ");
        List<ChallengeQuestionOptionDataModel> optionList = new ArrayList<>();
        try {
            try {
                if (c.moveToFirst()) {
                    while (true) {
                        ChallengeQuestionOptionDataModel optionDataModel = new ChallengeQuestionOptionDataModel();
                        optionDataModel.setText(c.getString(c.getColumnIndex("TEXT")));
                        optionDataModel.setChallengeQuestionId(c.getInt(c.getColumnIndex("ID_CHALLENGE_QUESTION")));
                        optionDataModel.setCorrect(Util.convertIntToBool(c.getInt(c.getColumnIndex("IS_CORRECT"))));
                        optionDataModel.setId(c.getInt(c.getColumnIndex("ID")));
                        optionList.add(optionDataModel);
                        if (c.moveToNext()) {
                        } else {
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                try {
                    ErrorException errorException = new ErrorException(this.context);
                    throw errorException;
                } catch (ErrorException e2) {
                    e2.printStackTrace();
                    if (c == null) {
                    } else {
                        c.close();
                    }
                    return optionList;
                }
            }
        } catch (Throwable th) {
            if (c == null) {
            } else {
                c.close();
            }
            throw th;
        }
        if (c == null) {
        } else {
            c.close();
        }
        return optionList;
    }

    /**
     * Hands an open cursor to the caller when rows match, so closing it is the caller's job; no
     * match closes it here and returns null, as does a null database.
     */
    public Cursor getChallengeKQScoreCursor(int challengeKQId) {
        Cursor cursor = null;
        try {
            if (this.database != null) {
                String selection = "ID=" + challengeKQId;
                cursor = this.database.query(true, "CHALLENGE_Kqs", DatabaseMetaData.ChallengeKqs.COLUMNS, selection, null, null, null, null, null);
                if (cursor.getCount() > 0) {
                    return cursor;
                } else {
                    cursor.close();
                    return null;
                }
            }
            Logs.printLog(TAG, "getKnowledgeQuizById database is null");
        } catch (Exception e) {
            try {
                ErrorException errorException = new ErrorException(this.context);
                throw errorException;
            } catch (ErrorException e2) {
                e2.printStackTrace();
                // After a caught failure this returns whatever cursor was assigned, which is null
                // if the query itself threw.
                return cursor;
            }
        }
        return null;
    }

    /**
     * Writes STATE and ANSWER_STATE of one CHALLENGE_QUESTION row by ID, clears the challenge sync
     * flag and returns true from inside the try; false for a null database or a failure.
     */
    public boolean updateChallengeKqQuestionState(int challengeKqQuestionId, int challengeKQQuestionState, int challengeKQQuestionAnswerState) {
        boolean z = false;
        try {
            if (this.database != null) {
                String whereClause = "ID=" + challengeKqQuestionId;
                ContentValues contentValues = new ContentValues();
                contentValues.put("STATE", Integer.valueOf(challengeKQQuestionState));
                contentValues.put("ANSWER_STATE", Integer.valueOf(challengeKQQuestionAnswerState));
                this.database.update("CHALLENGE_QUESTION", contentValues, whereClause, null);
                SharedPrefsUtils.setChallengeSyncStatus(this.context, false);
                z = true;
                return z;
            } else {
                Logs.printLog(TAG, "updateChallengeKqQuestionState database is null");
            }
        } catch (Exception e) {
            try {
                ErrorException errorException = new ErrorException(this.context);
                throw errorException;
            } catch (ErrorException e2) {
                e2.printStackTrace();
                z = false;
                return z;
            }
        }
        return z;
    }

    /**
     * Writes STATE on the CHALLENGE_Kqs row with this ID and clears the challenge sync flag; true
     * once update returns.
     */
    public boolean updateChallengeKnowledgeQuizState(int challengeKQId, int challengeKQState) {
        boolean z = false;
        try {
            if (this.database != null) {
                String whereClause = "ID=" + challengeKQId;
                ContentValues contentValues = new ContentValues();
                contentValues.put("STATE", Integer.valueOf(challengeKQState));
                this.database.update("CHALLENGE_Kqs", contentValues, whereClause, null);
                SharedPrefsUtils.setChallengeSyncStatus(this.context, false);
                z = true;
                return z;
            } else {
                Logs.printLog(TAG, "updateKnowledgeQuizState database is null");
            }
        } catch (Exception e) {
            try {
                ErrorException errorException = new ErrorException(this.context);
                throw errorException;
            } catch (ErrorException e2) {
                e2.printStackTrace();
                z = false;
                return z;
            }
        }
        return z;
    }

    /**
     * Null for a null database or when the query throws; otherwise a list, empty when the question
     * has no options.
     */
    public List<ChallengeQuestionOptionDataModel> getChallengeKQOptionList(int kqQuestionId) {
        List<ChallengeQuestionOptionDataModel> resultList = null;
        Cursor cursor = null;
        try {
            try {
                if (this.database != null) {
                    String selection = "ID_CHALLENGE_QUESTION=" + kqQuestionId;
                    cursor = this.database.query(true, "CHALLENGE_OPTION", DatabaseMetaData.ChallengeOption.COLUMNS, selection, null, null, null, null, null);
                    resultList = getChallengeKqOptionListFromCursor(cursor);
                } else {
                    Logs.printLog(TAG, "getKqQuestionList database is null");
                    return null;
                }
            } catch (Exception e) {
                try {
                    ErrorException errorException = new ErrorException(this.context);
                    throw errorException;
                } catch (ErrorException e2) {
                    e2.printStackTrace();
                    if (cursor != null) {
                        cursor.close();
                    }
                    return resultList;
                }
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        if (cursor != null) {
            cursor.close();
        }
        return resultList;
    }

    /**
     * Same mapping as getChallengeQuestionOptionListFromCursor; returns the options mapped so far
     * on every handled path.
     */
    public List<ChallengeQuestionOptionDataModel> getChallengeKqOptionListFromCursor(Cursor c) {
        List<ChallengeQuestionOptionDataModel> optionList = new ArrayList<>();
        try {
            try {
                if (c.moveToFirst()) {
                    while (true) {
                        ChallengeQuestionOptionDataModel optionDataModel = new ChallengeQuestionOptionDataModel();
                        optionDataModel.setCorrect(Util.convertIntToBool(c.getInt(c.getColumnIndex("IS_CORRECT"))));
                        optionDataModel.setId(c.getInt(c.getColumnIndex("ID")));
                        optionDataModel.setText(c.getString(c.getColumnIndex("TEXT")));
                        optionDataModel.setChallengeQuestionId(c.getInt(c.getColumnIndex("ID_CHALLENGE_QUESTION")));
                        optionList.add(optionDataModel);
                        if (c.moveToNext()) {
                        } else {
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                try {
                    ErrorException errorException = new ErrorException(this.context);
                    throw errorException;
                } catch (ErrorException e2) {
                    e2.printStackTrace();
                    if (c == null) {
                    } else {
                        c.close();
                    }
                    return optionList;
                }
            }
        } catch (Throwable th) {
            if (c == null) {
            } else {
                c.close();
            }
            throw th;
        }
        if (c == null) {
        } else {
            c.close();
        }
        return optionList;
    }

    /**
     * Matches by CHALLENGE_ID and returns true only when at least one row changed; the challenge
     * sync flag is cleared even when none did.
     */
    public boolean updateChallengeTableForTimeRemaining(int challengeId, long timeRemaining) {
        boolean isUpdated = false;
        try {
            if (this.database != null) {
                String whereClause = "CHALLENGE_ID=" + challengeId;
                ContentValues contentValues = new ContentValues();
                // Stored as a long and read back with getLong in mapChallengeToChallengeModel.
                contentValues.put("TIME_REMAINING", Long.valueOf(timeRemaining));
                int rows = this.database.update("CHALLENGE", contentValues, whereClause, null);
                SharedPrefsUtils.setChallengeSyncStatus(this.context, false);
                if (rows >= 1) {
                    isUpdated = true;
                }
                return isUpdated;
            } else {
                Logs.printLog(TAG, "updateChallengeKqQuestionAnsweredOptionId database is null");
            }
        } catch (Exception e) {
            // The message and cause are logged before the usual stack trace.
            Logs.printError(TAG, e.getMessage() + ": Cause : " + e.getCause());
            try {
                isUpdated = false;
                ErrorException errorException = new ErrorException(this.context);
                throw errorException;
            } catch (ErrorException e2) {
                e2.printStackTrace();
                return isUpdated;
            }
        }
        return isUpdated;
    }

    /**
     * Writes ANSWERED_OPTION_ID on the CHALLENGE_QUESTION row matched by the question's ID, a
     * column the insert path leaves unset, and clears the challenge sync flag.
     */
    public boolean updateChallengeKqQuestionAnsweredOptionId(int challengeKqId, int challengeKqQuestionId, int answeredOptionId) {
        boolean z = false;
        try {
            if (this.database != null) {
                String whereClause = "ID=" + challengeKqQuestionId;
                ContentValues contentValues = new ContentValues();
                contentValues.put("ANSWERED_OPTION_ID", Integer.valueOf(answeredOptionId));
                this.database.update("CHALLENGE_QUESTION", contentValues, whereClause, null);
                SharedPrefsUtils.setChallengeSyncStatus(this.context, false);
                z = true;
                return z;
            } else {
                Logs.printLog(TAG, "updateChallengeKqQuestionAnsweredOptionId database is null");
            }
        } catch (Exception e) {
            Logs.printError(TAG, e.getMessage() + ": Cause : " + e.getCause());
            try {
                ErrorException errorException = new ErrorException(this.context);
                throw errorException;
            } catch (ErrorException e2) {
                e2.printStackTrace();
                z = false;
                return z;
            }
        }
        return z;
    }

    /**
     * Builds questions without their options, unlike getChallengeQuestionListFromCursor, and
     * includes ANSWERED_OPTION_ID; a failure partway returns the questions mapped so far.
     */
    public List<ChallengeQuestionDataModel> getChallengeKqQuestionListFromCursor(Cursor cursor) {
        List<ChallengeQuestionDataModel> challengeQuestionList = new ArrayList<ChallengeQuestionDataModel>();
        boolean errorHandled = false;
        try {
            try {
                if (cursor.moveToFirst()) {
                    while (true) {
                        ChallengeQuestionDataModel challengeQuestionDataModel = new ChallengeQuestionDataModel();
                        int id = cursor.getInt(cursor.getColumnIndex("ID"));
                        challengeQuestionDataModel.setId(id);
                        challengeQuestionDataModel.setText(cursor.getString(cursor.getColumnIndex("TEXT")));
                        challengeQuestionDataModel.setqPoints(cursor.getInt(cursor.getColumnIndex("Q_POINTS")));
                        challengeQuestionDataModel.setState(cursor.getInt(cursor.getColumnIndex("STATE")));
                        challengeQuestionDataModel.setAnsweredOptionId(cursor.getInt(cursor.getColumnIndex("ANSWERED_OPTION_ID")));
                        challengeQuestionDataModel.setAnswerState(cursor.getInt(cursor.getColumnIndex("ANSWER_STATE")));
                        challengeQuestionList.add(challengeQuestionDataModel);
                        if (!cursor.moveToNext()) {
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                try {
                    ErrorException errorException = new ErrorException(context);
                    throw errorException;
                } catch (ErrorException e1) {
                    e1.printStackTrace();
                    errorHandled = true;
                }
            }
        } catch (Throwable t) {
            // release the cursor before passing on an unexpected failure
            if (cursor == null) {
            } else {
                cursor.close();
            }
            throw t;
        }
        if (errorHandled) {
            if (cursor == null) {
            } else {
                cursor.close();
            }
        } else {
            if (cursor == null) {
            } else {
                cursor.close();
            }
        }
        return challengeQuestionList;
    }


    /**
     * Maps only the first row into the intermediate model, without TIME_REMAINING or a KQS; an
     * empty cursor gives null, and the cursor is left open for the caller to close.
     */
    private ChallengeIntermediateDataModel mapChallengeToChallengeIntermediateModel(Cursor cursor) {
        ChallengeIntermediateDataModel challengeDataModel = null;
        try {
            if (!cursor.moveToFirst()) {
            } else {
                challengeDataModel = new ChallengeIntermediateDataModel();
                challengeDataModel.setPoints(cursor.getInt(cursor.getColumnIndex("POINTS")));
                challengeDataModel.setSkillSetId(cursor.getInt(cursor.getColumnIndex("SKILL_SET_ID")));
                challengeDataModel.setTimeLimit(cursor.getInt(cursor.getColumnIndex("TIME_LIMIT")));
                challengeDataModel.setNoOfQuestions(cursor.getInt(cursor.getColumnIndex("NO_OF_QUESTIONS")));
                challengeDataModel.setChallengeType(cursor.getString(cursor.getColumnIndex("CHALLENGE_TYPE")));
                Logs.printLog(TAG," **** "+cursor.getInt(cursor.getColumnIndex("CHALLENGE_ID"))+"***"+
                        cursor.getInt(cursor.getColumnIndex("ID")));
                challengeDataModel.setChallengeId(cursor.getInt(cursor.getColumnIndex("CHALLENGE_ID")));
                challengeDataModel.setId(cursor.getInt(cursor.getColumnIndex("ID")));
                challengeDataModel.setMaxPoints(cursor.getInt(cursor.getColumnIndex("MAX_POINTS")));
            }
        } catch (Exception e) {
            try {
                ErrorException errorException = new ErrorException(context);
                throw errorException;
            } catch (ErrorException e1) {
                e1.printStackTrace();
                return challengeDataModel;
            }
        }
        return challengeDataModel;
    }

    /**
     * Looks the challenge up by CHALLENGE_ID; null for a null database, no match or a failure, and
     * the finally block closes the cursor on every path, including the early returns inside the
     * try.
     */
    public ChallengeDataModel getChallengeData(int challengeID) {
        ChallengeDataModel challengeDataModel = null;
        Cursor cursor = null;
        try {
            if (database != null) {
                String whereChallengeClause = "CHALLENGE_ID=" + challengeID;
                cursor = database.query(true, "CHALLENGE", DatabaseMetaData.Challenge.COLUMNS, whereChallengeClause, null, null, null, null, null);
                // Only a non-empty result is mapped; otherwise the starting null is returned.
                if (cursor.getCount() > 0) {
                    challengeDataModel = mapChallengeToChallengeModel(cursor);
                    return challengeDataModel;
                }
                return challengeDataModel;
            }
            Logs.printLog(TAG, "getChallengeIfExisting database is null");
        } catch (Exception e) {
            try {
                ErrorException errorException = new ErrorException(context);
                throw errorException;
            } catch (ErrorException e1) {
                e1.printStackTrace();
                return challengeDataModel;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return challengeDataModel;
    }


    /**
     * Maps only the first row and then loads its KQS by CHALLENGE_ID; an empty cursor gives null,
     * and the caller closes the cursor.
     */
    private ChallengeDataModel mapChallengeToChallengeModel(Cursor cursor) {
        ChallengeDataModel challengeDataModel = null;
        try {
            if (!cursor.moveToFirst()) {
            } else {
                challengeDataModel = new ChallengeDataModel();
                challengeDataModel.setPoints(cursor.getInt(cursor.getColumnIndex("POINTS")));
                challengeDataModel.setSkillSetId(cursor.getInt(cursor.getColumnIndex("SKILL_SET_ID")));
                challengeDataModel.setTimeLimit(cursor.getInt(cursor.getColumnIndex("TIME_LIMIT")));
                challengeDataModel.setNoOfQuestions(cursor.getInt(cursor.getColumnIndex("NO_OF_QUESTIONS")));
                challengeDataModel.setChallengeType(cursor.getString(cursor.getColumnIndex("CHALLENGE_TYPE")));
                challengeDataModel.setChallengeId(cursor.getInt(cursor.getColumnIndex("CHALLENGE_ID")));
                challengeDataModel.setId(cursor.getInt(cursor.getColumnIndex("ID")));
                challengeDataModel.setMaxPoints(cursor.getInt(cursor.getColumnIndex("MAX_POINTS")));
                // TIME_REMAINING is read as a long, matching how
                // updateChallengeTableForTimeRemaining stores it.
                challengeDataModel.setTimeRemaining(cursor.getLong(cursor.getColumnIndex("TIME_REMAINING")));
                // getChallengeKQSDataModelFromChallengeId matches the KQS row's ID_CHALLENGE
                // against this CHALLENGE_ID value.
                challengeDataModel.setChallengeKQSDataModel(
                        getChallengeKQSDataModelFromChallengeId(
                                cursor.getInt(cursor.getColumnIndex("CHALLENGE_ID"))));
            }
        } catch (Exception e) {
            try {
                ErrorException errorException = new ErrorException(context);
                throw errorException;
            } catch (ErrorException e1) {
                e1.printStackTrace();
                return challengeDataModel;
            }
        }
        return challengeDataModel;
    }


    /**
     * Matches CHALLENGE_Kqs.ID_CHALLENGE; null for no match or a null database, while a failed
     * query returns the blank model created here.
     */
    public ChallengeKqsDataModel getChallengeKQSDataModelFromChallengeId(int challengeID) {
        Cursor cursor = null;
        ChallengeKqsDataModel challengeKqsDataModel = new ChallengeKqsDataModel();
        boolean errorHandled = false;
        try {
            try {
                if (database != null) {
                    Logs.printLog(TAG, "challengeID Id :" + challengeID);
                    String selectQuery = "ID_CHALLENGE=" + challengeID;
                    cursor = database.query(true, "CHALLENGE_Kqs", DatabaseMetaData.ChallengeKqs.COLUMNS, selectQuery, null, null, null, null, null);
                    // An empty result becomes null before the cursor reader runs.
                    if (cursor.getCount() > 0) {
                        challengeKqsDataModel = getChallengeKQSDataModelFromCursor(cursor);
                    } else {
                        challengeKqsDataModel = null;
                    }
                } else {
                    Logs.printLog(TAG, "getKnowledgeQuizList database is null");
                    if (cursor == null) {
                    } else {
                        cursor.close();
                    }
                    return null;
                }
            } catch (Exception e) {
                try {
                    ErrorException errorException = new ErrorException(context);
                    throw errorException;
                } catch (ErrorException e1) {
                    e1.printStackTrace();
                    errorHandled = true;
                }
            }
        } catch (Throwable t) {
            if (cursor == null) {
            } else {
                cursor.close();
            }
            throw t;
        }
        if (errorHandled) {
            if (cursor == null) {
            } else {
                cursor.close();
            }
        } else {
            if (cursor == null) {
            } else {
                cursor.close();
            }
        }
        return challengeKqsDataModel;
    }

    /**
     * Matches the KQS row by its own ID, like getChallengeKQSDataModel, but starts from null, so a
     * failed query also returns null.
     */
    public ChallengeKqsDataModel getChallengeKQSDataModelForAlreadyPresentChallenge(int challengeID) {
        Cursor cursor = null;
        ChallengeKqsDataModel challengeKqsDataModel = null;
        boolean errorHandled = false;
        try {
            try {
                if (database != null) {
                    Logs.printLog(TAG, "Challene Id :" + challengeID);
                    String selectQuery = "ID=" + challengeID;
                    cursor = database.query(true, "CHALLENGE_Kqs", DatabaseMetaData.ChallengeKqs.COLUMNS, selectQuery, null, null, null, null, null);
                    // Only a non-empty cursor is mapped, along with its questions and options.
                    if (cursor.getCount() > 0) {
                        Logs.printLog(TAG, "Challene Id : cursor.getCount() > 0");
                        challengeKqsDataModel = getChallengeKQSDataModelFromCursor(cursor);
                    } else {
                        challengeKqsDataModel = null;
                        Logs.printLog(TAG, "Challene Id : cursor.getCount() < 0");
                    }
                } else {
                    Logs.printLog(TAG, "getKnowledgeQuizList database is null");
                    if (cursor == null) {
                    } else {
                        cursor.close();
                    }
                    return challengeKqsDataModel;
                }
            } catch (Exception e) {
                try {
                    ErrorException errorException = new ErrorException(context);
                    throw errorException;
                } catch (ErrorException e1) {
                    e1.printStackTrace();
                    errorHandled = true;
                }
            }
        } catch (Throwable t) {
            if (cursor == null) {
            } else {
                cursor.close();
            }
            throw t;
        }
        if (errorHandled) {
            if (cursor == null) {
            } else {
                cursor.close();
            }
        } else {
            if (cursor == null) {
            } else {
                cursor.close();
            }
        }
        return challengeKqsDataModel;
    }


    /**
     * Needs an open handle: the null check comes first, then deleteBadgeList reopens it writable
     * and empties BADGES, so the table ends up holding only this list.
     */
    public void insertBadgeList(List<BadgesModel> badgesList) {
        try {
            if (database != null) {
                deleteBadgeList();
                Logs.printLog(TAG, "insertBadgeList started");
                Iterator<BadgesModel> badgesModelIterator = badgesList.iterator();
                while (badgesModelIterator.hasNext()) {
                    BadgesModel model = badgesModelIterator.next();
                    ContentValues initialValues = new ContentValues();
                    initialValues.put("AVATAR_ID", model.getAvatarId());
                    initialValues.put("BADGE", model.getBadge());
                    initialValues.put("CODE", model.getCode());
                    String lastUpdatedTimeStamp = model.getLastUpdatedTime();
                    // A null timestamp and the literal text null in any letter case are both
                    // stored as an empty string, so NULL becomes empty while any other value is
                    // kept as it is.
                    if (lastUpdatedTimeStamp == null) {
                        initialValues.put("LAST_UPDATED_TIME_STAMP", "");
                    } else if (!lastUpdatedTimeStamp.equalsIgnoreCase("null")) {
                        initialValues.put("LAST_UPDATED_TIME_STAMP", lastUpdatedTimeStamp);
                    } else {
                        initialValues.put("LAST_UPDATED_TIME_STAMP", "");
                    }
                    initialValues.put("SCORED", model.getScored());
                    initialValues.put("MAX_POSSIBLE_SCORE", model.getMaxPossibleScore());
                    // Each badge is inserted on its own; a failure partway keeps the badges
                    // already written.
                    database.insert("BADGES", null, initialValues);
                }
            } else {
                Logs.printLog(TAG, "insertBadgeList database is null");
                return;
            }
        } catch (Exception e) {
            try {
                ErrorException errorException = new ErrorException(context);
                throw errorException;
            } catch (ErrorException e1) {
                e1.printStackTrace();
            }
            // The finish log runs on the failure path too.
            Logs.printLog(TAG, "insertBadgeList finished");
            return;
        }
        Logs.printLog(TAG, "insertBadgeList finished");
    }

    /**
     * Opens writable and deletes every BADGES row; nothing is caught here, so insertBadgeList's
     * catch handles a failure.
     */
    private void deleteBadgeList() {
        openWritableDB();
        database.delete("BADGES", null, null);
    }

    /**
     * Calls openReadableDB on every call, whatever the null check found; null only when a failure
     * occurs before the cursor reader returns, otherwise a list, empty when there are no badges.
     */
    public List<BadgesModel> getBadgesList() {
        List<BadgesModel> badgesList = null;
        Cursor cursor = null;
        Logs.printLog(TAG, "getBadgesList == 1 ===");
        boolean errorHandled = false;
        try {
            try {
                if (database != null) {
                } else {
                    Logs.printLog(TAG, "getBadgesList database is null");
                }
                openReadableDB();
                // Every BADGES row with no selection.
                cursor = database.query(true, "BADGES",
                        DatabaseMetaData.Badges.COLUMNS, null, null, null, null, null, null);
                badgesList = getBadgesFromCursor(cursor);
            } catch (Exception e) {
                Logs.printLog(TAG, "Exception == message       " + e.getMessage() + "      cause   ==    " + e.getCause());
                try {
                    ErrorException errorException = new ErrorException(context);
                    throw errorException;
                } catch (ErrorException e1) {
                    e1.printStackTrace();
                    errorHandled = true;
                }
            }
        } catch (Throwable t) {
            if (cursor == null) {
            } else {
                cursor.close();
            }
            throw t;
        }
        if (errorHandled) {
            if (cursor == null) {
            } else {
                cursor.close();
            }
        } else {
            if (cursor == null) {
            } else {
                cursor.close();
            }
        }
        return badgesList;
    }

    /**
     * Returns the badges mapped so far on every handled path: empty for an empty cursor, partial
     * after a failure.
     */
    private List<BadgesModel> getBadgesFromCursor(Cursor badgesCursor) {
        BadgesModel model = null;
        List<BadgesModel> badgesList = new ArrayList<BadgesModel>();
        boolean errorHandled = false;
        try {
            try {
                if (badgesCursor.moveToFirst()) {
                    while (true) {
                        model = new BadgesModel();
                        model.setAvatarId(badgesCursor.getInt(badgesCursor.getColumnIndex("AVATAR_ID")));
                        model.setCode(badgesCursor.getInt(badgesCursor.getColumnIndex("CODE")));
                        model.setBadge(badgesCursor.getString(badgesCursor.getColumnIndex("BADGE")));
                        model.setLastUpdatedTime(badgesCursor.getString(badgesCursor.getColumnIndex("LAST_UPDATED_TIME_STAMP")));
                        int maxPossibleScore=badgesCursor.getInt(badgesCursor.getColumnIndex("MAX_POSSIBLE_SCORE"));
                        Logs.printLog(TAG,"getBadgesFromCursor set maxPossibleScore ==  "+maxPossibleScore);
                        model.setMaxPossibleScore(maxPossibleScore);
                        model.setScored(badgesCursor.getInt(badgesCursor.getColumnIndex("SCORED")));
                        badgesList.add(model);
                        if (!badgesCursor.moveToNext()) {
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                try {
                    ErrorException errorException = new ErrorException(context);
                    throw errorException;
                } catch (ErrorException e1) {
                    e1.printStackTrace();
                    errorHandled = true;
                }
            }
        } catch (Throwable t) {
            if (badgesCursor == null) {
            } else {
                badgesCursor.close();
            }
            throw t;
        }
        if (errorHandled) {
            if (badgesCursor == null) {
            } else {
                badgesCursor.close();
            }
        } else {
            if (badgesCursor == null) {
            } else {
                badgesCursor.close();
            }
        }
        return badgesList;
    }

    /**
     * Does not open the database; null for a null database, no row or a failure, and with several
     * rows for the avatar the last one wins.
     */
    public BadgesModel getBadgeByAvatarId(int userId){
        BadgesModel badgesModel = null;
        if(database == null){
            Logs.printLog(TAG,"getBadgeByAvatarId database is null");
        }else{
            Cursor cursor = null;
            try {
                // userId 7 gives AVATAR_ID=7.
                String whereClause = "AVATAR_ID=" + userId;
                cursor = database.query(true,"BADGES",DatabaseMetaData.Badges.COLUMNS,whereClause, null,
                        null,null,null,null);
                badgesModel = getBadgesByAvatarIdFromCursor(cursor);

            } catch(Exception e){
                Logs.printLog(TAG,"Exception == message       " + e.getMessage() + "      cause   ==    " + e.getCause());
                try {
                    throw new ErrorException(context);
                } catch (ErrorException e1) {
                    e1.printStackTrace();
                }
            } finally {
                if(cursor==null) {
                } else {
                    cursor.close();
                }
            }
            Logs.printLog(TAG,"getBadgeByAvatarId database for avatar == " + userId + "    == badge is loaded " );
        }
        return badgesModel;
    }

    /**
     * An empty cursor leaves null; each row replaces the model, so the last row wins.
     */
    private BadgesModel getBadgesByAvatarIdFromCursor(Cursor cursor){
        BadgesModel badgesModel = null;
        try {
            if(cursor.moveToFirst()){
                do{
                    badgesModel = new BadgesModel();
                    badgesModel.setScored(cursor.getInt(cursor.getColumnIndex("SCORED")));
                    int maxPossScore = cursor.getInt(cursor.getColumnIndex("MAX_POSSIBLE_SCORE"));
                    Logs.printLog(TAG,"getBadgesByAvatarIdFromCursor set maxPossibleScore ==  " + maxPossScore );
                    badgesModel.setMaxPossibleScore(maxPossScore);
                    badgesModel.setLastUpdatedTime(cursor.getString(cursor.getColumnIndex("LAST_UPDATED_TIME_STAMP")));
                    badgesModel.setBadge(cursor.getString(cursor.getColumnIndex("BADGE")));
                    badgesModel.setAvatarId(cursor.getInt(cursor.getColumnIndex("AVATAR_ID")));
                    badgesModel.setCode(cursor.getInt(cursor.getColumnIndex("CODE")));
                } while(cursor.moveToNext());
            }
        } catch (Exception e) {
            try {
                throw new ErrorException(context);
            } catch (ErrorException e1) {
                e1.printStackTrace();
            }
        } finally {
            if(cursor==null) {
            } else {
                cursor.close();
            }
        }
        return badgesModel;
    }

    /**
     * Null and empty URLs start nothing; any other URL starts ImageDownloadService with IMAGE_URL
     * and QUESTION_ID extras, one start per question.
     */
    private void downloadImagesForQuiz(String imageUrl, int questionId){
        if(imageUrl == null){
        }else if(imageUrl.isEmpty()){
        }else{
            Intent imageDownloadIntent = new Intent(context, ImageDownloadService.class);
            imageDownloadIntent.putExtra("IMAGE_URL",imageUrl);
            imageDownloadIntent.putExtra("QUESTION_ID",questionId);
            // The service runs separately from this call, so the question row is inserted without
            // waiting for the image.
            context.startService(imageDownloadIntent);
        }
    }


    /**
     * The name depends only on the id, so question 42 gives KQS_QUESTION_42.png; the same name is
     * stored in IMAGE_LOCAL_PATH.
     */
    private String getImageLocalName(int questionId){
        String localName = "KQS_QUESTION_" + questionId + ".png";
        return localName;
    }

    /**
     * Returns -1 for a null database, no matching game or a failure, so -1 is the not-found value
     * here, unlike the 0 of getAvatarIdFromGame.
     */
    public int getGameIdByAvatarId(int userId){
        int gameId = -1;
        if(database == null){
            Logs.printLog(TAG,"getGameIdByAvatarId database is null");
        }else{
            Cursor cursor = null;
            try {
                // userId 7 gives AVATAR_ID=7.
                String whereClause = "AVATAR_ID=" + userId;
                cursor = database.query(true,"GAME", new String[]{"AVATAR_ID",
                                "GAME_ID"},
                        whereClause, null, null,null,null,null);
                gameId = getGameIdFromCursor(cursor);

            } catch(Exception e){
                try {
                    throw new ErrorException(context);
                } catch (ErrorException e1) {
                    e1.printStackTrace();
                }
            } finally {
                if(cursor==null) {
                } else {
                    cursor.close();
                }
            }
            Logs.printLog(TAG,"getGameIdByAvatarId database for avatar == " + userId + "    == ");
        }
        return gameId;
    }

    /**
     * Each row overwrites the value, so the last matching game's id wins; an empty cursor returns
     * -1.
     */
    public int getGameIdFromCursor(Cursor cursor){
        int gameId = -1;
        try {
            if(cursor.moveToFirst()){
                do{
                    gameId = cursor.getInt(cursor.getColumnIndex("GAME_ID"));
                } while(cursor.moveToNext());
            }
        } catch (Exception e) {
            try {
                throw new ErrorException(context);
            } catch (ErrorException e1) {
                e1.printStackTrace();
            }
        } finally {
            if(cursor==null) {
            } else {
                cursor.close();
            }
        }
        return gameId;
    }

    /**
     * Opens writable when no handle is set, then queries; null only if a failure happens before
     * the cursor reader returns, otherwise a list, empty when the avatar has no badges.
     */
    public List<BadgesModel> getBadgesListByAvatarId(int avatarId){
        List<BadgesModel> badgesList = null;
        Logs.printLog(TAG,"getBadgesListByAvatarId  for avatarId ==  " + avatarId );
        Cursor cursor = null;
        try {
            if(database != null){
            }else{
                Logs.printLog(TAG,"getBadgesListByAvatarId database is null");
                openWritableDB();
            }
            // avatarId 7 gives AVATAR_ID=7.
            String whereClause = "AVATAR_ID=" + avatarId;
            cursor = database.query(true,"BADGES",DatabaseMetaData.Badges.COLUMNS,whereClause, null,
                    null,null,null,null);
            badgesList = getBadgesFromCursor(cursor);

        } catch (Exception e1) {
            try {
                throw new ErrorException(context);
            } catch (ErrorException e) {
                e.printStackTrace();
            }
        } finally {
            if(cursor==null) {
            } else {
                cursor.close();
            }
        }
        return badgesList;
    }

    /**
     * Opens writable first; a null handle after that is only logged, reaches the update, and ends
     * in the catch. It updates every BADGES row of the avatar, clears the badge sync flag, and
     * logs success even after a failure.
     */
    public void updateBadgeInfoForAvatar(BadgesModel badgesModel){
        openWritableDB();
        try {
            if(database == null){
                Logs.printLog(TAG,"updateBadgeInfoForAvatar database is null");
            }
            // The avatar id comes from the model, so every badge row of that avatar gets these
            // values.
            String whereClause = "AVATAR_ID=" + badgesModel.getAvatarId();
            ContentValues insertValues = new ContentValues();
            insertValues.put("LAST_UPDATED_TIME_STAMP", badgesModel.getLastUpdatedTime());
            insertValues.put("MAX_POSSIBLE_SCORE", badgesModel.getMaxPossibleScore());
            insertValues.put("SCORED", badgesModel.getScored());
            insertValues.put("CODE", badgesModel.getCode());
            insertValues.put("BADGE", badgesModel.getBadge());
            database.update("BADGES",insertValues,whereClause,null);
            // Cleared only after update returns.
            SharedPrefsUtils.setBadgeSyncStatus(context, false);
        } catch (Exception e) {
            try {
                throw new ErrorException(context);
            } catch (ErrorException e1) {
                e1.printStackTrace();
            }
        }
        Logs.printLog(TAG, "updateBadgeInfoForAvatar in database for avatar id  == " + badgesModel.getAvatarId() + "  == is success" );
    }

    /**
     * Inserts one BADGES row with all model fields, including AVATAR_ID. The database is not
     * opened here, so a null database only logs and returns.
     */
    public void insertBadgeInfoForAvatar(BadgesModel badgesModel){
        // The badge sync flag below is cleared only after the insert call returns.
        try {
            if(database == null) {
                Logs.printLog(TAG, "insertBadgeInfoForAvatar database is null");
                return;
            }
            ContentValues insertValues = new ContentValues();
            insertValues.put("MAX_POSSIBLE_SCORE", badgesModel.getMaxPossibleScore());
            insertValues.put("LAST_UPDATED_TIME_STAMP", badgesModel.getLastUpdatedTime());
            insertValues.put("SCORED", badgesModel.getScored());
            insertValues.put("CODE", badgesModel.getCode());
            insertValues.put("BADGE", badgesModel.getBadge());
            insertValues.put("AVATAR_ID", badgesModel.getAvatarId());
            database.insert("BADGES",null,insertValues);
            SharedPrefsUtils.setBadgeSyncStatus(context, false);
        } catch (Exception e) {
            try {
                throw new ErrorException(context);
            } catch (ErrorException e1) {
                e1.printStackTrace();
            }
        }
        // Logged on every path past the null check, including after a swallowed failure.
        Logs.printLog(TAG, "insertBadgeInfoForAvatar in database for avatar id  == " + badgesModel.getAvatarId() + "  == is success" );

    }

    /**
     * Opens writable, empties ACHIEVEMENTS through deleteUserAchievements, then inserts each
     * achievement; failures are caught and logged only.
     */
    public void insertAchievementsList(List<AchievementsModel> achievementsList){
        openWritableDB();
        try {
            if (database != null) {
                deleteUserAchievements();
                Logs.printLog(TAG, "insertAchievements started");
                for(AchievementsModel achievement: achievementsList){
                    Logs.printLog(TAG, "insertAchievements started " + achievement.getId() +" "+
                            achievement.getTitle() + " "+
                            achievement.getDescription() + " "+
                            achievement.getActivityCount() + " "+
                            achievement.getRewardXP() + " "+
                            achievement.getLastUpdatedTS());
                    // After the delete above, this lookup finds only ids inserted earlier in this
                    // same list, so a repeated id is stored once and the first copy wins.
                    if(getAchievementById(achievement.getId()) != null){
                        //found this Achievement, already exists in DB
                        continue;
                    }
                    ContentValues insertValues = new ContentValues();
                    insertValues.put("ID", achievement.getId());
                    insertValues.put("TITLE", achievement.getTitle());
                    insertValues.put("DESCRIPTION", achievement.getDescription());
                    insertValues.put("ACTIVITY_COUNT", achievement.getActivityCount());
                    insertValues.put("REQUIRED_ACTIVITY_COUNT", achievement.getRequiredActivityCount());
                    insertValues.put("REWARD_XP", achievement.getRewardXP());
                    // STATE is stored as an int through Util.convertBoolToInt.
                    insertValues.put("STATE", Util.convertBoolToInt(achievement.isState()));
                    insertValues.put("LAST_UPDATED_TIME_STAMP", achievement.getLastUpdatedTS());
                    database.insert("ACHIEVEMENTS", null, insertValues);
                }
            }else{
                Logs.printLog(TAG, "insertAchievemnetsList database is null");
                return;
            }
        } catch (Exception e) {
            try {
                throw new ErrorException(context);
            } catch (ErrorException e1) {
                e1.printStackTrace();
            }
        }
        Logs.printLog(TAG, "insertAchievementsList finished");
    }

    /**
     * Null for a null database, no row or a failure; with several rows for the id the last one
     * wins.
     */
    public AchievementsModel getAchievementById(int achivementId){
        AchievementsModel achievementsModel = null;
        if(database == null){
            Logs.printLog(TAG,"getBadgeByAvatarId database is null");
        }else{
            Cursor cursor = null;
            try {
                // achivementId 4 gives ID=4.
                String whereClause = "ID=" + achivementId;
                cursor = database.query(true,"ACHIEVEMENTS",
                        DatabaseMetaData.Achievements.COLUMNS,whereClause, null,
                        null,null,null,null);
                achievementsModel = getAchievementByAchievementIdFromCursor(cursor);
            } catch(Exception e){
                try {
                    throw new ErrorException(context);
                } catch (ErrorException e1) {
                    e1.printStackTrace();
                }
            } finally {
                if(cursor==null) {
                } else {
                    cursor.close();
                }
            }
            Logs.printLog(TAG,"getAchievementByAchievementId database == achievement Id is ==" + achivementId);
        }
        return achievementsModel;
    }

    public AchievementsModel getAchievementByAchievementIdFromCursor(Cursor cursor){
        // An empty cursor leaves null; each row builds a new model, so the last row wins.
        AchievementsModel achievementsModel = null;
        try {
            if(cursor.moveToFirst()){
                do{
                    achievementsModel = new AchievementsModel();
                    achievementsModel.setId(cursor.getInt(cursor.getColumnIndex("ID")));
                    achievementsModel.setActivityCount(cursor.getInt(cursor.getColumnIndex("ACTIVITY_COUNT")));
                    achievementsModel.setRequiredActivityCount(cursor.getInt(cursor.getColumnIndex("REQUIRED_ACTIVITY_COUNT")));
                    achievementsModel.setState(Util.convertIntToBool(cursor.getInt(cursor.getColumnIndex("STATE"))));
                    achievementsModel.setRewardXP(cursor.getInt(cursor.getColumnIndex("REWARD_XP")));
                    achievementsModel.setLastUpdatedTS(cursor.getString(cursor.getColumnIndex("LAST_UPDATED_TIME_STAMP")));
                    achievementsModel.setTitle(cursor.getString(cursor.getColumnIndex("TITLE")));
                    achievementsModel.setDescription(cursor.getString(cursor.getColumnIndex("DESCRIPTION")));
                } while(cursor.moveToNext());
            }
        } catch (Exception e) {
            try {
                throw new ErrorException(context);
            } catch (ErrorException e1) {
                e1.printStackTrace();
            }
        } finally {
            if(cursor==null) {
            } else {
                cursor.close();
            }
        }
        return achievementsModel;
    }


    /**
     * Overwrites every stored field except ID on the row with that ID; true once update returns,
     * even if no row matched, and false for a null database or a failure. No sync flag is touched
     * here.
     */
    public boolean updateAchievementsByAchievementId(AchievementsModel achievementsModel) {
        try {
            if (this.database != null) {
                String customWhereClause = "ID=" + achievementsModel.getId();
                ContentValues values = new ContentValues();
                values.put("ACTIVITY_COUNT", Integer.valueOf(achievementsModel.getActivityCount()));
                values.put("STATE", Integer.valueOf(Util.convertBoolToInt(achievementsModel.isState())));
                values.put("REQUIRED_ACTIVITY_COUNT", Integer.valueOf(achievementsModel.getRequiredActivityCount()));
                values.put("TITLE", achievementsModel.getTitle());
                values.put("DESCRIPTION", achievementsModel.getDescription());
                values.put("REWARD_XP", Integer.valueOf(achievementsModel.getRewardXP()));
                values.put("LAST_UPDATED_TIME_STAMP", achievementsModel.getLastUpdatedTS());
                this.database.update("ACHIEVEMENTS", values, customWhereClause, null);
                return true;
            }
            Logs.printLog(TAG, "updateAchievementsByAchievementId database is null");
        } catch (Exception e) {
            // failures are wrapped in ErrorException and only logged
            try {
                ErrorException ex = new ErrorException(this.context);
                throw ex;
            } catch (ErrorException errorException) {
                errorException.printStackTrace();
                return false;
            }
        }
        return false;
    }

    /**
     * Opens writable itself; null after a failure, otherwise a list, empty when there are no
     * achievements.
     */
    public List<AchievementsModel> getAchievementsList() {
        List<AchievementsModel> modelsList = null;
        openWritableDB();
        if (this.database == null) {
            Logs.printLog(TAG, "getBadgeByAvatarId database is null");
        } else {
            Cursor cur = null;
            cursorClosed:
            {
                queryFailed:
                {
                    try {
                        try {
                            // Every ACHIEVEMENTS row with no selection.
                            cur = this.database.query(true, "ACHIEVEMENTS", DatabaseMetaData.Achievements.COLUMNS, null, null, null, null, null, null);
                            modelsList = getAchievementListFromCursor(cur);
                        } catch (Exception e) {
                            try {
                                ErrorException ex = new ErrorException(this.context);
                                throw ex;
                            } catch (ErrorException errorException) {
                                errorException.printStackTrace();
                                // break queryFailed goes to the close below, leaving modelsList
                                // null when the failure came before assignment.
                                break queryFailed;
                            }
                        }
                    } catch (Throwable th) {
                        if (cur == null) {
                        } else {
                            cur.close();
                        }
                        throw th;
                    }
                    if (cur == null) {
                    } else {
                        cur.close();
                    }
                    // The success path leaves both labelled blocks and reaches the log line.
                    break cursorClosed;
                }
                if (cur == null) {
                } else {
                    cur.close();
                }
            }
            Logs.printLog(TAG, "getAchievementByAchievementId database f");
        }
        return modelsList;
    }

    /**
     * Returns the achievements mapped so far on every handled path: empty for an empty cursor,
     * partial after a failure.
     */
    public List<AchievementsModel> getAchievementListFromCursor(Cursor cur) {
        List<AchievementsModel> modelList = new ArrayList();
        readFailed:
        {
            try {
                try {
                    if (cur.moveToFirst()) {
                        while (true) {
                            AchievementsModel achievementsModel = new AchievementsModel();
                            achievementsModel.setId(cur.getInt(cur.getColumnIndex("ID")));
                            achievementsModel.setActivityCount(cur.getInt(cur.getColumnIndex("ACTIVITY_COUNT")));
                            achievementsModel.setRequiredActivityCount(cur.getInt(cur.getColumnIndex("REQUIRED_ACTIVITY_COUNT")));
                            achievementsModel.setState(Util.convertIntToBool(cur.getInt(cur.getColumnIndex("STATE"))));
                            achievementsModel.setRewardXP(cur.getInt(cur.getColumnIndex("REWARD_XP")));
                            achievementsModel.setLastUpdatedTS(cur.getString(cur.getColumnIndex("LAST_UPDATED_TIME_STAMP")));
                            achievementsModel.setTitle(cur.getString(cur.getColumnIndex("TITLE")));
                            achievementsModel.setDescription(cur.getString(cur.getColumnIndex("DESCRIPTION")));
                            modelList.add(achievementsModel);
                            if (!cur.moveToNext()) {
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    try {
                        ErrorException ex = new ErrorException(this.context);
                        throw ex;
                    } catch (ErrorException errorException) {
                        errorException.printStackTrace();
                        // break readFailed leads to the second close-and-return, which returns the
                        // partial list.
                        break readFailed;
                    }
                }
            } catch (Throwable th) {
                if (cur == null) {
                } else {
                    cur.close();
                }
                throw th;
            }
            if (cur == null) {
            } else {
                cur.close();
            }
            return modelList;
        }
        if (cur == null) {
        } else {
            cur.close();
        }
        return modelList;
    }

    /**
     * The first log calls toString on the model before the try, so a null model throws to the
     * caller; after opening writable it inserts the FLASH_QUIZ row and then the KQS keyed to the
     * model's ID.
     */
    public void insertFlashQuiz(FlashQuizDataModel flashQuizDataModel) {
        String str = TAG;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("flashQuizDataModel == ");
        stringBuilder.append(flashQuizDataModel.toString());
        Logs.printLog(str, stringBuilder.toString());
        // Opens writable, so the null check below fails only if the helper returns null.
        openWritableDB();
        Logs.printLog(TAG, "Inside 1");
        try {
            Logs.printLog(TAG, "Inside 2");
            if (this.database != null) {
                Logs.printLog(TAG, "Inside 4");
                String str2 = TAG;
                StringBuilder stringBuilder2 = new StringBuilder();
                stringBuilder2.append("insertFlashQuiz started");
                stringBuilder2.append(flashQuizDataModel.getFlashQuizId());
                stringBuilder2.append("--");
                stringBuilder2.append(flashQuizDataModel.getId());
                stringBuilder2.append("--");
                stringBuilder2.append(flashQuizDataModel.getMaxPoints());
                stringBuilder2.append("--");
                stringBuilder2.append(flashQuizDataModel.getPoints());
                Logs.printLog(str2, stringBuilder2.toString());
                ContentValues values = new ContentValues();
                values.put("FLASH_QUIZ_ID", Integer.valueOf(flashQuizDataModel.getFlashQuizId()));
                // ID and FLASH_QUIZ_ID are separate columns; getFlashQuizByFlashQuizId looks
                // quizzes up by ID.
                values.put("ID", Integer.valueOf(flashQuizDataModel.getId()));
                values.put("POINTS", Integer.valueOf(flashQuizDataModel.getPoints()));
                values.put("MAX_POINTS", Integer.valueOf(flashQuizDataModel.getMaxPoints()));
                this.database.insert("FLASH_QUIZ", null, values);
                if (flashQuizDataModel.getFlashQuizKQSDataModel() == null) {
                } else {
                    // The quiz's ID becomes the KQS row's FLASH_QUIZ_ID, which
                    // getFlashQuizKqsByFlashQuizId later queries.
                    insertFlashQuizKqs(flashQuizDataModel.getFlashQuizKQSDataModel(), flashQuizDataModel.getId());
                }
            } else {
                Logs.printLog(TAG, "Inside 3");
                Logs.printLog(TAG, "insertFlashQuiz database is null");
                return;
            }
        } catch (Exception e) {
            try {
                ErrorException ex = new ErrorException(this.context);
                throw ex;
            } catch (ErrorException errorException) {
                errorException.printStackTrace();
                // The finish log runs on the failure path too.
                Logs.printLog(TAG, "insertFlashQuiz finished");
                return;
            }
        }
        Logs.printLog(TAG, "insertFlashQuiz finished");
    }

    /**
     * flashQuizId is the parent's ID column value, stored as FLASH_QUIZ_ID on the child row; the
     * KQS's questions are then keyed to the KQS's own id.
     */
    private void insertFlashQuizKqs(FlashQuizKqsDataModel flashQuizKqsDataModel, int flashQuizId) {
        try {
            if (this.database != null) {
                String str = TAG;
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("insertFlashQuizKqs started :: flashQuizId  id :: ");
                stringBuilder.append(flashQuizId);
                Logs.printLog(str, stringBuilder.toString());
                ContentValues values = new ContentValues();
                values.put("ID", Integer.valueOf(flashQuizKqsDataModel.getId()));
                values.put("FLASH_QUIZ_ID", Integer.valueOf(flashQuizId));
                values.put("STATE", Integer.valueOf(flashQuizKqsDataModel.getState()));
                this.database.insert("FLASH_QUIZ_KQS", null, values);
                // Null and empty question lists both insert nothing.
                if (flashQuizKqsDataModel.getFlashQuizQuestionDataModelList() == null) {
                } else if (flashQuizKqsDataModel.getFlashQuizQuestionDataModelList().size() > 0) {
                    insertFlashQuizKqsQuestionList(flashQuizKqsDataModel.getFlashQuizQuestionDataModelList(), flashQuizKqsDataModel.getId());
                }
            } else {
                Logs.printLog(TAG, "insertFlashQuizKqs database is null");
                return;
            }
        } catch (Exception e) {
            try {
                ErrorException ex = new ErrorException(this.context);
                throw ex;
            } catch (ErrorException errorException) {
                errorException.printStackTrace();
                Logs.printLog(TAG, "insertChallengeKqs finished");
                return;
            }
        }
        Logs.printLog(TAG, "insertChallengeKqs finished");
    }

    /**
     * Each question row links to flashQuizKqsId in KQS_ID; a failure ends the loop and keeps
     * earlier rows.
     */
    private void insertFlashQuizKqsQuestionList(List<FlashQuizQuestionDataModel> list, int flashQuizKqsId) {
        try {
            if (this.database != null) {
                Logs.printLog(TAG, "insertFlashQuizKqsQuestionList started");
                Iterator<FlashQuizQuestionDataModel> iterator = list.iterator();
                while (iterator.hasNext()) {
                    FlashQuizQuestionDataModel model = iterator.next();
                    ContentValues values = new ContentValues();
                    values.put("ID", Integer.valueOf(model.getId()));
                    values.put("KQS_ID", Integer.valueOf(flashQuizKqsId));
                    values.put("TEXT", model.getText());
                    values.put("ANSWER_STATE", Integer.valueOf(model.getAnswerState()));
                    values.put("STATE", Integer.valueOf(model.getState()));
                    this.database.insert("FLASH_QUIZ_KQS_QUESTION", null, values);
                    // Options are inserted only for a non-empty list, keyed to the question's id.
                    if (model.getOptionsDataModelList() == null) {
                    } else if (model.getOptionsDataModelList().size() <= 0) {
                    } else {
                        insertFlashQuizKqsQuestionOptionList(model.getOptionsDataModelList(), model.getId());
                    }
                }
            } else {
                Logs.printLog(TAG, "insertFlashQuizKqsQuestionList database is null");
                return;
            }
        } catch (Exception e) {
            try {
                ErrorException ex = new ErrorException(this.context);
                throw ex;
            } catch (ErrorException errorException) {
                errorException.printStackTrace();
                Logs.printLog(TAG, "insertFlashQuizKqsQuestionList finished");
                return;
            }
        }
        Logs.printLog(TAG, "insertFlashQuizKqsQuestionList finished");
    }

    /**
     * The Q_POINTS column holds the option's correct flag as an int, and
     * getFlashQuizKqsQuestionOptionListByQuestionIdFromCursor reads it back from Q_POINTS as that
     * flag.
     */
    private void insertFlashQuizKqsQuestionOptionList(List<FlashQuizQuestionOptionDataModel> list, int flashQuizKqsQuestionId) {
        try {
            if (this.database != null) {
                Logs.printLog(TAG, "insertFlashQuizKqsQuestionOptionList started");
                Iterator<FlashQuizQuestionOptionDataModel> iterator = list.iterator();
                while (iterator.hasNext()) {
                    FlashQuizQuestionOptionDataModel model = iterator.next();
                    ContentValues values = new ContentValues();
                    values.put("ID", Integer.valueOf(model.getId()));
                    values.put("QUESTION_ID", Integer.valueOf(flashQuizKqsQuestionId));
                    values.put("TEXT", model.getText());
                    values.put("Q_POINTS", Integer.valueOf(Util.convertBoolToInt(model.isCorrect())));
                    // The insert result is ignored, so a rejected option does not stop the loop.
                    this.database.insert("FLASH_QUIZ_KQS_QUESTION_OPTION", null, values);
                }
            } else {
                Logs.printLog(TAG, "insertFlashQuizKqsQuestionOptionList database is null");
                return;
            }
        } catch (Exception e) {
            try {
                ErrorException ex = new ErrorException(this.context);
                throw ex;
            } catch (ErrorException errorException) {
                errorException.printStackTrace();
                Logs.printLog(TAG, "insertFlashQuizKqsQuestionOptionList finished");
                return;
            }
        }
        Logs.printLog(TAG, "insertFlashQuizKqsQuestionOptionList finished");
    }

    /**
     * Each row loads its KQS through getFlashQuizKqsByFlashQuizId; the list is empty for an empty
     * cursor and partial after a failure.
     */
    private List<FlashQuizDataModel> getFlashQuizListFromCursor(Cursor cur) {
        Logs.printLog(TAG, "getFlashQuizListFromCursor ");
        List<FlashQuizDataModel> flashQuizDataModelList = new ArrayList();
        readFailed:
        {
            try {
                try {
                    if (cur.moveToFirst()) {
                        while (true) {
                            FlashQuizDataModel flashQuizDataModel = new FlashQuizDataModel();
                            int id = cur.getInt(cur.getColumnIndex("ID"));
                            flashQuizDataModel.setId(id);
                            flashQuizDataModel.setPoints(cur.getInt(cur.getColumnIndex("POINTS")));
                            flashQuizDataModel.setMaxPoints(cur.getInt(cur.getColumnIndex("MAX_POINTS")));
                            // The quiz's ID column is the key for the KQS lookup.
                            flashQuizDataModel.setFlashQuizKQSDataModel(getFlashQuizKqsByFlashQuizId(id));
                            flashQuizDataModelList.add(flashQuizDataModel);
                            if (!cur.moveToNext()) {
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    try {
                        ErrorException ex = new ErrorException(this.context);
                        throw ex;
                    } catch (ErrorException errorException) {
                        errorException.printStackTrace();
                        break readFailed;
                    }
                }
            } catch (Throwable th) {
                if (cur == null) {
                } else {
                    cur.close();
                }
                throw th;
            }
            if (cur == null) {
            } else {
                cur.close();
            }
            return flashQuizDataModelList;
        }
        if (cur == null) {
        } else {
            cur.close();
        }
        return flashQuizDataModelList;
    }

    /**
     * Opens writable on every call and queries FLASH_QUIZ by ID, not FLASH_QUIZ_ID; null for no
     * row or a failure.
     */
    public FlashQuizDataModel getFlashQuizByFlashQuizId(int id) {
        Logs.printLog(TAG, "getFlashQuizByFlashQuizId    " + id);
        FlashQuizDataModel flashQuizDataModel = null;
        Cursor cur = null;
        queryFailed:
        {
            try {
                try {
                    if (this.database == null) {
                        Logs.printLog(TAG, "getFlashQuizByFlashQuizId database is null");
                    }
                    // The nested flash quiz readers reopen the database too, mixing writable and
                    // readable opens, and the last one to run decides the handle left in database.
                    openWritableDB();
                    // id 8 gives ID=8.
                    String customWhereClause = "ID=" + id;
                    cur = this.database.query(true, "FLASH_QUIZ", DatabaseMetaData.FlashQuiz.COLUMNS, customWhereClause, null, null, null, null, null);
                    flashQuizDataModel = getFlashQuizByFlashQuizIdFromCursor(cur);
                } catch (Exception e) {
                    try {
                        ErrorException ex = new ErrorException(this.context);
                        throw ex;
                    } catch (ErrorException errorException) {
                        errorException.printStackTrace();
                        break queryFailed;
                    }
                }
            } catch (Throwable th) {
                if (cur == null) {
                } else {
                    cur.close();
                }
                throw th;
            }
            if (cur == null) {
            } else {
                cur.close();
            }
            return flashQuizDataModel;
        }
        if (cur == null) {
        } else {
            cur.close();
        }
        return flashQuizDataModel;
    }

    /**
     * Empty for an empty cursor; a failure partway returns the options mapped so far.
     */
    private List<FlashQuizQuestionOptionDataModel> getFlashQuizKqsQuestionOptionListByQuestionIdFromCursor(Cursor cursor) {
        Logs.printLog(TAG, "getFlashQuizKqsQuestionOptionListByQuestionIdFromCursor    ");
        List<FlashQuizQuestionOptionDataModel> flashQuizKqsQuestionOptionDataModelList = new ArrayList<FlashQuizQuestionOptionDataModel>();
        try {
            if (cursor.moveToFirst()) {
                do {
                    FlashQuizQuestionOptionDataModel flashQuizKqsQuestionOptionDataModel = new FlashQuizQuestionOptionDataModel();
                    int flashQuizKqsQuestionOptionId = cursor.getInt(cursor.getColumnIndex("ID"));
                    flashQuizKqsQuestionOptionDataModel.setId(flashQuizKqsQuestionOptionId);
                    flashQuizKqsQuestionOptionDataModel.setText(cursor.getString(cursor.getColumnIndex("TEXT")));
                    // The correct flag is read from Q_POINTS, where
                    // insertFlashQuizKqsQuestionOptionList stores it.
                    flashQuizKqsQuestionOptionDataModel.setCorrect(Util.convertIntToBool(cursor.getInt(cursor.getColumnIndex("Q_POINTS"))));
                    flashQuizKqsQuestionOptionDataModelList.add(flashQuizKqsQuestionOptionDataModel);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            try {
                throw new ErrorException(context);
            } catch (ErrorException e1) {
                e1.printStackTrace();
            }
        } finally {
            {
                if (cursor != null)
                    cursor.close();
            }
        }
        return flashQuizKqsQuestionOptionDataModelList;
    }

    /**
     * Opens readable on every call; null only when a failure happens before the cursor reader
     * returns, otherwise a list.
     */
    public List<FlashQuizQuestionOptionDataModel> getFlashQuizKqsQuestionOptionListByQuestionId(int questionId) {
        Logs.printLog(TAG, "getFlashQuizKqsQuestionOptionListByQuestionId    ");
        Cursor cursor = null;
        List<FlashQuizQuestionOptionDataModel> flashQuizKqsQuestionOptionDataModelList = null;
        try {

            {
                if (database == null) {
                    Logs.printLog(TAG, "getFlashQuizKqsQuestionListByKqsId database is null");
                }
                openReadableDB();
                // questionId 11 gives QUESTION_ID=11.
                String whereClause = "QUESTION_ID=" + questionId;
                cursor = database.query(true, "FLASH_QUIZ_KQS_QUESTION_OPTION", DatabaseMetaData.FlashQuizKqsQuestionOption.COLUMNS, whereClause, null, null, null, null, null);
                flashQuizKqsQuestionOptionDataModelList = getFlashQuizKqsQuestionOptionListByQuestionIdFromCursor(cursor);
            }
        } catch (Exception e) {
            try {
                throw new ErrorException(context);
            } catch (ErrorException e1) {
                e1.printStackTrace();
            }
        } finally {
            {
                if (cursor != null)
                    cursor.close();
            }
        }
        return flashQuizKqsQuestionOptionDataModelList;
    }

    /**
     * Each question row loads its options, which runs openReadableDB again; the list is partial
     * after a failure.
     */
    private List<FlashQuizQuestionDataModel> getFlashQuizKqsQuestionListByKqsIdFromCursor(Cursor cursor) {
        Logs.printLog(TAG, "getFlashQuizKqsQuestionListByKqsIdFromCursor    ");
        List<FlashQuizQuestionDataModel> flashQuizKqsQuestionDataModelList = new ArrayList<FlashQuizQuestionDataModel>();
        try {
            if (cursor.moveToFirst()) {
                do {
                    FlashQuizQuestionDataModel flashQuizKqsQuestionDataModel = new FlashQuizQuestionDataModel();
                    int flashQuizKqsQuestionId = cursor.getInt(cursor.getColumnIndex("ID"));
                    flashQuizKqsQuestionDataModel.setId(flashQuizKqsQuestionId);
                    flashQuizKqsQuestionDataModel.setState(cursor.getInt(cursor.getColumnIndex("STATE")));
                    flashQuizKqsQuestionDataModel.setAnswerState(cursor.getInt(cursor.getColumnIndex("ANSWER_STATE")));

                    flashQuizKqsQuestionDataModel.setText(cursor.getString(cursor.getColumnIndex("TEXT")));

                    // Null only if that lookup failed before mapping.
                    List<FlashQuizQuestionOptionDataModel> flashquizQuestionOptionDataModelList = getFlashQuizKqsQuestionOptionListByQuestionId(flashQuizKqsQuestionId);
                    flashQuizKqsQuestionDataModel.setOptionsDataModelList(flashquizQuestionOptionDataModelList);
                    flashQuizKqsQuestionDataModelList.add(flashQuizKqsQuestionDataModel);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            try {
                throw new ErrorException(context);
            } catch (ErrorException e1) {
                e1.printStackTrace();
            }
        } finally {
            {
                if (cursor != null)
                    cursor.close();
            }
        }
        return flashQuizKqsQuestionDataModelList;
    }

    /**
     * Opens readable on every call and matches KQS_ID; null only when a failure happens before the
     * cursor reader returns.
     */
    private List<FlashQuizQuestionDataModel> getFlashQuizKqsQuestionListByKqsId(int flashQuizKqsId) {
        Logs.printLog(TAG, "getFlashQuizKqsByFlashQuizId flashQuizKqsId   " + flashQuizKqsId);
        Cursor cursor = null;
        List<FlashQuizQuestionDataModel> flashQuizKqsQuestionDataModelList = null;
        try {

            {
                if (database == null) {
                    Logs.printLog(TAG, "getFlashQuizKqsQuestionListByKqsId database is null");
                }
                openReadableDB();
                // flashQuizKqsId 5 gives KQS_ID=5.
                String whereClause = "KQS_ID=" + flashQuizKqsId;
                cursor = database.query(true, "FLASH_QUIZ_KQS_QUESTION", DatabaseMetaData.FlashQuizKqsQuestion.COLUMNS, whereClause, null, null, null, null, null);
                flashQuizKqsQuestionDataModelList = getFlashQuizKqsQuestionListByKqsIdFromCursor(cursor);
            }
        } catch (Exception e) {
            try {
                throw new ErrorException(context);
            } catch (ErrorException e1) {
                e1.printStackTrace();
            }
        } finally {
            {
                if (cursor != null)
                    cursor.close();
            }
        }
        return flashQuizKqsQuestionDataModelList;
    }

    /**
     * getCount is logged before the try, so a null cursor throws to the caller; each row replaces
     * the model, so the last wins, and an empty cursor gives null.
     */
    private FlashQuizKqsDataModel getFlashQuizKqsByFlashQuizIdFromCursor(Cursor cursor) {
        Logs.printLog(TAG, "Cursor cvount getFlashQuizKqsByFlashQuizIdFromCursor :" + cursor.getCount());
        FlashQuizKqsDataModel flashQuizKqsDataModel = null;
        try {
            if (cursor.moveToFirst()) {
                do {
                    flashQuizKqsDataModel = new FlashQuizKqsDataModel();
                    int flashQuzKqsId = cursor.getInt(cursor.getColumnIndex("ID"));
                    flashQuizKqsDataModel.setId(flashQuzKqsId);
                    flashQuizKqsDataModel.setFlashQuizId(cursor.getInt(cursor.getColumnIndex("FLASH_QUIZ_ID")));
                    flashQuizKqsDataModel.setState(cursor.getInt(cursor.getColumnIndex("STATE")));
                    // Loads the KQS's questions, each with its options.
                    List<FlashQuizQuestionDataModel> flashQuizKqsQuestionDataModelList = getFlashQuizKqsQuestionListByKqsId(flashQuzKqsId);
                    flashQuizKqsDataModel.setFlashQuizQuestionDataModelList(flashQuizKqsQuestionDataModelList);

                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            try {
                throw new ErrorException(context);
            } catch (ErrorException e1) {
                e1.printStackTrace();
            }
        } finally {
            {
                if (cursor != null)
                    cursor.close();
            }
        }
        return flashQuizKqsDataModel;
    }

    /**
     * Opens writable on every call and matches FLASH_QUIZ_ID; null for no row or a failure.
     */
    public FlashQuizKqsDataModel getFlashQuizKqsByFlashQuizId(int flashQuizId) {
        Logs.printLog(TAG, "getFlashQuizKqsByFlashQuizId ");
        Cursor cursor = null;
        FlashQuizKqsDataModel flashQuizKqsDataModel = null;
        try {

            {
                if (database == null) {
                    Logs.printLog(TAG, "getFlashQuizKqs database is null");
                }
                openWritableDB();
                // flashQuizId 8 gives FLASH_QUIZ_ID=8.
                String whereClause = "FLASH_QUIZ_ID=" + flashQuizId;
                Logs.printLog(TAG, "flashQuizId    " + flashQuizId);
                cursor = database.query(true, "FLASH_QUIZ_KQS", DatabaseMetaData.FlashQuizKqs.COLUMNS, whereClause, null, null, null, null, null);
                flashQuizKqsDataModel = getFlashQuizKqsByFlashQuizIdFromCursor(cursor);

            }
        } catch (Exception e) {
            try {
                throw new ErrorException(context);
            } catch (ErrorException e1) {
                e1.printStackTrace();
            }
        } finally {
            {
                if (cursor != null)
                    cursor.close();
            }
        }
        return flashQuizKqsDataModel;
    }

    /**
     * getCount is logged before the try; the last row wins, and an empty cursor gives null.
     */
    private FlashQuizDataModel getFlashQuizByFlashQuizIdFromCursor(Cursor cursor) {
        Logs.printLog(TAG, "Cursor count:" + cursor.getCount());
        FlashQuizDataModel flashQuizDataModel = null;
        try {
            if (cursor.moveToFirst()) {
                do {
                    flashQuizDataModel = new FlashQuizDataModel();
                    int flashQuizId = cursor.getInt(cursor.getColumnIndex("ID"));
                    flashQuizDataModel.setId(flashQuizId);
                    flashQuizDataModel.setPoints(cursor.getInt(cursor.getColumnIndex("POINTS")));
                    flashQuizDataModel.setMaxPoints(cursor.getInt(cursor.getColumnIndex("MAX_POINTS")));
                    flashQuizDataModel.setFlashQuizId(cursor.getInt(cursor.getColumnIndex("FLASH_QUIZ_ID")));
                    // The quiz's ID is the key for its KQS row.
                    flashQuizDataModel.setFlashQuizKQSDataModel(getFlashQuizKqsByFlashQuizId(flashQuizId));

                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            try {
                throw new ErrorException(context);
            } catch (ErrorException e1) {
                e1.printStackTrace();
            }
        } finally {
            {
                if (cursor != null)
                    cursor.close();
            }
        }
        return flashQuizDataModel;
    }

    /**
     * Matches FLASH_QUIZ_ID, so every KQS row of that quiz gets the state; the affected row count
     * is logged, but the result is true whenever update returns.
     */
    public boolean updateFlashQuizKqsState(int flashQuizId, int state) {
        Logs.printLog(TAG, "updateFlashQuizKqsState");
        boolean success = false;
        try {
            if (database == null) {
                Logs.printLog(TAG, "updateFlashQuizKqsState database is null");
            } else {
                String whereClause = "FLASH_QUIZ_ID=" + flashQuizId;
                ContentValues cv = new ContentValues();
                cv.put("STATE", state);
                int noOfRowrsAffectedOnUpdate = database.update("FLASH_QUIZ_KQS", cv, whereClause, null);
                Logs.printLog(TAG, "updateFlashQuizKqsState update state : no of rows effected:" + noOfRowrsAffectedOnUpdate + " ---Flash Quiz Id Passed--- " + flashQuizId);
                // Clears the flash quiz sync flag, not the general one.
                SharedPrefsUtils.setFlashQuizSyncStatus(context, false);
                success = true;
            }
        } catch (Exception e) {
            try {
                success = false;
                throw new ErrorException(context);
            } catch (ErrorException e1) {
                e1.printStackTrace();
            }
        }
        return success;
    }

    /**
     * Sets STATE on the question row with this ID and clears the flash quiz sync flag; true once
     * update returns.
     */
    public boolean updateFlashQuizKqsQuestionState(int flashQuizKqsQuestionId, int state) {
        Logs.printLog(TAG, "updateFlashQuizKqsQuestionState");
        boolean success = false;
        try {
            if (database == null) {
                Logs.printLog(TAG, "updateFlashQuizKqsQuestionState database is null");
            } else {
                String whereClause = "ID=" + flashQuizKqsQuestionId;
                ContentValues cv = new ContentValues();
                cv.put("STATE", state);
                database.update("FLASH_QUIZ_KQS_QUESTION", cv, whereClause, null);
                SharedPrefsUtils.setFlashQuizSyncStatus(context, false);
                success = true;
            }
        } catch (Exception e) {
            try {
                success = false;
                throw new ErrorException(context);
            } catch (ErrorException e1) {
                e1.printStackTrace();
            }
        }
        return success;
    }

    /**
     * Sets ANSWER_STATE on the question row with this ID and clears the flash quiz sync flag;
     * false for a null database or a failure.
     */
    public boolean updateFlashQuizKqsQuestionAnswerState(int flashquizQuestionId, int answerState) {
        Logs.printLog(TAG, "updateFlashQuizKqsQuestionAnswerState");
        boolean success = false;
        try {
            if (database == null) {
                Logs.printLog(TAG, "updateFlashQuizKqsQuestionAnswerState database is null");
            } else {
                String whereClause = "ID=" + flashquizQuestionId;
                ContentValues cv = new ContentValues();
                cv.put("ANSWER_STATE", answerState);
                database.update("FLASH_QUIZ_KQS_QUESTION", cv, whereClause, null);
                SharedPrefsUtils.setFlashQuizSyncStatus(context, false);
                success = true;
            }
        } catch (Exception e) {
            try {
                success = false;
                throw new ErrorException(context);
            } catch (ErrorException e1) {
                e1.printStackTrace();
            }
        }
        return success;
    }
}
