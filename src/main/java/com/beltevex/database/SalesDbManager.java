package com.beltevex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.beltevex.application.errorhandling.ErrorException;
import com.beltevex.application.util.Logs;
import com.beltevex.game.GameDataModel;
import com.beltevex.knowledgequiz.model.KnowledgeQuizDataModel;
import com.beltevex.landing.model.AvatarDataModel;
import com.beltevex.landing.model.LeaderBoardDataModel;
import com.beltevex.level.model.LevelDataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Classname  : SalesDbManager
 * Description: the class to manage BelteVex database
 */
public class SalesDbManager {
    private Context context;
    private SalesDbHelper salesDbHelper;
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
                    gameDataModel.setAvatarId(cursor.getInt(cursor.getColumnIndex("AVATAR_ID")));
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
            // This log line reads the first knowledge quiz of the first level, so it expects the
            // loaded game to have at least one level that holds at least one quiz. It sits outside
            // the try block, so any exception here reaches the caller.
            Log.d(TAG, "Get Game from avatar kqs max score"
                    + ((KnowledgeQuizDataModel) ((LevelDataModel) gameDataModel.getLevelList().get(0))
                    .getKnowledgeQuizList().get(0)).getMaxScore());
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

}
