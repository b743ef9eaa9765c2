/*
 * Holds an avatar-list response read from JSON through its Jackson annotations and stores the
 * avatars locally. The "Avatar" array becomes a list of AvatarDataModel, and insert(Context) logs
 * the object, then passes that list to the database manager singleton. When serialized, null or
 * empty fields are left out.
 */
package com.beltevex.landing.model;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.util.Logs;
import com.beltevex.database.SalesDbManager;

import java.util.List;

/**
 * Object modal for AvatarList
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class ParentAvatarDataModel extends BaseDataModel {

    @JsonProperty("status")
    String status;

    @JsonProperty("emp_id")
    String EmployeeId;

    @JsonProperty("msg")
    String message;

    /**
     * Bound to the JSON key "Avatar", spelled with a capital A, unlike the lower-case keys above
     * it.
     */
    @JsonProperty("Avatar")
    List<AvatarDataModel> avatarList;
    private static final String TAG = ParentAvatarDataModel.class.getSimpleName();

    /**
     * @return List of Avatars
     */
    public List<AvatarDataModel> getAvatarList() {
        return avatarList;
    }

    /**
     * @param avatarList sets List of Avatars
     */
    public void setAvatarList(List<AvatarDataModel> avatarList) {
        this.avatarList = avatarList;
    }

    @Override
    public void insert(Context context) {
        // toString() here is the inherited one, because this class does not override it.
        Logs.printLog(TAG, TAG +" avatar values received "+  toString());
        SalesDbManager.getInstance(context).insertAvatarList(getAvatarList());
    }
}
