/*
 * Reads and writes app state in Android SharedPreferences through static helpers, so callers pass
 * only a Context and a key. Nearly every method works on the file named by FILE_NAME; level-popup
 * flags go to a second file, FILE_NAME_DO_NOT_DELETE_ON_LOGOUT, which removeSharedString does not
 * clear. Challenge and flash-quiz lists are turned into Gson JSON text, stored under a key the
 * caller chooses, and parsed back with a TypeToken. Most setters write with apply(), which updates
 * memory at once and writes to disk later; the list savers and the analytics, challenge-key and
 * clearing setters use commit(), which writes before returning. Each getter has its own default
 * for a missing key (-1, 0, "", false, true, 3 or the current time), so check the getter before
 * you treat an absent value as zero or false.
 */
package com.beltevex.application.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.beltevex.challenegquiz.model.ChallengeIntermediateDataModel;
import com.beltevex.flashquiz.model.FlashQuizDataModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Storing Tokens In Shared Preference
 */
public class SharedPrefsUtils {

    /**
     * Main preferences file. Every method here uses it except the NoDeletionOnLogout pair and the
     * level-popup methods built on them. removeSharedString clears all of it.
     */
    public static final String FILE_NAME = "beltevex";
    /**
     * Second file, which removeSharedString never clears. Flags written through
     * setSharedPrefBooleanNoDeletionOnLogout therefore survive removeAllSharedPrefs.
     */
    public static final String FILE_NAME_DO_NOT_DELETE_ON_LOGOUT = "beltevex_do_not_delete_on_logout";
    private static final String TAG = SharedPrefsUtils.class.getSimpleName();

    public static SharedPreferences tokenPref;

    /**
     * Key under which saveDeviceTokenToSharedPrefrences stores the device token, in the main file,
     * so clearing that file removes it.
     */
    public static final String TOKEN_KEY = "TOKEN";
    public static final String SHOW_INSTRUCTION_FROM_SPLASH = "SHOW_INSTRUCTION_FROM_SPLASH";

    public static final String LOGGED_IN = "LOGGED_IN";
    public static final String LOGIN_TOKEN = "LOGIN_TOKEN";
    public static final String EMP_ID = "EMP_ID";
    public static final String USERNAME = "USERNAME";
    public static final String USER_MAIL = "USER_MAIL";
    public static final String AVATAR_ID = "AVATAR_ID";
    public static final String ASSIGNING_KEYS_FIRST_TIME_DONE = "ASSIGNING_KEYS_FIRST_TIME_DONE";
    public static final String AVATAR_NAME = "AVATAR_NAME";
    public static final String SYNC_STATUS = "SYNC_STATUS";
    public static final String BADGE_SYNC_STATUS = "BADGE_SYNC_STATUS";
    public static final String CHALLENGE_SYNC_STATUS = "CHALLENGE_SYNC_STATUS";
    public static final String FLASH_QUIZ_SYNC_STATUS = "FLASH_QUIZ_SYNC_STATUS";
    public static final String ACHIEVEMENT_SYNC = "ACHIEVEMENT_SYNC";
    public static final String SOUND_STATUS = "SOUND_STATUS";
    public static final String ANIMATION_STATUS = "ANIMATION_STATUS";
    public static final String GAME_JSON = "GAME_JSON";
    /**
     * Prefix only: setBadgeCode appends the numeric id, so id 5 is stored under "BADGE_CODE5", and
     * each id has its own int.
     */
    public static final String BADGE_CODE = "BADGE_CODE";
    public static final String LEVEL_ID = "LEVEL_ID";
    public static final String WELCOME_MESSAGE = "WELCOME_MESSAGE";
    public static final String LEVEL_SELECTED = "LEVEL_SELECTED";
    public static final String LAST_TIME_KEY_ASSIGNMENT = "LAST_TIME_KEY_ASSIGNMENT";
    public static final String LEVEL_CLEARED = "LEVEL_CLEARED";
    /**
     * KQS_ACHIEVED and KQS_FIRST_TIME_ACHIEVED are prefixes. The KQS setters and getters append a
     * caller-supplied postfix, so postfix "_2" gives the key "KQS_ACHIEVED_2", and every distinct
     * postfix gets an independent flag.
     */
    public static final String KQS_ACHIEVED = "KQS_ACHIEVED";
    public static final String KQS_FIRST_TIME_ACHIEVED = "KQS_FIRST_TIME_ACHIEVED";
    public static final String NOTIFICATION_COUNT = "NOTIFICATION_COUNT";
    public static final String PLAY_NOW = "PLAY_NOW";
    public static final String USAGE_ANALYTICS_REQUEST = "USAGE_ANALYTICS_REQUEST";
    /**
     * The stored key text differs from the constant's name. Code that reads the file by raw key
     * must use "USER_ALREADY_BEING_TRACKED", not "USAGE_ANALYTICS_ALREADY_TRACKING".
     */
    public static final String USAGE_ANALYTICS_ALREADY_TRACKING = "USER_ALREADY_BEING_TRACKED";
    public static final String USAGE_ANALYITCS_ELIGIBLE_FOR_SYNC = "USAGE_ANALYITCS_ELIGIBLE_FOR_SYNC";
    public static final String USAGE_ANALYTICS_START_TIME = "USAGE_ANALYTICS_START_TIME";
    public static final String USAGE_ANALYTICS_END_TIME = "USAGE_ANALYTICS_END_TIME";
    /**
     * Stored as "ChallengeKeys". getChallengeKeys returns 3 when it was never set.
     */
    public static final String CHALLENGE_KEYS = "ChallengeKeys";
    public static final String USER_USAGE_SYNC_STATUS = "USER_USAGE_SYNC_STATUS";
    public static final String PROFILE_NAME = "PROFILE_NAME";
    public static final String POINTS = "POINTS";
    public static final String GET_BADGE = "GET_BADGE";
    /**
     * Middle part of a composite key: avatar name + this text + level id. For example, avatar "A"
     * and level 4 give "ALEVEL_POPUP_DISPLAY4", kept in the second file.
     */
    public static final String LEVEL_POPUP_DISPLAY = "LEVEL_POPUP_DISPLAY";
    /**
     * Default for getSharedPrefInt. It lets an unset key be told apart from a stored 0.
     * getSharedPrefIntForLevel uses 0 instead.
     */
    private static final int DEFAULT_INT_VALUE = -1;
    public static final String DEFAULT_STRING_VALUE = "";
    public static final boolean DEFAULT_BOOLEAN_VALUE = false;
    public static final float DEFAULT_FLOAT_VALUE = 0.0f;

    public static final String PREF_FILE = "registeration_token";
    /**
     * Key for the score kept by setPreviousLevelScore. It reads back as -1 when unset.
     */
    public static final String PREV_GAME_SCORE = "PREV_GAME_SCORE";

    /**
     * Writes one string into the main file with apply(), so a read right after sees the new value
     * even before it reaches disk. Per the SharedPreferences contract, a null value removes the
     * key.
     */
    public static void setSharedPrefString(Context context, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Returns "" for a missing key, so an unset key and a stored empty string look the same to
     * callers.
     */
    public static String getSharedPrefString(Context context, String key) {
        SharedPreferences settings = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        String value = settings.getString(key, DEFAULT_STRING_VALUE);
        return value;
    }

    /**
     * Writes an int with apply(). Read it back with getSharedPrefInt (default -1) or
     * getSharedPrefIntForLevel (default 0), depending on how a missing value should read.
     */
    public static void setSharedPrefInt(Context context, String key, int value) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * Converts the whole list to one JSON string and stores it under challengeType. It replaces
     * any earlier list for that key, so each type keeps its own list. commit() blocks until the
     * write finishes.
     */
    public static void saveSharedPreferencesChallengeObjects(Context context, List<ChallengeIntermediateDataModel> incomingChallangeDataModelList, String challengeType) {
        SharedPreferences mSPref = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mSPref.edit();
        Gson mGson = new Gson();

        //convert to String using gson
        String challengeData = mGson.toJson(incomingChallangeDataModelList);

        mEditor.putString(challengeType, challengeData);
        mEditor.commit();
    }

    /**
     * Loads the list saved by saveSharedPreferencesChallengeObjects for the same key. A missing
     * key, or one blanked by clearDataCorrespondingToChallenges, reads as "" and yields a new
     * empty list. Any other text goes to Gson, which throws if it is not valid JSON for this type.
     */
    public static List<ChallengeIntermediateDataModel> getChallengeObjects(Context context, String challengeType) {

        // This initial list is replaced in both branches below; only the branch's list is
        // returned.
        List<ChallengeIntermediateDataModel> challengeIntermediateDataModelsList = new ArrayList<ChallengeIntermediateDataModel>();
        Gson gson = new Gson();
        SharedPreferences shPref = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        String challengedData = shPref.getString(challengeType, DEFAULT_STRING_VALUE);
        if (challengedData.isEmpty()) {
            challengeIntermediateDataModelsList = new ArrayList<>();
        } else {
            // The anonymous TypeToken subclass keeps the generic element type. Without it, Gson
            // would not know to build ChallengeIntermediateDataModel objects for the list items.
            Type type = new TypeToken<List<ChallengeIntermediateDataModel>>() {
            }.getType();
            challengeIntermediateDataModelsList = gson.fromJson(challengedData, type);
        }

        return challengeIntermediateDataModelsList;
    }


    /**
     * Same scheme as the challenge saver. The list becomes JSON under flashquizType, replacing the
     * previous list for that key, and commit() writes synchronously.
     */
    public static void saveSharedPreferencesFlashQuizObjects(Context context, List<FlashQuizDataModel> incomingFlashQuizDataModelsList, String flashquizType) {
        SharedPreferences mSPref = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mSPref.edit();
        Gson mGson = new Gson();

        //convert to String using gson
        String challengeData = mGson.toJson(incomingFlashQuizDataModelsList);

        mEditor.putString(flashquizType, challengeData);
        mEditor.commit();
    }


    /**
     * Counterpart of saveSharedPreferencesFlashQuizObjects. An empty or missing value, for example
     * after clearDataCorrespondingToFlashQuizes, returns a new empty list. Otherwise the JSON is
     * parsed as a list of FlashQuizDataModel.
     */
    public static List<FlashQuizDataModel> getFlashQuizObjects(Context context, String flashquizType) {

        List<FlashQuizDataModel> parentFlashQuizDataModelList = new ArrayList<FlashQuizDataModel>();
        Gson gson = new Gson();
        SharedPreferences shPref = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        String flashQuizData = shPref.getString(flashquizType, DEFAULT_STRING_VALUE);
        if (flashQuizData.isEmpty()) {
            parentFlashQuizDataModelList = new ArrayList<>();
        } else {
            // The TypeToken supplies the full List<FlashQuizDataModel> type, so Gson builds the
            // model objects.
            Type type = new TypeToken<List<FlashQuizDataModel>>() {
            }.getType();
            parentFlashQuizDataModelList = gson.fromJson(flashQuizData, type);
        }

        return parentFlashQuizDataModelList;
    }

    /**
     * Missing keys read as -1. This default flows into getAvatarId, getLevelId, getXpPoints,
     * getPreviousGameScore and getBadgeCode.
     */
    public static int getSharedPrefInt(Context context, String key) {
        SharedPreferences settings = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        int value = settings.getInt(key, DEFAULT_INT_VALUE);
        return value;
    }

    /**
     * Same lookup as getSharedPrefInt, but a missing key reads as 0. getLevelSelected and
     * getUnreadNotificationCount use it, so an unset count reads as zero.
     */
    public static int getSharedPrefIntForLevel(Context context, String key) {
        SharedPreferences settings = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        int value = settings.getInt(key, 0);
        return value;
    }

    public static void setSharedPrefBoolean(Context context, String key, boolean value) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * Stores a long with apply(). getSharedPrefLong below is the matching reader.
     */
    public static void setSharedPrefLong(Context context, String key, long value) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * The default is the clock at the moment of the call. An unset key therefore reads as "now",
     * and two reads of a missing key can return different values.
     */
    public static long getSharedPrefLong(Context context, String key) {
        SharedPreferences settings = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        long value = settings.getLong(key, System.currentTimeMillis());
        return value;
    }

    /**
     * Missing keys read as false. Several dedicated getters below use true instead.
     */
    public static boolean getSharedPrefBoolean(Context context, String key) {
        SharedPreferences settings = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        boolean value = settings.getBoolean(key, DEFAULT_BOOLEAN_VALUE);
        return value;
    }

    /**
     * The caller supplies the whole key, so this is a plain boolean write. It differs from
     * setKQSAchieved, which builds the key from a prefix.
     */
    public static void setFirstKqsStatue(Context context, boolean value, String key) {
        setSharedPrefBoolean(context, key, value);
    }

    public static boolean getFirstKqsStatue(Context context, String key) {
        return getSharedPrefBoolean(context, key);
    }

    /**
     * Logs the value before storing it. getAvatarId returns -1 until this has run once.
     */
    public static void setAvatarId(Context context, int value) {
        Logs.printLog(TAG, "setAvatarId avatarId ==  " + value);
        setSharedPrefInt(context, AVATAR_ID, value);
    }

    /**
     * One-way flag: only true is ever written here, and clearing the main file resets it.
     */
    public static void setAssignedKeyFirstTime(Context context) {
        setSharedPrefBoolean(context, ASSIGNING_KEYS_FIRST_TIME_DONE, true);
    }

    /**
     * Reads the same main file but opens it with MODE_MULTI_PROCESS. This deprecated flag asks the
     * platform to reload the file when another process has changed it. A missing key reads as
     * false.
     */
    public static boolean getAssignedKeyFirstTime(Context context) {
        SharedPreferences pref = context.getSharedPreferences(FILE_NAME, Context.MODE_MULTI_PROCESS);
        return pref.getBoolean(ASSIGNING_KEYS_FIRST_TIME_DONE, false);
    }

    public static int getAvatarId(Context context) {
        return getSharedPrefInt(context, AVATAR_ID);
    }

    public static void setAvatarName(Context context, String name) {
        setSharedPrefString(context, AVATAR_NAME, name);
    }

    public static String getAvatarName(Context context) {
        return getSharedPrefString(context, AVATAR_NAME);
    }

    /**
     * The sync-status setters write with apply() in multi-process mode. Their getters default to
     * true, not false, so an unset flag reads as true.
     */
    public static void setSyncStatus(Context context, boolean status) {
        SharedPreferences pref = context.getSharedPreferences(FILE_NAME, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(SYNC_STATUS, status);
        editor.apply();
    }

    /**
     * Returns true until setSyncStatus(false) has been stored.
     */
    public static boolean getSyncStatus(Context context) {
        SharedPreferences pref = context.getSharedPreferences(FILE_NAME, Context.MODE_MULTI_PROCESS);
        return pref.getBoolean(SYNC_STATUS, true);
    }

    /**
     * Badge sync flag, with the same apply() write and default of true as setSyncStatus.
     */
    public static void setBadgeSyncStatus(Context context, boolean status) {
        SharedPreferences pref = context.getSharedPreferences(FILE_NAME, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(BADGE_SYNC_STATUS, status);
        editor.apply();
    }

    public static boolean getBadgeSyncStatus(Context context) {
        SharedPreferences pref = context.getSharedPreferences(FILE_NAME, Context.MODE_MULTI_PROCESS);
        return pref.getBoolean(BADGE_SYNC_STATUS, true);
    }

    /**
     * Challenge sync flag. getChallengeSyncStatus reads true when unset.
     */
    public static void setChallengeSyncStatus(Context context, boolean status) {
        SharedPreferences pref = context.getSharedPreferences(FILE_NAME, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(CHALLENGE_SYNC_STATUS, status);
        editor.apply();
    }

    public static boolean getChallengeSyncStatus(Context context) {
        SharedPreferences pref = context.getSharedPreferences(FILE_NAME, Context.MODE_MULTI_PROCESS);
        return pref.getBoolean(CHALLENGE_SYNC_STATUS, true);
    }

    /**
     * Flash-quiz sync flag. Its getter also defaults to true.
     */
    public static void setFlashQuizSyncStatus(Context context, boolean status) {
        SharedPreferences pref = context.getSharedPreferences(FILE_NAME, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(FLASH_QUIZ_SYNC_STATUS, status);
        editor.apply();
    }

    public static boolean getFlashQuizSyncStatus(Context context) {
        SharedPreferences pref = context.getSharedPreferences(FILE_NAME, Context.MODE_MULTI_PROCESS);
        return pref.getBoolean(FLASH_QUIZ_SYNC_STATUS, true);
    }

    /**
     * Achievement sync flag, stored under "ACHIEVEMENT_SYNC". It reads true when unset.
     */
    public static void setAchievementSyncStatus(Context context, boolean status) {
        SharedPreferences pref = context.getSharedPreferences(FILE_NAME, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(ACHIEVEMENT_SYNC, status);
        editor.apply();
    }

    public static boolean getAchievementSyncStatus(Context context) {
        SharedPreferences pref = context.getSharedPreferences(FILE_NAME, Context.MODE_MULTI_PROCESS);
        return pref.getBoolean(ACHIEVEMENT_SYNC, true);
    }

    /**
     * Sound and animation flags use private mode and default to true. A fresh install, or one
     * after removeAllSharedPrefs, reads both as on.
     */
    public static void setSoundStatus(Context context, boolean status) {
        SharedPreferences pref = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(SOUND_STATUS, status);
        editor.apply();
    }

    public static boolean getSoundStatus(Context context) {
        SharedPreferences pref = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return pref.getBoolean(SOUND_STATUS, true);
    }

    /**
     * Animation flag. Like sound, it reads true until false is stored.
     */
    public static void setAnimationStatus(Context context, boolean status) {
        SharedPreferences pref = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(ANIMATION_STATUS, status);
        editor.apply();
    }

    public static boolean getAnimationStatus(Context context) {
        SharedPreferences pref = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return pref.getBoolean(ANIMATION_STATUS, true);
    }

    /**
     * Stores caller-supplied JSON text as is, with no parsing or validation. getDefaultGameJson
     * returns "" when unset.
     */
    public static void setDefaultGameJson(Context context, String value) {
        setSharedPrefString(context, GAME_JSON, value);
    }

    public static String getDefaultGameJson(Context context) {
        return getSharedPrefString(context, GAME_JSON);
    }

    public static void setUsername(Context context, String name) {
        setSharedPrefString(context, USERNAME, name);
    }

    public static String getUsername(Context context) {
        return getSharedPrefString(context, USERNAME);
    }

    public static void setUserMail(Context context, String mail) {
        setSharedPrefString(context, USER_MAIL, mail);
    }

    public static String getUserMail(Context context) {
        return getSharedPrefString(context, USER_MAIL);
    }

    /**
     * The login flag, token and employee id all live in the main file, so removeAllSharedPrefs
     * wipes them together.
     */
    public static void setLoggedInStatus(Context context, boolean status) {
        setSharedPrefBoolean(context, LOGGED_IN, status);
    }

    public static boolean getLoggedInStatus(Context context) {
        return getSharedPrefBoolean(context, LOGGED_IN);
    }

    public static void setLoginToken(Context context, String token) {
        setSharedPrefString(context, LOGIN_TOKEN, token);
    }

    public static String getLoginToken(Context context) {
        return getSharedPrefString(context, LOGIN_TOKEN);
    }

    public static void setEmployeeId(Context context, String id) {
        setSharedPrefString(context, EMP_ID, id);
    }

    public static String getEmployeeId(Context context) {
        return getSharedPrefString(context, EMP_ID);
    }

    /**
     * The parameter named version is the boolean flag itself. It reads false when unset.
     */
    public static void setShowInstructionFromSplashState(Context context, boolean version) {
        setSharedPrefBoolean(context, SHOW_INSTRUCTION_FROM_SPLASH, version);
    }

    public static boolean getShowInstructionFromSplashState(Context context) {
        return getSharedPrefBoolean(context, SHOW_INSTRUCTION_FROM_SPLASH);
    }

    /**
     * Delegates to removeSharedString, which empties the entire main file. That includes tokens,
     * sync flags, stored lists and game state. Level-popup flags in the second file remain.
     */
    public static void removeAllSharedPrefs(Context context) {
        removeSharedString(context);
    }

    /**
     * clear() and apply() on one editor remove every key in FILE_NAME in a single edit. Later
     * getters then fall back to their defaults, for example true for the sync flags and -1 for
     * avatar id.
     */
    public static void removeSharedString(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        prefsEditor.clear();
        prefsEditor.apply();
    }

    /**
     * Level id reads -1 when unset, but getLevelSelected below reads 0 because it goes through
     * getSharedPrefIntForLevel.
     */
    public static void setLevelId(Context context, int value) {
        setSharedPrefInt(context, LEVEL_ID, value);
    }

    public static int getLevelId(Context context) {
        return getSharedPrefInt(context, LEVEL_ID);
    }

    public static void setLevelSelected(Context context, int value) {
        setSharedPrefInt(context, LEVEL_SELECTED, value);
    }

    public static int getLevelSelected(Context context) {
        return getSharedPrefIntForLevel(context, LEVEL_SELECTED);
    }

    /**
     * Single flag for all levels, read as false when unset.
     */
    public static void setAllLevelCleared(Context context, boolean value) {
        setSharedPrefBoolean(context, LEVEL_CLEARED, value);
    }

    public static boolean getAllLevelCleared(Context context) {
        return getSharedPrefBoolean(context, LEVEL_CLEARED);
    }

    /**
     * The key is the prefix plus postfix, so a null postfix yields "KQS_ACHIEVEDnull" through
     * string concatenation.
     */
    public static void setKQSAchieved(Context context, boolean value, String postfix) {
        setSharedPrefBoolean(context, KQS_ACHIEVED + postfix, value);
    }

    public static boolean getKQSAchieved(Context context, String postfix) {
        return getSharedPrefBoolean(context, KQS_ACHIEVED + postfix);
    }

    /**
     * Separate flag family from setKQSAchieved. The same postfix addresses a different key here.
     */
    public static void setKQSWhenUnlocked(Context context, boolean value, String postfix) {
        setSharedPrefBoolean(context, KQS_FIRST_TIME_ACHIEVED + postfix, value);
    }

    public static boolean getKQSWhenUnlocked(Context context, String postfix) {
        return getSharedPrefBoolean(context, KQS_FIRST_TIME_ACHIEVED + postfix);
    }

    /**
     * Stored with setSharedPrefInt but read with the 0 default, so an unset count reads as zero.
     */
    public static void setUnreadNotificationCount(Context context, int count) {
        setSharedPrefInt(context, NOTIFICATION_COUNT, count);
    }

    public static int getUnreadNotificationCount(Context context) {
        return getSharedPrefIntForLevel(context, NOTIFICATION_COUNT);
    }

    public static void saveDeviceTokenToSharedPrefrences(Context context, String token) {
        setSharedPrefString(context, TOKEN_KEY, token);
    }

    public static String getDeviceTokenFromSharedPrefrences(Context context) {
        return getSharedPrefString(context, TOKEN_KEY);
    }

    /**
     * The key is the bare decimal level id with no prefix. Level 7 is stored under "7" in the main
     * file and reads false when unset.
     */
    public static boolean isPlayNowActivated(Context context, int levelId) {
        return getSharedPrefBoolean(context, String.valueOf(levelId));
    }

    public static void setPlayNowActivated(Context context, boolean value, int levelId) {
        setSharedPrefBoolean(context, String.valueOf(levelId), value);
    }

    /**
     * The key includes the current avatar name from the main file. Different avatars get separate
     * flags, and an unset name ("") gives "LEVEL_POPUP_DISPLAY4" for level 4. Because the flag is
     * written to the second file, it outlives a clear of the main file. The avatar name does not,
     * so after a clear the lookup key can change.
     */
    public static void setLevelUnlockedPopup(Context context, boolean value, int levelId) {
        setSharedPrefBooleanNoDeletionOnLogout(context, getAvatarName(context) + LEVEL_POPUP_DISPLAY + levelId, value);
    }

    /**
     * Read back with getPreviousGameScore, which returns -1 when no score was stored.
     */
    public static void setPreviousLevelScore(Context context, int value) {
        setSharedPrefInt(context, PREV_GAME_SCORE, value);
    }

    public static int getPreviousGameScore(Context context) {
        return getSharedPrefInt(context, PREV_GAME_SCORE);
    }

    /**
     * Builds the same composite key as setLevelUnlockedPopup. It must run with the same avatar
     * name to find the stored flag; otherwise it returns false.
     */
    public static boolean getLevelUnlockedPopup(Context context, int levelId) {
        return getSharedPrefBooleanNoDeletionOnLogout(context, getAvatarName(context) + LEVEL_POPUP_DISPLAY + levelId);
    }

    /**
     * The usage-analytics setters use commit(), so each value is on disk before the method
     * returns. This getter's pair defaults to true.
     */
    public static void setUserUsageSyncStatus(Context context, boolean status) {
        SharedPreferences settings = context.getSharedPreferences(FILE_NAME, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(USER_USAGE_SYNC_STATUS, status);
        editor.commit();
    }

    public static boolean getUserUsageSyncStatus(Context context) {
        SharedPreferences pref = context.getSharedPreferences(FILE_NAME, Context.MODE_MULTI_PROCESS);
        return pref.getBoolean(USER_USAGE_SYNC_STATUS, true);
    }

    /**
     * Keeps the request body as a raw string. getUserAnalyticsRequest returns "" when unset.
     */
    public static void setUserAnalyticsRequest(Context context, String requestBody) {
        SharedPreferences settings = context.getSharedPreferences(FILE_NAME, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(USAGE_ANALYTICS_REQUEST, requestBody);
        editor.commit();
    }

    public static String getUserAnalyticsRequest(Context context) {
        SharedPreferences pref = context.getSharedPreferences(FILE_NAME, Context.MODE_MULTI_PROCESS);
        String request = pref.getString(USAGE_ANALYTICS_REQUEST, "");
        return request;
    }

    /**
     * Stored under "USER_ALREADY_BEING_TRACKED". It reads false when unset.
     */
    public static void setUserAnalyticsAlreadyTracking(Context context, boolean flag) {
        SharedPreferences settings = context.getSharedPreferences(FILE_NAME, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(USAGE_ANALYTICS_ALREADY_TRACKING, flag);
        editor.commit();
    }

    public static boolean getUserAnalyticsAlreadyTracking(Context context) {
        SharedPreferences pref = context.getSharedPreferences(FILE_NAME, Context.MODE_MULTI_PROCESS);
        return pref.getBoolean(USAGE_ANALYTICS_ALREADY_TRACKING, DEFAULT_BOOLEAN_VALUE);
    }

    /**
     * Eligibility flag, committed synchronously. It reads false when unset.
     */
    public static void setUserAnalyticsEligibleForSync(Context context, boolean flag) {
        SharedPreferences settings = context.getSharedPreferences(FILE_NAME, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(USAGE_ANALYITCS_ELIGIBLE_FOR_SYNC, flag);
        editor.commit();
    }

    public static boolean getUserAnalyticsEligibleForSync(Context context) {
        SharedPreferences pref = context.getSharedPreferences(FILE_NAME, Context.MODE_MULTI_PROCESS);
        return pref.getBoolean(USAGE_ANALYITCS_ELIGIBLE_FOR_SYNC, DEFAULT_BOOLEAN_VALUE);
    }

    /**
     * Start time as a long, committed synchronously. The getter returns it boxed as Long.
     */
    public static void setUserAnalyticsStartTime(Context context, long startTime) {
        SharedPreferences settings = context.getSharedPreferences(FILE_NAME, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong(USAGE_ANALYTICS_START_TIME, startTime);
        editor.commit();
    }

    /**
     * Returns 0 when the key was never written. After clearDataCorrespondingToUserStatistics it
     * returns -1, so 0 and -1 tell "never set" from "reset".
     */
    public static Long getUserAnalyticsStartTime(Context context) {
        SharedPreferences pref = context.getSharedPreferences(FILE_NAME, Context.MODE_MULTI_PROCESS);
        Long startTime = pref.getLong(USAGE_ANALYTICS_START_TIME, 0);
        return startTime;
    }

    public static void setUserAnalyticsEndTime(Context context, long endTime) {
        SharedPreferences settings = context.getSharedPreferences(FILE_NAME, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong(USAGE_ANALYTICS_END_TIME, endTime);
        editor.commit();
    }

    /**
     * Same default of 0 as the start time. The reset value is -1.
     */
    public static Long getUserAnalyticsEndTime(Context context) {
        SharedPreferences pref = context.getSharedPreferences(FILE_NAME, Context.MODE_MULTI_PROCESS);
        Long endTime = pref.getLong(USAGE_ANALYTICS_END_TIME, 0);
        return endTime;
    }

    /**
     * Resets all five analytics values. Each setter commits on its own, so this is five separate
     * synchronous writes rather than one edit. The times become -1, not the getters' default of 0.
     */
    public static void clearDataCorrespondingToUserStatistics(Context context) {
        setUserAnalyticsRequest(context, "");
        setUserAnalyticsAlreadyTracking(context, false);
        setUserAnalyticsEligibleForSync(context, false);
        setUserAnalyticsStartTime(context, -1);
        setUserAnalyticsEndTime(context, -1);
    }

    /**
     * Stored with commit() in private mode. getChallengeKeys returns 3 until a value has been
     * saved.
     */
    public static void setChallengeKeys(Context context, int number) {
        SharedPreferences pref = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(CHALLENGE_KEYS, number);
        editor.commit();
    }

    public static int getChallengeKeys(Context context) {
        SharedPreferences pref = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return pref.getInt(CHALLENGE_KEYS, 3);
    }

    /**
     * Writes to the second file, which removeSharedString leaves alone. This is the only writer
     * for that file here.
     */
    public static void setSharedPrefBooleanNoDeletionOnLogout(Context context, String key, boolean value) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME_DO_NOT_DELETE_ON_LOGOUT, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * Missing keys read as false. Only the level-popup methods call this in the shown code.
     */
    public static boolean getSharedPrefBooleanNoDeletionOnLogout(Context context, String key) {
        SharedPreferences settings = context.getSharedPreferences(FILE_NAME_DO_NOT_DELETE_ON_LOGOUT, Context.MODE_PRIVATE);
        boolean value = settings.getBoolean(key, DEFAULT_BOOLEAN_VALUE);
        return value;
    }

    /**
     * Points go through setSharedPrefInt, so getXpPoints returns -1, not 0, when nothing is
     * stored.
     */
    public static void setXpPoints(Context context, int points) {
        setSharedPrefInt(context, POINTS, points);
    }

    public static int getXpPoints(Context context) {
        return getSharedPrefInt(context, POINTS);
    }

    public static void setUserProfileName(Context context, String userName) {
        setSharedPrefString(context, PROFILE_NAME, userName);
    }

    public static String getUserProfileName(Context context) {
        return getSharedPrefString(context, PROFILE_NAME);
    }

    /**
     * Stores "" instead of removing the key. getChallengeObjects treats the empty string as an
     * empty list, and other challenge types keep their data.
     */
    public static void clearDataCorrespondingToChallenges(Context context, String challengeQuiz) {
        SharedPreferences pref = context.getSharedPreferences(FILE_NAME, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(challengeQuiz, "");
        editor.commit();
    }

    /**
     * Blanks only the given flash-quiz key. getFlashQuizObjects then returns an empty list for it.
     */
    public static void clearDataCorrespondingToFlashQuizes(Context context, String flashQuiz) {
        SharedPreferences pref = context.getSharedPreferences(FILE_NAME, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(flashQuiz, "");
        editor.commit();
    }

    public static void setBadgeFetchStatus(Context context, boolean status) {
        setSharedPrefBoolean(context, GET_BADGE, status);
    }

    public static boolean getBadgeFetchStatus(Context context) {
        return getSharedPrefBoolean(context, GET_BADGE);
    }

    /**
     * Each badge id has its own int under "BADGE_CODE" + id. An unset id reads as -1.
     */
    public static void setBadgeCode(Context context, int id, int value) {
        setSharedPrefInt(context, BADGE_CODE + id, value);
    }

    public static int getBadgeCode(Context context, int id) {
        return getSharedPrefInt(context, BADGE_CODE + id);
    }

    /**
     * Boolean flag in the main file, read as false when unset.
     */
    public static void setWelcomeMessage(Context context, boolean value) {
        setSharedPrefBoolean(context, WELCOME_MESSAGE, value);
    }

    public static boolean getWelcomeMessage(Context context) {
        return getSharedPrefBoolean(context, WELCOME_MESSAGE);
    }

    /**
     * Inner holder for two string constants. Being compile-time constants, they can be read as
     * SharedPrefsUtils.KEYS.GAME_ID without any instance. None of the methods in this class use
     * them.
     */
    public class KEYS {
        public static final String GAME_ID = "GAME_ID";
        public static final String LOAD_AVATAR_LEADER_BOARD_FROM_JSON = "LOAD_AVATAR_LEADER_BOARD_FROM_JSON";
    }

}
