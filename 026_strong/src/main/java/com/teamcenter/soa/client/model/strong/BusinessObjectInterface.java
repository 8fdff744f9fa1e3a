package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The BusinessObjectInterface class is a child of the MetaInterface
 * class and defines the interface of a business object type and its properties
 */
public class BusinessObjectInterface extends MetaInterface
{

    /**
     * BusinessObjectInterface Constructor.  Dynamically created Views
     * invoke this constructor dynamically using Java reflection.
     *
     * @param typeObject
     * @param uid
     */
    public BusinessObjectInterface(final Type typeObject, final String uid) 
    {
        // Reflection finds this constructor by its (Type, String) signature to instantiate the
        // class.
        super(typeObject, uid);
    }

    //-------------------------------------------------------------
    // Accessors for all the properties in this ModelObject
    //-------------------------------------------------------------

    /**
     * typeName<hr>
     * The type name of the business object for which the interface applies.
     *
     * @return typeName to String.
     */
    public String get_typeName()
    throws NotLoadedException
    {
        return getPropertyObject("typeName").getStringValue();
    }


    /**
     * primaryInterface<hr>
     * When TRUE this business object interface is the primary interface for the defining type.
     *
     *
     * @return primaryInterface to boolean.
     *
     * @exception NotLoadedException if property not loaded.
     */
    public boolean get_primaryInterface()
    throws NotLoadedException
    {
        // Per its doc, true marks this as the primary interface of the defining type.
        return getPropertyObject("primaryInterface").getBoolValue();
    }


}
