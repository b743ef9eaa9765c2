/*
 * One entry of the "roles" array, holding only the role name. It is Serializable so it can travel
 * with the leaderboard models as a fragment argument.
 */
package com.beltevex.Leaderboard.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One role in the role filter.
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class UserRoleModel implements Serializable {
    @JsonProperty("name")
    String name;

    public String getName() {
        return name;
    }
}
