package com.beltevex.notification.model;

/**
 * Body of the reject request: the same {"id", "type"} as the accept request.
 */
public class RejectChallengeModel extends AcceptChallengeModel {

    public RejectChallengeModel(int challengeId, String type) {
        super(challengeId, type);
    }
}
