package com.teamcenter.soa.client.model.strong;

/**
 * Adds no properties; the constructor only passes type and uid to Form.
 */
public class SpecTemplateRevisionMaster extends com.teamcenter.soa.client.model.strong.Form
{
    public SpecTemplateRevisionMaster (com.teamcenter.soa.client.model.Type type, String uid)
    {
        super(type, uid);
    }

}
