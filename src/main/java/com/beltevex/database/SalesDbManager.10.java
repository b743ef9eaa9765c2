package com.beltevex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.beltevex.application.errorhandling.ErrorException;
import com.beltevex.application.util.Logs;
import com.beltevex.badgesachievements.model.BadgesModel;
import com.beltevex.challenegquiz.model.ChallengeDataModel;
import com.beltevex.challenegquiz.model.ChallengeIntermediateDataModel;
import com.beltevex.challenegquiz.model.ChallengeKqsDataModel;
import com.beltevex.challenegquiz.model.ChallengeQuestionDataModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * [SalesDbManager] is a class that handle CRUD operations
 * This will help us to interact with database using java objects
 */

public class SalesDbManager {
    private static final String TAG;

    // SQLITE DATABASE
    private SQLiteDatabase database;

    //  APPLICATION CONTEXT
    private Context context;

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
        boolean[] $jacocoData = $jacocoInit();
        try {
            $jacocoData[2106] = true;
            if (database != null) {
                $jacocoData[2107] = true;
                String whereChallengeClause = "CHALLENGE_ID=" + challengeID;
                $jacocoData[2110] = true;
                Cursor cursor = database.query(true, "CHALLENGE", DatabaseMetaData.Challenge.COLUMNS, whereChallengeClause, null, null, null, null, null);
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
}
