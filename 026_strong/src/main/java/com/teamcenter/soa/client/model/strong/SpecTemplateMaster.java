package com.teamcenter.soa.client.model.strong;

/**
 * Adds no properties of its own; the constructor only passes type and uid to Form.
 */
public class SpecTemplateMaster extends com.teamcenter.soa.client.model.strong.Form
{
    public SpecTemplateMaster (com.teamcenter.soa.client.model.Type type, String uid)
    {
        super(type, uid);
    }

}
