/*
 * Posts a notification showing the given message. Tapping it opens the login screen when no
 * username is stored, otherwise the landing screen. The notification plays the default
 * notification sound and disappears once tapped.
 */
package com.beltevex.notification.activity;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.beltevex.R;
import com.beltevex.application.config.SalesDefines;
import com.beltevex.application.util.SharedPrefsUtils;
import com.beltevex.landing.activity.LandingActivity;
import com.beltevex.login.activity.LoginActivity;

public class CreatePushNotification {
    public static void sendNotification(String messageBody, Context context) {
        Intent intent;

        // A null username or an empty one both send the tap to the login screen.
        if (SharedPrefsUtils.getUsername(context) == null || SharedPrefsUtils.getUsername(context).toString().isEmpty())
            intent = new Intent(context, LoginActivity.class);
        else
            intent = new Intent(context, LandingActivity.class);

        // CLEAR_TOP makes the tap reuse an existing instance of the target activity in the task
        // and removes the activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // FLAG_ONE_SHOT lets the pending intent fire only once. Request code 0 is the same on
        // every call.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ninja)
                .setContentTitle("Ninja")
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The notification id is fixed, so each new notification replaces the one already shown
        // instead of adding another.
        notificationManager.notify(SalesDefines.Notification.NOTIFICATION_ID, notificationBuilder.build());
    }

}
