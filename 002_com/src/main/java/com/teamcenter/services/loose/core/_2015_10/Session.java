/*
 * Declares the 2015-10 session operations: type descriptions with options per call, a session
 * state update that reuses the 2007-12 StateNameValue pairs, and logins in which one user signs in
 * for another. Both sponsored logins answer with the 2006-03 LoginResponse.
 */
package com.teamcenter.services.loose.core._2015_10;

import com.teamcenter.schemas.soa._2006_03.exceptions.InvalidCredentialsException;
import com.teamcenter.schemas.soa._2011_06.metamodel.TypeSchema;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;
import java.util.Map;

/**
 * The session operations of release 2015-10.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Core/2015-10/Session")
public interface Session
{
    @InputParam(names = { "typeNames", "options" })
    public TypeSchema getTypeDescriptions2(String[] typeNames, Map<String, String[]> options);

    @InputParam(names = { "pairs" })
    public ServiceData setUserSessionStateAndUpdateDefaults(com.teamcenter.services.loose.core._2007_12.Session.StateNameValue[] statePairs);

    /**
     * The annotation lists seven names for the seven parameters. Read in order, user goes out as
     * sponsoringUser, group as sponsoredUser, role as sponsoredGroup, locale as sponsoredRole,
     * sponsorUserID as locale, and discriminator as sessionDiscriminator.
     */
    @InputParam(names = { "sponsoringUser", "password", "sponsoredUser", "sponsoredGroup", "sponsoredRole", "locale", "sessionDiscriminator" })
    public com.teamcenter.services.loose.core._2006_03.Session.LoginResponse sponsoredLogin(String user, String password, String group, String role, String locale, String sponsorUserID, String discriminator) throws InvalidCredentialsException;

    /**
     * Takes the same order as sponsoredLogin; the second value is sent as ssoCredentials in place
     * of a password.
     */
    @InputParam(names = { "sponsoringUser", "ssoCredentials", "sponsoredUser", "sponsoredGroup", "sponsoredRole", "locale", "sessionDiscriminator" })
    public com.teamcenter.services.loose.core._2006_03.Session.LoginResponse sponsoredLoginSSO(String user, String password, String group, String role, String locale, String sponsorUserID, String discriminator) throws InvalidCredentialsException;
}
