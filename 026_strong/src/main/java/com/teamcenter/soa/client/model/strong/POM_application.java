package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
* Represents a "POM_application" business object.
* This object is used to store the login ID/password for an application.
*/
public class POM_application extends POM_system_class
{
    public POM_application(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * Each getter reads one property and throws NotLoadedException if that property is not loaded.
     */
    public String get_name() throws NotLoadedException
    {
        return getPropertyObject("name").getStringValue();
    }
    /**
     * Both password values are returned as the strings the property holds.
     */
    public String get_password() throws NotLoadedException
    {
        return getPropertyObject("password").getStringValue();
    }
    public String get_newpassword() throws NotLoadedException
    {
        return getPropertyObject("newpassword").getStringValue();
    }
}
