package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Strongly typed class for objects of type <Strong>WorkspaceObject</Strong>.
 * The WorkspaceObject type is a subclass of the <Strong>POM_application_object</Strong> class.
 *
 */
public class WorkspaceObject extends POM_application_object
{
    /**
    * The constructor for the <code>WorkspaceObject</code> class.
    *
    * @param classType The <code>Type</code> object from which this instance's
    *                  Type object can be obtained.
    * @param uid The UID of this object.
    */
    public WorkspaceObject(Type classType, String uid)
    {
        // Only the two getters below are added; everything else, including property lookup, is
        // inherited from POM_application_object.
        super(classType, uid);
    }

    /**
    * Get the value of the 'object_name' property.
    *
    * @return The string property "object_name".
    *
    * @exception NotLoadedException The "object_name" was not loaded.
    */
    public String get_object_name() throws NotLoadedException
    {
        // The property has to be loaded on this object first; otherwise NotLoadedException is
        // thrown instead of a value being returned.
        return getPropertyObject("object_name").getStringValue();
    }

    /**
    * Get the value of the 'object_type' property.
    *
    * @return The string property "object_type".
    *
    * @exception NotLoadedException The "object_type" was not loaded.
    */
    public String get_object_type() throws NotLoadedException
    {
        // Same rule as object_name: the value must already be loaded, or the call throws
        // NotLoadedException rather than returning null.
        return getPropertyObject("object_type").getStringValue();
    }
}
