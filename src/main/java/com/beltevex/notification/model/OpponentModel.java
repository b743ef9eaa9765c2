package com.beltevex.notification.model;

/**
 * The opponent's entry in a challenge result; it carries the same keys as the challenger's.
 */
public class OpponentModel extends ChallengerModel {
}
