package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The purpose of the BulkData Object object is to store the input passed to the operations 
 * the business object references that it was used to create.<br><br>
 *
 */
public class BulkData extends OperationInput
{

    /**
     * BulkData Constructor.  Dynamically created Views
     * invoke this constructor dynamically using Java reflection.
     *
     * @param typeObject
     * @param uid
     */
    public BulkData(final Type typeObject, final String uid) 
    {
        // This class adds no properties of its own; it only narrows OperationInput as a type.
        super(typeObject, uid);
    }

    //-------------------------------------------------------------
    // Accessors for all the properties in this ModelObject
    //-------------------------------------------------------------

}
