package com.teamcenter.services.loose.core._2008_06;

import com.teamcenter.schemas.soa._2006_03.exceptions.InvalidCredentialsException;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.common.ObjectPropertyPolicy;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * The session operations of release 2008-06: logins with a session discriminator and the
 * object property policy given whole.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Core/2008-06/Session")
public interface Session
{
    /**
     * keys goes out under the name "info". Each entry of the answer pairs a key with its value.
     */
    @InputParam(names = { "info" })
    public GetDisplayStringsResponse getDisplayStrings(String[] keys);

    /**
     * Logs in; sessions of the same user and discriminator share one server.
     */
    @InputParam(names = { "username", "password", "group", "role", "locale", "sessionDiscriminator" })
    public com.teamcenter.services.loose.core._2006_03.Session.LoginResponse login(String user, String password, String group, String role, String locale, String discriminator) throws InvalidCredentialsException;

    /**
     * Same parameter order as login. The password parameter carries the single sign-on token and
     * goes out as "ssoCredentials".
     */
    @InputParam(names = { "username", "ssoCredentials", "group", "role", "locale", "sessionDiscriminator" })
    public com.teamcenter.services.loose.core._2006_03.Session.LoginResponse loginSSO(String user, String password, String group, String role, String locale, String discriminator) throws InvalidCredentialsException;

    /**
     * Sends a whole policy; returns its id.
     */
    @InputParam(names = { "objectPropertyPolicy" })
    public String setObjectPropertyPolicy(ObjectPropertyPolicy policy);

    public class DisplayString
    {
        public String key = "";
        public String value = "";
    }

    public class GetDisplayStringsResponse
    {
        public DisplayString[] output = new DisplayString[0];
        public ServiceData serviceData;
    }
}
