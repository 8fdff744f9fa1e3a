package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

@SuppressWarnings({"unused","nls"})
public class Fnd0UserDefaultGroupDynLOV extends Fnd0ListOfValuesDynamic
{
    /**
     * @param modelType Type of created model object
     * @param uid Unique identifier of created model object
     */
    public Fnd0UserDefaultGroupDynLOV(Type modelType, String uid)
    {
        // Declares no properties; every accessor is inherited from Fnd0ListOfValuesDynamic.
        super(modelType, uid);
    }
}
