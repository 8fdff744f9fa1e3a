package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The BulkInput Business Object holds input which is nedded for handling bulk operation.<br>
 *
 */
public class BulkInput extends OperationInput
{

    /**
     * BulkInput Constructor.  Dynamically created Views
     * invoke this constructor dynamically using Java reflection.
     *
     * @param typeObject
     * @param uid
     */
    public BulkInput(final Type typeObject, final String uid) 
    {
        // Base class for BulkCopyInput and BulkSaveInput; both inherit the reference read below.
        super(typeObject, uid);
    }

    //-------------------------------------------------------------
    // Accessors for all the properties in this ModelObject
    //-------------------------------------------------------------

    /**
     * fnd0ObjectTag<hr>
     * This is the BO reference that not only deep copy input but also required for bulk save input.
     *
     * @return fnd0ObjectTag to ModelObject
     */
    public ModelObject get_fnd0ObjectTag()
    throws NotLoadedException
    {
        // This is the shared object reference used by both deep copy and bulk save input.
        return getPropertyObject("fnd0ObjectTag").getModelObjectValue();
    }


}
