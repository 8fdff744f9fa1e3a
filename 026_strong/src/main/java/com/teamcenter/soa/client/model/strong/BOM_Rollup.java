package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

@SuppressWarnings("unused")
public class BOM_Rollup extends ImanRelation 
{
    public BOM_Rollup(Type type,String uid)
    {
        super(type, uid);
    }
}
