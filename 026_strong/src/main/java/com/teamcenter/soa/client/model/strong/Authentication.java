package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Typed view over a POM_object. Each getter reads one property by its exact name and may throw
 * NotLoadedException.
 */
@SuppressWarnings("unused")
public class Authentication extends POM_object 
{
    public Authentication(Type type,String uid)
    {
        super(type, uid);
    }

    public String get_proxy_username() throws NotLoadedException
    {
        return getPropertyObject("proxy_username").getStringValue();
    }

    /**
     * Returns the stored string as it comes back. Nothing in this class masks or transforms it.
     */
    public String get_proxy_password() throws NotLoadedException
    {
        return getPropertyObject("proxy_password").getStringValue();
    }

    public int get_account_type() throws NotLoadedException
    {
        return getPropertyObject("account_type").getIntValue();
    }
}
