package com.teamcenter.soa.client.model.strong;

/**
 * Adds no properties; all accessors come from ItemRevision_Master.
 */
public class Specification_Revision_Master extends com.teamcenter.soa.client.model.strong.ItemRevision_Master
{
    public Specification_Revision_Master (com.teamcenter.soa.client.model.Type type, String uid)
    {
        super(type, uid);
    }

}
