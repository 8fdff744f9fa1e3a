package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Sample object that stores the disposition of a BomChange.
 */
public class BomChangeSampleFSC extends POM_object
{

    /**
     * BomChangeSampleFSC Constructor.  Dynamically created Views
     * invoke this constructor dynamically using Java reflection.
     *
     * @param typeObject
     * @param uid
     */
    public BomChangeSampleFSC(final Type typeObject, final String uid) 
    {
        // Reflection finds this constructor by its (Type, String) signature to instantiate the
        // class.
        super(typeObject, uid);
    }

    //-------------------------------------------------------------
    // Accessors for all the properties in this ModelObject
    //-------------------------------------------------------------

    /**
     * disposition<hr>
     * disposition
     *
     * @return disposition to String.
     */
    public String get_disposition()
    throws NotLoadedException
    {
        // The disposition is a free string; this class does not restrict its values.
        return getPropertyObject("disposition").getStringValue();
    }


}
