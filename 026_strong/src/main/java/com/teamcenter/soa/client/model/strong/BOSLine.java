package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Adds no getters to ImanItemBOPLine.
 */
@SuppressWarnings("unused")
public class BOSLine extends ImanItemBOPLine 
{
    public BOSLine(Type type,String uid)
    {
        super(type, uid);
    }
}
