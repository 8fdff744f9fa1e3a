package com.teamcenter.soa.client.model.strong;

/**
 * Adds no properties; all accessors come from Document.
 */
public class Specification extends Document
{
    public Specification (com.teamcenter.soa.client.model.Type type, String uid)
    {
        super(type, uid);
    }

}
