package com.beltevex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.beltevex.application.errorhandling.ErrorException;
import com.beltevex.application.util.Logs;
import com.beltevex.application.util.Util;
import com.beltevex.roleplayquiz.controller.PercentileRank;
import com.beltevex.roleplayquiz.model.RolePlayDataModel;
import com.beltevex.roleplayquiz.model.RpOptionDataModel;
import com.beltevex.roleplayquiz.model.RpQuestionDataModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Every public method here catches its own exceptions and only prints a stack trace. Callers
 * cannot tell a failed read from an empty one, except that the list readers return null when no
 * database is set.
 */
public class SalesDbManager {
    private static final String TAG;
    private SQLiteDatabase database;
    private Context context;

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

}
