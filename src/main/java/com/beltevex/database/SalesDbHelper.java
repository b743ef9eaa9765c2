/*
 * Creates and rebuilds the app's local SQLite schema through Android's SQLiteOpenHelper. The
 * framework calls onCreate the first time the database file is opened, and onUpgrade when the
 * version passed to the constructor is newer than the stored one. The tables hold avatars, games
 * and levels, knowledge quizzes, role plays, challenges, badges, achievements, leaderboards,
 * topics and flash quizzes. Child tables point at their parents only through plain integer id
 * columns. Callers normally go through getInstance, so one helper object is shared across the
 * process.
 */
package com.beltevex.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SalesDbHelper extends SQLiteOpenHelper
{

	/**
	 * Created lazily by getInstance and then kept for the life of the process. It is
	 * package-private, so other classes in this package can read it or replace it directly.
	 */
	static SalesDbHelper instance;

	/**
	 * Lets a caller choose the file name, cursor factory and schema version. A helper built this
	 * way is separate from the one held in instance.
	 */
	public SalesDbHelper(Context context, String db_name, SQLiteDatabase.CursorFactory factory, int version)
	{
		super(context, db_name, factory, version);
	}

	public SalesDbHelper(Context context)
	{
		// Name and version come from DatabaseMetaData, so raising DATABASE_VERSION is what
		// triggers onUpgrade on devices that already have the database.
		super(context, DatabaseMetaData.DATABASE_NAME, null, DatabaseMetaData.DATABASE_VERSION);
	}

	/**
	 * synchronized so that two threads calling at the same moment cannot both see null and each
	 * build a helper.
	 */
	public static synchronized SalesDbHelper getInstance(Context context)
	{
		if (instance == null)
		{
			// Storing the application context rather than the passed one keeps this static field
			// from holding on to a short-lived context such as an Activity.
			instance = new SalesDbHelper(context.getApplicationContext());
		}
		return instance;
	}

	// Called when the database is created for the first time
	@Override public void onCreate(SQLiteDatabase database)
	{
		// No table declares a primary key or constraint, so duplicate ids are accepted and any
		// uniqueness depends on the code that inserts the rows.
		database.execSQL("CREATE TABLE AVATAR(AVATAR_ID INTEGER,CODE INTEGER,NAME TEXT,STATE INTEGER,REQUIRED_PROFICIENCY INTEGER,DESCRIPTION TEXT,SKILL_SET_ID INTEGER)");
		database.execSQL("CREATE TABLE GAME(GAME_ID INTEGER,NAME TEXT,AVATAR_ID INTEGER,POINTS INTEGER,CURRENT_LEVEL_ID INTEGER)");
		database.execSQL("CREATE TABLE LEVEL(LEVEL_ID INTEGER,GAME_ID INTEGER,NAME TEXT,LEVEL_NUMBER INTEGER,KQS_ID INTEGER,STATE INTEGER,SCORE INTEGER,UNLOCK_SCORE INTEGER,RPS_UNLOCK_PERCENTAGE INTEGER)");
		database.execSQL("CREATE TABLE KNOWLEDGE_QUIZ(KQS_ID INTEGER,NAME TEXT,SCORE INTEGER,MAX_SCORE INTEGER,LEVEL_ID INTEGER,IS_UNLOCKED INTEGER,STATE INTEGER)");
		database.execSQL("CREATE TABLE KQ_QUESTION(QUESTION_ID INTEGER,QUESTION_TEXT TEXT,Q_POINTS INTEGER,KQS_ID INTEGER,ANSWERED_OPTION_ID INTEGER,KNOWLEDGE_NUGGET_URL TEXT,IMAGE_URL TEXT,IMAGE_LOCAL_PATH TEXT,QUESTION_STATE INTEGER)");
		database.execSQL("CREATE TABLE KQ_OPTION(OPTION_ID INTEGER,OPTION_TEXT TEXT,QUESTION_ID INTEGER,IS_CORRECT INTEGER)");
		database.execSQL("CREATE TABLE ROLE_PLAY(ROLE_PLAY_ID INTEGER,NAME TEXT,LEVEL_ID INTEGER,STATE INTEGER,SCORE INTEGER,MIN_SCORE INTEGER,MAX_SCORE INTEGER)");
		database.execSQL("CREATE TABLE RP_QUESTION(QUESTION_ID INTEGER,ROLE_PLAY_ID INTEGER,STATE INTEGER,STEP_NAME TEXT,ANSWERED_OPTION_ID INTEGER,QUESTION_TEXT TEXT,QUESTION_BASE_POINTS INTEGER)");
		// OPTION_MULTIPLIER and PROGRESS_PERCENTAGE are REAL, unlike the other numeric columns, so
		// fractional values are stored as they are.
		database.execSQL("CREATE TABLE RP_OPTION(OPTION_ID INTEGER,OPTION_NAME TEXT,QUESTION_TEXT TEXT,OPTION_RESPONSE TEXT,OPTION_MULTIPLIER REAL,PROGRESS_PERCENTAGE REAL,RANK INTEGER,QUESTION_ID INTEGER)");
		database.execSQL("CREATE TABLE LEADER_BOARD(ID INTEGER,AVATAR_ID INTEGER,LEVEL_NAME TEXT,LEVEL_NUMBER TEXT,RANK INTEGER,MAX_POINTS INTEGER,POINTS INTEGER)");
		database.execSQL("CREATE TABLE TOPIC(ID INTEGER,NAME TEXT)");
		database.execSQL("CREATE TABLE SUB_TOPIC(ID INTEGER,NAME TEXT,URL TEXT,TOPIC_ID INTEGER)");
		database.execSQL("CREATE TABLE CHALLENGE(ID INTEGER,CHALLENGE_ID INTEGER,CHALLENGE_TYPE TEXT,TIME_LIMIT INTEGER,NO_OF_QUESTIONS INTEGER,POINTS INTEGER,SKILL_SET_ID INTEGER,MAX_POINTS INTEGER,TIME_REMAINING  INTEGER)");
		database.execSQL("CREATE TABLE CHALLENGE_Kqs(ID INTEGER,ID_CHALLENGE INTEGER,SCORE INTEGER,STATE INTEGER)");
		database.execSQL("CREATE TABLE CHALLENGE_QUESTION(ID INTEGER,ID_CHALLENGE_KQS INTEGER,TEXT TEXT,Q_POINTS INTEGER,ANSWERED_OPTION_ID INTEGER,STATE INTEGER,ANSWER_STATE INTEGER)");
		database.execSQL("CREATE TABLE CHALLENGE_OPTION(ID INTEGER,ID_CHALLENGE_QUESTION INTEGER,TEXT TEXT,IS_CORRECT INTEGER)");
		database.execSQL("CREATE TABLE BADGES(AVATAR_ID INTEGER,CODE INTEGER,SCORED INTEGER,MAX_POSSIBLE_SCORE INTEGER,BADGE TEXT,LAST_UPDATED_TIME_STAMP TEXT)");
		database.execSQL("CREATE TABLE ACHIEVEMENTS(ID INTEGER,TITLE TEXT,DESCRIPTION TEXT,ACTIVITY_COUNT INTEGER,REQUIRED_ACTIVITY_COUNT INTEGER,STATE INTEGER,REWARD_XP INTEGER,LAST_UPDATED_TIME_STAMP TEXT)");
		database.execSQL("CREATE TABLE FLASH_QUIZ(ID INTEGER,POINTS INTEGER,MAX_POINTS INTEGER,FLASH_QUIZ_ID INTEGER)");
		database.execSQL("CREATE TABLE FLASH_QUIZ_KQS(ID INTEGER,FLASH_QUIZ_ID INTEGER,STATE INTEGER)");
		database.execSQL("CREATE TABLE FLASH_QUIZ_KQS_QUESTION(ID INTEGER,KQS_ID INTEGER,TEXT TEXT,ANSWER_STATE INTEGER,STATE INTEGER)");
		database.execSQL("CREATE TABLE FLASH_QUIZ_KQS_QUESTION_OPTION(ID INTEGER,QUESTION_ID INTEGER,TEXT TEXT,Q_POINTS INTEGER)");
	}

	/**
	 * Every upgrade throws away all stored rows, whatever oldVersion and newVersion are. For
	 * example, going from version 1 to 2 drops each table and leaves all of them recreated empty.
	 */
	@Override public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion)
	{
		// IF EXISTS keeps a drop from failing when a table was never created under the older
		// schema.
		database.execSQL("DROP TABLE IF EXISTS AVATAR");
		database.execSQL("DROP TABLE IF EXISTS GAME");
		database.execSQL("DROP TABLE IF EXISTS LEVEL");
		database.execSQL("DROP TABLE IF EXISTS KNOWLEDGE_QUIZ");
		database.execSQL("DROP TABLE IF EXISTS KQ_QUESTION");
		database.execSQL("DROP TABLE IF EXISTS KQ_OPTION");
		database.execSQL("DROP TABLE IF EXISTS ROLE_PLAY");
		database.execSQL("DROP TABLE IF EXISTS RP_QUESTION");
		database.execSQL("DROP TABLE IF EXISTS RP_OPTION");
		database.execSQL("DROP TABLE IF EXISTS LEADER_BOARD");
		database.execSQL("DROP TABLE IF EXISTS TOPIC");
		database.execSQL("DROP TABLE IF EXISTS SUB_TOPIC");
		database.execSQL("DROP TABLE IF EXISTS CHALLENGE");
		database.execSQL("DROP TABLE IF EXISTS CHALLENGE_Kqs");
		database.execSQL("DROP TABLE IF EXISTS CHALLENGE_QUESTION");
		database.execSQL("DROP TABLE IF EXISTS CHALLENGE_OPTION");
		database.execSQL("DROP TABLE IF EXISTS BADGES");
		database.execSQL("DROP TABLE IF EXISTS ACHIEVEMENTS");
		database.execSQL("DROP TABLE IF EXISTS FLASH_QUIZ");
		database.execSQL("DROP TABLE IF EXISTS FLASH_QUIZ_KQS");
		database.execSQL("DROP TABLE IF EXISTS FLASH_QUIZ_KQS_QUESTION");
		database.execSQL("DROP TABLE IF EXISTS FLASH_QUIZ_KQS_QUESTION_OPTION");
		// The drop list above must name every table that onCreate creates. Its CREATE TABLE
		// statements have no IF NOT EXISTS, so a table left in place would make onCreate throw.
		onCreate(database);
	}
}
