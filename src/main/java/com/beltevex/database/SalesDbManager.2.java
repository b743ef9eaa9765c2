package com.beltevex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.beltevex.application.config.enums.StateEnums;
import com.beltevex.application.errorhandling.ErrorException;
import com.beltevex.application.util.Logs;
import com.beltevex.application.util.Util;
import com.beltevex.landing.model.LeaderBoardDataModel;
import com.beltevex.level.model.LevelDataModel;

import java.util.ArrayList;
import java.util.List;

public class SalesDbManager {

    private static final String TAG;

    private Context context;
    private SQLiteDatabase database;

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
}
