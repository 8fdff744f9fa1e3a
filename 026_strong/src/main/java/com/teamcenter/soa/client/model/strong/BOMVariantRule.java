package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Declares no getters of its own, so everything comes from RuntimeBusinessObject.
 */
@SuppressWarnings("unused")
public class BOMVariantRule extends RuntimeBusinessObject 
{
    public BOMVariantRule(Type type,String uid)
    {
        super(type, uid);
    }
}
