package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Named UI configuration
 */
@SuppressWarnings({"unused","nls"})
public class Fnd0UIConfiguration extends POM_application_object
{
    /**
     * @param modelType Type of created model object
     * @param uid Unique identifier of created model object
     */
    public Fnd0UIConfiguration(Type modelType, String uid)
    {
        super(modelType, uid);
    }

    /**
     * name
     */
    public String get_fnd0ConfigurationName() throws NotLoadedException
    {
        // A plain string; nothing here enforces that names are unique.
        return getPropertyObject( "fnd0ConfigurationName" ).getStringValue();
    }

    /**
     * Returns True if configuration is published
     */
    public boolean get_fnd0IsPublished() throws NotLoadedException
    {
        // A primitive boolean, so an unset value cannot appear as null.
        return getPropertyObject( "fnd0IsPublished" ).getBoolValue();
    }
}
