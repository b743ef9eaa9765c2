package com.beltevex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.beltevex.application.errorhandling.ErrorException;
import com.beltevex.application.util.Logs;
import com.beltevex.application.util.Util;
import com.beltevex.challenegquiz.model.ChallengeDataModel;
import com.beltevex.challenegquiz.model.ChallengeKqsDataModel;
import com.beltevex.challenegquiz.model.ChallengeQuestionDataModel;
import com.beltevex.challenegquiz.model.ChallengeQuestionOptionDataModel;
import com.beltevex.landing.model.AvatarDataModel;
import com.beltevex.level.model.LevelDataModel;
import java.util.List;

/**
 * Reads and writes the app's SQLite tables through one shared database handle. Failures are logged
 * through ErrorException and swallowed, so callers get null, -1 or a silent skip rather than an
 * exception.
 */
public class SalesDbManager  {

    private static final String TAG;
    private Context context;
    private SQLiteDatabase database;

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
}
