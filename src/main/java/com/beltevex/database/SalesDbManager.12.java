package com.beltevex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.beltevex.application.errorhandling.ErrorException;
import com.beltevex.application.util.Logs;
import com.beltevex.application.util.Util;
import com.beltevex.badgesachievements.model.AchievementsModel;
import com.beltevex.flashquiz.model.FlashQuizDataModel;
import com.beltevex.flashquiz.model.FlashQuizKqsDataModel;
import com.beltevex.flashquiz.model.FlashQuizQuestionDataModel;
import com.beltevex.flashquiz.model.FlashQuizQuestionOptionDataModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Reads and writes achievements and flash quizzes through the SQLite handle held in database. No
 * method here lets an Exception out; each one is caught, wrapped in ErrorException, has its stack
 * trace printed, and is reported only by the return value (false, null or a partial list) or not
 * at all.
 */
public class SalesDbManager {
    private static final String TAG;
    private Context context;
    private SQLiteDatabase database;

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
}
