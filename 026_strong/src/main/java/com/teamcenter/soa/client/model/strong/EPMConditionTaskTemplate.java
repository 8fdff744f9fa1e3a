/*
 * EPMTaskTemplate subtype whose only member forwards type and uid to its parent.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class EPMConditionTaskTemplate extends EPMTaskTemplate
{
    public EPMConditionTaskTemplate(Type type, String uid)
    {
        super(type, uid);
    }
}
