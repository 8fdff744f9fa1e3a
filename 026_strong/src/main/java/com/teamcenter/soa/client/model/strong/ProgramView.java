/*
 * Dataset subtype adding no properties; its constructor only forwards type and uid upward.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class ProgramView extends Dataset
{
    public ProgramView(Type type, String uid)
    {
        super(type, uid);
    }
}
