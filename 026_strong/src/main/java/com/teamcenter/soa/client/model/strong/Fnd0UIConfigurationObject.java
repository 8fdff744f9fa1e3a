package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * top UI Configuration object
 */
@SuppressWarnings({"unused","nls"})
public class Fnd0UIConfigurationObject extends POM_object
{
    /**
     * @param modelType Type of created model object
     * @param uid Unique identifier of created model object
     */
    public Fnd0UIConfigurationObject(Type modelType, String uid)
    {
        // Declares no properties, but both UI config relation classes cast their related objects
        // to this type.
        super(modelType, uid);
    }
}
