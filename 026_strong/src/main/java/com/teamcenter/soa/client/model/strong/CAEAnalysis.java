package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * CAEAnalysis is an extended item of CAEItem. 
 * A CAEAnalysis defines analysis and simulation business object. 
 * This provides information about the analysis and simulation processes used to check the performance behaviour of a product. 
 * As such, this CAEAnalysis will be used to manage the integration requirements with the CAE applications.<br><br>
 * 
 * Keywords: cae, computer aided engineering, design process.
 */
public class CAEAnalysis extends CAEItem
{

    /**
     * CAEAnalysis Constructor.  Dynamically created Views
     * invoke this constructor dynamically using Java reflection.
     *
     * @param typeObject
     * @param uid
     */
    public CAEAnalysis(final Type typeObject, final String uid) 
    {
        // This class adds no properties of its own; everything is inherited from CAEItem.
        super(typeObject, uid);
    }

    //-------------------------------------------------------------
    // Accessors for all the properties in this ModelObject
    //-------------------------------------------------------------

}
