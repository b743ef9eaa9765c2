/*
 * Holds a single app-wide progress dialog in static fields, along with the context that showed it,
 * so any caller can open or close it without passing a reference around. Both show methods dismiss
 * a dialog that is still on screen before replacing it. dismissProgressDialog clears both fields.
 * dismissProgressDialogOf ties that cleanup to one activity. Exceptions in the show and dismiss
 * methods are logged instead of being thrown to the caller.
 */
package com.beltevex.application.popup;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.beltevex.application.util.Logs;

public class CommonDialog {
    public static final String TAG = CommonDialog.class.getSimpleName();
    /**
     * Shared by every caller, so a new show call replaces whatever dialog an earlier caller
     * opened.
     */
    private static ProgressDialog progressDialog;
    /**
     * Recorded so dismissProgressDialogOf can tell which activity owns the current dialog.
     */
    private static Context progressDialogContext;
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

            // The final true makes the dialog indeterminate, meaning a spinner with no progress
            // value.
            progressDialog = ProgressDialog.show(context, strTitle,
                    message, true);
            progressDialogContext = context;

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
            // The back key cannot close this dialog, so it stays up until dismissProgressDialog or
            // dismissProgressDialogOf runs.
            progressDialog.setCancelable(false);
            if (progressDialog != null) {
                progressDialog.show();
                progressDialogContext = context;
            }
        } catch (Exception e) {
            Logs.printError(TAG, e.getMessage());
            Logs.printError(TAG, e.getMessage() + ": Cause : " + e.getCause());
        }
    }

    public static void dismissProgressDialog() {
        try {
            if (progressDialog == null || !progressDialog.isShowing()) {
                //nothing
            } else {
                progressDialog.dismiss();
            }
            // Cleared even when the dialog was already hidden, so a later dismissProgressDialogOf
            // call finds no owner.
            progressDialog = null;
            progressDialogContext = null;
        } catch (Exception e) {
            Logs.printError(TAG, e.getMessage());
            Logs.printError(TAG, e.getMessage() + ": Cause : " + e.getCause());
        }
    }

    /**
     * Called for every destroyed activity: the dialog that activity showed is dismissed with it,
     * so the static fields keep neither the dialog nor the activity.
     */
    public static void dismissProgressDialogOf(Activity activity) {
        // This is a reference comparison, so another instance of the same activity class does not
        // match and leaves the dialog open.
        if (progressDialogContext == activity) {
            dismissProgressDialog();
        }
    }

}
