package com.beltevex.notification.model;

import android.content.Context;

import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.util.Logs;

import java.util.ArrayList;

/**
 * Wrapper for the notifications list, which the server sends as a bare array; the list stays null
 * until the setter is called.
 */
public class ParentNotificationModel extends BaseDataModel {
    private static final String TAG = ParentNotificationModel.class.getSimpleName();
    ArrayList<NotificationModel> notificationList;

    public ArrayList<NotificationModel> getNotificationList() {
        return notificationList;
    }

    public void setNotificationList(ArrayList<NotificationModel> notificationList) {
        this.notificationList = notificationList;
    }

    /**
     * Only logs. Nothing is written to storage.
     */
    @Override
    public void insert(Context context) {
        Logs.printLog(TAG, TAG + " == insert = =  ");
    }
}
