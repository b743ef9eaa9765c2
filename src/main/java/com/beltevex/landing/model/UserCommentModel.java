/*
 * Carries one comment text and builds from it a JSON object with a single "description" key.
 */
package com.beltevex.landing.model;

import org.json.JSONObject;

public class UserCommentModel {
    String description;

    public UserCommentModel(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns null instead of throwing if building fails; a null description gives an empty
     * object, because org.json put removes the key for a null value.
     */
    public JSONObject toJSON() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("description", description);
        } catch (Exception e) {
            jsonObject = null;
        }
        return jsonObject;
    }
}
