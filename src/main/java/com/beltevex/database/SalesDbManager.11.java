package com.beltevex.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.beltevex.application.errorhandling.ErrorException;
import com.beltevex.application.util.Logs;
import com.beltevex.application.util.SharedPrefsUtils;
import com.beltevex.application.util.Util;
import com.beltevex.badgesachievements.model.AchievementsModel;
import com.beltevex.badgesachievements.model.BadgesModel;
import com.beltevex.game.service.ImageDownloadService;
import java.util.List;

/**
 * Manager class which handles all the database transactions and connections.
 */
public class SalesDbManager {
    private static final String TAG;
    /**
     * database is the instance of sales database with which the application interacts.
     */
    private SQLiteDatabase database;
    private Context context;

    /**
     * Returns the badge row stored for this avatar, or null when database is null, no row matches,
     * or the query or read fails. It never opens the database itself. The userId argument is
     * matched against AVATAR_ID.
     */
    public BadgesModel getBadgeByAvatarId(int userId){
        BadgesModel badgesModel = null;
        boolean[] $jacocoData = $jacocoInit();
        if(database == null){
            $jacocoData[2275] = true;
            Logs.printLog(TAG,"getBadgeByAvatarId database is null");
            $jacocoData[2276] = true;
        }else{
            Cursor cursor = null;
            try {
                $jacocoData[2277] = true;
                // Only an int is ever concatenated here, so the clause is always a plain numeric
                // comparison such as AVATAR_ID=42.
                String whereClause = "AVATAR_ID=" + userId;
                $jacocoData[2278] = true;
                // distinct=true collapses identical rows before they reach the cursor reader.
                cursor = database.query(true,"BADGES",DatabaseMetaData.Badges.COLUMNS,whereClause, null,
                        null,null,null,null);
                $jacocoData[2279] = true;
                badgesModel = getBadgesByAvatarIdFromCursor(cursor);

            } catch(Exception e){
                $jacocoData[2283] = true;
                Logs.printLog(TAG,"Exception == message       " + e.getMessage() + "      cause   ==    " + e.getCause());
                // The ErrorException is thrown and caught on the spot, so no exception reaches the
                // caller. Only its construction with context and the printed stack trace take
                // effect, and the method goes on to return its default value.
                try {
                    $jacocoData[2284] = true;
                    throw new ErrorException(context);
                } catch (ErrorException e1) {
                    $jacocoData[2286] = true;
                    e1.printStackTrace();
                }
            } finally {
                // The cursor stays null when query itself threw, so close is only called on a
                // cursor that was actually created.
                if(cursor==null) {
                    $jacocoData[2280] = true;
                } else {
                    $jacocoData[2281] = true;
                    cursor.close();
                    $jacocoData[2282] = true;
                }
            }
            Logs.printLog(TAG,"getBadgeByAvatarId database for avatar == " + userId + "    == badge is loaded " );
            $jacocoData[2294] = true;
        }
        return badgesModel;
    }

    /**
     * Reads every row but builds a new model each time, so only the last matching row is returned.
     * Returns null on an empty cursor. Closes the cursor in its finally block, so callers must not
     * read from it afterwards.
     */
    private BadgesModel getBadgesByAvatarIdFromCursor(Cursor cursor){
        boolean[] $jacocoData = $jacocoInit();
        BadgesModel badgesModel = null;
        try {
            $jacocoData[2295] = true;
            // moveToFirst is false for an empty result, which leaves badgesModel null.
            if(cursor.moveToFirst()){
                $jacocoData[2297] = true;
                do{
                    badgesModel = new BadgesModel();
                    $jacocoData[2298] = true;
                    badgesModel.setScored(cursor.getInt(cursor.getColumnIndex("SCORED")));
                    $jacocoData[2299] = true;
                    int maxPossScore = cursor.getInt(cursor.getColumnIndex("MAX_POSSIBLE_SCORE"));
                    $jacocoData[2300] = true;
                    Logs.printLog(TAG,"getBadgesByAvatarIdFromCursor set maxPossibleScore ==  " + maxPossScore );
                    $jacocoData[2301] = true;
                    badgesModel.setMaxPossibleScore(maxPossScore);
                    $jacocoData[2302] = true;
                    badgesModel.setLastUpdatedTime(cursor.getString(cursor.getColumnIndex("LAST_UPDATED_TIME_STAMP")));
                    $jacocoData[2303] = true;
                    badgesModel.setBadge(cursor.getString(cursor.getColumnIndex("BADGE")));
                    $jacocoData[2304] = true;
                    badgesModel.setAvatarId(cursor.getInt(cursor.getColumnIndex("AVATAR_ID")));
                    $jacocoData[2305] = true;
                    badgesModel.setCode(cursor.getInt(cursor.getColumnIndex("CODE")));
                    $jacocoData[2306] = true;
                } while(cursor.moveToNext());
            }else{
                $jacocoData[2296] = true;
            }
        } catch (Exception e) {
            try {
                $jacocoData[2312] = true;
                throw new ErrorException(context);
            } catch (ErrorException e1) {
                $jacocoData[2314] = true;
                e1.printStackTrace();
            }
        } finally {
            if(cursor==null) {
                $jacocoData[2309] = true;
            } else {
                $jacocoData[2310] = true;
                cursor.close();
                $jacocoData[2311] = true;
            }
        }
        $jacocoData[2322] = true;
        return badgesModel;
    }

    /**
     * Starts ImageDownloadService for one question image. A null or empty URL starts nothing. The
     * question id travels with the URL so the service can tie the download to its question.
     */
    private void downloadImagesForQuiz(String imageUrl, int questionId){
        boolean[] $jacocoData = $jacocoInit();
        if(imageUrl == null){
            $jacocoData[2323] = true;
        }else if(imageUrl.isEmpty()){
            $jacocoData[2324] = true;
        }else{
            $jacocoData[2325] = true;
            Intent imageDownloadIntent = new Intent(context, ImageDownloadService.class);
            $jacocoData[2326] = true;
            imageDownloadIntent.putExtra("IMAGE_URL",imageUrl);
            $jacocoData[2327] = true;
            imageDownloadIntent.putExtra("QUESTION_ID",questionId);
            $jacocoData[2328] = true;
            context.startService(imageDownloadIntent);
            $jacocoData[2329] = true;
        }
        $jacocoData[2330] = true;
    }


    /**
     * Builds the local file name from the question id, for example 7 gives "KQS_QUESTION_7.png"
     * and -3 gives "KQS_QUESTION_-3.png".
     */
    private String getImageLocalName(int questionId){
        boolean[] $jacocoData = $jacocoInit();
        String localName = "KQS_QUESTION_" + questionId + ".png";
        $jacocoData[2331] = true;
        return localName;
    }

    /**
     * Returns the GAME_ID stored for this avatar, or -1 when database is null, no row matches, or
     * the query fails.
     */
    public int getGameIdByAvatarId(int userId){
        int gameId = -1;
        boolean[] $jacocoData = $jacocoInit();
        if(database == null){
            $jacocoData[2332] = true;
            Logs.printLog(TAG,"getGameIdByAvatarId database is null");
            $jacocoData[2333] = true;
        }else{
            Cursor cursor = null;
            try {
                $jacocoData[2334] = true;
                String whereClause = "AVATAR_ID=" + userId;
                $jacocoData[2335] = true;
                cursor = database.query(true,"GAME", new String[]{"AVATAR_ID",
                                "GAME_ID"},
                        whereClause, null, null,null,null,null);
                $jacocoData[2336] = true;
                gameId = getGameIdFromCursor(cursor);

            } catch(Exception e){
                try {
                    $jacocoData[2340] = true;
                    throw new ErrorException(context);
                } catch (ErrorException e1) {
                    $jacocoData[2342] = true;
                    e1.printStackTrace();
                }
            } finally {
                if(cursor==null) {
                    $jacocoData[2337] = true;
                } else {
                    $jacocoData[2338] = true;
                    cursor.close();
                    $jacocoData[2339] = true;
                }
            }
            Logs.printLog(TAG,"getGameIdByAvatarId database for avatar == " + userId + "    == ");
            $jacocoData[2350] = true;
        }
        return gameId;
    }

    /**
     * -1 is the result for an empty cursor or a read error. With several rows, the last row's
     * GAME_ID wins. The cursor is closed here whatever happens.
     */
    public int getGameIdFromCursor(Cursor cursor){
        boolean[] $jacocoData = $jacocoInit();
        int gameId = -1;
        try {
            $jacocoData[2351] = true;
            if(cursor.moveToFirst()){
                $jacocoData[2353] = true;
                do{
                    gameId = cursor.getInt(cursor.getColumnIndex("GAME_ID"));
                    $jacocoData[2354] = true;
                } while(cursor.moveToNext());
            }else{
                $jacocoData[2352] = true;
            }
        } catch (Exception e) {
            try {
                $jacocoData[2360] = true;
                throw new ErrorException(context);
            } catch (ErrorException e1) {
                $jacocoData[2362] = true;
                e1.printStackTrace();
            }
        } finally {
            if(cursor==null) {
                $jacocoData[2357] = true;
            } else {
                $jacocoData[2358] = true;
                cursor.close();
                $jacocoData[2359] = true;
            }
        }
        $jacocoData[2370] = true;
        return gameId;
    }

    /**
     * Unlike the single-badge lookup, this one calls openWritableDB when database is null before
     * querying. If database is still null afterwards, the query throws, the error is swallowed
     * below, and null is returned. Callers must handle a null list as well as an empty one.
     */
    public List<BadgesModel> getBadgesListByAvatarId(int avatarId){
        List<BadgesModel> badgesList = null;
        boolean[] $jacocoData = $jacocoInit();
        Logs.printLog(TAG,"getBadgesListByAvatarId  for avatarId ==  " + avatarId );
        Cursor cursor = null;
        try {
            $jacocoData[2371] = true;
            if(database != null){
                $jacocoData[2372] = true;
            }else{
                $jacocoData[2373] = true;
                Logs.printLog(TAG,"getBadgesListByAvatarId database is null");
                $jacocoData[2374] = true;
                openWritableDB();
                $jacocoData[2375] = true;
            }
            String whereClause = "AVATAR_ID=" + avatarId;
            $jacocoData[2376] = true;
            cursor = database.query(true,"BADGES",DatabaseMetaData.Badges.COLUMNS,whereClause, null,
                    null,null,null,null);
            $jacocoData[2377] = true;
            badgesList = getBadgesFromCursor(cursor);

        } catch (Exception e1) {
            try {
                $jacocoData[2381] = true;
                throw new ErrorException(context);
            } catch (ErrorException e) {
                $jacocoData[2383] = true;
                e.printStackTrace();
            }
        } finally {
            if(cursor==null) {
                $jacocoData[2378] = true;
            } else {
                $jacocoData[2379] = true;
                cursor.close();
                $jacocoData[2380] = true;
            }
        }
        $jacocoData[2391] = true;
        return badgesList;
    }

    /**
     * openWritableDB runs first so the update can use a fresh handle. Every BADGES row with the
     * model's AVATAR_ID is overwritten. AVATAR_ID itself is not in the values, so rows keep their
     * avatar.
     */
    public void updateBadgeInfoForAvatar(BadgesModel badgesModel){
        boolean[] $jacocoData = $jacocoInit();
        openWritableDB();
        try {
            $jacocoData[2392] = true;
            // A null database is only logged. The update below then throws, the error is caught,
            // and the success message is still logged.
            if(database == null){
                $jacocoData[2394] = true;
                Logs.printLog(TAG,"updateBadgeInfoForAvatar database is null");
                $jacocoData[2395] = true;
            }else{
                $jacocoData[2393] = true;
            }
            String whereClause = "AVATAR_ID=" + badgesModel.getAvatarId();
            $jacocoData[2396] = true;
            ContentValues insertValues = new ContentValues();
            $jacocoData[2397] = true;
            insertValues.put("LAST_UPDATED_TIME_STAMP", badgesModel.getLastUpdatedTime());
            $jacocoData[2398] = true;
            insertValues.put("MAX_POSSIBLE_SCORE", badgesModel.getMaxPossibleScore());
            $jacocoData[2399] = true;
            insertValues.put("SCORED", badgesModel.getScored());
            $jacocoData[2400] = true;
            insertValues.put("CODE", badgesModel.getCode());
            $jacocoData[2401] = true;
            insertValues.put("BADGE", badgesModel.getBadge());
            $jacocoData[2402] = true;
            database.update("BADGES",insertValues,whereClause,null);
            $jacocoData[2403] = true;
            // The badge sync flag is cleared only after update returned without throwing, so a
            // failed write never changes the flag.
            SharedPrefsUtils.setBadgeSyncStatus(context, false);
            $jacocoData[2404] = true;
        } catch (Exception e) {
            try {
                $jacocoData[2405] = true;
                throw new ErrorException(context);
            } catch (ErrorException e1) {
                $jacocoData[2407] = true;
                e1.printStackTrace();
            }
            $jacocoData[2408] = true;
        }
        Logs.printLog(TAG, "updateBadgeInfoForAvatar in database for avatar id  == " + badgesModel.getAvatarId() + "  == is success" );
        $jacocoData[2409] = true;
    }

    /**
     * Inserts one BADGES row with all model fields, including AVATAR_ID. The database is not
     * opened here, so a null database ends in the swallowed error path.
     */
    public void insertBadgeInfoForAvatar(BadgesModel badgesModel){
        boolean[] $jacocoData = $jacocoInit();
        try {
            if(database == null) {
                $jacocoData[2411] = true;
                Logs.printLog(TAG, "insertBadgeInfoForAvatar database is null");
                $jacocoData[2412] = true;
            }
            else $jacocoData[2410] = true;
            ContentValues insertValues = new ContentValues();
            $jacocoData[2413] = true;
            insertValues.put("MAX_POSSIBLE_SCORE", badgesModel.getMaxPossibleScore());
            $jacocoData[2414] = true;
            insertValues.put("LAST_UPDATED_TIME_STAMP", badgesModel.getLastUpdatedTime());
            $jacocoData[2415] = true;
            insertValues.put("SCORED", badgesModel.getScored());
            $jacocoData[2416] = true;
            insertValues.put("CODE", badgesModel.getCode());
            $jacocoData[2417] = true;
            insertValues.put("BADGE", badgesModel.getBadge());
            $jacocoData[2418] = true;
            insertValues.put("AVATAR_ID", badgesModel.getAvatarId());
            $jacocoData[2419] = true;
            database.insert("BADGES",null,insertValues);
            $jacocoData[2420] = true;
            // Reached only when insert did not throw. The sync flag is cleared after every
            // attempted insert, even one that added no row.
            SharedPrefsUtils.setBadgeSyncStatus(context, false);
            $jacocoData[2421] = true;
        } catch (Exception e) {
            try {
                $jacocoData[2422] = true;
                throw new ErrorException(context);
            } catch (ErrorException e1) {
                $jacocoData[2424] = true;
                e1.printStackTrace();
            }
            $jacocoData[2425] = true;
        }
        // Logged on every path, including after a swallowed failure.
        Logs.printLog(TAG, "insertBadgeInfoForAvatar in database for avatar id  == " + badgesModel.getAvatarId() + "  == is success" );
        $jacocoData[2426] = true;

    }

    /**
     * Replaces the stored achievements with the given list. Existing rows are deleted first, then
     * each list entry is inserted unless its ID is already present. If the list holds two entries
     * with the same ID, only the first one is stored. A null list throws inside the try and is
     * swallowed.
     */
    public void insertAchievementsList(List<AchievementsModel> achievementsList){
        boolean[] $jacocoData = $jacocoInit();
        openWritableDB();
        try {
            $jacocoData[2427] = true;
            if (database != null) {
                $jacocoData[2428] = true;
                // The deletion must come before the loop. Otherwise the existence check below
                // would skip every achievement already stored and keep its old values.
                deleteUserAchievements();
                $jacocoData[2431] = true;
                Logs.printLog(TAG, "insertAchievements started");
                $jacocoData[2432] = true;
                for(AchievementsModel achievement: achievementsList){
                    $jacocoData[2434] = true;
                    Logs.printLog(TAG, "insertAchievements started " + achievement.getId() +" "+
                            achievement.getTitle() + " "+
                            achievement.getDescription() + " "+
                            achievement.getActivityCount() + " "+
                            achievement.getRewardXP() + " "+
                            achievement.getLastUpdatedTS());
                    $jacocoData[2435] = true;
                    // The lookup uses the same database handle, so rows inserted earlier in this
                    // loop count as existing.
                    if(getAchievementById(achievement.getId()) != null){
                        $jacocoData[2436] = true;
                        //found this Achievement, already exists in DB
                        continue;
                    }else{
                        $jacocoData[2437] = true;
                    }
                    ContentValues insertValues = new ContentValues();
                    $jacocoData[2438] = true;
                    insertValues.put("ID", achievement.getId());
                    $jacocoData[2439] = true;
                    insertValues.put("TITLE", achievement.getTitle());
                    $jacocoData[2440] = true;
                    insertValues.put("DESCRIPTION", achievement.getDescription());
                    $jacocoData[2441] = true;
                    insertValues.put("ACTIVITY_COUNT", achievement.getActivityCount());
                    $jacocoData[2442] = true;
                    insertValues.put("REQUIRED_ACTIVITY_COUNT", achievement.getRequiredActivityCount());
                    $jacocoData[2443] = true;
                    insertValues.put("REWARD_XP", achievement.getRewardXP());
                    $jacocoData[2444] = true;
                    // STATE is stored as an int, and reads convert it back with
                    // Util.convertIntToBool.
                    insertValues.put("STATE", Util.convertBoolToInt(achievement.isState()));
                    $jacocoData[2445] = true;
                    insertValues.put("LAST_UPDATED_TIME_STAMP", achievement.getLastUpdatedTS());
                    $jacocoData[2446] = true;
                    database.insert("ACHIEVEMENTS", null, insertValues);
                    $jacocoData[2447] = true;
                }
                $jacocoData[2449] = true;
            }else{
                $jacocoData[2429] = true;
                Logs.printLog(TAG, "insertAchievemnetsList database is null");
                $jacocoData[2430] = true;
                // Returning here skips the "finished" log, which marks that nothing was written.
                return;
            }
        } catch (Exception e) {
            try {
                $jacocoData[2450] = true;
                throw new ErrorException(context);
            } catch (ErrorException e1) {
                $jacocoData[2452] = true;
                e1.printStackTrace();
            }
            $jacocoData[2453] = true;
        }
        Logs.printLog(TAG, "insertAchievementsList finished");
        $jacocoData[2454] = true;
    }

    /**
     * Returns the achievement with this ID, or null when database is null, no row matches, or the
     * query fails. A null result is what insertAchievementsList treats as "not stored yet".
     */
    public AchievementsModel getAchievementById(int achivementId){
        AchievementsModel achievementsModel = null;
        boolean[] $jacocoData = $jacocoInit();
        if(database == null){
            $jacocoData[2455] = true;
            Logs.printLog(TAG,"getBadgeByAvatarId database is null");
            $jacocoData[2456] = true;
        }else{
            Cursor cursor = null;
            try {
                $jacocoData[2457] = true;
                String whereClause = "ID=" + achivementId;
                $jacocoData[2458] = true;
                cursor = database.query(true,"ACHIEVEMENTS",
                        DatabaseMetaData.Achievements.COLUMNS,whereClause, null,
                        null,null,null,null);
                $jacocoData[2459] = true;
                achievementsModel = getAchievementByAchievementIdFromCursor(cursor);
            } catch(Exception e){
                try {
                    $jacocoData[2463] = true;
                    throw new ErrorException(context);
                } catch (ErrorException e1) {
                    $jacocoData[2465] = true;
                    e1.printStackTrace();
                }
            } finally {
                if(cursor==null) {
                    $jacocoData[2460] = true;
                } else {
                    $jacocoData[2461] = true;
                    cursor.close();
                    $jacocoData[2462] = true;
                }
            }
            Logs.printLog(TAG,"getAchievementByAchievementId database == achievement Id is ==" + achivementId);
            $jacocoData[2473] = true;
        }
        return achievementsModel;
    }

    /**
     * Last matching row wins, and an empty cursor yields null. The cursor is closed here, even
     * though the caller closes it again in its own finally block.
     */
    public AchievementsModel getAchievementByAchievementIdFromCursor(Cursor cursor){
        boolean[] $jacocoData = $jacocoInit();
        AchievementsModel achievementsModel = null;
        try {
            $jacocoData[2474] = true;
            if(cursor.moveToFirst()){
                $jacocoData[2476] = true;
                do{
                    achievementsModel = new AchievementsModel();
                    $jacocoData[2477] = true;
                    achievementsModel.setId(cursor.getInt(cursor.getColumnIndex("ID")));
                    $jacocoData[2478] = true;
                    achievementsModel.setActivityCount(cursor.getInt(cursor.getColumnIndex("ACTIVITY_COUNT")));
                    $jacocoData[2479] = true;
                    achievementsModel.setRequiredActivityCount(cursor.getInt(cursor.getColumnIndex("REQUIRED_ACTIVITY_COUNT")));
                    $jacocoData[2480] = true;
                    achievementsModel.setState(Util.convertIntToBool(cursor.getInt(cursor.getColumnIndex("STATE"))));
                    $jacocoData[2481] = true;
                    achievementsModel.setRewardXP(cursor.getInt(cursor.getColumnIndex("REWARD_XP")));
                    $jacocoData[2482] = true;
                    achievementsModel.setLastUpdatedTS(cursor.getString(cursor.getColumnIndex("LAST_UPDATED_TIME_STAMP")));
                    $jacocoData[2483] = true;
                    achievementsModel.setTitle(cursor.getString(cursor.getColumnIndex("TITLE")));
                    $jacocoData[2484] = true;
                    achievementsModel.setDescription(cursor.getString(cursor.getColumnIndex("DESCRIPTION")));
                    $jacocoData[2485] = true;
                } while(cursor.moveToNext());
            }else{
                $jacocoData[2475] = true;
            }
        } catch (Exception e) {
            try {
                $jacocoData[2491] = true;
                throw new ErrorException(context);
            } catch (ErrorException e1) {
                $jacocoData[2493] = true;
                e1.printStackTrace();
            }
        } finally {
            if(cursor==null) {
                $jacocoData[2488] = true;
            } else {
                $jacocoData[2489] = true;
                cursor.close();
                $jacocoData[2490] = true;
            }
        }
        $jacocoData[2501] = true;
        return achievementsModel;
    }

}
