package com.beltevex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.beltevex.application.errorhandling.ErrorException;
import com.beltevex.application.util.Logs;
import com.beltevex.application.util.SharedPrefsUtils;
import com.beltevex.application.util.Util;
import com.beltevex.knowledgequiz.model.KnowledgeQuizDataModel;
import com.beltevex.level.model.LevelDataModel;
import com.beltevex.roleplayquiz.model.RolePlayDataModel;

/**
 * This is a class that is responsible for saving and loading data to the Database.
 */
public class SalesDbManager {
    private static final String TAG;

    private SQLiteDatabase database;
    private Context context;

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

}
