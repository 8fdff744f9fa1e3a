/*
 * EPMTask subtype with only a constructor forwarding type and uid.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class EPMRouteTask extends EPMTask
{
    public EPMRouteTask(Type type, String uid)
    {
        super(type, uid);
    }
}
