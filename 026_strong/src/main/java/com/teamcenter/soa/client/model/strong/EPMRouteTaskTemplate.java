/*
 * EPMTaskTemplate subtype that only forwards type and uid upward.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class EPMRouteTaskTemplate extends EPMTaskTemplate
{
    public EPMRouteTaskTemplate(Type type, String uid)
    {
        super(type, uid);
    }
}
