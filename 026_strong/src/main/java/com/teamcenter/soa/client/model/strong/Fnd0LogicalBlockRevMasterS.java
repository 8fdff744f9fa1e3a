/*
 * Subtype of Fnd0SEBlockRevMasterS; it only passes its type and uid to the parent constructor.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Fnd0LogicalBlockRevMasterS extends Fnd0SEBlockRevMasterS
{
    public Fnd0LogicalBlockRevMasterS(final Type type, final String uid)
    {
        super(type, uid);
    }
}
