package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * UserSettings LOV.
 */
@SuppressWarnings({"unused","nls"})
public class Fnd0UserSettingsLov extends Fnd0ListOfValuesDynamic
{
    /**
     * @param modelType Type of created model object
     * @param uid Unique identifier of created model object
     */
    public Fnd0UserSettingsLov(Type modelType, String uid)
    {
        // Declares no properties; every accessor is inherited from Fnd0ListOfValuesDynamic.
        super(modelType, uid);
    }
}
