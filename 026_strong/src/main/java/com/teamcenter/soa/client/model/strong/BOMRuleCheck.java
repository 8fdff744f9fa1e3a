package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Exposes only the as_string property, with the same name as in BOMFixedDefault.
 */
@SuppressWarnings("unused")
public class BOMRuleCheck extends RuntimeBusinessObject 
{
    public BOMRuleCheck(Type type,String uid)
    {
        super(type, uid);
    }

    public String get_as_string() throws NotLoadedException
    {
        return getPropertyObject("as_string").getStringValue();
    }
}
