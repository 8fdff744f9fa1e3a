package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Declares no properties; every accessor is inherited from Fnd0BackwardRefProperty.
 */
@SuppressWarnings({"unused","nls"})
public class Fnd0TableProperty extends Fnd0BackwardRefProperty
{
    /**
     * @param modelType Type of created model object
     * @param uid Unique identifier of created model object
     */
    public Fnd0TableProperty(Type modelType, String uid)
    {
        super(modelType, uid);
    }
}
