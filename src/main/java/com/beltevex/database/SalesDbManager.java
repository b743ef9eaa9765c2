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

import org.jacoco.agent.rt.internal_b0d6a23.Offline;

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
    private static transient boolean[] $jacocoData;
    //  APPLICATION CONTEXT
    private Context context;
    private SalesDbHelper salesDbHelper;
    // SQLITE DATABASE
    /**
     * database is the instance of sales database with which the application interacts.
     * May be null; each method then logs and returns without touching any table.
     */
    private SQLiteDatabase database;
    private static SalesDbManager instance;
    private static final String TAG = SalesDbManager.class.getSimpleName();

    /**
     * This constructor creates an database instance which can access
     * to BelteVex database.
     *
     * @param context the application context
     */
    public SalesDbManager(Context context) {
        this.context = context;
    }

    /**
     * This method returns the singleton instance for SalesDbManager class.
     *
     * @param context the application context
     * @return SalesDbManager returns instance
     */
    public static SalesDbManager getInstance(Context context) {
        // The context from the first call is kept, and contexts passed on later calls are ignored.
        if (null == instance)
            instance = new SalesDbManager(context);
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
        // Replaces the database field on every call, so later queries use whichever mode was
        // opened last.
        salesDbHelper = SalesDbHelper.getInstance(context);
        database = salesDbHelper.getWritableDatabase();
    }

    /**
     * This method opens the database in readable mode.
     */
    public void openReadableDB() {
        salesDbHelper = SalesDbHelper.getInstance(context);
        database = salesDbHelper.getReadableDatabase();
    }

    /**
     * This method closes the database.
     */
    public void closeDB() {
        // Needs an open call first, because salesDbHelper is only set there. Afterwards the
        // database field still holds the closed instance, so call an open method before the next
        // query.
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

        // Stays null when the cursor has no rows, unlike getAvatarListFromCursor, which returns an
        // empty list.
        List<GameDataModel> gameList = null;
        try {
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
            try {
                // The exception is thrown and caught on the spot, so the failure never reaches the
                // caller. The caller gets the list built so far, or null.
                throw new ErrorException(context);
            } catch (ErrorException errorExcep) {
                errorExcep.printStackTrace();

            }
        } finally {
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
        openReadableDB();
        GameDataModel gameDataModel = null;
        if (database == null) {
            Logs.printLog(TAG, "getGameByAvatar database is null");
        } else {
            Cursor cursor = null;
            try {
                // avatarId is an int, so the selection built by concatenation holds only a number.
                String sSelection = "AVATAR_ID=" + avatarId;
                cursor = database.query(true, "GAME", DatabaseMetaData.Game.COLUMNS,
                        sSelection, null, null, null, null, null);

                // getGameModelFromCursor closes the cursor itself, and the finally block below
                // closes it again.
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
        return gameDataModel;
    }

    /**
     * This method creates a Game object based on the passed Cursor.
     *
     * @param cursor the Cursor
     * @return A Game object.
     */

    public GameDataModel getGameModelFromCursor(Cursor cursor) {

        GameDataModel gameDataModel = null;
        try {
            if (cursor.moveToFirst()) {

                do {
                    // A new model is built for every row, so when several rows match only the last
                    // one is returned. An empty cursor returns null.
                    gameDataModel = new GameDataModel();
                    int gameID = cursor.getInt(cursor.getColumnIndex("GAME_ID"));
                    gameDataModel.setGameId(gameID);
                    gameDataModel.setPoints(cursor.getInt(cursor.getColumnIndex("POINTS")));
                    gameDataModel.setName(cursor.getString(cursor.getColumnIndex("NAME")));
                    gameDataModel.setAvatarId(cursor.getInt(cursor.getColumnIndex("AVATAR_ID")));
                    gameDataModel.setCurrentLevelId(cursor.getInt(cursor.getColumnIndex("CURRENT_LEVEL_ID")));
                    // Levels are loaded for each row by its game id while the game cursor is still
                    // open.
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
        return gameDataModel;
    }

    /**
     * This method loads the game details of the specified game id.
     *
     * @param gameId the id of the game.
     * @return the game with that id
     */

    public GameDataModel getGameByGameId(int gameId) {
        GameDataModel gameDataModel = null;

        // This method does not open the database. An open method must have run first; otherwise it
        // logs and returns null.
        if (database == null) {
            Logs.printLog(TAG, "getGameById database is null");
        } else {
            Cursor cursor = null;
            try {
                String sSelection = "GAME_ID=" + gameId;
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
        int avatarId = 0;
        Cursor cursor = null;
        try {
            // The database must already be open. If it is not, this logs and returns 0.
            if (database != null) {
                String sSelection = "GAME_ID=" + gameId;
                cursor = database.query(true, "GAME", new String[]{"AVATAR_ID"},
                        sSelection, null, null, null, null, null);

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

        int avatarId = 0;
        try {
            if (cursor.moveToFirst()) {

                do {
                    // Overwritten for each row, so the last row's avatar id wins. Returns 0 when
                    // no rows match.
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

        // Holds only the result of the last insert: that row's id, or -1 if the insert failed. It
        // stays 0 for an empty list. For example, with three avatars whose inserts return 4, 5 and
        // -1, the method returns -1.
        long count = 0;

        openWritableDB();
        try {
            if (database != null) {

                for (AvatarDataModel avatarDataModel : avatarList) {
                    ContentValues values = new ContentValues();
                    values.put("AVATAR_ID", avatarDataModel.getAvatarId());
                    values.put("CODE", avatarDataModel.getCode());
                    values.put("DESCRIPTION", avatarDataModel.getDescription());
                    values.put("NAME", avatarDataModel.getName());
                    Logs.printLog(TAG, "skillset_id insertAvatarList" + avatarDataModel.getSkillSetId());
                    values.put("SKILL_SET_ID", avatarDataModel.getSkillSetId());
                    values.put("REQUIRED_PROFICIENCY", avatarDataModel.getRequiredProficiency());
                    values.put("STATE", avatarDataModel.getState());
                    // The inserts do not run in a transaction, so if one throws, the rows already
                    // inserted stay in the table.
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
        List<AvatarDataModel> avatarList = null;
        Cursor cursor = null;
        try {
            // Opens the database only when none has ever been opened. A database that is already
            // set is used as it is, whatever mode it was opened in.
            if (database == null) {
                Logs.printLog(TAG, "getAvatarList database is null");
                openWritableDB();
            }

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

        // Starts as an empty list, so callers get an empty list and not null when there are no
        // rows or reading fails.
        List<AvatarDataModel> avatarList = new ArrayList<>();
        try {
            if (cursor.moveToFirst()) {

                do {
                    AvatarDataModel avatarDataModel = new AvatarDataModel();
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
        openWritableDB();
        try {
            if (database != null) {
                for (LeaderBoardDataModel leaderBoardDataModel : leaderBoardList) {
                    ContentValues values = new ContentValues();
                    values.put("AVATAR_ID", leaderBoardDataModel.getAvtarId());
                    values.put("ID", leaderBoardDataModel.getId());
                    values.put("LEVEL_NAME", leaderBoardDataModel.getLevelName());
                    values.put("LEVEL_NUMBER", leaderBoardDataModel.getLevelNumber());
                    values.put("RANK", leaderBoardDataModel.getRank());
                    values.put("POINTS", leaderBoardDataModel.getPoints());
                    values.put("MAX_POINTS", leaderBoardDataModel.getMaxPoints());

                    // The insert result is not checked, so a row that fails (-1) is skipped
                    // without notice.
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


    public List<LeaderBoardDataModel> getAllLeaderBoards() {
        boolean[] $jacocoData = $jacocoInit();
        Cursor cursor = null;
        List<LeaderBoardDataModel> leaderBoardDataModels = new ArrayList<>();
        try {
            $jacocoData[239] = true;
            if (database != null) {
                $jacocoData[240] = true;
                // The first argument makes this a DISTINCT query, so identical rows collapse into
                // one entry. With null selection and no limit, every leaderboard row is read.
                cursor = database.query(true, "LEADER_BOARD", DatabaseMetaData.LeaderBoard.COLUMNS,
                        null,
                        null,
                        null,
                        null, null, null);
                $jacocoData[245] = true;
                leaderBoardDataModels = getLeaderBoardListCursor(cursor);
            } else {
                $jacocoData[241] = true;
                // A missing database gives null, but a query or read failure gives an empty or
                // partly filled list. Callers have to handle both results.
                return null;
            }
        } catch (Exception e) {
            $jacocoData[249] = true;
            ErrorException errorException = new ErrorException(context);
            $jacocoData[250] = true;
            $jacocoData[251] = true;
            errorException.printStackTrace();
        } finally {
            // This close runs on every path, including when the query itself throws before the
            // helper sees the cursor.
            if (cursor == null) {
                $jacocoData[252] = true;
            } else {
                $jacocoData[253] = true;
                cursor.close();
                $jacocoData[254] = true;
            }
            $jacocoData[255] = true;
        }
        $jacocoData[259] = true;
        return leaderBoardDataModels;
    }

    /**
     * Takes ownership of the cursor and closes it, so the caller must not read from it afterwards.
     * An empty cursor yields an empty list, never null.
     */
    private List<LeaderBoardDataModel> getLeaderBoardListCursor(Cursor cursor) {
        boolean[] $jacocoData = $jacocoInit();
        List<LeaderBoardDataModel> leaderBoardDataModels = new ArrayList<>();
        try {
            $jacocoData[260] = true;
            if (cursor.moveToFirst()) {
                $jacocoData[262] = true;
                do {
                    LeaderBoardDataModel dataModel = new LeaderBoardDataModel();
                    $jacocoData[263] = true;
                    // Columns are looked up by name, not position, so the order of
                    // DatabaseMetaData.LeaderBoard.COLUMNS does not matter here. Each name must
                    // still be present in that array, or getColumnIndex returns -1.
                    dataModel.setAvtarId(cursor.getInt(cursor.getColumnIndex("AVATAR_ID")));
                    $jacocoData[264] = true;
                    dataModel.setId(cursor.getInt(cursor.getColumnIndex("ID")));
                    $jacocoData[265] = true;
                    dataModel.setLevelName(cursor.getString(cursor.getColumnIndex("LEVEL_NAME")));
                    $jacocoData[266] = true;
                    dataModel.setLevelNumber(cursor.getInt(cursor.getColumnIndex("LEVEL_NUMBER")));
                    $jacocoData[267] = true;
                    dataModel.setPoints(cursor.getInt(cursor.getColumnIndex("POINTS")));
                    $jacocoData[268] = true;
                    dataModel.setMaxPoints(cursor.getInt(cursor.getColumnIndex("MAX_POINTS")));
                    $jacocoData[269] = true;
                    dataModel.setRank(cursor.getInt(cursor.getColumnIndex("RANK")));
                    $jacocoData[270] = true;
                    leaderBoardDataModels.add(dataModel);
                    $jacocoData[271] = true;
                } while (cursor.moveToNext());
                $jacocoData[272] = true;
            } else {
                $jacocoData[261] = true;
            }
        } catch (Exception e) {
            // Rows added before a failure stay in the returned list, so a failure part-way through
            // gives a partial leaderboard.
            $jacocoData[277] = true;
            ErrorException errorException = new ErrorException(context);
            $jacocoData[278] = true;
            $jacocoData[279] = true;
            errorException.printStackTrace();
        } finally {
            if (cursor == null) {
                $jacocoData[280] = true;
            } else {
                $jacocoData[281] = true;
                cursor.close();
                $jacocoData[282] = true;
            }
            $jacocoData[283] = true;
        }
        $jacocoData[287] = true;
        return leaderBoardDataModels;
    }

    /**
     * Returns null when there is no database, no row for this avatar, or a failure during the
     * query or read.
     */
    public LeaderBoardDataModel getLeaderBoardByAvatarId(int id) {
        boolean[] $jacocoData = $jacocoInit();
        Cursor cursor = null;
        LeaderBoardDataModel leaderBoardDataModel = null;
        try {
            $jacocoData[288] = true;
            if (database != null) {
                $jacocoData[289] = true;
                // The id is an int, so the built clause is always of the form AVATAR_ID=<digits>,
                // for example AVATAR_ID=7 or AVATAR_ID=-1.
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("AVATAR_ID");
                stringBuilder.append("=");
                stringBuilder.append(id);
                String whereClause = stringBuilder.toString();
                $jacocoData[294] = true;
                cursor = database.query(true, "LEADER_BOARD", DatabaseMetaData.LeaderBoard.COLUMNS,
                        whereClause,
                        null,
                        null,
                        null, null,
                        null);
                $jacocoData[295] = true;
                leaderBoardDataModel = getLeaderBoardByAvatarIdFromCursor(cursor);
            } else {
                leaderBoardDataModel = null;
                $jacocoData[290] = true;
            }
        } catch (Exception e) {
            $jacocoData[299] = true;
            ErrorException errorException = new ErrorException(context);
            $jacocoData[300] = true;
            $jacocoData[301] = true;
            errorException.printStackTrace();
        } finally {
            if (cursor == null) {
                $jacocoData[302] = true;
            } else {
                $jacocoData[303] = true;
                cursor.close();
                $jacocoData[304] = true;
            }
            $jacocoData[305] = true;
        }
        $jacocoData[309] = true;
        return leaderBoardDataModel;
    }

    /**
     * Also closes the cursor it is given.
     */
    private LeaderBoardDataModel getLeaderBoardByAvatarIdFromCursor(Cursor cursor) {
        boolean[] $jacocoData = $jacocoInit();
        LeaderBoardDataModel leaderBoardDataModel = null;
        try {
            $jacocoData[310] = true;
            if (cursor.moveToFirst()) {
                $jacocoData[312] = true;
                // Each row replaces the model built from the previous one, so when several rows
                // share an avatar id the last row in cursor order is returned.
                do {
                    leaderBoardDataModel = new LeaderBoardDataModel();
                    $jacocoData[313] = true;
                    leaderBoardDataModel.setAvtarId(cursor.getInt(cursor.getColumnIndex("AVATAR_ID")));
                    $jacocoData[314] = true;
                    leaderBoardDataModel.setId(cursor.getInt(cursor.getColumnIndex("ID")));
                    $jacocoData[315] = true;
                    leaderBoardDataModel.setLevelName(cursor.getString(cursor.getColumnIndex("LEVEL_NAME")));
                    $jacocoData[316] = true;
                    leaderBoardDataModel.setLevelNumber(cursor.getInt(cursor.getColumnIndex("LEVEL_NUMBER")));
                    $jacocoData[317] = true;
                    leaderBoardDataModel.setPoints(cursor.getInt(cursor.getColumnIndex("POINTS")));
                    $jacocoData[318] = true;
                    leaderBoardDataModel.setRank(cursor.getInt(cursor.getColumnIndex("RANK")));
                    $jacocoData[319] = true;
                    leaderBoardDataModel.setMaxPoints(cursor.getInt(cursor.getColumnIndex("MAX_POINTS")));
                    $jacocoData[320] = true;
                } while (cursor.moveToNext());
                $jacocoData[321] = true;
            } else {
                leaderBoardDataModel = null;
                $jacocoData[311] = true;
            }
        } catch (Exception e) {
            $jacocoData[326] = true;
            ErrorException errorException = new ErrorException(context);
            $jacocoData[327] = true;
            $jacocoData[328] = true;
            errorException.printStackTrace();
        } finally {
            if (cursor == null) {
                $jacocoData[329] = true;
            } else {
                $jacocoData[330] = true;
                cursor.close();
                $jacocoData[331] = true;
            }
            $jacocoData[332] = true;
        }
        $jacocoData[336] = true;
        return leaderBoardDataModel;
    }

    /**
     * Every level row gets the gameId argument, not a game id carried by the model.
     */
    public void insertLevelList(List<LevelDataModel> levelDataModels, int gameId) {
        boolean[] $jacocoData = $jacocoInit();
        try {
            if (database != null) {
                $jacocoData[337] = true;
                Logs.printLog(TAG, "insertLevelList started");
                $jacocoData[340] = true;
                // No transaction wraps this loop, so a failure on one level stops the rest while
                // the levels already inserted stay stored. A null list throws at once and is
                // caught below.
                for (LevelDataModel levelDataModel : levelDataModels) {
                    $jacocoData[342] = true;
                    ContentValues values = new ContentValues();
                    $jacocoData[343] = true;
                    values.put("GAME_ID", gameId);
                    $jacocoData[344] = true;
                    values.put("KQS_ID", levelDataModel.getKqsId());
                    $jacocoData[345] = true;
                    values.put("LEVEL_ID", levelDataModel.getLevelId());
                    $jacocoData[346] = true;
                    values.put("LEVEL_NUMBER", levelDataModel.getLevelNumber());
                    $jacocoData[347] = true;
                    values.put("NAME", levelDataModel.getName());
                    $jacocoData[348] = true;
                    values.put("SCORE", levelDataModel.getCurrentScore());
                    $jacocoData[349] = true;
                    values.put("STATE", Util.checkStatus("LEVEL", levelDataModel.getLevelState()));
                    $jacocoData[350] = true;
                    values.put("UNLOCK_SCORE", levelDataModel.getUnlockScore());
                    $jacocoData[351] = true;
                    values.put("RPS_UNLOCK_PERCENTAGE", levelDataModel.getRpsUnlockPercentage());
                    $jacocoData[352] = true;
                    // The level row is written before its quiz and role-play children, which are
                    // keyed by the same level id.
                    database.insert("LEVEL", null, values);
                    $jacocoData[353] = true;
                    // Null and empty child lists are both skipped, so a level can be stored with
                    // no children.
                    if (levelDataModel.getKnowledgeQuizList() == null) {
                        $jacocoData[354] = true;
                    } else if (levelDataModel.getKnowledgeQuizList().size() <= 0) {
                        $jacocoData[355] = true;
                    } else {
                        $jacocoData[356] = true;
                        insertKnowledgeQuizList(levelDataModel.getKnowledgeQuizList(), levelDataModel.getLevelId());
                        $jacocoData[357] = true;
                    }
                    if (levelDataModel.getRolePlayList() == null) {
                        $jacocoData[358] = true;
                    } else if (levelDataModel.getRolePlayList().size() <= 0) {
                        $jacocoData[359] = true;
                    } else {
                        $jacocoData[360] = true;
                        insertRolePlayList(levelDataModel.getRolePlayList(), levelDataModel.getLevelId());
                        $jacocoData[361] = true;
                    }
                    $jacocoData[362] = true;
                }
            } else {
                $jacocoData[338] = true;
                Logs.printLog(TAG, "insertLevelList database is null");
            }
        } catch (Exception e) {
            $jacocoData[364] = true;
            ErrorException errorException = new ErrorException(context);
            $jacocoData[365] = true;
            $jacocoData[366] = true;
            errorException.printStackTrace();
        } finally {
            $jacocoData[367] = true;
        }
        $jacocoData[368] = true;
    }


    public List<LevelDataModel> getLevelList(int gameId) {
        boolean[] $jacocoData = $jacocoInit();
        Cursor cursor = null;
        List<LevelDataModel> levelDataModelList = new ArrayList<>();
        try {
            $jacocoData[369] = true;
            if (database != null) {
                $jacocoData[370] = true;
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("GAME_ID");
                stringBuilder.append("=");
                stringBuilder.append(gameId);
                String whereClause = stringBuilder.toString();
                $jacocoData[376] = true;
                // At most 5 levels are returned for the game. orderBy is null, so which rows come
                // back and in what order is whatever SQLite yields.
                cursor = database.query(true, "LEVEL", DatabaseMetaData.Level.COLUMNS, whereClause, null, null, null,
                        null,
                        String.valueOf(5));
                $jacocoData[377] = true;
                levelDataModelList = getLevelListFromCursor(cursor);
                $jacocoData[378] = true;
                // The unlock pass treats list position as level order, because each level is
                // checked against the entry just before it. Rows that arrive out of level order
                // get compared with the wrong neighbour.
                if (levelDataModelList == null) {
                    $jacocoData[379] = true;
                } else if (levelDataModelList.size() <= 0) {
                    $jacocoData[380] = true;
                } else {
                    $jacocoData[381] = true;
                    int index = 0;
                    $jacocoData[382] = true;
                    // Runs in ascending order. checkLevelLockState returns the same list it was
                    // given, and the assignment keeps the reference. A level unlocked here does
                    // not affect the check for the next level, which reads only the previous
                    // level's score.
                    while (index < levelDataModelList.size()) {
                        $jacocoData[384] = true;
                        levelDataModelList = checkLevelLockState(levelDataModelList, levelDataModelList.get(index), index);
                        index++;
                        $jacocoData[385] = true;
                    }
                    $jacocoData[383] = true;
                }
            } else {
                $jacocoData[371] = true;
                Logs.printLog(TAG, "getLevelList database is null");
                // As with the leaderboard, no database gives null, while a failure gives the list
                // built so far, which may be empty.
                return null;
            }
        } catch (Exception e) {
            $jacocoData[389] = true;
            ErrorException errorException = new ErrorException(context);
            $jacocoData[390] = true;
            $jacocoData[391] = true;
            errorException.printStackTrace();
        } finally {
            if (cursor == null) {
                $jacocoData[392] = true;
            } else {
                $jacocoData[393] = true;
                cursor.close();
                $jacocoData[394] = true;
            }
            $jacocoData[395] = true;
        }
        $jacocoData[399] = true;
        return levelDataModelList;
    }

    // Unlocks a locked level once the previous level's current score has reached its unlock score.
    public List<LevelDataModel> checkLevelLockState(List<LevelDataModel> levelDataModelList, LevelDataModel levelDataModel, int index) {
        boolean[] $jacocoData = $jacocoInit();
        // isLocked is used only for the log line at the end and has no effect on the stored state.
        boolean isLocked = true;
        $jacocoData[400] = true;
        if (levelDataModelList == null) {
            $jacocoData[401] = true;
        } else if (levelDataModelList.size() <= 0) {
            $jacocoData[402] = true;
        } else if (levelDataModel == null) {
            $jacocoData[403] = true;
        } else if (index <= 0) {
            $jacocoData[404] = true;
        } else {
            $jacocoData[405] = true;
            int unlockScore = levelDataModelList.get(index - 1).getUnlockScore();
            $jacocoData[406] = true;
            int currentPoints = levelDataModelList.get(index - 1).getCurrentScore();
            $jacocoData[407] = true;
            Logs.printLog(TAG, "unlockScore == " + unlockScore);
            $jacocoData[408] = true;
            Logs.printLog(TAG, "currentScore == " + currentPoints);
            // Reaching the unlock score exactly counts as passed. For example, a previous level
            // with score 100 and unlock score 100 unlocks this one, while a score of 99 does not.
            if (currentPoints < unlockScore) {
                $jacocoData[409] = true;
            } else {
                isLocked = false;
                $jacocoData[410] = true;
                // Only LOCKED moves to UNLOCKED. A level in any other state keeps it, and an
                // unlocked level is never locked again by this check.
                if (levelDataModel.getLevelState() != StateEnums.getValue(StateEnums.LOCKED)) {
                    $jacocoData[411] = true;
                } else {
                    $jacocoData[412] = true;
                    // The database row is updated first, and then the in-memory entry, so the
                    // returned list matches what was stored. The state is read from levelDataModel
                    // but written to the list element at index. getLevelList passes that same
                    // element, so both refer to one object.
                    updateLevelState(levelDataModel.getLevelId(), StateEnums.getValue(StateEnums.UNLOCKED));
                    $jacocoData[413] = true;
                    levelDataModelList.get(index).setLevelState(StateEnums.getValue(StateEnums.UNLOCKED));
                    $jacocoData[414] = true;
                }
            }
        }
        Logs.printLog(TAG, "index == " + index + "  == is locked ==  " + isLocked);
        $jacocoData[415] = true;
        return levelDataModelList;
    }

    /**
     * Public, but it still closes the cursor it receives. An empty cursor gives an empty list.
     */
    public List<LevelDataModel> getLevelListFromCursor(Cursor cursor) {
        boolean[] $jacocoData = $jacocoInit();
        List<LevelDataModel> levelDataModelList = new ArrayList<>();
        try {
            $jacocoData[416] = true;
            if (cursor.moveToFirst()) {
                $jacocoData[418] = true;
                do {
                    LevelDataModel dataModel = new LevelDataModel();
                    $jacocoData[419] = true;
                    // The level id is kept in a local because it is also the key for loading this
                    // level's quiz and role-play lists below. Those two lookups run once per row.
                    int levelId = cursor.getInt(cursor.getColumnIndex("LEVEL_ID"));
                    $jacocoData[420] = true;
                    dataModel.setLevelId(levelId);
                    $jacocoData[421] = true;
                    dataModel.setGameId(cursor.getInt(cursor.getColumnIndex("GAME_ID")));
                    $jacocoData[422] = true;
                    dataModel.setName(cursor.getString(cursor.getColumnIndex("NAME")));
                    $jacocoData[423] = true;
                    dataModel.setKqsId(cursor.getInt(cursor.getColumnIndex("KQS_ID")));
                    $jacocoData[424] = true;
                    dataModel.setCurrentScore(cursor.getInt(cursor.getColumnIndex("SCORE")));
                    $jacocoData[425] = true;
                    dataModel.setLevelNumber(cursor.getInt(cursor.getColumnIndex("LEVEL_NUMBER")));
                    $jacocoData[426] = true;
                    dataModel.setLevelState(cursor.getInt(cursor.getColumnIndex("STATE")));
                    $jacocoData[427] = true;
                    dataModel.setUnlockScore(cursor.getInt(cursor.getColumnIndex("UNLOCK_SCORE")));
                    $jacocoData[428] = true;
                    dataModel.setRpsUnlockPercentage(cursor.getInt(cursor.getColumnIndex("RPS_UNLOCK_PERCENTAGE")));
                    $jacocoData[429] = true;
                    dataModel.setKnowledgeQuizList(getKnowledgeQuizList(levelId));
                    $jacocoData[430] = true;
                    dataModel.setRolePlayList(getRolePlayList(levelId));
                    $jacocoData[431] = true;
                    levelDataModelList.add(dataModel);
                    $jacocoData[432] = true;
                } while (cursor.moveToNext());
                $jacocoData[433] = true;
            } else {
                $jacocoData[417] = true;
            }
        } catch (Exception e) {
            // Levels read before a failure are kept, so the caller may receive fewer levels than
            // the cursor held.
            $jacocoData[438] = true;
            ErrorException errorException = new ErrorException(context);
            $jacocoData[439] = true;
            $jacocoData[440] = true;
            errorException.printStackTrace();
        } finally {
            if (cursor == null) {
                $jacocoData[441] = true;
            } else {
                $jacocoData[442] = true;
                cursor.close();
                $jacocoData[443] = true;
            }
            $jacocoData[444] = true;
        }
        $jacocoData[448] = true;
        return levelDataModelList;
    }

	/**
	 * Writes each quiz with the given level id and then its questions and options. A null list
	 * fails inside the try and is only printed. No transaction wraps these inserts, so rows
	 * written before a failure stay in place.
	 */
	public void insertKnowledgeQuizList(List<KnowledgeQuizDataModel> knowledgeQuizs, int levelId) {
        boolean[] $jacocoData = $jacocoInit();
		try {
			if (database != null) {
                $jacocoData[449] = true;
				Logs.printLog(TAG, "insertKnowledgeQuizList started");
                $jacocoData[452] = true;
                $jacocoData[453] = true;
				for (KnowledgeQuizDataModel knowledgeQuizDataModel : knowledgeQuizs) {
                    $jacocoData[454] = true;
					ContentValues values = new ContentValues();
                    $jacocoData[455] = true;
					values.put("KQS_ID", knowledgeQuizDataModel.getKqsId());
                    $jacocoData[456] = true;
					values.put("NAME", knowledgeQuizDataModel.getName());
                    $jacocoData[457] = true;
					Log.d(TAG, "Insert before kqs " + knowledgeQuizDataModel.getKqsId() + " max score " + knowledgeQuizDataModel.getMaxScore());
                    $jacocoData[458] = true;
					values.put("SCORE", knowledgeQuizDataModel.getScore());
                    $jacocoData[459] = true;
					values.put("MAX_SCORE", knowledgeQuizDataModel.getMaxScore());
                    $jacocoData[460] = true;
					Log.d(TAG, "Insert after kqs " + knowledgeQuizDataModel.getKqsId() + " max score " + knowledgeQuizDataModel.getMaxScore());
                    $jacocoData[461] = true;
					// The level comes from the parameter, not from the model, so every quiz in one
					// call gets the same LEVEL_ID.
					values.put("LEVEL_ID", levelId);
                    $jacocoData[462] = true;
					// IS_UNLOCKED is stored through Util.convertBoolToInt and read back through
					// Util.convertIntToBool, so the two must stay matched.
					values.put("IS_UNLOCKED", Util.convertBoolToInt(knowledgeQuizDataModel.isUnlocked()));
                    $jacocoData[463] = true;
					values.put("STATE", Util.checkStatus("KQS", knowledgeQuizDataModel.getState()));
                    $jacocoData[464] = true;
					// SQLiteDatabase.insert reports a rejected row by returning -1 rather than
					// throwing, so the nested questions below are still inserted for it.
					database.insert("KNOWLEDGE_QUIZ", null, values);
                    $jacocoData[465] = true;
					// Questions are inserted only for a non-null, non-empty list; null and empty
					// both skip the call.
					if (knowledgeQuizDataModel.getKqQuestionList()==null) {
                        $jacocoData[466] = true;
					} else if(knowledgeQuizDataModel.getKqQuestionList().size() >0){
                        $jacocoData[468] = true;
						insertKqQuestionList(knowledgeQuizDataModel.getKqQuestionList(), knowledgeQuizDataModel.getKqsId());
                        $jacocoData[469] = true;
					} else {
                        $jacocoData[467] = true;
					}
                    $jacocoData[470] = true;
				}
                $jacocoData[471] = true;
			} else {
                $jacocoData[450] = true;
				Logs.printLog(TAG, "insertKnowledgeQuizList database is null");
                $jacocoData[451] = true;
				return;
			}
		} catch (Exception exception) {
			// The exception is created and caught at once, so its stack trace is printed and the
			// method returns normally.
			try {
                $jacocoData[472] = true;
				ErrorException errorException = new ErrorException(context);
                $jacocoData[473] = true;
				throw errorException;
			} catch (ErrorException errorException) {
                $jacocoData[474] = true;
				errorException.printStackTrace();
                $jacocoData[475] = true;
			}
		}
        $jacocoData[476] = true;
	}


	/**
	 * Returns null when the database is null or no row matches, so callers must check for null as
	 * well as empty. An exception before the result is assigned leaves the initial empty list.
	 */
	public List<KnowledgeQuizDataModel> getKnowledgeQuizList(int levelId){
        boolean[] $jacocoData = $jacocoInit();

		List<KnowledgeQuizDataModel> knowledgeQuizDataModelList = new ArrayList<>();
        $jacocoData[477] = true;
		Cursor cursor = null;
		try{
            $jacocoData[478] = true;
			if(database!=null) {
                $jacocoData[479] = true;
				// The int id is concatenated into the WHERE clause, e.g. levelId 4 gives
				// "LEVEL_ID=4".
				String selection = "LEVEL_ID=" + levelId;
                $jacocoData[485] = true;
				// The first argument asks for DISTINCT, so fully identical rows come back once.
				cursor = database.query(true, "KNOWLEDGE_QUIZ", DatabaseMetaData.KnowledgeQuiz.COLUMNS, selection, null, null, null, null, null);
                $jacocoData[486] = true;
				if (cursor.getCount() > 0) {
                    $jacocoData[487] = true;
					// The helper closes this cursor itself; the close in the finally below runs on
					// the same object.
					knowledgeQuizDataModelList = getKnowledgeQuizListFromCursor(cursor);
                    $jacocoData[488] = true;
				} else {
                    knowledgeQuizDataModelList = null;
                    $jacocoData[489] = true;
				}
            } else {
                $jacocoData[480] = true;
                Logs.printLog(TAG, "getKnowledgeQuizList database is null");
                knowledgeQuizDataModelList = null;
                $jacocoData[481] = true;
			}
        } catch (Exception exception) {
            try {
                $jacocoData[493] = true;
                ErrorException errorException = new ErrorException(context);
                $jacocoData[494] = true;
                throw errorException;
            } catch (ErrorException errorException) {
                $jacocoData[495] = true;
                errorException.printStackTrace();
            }
		} finally {
            if(cursor==null) {
                $jacocoData[490] = true;
            } else {
                $jacocoData[491] = true;
                cursor.close();
                $jacocoData[492] = true;
            }
        }
        $jacocoData[503] = true;
		return knowledgeQuizDataModelList;
	}

	/**
	 * Builds full quizzes with nested questions and options and closes the given cursor before
	 * returning. Each quiz costs one more query for its questions and each question one more for
	 * its options. For example, 3 quizzes with 5 questions each take 1 + 3 + 15 = 19 queries.
	 */
	public List<KnowledgeQuizDataModel> getKnowledgeQuizListFromCursor(Cursor cursor){
        boolean[] $jacocoData = $jacocoInit();

		List<KnowledgeQuizDataModel> knowledgeQuizs = new ArrayList<>();
		try{
            $jacocoData[504] = true;
			if (cursor.moveToFirst()) {
                $jacocoData[505] = true;
				do {
					KnowledgeQuizDataModel lesson = new KnowledgeQuizDataModel();
                    $jacocoData[506] = true;
					// Every column read here must be in DatabaseMetaData.KnowledgeQuiz.COLUMNS.
					// Otherwise getColumnIndex gives -1, the read throws, and the rows built so
					// far are returned as a partial list.
					int kqsId = cursor.getInt(cursor.getColumnIndex("KQS_ID"));
                    $jacocoData[507] = true;
					lesson.setKqsId(kqsId);
                    $jacocoData[508] = true;
					// STATE is read back as the stored int; the Util.checkStatus mapping used on
					// insert is not reversed here.
					lesson.setState(cursor.getInt(cursor.getColumnIndex("STATE")));
                    $jacocoData[509] = true;
					lesson.setName(cursor.getString(cursor.getColumnIndex("NAME")));
                    $jacocoData[510] = true;
					lesson.setLevelId(cursor.getInt(cursor.getColumnIndex("LEVEL_ID")));
                    $jacocoData[511] = true;
					lesson.setScore(cursor.getInt(cursor.getColumnIndex("SCORE")));
                    $jacocoData[512] = true;
					lesson.setMaxScore(cursor.getInt(cursor.getColumnIndex("MAX_SCORE")));
                    $jacocoData[513] = true;
					lesson.setUnlocked(Util.convertIntToBool(cursor.getInt(cursor.getColumnIndex("IS_UNLOCKED"))));
                    $jacocoData[514] = true;
					// Runs a nested query per quiz while this cursor is still open.
					lesson.setKqQuestionList(getKqQuestionList(kqsId));
                    $jacocoData[515] = true;
					knowledgeQuizs.add(lesson);
                    $jacocoData[516] = true;
				} while (cursor.moveToNext());
                $jacocoData[518] = true;
            } else {
                // an empty cursor yields null rather than an empty list
                knowledgeQuizs = null;
                $jacocoData[519] = true;
            }
        } catch (Exception exception) {
            try {
                $jacocoData[523] = true;
                ErrorException errorException = new ErrorException(context);
                $jacocoData[524] = true;
                throw errorException;
            } catch (ErrorException errorException) {
                $jacocoData[525] = true;
                errorException.printStackTrace();
            }
		} finally {
            if(cursor==null) {
                $jacocoData[520] = true;
            } else {
                $jacocoData[521] = true;
                cursor.close();
                $jacocoData[522] = true;
            }
        }
        $jacocoData[533] = true;
		return knowledgeQuizs;
	}

	/**
	 * Inserts each question under the given kqsId, not the model's own one, and then inserts its
	 * options.
	 */
	public void insertKqQuestionList(List<KqQuestionDataModel> kqQuestions, int kqsId){
        boolean[] $jacocoData = $jacocoInit();
		try {
			if (database != null) {
                $jacocoData[534] = true;
				Logs.printLog(TAG, "insertKqQuestionList started");
                $jacocoData[537] = true;
                $jacocoData[538] = true;
				for (KqQuestionDataModel kqQuestionDataModel : kqQuestions) {
                    $jacocoData[539] = true;
					ContentValues values = new ContentValues();
                    $jacocoData[540] = true;
					values.put("KQS_ID", kqsId);
                    $jacocoData[541] = true;
					values.put("Q_POINTS", kqQuestionDataModel.getqPoints());
                    $jacocoData[542] = true;
					values.put("QUESTION_ID", kqQuestionDataModel.getQuestionId());
                    $jacocoData[543] = true;
					values.put("QUESTION_STATE", Util.checkStatus("QUESTION", kqQuestionDataModel.getQuestionState()));
                    $jacocoData[544] = true;
					values.put("QUESTION_TEXT", kqQuestionDataModel.getQuestionText());
                    $jacocoData[545] = true;
					values.put("KNOWLEDGE_NUGGET_URL", kqQuestionDataModel.getKnowledgeNuggetUrl());
                    $jacocoData[546] = true;
					values.put("IMAGE_URL", kqQuestionDataModel.getImageUrl());
                    $jacocoData[547] = true;
					// The local image path is derived from the question id alone, not from the
					// image URL.
					values.put("IMAGE_LOCAL_PATH", getImageLocalName(kqQuestionDataModel.getQuestionId()));
                    $jacocoData[548] = true;
					// The download is requested before the row is inserted. If it throws, this
					// question and all later ones in the list are skipped.
					downloadImagesForQuiz(kqQuestionDataModel.getImageUrl(), kqQuestionDataModel.getQuestionId());
                    $jacocoData[549] = true;
					database.insert("KQ_QUESTION", null, values);
                    $jacocoData[550] = true;
					if (kqQuestionDataModel.getKqOptionList()==null) {
                        $jacocoData[551] = true;
					} else if(kqQuestionDataModel.getKqOptionList().size() >0){
                        $jacocoData[553] = true;
						insertKqOptionList(kqQuestionDataModel.getKqOptionList(), kqQuestionDataModel.getQuestionId());
                        $jacocoData[554] = true;
					} else {
                        $jacocoData[552] = true;
					}
                    $jacocoData[555] = true;
				}
                $jacocoData[556] = true;
			} else {
                $jacocoData[535] = true;
				Logs.printLog(TAG, "insertKqQuestionList database is null");
                $jacocoData[536] = true;
				return;
			}
		} catch (Exception exception) {
			try {
                $jacocoData[557] = true;
				ErrorException errorException = new ErrorException(context);
                $jacocoData[558] = true;
				throw errorException;
			} catch (ErrorException errorException) {
                $jacocoData[559] = true;
				errorException.printStackTrace();
                $jacocoData[560] = true;
			}
		}
        $jacocoData[561] = true;
	}

	/**
	 * Returns null when the database is null or the query throws, but an empty list when no
	 * question matches.
	 */
	public List<KqQuestionDataModel> getKqQuestionList(int kqsId) {
		List<KqQuestionDataModel> kqQuestionList = null;
        boolean[] $jacocoData = $jacocoInit();
		Cursor cursor = null;
		try {
            $jacocoData[562] = true;
			if (database != null) {
                $jacocoData[563] = true;
				String selection = "KQS_ID=" + kqsId;
                $jacocoData[569] = true;
				cursor = database.query(true, "KQ_QUESTION", DatabaseMetaData.KqQuestion.COLUMNS, selection, null, null, null, null, null);
                $jacocoData[570] = true;
				// The helper closes this cursor, so it is not read again after this call.
				kqQuestionList = getKqQuestionListFromCursor(cursor);
			} else {
                $jacocoData[564] = true;
				Logs.printLog(TAG, "getKqQuestionList database is null");
			}
        } catch (Exception exception) {
            try {
                $jacocoData[574] = true;
                ErrorException errorException = new ErrorException(context);
                $jacocoData[575] = true;
                throw errorException;
            } catch (ErrorException errorException) {
                $jacocoData[576] = true;
                errorException.printStackTrace();
            }
		} finally {
            if(cursor==null) {
                $jacocoData[571] = true;
            } else {
                $jacocoData[572] = true;
                cursor.close();
                $jacocoData[573] = true;
            }
        }
        $jacocoData[584] = true;
		return kqQuestionList;
	}

	/**
	 * Returns an empty list for an empty cursor, unlike the quiz reader, and closes the given
	 * cursor. After an exception, the questions read so far are returned.
	 */
	public List<KqQuestionDataModel> getKqQuestionListFromCursor(Cursor cursor) {
        boolean[] $jacocoData = $jacocoInit();

		List<KqQuestionDataModel> kqQuestions = new ArrayList<>();
		try {
            $jacocoData[585] = true;
			if (cursor.moveToFirst()) {
                $jacocoData[587] = true;
				do {
					KqQuestionDataModel kqQuestionDataModel = new KqQuestionDataModel();
                    $jacocoData[588] = true;
					int questionId = cursor.getInt(cursor.getColumnIndex("QUESTION_ID"));
                    $jacocoData[589] = true;
					kqQuestionDataModel.setQuestionId(questionId);
                    $jacocoData[590] = true;
					kqQuestionDataModel.setKqsId(cursor.getInt(cursor.getColumnIndex("KQS_ID")));
                    $jacocoData[591] = true;
					kqQuestionDataModel.setqPoints(cursor.getInt(cursor.getColumnIndex("Q_POINTS")));
                    $jacocoData[592] = true;
					kqQuestionDataModel.setQuestionState(cursor.getInt(cursor.getColumnIndex("QUESTION_STATE")));
                    $jacocoData[593] = true;
					kqQuestionDataModel.setKnowledgeNuggetUrl(cursor.getString(cursor.getColumnIndex("KNOWLEDGE_NUGGET_URL")));
                    $jacocoData[594] = true;
					kqQuestionDataModel.setLocalImagePath(cursor.getString(cursor.getColumnIndex("IMAGE_LOCAL_PATH")));
                    $jacocoData[595] = true;
					kqQuestionDataModel.setImageUrl(cursor.getString(cursor.getColumnIndex("IMAGE_URL")));
                    $jacocoData[596] = true;
					kqQuestionDataModel.setQuestionText(cursor.getString(cursor.getColumnIndex("QUESTION_TEXT")));
                    $jacocoData[597] = true;
					// ANSWERED_OPTION_ID is read here but never written by insertKqQuestionList.
					kqQuestionDataModel.setAnsweredOptionId(cursor.getInt(cursor.getColumnIndex("ANSWERED_OPTION_ID")));
                    $jacocoData[598] = true;
					// Options are looked up by question id only, so options for the same question
					// id under different quizzes are merged.
					kqQuestionDataModel.setKqOptionList(getKqOptionList(questionId));
                    $jacocoData[599] = true;
					kqQuestions.add(kqQuestionDataModel);
                    $jacocoData[600] = true;
				} while (cursor.moveToNext());
                $jacocoData[602] = true;
			} else {
                $jacocoData[586] = true;
            }
        } catch (Exception exception) {
            try {
                $jacocoData[606] = true;
                ErrorException errorException = new ErrorException(context);
                $jacocoData[607] = true;
                throw errorException;
            } catch (ErrorException errorException) {
                $jacocoData[608] = true;
                errorException.printStackTrace();
            }
		} finally {
            if(cursor==null) {
                $jacocoData[603] = true;
            } else {
                $jacocoData[604] = true;
                cursor.close();
                $jacocoData[605] = true;
            }
        }
        $jacocoData[616] = true;
		return kqQuestions;
	}

	/**
	 * Options are keyed by QUESTION_ID alone; no quiz id is stored with them.
	 */
	public void insertKqOptionList(List<KqOptionDataModel> kqOptions, int questionId) {
        boolean[] $jacocoData = $jacocoInit();
		try {
			if (database != null) {
                $jacocoData[617] = true;
				Logs.printLog(TAG, "insertKqOptionList started");
                $jacocoData[620] = true;
                $jacocoData[621] = true;
				for (KqOptionDataModel kqOptionDataModel : kqOptions) {
                    $jacocoData[622] = true;
					ContentValues values = new ContentValues();
                    $jacocoData[623] = true;
					values.put("QUESTION_ID", questionId);
                    $jacocoData[624] = true;
					values.put("OPTION_TEXT", kqOptionDataModel.getOptionText());
                    $jacocoData[625] = true;
					values.put("OPTION_ID", kqOptionDataModel.getOptionId());
                    $jacocoData[626] = true;
					values.put("IS_CORRECT", Util.convertBoolToInt(kqOptionDataModel.isCorrect()));
                    $jacocoData[627] = true;
					database.insert("KQ_OPTION", null, values);
                    $jacocoData[628] = true;
				}
                $jacocoData[629] = true;
			} else {
                $jacocoData[618] = true;
				Logs.printLog(TAG, "insertKqOptionList database is null");
                $jacocoData[619] = true;
				return;
			}
		} catch (Exception exception) {
			try {
                $jacocoData[630] = true;
				ErrorException errorException = new ErrorException(context);
                $jacocoData[631] = true;
				throw errorException;
			} catch (ErrorException errorException) {
                $jacocoData[632] = true;
				errorException.printStackTrace();
                $jacocoData[633] = true;
			}
		}
        $jacocoData[634] = true;
	}

	/**
	 * Returns null when the database is null or the query throws, otherwise a possibly empty list.
	 */
	public List<KqOptionDataModel> getKqOptionList(int questionId) {
        boolean[] $jacocoData = $jacocoInit();

		List<KqOptionDataModel> kqOptionDataModelList = null;
		Cursor cursor = null;
		try {
            $jacocoData[635] = true;
			if (database != null) {
                $jacocoData[636] = true;
				String selection = "QUESTION_ID=" + questionId;
                $jacocoData[640] = true;
				cursor = database.query(true, "KQ_OPTION", DatabaseMetaData.KqOption.COLUMNS, selection, null, null, null, null, null);
                $jacocoData[641] = true;
				// The helper closes the cursor; the finally below closes it again.
				kqOptionDataModelList = getKqOptionListFromCursor(cursor);
                $jacocoData[642] = true;
			} else {
                $jacocoData[637] = true;
				Logs.printLog(TAG, "getKqQuestionList database is null");
                $jacocoData[638] = true;
			}
        } catch (Exception exception) {
            try {
                $jacocoData[644] = true;
                ErrorException errorException = new ErrorException(context);
                $jacocoData[645] = true;
                throw errorException;
            } catch (ErrorException errorException) {
                $jacocoData[646] = true;
                errorException.printStackTrace();
                $jacocoData[647] = true;
            }
		} finally {
            if(cursor!=null) {
                cursor.close();
            }
            $jacocoData[643] = true;
        }
        $jacocoData[650] = true;
		return kqOptionDataModelList;
	}

	/**
	 * Returns an empty list for an empty cursor and closes the given cursor. After an exception,
	 * the options read so far are returned.
	 */
	public List<KqOptionDataModel> getKqOptionListFromCursor(Cursor cursor) {
        boolean[] $jacocoData = $jacocoInit();

		List<KqOptionDataModel> kqOptionDataModels = new ArrayList<>();
		try {
            $jacocoData[651] = true;
			if (cursor.moveToFirst()) {
                $jacocoData[653] = true;
				do {
					KqOptionDataModel kqOptionDataModel = new KqOptionDataModel();
                    $jacocoData[654] = true;
					kqOptionDataModel.setCorrect(Util.convertIntToBool(cursor.getInt(cursor.getColumnIndex("IS_CORRECT"))));
                    $jacocoData[655] = true;
					kqOptionDataModel.setOptionId(cursor.getInt(cursor.getColumnIndex("OPTION_ID")));
                    $jacocoData[656] = true;
					kqOptionDataModel.setOptionText(cursor.getString(cursor.getColumnIndex("OPTION_TEXT")));
                    $jacocoData[657] = true;
					kqOptionDataModel.setQuestionID(cursor.getInt(cursor.getColumnIndex("QUESTION_ID")));
                    $jacocoData[658] = true;
					kqOptionDataModels.add(kqOptionDataModel);
                    $jacocoData[659] = true;
				} while (cursor.moveToNext());
                $jacocoData[661] = true;
			} else {
                $jacocoData[652] = true;
            }
        } catch (Exception exception) {
            try {
                $jacocoData[665] = true;
                ErrorException errorException = new ErrorException(context);
                $jacocoData[666] = true;
                throw errorException;
            } catch (ErrorException errorException) {
                $jacocoData[667] = true;
                errorException.printStackTrace();
            }
		} finally {
            if(cursor==null) {
                $jacocoData[662] = true;
            } else {
                $jacocoData[663] = true;
                cursor.close();
                $jacocoData[664] = true;
            }
        }
        $jacocoData[675] = true;
		return kqOptionDataModels;
	}

    public void insertRolePlayList(List<RolePlayDataModel> list, int i) {
        boolean[] zs = $jacocoInit();
        l1: {
            try {
                if (database != null) {
                    zs[676] = true;
                    Logs.printLog(TAG, "insertRolePlayList started");
                    zs[679] = true;
                    Iterator<RolePlayDataModel> iterator = list.iterator();
                    zs[680] = true;
                    while (iterator.hasNext()) {
                        RolePlayDataModel model = iterator.next();
                        zs[681] = true;
                        if (model.getRpQuestionList() == null) {
                            zs[682] = true;
                        } else {
                            zs[683] = true;
                            // Questions and their options are written before the ROLE_PLAY row
                            // itself. A model with a null question list still gets its ROLE_PLAY
                            // row.
                            insertRpQuestionList(model.getRpQuestionList(), model.getRolePlayId());
                            zs[684] = true;
                        }
                        ContentValues values = new ContentValues();
                        zs[685] = true;
                        // LEVEL_ID comes from the argument, not the model, so every role play in
                        // one call is filed under the same level.
                        values.put("LEVEL_ID", Integer.valueOf(i));
                        zs[686] = true;
                        values.put("MAX_SCORE", Integer.valueOf(model.getMaxScore()));
                        zs[687] = true;
                        values.put("MIN_SCORE", Integer.valueOf(model.getMinScore()));
                        zs[688] = true;
                        values.put("NAME", model.getName());
                        zs[689] = true;
                        values.put("ROLE_PLAY_ID", Integer.valueOf(model.getRolePlayId()));
                        zs[690] = true;
                        // STATE is stored as whatever Util.checkStatus returns for the "ROLEPLAY"
                        // kind, not the model's raw state.
                        values.put("STATE", Integer.valueOf(Util.checkStatus("ROLEPLAY", model.getState())));
                        zs[691] = true;
                        values.put("SCORE", Integer.valueOf(model.getScore()));
                        zs[692] = true;
                        database.insert("ROLE_PLAY", null, values);
                        zs[693] = true;
                    }
                    break l1;
                }
                zs[677] = true;
                Logs.printLog(TAG, "insertRolePlayList database is null");
            } catch (Exception e) {
                // The original exception is neither printed nor kept. A new ErrorException is
                // built, thrown and caught at once, so only its stack trace is printed. Rows
                // inserted before the failure stay in the table, because nothing here rolls them
                // back.
                try {
                    zs[695] = true;
                    ErrorException e1 = new ErrorException(context);
                    zs[696] = true;
                    throw e1;
                } catch (ErrorException e1) {
                    zs[697] = true;
                    e1.printStackTrace();
                    zs[698] = true;
                    zs[699] = true;
                    return;
                }
            }
            zs[678] = true;
            return;
        }
        zs[694] = true;
        zs[699] = true;
    }

    /**
     * Returns null when there is no database. It returns an empty list when the query or reading
     * throws, and otherwise the rows for this level. The filter is built from an int, e.g. level 3
     * gives "LEVEL_ID=3".
     */
    public List<RolePlayDataModel> getRolePlayList(int i) {
        boolean[] zs = $jacocoInit();
        List<RolePlayDataModel> rolePlayList = new ArrayList<>();
        Cursor cursor = null;
        List<RolePlayDataModel> list;
        l1: {
            List<RolePlayDataModel> rolePlayListFromCursor;
            l2: {
                try {
                    try {
                        zs[700] = true;
                        if (database != null) {
                            zs[701] = true;
                            String s = "LEVEL_ID=" + i;
                            zs[707] = true;
                            // distinct is true, so identical rows are collapsed before they reach
                            // the reader.
                            cursor = database.query(true, "ROLE_PLAY", DatabaseMetaData.RolePlay.COLUMNS, s, null, null,
                                    null, null, null);
                            zs[708] = true;
                            rolePlayListFromCursor = getRolePlayListFromCursor(cursor);
                            break l2;
                        }
                        zs[702] = true;
                        Logs.printLog(TAG, "getRolePlayList database is null");
                    } catch (Exception e) {
                        try {
                            zs[712] = true;
                            ErrorException e1 = new ErrorException(context);
                            zs[713] = true;
                            throw e1;
                        } catch (ErrorException e1) {
                            zs[714] = true;
                            e1.printStackTrace();
                            break l1;
                        }
                    }
                } catch (Throwable e) {
                    if (cursor == null) {
                        zs[718] = true;
                    } else {
                        zs[719] = true;
                        cursor.close();
                        zs[720] = true;
                    }
                    zs[721] = true;
                    throw e;
                }
                list = null;
                if (0 == 0) {
                    zs[703] = true;
                } else {
                    zs[704] = true;
                    ((Cursor) null).close();
                    zs[705] = true;
                }
                zs[706] = true;
                return list;
            }
            // getRolePlayListFromCursor has already closed this cursor, so this is a second close
            // of the same cursor.
            rolePlayList = rolePlayListFromCursor;
            if (cursor == null) {
                zs[709] = true;
                zs[722] = true;
                List<RolePlayDataModel> list1 = rolePlayList;
                return list1;
            }
            zs[710] = true;
            cursor.close();
            zs[711] = true;
            zs[722] = true;
            List<RolePlayDataModel> list1 = rolePlayList;
            return list1;
        }
        if (cursor == null) {
            zs[715] = true;
        } else {
            zs[716] = true;
            cursor.close();
            zs[717] = true;
        }
        zs[722] = true;
        list = rolePlayList;
        return list;
    }

    /**
     * Closes the cursor it is given on every path. A null cursor makes moveToFirst throw, and the
     * catch then yields an empty list. If a row fails midway, the models already built are
     * returned.
     */
    public List<RolePlayDataModel> getRolePlayListFromCursor(Cursor cursor) {
        boolean[] zs = $jacocoInit();
        List<RolePlayDataModel> list = new ArrayList<>();
        l1: {
            l2: {
                try {
                    try {
                        zs[723] = true;
                        if (cursor.moveToFirst()) {
                            zs[725] = true;
                            while (true) {
                                RolePlayDataModel model = new RolePlayDataModel();
                                zs[726] = true;
                                int i = cursor.getInt(cursor.getColumnIndex("ROLE_PLAY_ID"));
                                zs[727] = true;
                                model.setRolePlayId(i);
                                zs[728] = true;
                                model.setState(cursor.getInt(cursor.getColumnIndex("STATE")));
                                zs[729] = true;
                                model.setLevelId(cursor.getInt(cursor.getColumnIndex("LEVEL_ID")));
                                zs[730] = true;
                                model.setMaxScore(cursor.getInt(cursor.getColumnIndex("MAX_SCORE")));
                                zs[731] = true;
                                model.setMinScore(cursor.getInt(cursor.getColumnIndex("MIN_SCORE")));
                                zs[732] = true;
                                model.setName(cursor.getString(cursor.getColumnIndex("NAME")));
                                zs[733] = true;
                                model.setScore(cursor.getInt(cursor.getColumnIndex("SCORE")));
                                zs[734] = true;
                                // Each role play row triggers a question query, and each question
                                // triggers an option query. One role play with 4 questions
                                // therefore runs 5 further queries.
                                model.setRpQuestionList(getRpQuestionList(i));
                                zs[735] = true;
                                list.add(model);
                                zs[736] = true;
                                if (cursor.moveToNext()) {
                                    zs[737] = true;
                                    continue;
                                }
                                zs[738] = true;
                                break l2;
                            }
                        }
                        zs[724] = true;
                    } catch (Exception e) {
                        try {
                            zs[742] = true;
                            ErrorException e1 = new ErrorException(context);
                            zs[743] = true;
                            throw e1;
                        } catch (ErrorException e1) {
                            zs[744] = true;
                            e1.printStackTrace();
                            break l1;
                        }
                    }
                } catch (Throwable e) {
                    if (cursor == null) {
                        zs[748] = true;
                    } else {
                        zs[749] = true;
                        cursor.close();
                        zs[750] = true;
                    }
                    zs[751] = true;
                    throw e;
                }
            }
            if (cursor == null) {
                zs[739] = true;
                zs[752] = true;
                return list;
            }
            zs[740] = true;
            cursor.close();
            zs[741] = true;
            zs[752] = true;
            return list;
        }
        if (cursor == null) {
            zs[745] = true;
        } else {
            zs[746] = true;
            cursor.close();
            zs[747] = true;
        }
        zs[752] = true;
        return list;
    }

    /**
     * All rows get ROLE_PLAY_ID from the argument. STATE is passed through Util.checkStatus with
     * "STEP", while role plays use "ROLEPLAY". Options are inserted only for a non-null, non-empty
     * option list.
     */
    public void insertRpQuestionList(List<RpQuestionDataModel> list, int i) {
        boolean[] zs = $jacocoInit();
        l1: {
            try {
                if (database != null) {
                    zs[753] = true;
                    Logs.printLog(TAG, "insertRpQuestionList started");
                    zs[756] = true;
                    Iterator<RpQuestionDataModel> iterator = list.iterator();
                    zs[757] = true;
                    while (iterator.hasNext()) {
                        RpQuestionDataModel model = iterator.next();
                        zs[758] = true;
                        ContentValues values = new ContentValues();
                        zs[759] = true;
                        values.put("QUESTION_BASE_POINTS", Integer.valueOf(model.getQuestionBasePoints()));
                        zs[760] = true;
                        values.put("QUESTION_ID", Integer.valueOf(model.getQuestionId()));
                        zs[761] = true;
                        values.put("QUESTION_TEXT", model.getQuestionText());
                        zs[762] = true;
                        values.put("ROLE_PLAY_ID", Integer.valueOf(i));
                        zs[763] = true;
                        values.put("ANSWERED_OPTION_ID", Integer.valueOf(model.getAnsweredOptionId()));
                        zs[764] = true;
                        values.put("STATE", Integer.valueOf(Util.checkStatus("STEP", model.getState())));
                        zs[765] = true;
                        values.put("STEP_NAME", model.getStepName());
                        zs[766] = true;
                        database.insert("RP_QUESTION", null, values);
                        zs[767] = true;
                        if (model.getRpOptionList() == null) {
                            zs[768] = true;
                        } else if (model.getRpOptionList().size() <= 0) {
                            zs[769] = true;
                        } else {
                            zs[770] = true;
                            // The option rows must exist before the next call runs.
                            // assignProgressPercentage only updates rows by OPTION_ID, and an
                            // update that matches nothing changes nothing.
                            insertRpOptionList(model.getRpOptionList(), model.getQuestionId());
                            zs[771] = true;
                            assignProgressPercentage(model.getRpOptionList(), model.getQuestionId());
                            zs[772] = true;
                        }
                        zs[773] = true;
                    }
                    break l1;
                }
                zs[754] = true;
                Logs.printLog(TAG, "insertRpQuestionList database is null");
            } catch (Exception e) {
                try {
                    zs[775] = true;
                    ErrorException e1 = new ErrorException(context);
                    zs[776] = true;
                    throw e1;
                } catch (ErrorException e1) {
                    zs[777] = true;
                    e1.printStackTrace();
                    zs[778] = true;
                    zs[779] = true;
                    return;
                }
            }
            zs[755] = true;
            return;
        }
        zs[774] = true;
        zs[779] = true;
    }

    /**
     * The option list and question id go to PercentileRank. Each option it returns is written back
     * with its rank and progress percentage.
     */
    private void assignProgressPercentage(List<RpOptionDataModel> list, int i) {
        boolean[] zs = $jacocoInit();
        new ArrayList<>();
        zs[780] = true;
        PercentileRank rank = new PercentileRank(list, i);
        zs[781] = true;
        List<RpOptionDataModel> rpOptionListSorted = rank.assignProgressAndRank();
        zs[782] = true;
        Iterator<RpOptionDataModel> iterator = rpOptionListSorted.iterator();
        zs[783] = true;
        while (iterator.hasNext()) {
            RpOptionDataModel model = iterator.next();
            zs[784] = true;
            updateRpOptionRankAndProgress(model);
            zs[785] = true;
        }
        zs[786] = true;
    }

    /**
     * Returns true only when the update call ran without an exception. It returns false when there
     * is no database or the update threw. A true result does not mean a row matched.
     */
    private boolean updateRpOptionRankAndProgress(RpOptionDataModel model) {
        boolean z = false;
        boolean[] zs = $jacocoInit();
        l1: {
            try {
                zs[787] = true;
                if (database != null) {
                    zs[788] = true;
                    // The filter matches on OPTION_ID alone, so every RP_OPTION row with this id
                    // is updated, whatever its QUESTION_ID. The id is an int, so the clause holds
                    // only digits, e.g. "OPTION_ID=12".
                    String s = "OPTION_ID=" + model.getOptionId();
                    zs[791] = true;
                    ContentValues values = new ContentValues();
                    zs[792] = true;
                    values.put("RANK", Integer.valueOf(model.getRank()));
                    zs[793] = true;
                    values.put("PROGRESS_PERCENTAGE", Float.valueOf(model.getProgressPercentage()));
                    zs[794] = true;
                    database.update("RP_OPTION", values, s, null);
                    break l1;
                }
                zs[789] = true;
                Logs.printLog(TAG, "updateRpOptionRankAndProgress database is null");
            } catch (Exception e) {
                try {
                    zs[796] = true;
                    zs[797] = true;
                    ErrorException e1 = new ErrorException(context);
                    zs[798] = true;
                    throw e1;
                } catch (ErrorException e1) {
                    zs[799] = true;
                    e1.printStackTrace();
                    zs[800] = true;
                    z = false;
                    zs[801] = true;
                    return z;
                }
            }
            zs[790] = true;
            return z;
        }
        z = true;
        zs[795] = true;
        zs[801] = true;
        return z;
    }

    /**
     * Returns null when there is no database. If reading stops on an exception, it returns the
     * questions read so far. A null cursor throws inside the try and gives an empty list.
     */
    public List<RpQuestionDataModel> getRpQuestionList(int i) {
        List<RpQuestionDataModel> list = null;
        boolean[] zs = $jacocoInit();
        if (database == null) {
            zs[802] = true;
            Logs.printLog(TAG, "getRpQuestionList database is null");
            zs[803] = true;
        } else {
            list = new ArrayList<>();
            zs[804] = true;
            String s = "ROLE_PLAY_ID=" + i;
            zs[805] = true;
            // This query runs outside the try below, so an exception from it leaves this method.
            // When called from getRolePlayListFromCursor, that method's catch handles it and keeps
            // the role plays read so far.
            Cursor cursor = database.query(true, "RP_QUESTION", DatabaseMetaData.RpQuestion.COLUMNS, s, null, null,
                    null, null, null);
            l1: {
                l2: {
                    l3: {
                        try {
                            try {
                                zs[806] = true;
                                if (cursor.moveToFirst()) {
                                    zs[808] = true;
                                    while (true) {
                                        RpQuestionDataModel model = new RpQuestionDataModel();
                                        zs[809] = true;
                                        int i1 = cursor.getInt(cursor.getColumnIndex("QUESTION_ID"));
                                        zs[810] = true;
                                        model.setQuestionId(i1);
                                        zs[811] = true;
                                        model.setQuestionBasePoints(cursor.getInt(cursor.getColumnIndex("QUESTION_BASE_POINTS")));
                                        zs[812] = true;
                                        model.setQuestionText(cursor.getString(cursor.getColumnIndex("QUESTION_TEXT")));
                                        zs[813] = true;
                                        model.setRolePlayId(cursor.getInt(cursor.getColumnIndex("ROLE_PLAY_ID")));
                                        zs[814] = true;
                                        model.setAnsweredOptionId(cursor.getInt(cursor.getColumnIndex("ANSWERED_OPTION_ID")));
                                        zs[815] = true;
                                        model.setState(cursor.getInt(cursor.getColumnIndex("STATE")));
                                        zs[816] = true;
                                        model.setStepName(cursor.getString(cursor.getColumnIndex("STEP_NAME")));
                                        zs[817] = true;
                                        // Options are looked up by this row's QUESTION_ID, not by
                                        // the role play id.
                                        model.setRpOptionList(getRpOptionList(i1));
                                        zs[818] = true;
                                        list.add(model);
                                        zs[819] = true;
                                        if (cursor.moveToNext()) {
                                            zs[820] = true;
                                            continue;
                                        }
                                        zs[821] = true;
                                        break l3;
                                    }
                                }
                                zs[807] = true;
                            } catch (Exception e) {
                                try {
                                    zs[825] = true;
                                    ErrorException e1 = new ErrorException(context);
                                    zs[826] = true;
                                    throw e1;
                                } catch (ErrorException e1) {
                                    zs[827] = true;
                                    e1.printStackTrace();
                                    break l2;
                                }
                            }
                        } catch (Throwable e) {
                            if (cursor == null) {
                                zs[831] = true;
                            } else {
                                zs[832] = true;
                                cursor.close();
                                zs[833] = true;
                            }
                            zs[834] = true;
                            throw e;
                        }
                    }
                    if (cursor == null) {
                        zs[822] = true;
                        break l1;
                    }
                    zs[823] = true;
                    cursor.close();
                    zs[824] = true;
                    break l1;
                }
                if (cursor == null) {
                    zs[828] = true;
                } else {
                    zs[829] = true;
                    cursor.close();
                    zs[830] = true;
                }
            }
            zs[835] = true;
        }
        return list;
    }

    /**
     * Unlike the other writers, the database check sits outside the try. Only the loop over
     * options is guarded.
     */
    public void insertRpOptionList(List<RpOptionDataModel> list, int i) {
        boolean[] zs = $jacocoInit();
        if (database == null) {
            zs[836] = true;
            Logs.printLog(TAG, "insertRpOptionList database is null");
            zs[837] = true;
        } else {
            Logs.printLog(TAG, "insertRpOptionList started");
            l1: {
                try {
                    zs[838] = true;
                    Iterator<RpOptionDataModel> iterator = list.iterator();
                    zs[839] = true;
                    while (iterator.hasNext()) {
                        RpOptionDataModel model = iterator.next();
                        zs[840] = true;
                        ContentValues values = new ContentValues();
                        zs[841] = true;
                        // QUESTION_ID comes from the argument, not from the option model. RANK is
                        // not written here; updateRpOptionRankAndProgress sets it after insertion.
                        values.put("QUESTION_ID", Integer.valueOf(i));
                        zs[842] = true;
                        values.put("OPTION_ID", Integer.valueOf(model.getOptionId()));
                        zs[843] = true;
                        values.put("OPTION_MULTIPLIER", Float.valueOf(model.getOptionMultiplier()));
                        zs[844] = true;
                        values.put("OPTION_NAME", model.getOptionName());
                        zs[845] = true;
                        values.put("OPTION_RESPONSE", model.getOptionResponse());
                        zs[846] = true;
                        // The option text is stored in the QUESTION_TEXT column of RP_OPTION.
                        // getRpOptionListFromCursor reads it back from that same column, so the
                        // two must change together.
                        values.put("QUESTION_TEXT", model.getOptionText());
                        zs[847] = true;
                        values.put("PROGRESS_PERCENTAGE", Float.valueOf(model.getProgressPercentage()));
                        zs[848] = true;
                        // A failure stops at the failing option; options inserted before it
                        // remain.
                        database.insert("RP_OPTION", null, values);
                        zs[849] = true;
                    }
                } catch (Exception e) {
                    try {
                        zs[851] = true;
                        ErrorException e1 = new ErrorException(context);
                        zs[852] = true;
                        throw e1;
                    } catch (ErrorException e1) {
                        zs[853] = true;
                        e1.printStackTrace();
                        zs[854] = true;
                        break l1;
                    }
                }
                zs[850] = true;
            }
            zs[855] = true;
        }
    }

    /**
     * Returns null when there is no database, an empty list on an exception, and otherwise the
     * options for this question. As with role plays, the helper closes the cursor before this
     * method closes it again.
     */
    public List<RpOptionDataModel> getRpOptionList(int i) {
        boolean[] zs = $jacocoInit();
        List<RpOptionDataModel> rpOptionDataModelList = new ArrayList<>();
        Cursor cursor = null;
        List<RpOptionDataModel> list;
        l1: {
            List<RpOptionDataModel> rpOptionListFromCursor;
            l2: {
                try {
                    try {
                        zs[856] = true;
                        if (database != null) {
                            zs[857] = true;
                            String s = "QUESTION_ID=" + i;
                            zs[863] = true;
                            cursor = database.query(true, "RP_OPTION", DatabaseMetaData.RpOption.COLUMNS, s, null, null,
                                    null, null, null);
                            zs[864] = true;
                            rpOptionListFromCursor = getRpOptionListFromCursor(cursor);
                            break l2;
                        }
                        zs[858] = true;
                        Logs.printLog(TAG, "getRpOptionList database is null");
                    } catch (Exception e) {
                        try {
                            zs[868] = true;
                            ErrorException e1 = new ErrorException(context);
                            zs[869] = true;
                            throw e1;
                        } catch (ErrorException e1) {
                            zs[870] = true;
                            e1.printStackTrace();
                            break l1;
                        }
                    }
                } catch (Throwable e) {
                    if (cursor == null) {
                        zs[874] = true;
                    } else {
                        zs[875] = true;
                        cursor.close();
                        zs[876] = true;
                    }
                    zs[877] = true;
                    throw e;
                }
                list = null;
                if (0 == 0) {
                    zs[859] = true;
                } else {
                    zs[860] = true;
                    ((Cursor) null).close();
                    zs[861] = true;
                }
                zs[862] = true;
                return list;
            }
            rpOptionDataModelList = rpOptionListFromCursor;
            if (cursor == null) {
                zs[865] = true;
                zs[878] = true;
                List<RpOptionDataModel> list1 = rpOptionDataModelList;
                return list1;
            }
            zs[866] = true;
            cursor.close();
            zs[867] = true;
            zs[878] = true;
            List<RpOptionDataModel> list1 = rpOptionDataModelList;
            return list1;
        }
        if (cursor == null) {
            zs[871] = true;
        } else {
            zs[872] = true;
            cursor.close();
            zs[873] = true;
        }
        zs[878] = true;
        list = rpOptionDataModelList;
        return list;
    }

    /**
     * Closes the given cursor on every path. An empty cursor gives an empty list, and a failure
     * midway returns the options already read.
     */
    public List<RpOptionDataModel> getRpOptionListFromCursor(Cursor cursor) {
        boolean[] zs = $jacocoInit();
        List<RpOptionDataModel> list = new ArrayList<>();
        l1: {
            l2: {
                try {
                    try {
                        zs[879] = true;
                        if (cursor.moveToFirst()) {
                            zs[881] = true;
                            while (true) {
                                RpOptionDataModel model = new RpOptionDataModel();
                                zs[882] = true;
                                model.setOptionId(cursor.getInt(cursor.getColumnIndex("OPTION_ID")));
                                zs[883] = true;
                                model.setOptionMultiplier(cursor.getFloat(cursor.getColumnIndex("OPTION_MULTIPLIER")));
                                zs[884] = true;
                                model.setOptionName(cursor.getString(cursor.getColumnIndex("OPTION_NAME")));
                                zs[885] = true;
                                model.setOptionResponse(cursor.getString(cursor.getColumnIndex("OPTION_RESPONSE")));
                                zs[886] = true;
                                model.setOptionText(cursor.getString(cursor.getColumnIndex("QUESTION_TEXT")));
                                zs[887] = true;
                                model.setQuestionId(cursor.getInt(cursor.getColumnIndex("QUESTION_ID")));
                                zs[888] = true;
                                model.setRank(cursor.getInt(cursor.getColumnIndex("RANK")));
                                zs[889] = true;
                                // Stored as a float, so read back without truncation
                                model.setProgressPercentage(cursor.getFloat(cursor.getColumnIndex("PROGRESS_PERCENTAGE")));
                                zs[890] = true;
                                list.add(model);
                                zs[891] = true;
                                if (cursor.moveToNext()) {
                                    zs[892] = true;
                                    continue;
                                }
                                zs[893] = true;
                                break l2;
                            }
                        }
                        zs[880] = true;
                    } catch (Exception e) {
                        try {
                            zs[897] = true;
                            ErrorException e1 = new ErrorException(context);
                            zs[898] = true;
                            throw e1;
                        } catch (ErrorException e1) {
                            zs[899] = true;
                            e1.printStackTrace();
                            break l1;
                        }
                    }
                } catch (Throwable e) {
                    if (cursor == null) {
                        zs[903] = true;
                    } else {
                        zs[904] = true;
                        cursor.close();
                        zs[905] = true;
                    }
                    zs[906] = true;
                    throw e;
                }
            }
            if (cursor == null) {
                zs[894] = true;
                zs[907] = true;
                return list;
            }
            zs[895] = true;
            cursor.close();
            zs[896] = true;
            zs[907] = true;
            return list;
        }
        if (cursor == null) {
            zs[900] = true;
        } else {
            zs[901] = true;
            cursor.close();
            zs[902] = true;
        }
        zs[907] = true;
        return list;
    }


	// ============================ INSERT OPERATIONS ============================

    public void insertGame(GameDataModel gameData) {
        try {
            if (database == null) {
                Logs.printLog(TAG, "insertGame database is null");
                // Returns before the final log line, so "insertGame finished" is only logged when
                // a database is present.
                return;
            }
            Logs.printLog(TAG, "insertGame started");
            // Runs before the GAME insert, so the game rows are written after it.
            deleteAllGame();
            int avatarId = gameData.getAvatarId();
            int points = gameData.getPoints();
            ContentValues values = new ContentValues();
            values.put("AVATAR_ID", Integer.valueOf(avatarId));
            values.put("CURRENT_LEVEL_ID", Integer.valueOf(gameData.getCurrentLevelId()));
            values.put("NAME", gameData.getName());
            values.put("GAME_ID", Integer.valueOf(gameData.getGameId()));
            values.put("POINTS", Integer.valueOf(points));
            database.insert("GAME", null, values);
            // Only the size of this copy is read; the original list is what gets stored. If
            // getLevelList returns null, the copy throws, and the catch skips the level insert.
            List<LevelDataModel> existingLevelList = new ArrayList<>(gameData.getLevelList());
            if (existingLevelList.size() > 0) {
                insertLevelList(gameData.getLevelList(), gameData.getGameId());
                // Reads the first quiz of the first level. An empty quiz list throws here, and the
                // catch below absorbs it after the GAME and level rows are already written.
                Log.d(TAG, "After insert kqs max score " + gameData.getLevelList().get(0).getKnowledgeQuizList().get(0).getMaxScore());
            }
        } catch (Exception e) {
            // The failure is wrapped in an ErrorException, which is only reported, not propagated
            try {
                throw new ErrorException(this.context);
            } catch (ErrorException eex) {
                eex.printStackTrace();
            }
        }
        Logs.printLog(TAG, "insertGame finished");
    }

	// ============================ GET OPERATIONS ============================

    public KnowledgeQuizDataModel getKnowledgeQuizScore(int id) {
        Cursor cursor = null;
        KnowledgeQuizDataModel knowledgeQuizDataModel = new KnowledgeQuizDataModel();
        try {
            if (this.database == null) {
                Logs.printLog(TAG, "getKnowledgeQuizList database is null");
                return null;
            }
            String selection = "KQS_ID=" + id;
            cursor = this.database.query(true, "KNOWLEDGE_QUIZ", new String[]{"SCORE", "MAX_SCORE", "IS_UNLOCKED"}, selection, null, null, null, null, null);
            knowledgeQuizDataModel = getKnowledgeQuizScoreFromCursor(cursor);
        } catch (Exception e) {
            try {
                // The failure is only reported. The caller then gets the empty model created
                // above, not null. Only a null database yields null.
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
     * Closes the cursor it is given, so the caller must not read from it afterwards. If several
     * rows match, each one overwrites the same model and the last row wins. If no row matches, the
     * model keeps its default values.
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
     * Returns null when the database is null, when no level matches, or when getLevel fails.
     * Otherwise it returns the level with its quiz and role-play lists attached.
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
            String selection = "LEVEL_ID=" + levelId;
            cursor = this.database.query(true, "LEVEL", DatabaseMetaData.Level.COLUMNS, selection, null, null, null, null, null);
            // getLevel closes the cursor itself. The finally block below closes it a second time.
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
     * The cursor must be positioned before the first row. This method consumes the cursor and
     * closes it.
     */
    private LevelDataModel getLevel(Cursor cursor) {
        LevelDataModel levelDataModel = null;
        try {
            // Each row replaces the previous model, so only the last matching row is returned. If
            // there are no rows, the result is null. Quiz and role-play lists are loaded while
            // this cursor is still open.
            if (cursor.moveToFirst()) {
                do {
                    levelDataModel = new LevelDataModel();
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
                    // levelId comes from the row itself, so the child lists follow the stored
                    // level, not the requested one.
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
        boolean isSuccess = false;
        try {
            if (this.database == null) {
                Logs.printLog(TAG, "updateQuestionState database is null");
            } else {
                String where = "KQS_ID=" + kqsId + " AND QUESTION_ID=" + questionId;
                ContentValues cv = new ContentValues();
                cv.put("QUESTION_STATE", Integer.valueOf(state));
                this.database.update("KQ_QUESTION", cv, where, null);
                // Every local change clears the sync flag. This keeps the change marked as not yet
                // synced until the flag is set again elsewhere.
                SharedPrefsUtils.setSyncStatus(this.context, false);
                // True means no exception was thrown. It does not mean a row changed: an unmatched
                // id still returns true and still clears the sync flag.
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

    public boolean updateKnowledgeQuizScore(int kqsId, int point) {
        boolean isSuccess = false;
        try {
            if (this.database == null) {
                Logs.printLog(TAG, "updateKnowledgeQuizScore database is null");
            } else {
                // Matches every KNOWLEDGE_QUIZ row with this KQS_ID. All of them get the same
                // score.
                String where = "KQS_ID=" + kqsId;
                ContentValues cv = new ContentValues();
                cv.put("SCORE", Integer.valueOf(point));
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

    public boolean updateChallengeKnowledgeQuizScore(int id, int point) {
        boolean isSuccess = false;
        try {
            if (this.database == null) {
                Logs.printLog(TAG, "updateKnowledgeQuizScore database is null");
            } else {
                // Matches on ID, not KQS_ID, unlike the other quiz updates.
                String where = "ID=" + id;
                ContentValues cv = new ContentValues();
                cv.put("SCORE", Integer.valueOf(point));
                this.database.update("CHALLENGE_Kqs", cv, where, null);
                // Challenge scores use their own sync flag, separate from the one cleared by the
                // other updates.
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

    public boolean updateLevelState(int levelId, int state) {
        boolean isSuccess = false;
        try {
            if (this.database == null) {
                Logs.printLog(TAG, "updateLevelState database is null");
            } else {
                // The level and knowledge quiz tables use the same STATE column name, but states
                // are updated separately per table.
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
     * Returns null when the database is missing or the query throws. When no LEVEL row matches, it
     * returns a model holding only its default values.
     */
    public LevelDataModel getLevelScoreDetails(int levelId) {
        boolean[] $jacocoData = $jacocoInit();
        LevelDataModel levelDataModel = null;
        Cursor cursor = null;
        $jacocoData[1142] = true;
        try {
            if (database != null) {
                $jacocoData[1143] = true;
                // An int cannot carry SQL text, so plain concatenation is used; for example,
                // levelId 7 gives "LEVEL_ID=7".
                String whereClause = "LEVEL_ID=" + levelId;
                $jacocoData[1149] = true;
                // The three columns requested here must match the names read in
                // getLevelScoreDetailsCursor. getColumnIndex returns -1 for a column that is not
                // in the projection, and the read then fails.
                cursor = database.query(true, "LEVEL",
                        new String[]{
                                "SCORE",
                                "UNLOCK_SCORE",
                                "RPS_UNLOCK_PERCENTAGE"
                        }, whereClause, null, null, null, null, null);
                $jacocoData[1150] = true;
                levelDataModel = getLevelScoreDetailsCursor(cursor);
            } else {
                $jacocoData[1144] = true;
                Logs.printLog(TAG, "getLevelScoreDetails database is null");
            }
        } catch (Exception e) {
            $jacocoData[1154] = true;
            levelDataModel = null;
            $jacocoData[1155] = true;
            try {
                throw new ErrorException(context);
            } catch (ErrorException errorException) {
                $jacocoData[1157] = true;
                errorException.printStackTrace();
            }
        } finally {
            if (cursor == null) {
                $jacocoData[1158] = true;
            } else {
                $jacocoData[1159] = true;
                cursor.close();
                $jacocoData[1160] = true;
            }
        }
        $jacocoData[1165] = true;
        return levelDataModel;
    }

    /**
     * Every matching row is copied onto the same model, so when several rows match, the last row's
     * values win. This method closes the cursor it is given.
     */
    private LevelDataModel getLevelScoreDetailsCursor(Cursor cursor) {
        boolean[] $jacocoData = $jacocoInit();
        LevelDataModel levelDataModel = new LevelDataModel();
        $jacocoData[1166] = true;
        try {
            if (cursor.moveToFirst()) {
                $jacocoData[1168] = true;
                do {
                    int score = cursor.getInt(cursor.getColumnIndex("SCORE"));
                    $jacocoData[1169] = true;
                    levelDataModel.setCurrentScore(score);
                    $jacocoData[1170] = true;
                    int unlockScore = cursor.getInt(cursor.getColumnIndex("UNLOCK_SCORE"));
                    $jacocoData[1171] = true;
                    levelDataModel.setUnlockScore(unlockScore);
                    $jacocoData[1172] = true;
                    float rpsUnlockPercentage = cursor.getFloat(cursor.getColumnIndex("RPS_UNLOCK_PERCENTAGE"));
                    $jacocoData[1173] = true;
                    levelDataModel.setRpsUnlockPercentage(rpsUnlockPercentage);
                } while (cursor.moveToNext());
                $jacocoData[1174] = true;
            } else {
                $jacocoData[1167] = true;
            }
        } catch (Exception e) {
            $jacocoData[1177] = true;
            try {
                throw new ErrorException(context);
            } catch (ErrorException errorException) {
                $jacocoData[1179] = true;
                errorException.printStackTrace();
            }
        } finally {
            if (cursor == null) {
                $jacocoData[1180] = true;
            } else {
                $jacocoData[1181] = true;
                cursor.close();
                $jacocoData[1182] = true;
            }
        }
        $jacocoData[1187] = true;
        return levelDataModel;
    }

    /**
     * The order matters. The GAME row is written first, then its avatar is looked up from GAME and
     * LEADER_BOARD gets the same points. The sync flag is cleared last, so it is cleared only if
     * all earlier steps returned without throwing.
     */
    public void updateGameScore(int id, int points) {
        boolean[] $jacocoData = $jacocoInit();
        try {
            if (database != null) {
                $jacocoData[1188] = true;
            } else {
                $jacocoData[1189] = true;
                Logs.printLog(TAG, "updateGameScore database is null");
                $jacocoData[1190] = true;
                return;
            }
            String where = "GAME_ID=" + id;
            $jacocoData[1191] = true;
            ContentValues args = new ContentValues();
            $jacocoData[1192] = true;
            args.put("POINTS", points);
            $jacocoData[1193] = true;
            // The POINTS value replaces the stored value; it is not added to it.
            database.update("GAME", args, where, null);

            // update leader-board
            $jacocoData[1194] = true;
            int avatarId = getAvatarIdFromGame(id);

            $jacocoData[1195] = true;
            // The leaderboard's POINTS is overwritten with this game's points, not a running
            // total.
            updateLeaderBoardPoints(avatarId, points);

            $jacocoData[1196] = true;
            // A false sync status marks local data as changed since the last sync.
            SharedPrefsUtils.setSyncStatus(context, false);

        } catch (Exception e) {
            $jacocoData[1198] = true;
            try {
                throw new ErrorException(context);
            } catch (ErrorException errorException) {
                $jacocoData[1200] = true;
                errorException.printStackTrace();
            }
        }
        $jacocoData[1201] = true;
        Logs.printLog(TAG, "updateGameScore in database is success");
        $jacocoData[1202] = true;
    }

    /**
     * Returns the number of rows updated, 0 when the database is missing, and -1 when the update
     * throws. A 0 from the database itself means no LEADER_BOARD row has that AVATAR_ID.
     */
    public int updateLeaderBoardPoints(int id, int points) {
        boolean[] $jacocoData = $jacocoInit();
        int status = -1;
        $jacocoData[1203] = true;
        try {
            if (database != null) {
                $jacocoData[1204] = true;
                // The id is an avatar id, matched against AVATAR_ID.
                String where = "AVATAR_ID=" + id;

                $jacocoData[1207] = true;
                ContentValues args = new ContentValues();
                $jacocoData[1208] = true;
                args.put("POINTS", points);
                $jacocoData[1209] = true;
                status = database.update("LEADER_BOARD", args, where, null);
            } else {
                $jacocoData[1205] = true;
                status = 0;
                Logs.printLog(TAG, "updateLeaderBoardPoints database is null");
                $jacocoData[1206] = true;
                return status;
            }
        } catch (Exception e) {
            $jacocoData[1211] = true;
            try {
                throw new ErrorException(context);
            } catch (ErrorException errorException) {
                $jacocoData[1213] = true;
                errorException.printStackTrace();
            }
        }
        $jacocoData[1214] = true;
        Logs.printLog(TAG, "updateLeaderBoardPoints  in database is success");
        $jacocoData[1215] = true;
        return status;
    }

    /**
     * Same return rules as updateLeaderBoardPoints: the row count, 0 with no database, and -1 on
     * an exception. Points, level name and level number are written in one update.
     */
    public int updateLeaderBoard(int avatarId, int points, int levelId, String levelName) {
        boolean[] $jacocoData = $jacocoInit();
        int status = -1;
        $jacocoData[1216] = true;
        try {
            if (database != null) {
                $jacocoData[1217] = true;
                String where = "AVATAR_ID=" + avatarId;

                $jacocoData[1220] = true;
                ContentValues args = new ContentValues();
                $jacocoData[1221] = true;
                args.put("POINTS", points);
                $jacocoData[1222] = true;
                args.put("LEVEL_NAME", levelName);
                $jacocoData[1223] = true;
                // LEVEL_NUMBER is filled from the levelId argument.
                args.put("LEVEL_NUMBER", levelId);
                $jacocoData[1224] = true;
                status = database.update("LEADER_BOARD", args, where, null);
            } else {
                $jacocoData[1218] = true;
                status = 0;
                Logs.printLog(TAG, "updateLeaderBoard database is null");
                $jacocoData[1219] = true;
                return status;
            }
        } catch (Exception e) {
            $jacocoData[1226] = true;
            try {
                throw new ErrorException(context);
            } catch (ErrorException errorException) {
                $jacocoData[1228] = true;
                errorException.printStackTrace();
            }
        }
        $jacocoData[1229] = true;
        Logs.printLog(TAG, "updateLeaderBoard  by game values (points, level name, level number) in database is success");
        $jacocoData[1230] = true;
        return status;
    }

    /**
     * Returns false only when the database is missing or the update throws. It returns true even
     * if no ROLE_PLAY row matched the id.
     */
    public boolean updateRolePlayScore(int id, int score) {
        boolean[] $jacocoData = $jacocoInit();
        boolean status = true;
        $jacocoData[1231] = true;
        try {
            if (database != null) {
                $jacocoData[1232] = true;
                String where = "ROLE_PLAY_ID=" + id;

                $jacocoData[1235] = true;
                ContentValues args = new ContentValues();
                $jacocoData[1236] = true;
                args.put("SCORE", score);
                $jacocoData[1237] = true;
                database.update("ROLE_PLAY", args, where, null);

                $jacocoData[1238] = true;
                // The sync flag is cleared only after the update call returns.
                SharedPrefsUtils.setSyncStatus(context, false);
            } else {
                $jacocoData[1233] = true;
                status = false;
                Logs.printLog(TAG, "updateRolePlayScore database is null");
            }
        } catch (Exception e) {
            $jacocoData[1240] = true;
            status = false;
            $jacocoData[1241] = true;
            try {
                throw new ErrorException(context);
            } catch (ErrorException errorException) {
                $jacocoData[1243] = true;
                errorException.printStackTrace();
            }
        }
        $jacocoData[1244] = true;
        $jacocoData[1245] = true;
        return status;
    }

    /**
     * Returns null when the database is missing or reading the cursor throws. An unknown id gives
     * a fresh empty model, and so does a failing query.
     */
    public RolePlayDataModel getRolePlayById(int id) {
        boolean[] $jacocoData = $jacocoInit();
        RolePlayDataModel rolePlay = new RolePlayDataModel();
        Cursor cursor = null;
        $jacocoData[1246] = true;
        try {
            if (database != null) {
                $jacocoData[1247] = true;
                String where = "ROLE_PLAY_ID=" + id;
                $jacocoData[1253] = true;
                // distinct is true. Extra matching rows are still folded into one model by
                // getRolePlayFromCursor.
                cursor = database.query(true, "ROLE_PLAY",
                        DatabaseMetaData.RolePlay.COLUMNS,
                        where, null, null, null, null, null);
                $jacocoData[1254] = true;
                rolePlay = getRolePlayFromCursor(cursor);
            } else {
                $jacocoData[1248] = true;
                Logs.printLog(TAG, "getRolePlayById database is null");
                rolePlay = null;
            }
        } catch (Exception e) {
            $jacocoData[1258] = true;
            try {
                throw new ErrorException(context);
            } catch (ErrorException errorException) {
                $jacocoData[1260] = true;
                errorException.printStackTrace();
            }
        } finally {
            if (cursor == null) {
                $jacocoData[1261] = true;
            } else {
                $jacocoData[1262] = true;
                cursor.close();
                $jacocoData[1263] = true;
            }
        }
        $jacocoData[1268] = true;
        return rolePlay;
    }

    /**
     * This method closes the cursor it is given. Each row also loads its question list by its own
     * ROLE_PLAY_ID, so one lookup can run further queries.
     */
    private RolePlayDataModel getRolePlayFromCursor(Cursor cursor) {
        boolean[] $jacocoData = $jacocoInit();
        RolePlayDataModel rolePlay = new RolePlayDataModel();
        $jacocoData[1269] = true;
        try {
            if (cursor.moveToFirst()) {
                $jacocoData[1271] = true;
                do {
                    int rolePlayId = cursor.getInt(cursor.getColumnIndex("ROLE_PLAY_ID"));
                    $jacocoData[1272] = true;
                    rolePlay.setRolePlayId(rolePlayId);
                    $jacocoData[1273] = true;

                    int state = cursor.getInt(cursor.getColumnIndex("STATE"));
                    $jacocoData[1274] = true;
                    rolePlay.setState(state);

                    int levelId = cursor.getInt(cursor.getColumnIndex("LEVEL_ID"));
                    $jacocoData[1275] = true;
                    rolePlay.setLevelId(levelId);

                    int maxScore = cursor.getInt(cursor.getColumnIndex("MAX_SCORE"));
                    $jacocoData[1276] = true;
                    rolePlay.setMaxScore(maxScore);

                    int minScore = cursor.getInt(cursor.getColumnIndex("MIN_SCORE"));
                    $jacocoData[1277] = true;
                    rolePlay.setMinScore(minScore);

                    String name = cursor.getString(cursor.getColumnIndex("NAME"));
                    $jacocoData[1278] = true;
                    rolePlay.setName(name);

                    int score = cursor.getInt(cursor.getColumnIndex("SCORE"));
                    $jacocoData[1279] = true;
                    rolePlay.setScore(score);

                    // The question list is fetched only after rolePlayId has been read from this
                    // row.
                    rolePlay.setRpQuestionList(getRpQuestionList(rolePlayId));
                    $jacocoData[1280] = true;

                } while (cursor.moveToNext());
                $jacocoData[1282] = true;
            } else {
                $jacocoData[1270] = true;
            }
        } catch (Exception e) {
            // Unlike the knowledge-quiz reader, a failure here gives null, not a partly filled
            // model.
            $jacocoData[1286] = true;
            rolePlay = null;
            $jacocoData[1287] = true;
            try {
                throw new ErrorException(context);
            } catch (ErrorException errorException) {
                $jacocoData[1289] = true;
                errorException.printStackTrace();
            }
        } finally {
            if (cursor == null) {
                $jacocoData[1290] = true;
            } else {
                $jacocoData[1291] = true;
                cursor.close();
                $jacocoData[1292] = true;
            }
        }
        $jacocoData[1297] = true;
        return rolePlay;
    }

    /**
     * Returns null when the database is missing or no row matches. A query that throws leaves the
     * fresh empty model to be returned.
     */
    public KnowledgeQuizDataModel getKnowledgeQuizById(int id) {
        boolean[] $jacocoData = $jacocoInit();
        Cursor cursor = null;
        $jacocoData[1298] = true;
        KnowledgeQuizDataModel knowledgeQuiz = new KnowledgeQuizDataModel();
        $jacocoData[1299] = true;
        try {
            if (database != null) {
                $jacocoData[1300] = true;
                String where = "KQS_ID=" + id;
                $jacocoData[1306] = true;
                cursor = database.query(true, "KNOWLEDGE_QUIZ",
                        DatabaseMetaData.KnowledgeQuiz.COLUMNS,
                        where, null, null, null, null, null);
                $jacocoData[1307] = true;
                // Checking the count here means the cursor passed on always has at least one row.
                if (cursor.getCount() > 0) {
                    $jacocoData[1308] = true;
                    knowledgeQuiz = getKnowledgeQuizFromCursor(cursor);
                    $jacocoData[1309] = true;
                } else {
                    knowledgeQuiz = null;
                    $jacocoData[1310] = true;
                }
            } else {
                $jacocoData[1301] = true;
                Logs.printLog(TAG, "getKnowledgeQuizById database is null");
                knowledgeQuiz = null;
            }
        } catch (Exception e) {
            $jacocoData[1314] = true;
            try {
                throw new ErrorException(context);
            } catch (ErrorException errorException) {
                $jacocoData[1316] = true;
                errorException.printStackTrace();
            }
        } finally {
            if (cursor == null) {
                $jacocoData[1317] = true;
            } else {
                $jacocoData[1318] = true;
                cursor.close();
                $jacocoData[1319] = true;
            }
        }
        $jacocoData[1324] = true;
        return knowledgeQuiz;
    }

    /**
     * Returns null for an empty cursor. A failure part-way returns the model with the fields read
     * so far. This method closes the cursor it is given.
     */
    private KnowledgeQuizDataModel getKnowledgeQuizFromCursor(Cursor cursor) {
        boolean[] $jacocoData = $jacocoInit();
        KnowledgeQuizDataModel knowledgeQuiz = new KnowledgeQuizDataModel();
        $jacocoData[1325] = true;
        try {
            if (cursor.moveToFirst()) {
                $jacocoData[1326] = true;
                do {
                    int kqsId = cursor.getInt(cursor.getColumnIndex("KQS_ID"));
                    $jacocoData[1327] = true;
                    knowledgeQuiz.setKqsId(kqsId);
                    $jacocoData[1328] = true;

                    int state = cursor.getInt(cursor.getColumnIndex("STATE"));
                    $jacocoData[1329] = true;
                    knowledgeQuiz.setState(state);

                    String name = cursor.getString(cursor.getColumnIndex("NAME"));
                    $jacocoData[1330] = true;
                    knowledgeQuiz.setName(name);

                    int levelId = cursor.getInt(cursor.getColumnIndex("LEVEL_ID"));
                    $jacocoData[1331] = true;
                    knowledgeQuiz.setLevelId(levelId);

                    int score = cursor.getInt(cursor.getColumnIndex("SCORE"));
                    $jacocoData[1332] = true;
                    knowledgeQuiz.setScore(score);

                    int maxScore = cursor.getInt(cursor.getColumnIndex("MAX_SCORE"));
                    $jacocoData[1333] = true;
                    knowledgeQuiz.setMaxScore(maxScore);

                    // IS_UNLOCKED is stored as an integer and turned into a boolean here.
                    boolean isUnlocked = Util.convertIntToBool(cursor.getInt(cursor.getColumnIndex("IS_UNLOCKED")));
                    $jacocoData[1334] = true;
                    knowledgeQuiz.setUnlocked(isUnlocked);

                    // The question list is fetched with this row's kqsId after the scalar fields
                    // are set.
                    knowledgeQuiz.setKqQuestionList(getKqQuestionList(kqsId));
                    $jacocoData[1335] = true;
                } while (cursor.moveToNext());
                $jacocoData[1337] = true;
            } else {
                // an empty cursor yields no quiz
                knowledgeQuiz = null;
                $jacocoData[1338] = true;
            }
        } catch (Exception e) {
            $jacocoData[1342] = true;
            try {
                throw new ErrorException(context);
            } catch (ErrorException errorException) {
                $jacocoData[1344] = true;
                errorException.printStackTrace();
            }
        } finally {
            if (cursor == null) {
                $jacocoData[1345] = true;
            } else {
                $jacocoData[1346] = true;
                cursor.close();
                $jacocoData[1347] = true;
            }
        }
        $jacocoData[1352] = true;
        return knowledgeQuiz;
    }

    /**
     * Returns false only when the database is missing or the update throws. A question id that
     * matches no RP_QUESTION row still returns true.
     */
    public boolean updateRpQuestionState(int questionId, int state) {
        boolean[] $jacocoData = $jacocoInit();
        boolean status = true;
        $jacocoData[1353] = true;
        try {
            if (database != null) {
                $jacocoData[1354] = true;
                String where = "QUESTION_ID=" + questionId;
                $jacocoData[1357] = true;
                ContentValues args = new ContentValues();
                $jacocoData[1358] = true;
                args.put("STATE", state);
                $jacocoData[1359] = true;
                database.update("RP_QUESTION", args, where, null);

                $jacocoData[1360] = true;
                // Any state change, even to the same value, clears the sync flag.
                SharedPrefsUtils.setSyncStatus(context, false);
            } else {
                $jacocoData[1355] = true;
                status = false;
                Logs.printLog(TAG, "updateRpQuestionState database is null");
            }
        } catch (Exception e) {
            $jacocoData[1362] = true;
            status = false;
            $jacocoData[1363] = true;
            try {
                throw new ErrorException(context);
            } catch (ErrorException errorException) {
                $jacocoData[1365] = true;
                errorException.printStackTrace();
            }
        }
        $jacocoData[1366] = true;
        $jacocoData[1367] = true;
        return status;
    }


    /***********************************************************************************************
     *************************Helper method for Role plays**************************************************
     **********************************************************************************************/

    public boolean updateRolePlayState(int rolePlayId, int state) {
        // The result is true once update() returns without an exception, even when no row has that
        // ROLE_PLAY_ID, because the affected-row count is not checked.
        boolean configuration = false;
        try {
            if (database != null) {
                // The id is an int, so it can be appended to the where clause without quoting or
                // bind arguments.
                String where = "ROLE_PLAY_ID=" + rolePlayId;
                ContentValues values = new ContentValues();
                values.put("STATE", state);
                database.update("ROLE_PLAY", values, where, null);
                // This runs only after the update has returned, so the data is not marked unsynced
                // when the write threw.
                SharedPrefsUtils.setSyncStatus(context, false);
                configuration = true;
            } else {
                Logs.printLog(TAG, "updateRolePlayState database is null");
            }
        } catch (Exception e) {
            // The ErrorException is built with the context and caught right here, so no exception
            // reaches the caller. A failure shows only as a false return.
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
        // This returns true even when no QUESTION_ID matched, because the count from update() is
        // ignored.
        boolean configuration = false;
        try {
            if (database != null) {
                String where = "QUESTION_ID=" + questionId;
                ContentValues values = new ContentValues();
                values.put("QUESTION_STATE", state);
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
        // A row is identified by the pair of role play and question, so the same QUESTION_ID in
        // another role play is left untouched.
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
     * Only the row matching both LEVEL_ID and ROLE_PLAY_ID is updated, not every role play in the
     * level.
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
        // The result is true whenever update() completes, whether or not a GAME row with this id
        // exists.
        boolean configuration = false;
        try {
            if (database != null) {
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
        // The state is always the UNLOCKED value, and every LEVEL row with this id gets it.
        boolean configuration = false;
        try {
            if (database != null) {

                String where = "LEVEL_ID"
                        + "="
                        + levelId;
                ContentValues args = new ContentValues();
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
        // This holds the result of the last insertSubTopicList call, which is the row id of the
        // last sub-topic written. It stays 0 when no topic has sub-topics, and the TOPIC insert
        // results are ignored.
        long insertTopic = 0;
        Logs.printLog(TAG, "insertTopic started ...");
        // A null list is logged as size 0. The loop below then throws inside the try, and the
        // method returns 0.
        int size = topicDataList != null ? topicDataList.size() : 0;
        Logs.printLog(TAG, "insertTopic started ..." + size);
        openWritableDB();
        try {
            if (database != null) {
                for (TopicDataModel topicData : topicDataList) {
                    ContentValues values = new ContentValues();
                    values.put("ID", topicData.getTopicId());
                    values.put("NAME", topicData.getName());
                    database.insert("TOPIC", null, values);
                    if (topicData.getSubTopicList() != null && topicData.getSubTopicList().size() > 0) {
                        // Each call overwrites the previous value, so only the last topic with
                        // sub-topics decides the return value.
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
        // This is the row id from the final insert. SQLiteDatabase.insert returns -1 for a failed
        // row, so an earlier failure is hidden if a later row succeeds.
        long insertTopic = 0;
        openWritableDB();
        try {
            if (database != null) {
                for (SubTopicDataModel subTopicData : subTopicDataList) {
                    ContentValues values = new ContentValues();
                    values.put("ID", subTopicData.getSubTopicId());
                    values.put("NAME", subTopicData.getName());
                    values.put("URL", subTopicData.getUrl());
                    // Every sub-topic row is tied to the parent topic id passed in, not to any
                    // topic id carried by the model.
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

    public List<TopicDataModel> getTopicList() {
        // The return is null when the database is missing, and the list built so far, possibly
        // empty, after an exception.
        List<TopicDataModel> topicDataList = new ArrayList<>();
        Cursor cursor = null;
        try {
            if (database != null) {
                // Passing true makes the query DISTINCT, so duplicate TOPIC rows collapse into one
                // entry.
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
     * This closes the cursor it is given, so callers must not read that cursor afterwards.
     */
    public List<TopicDataModel> getTopicListFromCursor(Cursor cursor) {
        List<TopicDataModel> topicDataList = new ArrayList<>();
        try {
            // An empty cursor yields an empty list. An exception mid-loop returns the topics read
            // before it.
            if (cursor.moveToFirst()) {
                do {
                    TopicDataModel topicData = new TopicDataModel();
                    // getColumnIndex returns -1 for a missing column, which makes getInt throw and
                    // ends the loop in the catch.
                    int id = cursor.getInt(cursor.getColumnIndex("ID"));
                    topicData.setTopicId(id);
                    topicData.setName(cursor.getString(cursor.getColumnIndex("NAME")));
                    // This runs one SUB_TOPIC query per topic row, so 10 topics cost 11 queries.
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
        // The return is null when the database is missing, and an empty list when the query or the
        // read fails.
        List<SubTopicDataModel> subTopicList = new ArrayList<>();
        Cursor cursor = null;
        try {
            if (database != null) {
                // Sub-topics are filtered by their parent's TOPIC_ID.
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

    /**
     * This closes the cursor it is given. Rows read before an exception are still returned.
     */
    public List<SubTopicDataModel> getSubTopicListFromCursor(Cursor cursor) {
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
        // There is no null check or catch here, unlike the helpers above, so any exception from
        // delete reaches the caller. The result is always true and does not reflect how many rows
        // were removed.
        openWritableDB();
        database.delete("AVATAR", null, null);
        return true;
    }


    /***********************************************************************************************
     *************************Helper method for Leaderboard*****************************************
     **********************************************************************************************/

    public boolean deleteUserLeaderboard() {
        openWritableDB();
        // A null where clause deletes every row, and delete() returns the number removed.
        int rowsAffected = database.delete("LEADER_BOARD", null, null);
        boolean configuration;
        // An already empty table gives false, so false does not by itself mean the delete failed.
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
        openWritableDB();
        // This clears all achievements. As with the leaderboard, an empty table returns false.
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
     * Opens a writable database itself, then removes every row from each game content table, since
     * no where clause is given. LEADER_BOARD, AVATAR and the CHALLENGE tables are left as they
     * are.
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
     * Returns the number of LEADER_BOARD rows updated for the avatar. It is 0 when none match or
     * the database is not open, and -1 if the update throws. No row is inserted when none matches.
     * It uses the already opened database and does not open one itself.
     */
    public int setLeaderboardWithLevelId(LevelDataModel levelDataModel, int avatarId, int points) {
        int status = -1;
        try {
            if (this.database != null) {
                // The avatar ID is an int, so it is concatenated without quoting.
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
        // Also reached after a caught exception, with status still -1.
        Logs.printLog(TAG, "updateGameCurrentLevelId  in database is success");
        return status;
    }

    /**
     * Returns null when the database is not open or no AVATAR row matches. It only reads and does
     * not open the database.
     */
    public AvatarDataModel getAvatarInfo(int avatarId) {
        Cursor cursor = null;
        AvatarDataModel avatarDataModel = null;
        try {
            if (this.database != null) {
                // Returned as is if the query fails
                avatarDataModel = new AvatarDataModel();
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
     * Takes ownership of the cursor and always closes it. Returns null for an empty or null
     * cursor. If a column read throws, the exception is logged and the partly filled model is
     * returned.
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
     * Opens a writable database itself. It then writes the challenge and, when present, its KQS,
     * questions and options, each child row carrying its parent's ID.
     */
    public void insertChallenge(ChallengeDataModel challengeDataModel) {
        openWritableDB();
        try {
            if (this.database != null) {
                Logs.printLog(TAG, "insertChallenge started");
                ContentValues values = new ContentValues();
                values.put("ID", Integer.valueOf(challengeDataModel.getId()));
                values.put("CHALLENGE_ID", Integer.valueOf(challengeDataModel.getChallengeId()));
                values.put("CHALLENGE_TYPE", challengeDataModel.getChallengeType());
                values.put("TIME_LIMIT", Integer.valueOf(challengeDataModel.getTimeLimit()));
                values.put("NO_OF_QUESTIONS", Integer.valueOf(challengeDataModel.getNoOfQuestions()));
                values.put("POINTS", Integer.valueOf(challengeDataModel.getPoints()));
                values.put("MAX_POINTS", Integer.valueOf(challengeDataModel.getMaxPoints()));
                values.put("SKILL_SET_ID", Integer.valueOf(challengeDataModel.getSkillSetId()));
                // The nested inserts are not wrapped in a transaction, so rows written before an
                // exception stay. SQLiteDatabase.insert returns -1 on a conflict such as a
                // duplicate ID instead of throwing, so the child rows are still inserted.
                this.database.insert("CHALLENGE", null, values);
                if (challengeDataModel.getChallengeKQSDataModel() != null) {
                    // The KQS row is linked by the model's ID, not its CHALLENGE_ID, so lookups
                    // must use that ID.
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
                // A null or empty question list writes no question rows.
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

    private void insertChallengeQuestionList(List<ChallengeQuestionDataModel> list, int changeKqsId) {
        try {
            if (this.database != null) {
                Logs.printLog(TAG, "insertChallengeQuestionList started");
                // An exception on any item ends the loop, so later questions are skipped. Option
                // failures are caught inside insertChallengeQuestionOptionList and do not stop
                // this loop.
                for (ChallengeQuestionDataModel questionItem : list) {
                    ContentValues values = new ContentValues();
                    values.put("ID", Integer.valueOf(questionItem.getId()));
                    values.put("ID_CHALLENGE_KQS", Integer.valueOf(changeKqsId));
                    values.put("TEXT", questionItem.getText());
                    values.put("Q_POINTS", Integer.valueOf(questionItem.getqPoints()));
                    values.put("STATE", Integer.valueOf(questionItem.getState()));
                    values.put("ANSWER_STATE", Integer.valueOf(questionItem.getAnswerState()));
                    this.database.insert("CHALLENGE_QUESTION", null, values);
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

    private void insertChallengeQuestionOptionList(List<ChallengeQuestionOptionDataModel> options, int questionId) {
        try {
            if (this.database != null) {
                Logs.printLog(TAG, "insertChallengeQuestionOptionList started");
                for (ChallengeQuestionOptionDataModel optionItem : options) {
                    ContentValues values = new ContentValues();
                    values.put("ID", Integer.valueOf(optionItem.getId()));
                    values.put("ID_CHALLENGE_QUESTION", Integer.valueOf(questionId));
                    values.put("TEXT", optionItem.getText());
                    // SQLite has no boolean storage class, so the flag is stored as an integer.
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
     * Returns null when the database is not open or no row matches. It only reads and does not
     * open the database.
     */
    public ChallengeKqsDataModel getChallengeKQSDataModel(int challengeId) {
        Cursor cursor = null;
        // Returned as is if the query fails
        ChallengeKqsDataModel challengeKqsDataModel = new ChallengeKqsDataModel();
        try {
            if (this.database != null) {
                Logs.printLog(TAG, "KQS Id :" + challengeId);
                String where = "ID=" + challengeId;
                // Despite the parameter name, this matches the KQS row's own ID column, not
                // ID_CHALLENGE, so callers must pass the KQS ID. The true first argument makes it
                // a DISTINCT query.
                cursor = this.database.query(true, "CHALLENGE_Kqs", DatabaseMetaData.ChallengeKqs.COLUMNS, where, null, null, null, null, null);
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
     * Takes ownership of the cursor and always closes it. For each row, a nested question lookup
     * runs by the KQS ID while this cursor is still open.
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
     * Loads the questions of one challenge quiz, each with its options. Returns null if the
     * database is missing or no row matches. After a swallowed exception, the result is an empty
     * list. The cursor is closed on every path.
     */
    private List<ChallengeQuestionDataModel> getChallengeQuestionList(int challengeKqId) {
        boolean[] $jacocoInit = $jacocoInit();
        Logs.printLog(TAG, "getChallengeQuestionList ");
        Cursor cursor = null;
        $jacocoInit[1830] = true;
        List<ChallengeQuestionDataModel> quizList = new ArrayList<>();
        try {
            try {
                $jacocoInit[1831] = true;
                if (this.database != null) {
                    $jacocoInit[1832] = true;
                    // The id is an int, so the clause holds only digits and no selection arguments
                    // are passed.
                    String selection = "ID_CHALLENGE_KQS=" + challengeKqId;
                    $jacocoInit[1838] = true;
                    // distinct is true, so rows identical in every requested column collapse into
                    // one.
                    cursor = this.database.query(true, "CHALLENGE_QUESTION", DatabaseMetaData.ChallengeQuestion.COLUMNS, selection, null, null, null, null, null);
                    $jacocoInit[1839] = true;
                    if (cursor.getCount() > 0) {
                        $jacocoInit[1840] = true;
                        quizList = getChallengeQuestionListFromCursor(cursor);
                        $jacocoInit[1841] = true;
                    } else {
                        // No rows gives null rather than an empty list. A read that throws after
                        // the query returns the initial empty list instead, so callers can tell
                        // the two cases apart.
                        quizList = null;
                        $jacocoInit[1842] = true;
                    }
                } else {
                    $jacocoInit[1833] = true;
                    Logs.printLog(TAG, "getChallengeQuestionList database is null");
                    quizList = null;
                    if (cursor == null) {
                        $jacocoInit[1834] = true;
                    } else {
                        $jacocoInit[1835] = true;
                        cursor.close();
                        $jacocoInit[1836] = true;
                    }
                    $jacocoInit[1837] = true;
                    return quizList;
                }
            } catch (Exception e) {
                // Failures are wrapped in the app's error type and only reported
                try {
                    $jacocoInit[1846] = true;
                    // The ErrorException is thrown and caught at once, so nothing reaches the
                    // caller. The original exception is not attached to it, and the method returns
                    // normally.
                    ErrorException errorException = new ErrorException(this.context);
                    $jacocoInit[1847] = true;
                    throw errorException;
                } catch (ErrorException e2) {
                    $jacocoInit[1848] = true;
                    e2.printStackTrace();
                    if (cursor == null) {
                        $jacocoInit[1849] = true;
                    } else {
                        $jacocoInit[1850] = true;
                        cursor.close();
                        $jacocoInit[1851] = true;
                    }
                    $jacocoInit[1856] = true;
                    return quizList;
                }
            }
        } catch (Throwable th) {
            if (cursor == null) {
                $jacocoInit[1852] = true;
            } else {
                $jacocoInit[1853] = true;
                cursor.close();
                $jacocoInit[1854] = true;
            }
            $jacocoInit[1855] = true;
            throw th;
        }
        if (cursor == null) {
            $jacocoInit[1843] = true;
        } else {
            $jacocoInit[1844] = true;
            cursor.close();
            $jacocoInit[1845] = true;
        }
        $jacocoInit[1856] = true;
        return quizList;
    }

    private List<ChallengeQuestionDataModel> getChallengeQuestionListFromCursor(Cursor cursor) {
        boolean[] $jacocoInit = $jacocoInit();
        Logs.printLog(TAG, "getChallengeQuestionListFromCursor ");
        $jacocoInit[1857] = true;
        List<ChallengeQuestionDataModel> questionsList = new ArrayList<>();
        try {
            try {
                $jacocoInit[1858] = true;
                // An empty cursor skips the loop and yields an empty list.
                if (cursor.moveToFirst()) {
                    $jacocoInit[1860] = true;
                    while (true) {
                        ChallengeQuestionDataModel dataObject = new ChallengeQuestionDataModel();
                        $jacocoInit[1861] = true;
                        // The id is read first because it keys both the model and the nested
                        // option query. If a column is missing, getColumnIndex returns -1 and the
                        // read throws. The catch below then returns the questions collected so
                        // far.
                        int id = cursor.getInt(cursor.getColumnIndex("ID"));
                        $jacocoInit[1862] = true;
                        dataObject.setState(cursor.getInt(cursor.getColumnIndex("STATE")));
                        $jacocoInit[1863] = true;
                        dataObject.setId(id);
                        $jacocoInit[1864] = true;
                        dataObject.setAnswerState(cursor.getInt(cursor.getColumnIndex("ANSWER_STATE")));
                        $jacocoInit[1865] = true;
                        dataObject.setChallengeKQsId(cursor.getInt(cursor.getColumnIndex("ID_CHALLENGE_KQS")));
                        $jacocoInit[1866] = true;
                        dataObject.setqPoints(cursor.getInt(cursor.getColumnIndex("Q_POINTS")));
                        $jacocoInit[1867] = true;
                        dataObject.setText(cursor.getString(cursor.getColumnIndex("TEXT")));
                        $jacocoInit[1868] = true;
                        // This runs one option query per question while this cursor is still open,
                        // so a quiz with N questions costs N+1 queries. A question with no option
                        // rows gets a null option list, not an empty one.
                        dataObject.setOptionsDataModelList(getChallengeQuestionOptionList(id));
                        $jacocoInit[1869] = true;
                        questionsList.add(dataObject);
                        $jacocoInit[1870] = true;
                        if (cursor.moveToNext()) {
                            $jacocoInit[1871] = true;
                        } else {
                            $jacocoInit[1872] = true;
                            break;
                        }
                    }
                } else {
                    $jacocoInit[1859] = true;
                }
            } catch (Exception e) {
                try {
                    $jacocoInit[1876] = true;
                    ErrorException errorException = new ErrorException(this.context);
                    $jacocoInit[1877] = true;
                    throw errorException;
                } catch (ErrorException e2) {
                    $jacocoInit[1878] = true;
                    e2.printStackTrace();
                    // This helper closes the cursor it was given on every path, so the caller must
                    // not read from it afterwards.
                    if (cursor == null) {
                        $jacocoInit[1879] = true;
                    } else {
                        $jacocoInit[1880] = true;
                        cursor.close();
                        $jacocoInit[1881] = true;
                    }
                    $jacocoInit[1886] = true;
                    return questionsList;
                }
            }
        } catch (Throwable th) {
            if (cursor == null) {
                $jacocoInit[1882] = true;
            } else {
                $jacocoInit[1883] = true;
                cursor.close();
                $jacocoInit[1884] = true;
            }
            $jacocoInit[1885] = true;
            throw th;
        }
        if (cursor == null) {
            $jacocoInit[1873] = true;
        } else {
            $jacocoInit[1874] = true;
            cursor.close();
            $jacocoInit[1875] = true;
        }
        $jacocoInit[1886] = true;
        return questionsList;
    }

    /**
     * Returns null when the database is missing or no option rows match; otherwise it returns the
     * option list. The query cursor is closed here and also by the helper that reads it.
     */
    private List<ChallengeQuestionOptionDataModel> getChallengeQuestionOptionList(int challengeQuestionId) {
        boolean[] $jacocoInit = $jacocoInit();
        Logs.printLog(TAG, "getChallengeQuestionOptionList ");
        Cursor cursor = null;
        $jacocoInit[1887] = true;
        List<ChallengeQuestionOptionDataModel> optionList = new ArrayList<>();
        try {
            try {
                $jacocoInit[1888] = true;
                if (this.database != null) {
                    $jacocoInit[1889] = true;
                    String selection = "ID_CHALLENGE_QUESTION=" + challengeQuestionId;
                    $jacocoInit[1895] = true;
                    cursor = this.database.query(true, "CHALLENGE_OPTION", DatabaseMetaData.ChallengeOption.COLUMNS, selection, null, null, null, null, null);
                    $jacocoInit[1896] = true;
                    if (cursor.getCount() > 0) {
                        $jacocoInit[1897] = true;
                        optionList = getChallengeQuestionOptionListFromCursor(cursor);
                        $jacocoInit[1898] = true;
                    } else {
                        optionList = null;
                        $jacocoInit[1899] = true;
                    }
                } else {
                    $jacocoInit[1890] = true;
                    Logs.printLog(TAG, "getChallengeQuestionOptionList database is null");
                    optionList = null;
                    if (cursor == null) {
                        $jacocoInit[1891] = true;
                    } else {
                        $jacocoInit[1892] = true;
                        cursor.close();
                        $jacocoInit[1893] = true;
                    }
                    $jacocoInit[1894] = true;
                    return optionList;
                }
            } catch (Exception e) {
                try {
                    $jacocoInit[1903] = true;
                    ErrorException errorException = new ErrorException(this.context);
                    $jacocoInit[1904] = true;
                    throw errorException;
                } catch (ErrorException e2) {
                    $jacocoInit[1905] = true;
                    e2.printStackTrace();
                    if (cursor == null) {
                        $jacocoInit[1906] = true;
                    } else {
                        $jacocoInit[1907] = true;
                        cursor.close();
                        $jacocoInit[1908] = true;
                    }
                    $jacocoInit[1913] = true;
                    return optionList;
                }
            }
        } catch (Throwable th) {
            if (cursor == null) {
                $jacocoInit[1909] = true;
            } else {
                $jacocoInit[1910] = true;
                cursor.close();
                $jacocoInit[1911] = true;
            }
            $jacocoInit[1912] = true;
            throw th;
        }
        if (cursor == null) {
            $jacocoInit[1900] = true;
        } else {
            $jacocoInit[1901] = true;
            cursor.close();
            $jacocoInit[1902] = true;
        }
        $jacocoInit[1913] = true;
        return optionList;
    }

    /**
     * Builds one option model per row. It closes the cursor it is given, both on success and after
     * a swallowed exception, and returns the options read up to that point.
     */
    private List<ChallengeQuestionOptionDataModel> getChallengeQuestionOptionListFromCursor(Cursor c) {
        boolean[] $jacocoInit = $jacocoInit();
        Logs.printLog(TAG, "getChallengeQuestionOptionListFromCursor ");
        $jacocoInit[1914] = true;
        List<ChallengeQuestionOptionDataModel> optionList = new ArrayList<>();
        try {
            try {
                $jacocoInit[1915] = true;
                if (c.moveToFirst()) {
                    $jacocoInit[1917] = true;
                    while (true) {
                        ChallengeQuestionOptionDataModel optionDataModel = new ChallengeQuestionOptionDataModel();
                        $jacocoInit[1918] = true;
                        optionDataModel.setText(c.getString(c.getColumnIndex("TEXT")));
                        $jacocoInit[1919] = true;
                        optionDataModel.setChallengeQuestionId(c.getInt(c.getColumnIndex("ID_CHALLENGE_QUESTION")));
                        $jacocoInit[1920] = true;
                        // IS_CORRECT is stored as an integer and turned into the model's flag by
                        // Util.convertIntToBool.
                        optionDataModel.setCorrect(Util.convertIntToBool(c.getInt(c.getColumnIndex("IS_CORRECT"))));
                        $jacocoInit[1921] = true;
                        optionDataModel.setId(c.getInt(c.getColumnIndex("ID")));
                        $jacocoInit[1922] = true;
                        optionList.add(optionDataModel);
                        $jacocoInit[1923] = true;
                        if (c.moveToNext()) {
                            $jacocoInit[1924] = true;
                        } else {
                            $jacocoInit[1925] = true;
                            break;
                        }
                    }
                } else {
                    $jacocoInit[1916] = true;
                }
            } catch (Exception e) {
                try {
                    $jacocoInit[1929] = true;
                    ErrorException errorException = new ErrorException(this.context);
                    $jacocoInit[1930] = true;
                    throw errorException;
                } catch (ErrorException e2) {
                    $jacocoInit[1931] = true;
                    e2.printStackTrace();
                    if (c == null) {
                        $jacocoInit[1932] = true;
                    } else {
                        $jacocoInit[1933] = true;
                        c.close();
                        $jacocoInit[1934] = true;
                    }
                    $jacocoInit[1939] = true;
                    return optionList;
                }
            }
        } catch (Throwable th) {
            if (c == null) {
                $jacocoInit[1935] = true;
            } else {
                $jacocoInit[1936] = true;
                c.close();
                $jacocoInit[1937] = true;
            }
            $jacocoInit[1938] = true;
            throw th;
        }
        if (c == null) {
            $jacocoInit[1926] = true;
        } else {
            $jacocoInit[1927] = true;
            c.close();
            $jacocoInit[1928] = true;
        }
        $jacocoInit[1939] = true;
        return optionList;
    }

    /**
     * A non-null result is an open cursor that the caller owns and must close. Null means there is
     * no database or no row with this id. After an exception, the cursor from the query, if any,
     * is handed back as it is.
     */
    public Cursor getChallengeKQScoreCursor(int challengeKQId) {
        Cursor cursor = null;
        boolean[] $jacocoInit = $jacocoInit();
        try {
            $jacocoInit[1940] = true;
            if (this.database != null) {
                $jacocoInit[1941] = true;
                String selection = "ID=" + challengeKQId;
                $jacocoInit[1944] = true;
                cursor = this.database.query(true, "CHALLENGE_Kqs", DatabaseMetaData.ChallengeKqs.COLUMNS, selection, null, null, null, null, null);
                $jacocoInit[1945] = true;
                if (cursor.getCount() > 0) {
                    $jacocoInit[1947] = true;
                    return cursor;
                } else {
                    $jacocoInit[1946] = true;
                    cursor.close();
                    $jacocoInit[1948] = true;
                    return null;
                }
            }
            // Reached only when the database is null; the method then falls through to return
            // null.
            $jacocoInit[1942] = true;
            Logs.printLog(TAG, "getKnowledgeQuizById database is null");
        } catch (Exception e) {
            try {
                $jacocoInit[1949] = true;
                ErrorException errorException = new ErrorException(this.context);
                $jacocoInit[1950] = true;
                throw errorException;
            } catch (ErrorException e2) {
                $jacocoInit[1951] = true;
                e2.printStackTrace();
                $jacocoInit[1952] = true;
                return cursor;
            }
        }
        $jacocoInit[1943] = true;
        return null;
    }

    /**
     * STATE and ANSWER_STATE are written in one update, so this method cannot change one without
     * the other. It returns false only when the database is missing or the update throws.
     */
    public boolean updateChallengeKqQuestionState(int challengeKqQuestionId, int challengeKQQuestionState, int challengeKQQuestionAnswerState) {
        boolean z = false;
        boolean[] $jacocoInit = $jacocoInit();
        try {
            $jacocoInit[1953] = true;
            if (this.database != null) {
                $jacocoInit[1954] = true;
                String whereClause = "ID=" + challengeKqQuestionId;
                $jacocoInit[1957] = true;
                ContentValues contentValues = new ContentValues();
                $jacocoInit[1958] = true;
                contentValues.put("STATE", Integer.valueOf(challengeKQQuestionState));
                $jacocoInit[1959] = true;
                contentValues.put("ANSWER_STATE", Integer.valueOf(challengeKQQuestionAnswerState));
                $jacocoInit[1960] = true;
                // This reports success whenever update does not throw, even if no row has this id.
                // The sync status is cleared only after the write, so an update that throws leaves
                // it unchanged.
                this.database.update("CHALLENGE_QUESTION", contentValues, whereClause, null);
                $jacocoInit[1961] = true;
                SharedPrefsUtils.setChallengeSyncStatus(this.context, false);
                z = true;
                $jacocoInit[1962] = true;
                $jacocoInit[1968] = true;
                return z;
            } else {
                $jacocoInit[1955] = true;
                Logs.printLog(TAG, "updateChallengeKqQuestionState database is null");
            }
        } catch (Exception e) {
            try {
                $jacocoInit[1963] = true;
                $jacocoInit[1964] = true;
                ErrorException errorException = new ErrorException(this.context);
                $jacocoInit[1965] = true;
                throw errorException;
            } catch (ErrorException e2) {
                $jacocoInit[1966] = true;
                e2.printStackTrace();
                $jacocoInit[1967] = true;
                z = false;
                $jacocoInit[1968] = true;
                return z;
            }
        }
        $jacocoInit[1956] = true;
        return z;
    }

    /**
     * Same contract as updateChallengeKqQuestionState, applied to the quiz row in CHALLENGE_Kqs:
     * true unless the database is missing or the update throws, even when no row matches.
     */
    public boolean updateChallengeKnowledgeQuizState(int challengeKQId, int challengeKQState) {
        boolean z = false;
        boolean[] $jacocoInit = $jacocoInit();
        try {
            $jacocoInit[1969] = true;
            if (this.database != null) {
                $jacocoInit[1970] = true;
                String whereClause = "ID=" + challengeKQId;
                $jacocoInit[1973] = true;
                ContentValues contentValues = new ContentValues();
                $jacocoInit[1974] = true;
                contentValues.put("STATE", Integer.valueOf(challengeKQState));
                $jacocoInit[1975] = true;
                this.database.update("CHALLENGE_Kqs", contentValues, whereClause, null);
                $jacocoInit[1976] = true;
                SharedPrefsUtils.setChallengeSyncStatus(this.context, false);
                z = true;
                $jacocoInit[1977] = true;
                $jacocoInit[1983] = true;
                return z;
            } else {
                $jacocoInit[1971] = true;
                Logs.printLog(TAG, "updateKnowledgeQuizState database is null");
            }
        } catch (Exception e) {
            try {
                $jacocoInit[1978] = true;
                $jacocoInit[1979] = true;
                ErrorException errorException = new ErrorException(this.context);
                $jacocoInit[1980] = true;
                throw errorException;
            } catch (ErrorException e2) {
                $jacocoInit[1981] = true;
                e2.printStackTrace();
                $jacocoInit[1982] = true;
                z = false;
                $jacocoInit[1983] = true;
                return z;
            }
        }
        $jacocoInit[1972] = true;
        return z;
    }

    /**
     * Unlike the private option loader, this public entry point never returns null for a query
     * that succeeds. The cursor is closed here after the helper has read it.
     */
    public List<ChallengeQuestionOptionDataModel> getChallengeKQOptionList(int kqQuestionId) {
        boolean[] $jacocoInit = $jacocoInit();
        List<ChallengeQuestionOptionDataModel> resultList = null;
        Cursor cursor = null;
        try {
            try {
                $jacocoInit[1984] = true;
                if (this.database != null) {
                    $jacocoInit[1985] = true;
                    String selection = "ID_CHALLENGE_QUESTION=" + kqQuestionId;
                    $jacocoInit[1989] = true;
                    cursor = this.database.query(true, "CHALLENGE_OPTION", DatabaseMetaData.ChallengeOption.COLUMNS, selection, null, null, null, null, null);
                    $jacocoInit[1990] = true;
                    // There is no row count check here, so an empty result gives an empty list,
                    // unlike getChallengeQuestionOptionList, which gives null. resultList stays
                    // null only when the database is missing or the query throws.
                    resultList = getChallengeKqOptionListFromCursor(cursor);
                    $jacocoInit[1991] = true;
                } else {
                    $jacocoInit[1986] = true;
                    Logs.printLog(TAG, "getKqQuestionList database is null");
                    $jacocoInit[1987] = true;
                    $jacocoInit[1988] = true;
                    return null;
                }
            } catch (Exception e) {
                try {
                    $jacocoInit[1993] = true;
                    ErrorException errorException = new ErrorException(this.context);
                    $jacocoInit[1994] = true;
                    throw errorException;
                } catch (ErrorException e2) {
                    $jacocoInit[1995] = true;
                    e2.printStackTrace();
                    $jacocoInit[1996] = true;
                    if (cursor != null) {
                        cursor.close();
                    }
                    $jacocoInit[1997] = true;
                    $jacocoInit[1999] = true;
                    return resultList;
                }
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            $jacocoInit[1998] = true;
            throw th;
        }
        if (cursor != null) {
            cursor.close();
        }
        $jacocoInit[1992] = true;
        $jacocoInit[1999] = true;
        return resultList;
    }

    /**
     * This method is public, so a caller may pass null. moveToFirst then throws, the catch handles
     * it, and an empty list comes back. Like the private variants, it closes the cursor it is
     * given on every path.
     */
    public List<ChallengeQuestionOptionDataModel> getChallengeKqOptionListFromCursor(Cursor c) {
        boolean[] $jacocoInit = $jacocoInit();
        List<ChallengeQuestionOptionDataModel> optionList = new ArrayList<>();
        try {
            try {
                $jacocoInit[2000] = true;
                if (c.moveToFirst()) {
                    $jacocoInit[2002] = true;
                    while (true) {
                        ChallengeQuestionOptionDataModel optionDataModel = new ChallengeQuestionOptionDataModel();
                        $jacocoInit[2003] = true;
                        optionDataModel.setCorrect(Util.convertIntToBool(c.getInt(c.getColumnIndex("IS_CORRECT"))));
                        $jacocoInit[2004] = true;
                        optionDataModel.setId(c.getInt(c.getColumnIndex("ID")));
                        $jacocoInit[2005] = true;
                        optionDataModel.setText(c.getString(c.getColumnIndex("TEXT")));
                        $jacocoInit[2006] = true;
                        optionDataModel.setChallengeQuestionId(c.getInt(c.getColumnIndex("ID_CHALLENGE_QUESTION")));
                        $jacocoInit[2007] = true;
                        optionList.add(optionDataModel);
                        $jacocoInit[2008] = true;
                        if (c.moveToNext()) {
                            $jacocoInit[2009] = true;
                        } else {
                            $jacocoInit[2010] = true;
                            break;
                        }
                    }
                } else {
                    $jacocoInit[2001] = true;
                }
            } catch (Exception e) {
                try {
                    $jacocoInit[2014] = true;
                    ErrorException errorException = new ErrorException(this.context);
                    $jacocoInit[2015] = true;
                    throw errorException;
                } catch (ErrorException e2) {
                    $jacocoInit[2016] = true;
                    e2.printStackTrace();
                    if (c == null) {
                        $jacocoInit[2017] = true;
                    } else {
                        $jacocoInit[2018] = true;
                        c.close();
                        $jacocoInit[2019] = true;
                    }
                    $jacocoInit[2024] = true;
                    return optionList;
                }
            }
        } catch (Throwable th) {
            if (c == null) {
                $jacocoInit[2020] = true;
            } else {
                $jacocoInit[2021] = true;
                c.close();
                $jacocoInit[2022] = true;
            }
            $jacocoInit[2023] = true;
            throw th;
        }
        if (c == null) {
            $jacocoInit[2011] = true;
        } else {
            $jacocoInit[2012] = true;
            c.close();
            $jacocoInit[2013] = true;
        }
        $jacocoInit[2024] = true;
        return optionList;
    }

    /**
     * Stores timeRemaining as a long column value with no check of its range or sign. Returns true
     * only when at least one CHALLENGE row was updated.
     */
    public boolean updateChallengeTableForTimeRemaining(int challengeId, long timeRemaining) {
        boolean isUpdated = false;
        boolean[] $jacocoInit = $jacocoInit();
        try {
            $jacocoInit[2025] = true;
            if (this.database != null) {
                $jacocoInit[2026] = true;
                // The CHALLENGE table is matched on CHALLENGE_ID, not on ID as in the other
                // tables.
                String whereClause = "CHALLENGE_ID=" + challengeId;
                $jacocoInit[2029] = true;
                ContentValues contentValues = new ContentValues();
                $jacocoInit[2030] = true;
                contentValues.put("TIME_REMAINING", Long.valueOf(timeRemaining));
                $jacocoInit[2031] = true;
                // rows counts the matched rows, and only this writer turns zero matches into
                // false. The sync status is still cleared when nothing matched.
                int rows = this.database.update("CHALLENGE", contentValues, whereClause, null);
                $jacocoInit[2032] = true;
                SharedPrefsUtils.setChallengeSyncStatus(this.context, false);
                if (rows >= 1) {
                    isUpdated = true;
                    $jacocoInit[2034] = true;
                } else {
                    $jacocoInit[2033] = true;
                }
                $jacocoInit[2035] = true;
                $jacocoInit[2042] = true;
                return isUpdated;
            } else {
                $jacocoInit[2027] = true;
                Logs.printLog(TAG, "updateChallengeKqQuestionAnsweredOptionId database is null");
            }
        } catch (Exception e) {
            $jacocoInit[2036] = true;
            Logs.printError(TAG, e.getMessage() + ": Cause : " + e.getCause());
            try {
                $jacocoInit[2037] = true;
                isUpdated = false;
                $jacocoInit[2038] = true;
                ErrorException errorException = new ErrorException(this.context);
                $jacocoInit[2039] = true;
                throw errorException;
            } catch (ErrorException e2) {
                $jacocoInit[2040] = true;
                e2.printStackTrace();
                $jacocoInit[2041] = true;
                $jacocoInit[2042] = true;
                return isUpdated;
            }
        }
        $jacocoInit[2028] = true;
        return isUpdated;
    }

    /**
     * Returns true whenever update does not throw, whatever the number of matched rows. Like the
     * other writers, it clears the challenge sync status after the write.
     */
    public boolean updateChallengeKqQuestionAnsweredOptionId(int challengeKqId, int challengeKqQuestionId, int answeredOptionId) {
        boolean z = false;
        boolean[] $jacocoInit = $jacocoInit();
        try {
            $jacocoInit[2043] = true;
            if (this.database != null) {
                $jacocoInit[2044] = true;
                String whereClause = "ID=" + challengeKqQuestionId;
                $jacocoInit[2047] = true;
                ContentValues contentValues = new ContentValues();
                $jacocoInit[2048] = true;
                contentValues.put("ANSWERED_OPTION_ID", Integer.valueOf(answeredOptionId));
                $jacocoInit[2049] = true;
                this.database.update("CHALLENGE_QUESTION", contentValues, whereClause, null);
                $jacocoInit[2050] = true;
                SharedPrefsUtils.setChallengeSyncStatus(this.context, false);
                z = true;
                $jacocoInit[2051] = true;
                $jacocoInit[2058] = true;
                return z;
            } else {
                $jacocoInit[2045] = true;
                Logs.printLog(TAG, "updateChallengeKqQuestionAnsweredOptionId database is null");
            }
        } catch (Exception e) {
            $jacocoInit[2052] = true;
            Logs.printError(TAG, e.getMessage() + ": Cause : " + e.getCause());
            try {
                $jacocoInit[2053] = true;
                $jacocoInit[2054] = true;
                ErrorException errorException = new ErrorException(this.context);
                $jacocoInit[2055] = true;
                throw errorException;
            } catch (ErrorException e2) {
                $jacocoInit[2056] = true;
                e2.printStackTrace();
                $jacocoInit[2057] = true;
                z = false;
                $jacocoInit[2058] = true;
                return z;
            }
        }
        $jacocoInit[2046] = true;
        return z;
    }

    /**
     * Maps every row of the cursor into a list, starting from the first row whatever its current
     * position. An empty cursor gives an empty list, never null. The cursor is closed on every
     * path, so callers must not use it afterwards. A null cursor fails on moveToFirst and comes
     * back as an empty list.
     */
    public List<ChallengeQuestionDataModel> getChallengeKqQuestionListFromCursor(Cursor cursor) {
        boolean[] $jacocoData = $jacocoInit();
        List<ChallengeQuestionDataModel> challengeQuestionList = new ArrayList<ChallengeQuestionDataModel>();
        boolean errorHandled = false;
        try {
            try {
                $jacocoData[2059] = true;
                if (cursor.moveToFirst()) {
                    $jacocoData[2061] = true;
                    while (true) {
                        ChallengeQuestionDataModel challengeQuestionDataModel = new ChallengeQuestionDataModel();
                        $jacocoData[2062] = true;
                        // getColumnIndex returns -1 for a column absent from the query's
                        // projection; that read then goes to the catch below, and only the rows
                        // added before it are returned.
                        int id = cursor.getInt(cursor.getColumnIndex("ID"));
                        $jacocoData[2063] = true;
                        challengeQuestionDataModel.setId(id);
                        $jacocoData[2064] = true;
                        challengeQuestionDataModel.setText(cursor.getString(cursor.getColumnIndex("TEXT")));
                        $jacocoData[2065] = true;
                        challengeQuestionDataModel.setqPoints(cursor.getInt(cursor.getColumnIndex("Q_POINTS")));
                        $jacocoData[2066] = true;
                        challengeQuestionDataModel.setState(cursor.getInt(cursor.getColumnIndex("STATE")));
                        $jacocoData[2067] = true;
                        challengeQuestionDataModel.setAnsweredOptionId(cursor.getInt(cursor.getColumnIndex("ANSWERED_OPTION_ID")));
                        $jacocoData[2068] = true;
                        challengeQuestionDataModel.setAnswerState(cursor.getInt(cursor.getColumnIndex("ANSWER_STATE")));
                        $jacocoData[2069] = true;
                        challengeQuestionList.add(challengeQuestionDataModel);
                        $jacocoData[2070] = true;
                        if (!cursor.moveToNext()) {
                            $jacocoData[2072] = true;
                            break;
                        }
                        $jacocoData[2071] = true;
                    }
                } else {
                    $jacocoData[2060] = true;
                }
            } catch (Exception e) {
                // The ErrorException is thrown and caught on the spot, so it never reaches the
                // caller and the method still returns the list built so far.
                try {
                    $jacocoData[2076] = true;
                    ErrorException errorException = new ErrorException(context);
                    $jacocoData[2077] = true;
                    throw errorException;
                } catch (ErrorException e1) {
                    $jacocoData[2078] = true;
                    e1.printStackTrace();
                    errorHandled = true;
                }
            }
        } catch (Throwable t) {
            // release the cursor before passing on an unexpected failure
            if (cursor == null) {
                $jacocoData[2082] = true;
            } else {
                $jacocoData[2083] = true;
                cursor.close();
                $jacocoData[2084] = true;
            }
            $jacocoData[2085] = true;
            throw t;
        }
        // Both branches close the cursor the same way; the flag only separates a handled failure
        // from a normal finish.
        if (errorHandled) {
            if (cursor == null) {
                $jacocoData[2079] = true;
            } else {
                $jacocoData[2080] = true;
                cursor.close();
                $jacocoData[2081] = true;
            }
        } else {
            if (cursor == null) {
                $jacocoData[2073] = true;
            } else {
                $jacocoData[2074] = true;
                cursor.close();
                $jacocoData[2075] = true;
            }
        }
        $jacocoData[2086] = true;
        return challengeQuestionList;
    }


    /**
     * Same first-row mapping as mapChallengeToChallengeModel, but without TIME_REMAINING or the
     * nested CHALLENGE_Kqs lookup. It returns null for an empty cursor and a partly filled model
     * on failure; the cursor is left open.
     */
    private ChallengeIntermediateDataModel mapChallengeToChallengeIntermediateModel(Cursor cursor) {
        boolean[] $jacocoData = $jacocoInit();
        ChallengeIntermediateDataModel challengeDataModel = null;
        try {
            $jacocoData[2087] = true;
            if (!cursor.moveToFirst()) {
                $jacocoData[2088] = true;
            } else {
                $jacocoData[2089] = true;
                challengeDataModel = new ChallengeIntermediateDataModel();
                $jacocoData[2090] = true;
                challengeDataModel.setPoints(cursor.getInt(cursor.getColumnIndex("POINTS")));
                $jacocoData[2091] = true;
                challengeDataModel.setSkillSetId(cursor.getInt(cursor.getColumnIndex("SKILL_SET_ID")));
                $jacocoData[2092] = true;
                challengeDataModel.setTimeLimit(cursor.getInt(cursor.getColumnIndex("TIME_LIMIT")));
                $jacocoData[2093] = true;
                challengeDataModel.setNoOfQuestions(cursor.getInt(cursor.getColumnIndex("NO_OF_QUESTIONS")));
                $jacocoData[2094] = true;
                challengeDataModel.setChallengeType(cursor.getString(cursor.getColumnIndex("CHALLENGE_TYPE")));
                $jacocoData[2095] = true;
                // Reads CHALLENGE_ID and ID only for logging; they are read again below to set
                // them on the model.
                Logs.printLog(TAG," **** "+cursor.getInt(cursor.getColumnIndex("CHALLENGE_ID"))+"***"+
                        cursor.getInt(cursor.getColumnIndex("ID")));
                $jacocoData[2096] = true;
                challengeDataModel.setChallengeId(cursor.getInt(cursor.getColumnIndex("CHALLENGE_ID")));
                $jacocoData[2097] = true;
                challengeDataModel.setId(cursor.getInt(cursor.getColumnIndex("ID")));
                $jacocoData[2098] = true;
                challengeDataModel.setMaxPoints(cursor.getInt(cursor.getColumnIndex("MAX_POINTS")));
                $jacocoData[2099] = true;
            }
        } catch (Exception e) {
            try {
                $jacocoData[2101] = true;
                ErrorException errorException = new ErrorException(context);
                $jacocoData[2102] = true;
                throw errorException;
            } catch (ErrorException e1) {
                $jacocoData[2103] = true;
                e1.printStackTrace();
                $jacocoData[2104] = true;
                $jacocoData[2105] = true;
                return challengeDataModel;
            }
        }
        $jacocoData[2100] = true;
        $jacocoData[2105] = true;
        return challengeDataModel;
    }

    /**
     * Returns null when the database is null, when no CHALLENGE row matches, or when the query
     * fails.
     */
    public ChallengeDataModel getChallengeData(int challengeID) {
        ChallengeDataModel challengeDataModel = null;
        Cursor cursor = null;
        boolean[] $jacocoData = $jacocoInit();
        try {
            $jacocoData[2106] = true;
            if (database != null) {
                $jacocoData[2107] = true;
                String whereChallengeClause = "CHALLENGE_ID=" + challengeID;
                $jacocoData[2110] = true;
                cursor = database.query(true, "CHALLENGE", DatabaseMetaData.Challenge.COLUMNS, whereChallengeClause, null, null, null, null, null);
                $jacocoData[2111] = true;
                if (cursor.getCount() > 0) {
                    $jacocoData[2112] = true;
                    challengeDataModel = mapChallengeToChallengeModel(cursor);
                    $jacocoData[2114] = true;
                    $jacocoData[2119] = true;
                    return challengeDataModel;
                }
                $jacocoData[2113] = true;
                return challengeDataModel;
            }
            $jacocoData[2108] = true;
            Logs.printLog(TAG, "getChallengeIfExisting database is null");
        } catch (Exception e) {
            try {
                $jacocoData[2115] = true;
                ErrorException errorException = new ErrorException(context);
                $jacocoData[2116] = true;
                throw errorException;
            } catch (ErrorException e1) {
                $jacocoData[2117] = true;
                e1.printStackTrace();
                $jacocoData[2118] = true;
                $jacocoData[2119] = true;
                return challengeDataModel;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        $jacocoData[2109] = true;
        return challengeDataModel;
    }


    /**
     * Maps only the first row of the cursor and returns null for an empty cursor. On a failure
     * part way, the model is returned with only the fields set before it. The cursor is not closed
     * here.
     */
    private ChallengeDataModel mapChallengeToChallengeModel(Cursor cursor) {
        boolean[] $jacocoData = $jacocoInit();
        ChallengeDataModel challengeDataModel = null;
        try {
            $jacocoData[2120] = true;
            if (!cursor.moveToFirst()) {
                $jacocoData[2121] = true;
            } else {
                $jacocoData[2122] = true;
                challengeDataModel = new ChallengeDataModel();
                $jacocoData[2123] = true;
                challengeDataModel.setPoints(cursor.getInt(cursor.getColumnIndex("POINTS")));
                $jacocoData[2124] = true;
                challengeDataModel.setSkillSetId(cursor.getInt(cursor.getColumnIndex("SKILL_SET_ID")));
                $jacocoData[2125] = true;
                challengeDataModel.setTimeLimit(cursor.getInt(cursor.getColumnIndex("TIME_LIMIT")));
                $jacocoData[2126] = true;
                challengeDataModel.setNoOfQuestions(cursor.getInt(cursor.getColumnIndex("NO_OF_QUESTIONS")));
                $jacocoData[2127] = true;
                challengeDataModel.setChallengeType(cursor.getString(cursor.getColumnIndex("CHALLENGE_TYPE")));
                $jacocoData[2128] = true;
                challengeDataModel.setChallengeId(cursor.getInt(cursor.getColumnIndex("CHALLENGE_ID")));
                $jacocoData[2129] = true;
                challengeDataModel.setId(cursor.getInt(cursor.getColumnIndex("ID")));
                $jacocoData[2130] = true;
                challengeDataModel.setMaxPoints(cursor.getInt(cursor.getColumnIndex("MAX_POINTS")));
                $jacocoData[2131] = true;
                challengeDataModel.setTimeRemaining(cursor.getLong(cursor.getColumnIndex("TIME_REMAINING")));
                $jacocoData[2132] = true;
                // Runs a second query keyed by this row's CHALLENGE_ID, so the nested model may be
                // null (no matching row) or empty (query failed).
                challengeDataModel.setChallengeKQSDataModel(
                        getChallengeKQSDataModelFromChallengeId(
                                cursor.getInt(cursor.getColumnIndex("CHALLENGE_ID"))));
                $jacocoData[2133] = true;
            }
        } catch (Exception e) {
            try {
                $jacocoData[2135] = true;
                ErrorException errorException = new ErrorException(context);
                $jacocoData[2136] = true;
                throw errorException;
            } catch (ErrorException e1) {
                $jacocoData[2137] = true;
                e1.printStackTrace();
                $jacocoData[2138] = true;
                $jacocoData[2139] = true;
                return challengeDataModel;
            }
        }
        $jacocoData[2134] = true;
        $jacocoData[2139] = true;
        return challengeDataModel;
    }


    /**
     * Returns null when the database is null or no CHALLENGE_Kqs row has ID_CHALLENGE equal to
     * challengeID. If the query or mapping throws first, the fresh empty model created here is
     * returned instead, so callers can get a non-null model with no data.
     */
    public ChallengeKqsDataModel getChallengeKQSDataModelFromChallengeId(int challengeID) {
        boolean[] $jacocoData = $jacocoInit();
        Cursor cursor = null;
        $jacocoData[2140] = true;
        ChallengeKqsDataModel challengeKqsDataModel = new ChallengeKqsDataModel();
        boolean errorHandled = false;
        try {
            try {
                $jacocoData[2141] = true;
                if (database != null) {
                    $jacocoData[2142] = true;
                    Logs.printLog(TAG, "challengeID Id :" + challengeID);
                    $jacocoData[2148] = true;
                    // challengeID is an int, so the concatenation always yields a plain numeric
                    // literal such as "ID_CHALLENGE=42".
                    String selectQuery = "ID_CHALLENGE=" + challengeID;
                    $jacocoData[2149] = true;
                    cursor = database.query(true, "CHALLENGE_Kqs", DatabaseMetaData.ChallengeKqs.COLUMNS, selectQuery, null, null, null, null, null);
                    $jacocoData[2150] = true;
                    if (cursor.getCount() > 0) {
                        $jacocoData[2151] = true;
                        challengeKqsDataModel = getChallengeKQSDataModelFromCursor(cursor);
                        $jacocoData[2152] = true;
                    } else {
                        // An empty result gives null rather than the empty model created above.
                        challengeKqsDataModel = null;
                        $jacocoData[2153] = true;
                    }
                } else {
                    $jacocoData[2143] = true;
                    Logs.printLog(TAG, "getKnowledgeQuizList database is null");
                    if (cursor == null) {
                        $jacocoData[2144] = true;
                    } else {
                        $jacocoData[2145] = true;
                        cursor.close();
                        $jacocoData[2146] = true;
                    }
                    $jacocoData[2147] = true;
                    // No cursor has been opened on this path, so the check above never closes
                    // anything; null is returned straight away.
                    return null;
                }
            } catch (Exception e) {
                try {
                    $jacocoData[2157] = true;
                    ErrorException errorException = new ErrorException(context);
                    $jacocoData[2158] = true;
                    throw errorException;
                } catch (ErrorException e1) {
                    $jacocoData[2159] = true;
                    e1.printStackTrace();
                    errorHandled = true;
                }
            }
        } catch (Throwable t) {
            if (cursor == null) {
                $jacocoData[2163] = true;
            } else {
                $jacocoData[2164] = true;
                cursor.close();
                $jacocoData[2165] = true;
            }
            $jacocoData[2166] = true;
            throw t;
        }
        // Both branches close the cursor; a handled failure and a normal finish differ only in the
        // returned model.
        if (errorHandled) {
            if (cursor == null) {
                $jacocoData[2160] = true;
            } else {
                $jacocoData[2161] = true;
                cursor.close();
                $jacocoData[2162] = true;
            }
        } else {
            if (cursor == null) {
                $jacocoData[2154] = true;
            } else {
                $jacocoData[2155] = true;
                cursor.close();
                $jacocoData[2156] = true;
            }
        }
        $jacocoData[2167] = true;
        return challengeKqsDataModel;
    }

    /**
     * Unlike getChallengeKQSDataModelFromChallengeId, this matches the ID column rather than
     * ID_CHALLENGE. It returns null on every path except a row being found and mapped.
     */
    public ChallengeKqsDataModel getChallengeKQSDataModelForAlreadyPresentChallenge(int challengeID) {
        boolean[] $jacocoData = $jacocoInit();
        Cursor cursor = null;
        ChallengeKqsDataModel challengeKqsDataModel = null;
        boolean errorHandled = false;
        try {
            try {
                $jacocoData[2168] = true;
                if (database != null) {
                    $jacocoData[2169] = true;
                    Logs.printLog(TAG, "Challene Id :" + challengeID);
                    $jacocoData[2175] = true;
                    String selectQuery = "ID=" + challengeID;
                    $jacocoData[2176] = true;
                    cursor = database.query(true, "CHALLENGE_Kqs", DatabaseMetaData.ChallengeKqs.COLUMNS, selectQuery, null, null, null, null, null);
                    $jacocoData[2177] = true;
                    // Only the first matching row is mapped, as done by
                    // getChallengeKQSDataModelFromCursor.
                    if (cursor.getCount() > 0) {
                        $jacocoData[2178] = true;
                        Logs.printLog(TAG, "Challene Id : cursor.getCount() > 0");
                        $jacocoData[2179] = true;
                        challengeKqsDataModel = getChallengeKQSDataModelFromCursor(cursor);
                        $jacocoData[2180] = true;
                    } else {
                        challengeKqsDataModel = null;
                        $jacocoData[2181] = true;
                        Logs.printLog(TAG, "Challene Id : cursor.getCount() < 0");
                        $jacocoData[2182] = true;
                    }
                } else {
                    $jacocoData[2170] = true;
                    Logs.printLog(TAG, "getKnowledgeQuizList database is null");
                    if (cursor == null) {
                        $jacocoData[2171] = true;
                    } else {
                        $jacocoData[2172] = true;
                        cursor.close();
                        $jacocoData[2173] = true;
                    }
                    $jacocoData[2174] = true;
                    // model is still null on this path, so this returns null.
                    return challengeKqsDataModel;
                }
            } catch (Exception e) {
                try {
                    $jacocoData[2186] = true;
                    ErrorException errorException = new ErrorException(context);
                    $jacocoData[2187] = true;
                    throw errorException;
                } catch (ErrorException e1) {
                    $jacocoData[2188] = true;
                    e1.printStackTrace();
                    errorHandled = true;
                }
            }
        } catch (Throwable t) {
            if (cursor == null) {
                $jacocoData[2192] = true;
            } else {
                $jacocoData[2193] = true;
                cursor.close();
                $jacocoData[2194] = true;
            }
            $jacocoData[2195] = true;
            throw t;
        }
        if (errorHandled) {
            if (cursor == null) {
                $jacocoData[2189] = true;
            } else {
                $jacocoData[2190] = true;
                cursor.close();
                $jacocoData[2191] = true;
            }
        } else {
            if (cursor == null) {
                $jacocoData[2183] = true;
            } else {
                $jacocoData[2184] = true;
                cursor.close();
                $jacocoData[2185] = true;
            }
        }
        $jacocoData[2196] = true;
        return challengeKqsDataModel;
    }


    /**
     * Replaces the whole BADGES table with the given list. The delete runs before any insert and
     * there is no transaction, so a failure part way leaves only the rows inserted so far. A null
     * list fails after the delete and leaves the table empty.
     */
    public void insertBadgeList(List<BadgesModel> badgesList) {
        boolean[] $jacocoData = $jacocoInit();
        try {
            if (database != null) {
                $jacocoData[2197] = true;
                deleteBadgeList();
                $jacocoData[2200] = true;
                Logs.printLog(TAG, "insertBadgeList started");
                $jacocoData[2201] = true;
                Iterator<BadgesModel> badgesModelIterator = badgesList.iterator();
                $jacocoData[2202] = true;
                while (badgesModelIterator.hasNext()) {
                    BadgesModel model = badgesModelIterator.next();
                    $jacocoData[2203] = true;
                    ContentValues initialValues = new ContentValues();
                    $jacocoData[2204] = true;
                    initialValues.put("AVATAR_ID", model.getAvatarId());
                    $jacocoData[2205] = true;
                    initialValues.put("BADGE", model.getBadge());
                    $jacocoData[2206] = true;
                    initialValues.put("CODE", model.getCode());
                    $jacocoData[2207] = true;
                    String lastUpdatedTimeStamp = model.getLastUpdatedTime();
                    $jacocoData[2208] = true;
                    // A null timestamp and the literal text "null" in any case (for example
                    // "NULL") are both stored as an empty string; any other value is stored as
                    // given.
                    if (lastUpdatedTimeStamp == null) {
                        $jacocoData[2209] = true;
                        initialValues.put("LAST_UPDATED_TIME_STAMP", "");
                        $jacocoData[2213] = true;
                    } else if (!lastUpdatedTimeStamp.equalsIgnoreCase("null")) {
                        $jacocoData[2211] = true;
                        initialValues.put("LAST_UPDATED_TIME_STAMP", lastUpdatedTimeStamp);
                        $jacocoData[2212] = true;
                    } else {
                        $jacocoData[2210] = true;
                        initialValues.put("LAST_UPDATED_TIME_STAMP", "");
                        $jacocoData[2213] = true;
                    }
                    initialValues.put("SCORED", model.getScored());
                    $jacocoData[2214] = true;
                    initialValues.put("MAX_POSSIBLE_SCORE", model.getMaxPossibleScore());
                    $jacocoData[2215] = true;
                    database.insert("BADGES", null, initialValues);
                    $jacocoData[2216] = true;
                }
            } else {
                $jacocoData[2198] = true;
                Logs.printLog(TAG, "insertBadgeList database is null");
                $jacocoData[2199] = true;
                return;
            }
        } catch (Exception e) {
            try {
                $jacocoData[2218] = true;
                ErrorException errorException = new ErrorException(context);
                $jacocoData[2219] = true;
                throw errorException;
            } catch (ErrorException e1) {
                $jacocoData[2220] = true;
                e1.printStackTrace();
            }
            // "finished" is logged after a failure as well as after success, but not when the
            // database is null.
            $jacocoData[2221] = true;
            Logs.printLog(TAG, "insertBadgeList finished");
            $jacocoData[2222] = true;
            return;
        }
        $jacocoData[2217] = true;
        Logs.printLog(TAG, "insertBadgeList finished");
        $jacocoData[2222] = true;
    }

    /**
     * Clears every row in BADGES, with no where clause.
     */
    private void deleteBadgeList() {
        boolean[] $jacocoData = $jacocoInit();
        openWritableDB();
        $jacocoData[2223] = true;
        database.delete("BADGES", null, null);
        $jacocoData[2224] = true;
    }

    /**
     * Carries on to openReadableDB and the query even when database is null; that case is only
     * logged. Returns null if the query fails before a list is built, and an empty list when the
     * table has no rows.
     */
    public List<BadgesModel> getBadgesList() {
        boolean[] $jacocoData = $jacocoInit();
        List<BadgesModel> badgesList = null;
        Cursor cursor = null;
        Logs.printLog(TAG, "getBadgesList == 1 ===");
        boolean errorHandled = false;
        try {
            try {
                $jacocoData[2225] = true;
                if (database != null) {
                    $jacocoData[2226] = true;
                } else {
                    $jacocoData[2227] = true;
                    Logs.printLog(TAG, "getBadgesList database is null");
                    $jacocoData[2228] = true;
                }
                openReadableDB();
                $jacocoData[2229] = true;
                cursor = database.query(true, "BADGES",
                        DatabaseMetaData.Badges.COLUMNS, null, null, null, null, null, null);
                $jacocoData[2230] = true;
                // getBadgesFromCursor closes the cursor it is given, on every path.
                badgesList = getBadgesFromCursor(cursor);
            } catch (Exception e) {
                $jacocoData[2234] = true;
                Logs.printLog(TAG, "Exception == message       " + e.getMessage() + "      cause   ==    " + e.getCause());
                try {
                    $jacocoData[2235] = true;
                    ErrorException errorException = new ErrorException(context);
                    $jacocoData[2236] = true;
                    throw errorException;
                } catch (ErrorException e1) {
                    $jacocoData[2237] = true;
                    e1.printStackTrace();
                    errorHandled = true;
                }
            }
        } catch (Throwable t) {
            if (cursor == null) {
                $jacocoData[2241] = true;
            } else {
                $jacocoData[2242] = true;
                cursor.close();
                $jacocoData[2243] = true;
            }
            $jacocoData[2244] = true;
            throw t;
        }
        if (errorHandled) {
            if (cursor == null) {
                $jacocoData[2238] = true;
            } else {
                $jacocoData[2239] = true;
                cursor.close();
                $jacocoData[2240] = true;
            }
        } else {
            if (cursor == null) {
                $jacocoData[2231] = true;
            } else {
                $jacocoData[2232] = true;
                cursor.close();
                $jacocoData[2233] = true;
            }
        }
        $jacocoData[2245] = true;
        return badgesList;
    }

    /**
     * Reads all badge rows from the first one and always closes badgesCursor before returning or
     * rethrowing. On a failure part way, the badges read so far are returned.
     */
    private List<BadgesModel> getBadgesFromCursor(Cursor badgesCursor) {
        boolean[] $jacocoData = $jacocoInit();
        BadgesModel model = null;
        List<BadgesModel> badgesList = new ArrayList<BadgesModel>();
        boolean errorHandled = false;
        try {
            try {
                $jacocoData[2246] = true;
                if (badgesCursor.moveToFirst()) {
                    $jacocoData[2248] = true;
                    while (true) {
                        model = new BadgesModel();
                        $jacocoData[2249] = true;
                        model.setAvatarId(badgesCursor.getInt(badgesCursor.getColumnIndex("AVATAR_ID")));
                        $jacocoData[2250] = true;
                        model.setCode(badgesCursor.getInt(badgesCursor.getColumnIndex("CODE")));
                        $jacocoData[2251] = true;
                        model.setBadge(badgesCursor.getString(badgesCursor.getColumnIndex("BADGE")));
                        $jacocoData[2252] = true;
                        model.setLastUpdatedTime(badgesCursor.getString(badgesCursor.getColumnIndex("LAST_UPDATED_TIME_STAMP")));
                        $jacocoData[2253] = true;
                        // Read into a local first so the value can be logged before it is set on
                        // the model.
                        int maxPossibleScore=badgesCursor.getInt(badgesCursor.getColumnIndex("MAX_POSSIBLE_SCORE"));
                        $jacocoData[2254] = true;
                        Logs.printLog(TAG,"getBadgesFromCursor set maxPossibleScore ==  "+maxPossibleScore);
                        $jacocoData[2255] = true;
                        model.setMaxPossibleScore(maxPossibleScore);
                        $jacocoData[2256] = true;
                        model.setScored(badgesCursor.getInt(badgesCursor.getColumnIndex("SCORED")));
                        $jacocoData[2257] = true;
                        badgesList.add(model);
                        $jacocoData[2258] = true;
                        if (!badgesCursor.moveToNext()) {
                            $jacocoData[2260] = true;
                            break;
                        }
                        $jacocoData[2259] = true;
                    }
                } else {
                    $jacocoData[2247] = true;
                }
            } catch (Exception e) {
                try {
                    $jacocoData[2264] = true;
                    ErrorException errorException = new ErrorException(context);
                    $jacocoData[2265] = true;
                    throw errorException;
                } catch (ErrorException e1) {
                    $jacocoData[2266] = true;
                    e1.printStackTrace();
                    errorHandled = true;
                }
            }
        } catch (Throwable t) {
            if (badgesCursor == null) {
                $jacocoData[2270] = true;
            } else {
                $jacocoData[2271] = true;
                badgesCursor.close();
                $jacocoData[2272] = true;
            }
            $jacocoData[2273] = true;
            throw t;
        }
        if (errorHandled) {
            if (badgesCursor == null) {
                $jacocoData[2267] = true;
            } else {
                $jacocoData[2268] = true;
                badgesCursor.close();
                $jacocoData[2269] = true;
            }
        } else {
            if (badgesCursor == null) {
                $jacocoData[2261] = true;
            } else {
                $jacocoData[2262] = true;
                badgesCursor.close();
                $jacocoData[2263] = true;
            }
        }
        $jacocoData[2274] = true;
        return badgesList;
    }

    /**
     * Returns the badge row stored for this avatar, or null when database is null, no row matches,
     * or the query or read fails. It never opens the database itself. The userId argument is
     * matched against AVATAR_ID.
     */
    public BadgesModel getBadgeByAvatarId(int userId){
        BadgesModel badgesModel = null;
        boolean[] $jacocoData = $jacocoInit();
        if(database == null){
            $jacocoData[2275] = true;
            Logs.printLog(TAG,"getBadgeByAvatarId database is null");
            $jacocoData[2276] = true;
        }else{
            Cursor cursor = null;
            try {
                $jacocoData[2277] = true;
                // Only an int is ever concatenated here, so the clause is always a plain numeric
                // comparison such as AVATAR_ID=42.
                String whereClause = "AVATAR_ID=" + userId;
                $jacocoData[2278] = true;
                // distinct=true collapses identical rows before they reach the cursor reader.
                cursor = database.query(true,"BADGES",DatabaseMetaData.Badges.COLUMNS,whereClause, null,
                        null,null,null,null);
                $jacocoData[2279] = true;
                badgesModel = getBadgesByAvatarIdFromCursor(cursor);

            } catch(Exception e){
                $jacocoData[2283] = true;
                Logs.printLog(TAG,"Exception == message       " + e.getMessage() + "      cause   ==    " + e.getCause());
                // The ErrorException is thrown and caught on the spot, so no exception reaches the
                // caller. Only its construction with context and the printed stack trace take
                // effect, and the method goes on to return its default value.
                try {
                    $jacocoData[2284] = true;
                    throw new ErrorException(context);
                } catch (ErrorException e1) {
                    $jacocoData[2286] = true;
                    e1.printStackTrace();
                }
            } finally {
                // The cursor stays null when query itself threw, so close is only called on a
                // cursor that was actually created.
                if(cursor==null) {
                    $jacocoData[2280] = true;
                } else {
                    $jacocoData[2281] = true;
                    cursor.close();
                    $jacocoData[2282] = true;
                }
            }
            Logs.printLog(TAG,"getBadgeByAvatarId database for avatar == " + userId + "    == badge is loaded " );
            $jacocoData[2294] = true;
        }
        return badgesModel;
    }

    /**
     * Reads every row but builds a new model each time, so only the last matching row is returned.
     * Returns null on an empty cursor. Closes the cursor in its finally block, so callers must not
     * read from it afterwards.
     */
    private BadgesModel getBadgesByAvatarIdFromCursor(Cursor cursor){
        boolean[] $jacocoData = $jacocoInit();
        BadgesModel badgesModel = null;
        try {
            $jacocoData[2295] = true;
            // moveToFirst is false for an empty result, which leaves badgesModel null.
            if(cursor.moveToFirst()){
                $jacocoData[2297] = true;
                do{
                    badgesModel = new BadgesModel();
                    $jacocoData[2298] = true;
                    badgesModel.setScored(cursor.getInt(cursor.getColumnIndex("SCORED")));
                    $jacocoData[2299] = true;
                    int maxPossScore = cursor.getInt(cursor.getColumnIndex("MAX_POSSIBLE_SCORE"));
                    $jacocoData[2300] = true;
                    Logs.printLog(TAG,"getBadgesByAvatarIdFromCursor set maxPossibleScore ==  " + maxPossScore );
                    $jacocoData[2301] = true;
                    badgesModel.setMaxPossibleScore(maxPossScore);
                    $jacocoData[2302] = true;
                    badgesModel.setLastUpdatedTime(cursor.getString(cursor.getColumnIndex("LAST_UPDATED_TIME_STAMP")));
                    $jacocoData[2303] = true;
                    badgesModel.setBadge(cursor.getString(cursor.getColumnIndex("BADGE")));
                    $jacocoData[2304] = true;
                    badgesModel.setAvatarId(cursor.getInt(cursor.getColumnIndex("AVATAR_ID")));
                    $jacocoData[2305] = true;
                    badgesModel.setCode(cursor.getInt(cursor.getColumnIndex("CODE")));
                    $jacocoData[2306] = true;
                } while(cursor.moveToNext());
            }else{
                $jacocoData[2296] = true;
            }
        } catch (Exception e) {
            try {
                $jacocoData[2312] = true;
                throw new ErrorException(context);
            } catch (ErrorException e1) {
                $jacocoData[2314] = true;
                e1.printStackTrace();
            }
        } finally {
            if(cursor==null) {
                $jacocoData[2309] = true;
            } else {
                $jacocoData[2310] = true;
                cursor.close();
                $jacocoData[2311] = true;
            }
        }
        $jacocoData[2322] = true;
        return badgesModel;
    }

    /**
     * Starts ImageDownloadService for one question image. A null or empty URL starts nothing. The
     * question id travels with the URL so the service can tie the download to its question.
     */
    private void downloadImagesForQuiz(String imageUrl, int questionId){
        boolean[] $jacocoData = $jacocoInit();
        if(imageUrl == null){
            $jacocoData[2323] = true;
        }else if(imageUrl.isEmpty()){
            $jacocoData[2324] = true;
        }else{
            $jacocoData[2325] = true;
            Intent imageDownloadIntent = new Intent(context, ImageDownloadService.class);
            $jacocoData[2326] = true;
            imageDownloadIntent.putExtra("IMAGE_URL",imageUrl);
            $jacocoData[2327] = true;
            imageDownloadIntent.putExtra("QUESTION_ID",questionId);
            $jacocoData[2328] = true;
            context.startService(imageDownloadIntent);
            $jacocoData[2329] = true;
        }
        $jacocoData[2330] = true;
    }


    /**
     * Builds the local file name from the question id, for example 7 gives "KQS_QUESTION_7.png"
     * and -3 gives "KQS_QUESTION_-3.png".
     */
    private String getImageLocalName(int questionId){
        boolean[] $jacocoData = $jacocoInit();
        String localName = "KQS_QUESTION_" + questionId + ".png";
        $jacocoData[2331] = true;
        return localName;
    }

    /**
     * Returns the GAME_ID stored for this avatar, or -1 when database is null, no row matches, or
     * the query fails.
     */
    public int getGameIdByAvatarId(int userId){
        int gameId = -1;
        boolean[] $jacocoData = $jacocoInit();
        if(database == null){
            $jacocoData[2332] = true;
            Logs.printLog(TAG,"getGameIdByAvatarId database is null");
            $jacocoData[2333] = true;
        }else{
            Cursor cursor = null;
            try {
                $jacocoData[2334] = true;
                String whereClause = "AVATAR_ID=" + userId;
                $jacocoData[2335] = true;
                cursor = database.query(true,"GAME", new String[]{"AVATAR_ID",
                                "GAME_ID"},
                        whereClause, null, null,null,null,null);
                $jacocoData[2336] = true;
                gameId = getGameIdFromCursor(cursor);

            } catch(Exception e){
                try {
                    $jacocoData[2340] = true;
                    throw new ErrorException(context);
                } catch (ErrorException e1) {
                    $jacocoData[2342] = true;
                    e1.printStackTrace();
                }
            } finally {
                if(cursor==null) {
                    $jacocoData[2337] = true;
                } else {
                    $jacocoData[2338] = true;
                    cursor.close();
                    $jacocoData[2339] = true;
                }
            }
            Logs.printLog(TAG,"getGameIdByAvatarId database for avatar == " + userId + "    == ");
            $jacocoData[2350] = true;
        }
        return gameId;
    }

    /**
     * -1 is the result for an empty cursor or a read error. With several rows, the last row's
     * GAME_ID wins. The cursor is closed here whatever happens.
     */
    public int getGameIdFromCursor(Cursor cursor){
        boolean[] $jacocoData = $jacocoInit();
        int gameId = -1;
        try {
            $jacocoData[2351] = true;
            if(cursor.moveToFirst()){
                $jacocoData[2353] = true;
                do{
                    gameId = cursor.getInt(cursor.getColumnIndex("GAME_ID"));
                    $jacocoData[2354] = true;
                } while(cursor.moveToNext());
            }else{
                $jacocoData[2352] = true;
            }
        } catch (Exception e) {
            try {
                $jacocoData[2360] = true;
                throw new ErrorException(context);
            } catch (ErrorException e1) {
                $jacocoData[2362] = true;
                e1.printStackTrace();
            }
        } finally {
            if(cursor==null) {
                $jacocoData[2357] = true;
            } else {
                $jacocoData[2358] = true;
                cursor.close();
                $jacocoData[2359] = true;
            }
        }
        $jacocoData[2370] = true;
        return gameId;
    }

    /**
     * Unlike the single-badge lookup, this one calls openWritableDB when database is null before
     * querying. If database is still null afterwards, the query throws, the error is swallowed
     * below, and null is returned. Callers must handle a null list as well as an empty one.
     */
    public List<BadgesModel> getBadgesListByAvatarId(int avatarId){
        List<BadgesModel> badgesList = null;
        boolean[] $jacocoData = $jacocoInit();
        Logs.printLog(TAG,"getBadgesListByAvatarId  for avatarId ==  " + avatarId );
        Cursor cursor = null;
        try {
            $jacocoData[2371] = true;
            if(database != null){
                $jacocoData[2372] = true;
            }else{
                $jacocoData[2373] = true;
                Logs.printLog(TAG,"getBadgesListByAvatarId database is null");
                $jacocoData[2374] = true;
                openWritableDB();
                $jacocoData[2375] = true;
            }
            String whereClause = "AVATAR_ID=" + avatarId;
            $jacocoData[2376] = true;
            cursor = database.query(true,"BADGES",DatabaseMetaData.Badges.COLUMNS,whereClause, null,
                    null,null,null,null);
            $jacocoData[2377] = true;
            badgesList = getBadgesFromCursor(cursor);

        } catch (Exception e1) {
            try {
                $jacocoData[2381] = true;
                throw new ErrorException(context);
            } catch (ErrorException e) {
                $jacocoData[2383] = true;
                e.printStackTrace();
            }
        } finally {
            if(cursor==null) {
                $jacocoData[2378] = true;
            } else {
                $jacocoData[2379] = true;
                cursor.close();
                $jacocoData[2380] = true;
            }
        }
        $jacocoData[2391] = true;
        return badgesList;
    }

    /**
     * openWritableDB runs first so the update can use a fresh handle. Every BADGES row with the
     * model's AVATAR_ID is overwritten. AVATAR_ID itself is not in the values, so rows keep their
     * avatar.
     */
    public void updateBadgeInfoForAvatar(BadgesModel badgesModel){
        boolean[] $jacocoData = $jacocoInit();
        openWritableDB();
        try {
            $jacocoData[2392] = true;
            // A null database is only logged. The update below then throws, the error is caught,
            // and the success message is still logged.
            if(database == null){
                $jacocoData[2394] = true;
                Logs.printLog(TAG,"updateBadgeInfoForAvatar database is null");
                $jacocoData[2395] = true;
            }else{
                $jacocoData[2393] = true;
            }
            String whereClause = "AVATAR_ID=" + badgesModel.getAvatarId();
            $jacocoData[2396] = true;
            ContentValues insertValues = new ContentValues();
            $jacocoData[2397] = true;
            insertValues.put("LAST_UPDATED_TIME_STAMP", badgesModel.getLastUpdatedTime());
            $jacocoData[2398] = true;
            insertValues.put("MAX_POSSIBLE_SCORE", badgesModel.getMaxPossibleScore());
            $jacocoData[2399] = true;
            insertValues.put("SCORED", badgesModel.getScored());
            $jacocoData[2400] = true;
            insertValues.put("CODE", badgesModel.getCode());
            $jacocoData[2401] = true;
            insertValues.put("BADGE", badgesModel.getBadge());
            $jacocoData[2402] = true;
            database.update("BADGES",insertValues,whereClause,null);
            $jacocoData[2403] = true;
            // The badge sync flag is cleared only after update returned without throwing, so a
            // failed write never changes the flag.
            SharedPrefsUtils.setBadgeSyncStatus(context, false);
            $jacocoData[2404] = true;
        } catch (Exception e) {
            try {
                $jacocoData[2405] = true;
                throw new ErrorException(context);
            } catch (ErrorException e1) {
                $jacocoData[2407] = true;
                e1.printStackTrace();
            }
            $jacocoData[2408] = true;
        }
        Logs.printLog(TAG, "updateBadgeInfoForAvatar in database for avatar id  == " + badgesModel.getAvatarId() + "  == is success" );
        $jacocoData[2409] = true;
    }

    /**
     * Inserts one BADGES row with all model fields, including AVATAR_ID. The database is not
     * opened here, so a null database only logs and returns.
     */
    public void insertBadgeInfoForAvatar(BadgesModel badgesModel){
        boolean[] $jacocoData = $jacocoInit();
        try {
            if(database == null) {
                $jacocoData[2411] = true;
                Logs.printLog(TAG, "insertBadgeInfoForAvatar database is null");
                $jacocoData[2412] = true;
                return;
            }
            else $jacocoData[2410] = true;
            ContentValues insertValues = new ContentValues();
            $jacocoData[2413] = true;
            insertValues.put("MAX_POSSIBLE_SCORE", badgesModel.getMaxPossibleScore());
            $jacocoData[2414] = true;
            insertValues.put("LAST_UPDATED_TIME_STAMP", badgesModel.getLastUpdatedTime());
            $jacocoData[2415] = true;
            insertValues.put("SCORED", badgesModel.getScored());
            $jacocoData[2416] = true;
            insertValues.put("CODE", badgesModel.getCode());
            $jacocoData[2417] = true;
            insertValues.put("BADGE", badgesModel.getBadge());
            $jacocoData[2418] = true;
            insertValues.put("AVATAR_ID", badgesModel.getAvatarId());
            $jacocoData[2419] = true;
            database.insert("BADGES",null,insertValues);
            $jacocoData[2420] = true;
            // Reached only when insert did not throw. The sync flag is cleared after every
            // attempted insert, even one that added no row.
            SharedPrefsUtils.setBadgeSyncStatus(context, false);
            $jacocoData[2421] = true;
        } catch (Exception e) {
            try {
                $jacocoData[2422] = true;
                throw new ErrorException(context);
            } catch (ErrorException e1) {
                $jacocoData[2424] = true;
                e1.printStackTrace();
            }
            $jacocoData[2425] = true;
        }
        // Logged on every path past the null check, including after a swallowed failure.
        Logs.printLog(TAG, "insertBadgeInfoForAvatar in database for avatar id  == " + badgesModel.getAvatarId() + "  == is success" );
        $jacocoData[2426] = true;

    }

    /**
     * Replaces the stored achievements with the given list. Existing rows are deleted first, then
     * each list entry is inserted unless its ID is already present. If the list holds two entries
     * with the same ID, only the first one is stored. A null list throws inside the try and is
     * swallowed.
     */
    public void insertAchievementsList(List<AchievementsModel> achievementsList){
        boolean[] $jacocoData = $jacocoInit();
        openWritableDB();
        try {
            $jacocoData[2427] = true;
            if (database != null) {
                $jacocoData[2428] = true;
                // The deletion must come before the loop. Otherwise the existence check below
                // would skip every achievement already stored and keep its old values.
                deleteUserAchievements();
                $jacocoData[2431] = true;
                Logs.printLog(TAG, "insertAchievements started");
                $jacocoData[2432] = true;
                for(AchievementsModel achievement: achievementsList){
                    $jacocoData[2434] = true;
                    Logs.printLog(TAG, "insertAchievements started " + achievement.getId() +" "+
                            achievement.getTitle() + " "+
                            achievement.getDescription() + " "+
                            achievement.getActivityCount() + " "+
                            achievement.getRewardXP() + " "+
                            achievement.getLastUpdatedTS());
                    $jacocoData[2435] = true;
                    // The lookup uses the same database handle, so rows inserted earlier in this
                    // loop count as existing.
                    if(getAchievementById(achievement.getId()) != null){
                        $jacocoData[2436] = true;
                        //found this Achievement, already exists in DB
                        continue;
                    }else{
                        $jacocoData[2437] = true;
                    }
                    ContentValues insertValues = new ContentValues();
                    $jacocoData[2438] = true;
                    insertValues.put("ID", achievement.getId());
                    $jacocoData[2439] = true;
                    insertValues.put("TITLE", achievement.getTitle());
                    $jacocoData[2440] = true;
                    insertValues.put("DESCRIPTION", achievement.getDescription());
                    $jacocoData[2441] = true;
                    insertValues.put("ACTIVITY_COUNT", achievement.getActivityCount());
                    $jacocoData[2442] = true;
                    insertValues.put("REQUIRED_ACTIVITY_COUNT", achievement.getRequiredActivityCount());
                    $jacocoData[2443] = true;
                    insertValues.put("REWARD_XP", achievement.getRewardXP());
                    $jacocoData[2444] = true;
                    // STATE is stored as an int, and reads convert it back with
                    // Util.convertIntToBool.
                    insertValues.put("STATE", Util.convertBoolToInt(achievement.isState()));
                    $jacocoData[2445] = true;
                    insertValues.put("LAST_UPDATED_TIME_STAMP", achievement.getLastUpdatedTS());
                    $jacocoData[2446] = true;
                    database.insert("ACHIEVEMENTS", null, insertValues);
                    $jacocoData[2447] = true;
                }
                $jacocoData[2449] = true;
            }else{
                $jacocoData[2429] = true;
                Logs.printLog(TAG, "insertAchievemnetsList database is null");
                $jacocoData[2430] = true;
                // Returning here skips the "finished" log, which marks that nothing was written.
                return;
            }
        } catch (Exception e) {
            try {
                $jacocoData[2450] = true;
                throw new ErrorException(context);
            } catch (ErrorException e1) {
                $jacocoData[2452] = true;
                e1.printStackTrace();
            }
            $jacocoData[2453] = true;
        }
        Logs.printLog(TAG, "insertAchievementsList finished");
        $jacocoData[2454] = true;
    }

    /**
     * Returns the achievement with this ID, or null when database is null, no row matches, or the
     * query fails. A null result is what insertAchievementsList treats as "not stored yet".
     */
    public AchievementsModel getAchievementById(int achivementId){
        AchievementsModel achievementsModel = null;
        boolean[] $jacocoData = $jacocoInit();
        if(database == null){
            $jacocoData[2455] = true;
            Logs.printLog(TAG,"getBadgeByAvatarId database is null");
            $jacocoData[2456] = true;
        }else{
            Cursor cursor = null;
            try {
                $jacocoData[2457] = true;
                String whereClause = "ID=" + achivementId;
                $jacocoData[2458] = true;
                cursor = database.query(true,"ACHIEVEMENTS",
                        DatabaseMetaData.Achievements.COLUMNS,whereClause, null,
                        null,null,null,null);
                $jacocoData[2459] = true;
                achievementsModel = getAchievementByAchievementIdFromCursor(cursor);
            } catch(Exception e){
                try {
                    $jacocoData[2463] = true;
                    throw new ErrorException(context);
                } catch (ErrorException e1) {
                    $jacocoData[2465] = true;
                    e1.printStackTrace();
                }
            } finally {
                if(cursor==null) {
                    $jacocoData[2460] = true;
                } else {
                    $jacocoData[2461] = true;
                    cursor.close();
                    $jacocoData[2462] = true;
                }
            }
            Logs.printLog(TAG,"getAchievementByAchievementId database == achievement Id is ==" + achivementId);
            $jacocoData[2473] = true;
        }
        return achievementsModel;
    }

    /**
     * Last matching row wins, and an empty cursor yields null. The cursor is closed here, even
     * though the caller closes it again in its own finally block.
     */
    public AchievementsModel getAchievementByAchievementIdFromCursor(Cursor cursor){
        boolean[] $jacocoData = $jacocoInit();
        AchievementsModel achievementsModel = null;
        try {
            $jacocoData[2474] = true;
            if(cursor.moveToFirst()){
                $jacocoData[2476] = true;
                do{
                    achievementsModel = new AchievementsModel();
                    $jacocoData[2477] = true;
                    achievementsModel.setId(cursor.getInt(cursor.getColumnIndex("ID")));
                    $jacocoData[2478] = true;
                    achievementsModel.setActivityCount(cursor.getInt(cursor.getColumnIndex("ACTIVITY_COUNT")));
                    $jacocoData[2479] = true;
                    achievementsModel.setRequiredActivityCount(cursor.getInt(cursor.getColumnIndex("REQUIRED_ACTIVITY_COUNT")));
                    $jacocoData[2480] = true;
                    achievementsModel.setState(Util.convertIntToBool(cursor.getInt(cursor.getColumnIndex("STATE"))));
                    $jacocoData[2481] = true;
                    achievementsModel.setRewardXP(cursor.getInt(cursor.getColumnIndex("REWARD_XP")));
                    $jacocoData[2482] = true;
                    achievementsModel.setLastUpdatedTS(cursor.getString(cursor.getColumnIndex("LAST_UPDATED_TIME_STAMP")));
                    $jacocoData[2483] = true;
                    achievementsModel.setTitle(cursor.getString(cursor.getColumnIndex("TITLE")));
                    $jacocoData[2484] = true;
                    achievementsModel.setDescription(cursor.getString(cursor.getColumnIndex("DESCRIPTION")));
                    $jacocoData[2485] = true;
                } while(cursor.moveToNext());
            }else{
                $jacocoData[2475] = true;
            }
        } catch (Exception e) {
            try {
                $jacocoData[2491] = true;
                throw new ErrorException(context);
            } catch (ErrorException e1) {
                $jacocoData[2493] = true;
                e1.printStackTrace();
            }
        } finally {
            if(cursor==null) {
                $jacocoData[2488] = true;
            } else {
                $jacocoData[2489] = true;
                cursor.close();
                $jacocoData[2490] = true;
            }
        }
        $jacocoData[2501] = true;
        return achievementsModel;
    }


    /**
     * Writes every listed column of the row whose ID matches the model. This method never calls
     * openWritableDB, so the database must already be open or it returns false. It returns true
     * whenever update() does not throw, even if no row matched, because the affected-row count is
     * ignored.
     */
    public boolean updateAchievementsByAchievementId(AchievementsModel achievementsModel) {
        boolean[] zArr = $jacocoInit();
        try {
            zArr[2502] = true;
            if (this.database != null) {
                zArr[2503] = true;
                // The id is an int, so the clause is a bare number such as "ID=12" and needs no
                // quoting or selection arguments.
                String customWhereClause = "ID=" + achievementsModel.getId();
                zArr[2506] = true;
                ContentValues values = new ContentValues();
                zArr[2507] = true;
                values.put("ACTIVITY_COUNT", Integer.valueOf(achievementsModel.getActivityCount()));
                zArr[2508] = true;
                // STATE is stored as the int form of the boolean. getAchievementListFromCursor
                // turns it back with Util.convertIntToBool, so both conversions must change
                // together.
                values.put("STATE", Integer.valueOf(Util.convertBoolToInt(achievementsModel.isState())));
                zArr[2509] = true;
                values.put("REQUIRED_ACTIVITY_COUNT", Integer.valueOf(achievementsModel.getRequiredActivityCount()));
                zArr[2510] = true;
                values.put("TITLE", achievementsModel.getTitle());
                zArr[2511] = true;
                values.put("DESCRIPTION", achievementsModel.getDescription());
                zArr[2512] = true;
                values.put("REWARD_XP", Integer.valueOf(achievementsModel.getRewardXP()));
                zArr[2513] = true;
                values.put("LAST_UPDATED_TIME_STAMP", achievementsModel.getLastUpdatedTS());
                zArr[2514] = true;
                this.database.update("ACHIEVEMENTS", values, customWhereClause, null);
                zArr[2515] = true;
                zArr[2521] = true;
                return true;
            }
            zArr[2504] = true;
            Logs.printLog(TAG, "updateAchievementsByAchievementId database is null");
        } catch (Exception e) {
            // failures are wrapped in ErrorException and only logged
            try {
                zArr[2516] = true;
                zArr[2517] = true;
                ErrorException ex = new ErrorException(this.context);
                zArr[2518] = true;
                throw ex;
            } catch (ErrorException errorException) {
                zArr[2519] = true;
                errorException.printStackTrace();
                zArr[2520] = true;
                zArr[2521] = true;
                return false;
            }
        }
        zArr[2505] = true;
        return false;
    }

    /**
     * Returns null, not an empty list, when the database is null or the query throws. An empty
     * table gives an empty list. Callers must handle both cases.
     */
    public List<AchievementsModel> getAchievementsList() {
        boolean[] zArr = $jacocoInit();
        List<AchievementsModel> modelsList = null;
        openWritableDB();
        if (this.database == null) {
            zArr[2522] = true;
            Logs.printLog(TAG, "getBadgeByAvatarId database is null");
            zArr[2523] = true;
        } else {
            Cursor cur = null;
            cursorClosed:
            {
                // The labelled blocks route each outcome to one cursor close. On success, break
                // cursorClosed jumps past the failure close. On failure, break queryFailed skips
                // the success close and runs the one below instead.
                queryFailed:
                {
                    try {
                        try {
                            zArr[2524] = true;
                            // The first argument asks for distinct rows. Passing null for the
                            // selection reads every row of ACHIEVEMENTS.
                            cur = this.database.query(true, "ACHIEVEMENTS", DatabaseMetaData.Achievements.COLUMNS, null, null, null, null, null, null);
                            zArr[2525] = true;
                            // The helper closes cur itself before returning, so cur must not be
                            // read after this call.
                            modelsList = getAchievementListFromCursor(cur);
                        } catch (Exception e) {
                            try {
                                zArr[2529] = true;
                                ErrorException ex = new ErrorException(this.context);
                                zArr[2530] = true;
                                throw ex;
                            } catch (ErrorException errorException) {
                                zArr[2531] = true;
                                errorException.printStackTrace();
                                break queryFailed;
                            }
                        }
                    } catch (Throwable th) {
                        if (cur == null) {
                            zArr[2535] = true;
                        } else {
                            zArr[2536] = true;
                            cur.close();
                            zArr[2537] = true;
                        }
                        zArr[2538] = true;
                        throw th;
                    }
                    if (cur == null) {
                        zArr[2526] = true;
                    } else {
                        zArr[2527] = true;
                        cur.close();
                        zArr[2528] = true;
                    }
                    break cursorClosed;
                }
                if (cur == null) {
                    zArr[2532] = true;
                } else {
                    zArr[2533] = true;
                    cur.close();
                    zArr[2534] = true;
                }
            }
            // Reached on both the success path and the failure path.
            Logs.printLog(TAG, "getAchievementByAchievementId database f");
            zArr[2539] = true;
        }
        return modelsList;
    }

    /**
     * Turns every row of cur into a model and closes cur, which takes ownership of it from the
     * caller. A null or empty cursor gives an empty list, never null. If a row fails to read, for
     * example because a column is missing and getColumnIndex returns -1, the rows read before it
     * are still returned.
     */
    public List<AchievementsModel> getAchievementListFromCursor(Cursor cur) {
        boolean[] zArr = $jacocoInit();
        List<AchievementsModel> modelList = new ArrayList();
        readFailed:
        {
            try {
                try {
                    zArr[2540] = true;
                    // moveToFirst() is false for an empty cursor, so the loop body never runs on
                    // zero rows.
                    if (cur.moveToFirst()) {
                        zArr[2542] = true;
                        while (true) {
                            AchievementsModel achievementsModel = new AchievementsModel();
                            zArr[2543] = true;
                            achievementsModel.setId(cur.getInt(cur.getColumnIndex("ID")));
                            zArr[2544] = true;
                            achievementsModel.setActivityCount(cur.getInt(cur.getColumnIndex("ACTIVITY_COUNT")));
                            zArr[2545] = true;
                            achievementsModel.setRequiredActivityCount(cur.getInt(cur.getColumnIndex("REQUIRED_ACTIVITY_COUNT")));
                            zArr[2546] = true;
                            achievementsModel.setState(Util.convertIntToBool(cur.getInt(cur.getColumnIndex("STATE"))));
                            zArr[2547] = true;
                            achievementsModel.setRewardXP(cur.getInt(cur.getColumnIndex("REWARD_XP")));
                            zArr[2548] = true;
                            achievementsModel.setLastUpdatedTS(cur.getString(cur.getColumnIndex("LAST_UPDATED_TIME_STAMP")));
                            zArr[2549] = true;
                            achievementsModel.setTitle(cur.getString(cur.getColumnIndex("TITLE")));
                            zArr[2550] = true;
                            achievementsModel.setDescription(cur.getString(cur.getColumnIndex("DESCRIPTION")));
                            zArr[2551] = true;
                            modelList.add(achievementsModel);
                            zArr[2552] = true;
                            // The loop stops after the last row, when moveToNext() returns false.
                            // A cursor of 3 rows gives exactly 3 models.
                            if (!cur.moveToNext()) {
                                zArr[2554] = true;
                                break;
                            }
                            zArr[2553] = true;
                        }
                    } else {
                        zArr[2541] = true;
                    }
                } catch (Exception e) {
                    try {
                        zArr[2558] = true;
                        ErrorException ex = new ErrorException(this.context);
                        zArr[2559] = true;
                        throw ex;
                    } catch (ErrorException errorException) {
                        zArr[2560] = true;
                        errorException.printStackTrace();
                        break readFailed;
                    }
                }
            } catch (Throwable th) {
                if (cur == null) {
                    zArr[2564] = true;
                } else {
                    zArr[2565] = true;
                    cur.close();
                    zArr[2566] = true;
                }
                zArr[2567] = true;
                throw th;
            }
            if (cur == null) {
                zArr[2555] = true;
            } else {
                zArr[2556] = true;
                cur.close();
                zArr[2557] = true;
            }
            zArr[2568] = true;
            return modelList;
        }
        if (cur == null) {
            zArr[2561] = true;
        } else {
            zArr[2562] = true;
            cur.close();
            zArr[2563] = true;
        }
        zArr[2568] = true;
        return modelList;
    }

    /**
     * Writes the quiz row, then its KQS row, questions and options. Parent rows go in before their
     * children, and each child is keyed by its parent's ID. There is no transaction, so a failure
     * partway leaves the rows already inserted. Each helper catches its own failures, so a failing
     * child does not stop or report to this method.
     */
    public void insertFlashQuiz(FlashQuizDataModel flashQuizDataModel) {
        boolean[] zArr = $jacocoInit();
        String str = TAG;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("flashQuizDataModel == ");
        // This runs outside the try block, so a null model throws out of the method instead of
        // being logged.
        stringBuilder.append(flashQuizDataModel.toString());
        Logs.printLog(str, stringBuilder.toString());
        zArr[2569] = true;
        openWritableDB();
        zArr[2570] = true;
        Logs.printLog(TAG, "Inside 1");
        try {
            zArr[2571] = true;
            Logs.printLog(TAG, "Inside 2");
            if (this.database != null) {
                zArr[2572] = true;
                Logs.printLog(TAG, "Inside 4");
                zArr[2576] = true;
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
                zArr[2577] = true;
                ContentValues values = new ContentValues();
                zArr[2578] = true;
                values.put("FLASH_QUIZ_ID", Integer.valueOf(flashQuizDataModel.getFlashQuizId()));
                zArr[2579] = true;
                values.put("ID", Integer.valueOf(flashQuizDataModel.getId()));
                zArr[2580] = true;
                values.put("POINTS", Integer.valueOf(flashQuizDataModel.getPoints()));
                zArr[2581] = true;
                values.put("MAX_POINTS", Integer.valueOf(flashQuizDataModel.getMaxPoints()));
                zArr[2582] = true;
                // The row id or -1 that insert() returns is ignored, so the children are inserted
                // even if this row was not.
                this.database.insert("FLASH_QUIZ", null, values);
                zArr[2583] = true;
                if (flashQuizDataModel.getFlashQuizKQSDataModel() == null) {
                    zArr[2584] = true;
                } else {
                    zArr[2585] = true;
                    // The KQS row is keyed by getId(), not getFlashQuizId(). For a quiz with ID 7
                    // and FLASH_QUIZ_ID 3, the KQS row gets FLASH_QUIZ_ID 7. This matches
                    // getFlashQuizListFromCursor, which looks up KQS by the ID column.
                    insertFlashQuizKqs(flashQuizDataModel.getFlashQuizKQSDataModel(), flashQuizDataModel.getId());
                    zArr[2586] = true;
                }
            } else {
                zArr[2573] = true;
                Logs.printLog(TAG, "Inside 3");
                zArr[2574] = true;
                Logs.printLog(TAG, "insertFlashQuiz database is null");
                zArr[2575] = true;
                return;
            }
        } catch (Exception e) {
            try {
                zArr[2588] = true;
                ErrorException ex = new ErrorException(this.context);
                zArr[2589] = true;
                throw ex;
            } catch (ErrorException errorException) {
                zArr[2590] = true;
                errorException.printStackTrace();
                zArr[2591] = true;
                // The "finished" line is logged after a caught failure as well as after success,
                // but not when the database is null.
                Logs.printLog(TAG, "insertFlashQuiz finished");
                zArr[2592] = true;
                return;
            }
        }
        zArr[2587] = true;
        Logs.printLog(TAG, "insertFlashQuiz finished");
        zArr[2592] = true;
    }

    /**
     * Stores one KQS row under flashQuizId, then its questions. A null or empty question list
     * inserts only the KQS row.
     */
    private void insertFlashQuizKqs(FlashQuizKqsDataModel flashQuizKqsDataModel, int flashQuizId) {
        boolean[] zArr = $jacocoInit();
        try {
            if (this.database != null) {
                zArr[2593] = true;
                String str = TAG;
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("insertFlashQuizKqs started :: flashQuizId  id :: ");
                stringBuilder.append(flashQuizId);
                Logs.printLog(str, stringBuilder.toString());
                zArr[2596] = true;
                ContentValues values = new ContentValues();
                zArr[2597] = true;
                values.put("ID", Integer.valueOf(flashQuizKqsDataModel.getId()));
                zArr[2598] = true;
                values.put("FLASH_QUIZ_ID", Integer.valueOf(flashQuizId));
                zArr[2599] = true;
                values.put("STATE", Integer.valueOf(flashQuizKqsDataModel.getState()));
                zArr[2600] = true;
                this.database.insert("FLASH_QUIZ_KQS", null, values);
                zArr[2601] = true;
                if (flashQuizKqsDataModel.getFlashQuizQuestionDataModelList() == null) {
                    zArr[2602] = true;
                } else if (flashQuizKqsDataModel.getFlashQuizQuestionDataModelList().size() > 0) {
                    zArr[2604] = true;
                    // Questions are keyed by the KQS model's own id, not by flashQuizId.
                    insertFlashQuizKqsQuestionList(flashQuizKqsDataModel.getFlashQuizQuestionDataModelList(), flashQuizKqsDataModel.getId());
                    zArr[2605] = true;
                } else {
                    zArr[2603] = true;
                }
            } else {
                zArr[2594] = true;
                Logs.printLog(TAG, "insertFlashQuizKqs database is null");
                zArr[2595] = true;
                return;
            }
        } catch (Exception e) {
            try {
                zArr[2607] = true;
                ErrorException ex = new ErrorException(this.context);
                zArr[2608] = true;
                throw ex;
            } catch (ErrorException errorException) {
                zArr[2609] = true;
                errorException.printStackTrace();
                zArr[2610] = true;
                Logs.printLog(TAG, "insertChallengeKqs finished");
                zArr[2611] = true;
                return;
            }
        }
        zArr[2606] = true;
        Logs.printLog(TAG, "insertChallengeKqs finished");
        zArr[2611] = true;
    }

    /**
     * Inserts one row per question, then that question's options. An exception partway stops the
     * remaining questions, and the rows already written stay. A null list throws inside the try
     * and is only logged.
     */
    private void insertFlashQuizKqsQuestionList(List<FlashQuizQuestionDataModel> list, int flashQuizKqsId) {
        boolean[] zArr = $jacocoInit();
        try {
            if (this.database != null) {
                zArr[2612] = true;
                Logs.printLog(TAG, "insertFlashQuizKqsQuestionList started");
                zArr[2615] = true;
                Iterator<FlashQuizQuestionDataModel> iterator = list.iterator();
                zArr[2616] = true;
                while (iterator.hasNext()) {
                    FlashQuizQuestionDataModel model = iterator.next();
                    zArr[2617] = true;
                    ContentValues values = new ContentValues();
                    zArr[2618] = true;
                    values.put("ID", Integer.valueOf(model.getId()));
                    zArr[2619] = true;
                    values.put("KQS_ID", Integer.valueOf(flashQuizKqsId));
                    zArr[2620] = true;
                    values.put("TEXT", model.getText());
                    zArr[2621] = true;
                    values.put("ANSWER_STATE", Integer.valueOf(model.getAnswerState()));
                    zArr[2622] = true;
                    values.put("STATE", Integer.valueOf(model.getState()));
                    zArr[2623] = true;
                    this.database.insert("FLASH_QUIZ_KQS_QUESTION", null, values);
                    zArr[2624] = true;
                    if (model.getOptionsDataModelList() == null) {
                        zArr[2625] = true;
                    } else if (model.getOptionsDataModelList().size() <= 0) {
                        zArr[2626] = true;
                    } else {
                        zArr[2627] = true;
                        // Options are keyed by each question's getId(), so duplicate question ids
                        // would share one set of options.
                        insertFlashQuizKqsQuestionOptionList(model.getOptionsDataModelList(), model.getId());
                        zArr[2628] = true;
                    }
                    zArr[2629] = true;
                }
            } else {
                zArr[2613] = true;
                Logs.printLog(TAG, "insertFlashQuizKqsQuestionList database is null");
                zArr[2614] = true;
                return;
            }
        } catch (Exception e) {
            try {
                zArr[2631] = true;
                ErrorException ex = new ErrorException(this.context);
                zArr[2632] = true;
                throw ex;
            } catch (ErrorException errorException) {
                zArr[2633] = true;
                errorException.printStackTrace();
                zArr[2634] = true;
                Logs.printLog(TAG, "insertFlashQuizKqsQuestionList finished");
                zArr[2635] = true;
                return;
            }
        }
        zArr[2630] = true;
        Logs.printLog(TAG, "insertFlashQuizKqsQuestionList finished");
        zArr[2635] = true;
    }

    /**
     * Inserts one option row per list entry under the given question id.
     */
    private void insertFlashQuizKqsQuestionOptionList(List<FlashQuizQuestionOptionDataModel> list, int flashQuizKqsQuestionId) {
        boolean[] zArr = $jacocoInit();
        try {
            if (this.database != null) {
                zArr[2636] = true;
                Logs.printLog(TAG, "insertFlashQuizKqsQuestionOptionList started");
                zArr[2639] = true;
                Iterator<FlashQuizQuestionOptionDataModel> iterator = list.iterator();
                zArr[2640] = true;
                while (iterator.hasNext()) {
                    FlashQuizQuestionOptionDataModel model = iterator.next();
                    zArr[2641] = true;
                    ContentValues values = new ContentValues();
                    zArr[2642] = true;
                    values.put("ID", Integer.valueOf(model.getId()));
                    zArr[2643] = true;
                    values.put("QUESTION_ID", Integer.valueOf(flashQuizKqsQuestionId));
                    zArr[2644] = true;
                    values.put("TEXT", model.getText());
                    zArr[2645] = true;
                    // Q_POINTS holds the int form of isCorrect(), not a point count taken from the
                    // model.
                    values.put("Q_POINTS", Integer.valueOf(Util.convertBoolToInt(model.isCorrect())));
                    zArr[2646] = true;
                    this.database.insert("FLASH_QUIZ_KQS_QUESTION_OPTION", null, values);
                    zArr[2647] = true;
                }
            } else {
                zArr[2637] = true;
                Logs.printLog(TAG, "insertFlashQuizKqsQuestionOptionList database is null");
                zArr[2638] = true;
                return;
            }
        } catch (Exception e) {
            try {
                zArr[2649] = true;
                ErrorException ex = new ErrorException(this.context);
                zArr[2650] = true;
                throw ex;
            } catch (ErrorException errorException) {
                zArr[2651] = true;
                errorException.printStackTrace();
                zArr[2652] = true;
                Logs.printLog(TAG, "insertFlashQuizKqsQuestionOptionList finished");
                zArr[2653] = true;
                return;
            }
        }
        zArr[2648] = true;
        Logs.printLog(TAG, "insertFlashQuizKqsQuestionOptionList finished");
        zArr[2653] = true;
    }

    /**
     * Builds a quiz per row and closes cur. Only ID, POINTS and MAX_POINTS are read, so
     * FLASH_QUIZ_ID is left unset on the models. The return rules are the same as
     * getAchievementListFromCursor: empty list for no rows, partial list if a read fails.
     */
    private List<FlashQuizDataModel> getFlashQuizListFromCursor(Cursor cur) {
        boolean[] zArr = $jacocoInit();
        Logs.printLog(TAG, "getFlashQuizListFromCursor ");
        zArr[2654] = true;
        List<FlashQuizDataModel> flashQuizDataModelList = new ArrayList();
        readFailed:
        {
            try {
                try {
                    zArr[2655] = true;
                    if (cur.moveToFirst()) {
                        zArr[2657] = true;
                        while (true) {
                            FlashQuizDataModel flashQuizDataModel = new FlashQuizDataModel();
                            zArr[2658] = true;
                            int id = cur.getInt(cur.getColumnIndex("ID"));
                            zArr[2659] = true;
                            flashQuizDataModel.setId(id);
                            zArr[2660] = true;
                            flashQuizDataModel.setPoints(cur.getInt(cur.getColumnIndex("POINTS")));
                            zArr[2661] = true;
                            flashQuizDataModel.setMaxPoints(cur.getInt(cur.getColumnIndex("MAX_POINTS")));
                            zArr[2662] = true;
                            // This runs one more query per row while cur is still open, so N
                            // quizzes cost N+1 queries.
                            flashQuizDataModel.setFlashQuizKQSDataModel(getFlashQuizKqsByFlashQuizId(id));
                            zArr[2663] = true;
                            flashQuizDataModelList.add(flashQuizDataModel);
                            zArr[2664] = true;
                            if (!cur.moveToNext()) {
                                zArr[2666] = true;
                                break;
                            }
                            zArr[2665] = true;
                        }
                    } else {
                        zArr[2656] = true;
                    }
                } catch (Exception e) {
                    try {
                        zArr[2670] = true;
                        ErrorException ex = new ErrorException(this.context);
                        zArr[2671] = true;
                        throw ex;
                    } catch (ErrorException errorException) {
                        zArr[2672] = true;
                        errorException.printStackTrace();
                        break readFailed;
                    }
                }
            } catch (Throwable th) {
                if (cur == null) {
                    zArr[2676] = true;
                } else {
                    zArr[2677] = true;
                    cur.close();
                    zArr[2678] = true;
                }
                zArr[2679] = true;
                throw th;
            }
            if (cur == null) {
                zArr[2667] = true;
            } else {
                zArr[2668] = true;
                cur.close();
                zArr[2669] = true;
            }
            zArr[2680] = true;
            return flashQuizDataModelList;
        }
        if (cur == null) {
            zArr[2673] = true;
        } else {
            zArr[2674] = true;
            cur.close();
            zArr[2675] = true;
        }
        zArr[2680] = true;
        return flashQuizDataModelList;
    }

    /**
     * Despite the name, this filters on the ID column, which insertFlashQuiz fills from getId().
     * It returns null when the query fails.
     */
    public FlashQuizDataModel getFlashQuizByFlashQuizId(int id) {
        boolean[] zArr = $jacocoInit();
        Logs.printLog(TAG, "getFlashQuizByFlashQuizId    " + id);
        FlashQuizDataModel flashQuizDataModel = null;
        Cursor cur = null;
        queryFailed:
        {
            try {
                try {
                    zArr[2681] = true;
                    // This check only logs. Execution goes on to openWritableDB either way. If
                    // database is still null afterwards, the query throws and null is returned.
                    if (this.database == null) {
                        zArr[2683] = true;
                        Logs.printLog(TAG, "getFlashQuizByFlashQuizId database is null");
                        zArr[2684] = true;
                    } else {
                        zArr[2682] = true;
                    }
                    openWritableDB();
                    zArr[2685] = true;
                    String customWhereClause = "ID=" + id;
                    zArr[2686] = true;
                    cur = this.database.query(true, "FLASH_QUIZ", DatabaseMetaData.FlashQuiz.COLUMNS, customWhereClause, null, null, null, null, null);
                    zArr[2687] = true;
                    flashQuizDataModel = getFlashQuizByFlashQuizIdFromCursor(cur);
                } catch (Exception e) {
                    try {
                        zArr[2691] = true;
                        ErrorException ex = new ErrorException(this.context);
                        zArr[2692] = true;
                        throw ex;
                    } catch (ErrorException errorException) {
                        zArr[2693] = true;
                        errorException.printStackTrace();
                        break queryFailed;
                    }
                }
            } catch (Throwable th) {
                if (cur == null) {
                    zArr[2697] = true;
                } else {
                    zArr[2698] = true;
                    cur.close();
                    zArr[2699] = true;
                }
                zArr[2700] = true;
                throw th;
            }
            if (cur == null) {
                zArr[2688] = true;
            } else {
                zArr[2689] = true;
                cur.close();
                zArr[2690] = true;
            }
            zArr[2701] = true;
            return flashQuizDataModel;
        }
        if (cur == null) {
            zArr[2694] = true;
        } else {
            zArr[2695] = true;
            cur.close();
            zArr[2696] = true;
        }
        zArr[2701] = true;
        return flashQuizDataModel;
    }

    /**
     * Closes the cursor it is given, so the caller must not read from it after this returns.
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
                    // An option's correctness comes from its Q_POINTS column.
                    flashQuizKqsQuestionOptionDataModel.setCorrect(Util.convertIntToBool(cursor.getInt(cursor.getColumnIndex("Q_POINTS"))));
                    flashQuizKqsQuestionOptionDataModelList.add(flashQuizKqsQuestionOptionDataModel);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // The ErrorException is caught right away, so only its stack trace is printed.
            // Whatever rows were read before the failure are still returned.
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
     * Returns an empty list when the question has no options. Returns null only if opening the
     * database or running the query fails.
     */
    public List<FlashQuizQuestionOptionDataModel> getFlashQuizKqsQuestionOptionListByQuestionId(int questionId) {
        Logs.printLog(TAG, "getFlashQuizKqsQuestionOptionListByQuestionId    ");
        Cursor cursor = null;
        List<FlashQuizQuestionOptionDataModel> flashQuizKqsQuestionOptionDataModelList = null;
        try {

            {
                // This check only logs. The query still runs after openReadableDB.
                if (database == null) {
                    Logs.printLog(TAG, "getFlashQuizKqsQuestionListByKqsId database is null");
                }
                openReadableDB();
                String whereClause = "QUESTION_ID=" + questionId;
                // Distinct query: identical option rows collapse into one.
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

                    // This runs one extra query per question row. For example, a KQS with 10
                    // questions costs 1 question query plus 10 option queries.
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
     * Returns an empty list when the KQS has no questions, and null if the query itself fails.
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

    private FlashQuizKqsDataModel getFlashQuizKqsByFlashQuizIdFromCursor(Cursor cursor) {
        Logs.printLog(TAG, "Cursor cvount getFlashQuizKqsByFlashQuizIdFromCursor :" + cursor.getCount());
        FlashQuizKqsDataModel flashQuizKqsDataModel = null;
        try {
            if (cursor.moveToFirst()) {
                do {
                    // A new model is built for every row, so when several rows match, only the
                    // last one is returned. When no row matches, the result stays null.
                    flashQuizKqsDataModel = new FlashQuizKqsDataModel();
                    int flashQuzKqsId = cursor.getInt(cursor.getColumnIndex("ID"));
                    flashQuizKqsDataModel.setId(flashQuzKqsId);
                    flashQuizKqsDataModel.setFlashQuizId(cursor.getInt(cursor.getColumnIndex("FLASH_QUIZ_ID")));
                    flashQuizKqsDataModel.setState(cursor.getInt(cursor.getColumnIndex("STATE")));
                    // Loading a KQS also loads all of its questions, and through them all of their
                    // options. The whole tree is read here.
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
     * Returns the KQS of the given quiz with its questions and options filled in. Returns null
     * when no KQS row matches or when the query fails.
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
                // Opens the database writable, while the list readers open it readable.
                openWritableDB();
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

    private FlashQuizDataModel getFlashQuizByFlashQuizIdFromCursor(Cursor cursor) {
        Logs.printLog(TAG, "Cursor count:" + cursor.getCount());
        FlashQuizDataModel flashQuizDataModel = null;
        try {
            if (cursor.moveToFirst()) {
                do {
                    // As with the KQS reader, only the last matching row survives, and an empty
                    // cursor gives null.
                    flashQuizDataModel = new FlashQuizDataModel();
                    int flashQuizId = cursor.getInt(cursor.getColumnIndex("ID"));
                    flashQuizDataModel.setId(flashQuizId);
                    flashQuizDataModel.setPoints(cursor.getInt(cursor.getColumnIndex("POINTS")));
                    flashQuizDataModel.setMaxPoints(cursor.getInt(cursor.getColumnIndex("MAX_POINTS")));
                    flashQuizDataModel.setFlashQuizId(cursor.getInt(cursor.getColumnIndex("FLASH_QUIZ_ID")));
                    // The KQS is looked up by this row's ID, not by its FLASH_QUIZ_ID column. That
                    // ID is matched against FLASH_QUIZ_KQS.FLASH_QUIZ_ID.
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
     * Does not open the database itself, so it returns false and changes nothing until another
     * call has set database. One call sets STATE on every KQS row of the given quiz.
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
                // The row count is only logged. An id that matches no rows still returns true.
                int noOfRowrsAffectedOnUpdate = database.update("FLASH_QUIZ_KQS", cv, whereClause, null);
                Logs.printLog(TAG, "updateFlashQuizKqsState update state : no of rows effected:" + noOfRowrsAffectedOnUpdate + " ---Flash Quiz Id Passed--- " + flashQuizId);
                // Any successful update clears the flash quiz sync flag, so the change is treated
                // as not yet synced.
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
     * Updates only the STATE of one question, matched by its ID. It returns false without writing
     * while database is null, and true even when no row matches.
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
     * Same as the state update, but it writes ANSWER_STATE. The two columns are kept separate, so
     * a question's state and its answer state can change independently.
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

    private static /* synthetic */ boolean[] $jacocoInit() {
        boolean[] existing = $jacocoData;
        if (existing != null) {
            return existing;
        }
        boolean[] probes = Offline.getProbes(-3174125068239921538L, "com/beltevex/database/SalesDbManager", 2702);
        $jacocoData = probes;
        return probes;
    }
}
