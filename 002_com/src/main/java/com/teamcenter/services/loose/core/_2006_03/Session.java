/*
 * Declares the 2006-03 session operations as an interface of server calls. Each InputParam lists
 * one element name per Java parameter, in the same order, and the XMLNamespace fixes the schema
 * the request belongs to. The responses are plain holders of public fields, and most pair their
 * result with a ServiceData. Their array fields start as empty arrays, so a reply with no entries
 * gives length zero rather than null. The 2008-06 and 2015-10 logins also answer with the
 * LoginResponse declared here.
 */
package com.teamcenter.services.loose.core._2006_03;

import com.teamcenter.schemas.soa._2006_03.exceptions.InvalidCredentialsException;
import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Preferences;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * The session operations of release 2006-03: log in and out, preferences and the group membership.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Core/2006-03/Session")
public interface Session
{
    /**
     * The Java parameters scope and names are sent under the annotation's names prefScope and
     * prefNames, so renaming the Java parameters does not change the request.
     */
    @InputParam(names = { "prefScope", "prefNames" })
    public PreferencesResponse getPreferences(String scope, String[] names) throws ServiceException;

    @InputParam(names = { "settings" })
    public PreferencesResponse setPreferences(PrefSetting[] prefs) throws ServiceException;

    /**
     * An empty names list matches a method with no parameters; adding a parameter needs a matching
     * name here.
     */
    @InputParam(names = {  })
    public GetAvailableServicesResponse getAvailableServices();

    @InputParam(names = {  })
    public GetGroupMembershipResponse getGroupMembership() throws ServiceException;

    @InputParam(names = {  })
    public GetSessionGroupMemberResponse getSessionGroupMember() throws ServiceException;

    /**
     * Logs in with the user's password.
     */
    @InputParam(names = { "username", "password", "group", "role", "sessionDiscriminator" })
    public LoginResponse login(String user, String password, String group, String role, String locale) throws InvalidCredentialsException;

    /**
     * Logs in with a single sign-on token in place of the password.
     */
    @InputParam(names = { "username", "ssoCredentials", "group", "role", "sessionDiscriminator" })
    public LoginResponse loginSSO(String user, String password, String group, String role, String locale) throws InvalidCredentialsException;

    @InputParam(names = {  })
    public ServiceData logout() throws ServiceException;

    @InputParam(names = { "groupMember" })
    public ServiceData setSessionGroupMember(ModelObject gm) throws ServiceException;

    /**
     * One preference to set: its name and values.
     */
    public class PrefSetting
    {
        public String name = "";
        /**
         * Starts as an empty array, so a setting built without values holds zero values rather
         * than null.
         */
        public String[] values = new String[0];
    }

    public class PreferencesResponse
    {
        public Preferences preferences;
        public ServiceData serviceData;
    }

    public class GetAvailableServicesResponse
    {
        public String[] serviceNames = new String[0];
    }

    public class GetGroupMembershipResponse
    {
        public ModelObject[] groupMembers = new ModelObject[0];
        public ServiceData serviceData;
    }

    public class GetSessionGroupMemberResponse
    {
        public ModelObject groupMember;
        public ServiceData serviceData;
    }

    /**
     * The logged in user and group member.
     */
    public class LoginResponse
    {
        /**
         * The user and group member of the login, with the ServiceData beside them.
         */
        public ModelObject user;
        public ModelObject groupMember;
        public ServiceData serviceData;
    }
}
