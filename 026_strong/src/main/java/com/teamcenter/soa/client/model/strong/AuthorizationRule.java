package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Adds a name, a domain and an accessor list to BusinessRule.
 */
@SuppressWarnings("unused")
public class AuthorizationRule extends BusinessRule
{
    public AuthorizationRule(Type type,String uid)
    {
        super(type, uid);
    }

    public String get_name() throws NotLoadedException
    {
        return getPropertyObject("name").getStringValue();
    }

    public String get_rule_domain() throws NotLoadedException
    {
        return getPropertyObject("rule_domain").getStringValue();
    }

    /**
     * Returns an untyped array, so callers cast the elements themselves, unlike the typed array
     * built in BMOperation.
     */
    public ModelObject[] get_accessor_list() throws NotLoadedException
    {
        return getPropertyObject("accessor_list").getModelObjectArrayValue();
    }
}
