package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Represents the ICSClassFiles business object on the server.
 */
@SuppressWarnings({"unchecked","deprecation"})
public class ICSClassFiles extends Dataset
{
    /**
     * Constructor for the ICSClassFiles type.
     *
     * @param type The ICSClassFiles type.
     * @param uid  The ICSClassFiles uid.
     */
    public ICSClassFiles(Type type, String uid)
    {
        // No properties are declared here; ICSClassFiles relies entirely on Dataset.
        super(type, uid);
    }

}
