package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Dynamic LOV of user projects.
 */
@SuppressWarnings({"unused","nls"})
public class Fnd0UserProjectsLOV extends Fnd0ListOfValuesDynamic
{
    /**
     * @param modelType Type of created model object
     * @param uid Unique identifier of created model object
     */
    public Fnd0UserProjectsLOV(Type modelType, String uid)
    {
        // Declares no properties; every accessor is inherited from Fnd0ListOfValuesDynamic.
        super(modelType, uid);
    }
}
