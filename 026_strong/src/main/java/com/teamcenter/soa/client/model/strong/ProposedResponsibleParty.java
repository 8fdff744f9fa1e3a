package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Class ProposedResponsibleParty
 * Suggested participant to be responsible for this job.
 *
 */
public class ProposedResponsibleParty extends Participant
{
    /**
     * Adds nothing to Participant beyond the type it represents.
     */
    public ProposedResponsibleParty(Type type, String uid)
    {
        super(type, uid);
    }
}
