package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Declares no properties; every accessor is inherited from Fnd0SEBlock.
 */
@SuppressWarnings({"unused","nls"})
public class Fnd0SystemModel extends Fnd0SEBlock
{
    /**
     * @param modelType Type of created model object
     * @param uid Unique identifier of created model object
     */
    public Fnd0SystemModel(Type modelType, String uid)
    {
        super(modelType, uid);
    }
}
