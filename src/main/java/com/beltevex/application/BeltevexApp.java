/*
 * Sets up the application process when it starts. It starts Crashlytics through Fabric and keeps a
 * static reference to itself. It then installs an uncaught-exception handler that reports each
 * crash and passes it on to the handler installed before it. Lifecycle callbacks request
 * user-landscape orientation for every new activity and, when an activity is destroyed, dismiss a
 * progress dialog shown for it. When the whole UI goes to the background, usage-analytics tracking
 * is stopped if it was running.
 */
package com.beltevex.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.crashlytics.android.Crashlytics;
import com.beltevex.application.popup.CommonDialog;
import com.beltevex.application.util.Logs;
import com.beltevex.application.util.SalesNinjaSslCerts;
import com.beltevex.application.util.SharedPrefsUtils;
import com.beltevex.usageAnalytics.controller.controller.UsageAnalyticsController;

import io.fabric.sdk.android.Fabric;

public class BeltevexApp extends Application {

    public static final String TAG = BeltevexApp.class.getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();
        // Fabric is started before the handler below, which reports through Crashlytics.
        Fabric.with(this, new Crashlytics());
        // Set here so getInstance can return this object without going through a context.
        instance = this;

        SalesNinjaSslCerts.nuke();

        // The earlier handler is kept and called last, so its usual crash handling still runs
        // after logging; without the chain, that handling would be skipped.
        final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable e) {
                Logs.printError(TAG, e.getMessage() + ": Cause : " + e.getCause());
                Logs.printError(TAG, "uncaughtException");
                Crashlytics.logException(e);
                if (previousHandler != null) {
                    previousHandler.uncaughtException(thread, e);
                }
            }
        });

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                // SCREEN_ORIENTATION_USER_LANDSCAPE exists from API 18, so older devices keep the
                // orientation they already have.
                if (Build.VERSION.SDK_INT < 18)
                    return;
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                CommonDialog.dismissProgressDialogOf(activity);
            }
        });
    }

    public void setEligibilityForKeys() {
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    private RequestQueue mRequestQueue;
    private ImageLoader mImageLoader;


    private static Context context;
    private static BeltevexApp instance;

    /**
     * Each call replaces the static context with the one passed in. The cast from the application
     * context is only used when onCreate has not yet stored the instance.
     */
    public static BeltevexApp getInstance(Context context) {
        BeltevexApp.context = context;
        if (instance == null) {
            instance = (BeltevexApp) context.getApplicationContext();
        }
        return instance;
    }

    @Override
    public void onTrimMemory(int level) {
        // TRIM_MEMORY_UI_HIDDEN arrives once no activity of the app is visible. Tracking is
        // stopped only if the stored flag says it is running, using a new controller each time.
        // Other trim levels pass straight to the superclass.
        if (level == Application.TRIM_MEMORY_UI_HIDDEN) {//when app go on background
            if (SharedPrefsUtils.getUserAnalyticsAlreadyTracking(this)) {
                UsageAnalyticsController usageAnalyticsController = new UsageAnalyticsController(this);
                usageAnalyticsController.stopTrackingUser();
            }
        }
        super.onTrimMemory(level);
    }
}
