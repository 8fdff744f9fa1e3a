package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * An instance of this type links a MENCPartition to an ItemRevision under
 * which the Time Analysis dataset will be created.
 */ 
public class METimeAnalysisRelation extends ImanRelation
{
    /**
     * Initialize a newly allocated object.
     *
     * @param type
     *
     * @param uid
     */
    public METimeAnalysisRelation(Type type, String uid)
    {
        // Forwards type and uid to ImanRelation; the linked objects are read through the inherited
        // relation getters.
        super(type, uid);
    }
}
