package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The BulkSaveInput Business Object holds input which is nedded for handling bulk save operation.<br>
 *
 */
public class BulkSaveInput extends BulkInput
{

    /**
     * BulkSaveInput Constructor.  Dynamically created Views
     * invoke this constructor dynamically using Java reflection.
     *
     * @param typeObject
     * @param uid
     */
    public BulkSaveInput(final Type typeObject, final String uid) 
    {
        // Reflection finds this constructor by its (Type, String) signature to instantiate the
        // class.
        super(typeObject, uid);
    }

    //-------------------------------------------------------------
    // Accessors for all the properties in this ModelObject
    //-------------------------------------------------------------

    /**
     * fnd0IsNew<hr>
     * If flag is true, then we treat the BO reference as a new one.<br>
     * If flag is false, then we treat the BO reference as an existing one.
     *
     * @return fnd0IsNew to boolean.
     *
     * @exception NotLoadedException if property not loaded.
     */
    public boolean get_fnd0IsNew()
    throws NotLoadedException
    {
        // Per its doc, true treats the inherited fnd0ObjectTag reference as new and false as an
        // existing one.
        return getPropertyObject("fnd0IsNew").getBoolValue();
    }


}
