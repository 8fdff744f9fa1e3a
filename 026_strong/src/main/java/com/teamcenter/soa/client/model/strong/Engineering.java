/*
 * Adds no members of its own and forwards type and uid unchanged to ProxyLinkEng.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Engineering extends ProxyLinkEng
{
    /**
     * Constructor
     */
    public Engineering(Type type, String uid)
    {
        super(type, uid);
    }
}
