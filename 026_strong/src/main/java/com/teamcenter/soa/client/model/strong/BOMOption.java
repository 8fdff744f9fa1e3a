package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Exposes name and description as strings, each read by its exact property name.
 */
@SuppressWarnings("unused")
public class BOMOption extends RuntimeBusinessObject 
{
    public BOMOption(Type type,String uid)
    {
        super(type, uid);
    }

    public String get_name() throws NotLoadedException
    {
        return getPropertyObject("name").getStringValue();
    }

    public String get_description() throws NotLoadedException
    {
        return getPropertyObject("description").getStringValue();
    }
}
