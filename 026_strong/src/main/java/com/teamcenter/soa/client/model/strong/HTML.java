package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Represents the HTML business object on the server.
 */
@SuppressWarnings({"unchecked","deprecation"})
public class HTML extends Dataset
{
    /**
     * Constructor for the HTML type.
     *
     * @param type The HTML type.
     * @param uid  The HTML uid.
     */
    public HTML(Type type, String uid)
    {
        // HTML adds no properties of its own; everything comes from Dataset.
        super(type, uid);
    }

}
