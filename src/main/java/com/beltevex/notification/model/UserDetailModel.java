package com.beltevex.notification.model;

import android.content.Context;

import com.beltevex.application.util.SharedPrefsUtils;
import com.beltevex.profile.model.UserDetailsDataModel;

/**
 * The user details reply; the same data as the profile's user details. Its full name is kept as the
 * user's name and its points as the header's XP.
 */
public class UserDetailModel extends UserDetailsDataModel {

    @Override
    public void insert(Context context) {
        SharedPrefsUtils.setUsername(context, getFullName());
        SharedPrefsUtils.setXpPoints(context, getPoints());
    }
}
