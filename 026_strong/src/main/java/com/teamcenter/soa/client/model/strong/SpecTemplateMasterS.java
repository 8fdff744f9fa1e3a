package com.teamcenter.soa.client.model.strong;

/**
 * Adds no properties; inherited getters are the only accessors.
 */
public class SpecTemplateMasterS extends com.teamcenter.soa.client.model.strong.POM_object
{
    public SpecTemplateMasterS (com.teamcenter.soa.client.model.Type type, String uid)
    {
        super(type, uid);
    }

}
