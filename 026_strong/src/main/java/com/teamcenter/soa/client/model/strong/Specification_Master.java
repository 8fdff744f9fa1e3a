package com.teamcenter.soa.client.model.strong;

/**
 * Adds no properties; all accessors come from Document_Master.
 */
public class Specification_Master extends Document_Master
{
    public Specification_Master (com.teamcenter.soa.client.model.Type type, String uid)
    {
        super(type, uid);
    }

}
