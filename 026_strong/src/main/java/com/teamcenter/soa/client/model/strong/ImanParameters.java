/*
 * Exposes one property, parameters, read by fixed key through getPropertyObject and returned as a
 * string array; NotLoadedException from the lookup reaches the caller unchanged.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 *
 * Model object represents a list of parameters.
 * 
 */

public class ImanParameters extends POM_object
{
    public ImanParameters(Type objectType, String obj_uid)
    {
        super(objectType, obj_uid);
    }

    public String[] get_parameters() throws NotLoadedException
    {
        return getPropertyObject("parameters").getStringArrayValue();
    }

}
