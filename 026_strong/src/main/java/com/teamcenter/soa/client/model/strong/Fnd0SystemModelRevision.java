package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Declares no properties; every accessor is inherited from Fnd0SEBlockRevision.
 */
@SuppressWarnings({"unused","nls"})
public class Fnd0SystemModelRevision extends Fnd0SEBlockRevision
{
    /**
     * @param modelType Type of created model object
     * @param uid Unique identifier of created model object
     */
    public Fnd0SystemModelRevision(Type modelType, String uid)
    {
        super(modelType, uid);
    }
}
