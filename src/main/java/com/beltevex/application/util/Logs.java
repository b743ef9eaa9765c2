package com.beltevex.application.util;

import android.content.Context;
import android.util.Log;

public class Logs {

    /**
     * This method print message in logcat to specifies tag.
     * This works as context you are passing
     * @param context
     * @param tag
     * @param message
     */
    public static void printLog(Context context, String tag, int message) {

        String msg = context.getResources().getString(message);

        printLog(tag,msg);
    }

    /**
     * This method print message in logcat to specifies tag.
     * This works as context you are passing
     * @param context
     * @param tag
     * @param message
     */
    public static void printError(Context context, String tag, int message) {

        String msg = context.getResources().getString(message);

        printError(tag,msg);
    }

    /**
     * This method print message in logcat to specifies tag
     * @param tag
     * @param msg
     */
    public static void printLog(String tag, String msg) {

        String firstLine = tag + "   " + msg + "\n";
        Log.d(tag, firstLine);
    }

    /**
     * This method print message in logcat to specifies tag
     * @param tag
     * @param msg
     */
    public static void printError(String tag, String msg) {

        String firstLine = tag + "   " + msg + "\n";
        Log.e(tag, firstLine);
    }

}
