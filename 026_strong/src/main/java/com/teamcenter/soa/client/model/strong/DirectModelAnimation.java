/*
 * Adds nothing to Dataset but a constructor forwarding type and uid.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class DirectModelAnimation extends Dataset
{
    public DirectModelAnimation(Type type, String uid)
    {
        super(type, uid);
    }

}
