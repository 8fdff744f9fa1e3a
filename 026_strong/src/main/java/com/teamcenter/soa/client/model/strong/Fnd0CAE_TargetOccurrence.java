package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * A TargetOccurrence relation defines the top level product structure that the attached source objects such as Simulation, Analysis,
 * Model, ModelView etc., are derived from.
 */
public class Fnd0CAE_TargetOccurrence extends FND_TraceLink
{
    /**
     * This class adds no members over FND_TraceLink, and its constructor only forwards.
     */
    public Fnd0CAE_TargetOccurrence(Type t, String uid)
    {
        super(t,uid);
    }

}
