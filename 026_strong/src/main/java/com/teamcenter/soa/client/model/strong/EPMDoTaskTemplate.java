/*
 * EPMTaskTemplate subtype that only forwards type and uid upward.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class EPMDoTaskTemplate extends EPMTaskTemplate
{
    public EPMDoTaskTemplate(Type type, String uid)
    {
        super(type, uid);
    }
}
