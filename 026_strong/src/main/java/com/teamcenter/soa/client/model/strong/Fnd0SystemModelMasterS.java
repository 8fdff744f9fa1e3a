package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Declares no properties; every accessor is inherited from Fnd0SEBlockMasterS.
 */
@SuppressWarnings({"unused","nls"})
public class Fnd0SystemModelMasterS extends Fnd0SEBlockMasterS
{
    /**
     * @param modelType Type of created model object
     * @param uid Unique identifier of created model object
     */
    public Fnd0SystemModelMasterS(Type modelType, String uid)
    {
        super(modelType, uid);
    }
}
