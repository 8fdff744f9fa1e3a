package com.teamcenter.soa.client.model.strong;

/**
 * Adds no properties; inherited getters are the only accessors.
 */
public class SpecTemplateRevision extends com.teamcenter.soa.client.model.strong.ExportTemplateRevision
{
    public SpecTemplateRevision (com.teamcenter.soa.client.model.Type type, String uid)
    {
        super(type, uid);
    }

}
