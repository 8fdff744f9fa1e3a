package com.teamcenter.soa.client.model.strong;

/**
 * Adds no properties; inherited getters are the only accessors.
 */
public class SpecTemplateRevMasterS extends com.teamcenter.soa.client.model.strong.POM_object
{
    public SpecTemplateRevMasterS (com.teamcenter.soa.client.model.Type type, String uid)
    {
        super(type, uid);
    }

}
