package com.beltevex.application.popup;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import com.beltevex.application.util.Logs;

/**
 * Holds at most one progress dialog for the whole app in a static field. Showing a new one first
 * dismisses the one on screen. Failures are only logged and never reach the caller.
 */
public class CommonDialog {
    public static final String TAG = CommonDialog.class.getSimpleName();
    private static ProgressDialog progressDialog;
    private Context context;
    private CommonDialog commonDialog;

    public CommonDialog(Context context) {
        this.context = context;
    }

    public static void showDialog(Context context, String strTitle, String message) {
        try {
            if (progressDialog == null || !progressDialog.isShowing()) {
                //nothing
            } else {
                progressDialog.dismiss();
            }

            // The last argument makes the dialog indeterminate. The returned dialog replaces the
            // static reference.
            progressDialog = ProgressDialog.show(context, strTitle,
                    message, true);
            dismissWhenDestroyed(context, progressDialog);

        } catch (Exception e) {
            Logs.printError(TAG, e.getMessage());
            Logs.printError(TAG, e.getMessage() + ": Cause : " + e.getCause());
        }
    }

    public static void showProgressDialog(Context context, String strMessage) {
        try {
            if (progressDialog == null || !progressDialog.isShowing()) {
                //nothing
            } else {
                progressDialog.dismiss();
            }

            progressDialog = null;
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(strMessage);
            // Back press cannot close this dialog; only dismissProgressDialog() removes it.
            progressDialog.setCancelable(false);
            if (progressDialog != null) {
                progressDialog.show();
                dismissWhenDestroyed(context, progressDialog);
            }
        } catch (Exception e) {
            Logs.printError(TAG, e.getMessage());
            Logs.printError(TAG, e.getMessage() + ": Cause : " + e.getCause());
        }
    }

    /**
     * Can be called when nothing is showing. It then only clears the reference.
     */
    public static void dismissProgressDialog() {
        try {
            if (progressDialog == null || !progressDialog.isShowing()) {
                //nothing
            } else {
                progressDialog.dismiss();
            }
            progressDialog = null;
        } catch (Exception e) {
            Logs.printError(TAG, e.getMessage());
            Logs.printError(TAG, e.getMessage() + ": Cause : " + e.getCause());
        }
    }

    private static void dismissWhenDestroyed(Context context, final ProgressDialog dialog) {
        if (!(context instanceof Activity)) {
            return;
        }
        final Activity owner = (Activity) context;
        final Application application = owner.getApplication();
        if (application == null) {
            return;
        }
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity activity) {
                if (activity != owner) {
                    return;
                }
                application.unregisterActivityLifecycleCallbacks(this);
                if (progressDialog == dialog) {
                    dismissProgressDialog();
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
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
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

}
