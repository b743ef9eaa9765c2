/*
 * Request body that names one notification by its int id, fixed at construction and written as
 * JSON by toJSON.
 */
package com.beltevex.notification.model;

import org.json.JSONObject;

public class NotificationCloseModel {
    /**
     * There is no range check: any int, including 0 or a negative value, is written unchanged.
     */
    int notificationId;

    public NotificationCloseModel(int notificationId) {
        this.notificationId = notificationId;
    }

    /**
     * Builds {"id": notificationId}. It returns null if building fails.
     */
    public JSONObject toJSON() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("id", notificationId);
        } catch (Exception e) {
            return null;
        }
        return jsonObject;
    }
}
