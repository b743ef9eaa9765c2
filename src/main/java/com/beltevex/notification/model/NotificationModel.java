package com.beltevex.notification.model;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.util.Logs;

/**
 * One entry of the notifications list. type_id is the challenge or flash quiz id the entry is
 * about; notification_state picks the row's buttons and state is "read" once read.
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class NotificationModel extends BaseDataModel implements Comparable<NotificationModel> {
    private static final String TAG = NotificationModel.class.getSimpleName();

    @JsonProperty("id")
    int id;

    @JsonProperty("type")
    String type;

    /**
     * The field name mirrors the JSON key, which is why the accessors keep the underscore.
     */
    @JsonProperty("type_id")
    int type_id;

    @JsonProperty("description")
    String description;

    @JsonProperty("state")
    String state;

    @JsonProperty("notification_state")
    String notification_state;

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public int getType_id() {
        return type_id;
    }

    public String getDescription() {
        return description;
    }

    public String getState() {
        return state;
    }

    public String getNotification_state() {
        return notification_state;
    }

    /**
     * Newest first: a higher id sorts before a lower one.
     */
    @Override
    public int compareTo(NotificationModel another) {
        return Integer.compare(another.id, id);
    }

    /**
     * Only logs. Notifications are fetched each time, not stored.
     */
    @Override
    public void insert(Context context) {
        Logs.printLog(TAG, TAG + " == insert = =  ");
    }
}
