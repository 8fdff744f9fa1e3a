package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Declares no getters of its own, so everything comes from RuntimeBusinessObject.
 */
@SuppressWarnings("unused")
public class BOMOptionIndexExpr extends RuntimeBusinessObject 
{
    public BOMOptionIndexExpr(Type type,String uid)
    {
        super(type, uid);
    }
}
