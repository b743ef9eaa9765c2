package com.beltevex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.beltevex.application.errorhandling.ErrorException;
import com.beltevex.application.util.Logs;
import com.beltevex.application.util.SharedPrefsUtils;
import com.beltevex.application.util.Util;
import com.beltevex.challenegquiz.model.ChallengeQuestionDataModel;
import com.beltevex.challenegquiz.model.ChallengeQuestionOptionDataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the challenge quiz tables through the held database. Each method checks for a
 * null database and returns null or false instead of throwing. Exceptions end in a printed stack
 * trace and a normal return.
 */
public class SalesDbManager {

    private Context context;
    private SQLiteDatabase database;

    private static final String TAG;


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
}
