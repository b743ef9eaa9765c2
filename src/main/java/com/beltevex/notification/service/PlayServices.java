package com.beltevex.notification.service;

import android.app.Activity;

/**
 * Stand-in for the Play services availability check: the device token comes from the InstanceID
 * stand-in, so play services count as available.
 */
public class PlayServices {

    public static boolean checkPlayServices(Activity activity) {
        return true;
    }
}
