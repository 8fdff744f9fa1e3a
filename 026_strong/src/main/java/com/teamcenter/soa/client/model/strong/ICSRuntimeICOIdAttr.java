package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Represents the ICSRuntimeICOIdAttr business object on the server.
 */
@SuppressWarnings({"unchecked","deprecation"})
public class ICSRuntimeICOIdAttr extends RuntimeBusinessObject
{
    /**
     * Constructor for the ICSRuntimeICOIdAttr type.
     *
     * @param type The ICSRuntimeICOIdAttr type.
     * @param uid  The ICSRuntimeICOIdAttr uid.
     */
    public ICSRuntimeICOIdAttr(Type type, String uid)
    {
        // A runtime object with one string property, handled the same way as ICSRuntimeAttr.
        super(type, uid);
    }

    // Throws NotLoadedException unless ICSRuntimeICOIdAttr was loaded before this call.
    public String get_ICSRuntimeICOIdAttr() throws NotLoadedException
    {
        return getPropertyObject("ICSRuntimeICOIdAttr").getStringValue();
    }
}
