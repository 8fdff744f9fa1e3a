package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Exposes only the as_string property. The constructor passes type and uid through unchanged.
 */
@SuppressWarnings("unused")
public class BOMFixedDefault extends RuntimeBusinessObject 
{
    public BOMFixedDefault(Type type,String uid)
    {
        super(type, uid);
    }

    public String get_as_string() throws NotLoadedException
    {
        return getPropertyObject("as_string").getStringValue();
    }
}
