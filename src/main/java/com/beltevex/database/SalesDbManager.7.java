package com.beltevex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.beltevex.application.config.enums.StateEnums;
import com.beltevex.application.errorhandling.ErrorException;
import com.beltevex.application.util.Logs;
import com.beltevex.application.util.SharedPrefsUtils;
import com.beltevex.topics.model.SubTopicDataModel;
import com.beltevex.topics.model.TopicDataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Local store for role plays, questions, games, levels, topics and user lists. Every write helper
 * clears the shared sync flag once its write completes, so the change is still marked unsynced.
 */
public class SalesDbManager {

    private static final String TAG;
    private Context context;
    private SQLiteDatabase database;


    /***********************************************************************************************
     *************************Helper method for Role plays**************************************************
     **********************************************************************************************/

    public boolean updateRolePlayState(int rolePlayId, int state) {
        // The result is true once update() returns without an exception, even when no row has that
        // ROLE_PLAY_ID, because the affected-row count is not checked.
        boolean configuration = false;
        try {
            if (database != null) {
                // The id is an int, so it can be appended to the where clause without quoting or
                // bind arguments.
                String where = "ROLE_PLAY_ID=" + rolePlayId;
                ContentValues values = new ContentValues();
                values.put("STATE", state);
                database.update("ROLE_PLAY", values, where, null);
                // This runs only after the update has returned, so the data is not marked unsynced
                // when the write threw.
                SharedPrefsUtils.setSyncStatus(context, false);
                configuration = true;
            } else {
                Logs.printLog(TAG, "updateRolePlayState database is null");
            }
        } catch (Exception e) {
            // The ErrorException is built with the context and caught right here, so no exception
            // reaches the caller. A failure shows only as a false return.
            try {
                throw new ErrorException(context);
            } catch (ErrorException e1) {
                e1.printStackTrace();
            }
        }
        return configuration;
    }


    /***********************************************************************************************
     *************************Helper method for KQ Questions*************************************************
     **********************************************************************************************/

    public boolean updateKqQuestionState(int questionId, int state) {
        // This returns true even when no QUESTION_ID matched, because the count from update() is
        // ignored.
        boolean configuration = false;
        try {
            if (database != null) {
                String where = "QUESTION_ID=" + questionId;
                ContentValues values = new ContentValues();
                values.put("QUESTION_STATE", state);
                database.update("KQ_QUESTION", values, where, null);
                SharedPrefsUtils.setSyncStatus(context, false);
                configuration = true;
            } else {
                Logs.printLog(TAG, "updateChallengeKqQuestionState database is null");
            }
        } catch (Exception e) {
            try {
                throw new ErrorException(context);
            } catch (ErrorException e1) {
                e1.printStackTrace();
            }
        }
        return configuration;
    }


    /***********************************************************************************************
     *************************Helper method for Role plays required Questions***************************
     **********************************************************************************************/

    public boolean updateRpQuestionAnsweredOptionId(int rolePlayId, int questionId, int answerOptionId) {
        // A row is identified by the pair of role play and question, so the same QUESTION_ID in
        // another role play is left untouched.
        boolean configuration = false;
        try {
            if (database != null) {
                String where = "ROLE_PLAY_ID"
                        + "=" + rolePlayId
                        + " AND "
                        + "QUESTION_ID"
                        + "=" + questionId;
                ContentValues values = new ContentValues();
                values.put("ANSWERED_OPTION_ID", answerOptionId);
                database.update("RP_QUESTION", values, where, null);
                SharedPrefsUtils.setSyncStatus(context, false);
                configuration = true;
            } else {
                Logs.printLog(TAG, "updateRpQuestionAnsweredOptionId database is null");
            }
        } catch (Exception e) {
            try {
                throw new ErrorException(context);
            } catch (ErrorException e1) {
                e1.printStackTrace();
            }
        }
        return configuration;
    }

    /**
     * Only the row matching both LEVEL_ID and ROLE_PLAY_ID is updated, not every role play in the
     * level.
     */
    public boolean unlockAllRolePlayState(int levelId, int state, int rolePlayId) {
        boolean configuration = false;
        try {
            if (database != null) {
                String where = "LEVEL_ID"
                        + "="
                        + levelId
                        + " AND "
                        + "ROLE_PLAY_ID"
                        + "="
                        + rolePlayId;
                ContentValues values = new ContentValues();
                values.put("STATE", state);
                database.update("ROLE_PLAY", values, where, null);
                SharedPrefsUtils.setSyncStatus(context, false);
                configuration = true;
            } else {
                Logs.printLog(TAG, "unlockAllRolePlayState database is null");
            }
        } catch (Exception e) {
            try {
                throw new ErrorException(context);
            } catch (ErrorException e1) {
                e1.printStackTrace();
            }
        }
        return configuration;
    }


    /***********************************************************************************************
     *************************Helper method for Game current level for user**********************************
     **********************************************************************************************/

    public boolean updateGameCurrentLevelId(int gameId, int currentLevelId) {
        // The result is true whenever update() completes, whether or not a GAME row with this id
        // exists.
        boolean configuration = false;
        try {
            if (database != null) {
                String where = "GAME_ID=" + gameId;
                ContentValues values = new ContentValues();
                values.put("CURRENT_LEVEL_ID", currentLevelId);
                database.update("GAME", values, where, null);
                SharedPrefsUtils.setSyncStatus(context, false);
                configuration = true;
            } else {
                Logs.printLog(TAG, "updateGameCurrentLevelId database is null");
            }
        } catch (Exception e) {
            try {
                throw new ErrorException(context);
            } catch (ErrorException e1) {
                e1.printStackTrace();
            }
        }
        return configuration;
    }


    /***********************************************************************************************
     *************************Helper method for Levels*********************************************
     **********************************************************************************************/

    public boolean unlockLevel(int levelId) {
        // The state is always the UNLOCKED value, and every LEVEL row with this id gets it.
        boolean configuration = false;
        try {
            if (database != null) {

                String where = "LEVEL_ID"
                        + "="
                        + levelId;
                ContentValues args = new ContentValues();
                args.put("STATE", StateEnums.getValue(StateEnums.UNLOCKED));
                database.update("LEVEL", args, where, null);
                SharedPrefsUtils.setSyncStatus(context, false);
                configuration = true;
            } else {
                Logs.printLog(TAG, "updateGameCurrentLevelId database is null");
            }
        } catch (Exception e) {
            try {
                throw new ErrorException(context);
            } catch (ErrorException e1) {
                e1.printStackTrace();
            }
        }
        return configuration;
    }


    /***********************************************************************************************
     *************************Helper method for TOPIC*******************************************
     **********************************************************************************************/

    public long insertTopic(List<TopicDataModel> topicDataList) {
        // This holds the result of the last insertSubTopicList call, which is the row id of the
        // last sub-topic written. It stays 0 when no topic has sub-topics, and the TOPIC insert
        // results are ignored.
        long insertTopic = 0;
        Logs.printLog(TAG, "insertTopic started ...");
        // A null list is logged as size 0. The loop below then throws inside the try, and the
        // method returns 0.
        int size = topicDataList != null ? topicDataList.size() : 0;
        Logs.printLog(TAG, "insertTopic started ..." + size);
        openWritableDB();
        try {
            if (database != null) {
                for (TopicDataModel topicData : topicDataList) {
                    ContentValues values = new ContentValues();
                    values.put("ID", topicData.getTopicId());
                    values.put("NAME", topicData.getName());
                    database.insert("TOPIC", null, values);
                    if (topicData.getSubTopicList() != null && topicData.getSubTopicList().size() > 0) {
                        // Each call overwrites the previous value, so only the last topic with
                        // sub-topics decides the return value.
                        insertTopic = insertSubTopicList(topicData.getSubTopicList(), topicData.getTopicId());
                    }
                }
            } else {
                Logs.printLog(TAG, "insertTopic database is null");
                return 0;
            }
        } catch (Exception e) {
            try {
                throw new ErrorException(context);
            } catch (ErrorException e1) {
                e1.printStackTrace();
                return insertTopic;
            }
        }
        return insertTopic;
    }


    /***********************************************************************************************
     *************************Helper method for Sub TOPIC*****************************************
     **********************************************************************************************/

    private long insertSubTopicList(List<SubTopicDataModel> subTopicDataList, int topicId) {
        // This is the row id from the final insert. SQLiteDatabase.insert returns -1 for a failed
        // row, so an earlier failure is hidden if a later row succeeds.
        long insertTopic = 0;
        openWritableDB();
        try {
            if (database != null) {
                for (SubTopicDataModel subTopicData : subTopicDataList) {
                    ContentValues values = new ContentValues();
                    values.put("ID", subTopicData.getSubTopicId());
                    values.put("NAME", subTopicData.getName());
                    values.put("URL", subTopicData.getUrl());
                    // Every sub-topic row is tied to the parent topic id passed in, not to any
                    // topic id carried by the model.
                    values.put("TOPIC_ID", topicId);
                    insertTopic = database.insert("SUB_TOPIC", null, values);
                }
            } else {
                Logs.printLog(TAG, "insertSubTopicList database is null");
                return 0;
            }
        } catch (Exception e) {
            try {
                throw new ErrorException(context);
            } catch (ErrorException e1) {
                e1.printStackTrace();
                return insertTopic;
            }
        }
        return insertTopic;
    }

    public List<TopicDataModel> getTopicList() {
        // The return is null when the database is missing, and the list built so far, possibly
        // empty, after an exception.
        List<TopicDataModel> topicDataList = new ArrayList<>();
        Cursor cursor = null;
        try {
            if (database != null) {
                // Passing true makes the query DISTINCT, so duplicate TOPIC rows collapse into one
                // entry.
                cursor = database.query(true, "TOPIC", DatabaseMetaData.Topic.COLUMNS, null, null, null, null, null, null);
                cursor.getCount();
                topicDataList = getTopicListFromCursor(cursor);
            } else {
                Logs.printLog(TAG, "get topic lsit database is null");
                return null;
            }
        } catch (Exception e) {
            try {
                throw new ErrorException(context);
            } catch (ErrorException e1) {
                e1.printStackTrace();
                return topicDataList;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return topicDataList;

    }

    /**
     * This closes the cursor it is given, so callers must not read that cursor afterwards.
     */
    public List<TopicDataModel> getTopicListFromCursor(Cursor cursor) {
        List<TopicDataModel> topicDataList = new ArrayList<>();
        try {
            // An empty cursor yields an empty list. An exception mid-loop returns the topics read
            // before it.
            if (cursor.moveToFirst()) {
                do {
                    TopicDataModel topicData = new TopicDataModel();
                    // getColumnIndex returns -1 for a missing column, which makes getInt throw and
                    // ends the loop in the catch.
                    int id = cursor.getInt(cursor.getColumnIndex("ID"));
                    topicData.setTopicId(id);
                    topicData.setName(cursor.getString(cursor.getColumnIndex("NAME")));
                    // This runs one SUB_TOPIC query per topic row, so 10 topics cost 11 queries.
                    topicData.setSubTopicList(getSubTopicList(id));
                    topicDataList.add(topicData);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            try {
                throw new ErrorException(context);
            } catch (ErrorException e1) {
                e1.printStackTrace();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return topicDataList;
    }


    /***********************************************************************************************
     *************************Helper method for Sub TOPIC*****************************************
     **********************************************************************************************/

    public List<SubTopicDataModel> getSubTopicList(int topicId) {
        // The return is null when the database is missing, and an empty list when the query or the
        // read fails.
        List<SubTopicDataModel> subTopicList = new ArrayList<>();
        Cursor cursor = null;
        try {
            if (database != null) {
                // Sub-topics are filtered by their parent's TOPIC_ID.
                String query = "TOPIC_ID" + "=" + topicId;
                cursor = database.query(true, "SUB_TOPIC", DatabaseMetaData.SubTopic.COLUMNS, query, null, null, null, null, null);
                subTopicList = getSubTopicListFromCursor(cursor);
            } else {
                Logs.printLog(TAG, "getRolePlayList database is null");
                return null;
            }
        } catch (Exception e) {
            try {
                throw new ErrorException(context);
            } catch (ErrorException e1) {
                e1.printStackTrace();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return subTopicList;

    }

    /**
     * This closes the cursor it is given. Rows read before an exception are still returned.
     */
    public List<SubTopicDataModel> getSubTopicListFromCursor(Cursor cursor) {
        List<SubTopicDataModel> subTopicDataList = new ArrayList<>();
        try {
            if (cursor.moveToFirst()) {
                do {
                    SubTopicDataModel subTopicData = new SubTopicDataModel();
                    int id = cursor.getInt(cursor.getColumnIndex("ID"));
                    subTopicData.setSubTopicId(id);
                    subTopicData.setTopicId(cursor.getInt(cursor.getColumnIndex("TOPIC_ID")));
                    subTopicData.setName(cursor.getString(cursor.getColumnIndex("NAME")));
                    subTopicData.setUrl(cursor.getString(cursor.getColumnIndex("URL")));
                    subTopicDataList.add(subTopicData);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            try {
                throw new ErrorException(context);
            } catch (ErrorException e1) {
                e1.printStackTrace();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return subTopicDataList;
    }


    /***********************************************************************************************
     *************************Helper method for Avatars*****************************************
     **********************************************************************************************/

    public boolean deleteAvatarList() {
        // There is no null check or catch here, unlike the helpers above, so any exception from
        // delete reaches the caller. The result is always true and does not reflect how many rows
        // were removed.
        openWritableDB();
        database.delete("AVATAR", null, null);
        return true;
    }


    /***********************************************************************************************
     *************************Helper method for Leaderboard*****************************************
     **********************************************************************************************/

    public boolean deleteUserLeaderboard() {
        openWritableDB();
        // A null where clause deletes every row, and delete() returns the number removed.
        int rowsAffected = database.delete("LEADER_BOARD", null, null);
        boolean configuration;
        // An already empty table gives false, so false does not by itself mean the delete failed.
        if (rowsAffected >= 1) {
            configuration = true;
        } else {
            configuration = false;
        }
        return configuration;
    }


    /***********************************************************************************************
     *************************Helper method for Achievements*****************************************
     **********************************************************************************************/

    public boolean deleteUserAchievements() {
        openWritableDB();
        // This clears all achievements. As with the leaderboard, an empty table returns false.
        int rowsAffected = database.delete("ACHIEVEMENTS", null, null);
        boolean configuration;
        if (rowsAffected >= 1) {
            configuration = true;
        } else {
            configuration = false;
        }
        return configuration;
    }
}
