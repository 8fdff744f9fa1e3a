package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Represents the ICSRuntimeAttr business object on the server.
 */
@SuppressWarnings({"unchecked","deprecation"})
public class ICSRuntimeAttr extends RuntimeBusinessObject
{
    /**
     * Constructor for the ICSRuntimeAttr type.
     *
     * @param type The ICSRuntimeAttr type.
     * @param uid  The ICSRuntimeAttr uid.
     */
    public ICSRuntimeAttr(Type type, String uid)
    {
        // A runtime object with a single string property, read through getPropertyObject.
        super(type, uid);
    }

    // Throws NotLoadedException unless ICSRuntimeAttr was loaded with the object.
    public String get_ICSRuntimeAttr() throws NotLoadedException
    {
        return getPropertyObject("ICSRuntimeAttr").getStringValue();
    }
}
