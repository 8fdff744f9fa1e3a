package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Declares no properties; every accessor is inherited from Fnd0BaseProvider.
 */
@SuppressWarnings({"unused","nls"})
public class Fnd0TypeSearchProvider extends Fnd0BaseProvider
{
    /**
     * @param modelType Type of created model object
     * @param uid Unique identifier of created model object
     */
    public Fnd0TypeSearchProvider(Type modelType, String uid)
    {
        super(modelType, uid);
    }
}
