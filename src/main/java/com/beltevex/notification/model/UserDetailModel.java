package com.beltevex.notification.model;

import com.beltevex.profile.model.UserDetailsDataModel;

/**
 * The user details reply; the same data as the profile's user details.
 */
public class UserDetailModel extends UserDetailsDataModel {
}
