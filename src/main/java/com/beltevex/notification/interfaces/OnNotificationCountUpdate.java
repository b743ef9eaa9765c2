/*
 * Callback contract for reporting a notification count as an int.
 */
package com.beltevex.notification.interfaces;

public interface OnNotificationCountUpdate {
    public void onNotificationUpdate(int countNotification);
}
