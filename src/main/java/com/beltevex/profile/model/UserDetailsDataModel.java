/*
 * Carries a user's full name, login id, global leaderboard position and points, parsed from or
 * written to JSON. Jackson binds each snake_case key to its field through annotations on the
 * field, the getter and the setter. Serialized output follows the key order in the
 * JsonPropertyOrder list.
 */
package com.beltevex.profile.model;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.beltevex.application.base.model.BaseDataModel;

@JsonPropertyOrder({
"full_name",
"login_id",
"global_leaderboard_position",
"points"
})
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class UserDetailsDataModel extends BaseDataModel{

// A String stays null when its key is missing from the input, and NON_NULL then leaves that key
// out when serializing, so output may lack full_name or login_id.
@JsonProperty("full_name")
private String fullName;
@JsonProperty("login_id")
private String loginId;
// Primitive int, so a missing key leaves 0 and the key is always written on output.
@JsonProperty("global_leaderboard_position")
private int globalLeaderboardPosition;
@JsonProperty("points")
private int points;

/**
* 
* @return
* The fullName
*/
@JsonProperty("full_name")
public String getFullName() {
return fullName;
}

/**
* 
* @param fullName
* The full_name
*/
@JsonProperty("full_name")
public void setFullName(String fullName) {
this.fullName = fullName;
}

/**
* 
* @return
* The loginId
*/
@JsonProperty("login_id")
public String getLoginId() {
return loginId;
}

/**
* 
* @param loginId
* The login_id
*/
@JsonProperty("login_id")
public void setLoginId(String loginId) {
this.loginId = loginId;
}

/**
* 
* @return
* The globalLeaderboardPosition
*/
@JsonProperty("global_leaderboard_position")
public int getGlobalLeaderboardPosition() {
return globalLeaderboardPosition;
}

/**
* 
* @param globalLeaderboardPosition
* The global_leaderboard_position
*/
@JsonProperty("global_leaderboard_position")
public void setGlobalLeaderboardPosition(int globalLeaderboardPosition) {
this.globalLeaderboardPosition = globalLeaderboardPosition;
}

/**
* 
* @return
* The points
*/
@JsonProperty("points")
public int getPoints() {
return points;
}

/**
* 
* @param points
* The points
*/
@JsonProperty("points")
public void setPoints(int points) {
this.points = points;
}

// Empty override, so calling insert has no effect for this model.
@Override
public void insert(Context context) {

}

}
