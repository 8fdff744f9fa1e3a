package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;
import com.teamcenter.soa.internal.client.model.ModelObjectImpl;

/**
 * BusinessObject is the base class used to define the properties and methods
 * of all objects including Items and Forms.
 *
 */
public class BusinessObject extends ModelObjectImpl
{

    /**
     * BusinessObject Constructor.  Dynamically created Views invoke
     * this constructor dynamically using Java reflection.
     *
     * @param typeObject
     * @param uid
     */
    public BusinessObject(final Type typeObject, final String uid) 
    {
        // This is the root of the strong model types and hands construction to ModelObjectImpl.
        super(typeObject, uid);
    }

    //-------------------------------------------------------------
    // Accessors for all the properties in this ModelObject
    //-------------------------------------------------------------

    /**
     * object_string<hr>
     * Returns concatenated list of BusinessObject attributes that make up the object's display name.
     *
     * @return object_string to String.
     */
    public String get_object_string()
    throws NotLoadedException
    {
        // This is the display string built on the server and inherited by every subclass.
        return getPropertyObject("object_string").getStringValue();
    }


}
