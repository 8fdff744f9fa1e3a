package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * CAEAnalysis_Master is an extended master of CAE_Master to define
 * the attributes of CAE Analysis objects.<br><br>
 *
 */
public class CAEAnalysis_Master extends CAE_Master
{

    /**
     * CAEAnalysis_Master Constructor.  Dynamically created Views
     * invoke this constructor dynamically using Java reflection.
     *
     * @param typeObject
     * @param uid
     */
    public CAEAnalysis_Master(final Type typeObject, final String uid) 
    {
        // This class adds no properties of its own; everything is inherited from CAE_Master.
        super(typeObject, uid);
    }

    //-------------------------------------------------------------
    // Accessors for all the properties in this ModelObject
    //-------------------------------------------------------------

}
