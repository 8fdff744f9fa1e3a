package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * This is property descriptor inteface object for Prefix property.
 */
public class PrefixProperty extends POM_object
{

    /**
     * Constructs a strongly typed object
     *
     * @param objType
     *        - the Type of this object.
     * @param uid
     *        - the UID of this object.
     */
    public PrefixProperty(Type objType,String uid)
    {
        // Only forwards to POM_object.
        super(objType,uid);
    }
    /**
     * Gets the object prefix property.
     *
     * @return The object prefix of this attribute.
     */
    public String get_prefix()throws NotLoadedException
    {
        // The key is "prefix"; the words "object prefix" in the doc comment are not part of the
        // key.
        return getPropertyObject("prefix").getStringValue();
    }
    /**
     * Gets the object stamp_property property.
     *
     * @return The object stamp_property of this attribute.
     */
    public String get_stamp_property()throws NotLoadedException
    {
        // Returned as a string; it is not resolved to a property object here.
        return getPropertyObject("stamp_property").getStringValue();
    }
    /**
     * Gets the object defining_system_stamp property.
     *
     * @return The object defining_system_stamp of this attribute.
     */
    public String get_defining_system_stamp()throws NotLoadedException
    {
        // Read as a string in the same way as "stamp_property".
        return getPropertyObject("defining_system_stamp").getStringValue();
    }
}
