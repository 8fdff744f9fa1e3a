package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * BusinessContext is an extension of BusinessElement.
 * A Business Context defines a set of Condition Items that
 * are available to a specific Business Element.
 */
public class BusinessContext extends BusinessElement
{

    /**
     * BusinessContext Constructor.  Dynamically created Views
     * invoke this constructor dynamically using Java reflection.
     *
     * @param typeObject
     * @param uid
     */
    public BusinessContext(final Type typeObject, final String uid) 
    {
        // Reflection finds this constructor by its (Type, String) signature to instantiate the
        // class.
        super(typeObject, uid);
    }

    //-------------------------------------------------------------
    // Accessors for all the properties in this ModelObject
    //-------------------------------------------------------------

    /**
     * accessor<hr>
     * The collection of Condition Items available
     * to the specific Business Element.
     *
     * @return accessor to ModelObject[]
     */
    public ModelObject[] get_accessor()
    throws NotLoadedException
    {
        // The collection of Condition Items comes back as an array of untyped ModelObject
        // references.
        return getPropertyObject("accessor").getModelObjectArrayValue();
    }


}
