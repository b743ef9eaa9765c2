/*
 * Broadcast receiver that only writes a fixed log line when a broadcast arrives and reads nothing
 * from the intent.
 */
package com.beltevex.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.beltevex.application.util.Logs;

public class RegistrationReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        Logs.printLog("insidereceiver", "true");
    }
}
