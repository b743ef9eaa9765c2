package com.beltevex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.beltevex.application.errorhandling.ErrorException;
import com.beltevex.application.util.Logs;
import com.beltevex.application.util.SharedPrefsUtils;
import com.beltevex.application.util.Util;
import com.beltevex.game.GameDataModel;
import com.beltevex.knowledgequiz.model.KnowledgeQuizDataModel;
import com.beltevex.level.model.LevelDataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes game, level, knowledge quiz and question rows through a single SQLiteDatabase.
 * Every public method checks for a null database and logs instead of throwing. Failures are
 * reported through ErrorException and never reach the caller.
 */
public class SalesDbManager {

    private static final String TAG;
    private Context context;
    private SQLiteDatabase database;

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
                String where = "QUESTION_ID=" + questionId;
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
}
