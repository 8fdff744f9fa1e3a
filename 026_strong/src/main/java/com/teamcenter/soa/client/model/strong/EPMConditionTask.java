/*
 * EPMTask subtype with only a constructor forwarding type and uid upward.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class EPMConditionTask extends EPMTask
{
    public EPMConditionTask(Type type, String uid)
    {
        super(type, uid);
    }
}
