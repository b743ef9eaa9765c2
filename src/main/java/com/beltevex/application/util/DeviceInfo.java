/*
 * Reads the current display size in pixels from the given context's resources, with width and
 * height returned separately.
 */
package com.beltevex.application.util;

import android.content.Context;

public class DeviceInfo {
    public static int getDeviceWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDeviceHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
