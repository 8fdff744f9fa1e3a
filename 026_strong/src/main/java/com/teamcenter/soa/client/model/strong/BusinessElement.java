package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * A BusinessElement is the smallest logical piece of information stored
 * and managed within a Business Context. A Business Element is
 * an abstract element which is meant to be extended to provide
 * the core attributes required for the Business Element
 * logic itself.
 */
public class BusinessElement extends BusinessRule
{

    /**
     * BusinessElement Constructor.  Dynamically created Views
     * invoke this constructor dynamically using Java reflection.
     *
     * @param typeObject
     * @param uid
     */
    public BusinessElement(final Type typeObject, final String uid) 
    {
        // Reflection finds this constructor by its (Type, String) signature to instantiate the
        // class.
        super(typeObject, uid);
    }

    //-------------------------------------------------------------
    // Accessors for all the properties in this ModelObject
    //-------------------------------------------------------------

    /**
     * name<hr>
     * A unique name that identifies the Business Element.
     *
     * @return name to String.
     */
    public String get_name()
    throws NotLoadedException
    {
        // The name is documented as unique, but nothing here enforces that; it is only read from
        // the server.
        return getPropertyObject("name").getStringValue();
    }


}
