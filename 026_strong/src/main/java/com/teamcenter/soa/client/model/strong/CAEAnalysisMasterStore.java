package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * This persists information for a CAE Analysis.<br>
 * <br>
 * Keywords: CAEAnalysisMasterStore, analysis
 */
public class CAEAnalysisMasterStore extends CAEMasterStore
{

    /**
     * CAEAnalysisMasterStore Constructor.  Dynamically created Views invoke
     * this constructor dynamically using Java reflection.
     *
     * @param typeObject
     * @param uid
     */
    public CAEAnalysisMasterStore(final Type typeObject, final String uid) 
    {
        // This class adds no properties of its own; everything is inherited from CAEMasterStore.
        super(typeObject, uid);
    }

    //-------------------------------------------------------------
    // Accessors for all the properties in this ModelObject
    //-------------------------------------------------------------

}
