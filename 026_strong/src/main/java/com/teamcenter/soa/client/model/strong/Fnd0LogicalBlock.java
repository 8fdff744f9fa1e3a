/*
 * Subtype of Fnd0SEBlock adding nothing; type and uid pass straight to the parent.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Fnd0LogicalBlock extends Fnd0SEBlock
{
    public Fnd0LogicalBlock(final Type type, final String uid)
    {
        super(type, uid);
    }
}
