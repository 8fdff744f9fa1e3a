package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Class ProposedReviewer
 * Object that identifies a possible reviewer.
 *
 */
public class ProposedReviewer extends Participant
{
    /**
     * Adds nothing to Participant beyond the type it represents.
     */
    public ProposedReviewer(Type type, String uid)
    {
        super(type, uid);
    }
}
