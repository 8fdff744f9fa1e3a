/*
 * Adds nothing to Dataset but a constructor forwarding type and uid.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class DirectModelFlowChart extends Dataset
{
    public DirectModelFlowChart(Type type, String uid)
    {
        super(type, uid);
    }

}
