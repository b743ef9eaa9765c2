/*
 * Builds the JSON body for a challenge action from a challenge id and a type string; toJSON writes
 * them under the keys id and type and returns null if building the object throws.
 */
package com.beltevex.notification.model;

import org.json.JSONObject;

public class AcceptChallengeModel {
    String type;
    int challengeId;

    public AcceptChallengeModel(int challengeId, String type) {
        this.challengeId = challengeId;
        this.type = type;
    }

    public JSONObject toJSON() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("id", challengeId);
            jsonObject.put("type", type);
        } catch (Exception e) {
            return null;
        }
        return jsonObject;
    }
}
