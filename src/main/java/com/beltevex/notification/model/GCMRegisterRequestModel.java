package com.beltevex.notification.model;

import org.json.JSONObject;

public class GCMRegisterRequestModel {
    String deviceType;
    String token;
    String empId;

    public GCMRegisterRequestModel(String deviceType, String token, String empId) {
        this.deviceType = deviceType;
        this.token = token;
        this.empId = empId;
    }

    /**
     * Builds {"device_type", "device_token", "emp_id"}. It returns null if building fails. A null
     * value leaves its key out.
     */
    public JSONObject toJSON() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("device_type", deviceType);
            jsonObject.put("device_token", token);
            jsonObject.put("emp_id", empId);
        } catch (Exception e) {
            return null;
        }
        return jsonObject;
    }
}
