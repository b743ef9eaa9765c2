package com.beltevex.notification.service;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import com.android.volley.VolleyError;
import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.config.SalesDefines;
import com.beltevex.application.interfaces.OnResponseReceived;
import com.beltevex.application.interfaces.OnServerApiError;
import com.beltevex.application.util.Logs;
import com.beltevex.application.util.SharedPrefsUtils;
import com.beltevex.application.util.Util;
import com.beltevex.notification.controller.NotificationController;
import com.beltevex.notification.model.NotificationModel;
import com.beltevex.notification.model.ParentNotificationModel;

/**
 * Bound by every screen. On a timer it fetches the user details (stored as the header's XP) and the
 * notifications, stores how many are unread and broadcasts BROADCAST_INTENT, which the screens turn
 * into the header count.
 */
public class NotificationService extends Service implements OnResponseReceived, OnServerApiError {
    private static final String TAG = NotificationService.class.getSimpleName();
    private final IBinder binder = new MyBinder();
    private Handler handler;
    private NotificationController notificationController;

    /**
     * Runs on the main thread, like every other user of the shared request dispatcher, and posts
     * itself again every TIMER_PERIOD.
     */
    private Runnable fetchNotifications = new Runnable() {
        @Override
        public void run() {
            // Only a logged-in user has notifications to fetch.
            if (notificationController != null && SharedPrefsUtils.getLoggedInStatus(NotificationService.this)
                    && Util.isNetworkAvailable(NotificationService.this)) {
                notificationController.getUserDetails();
                notificationController.getAllNotification();
            }
            handler.postDelayed(this, SalesDefines.Notification.TIMER_PERIOD);
        }
    };

    public class MyBinder extends Binder {
        public NotificationService getService() {
            return NotificationService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler();
        handler.postDelayed(fetchNotifications, SalesDefines.Notification.TIMER_START);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * The notifications reply is parsed with an Activity context, so requests go out through the
     * screen that bound last.
     */
    public void setActivity(Activity activity) {
        notificationController = new NotificationController(activity, this, this);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(fetchNotifications);
        super.onDestroy();
    }

    @Override
    public void onResponseReceived(BaseDataModel responseModel) {
        if (!(responseModel instanceof ParentNotificationModel)) {
            return;
        }
        int count = 0;
        if (((ParentNotificationModel) responseModel).getNotificationList() != null) {
            for (NotificationModel notificationModel : ((ParentNotificationModel) responseModel).getNotificationList()) {
                if (!"read".equalsIgnoreCase(notificationModel.getState())) {
                    count++;
                }
            }
        }
        Logs.printLog(TAG, "unread notifications == " + count);
        SharedPrefsUtils.setUnreadNotificationCount(this, count);
        sendBroadcast(new Intent(SalesDefines.Notification.BROADCAST_INTENT));
    }

    @Override
    public void onErrorReceived(String typeOfRequest, VolleyError error) {
        Logs.printError(TAG, "onErrorReceived " + typeOfRequest);
    }

    @Override
    public void onServerApiError(String errorMessage) {
        Logs.printError(TAG, "onServerApiError " + errorMessage);
    }
}
