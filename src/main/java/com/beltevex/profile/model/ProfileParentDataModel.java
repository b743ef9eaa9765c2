/*
 * Wrapper whose single "profile" key holds the ProfileDataModel, so a response shaped
 * {"profile":{...}} deserializes into this class and getProfile yields the inner payload. insert
 * has an empty body.
 */
package com.beltevex.profile.model;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.beltevex.application.base.model.BaseDataModel;

public class ProfileParentDataModel extends BaseDataModel {

    /**
     * Stays null when the JSON has no "profile" key, so getProfile can return null.
     */
    @JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
    @JsonPropertyOrder({
            "profile"
    })
    @JsonProperty("profile")
    private ProfileDataModel profile;

    @JsonProperty("profile")
    public ProfileDataModel getProfile() {
        return profile;
    }

    @JsonProperty("profile")
    public void setProfile(ProfileDataModel profile) {
        this.profile = profile;
    }

    @Override
    public void insert(Context mContext) {
    }
}
