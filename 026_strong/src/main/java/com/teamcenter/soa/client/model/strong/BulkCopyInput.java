package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The BulkCopyInput Business Object holds input which is nedded for handling deep copy operation.<br>
 *
 */
public class BulkCopyInput extends BulkInput
{

    /**
     * BulkCopyInput Constructor.  Dynamically created Views
     * invoke this constructor dynamically using Java reflection.
     *
     * @param typeObject
     * @param uid
     */
    public BulkCopyInput(final Type typeObject, final String uid) 
    {
        // Reflection finds this constructor by its (Type, String) signature; fnd0ObjectTag is
        // inherited from BulkInput.
        super(typeObject, uid);
    }

    //-------------------------------------------------------------
    // Accessors for all the properties in this ModelObject
    //-------------------------------------------------------------

    /**
     * fnd0TopObject<hr>
     * The business object which needs to be deep copied.
     *
     * @return fnd0TopObject to ModelObject
     */
    public ModelObject get_fnd0TopObject()
    throws NotLoadedException
    {
        // The object to deep copy comes back untyped, as a ModelObject.
        return getPropertyObject("fnd0TopObject").getModelObjectValue();
    }


    /**
     * fnd0OperationInput<hr>
     * Reference to the origin operation input.
     *
     * @return fnd0OperationInput to ModelObject
     */
    public ModelObject get_fnd0OperationInput()
    throws NotLoadedException
    {
        return getPropertyObject("fnd0OperationInput").getModelObjectValue();
    }


    /**
     * fnd0IsObjectBased<hr>
     * Flag to state the where is any content under this object.<br>
     * If true then the another level of contents will be there, if false then this is last level
     * of object while deep copy.
     *
     * @return fnd0IsObjectBased to boolean.
     *
     * @exception NotLoadedException if property not loaded.
     */
    public boolean get_fnd0IsObjectBased()
    throws NotLoadedException
    {
        // Per its doc, true means another level of content follows and false marks the last level
        // of the deep copy.
        return getPropertyObject("fnd0IsObjectBased").getBoolValue();
    }


    /**
     * fnd0DeepCopyData<hr>
     * Reference to the DeepCopyData.
     *
     * @return fnd0DeepCopyData to ModelObject[]
     *
     * @exception NotLoadedException if property not loaded.
     */
    public ModelObject[] get_fnd0DeepCopyData()
    throws NotLoadedException
    {
        // Multi-valued reference, returned as an array of ModelObject.
        return getPropertyObject("fnd0DeepCopyData").getModelObjectArrayValue();
    }


}
