package com.teamcenter.services.loose.core._2011_06;

import com.teamcenter.schemas.soa._2006_03.exceptions.InvalidCredentialsException;
import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.schemas.soa._2011_06.metamodel.TypeSchema;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.common.PolicyType;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;
import java.util.Map;

/**
 * The session operations of release 2011-06: logins with credentials, the type descriptions
 * and the client cache data.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Core/2011-06/Session")
public interface Session
{
    /**
     * The tickets of the cache files of the named features.
     */
    @InputParam(names = { "features" })
    public ClientCacheInfo getClientCacheData(String[] keys);

    /**
     * The descriptions of the named types.
     */
    @InputParam(names = { "typeNames" })
    public TypeSchema getTypeDescriptions(String[] types);

    /**
     * Logs in; the server's settings come back in serverInfo.
     */
    @InputParam(names = { "credentials" })
    public LoginResponse login(Credentials incomingCredentials) throws InvalidCredentialsException;

    /**
     * Takes the same Credentials as login, with the single sign-on token in the password field.
     */
    @InputParam(names = { "credentials" })
    public LoginResponse loginSSO(Credentials incomingCredentials) throws InvalidCredentialsException;

    /**
     * By position, extraTypes goes out as "addProperties" and notPurgeTypes as "removeProperties".
     */
    @InputParam(names = { "policyID", "addProperties", "removeProperties" })
    public String updateObjectPropertyPolicy(String policyId, PolicyType[] extraTypes, PolicyType[] notPurgeTypes) throws ServiceException;

    /**
     * The user, password (or single sign-on token), group, role, locale and session
     * discriminator of a login.
     */
    public class Credentials
    {
        public String user = "";
        public String password = "";
        public String group = "";
        public String role = "";
        public String locale = "";
        public String descrimator = "";
    }

    public class LoginResponse
    {
        /**
         * The server's settings as text by key. The map is empty, not null, until it is filled.
         */
        public Map<String, String> serverInfo = new java.util.HashMap<String, String>();
        public ServiceData serviceData;
    }

    /**
     * The tickets of the cache files of one feature, by file name.
     */
    public class Feature
    {
        public String name = "";
        /**
         * Maps each cache file name to its ticket.
         */
        public Map<String, String> cacheTickets = new java.util.HashMap<String, String>();
    }

    public class ClientCacheInfo
    {
        public Feature[] features = new Feature[0];
        public ServiceData serviceData;
    }
}
