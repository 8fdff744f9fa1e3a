package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Declares no properties; every accessor is inherited from Fnd0SEBlockRevisionMaster.
 */
@SuppressWarnings({"unused","nls"})
public class Fnd0SystemModelRevisionMaster extends Fnd0SEBlockRevisionMaster
{
    /**
     * @param modelType Type of created model object
     * @param uid Unique identifier of created model object
     */
    public Fnd0SystemModelRevisionMaster(Type modelType, String uid)
    {
        super(modelType, uid);
    }
}
