/*
 * Holds three integer values read from or written to JSON under the keys single_player, turn_based
 * and time_based. Jackson binds each key to its private field through matching annotations on the
 * field, the getter and the setter. Because the fields are primitive ints, a key missing from the
 * input leaves the field at 0, and the NON_NULL rule never drops them from output.
 */
package com.beltevex.profile.model;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.beltevex.application.base.model.BaseDataModel;

@JsonPropertyOrder({
"single_player",
"turn_based",
"time_based"
})
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class SkillTypes extends BaseDataModel {

@JsonProperty("single_player")
private int singlePlayer;
@JsonProperty("turn_based")
private int turnBased;
@JsonProperty("time_based")
private int timeBased;

/**
* 
* @return
* The singlePlayer
*/
@JsonProperty("single_player")
public int getSinglePlayer() {
return singlePlayer;
}

/**
* 
* @param singlePlayer
* The single_player
*/
@JsonProperty("single_player")
public void setSinglePlayer(int singlePlayer) {
this.singlePlayer = singlePlayer;
}

/**
* 
* @return
* The turnBased
*/
@JsonProperty("turn_based")
public int getTurnBased() {
return turnBased;
}

/**
* 
* @param turnBased
* The turn_based
*/
@JsonProperty("turn_based")
public void setTurnBased(int turnBased) {
this.turnBased = turnBased;
}

/**
* 
* @return
* The timeBased
*/
@JsonProperty("time_based")
public int getTimeBased() {
return timeBased;
}

/**
* 
* @param timeBased
* The time_based
*/
@JsonProperty("time_based")
public void setTimeBased(int timeBased) {
this.timeBased = timeBased;
}

// Empty override of BaseDataModel.insert, so calling it has no effect for this model.
@Override
public void insert(Context context) {

}


}
