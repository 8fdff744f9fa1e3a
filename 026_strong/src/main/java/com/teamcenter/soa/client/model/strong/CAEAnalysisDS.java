package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * CAEAnalysisDS is an extended dataset of Dataset. 
 * A CAEAnalysisDS defines a set of working files associated with an analysis or simulation process 
 * including the model to be tested.<br><br>
 *
 */
public class CAEAnalysisDS extends Dataset
{

    /**
     * CAEAnalysisDS Constructor.  Dynamically created Views
     * invoke this constructor dynamically using Java reflection.
     *
     * @param typeObject
     * @param uid
     */
    public CAEAnalysisDS(final Type typeObject, final String uid) 
    {
        // This class adds no properties of its own; everything is inherited from Dataset.
        super(typeObject, uid);
    }

    //-------------------------------------------------------------
    // Accessors for all the properties in this ModelObject
    //-------------------------------------------------------------

}
