package com.beltevex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.beltevex.application.errorhandling.ErrorException;
import com.beltevex.application.util.Logs;
import com.beltevex.application.util.SharedPrefsUtils;
import com.beltevex.application.util.Util;
import com.beltevex.flashquiz.model.FlashQuizDataModel;
import com.beltevex.flashquiz.model.FlashQuizKqsDataModel;
import com.beltevex.flashquiz.model.FlashQuizQuestionDataModel;
import com.beltevex.flashquiz.model.FlashQuizQuestionOptionDataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and updates the flash quiz tables as one nested tree: a quiz holds a KQS, a KQS holds
 * questions, and a question holds options. Failures are logged, never rethrown, so callers see
 * null, false or a partial list instead of an exception.
 */
public class SalesDbManager {

    private Context context;

    private SQLiteDatabase database;

    private static final String TAG;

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
}
