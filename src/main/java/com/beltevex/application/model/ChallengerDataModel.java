package com.beltevex.application.model;

import com.beltevex.notification.model.ChallengerModel;

/**
 * The "challenger" object of a created challenge or challenge info: the same JSON as ChallengerModel.
 */
public class ChallengerDataModel extends ChallengerModel {
}
