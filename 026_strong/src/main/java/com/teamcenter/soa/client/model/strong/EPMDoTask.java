/*
 * EPMTask subtype with only a constructor forwarding type and uid.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class EPMDoTask extends EPMTask
{
    public EPMDoTask(Type type, String uid)
    {
        super(type, uid);
    }
}
