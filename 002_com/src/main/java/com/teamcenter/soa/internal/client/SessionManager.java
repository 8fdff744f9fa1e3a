package com.teamcenter.soa.internal.client;

import com.teamcenter.schemas.core._2011_06.session.UpdateObjectPropertyPolicyInput;
import com.teamcenter.schemas.soa._2006_03.exceptions.InternalServerException;
import com.teamcenter.schemas.soa._2006_03.exceptions.InvalidCredentialsException;
import com.teamcenter.schemas.soa._2006_03.exceptions.InvalidUserException;
import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.services.loose.core.SessionService;
import com.teamcenter.services.loose.core._2007_01.Session;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.CredentialManager;
import com.teamcenter.soa.client.ErrorCodes;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.common.Version;
import com.teamcenter.soa.common.utils.JaxBUtilities;
import com.teamcenter.net.tcmodeleventmanager.XmlMarshalException;
import com.teamcenter.soa.exceptions.CanceledOperationException;
import com.teamcenter.soa.exceptions.NotLoadedException;
import com.teamcenter.soa.internal.client.model.PropertyImpl;
import com.teamcenter.soa.internal.client.model.TcServerDate;
import com.teamcenter.soa.internal.common.AuthUtils;
import com.teamcenter.soa.internal.common.LocaleMessageHandler;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Used by this framework to manage Teamcenter session state. It does the
 * following; creating a Client Context when sending a request to the server,
 * saving client context retrieved from the server response and setting session
 * state based on calls to interfaces within COM.Teamcenter.Services.Loose.Core
 */
public class SessionManager implements Serializable {
    private static final long serialVersionUID = 1L;
    protected static int connectionCount = 0;    // The number of this connection

    private static final String SESSION_0603_SERVICE = "Core-2006-03-Session";
    private static final String SESSION_0701_SERVICE = "Core-2007-01-Session";
    private static final String SESSION_0705_SERVICE = "Internal-Core-2007-05-Session";
    private static final String SESSION_0706_SERVICE = "Core-2007-06-Session";
    private static final String SESSION_0712_SERVICE = "Core-2007-12-Session";
    private static final String SESSION_0803_SERVICE = "Core-2008-03-Session";
    private static final String SESSION_1106_SERVICE = "Core-2011-06-Session";
    private static final String SESSION_1510_SERVICE = "Core-2015-10-Session";

    private static final String DEBUG_MONITOR_SERVICE = "Internal-DebugMonitor";

    private static final String REFRESH_POM_METHOD_0706 = SESSION_0706_SERVICE+".refreshPOMCachePerRequest";
    private static final String REFRESH_POM_METHOD_0705 = SESSION_0705_SERVICE+".refreshPOMCachePerRequest";
    private static final String SETGROUPMEMBER_METHOD_NAME = SESSION_0603_SERVICE+".setSessionGroupMember";
    private static final String SET_DISPLAY_RULE_METHOD = SESSION_0712_SERVICE+".setAndEvaluateIdDisplayRule";
    private static final String SET_USERSESSION_STATE = SESSION_0712_SERVICE+".setUserSessionState";
    private static final String LICENSE_CONNECT = SESSION_0803_SERVICE+".connect";
    private static final String GET_TCSESSION_INFO_METHOD = SESSION_0701_SERVICE+".getTCSessionInfo";
    private static final String SET_USERSESSION_STATE_UPDATE_DEFAULTS = SESSION_1510_SERVICE+".setUserSessionStateAndUpdateDefaults";
    private static final String GET_TYPE_DESCRIPTIONS = SESSION_1106_SERVICE+".getTypeDescriptions";
    private static final String LOGOUT = SESSION_0603_SERVICE+".logout";

    private static final String KEY_SESSION_DATA_VERSION = "Version"; // Server used getTCSessionInfo
    private static final String KEY_SESSION_DATA_DISPLAY_VERSION = "DisplayVersion"; // Server used getTCSessionInfo
    private static final String KEY_SESSION_DATA_SERVER_ID = "TcServerID"; // All these are used with getTCSessionInfo
    private static final String KEY_SESSION_DATA_LOCALE = "Locale";
    private static final String KEY_SESSION_DATA_TCLOCALE = "TCServerLocale";
    private static final String KEY_SESSION_DATA_HOSTNAME = "HostName";
    private static final String KEY_SESSION_DATA_hOSTNAME = "hostName";
    private static final String KEY_SESSION_DATA_LOGFILE  = "LogFile";
    private static final String KEY_SESSION_DATA_SYSLOGFILE = "syslogFile";
    private static final String KEY_SESSION_DATA_USERID = "UserID"; // Server used getTCSessionInfo

    private static final String KEY_SESSION_DATA_SITE_LOCALE = "SiteLocale"; // Server used getTCSessionInfo

    /*
     * <pre>
     * The context name space
     * The following are good defaults:
     *      <ContextData xmlns="http://teamcenter.com/Schemas/Soa/2006-09/ClientContext">
     *      <AppliesTo> xmlns="http://teamcenter.com/Schemas/Soa/2006-09/ClientContext">
     * </pre>
     */
    private static final String CONTEXT_NAMESPACE = "http://teamcenter.com/Schemas/Soa/2006-09/ClientContext";

    private static Logger logger = Logger.getLogger(SessionManager.class.getName());
    private static final String ANONYMOUS_USER = "Anonymous";                // The tag used to indicate the use of the anonymous user
        private static final Version PARTIAL_RCC_SERVER = new Version("V9000.0.0"); // The first 4GA release to support partial Rcc
    private String serializedUserId = ""; // This user should match the user in all the service calls
    private Set<String> licenseTokens = new HashSet<String>();  // The tokens used to acquire licenses. They will need to be reacquired if the server is re-assigned.

    private String locale = "";          // The locale of the client session.
    private String siteLocale = "";     // The site locale of the server.

    private transient CredentialManager cm = null;
    private transient Session.GetTCSessionInfoResponse tcSessionInfo = null; // The session info retrieved when logging in.

    private Connection connection = null; // The associated connection.
    private HashMap<String, Object> clientContextMap = new HashMap<String, Object>(); // The client context map to be sent to the server. It includes the session state.
    private PolicyManager mPolicyManager = null;

    private String serverVersion = "V9000.1.0"; // The version of the server
    private String serverDisplayVersion = "9.1";    // The display version of the server.
    private boolean useEnvelope = false;    // Whether requests are wrapped in an envelope.
    private boolean checkServerVersion = true; // Update serverVersion until this flag is cleared
    private boolean enablePartialRcc = false; // Enables the use of partial Rcc state
    private boolean clearPolicyForServerReAssign = false;

    private boolean firstRelogin = true; // Use only for UsernamePasswordCredentialManager

    private boolean sentIP = false; // Whether the client IP address has already been sent.
    private String loginDescrimator = null; // The last used discriminator.
    private boolean registeredTcMEM = false;

    // Used to lock the CredentialManager
    // Use this lock when getting credentials and setting credentials in the CredentialManager
    // Keep this lock while logging in or getting response from login and setting user_Id in session
    private transient Object loginLock = new Object();
    // Use this lock when resetting the server and re-establishing sharing the session state and acquiring license.
    // Use this lock when setting the session state
    private transient Object reassignLock = new Object();
     
    private boolean useClientManager = true; 

    protected String usrId = ANONYMOUS_USER;     // The current user's ID or ANONYMOUS_USER
    protected String hostName = "localhost";    // The current host's name
    protected String clientId = "AnonClient";   // The unique client Id

    /**
     * Connection option that allows untrusted certificates for this connection.
     */
    public static final String OPT_ALLOW_UNTRUSTED_CERTIFICATES = "OPT_ALLOW_UNTRUSTED_CERTIFICATES";

    /** Locale */
    public static final String STATE_LOCALE = "locale";
    public static final String STATE_TIMEZONE = "timezone";
    public static final String STATE_TIMEZONE_DST = "timezone-dst";
    public static final String STATE_ALLOW_PAGING = "allowPaging"; // If absent or false, paging will be disabled.
    public static final String STATE_BASE_SCHEMA_VERSION = "baseSchemaVersion"; // The base schema version of the client.
    public static final String STATE_LOGCORRELATION_ID = "logCorrelationID"; // A String used in loggind on the server to delimit related requests.
    public static final String STATE_BYPASS_FLAG = "bypassFlag"; // 'true' returns a modifiable object if an object is checked out by another user. 'false' is the default.
    public static final String STATE_GROUPMEMBER = "groupMember"; // The UID of the group member object.
    public static final String STATE_GROUP = "group"; // The name of the group. Must be be a member of the group
    public static final String STATE_ROLE = "role"; // The name of the role. Must be be a member of the role

    public static final String STATE_CURRENT_PROJECT = "curentProject"; // The name of the current project

    public static final String STATE_WORK_CONTEXT = "workContext"; // The name of the work context
    public static final String STATE_VOLUME = "volume"; // The name of the current volume
    public static final String STATE_LOCAL_VOLUME = "local_volume"; // The name of the current local volume
    public static final String STATE_REFRESH_POM = "refreshPOM"; // 't' indicates the value retrieved from the database, 'f' indicates the value in the client cache,
    public static final String STATE_OBJ_PROP_POLICY = "objectPropertyPolicy"; // The object property policy.
    public static final String STATE_CLIENT_ACCEPTS_CHILD_EVENTS = "clientAcceptsChildEvents"; // Determines whether child events are sent
    public static final String STATE_CURRENT_DISPLAY_RULE = "currentDisplayRule"; // The UID of the current id Display Rule.
    public static final String STATE_COMBINE_BOM_PROPS = "combineBomProps";//Used to specify if the BOMView has a combined ResolvedBomWindow with all properties to return data or not
    public static final String STATE_SERVER_ID = "reqServerID"; // The server ID
    public static final String STATE_CLIENT_ID = "clientID"; // The ID of the client
    public static final String STATE_CLIENT_VERSION = "clientVersion"; // The version of the client
    public static final String STATE_CLIENT_IP_ADDRESS = "clientIP"; // The IP address of the client
    public static final String STATE_LOCATION = "locationCodePref"; // The current default location of the session
    public static final String STATE_ACCEPT_SIGNATURE = "Accept-Signature"; // The signature algorithms that are accepted
    public static final String STATE_CONTENT_SIGNATURE = "Content-Signature"; // The reply signature
    public static final String STATE_CONTENT_SIGNED = "Content-Signed"; // The request signature
    
        public static final String USER_SESSION_GROUP = "group";
        public static final String USER_SESSION_ROLE = "role";
        public static final String USER_SESSION_PROJECT = "project";
        public static final String USER_SESSION_WORKCTX = "workcontext";
        public static final String USER_SESSION_VOLUME = "volume";
        public static final String USER_SESSION_LOCAL_VOLUME = "fnd0LocalVolume";
        public static final String USER_SESSION_GROUPMEMBER = "fnd0groupmember";
        public static final String USER_SESSION_DISPLAYRULE = "fnd0displayrule";
        public static final String USER_SESSION_BYPASSFLAG = "fnd0bypassflag";
        public static final String USER_SESSION_ORGANIZATION = "fnd0organization";
        public static final String USER_SESSION_LOCALE = "fnd0locale";
        public static final String USER_SESSION_LOCATION = "fd0LocationCode";

        private static List<String> sharedUsFields = new ArrayList<String>() {private static final long serialVersionUID = 1L; {
            add(USER_SESSION_GROUPMEMBER);
            add(USER_SESSION_PROJECT);
            add(USER_SESSION_WORKCTX);
            add(USER_SESSION_VOLUME);
            add(USER_SESSION_LOCAL_VOLUME);
            add(USER_SESSION_DISPLAYRULE);
            add(USER_SESSION_BYPASSFLAG);
            add(USER_SESSION_ORGANIZATION);
            add(USER_SESSION_LOCALE);
            add(USER_SESSION_LOCATION);
        }};

        private static List<String> sharedRccFields = new ArrayList<String>() {private static final long serialVersionUID = 1L; {
            add(STATE_GROUPMEMBER);
            add(STATE_GROUP);
            add(STATE_ROLE);
            add(STATE_CURRENT_PROJECT);
            add(STATE_WORK_CONTEXT);
            add(STATE_BYPASS_FLAG);
            add(STATE_LOCALE);
            add(STATE_CURRENT_DISPLAY_RULE);
            add(STATE_LOCATION);
        }};

    static {
        // Add the Teamcenter element that should be contained within a CDATA section.
        // There can be issues with other SOAP implementations on how this is marshalled in an envelope.
        JaxBUtilities.addCDataElement("http://teamcenter.com/Schemas/Soa/2006-09/ClientContext^bodystring");
    }

    public SessionManager(CredentialManager cm, Connection connection) {
        // Setting the system property teamcenter.soa.disable.cm to "true" bypasses ClientManager
        // reservation and generates a client ID instead. Any other value, or no value, keeps
        // reservation on.
        String useCmEnvVar = System.getProperty("teamcenter.soa.disable.cm");
        useClientManager = !Boolean.valueOf(useCmEnvVar);
        this.connection = connection;
        this.cm = cm;

        mPolicyManager = new PolicyManager(connection);

        ClientManager.ClientInfo info;
        if ( useClientManager )
        {
            info = ClientManager.reserveClientId();
        }
        else
        {
            info = ClientManager.generateClientId();
        }
        
        hostName = info.mHostName;
        clientId = info.mClientId;
        // This static count is overwritten by every new SessionManager, so it reflects the most
        // recently created connection.
        SessionManager.connectionCount = info.mCount;

        String[] timeZoneOffsets = TcServerDate.getTimeZoneOffsets();
        setState(STATE_TIMEZONE, timeZoneOffsets[0]);
        setState(STATE_TIMEZONE_DST, timeZoneOffsets[1]);
        setState(STATE_ALLOW_PAGING, true);
        // This initial state is sent in the client context of every request until it is changed or
        // removed.
        setState(STATE_BASE_SCHEMA_VERSION, 2);
        setState(STATE_CLIENT_VERSION, Version.TEAMCENTER_VERSION_LABLEL);
        setState(STATE_CLIENT_ID, clientId);
        setState(STATE_CLIENT_IP_ADDRESS, info.mIpAddress);
        setState(STATE_ACCEPT_SIGNATURE, DigitalSignature.getSupportedAlgorithms());
        setState(STATE_CONTENT_SIGNED, DigitalSignature.getPreferedAlgorithm().toString());
        }

    /**
     * The lock objects are transient, so they are null after deserialization and must be recreated
     * before any synchronized block runs.
     */
    private Object readResolve() {
        loginLock = new Object();
        reassignLock = new Object();
        return this;
    }

    /**
     * @return The credential manager associated with this connection. Blocks if the CM is being used in login.
     */
    public CredentialManager getCredentialManager() {
        synchronized (loginLock) {
            return cm;
        }
    }

    /**
     * Set the Credential Manager.
     * Synchronized with login.
     *
     * @param cm The CredentialManager to be used with this connection.
     */
    public void setCredentialManager(CredentialManager cm ) {
        synchronized ( loginLock ) {
            this.cm = cm;
        }
    }

    /**
     * @return The policy manager associated with this connection.
     */
    public PolicyManager getPolicyManager() {
        return mPolicyManager;
    }

    /**
     * @return The Connection associated with this Manager.
     */
    public Connection getConnection() {
        return connection;
    }

    /**
     * @return The locale for this connection.
     */
    public String getLocale() {
        return locale;
    }

    /**
     * @return The locale of site for this connection.
     */
    public String getSiteLocale() {
        return siteLocale;
    }

    /**
     * Locales are set in several ways. If locale is not set, then this method will not change the locales.
     * If the locale is not set yet, then the site locale will also be set to the given locale
     * if a site locale is not provided.
     * @param locale The locale to set.
     * @param siteLocale The site locale to set.
     */
    private void setLocales(String locale, String siteLocale) {
        //Setting the site locale after the locale has been set is done if the site locale is set
        //after the locale has been set. Currently this is not done as the locale and site locale
        //are set as 1 operation. However following the API setting the site locale by itself should be
        //done. Thus allowing the site locale to be set independent of the locale.
        if(locale != null) {
            // This condition is true whenever this.locale is empty or the new locale is non-empty.
            // So an empty locale never replaces one that is already set.
            if(this. locale.length() == 0 || locale.length() > 0)
                this.locale = locale;
            // With no site locale given, the site locale follows this.locale. For example,
            // setLocales("de_DE", null) sets both values to de_DE.
            if(siteLocale != null && siteLocale.length() > 0)
                this.siteLocale = siteLocale;
            else
                this.siteLocale = this.locale;
        }
    }

    /**
     * @return The tcSessionInfo associated with this Manager
     */
    public Session.GetTCSessionInfoResponse getTcSessionInfo() {
        return tcSessionInfo;
    }

    /**
     * Creates a new SessionService and attempts to log back in.
     * If credentials can not be entered a CannceledOperationException is thrown.
     * This method is synchronized.
     * @param e The exception to relogin to.
     */
    public void login(Exception e)
            throws CanceledOperationException {
        synchronized ( loginLock ) {
            // Check whether a re-login is needed for types that may prompt for a password
            // If for some reason the login (process ends) while another thread causes a relogin;
            //  then avoid issues with Anonymous Credentials which can always login or
            //  Instances where the user sets the same wrong password from multiple threads then it reverts to
            //  Anonymous credentials (and commands sequence is processed serially.)
            if ( !firstRelogin &&
                  (cm.getCredentialType() == 1 ||
                  cm.getCredentialType() == 4) )
            {
                // Since this is a relogging attempt.
                // Don't try to log back in if the original login has failed.
                throw new CanceledOperationException(e.getMessage());
            }
                // This is cleared before prompting, so a nested call made from the catch below, or
                // a call from another thread after this one releases the lock, takes the cancel
                // branch for types 1 and 4.
                firstRelogin = false;
            String [] cred;
            if (e instanceof InvalidCredentialsException)
            {
                cred = cm.getCredentials((InvalidCredentialsException)e);
            }
            else if (e instanceof InvalidUserException)
            {
                cred = cm.getCredentials((InvalidUserException)e);
            }
            else
            {
                // Cannot handle the exception.
                throw new CanceledOperationException(e.getMessage());
            }

                try
                {
            // serverVersion starts at V9000.1.0, which is above PARTIAL_RCC_SERVER, so before any
            // session info is read the locale-taking login overloads are used.
            Version version = new Version(serverVersion);

                SessionService service = SessionService.getService(connection);

                    if (cm.getCredentialType() == 1) {
                            if ( version.compareTo(PARTIAL_RCC_SERVER) >= 0 )
                            {
                                    service.loginSSO(cred[0], cred[1], cred[2], cred[3], locale, cred[4]);
                            }
                            else
                            {
                    service.loginSSO(cred[0], cred[1], cred[2], cred[3], cred[4]);
                }
                    }
                    else if (cm.getCredentialType() == 2) {
                            if ( version.compareTo(PARTIAL_RCC_SERVER) >= 0 )
                            {
                                    service.login(cred[0], cred[1], cred[2], cred[3], locale, cred[4]);
                            }
                            else
                            {
                    service.login(cred[0], cred[1], cred[2], cred[3], cred[4]);
                }
                    }
                    else if (cm.getCredentialType() == 4) {
                        // Sponsored logins use credential slots 5 and 6 in addition to 0 to 4, so
                        // the credential manager must return at least seven entries for types 3
                        // and 4.
                        service.sponsoredLoginSSO(cred[0], cred[1], cred[6], cred[2], cred[3], cred[5], cred[4]);
                    }
                    else {
                        service.sponsoredLogin(cred[0], cred[1], cred[6], cred[2], cred[3], cred[5], cred[4]);
                    }

                    firstRelogin = true;
                }
                catch (InvalidCredentialsException ie)
                {
                    // A wrong password on relogin goes through login again. For prompting types,
                    // firstRelogin is still false at that point, so the second pass throws
                    // CanceledOperationException and does not prompt again.
                    login(ie);
                }
            }
    }

    /**
     * @return A map of context used by the client to be sent to the server.
     */
    public Map<String, Object> getStateMap() {
        return clientContextMap;
    }

    /**
     * @return The ID of the current user or ANONYMOUS_USERS if no user is currently logged in
     */
    public String getUserID() {
        return usrId;
    }

    /**
     * @return The client's unique identifier
     */
    public String getClientID() {
        return clientId;
    }

    /**
     * Set the namespace state information with the given name and the given boolean value.
     * @param name The name to be set.
     * @param toBeSet The value to be set.
     */
    public void setState( String name, boolean toBeSet ) {
        // Don't set values in here if they're supported by partial Rcc
        // when that's enabled.
        //TODO:can remove isSharedRccField call here too
        if ( !isSharedRccField( name ) || !enablePartialRcc ) {
            synchronized ( clientContextMap ) { clientContextMap.put(name, toBeSet); }
        }
    }

    /**
     * Set the namespace state information with the given name and the given value.
     * @param name The name to be set.
     * @param toBeSet The value to be set.
     */
    public void setState( String name, int toBeSet ) {
        // Don't set values in here if they're supported by partial Rcc
        // when that's enabled.
        //TODO:can remove isSharedRccField call here too
        if ( !isSharedRccField( name ) || !enablePartialRcc ) {
            synchronized ( clientContextMap ) { clientContextMap.put(name, toBeSet); }
        }
    }

    /**
     * Sets the group, role or session item with the given name and value. The name should be <code>STATE_GROUP</code>,
     * <code>STATE_ROLE</code> or whatever item was set with a prior call to Session_setGroup, Session_setRole, or
     * Session_setProject etc.
     * @param name The name to be set.
     * @param toBeSet The value to be set.
     */
    public void setState( String name, Object toBeSet ) {
        // Don't set values in here if they're supported by partial Rcc
        // when that's enabled.
        //TODO:can remove isSharedRccField call here too
        if ( !isSharedRccField( name ) || !enablePartialRcc ) {
            // A null or empty value removes the key, so the header is left out of requests instead
            // of being sent empty.
            if ( toBeSet == null || toBeSet.equals("") )
        {
            synchronized ( clientContextMap ) { clientContextMap.remove(name); }
        }
        else
        {
                synchronized ( clientContextMap ) { clientContextMap.put(name, toBeSet); }
            }
        }
    }

    private boolean isSharedUsField( String field ) {
        return sharedUsFields.contains(field);
    }

    private boolean isSharedRccField( String field ) {
        return sharedRccFields.contains(field);
    }

    /*
     * Replacement of the serialization of username and password.  No passwords will be stored.
     */

    /**
     * Specify the user for this connection for when the internal connection is discarded and a new one connects to the server.
     *
     * @param user  The user name to be re-used during deserialization of this connection. This connection will not authenticate
     *               with this information but will ensure that the same user logs in.
     */
    public void setSerializedUserName(String user) {
        this.serializedUserId = user;
    }

    /**
     * This method throws an InvalidCredentials Exception if the user ID does not match with the serialized user ID. Otherwise
     * it does nothing.
     * @param serviceName The name of the service to be called.
     * @param method The name of the method to be called.
     * @param methodArgs The method arguments. This method will ignore all objects except arrays.
     * @throws InvalidCredentialsException If the user and the whenSet serialized user do not match
     */
    public void validateUser( String serviceName, String method, Object methodArgs )
            throws InvalidCredentialsException {
        // Currently an Array is passed in to callwsdl. That will need to change in order to do this correctly
        if ( !methodArgs.getClass().isArray() ) {
            return;
        }

        // If password was not given then don't bother checking
        if (serializedUserId == null || serializedUserId.equals("") || !AuthUtils.isLoginOperation( serviceName, method ) )
        {
            return;
        }

        Object[] args = (Object[])methodArgs;
        AuthUtils.AnyCredentials cred = AuthUtils.getUserCredentials(args);
        String user = cred.User;
        // The locale from the login arguments is recorded even when the user check below then
        // throws.
        setLocales(cred.Locale, null);

        String[] ids;
        // This compares against the user name exactly as the credentials carry it, so a sponsored
        // "user:subuser" form would have to match serializedUserId in full.
        if (!serializedUserId.equals(user))
        {
            ids = new String[1];
            ids[0] = serializedUserId;
            String msg = LocaleMessageHandler.getMessage( ErrorCodes.loginWithSerializedConnectionFailed, ids );
            throw new InvalidCredentialsException( msg,
                    ErrorCodes.loginWithSerializedConnectionFailed.getCode(),
                    ErrorCodes.loginWithSerializedConnectionFailed.getSeverity().ordinal());
        }
    }

    private void addClientContextToEnvelope( ServiceRequestEnvelope envl ) {
        // Check the policy. Do NOT read restore the policy information from the server.
        synchronized ( reassignLock ) {
            if ( !clearPolicyForServerReAssign )
            {
                // PropertyPolicy is not included in the clientContextMap.
                // It is modified by either server policies caching or user setting per method call,
                //  and can never be customized directly by the client as is done in Session.setClientContext
                envl.addSessionHeader(STATE_OBJ_PROP_POLICY, mPolicyManager.getActive());
        }
        }

        Object value;

        // Only String, Boolean and Integer values become headers. Values of any other type in the
        // map are never sent.
        synchronized ( clientContextMap ) {
        for ( String key : clientContextMap.keySet() ) {
            value = clientContextMap.get(key);
            if ( value instanceof String ) {
                envl.addSessionHeader(key, (String)value);
            }
            if ( value instanceof Boolean ) {
                envl.addSessionHeader(key, ((Boolean)value).booleanValue());
            }
            if ( value instanceof Integer ) {
                envl.addSessionHeader(key, ((Integer)value).intValue());
            }
        }
        }

        // STATE_CLIENT_ACCEPTS_CHILD_EVENTS is taken from the connection options
        if ( connection.getOption("clientAcceptsChildEvents").equals("true") )
        {
            envl.addSessionHeader(STATE_CLIENT_ACCEPTS_CHILD_EVENTS, true);
        }
    }

    /**
     * Obtains the session state information from the server after logging in or resetting the server.
     * Content signing algorithms are exchanged during login.
     */
    public void cacheStateInformation( String serviceName, String methodName, Object methodArgs,
                                        Object response )
        throws InternalServerException {
        // Non-array arguments skip all state caching but still refresh the TcMEM registration.
        if ( !methodArgs.getClass().isArray() ) {
            registerWithTcMEM();
            return;
        }

        Object[] args = (Object[])methodArgs;

        if ( AuthUtils.isLoginOperation(serviceName, methodName) ) {
            AuthUtils.AnyCredentials cred = AuthUtils.getUserCredentials(args);

            CredentialManager icm = getCredentialManager();
            String usr;
            // Sponsored credentials (types 3 and 4) carry "user:subuser" in the user field. A
            // value without a colon makes users[1] throw ArrayIndexOutOfBoundsException.
            if (icm.getCredentialType()==3 ||
                icm.getCredentialType()==4)
            {
                String sponsoredUser = "";
                String subUser = "";

                String[] users = cred.User.split(":");

                usr = users[0];

                subUser = users[1];

                ((CredentialManager.SponsoredCredentials)icm).setSponsoredUser(subUser);
            }
            else
            {
                usr = cred.User;
            }
            icm.setUserPassword(usr, cred.Password, cred.Descrimator);
            icm.setGroupRole(cred.Group, cred.Role);
            setState( STATE_LOCALE, cred.Locale );

            loginDescrimator = cred.Descrimator;
            try {
                // The groupMember field is read by reflection so that login responses without this
                // field are accepted. Those responses simply leave the group member state
                // unchanged.
                Field f = response.getClass().getField("groupMember");
                ModelObject mo = (ModelObject)f.get(response);
                setState( STATE_GROUPMEMBER, mo.getUid());
            } catch ( NoSuchFieldException nsfe ) {
            } catch ( IllegalArgumentException iae ) {
            } catch ( IllegalAccessException iae ) {
            }

            // Get the user ID, version and other info from the TCserver
            getServerSessionInfo(response);
        }

        mPolicyManager.cacheStateInformation(serviceName, methodName, args, response);

        String opName = serviceName + "." + methodName;
        String serviceOpName = serviceName + "." + methodName;

        if ( serviceOpName.equals(SETGROUPMEMBER_METHOD_NAME) ) {
            setState( STATE_GROUPMEMBER, ((ModelObject)args[0]).getUid() );
            // Setting a group member clears the explicit group and role, so the older names are
            // not sent alongside the new member.
            setState( STATE_GROUP, "");
            setState( STATE_ROLE, "");
        }
        if ( serviceOpName.equals(REFRESH_POM_METHOD_0706) ) {
            setState( STATE_REFRESH_POM, ((Boolean)args[0]).booleanValue() );
        }
        if ( serviceOpName.equals(REFRESH_POM_METHOD_0705) ) {
            setState( STATE_REFRESH_POM, ((Boolean)args[0]).booleanValue() );
        }
        if ( serviceOpName.equals(SET_DISPLAY_RULE_METHOD)) {
            // A null display rule is stored as an empty string, which removes the state key.
            if ( args[1] == null )
            {
                setState(STATE_CURRENT_DISPLAY_RULE, "");
            }
            else
            {
                setState(STATE_CURRENT_DISPLAY_RULE, ((ModelObject)args[1]).getUid() );
            }
        }
        if ( serviceOpName.equals(SET_USERSESSION_STATE ) ||
                serviceOpName.equals(SET_USERSESSION_STATE_UPDATE_DEFAULTS)) {
            Object[] strs = (Object[])args[0];
            ServiceData sd = (ServiceData)response;
            Class<?> cls = strs.getClass().getComponentType();

            try {
                Field f1 = cls.getField("name");
                Field f2 = cls.getField("value");

                for ( int i = 0; i < strs.length; i++ ) {
                    String name = (String)f1.get(strs[i]);

                    // Check for partial failures, if it failed, then it is not set
                    boolean set = true;
                    // A name is applied only if no partial error has a client ID equal to that
                    // name. Each name is compared against every partial error.
                    for ( int j = 0; j < sd.sizeOfPartialErrors(); j++ ) {
                        if ( sd.getPartialError(j).getClientId().equals( name ) ) {
                            set = false;
                        }
                    }

                    if ( set ) {
                        String value = (String)f2.get(strs[i] );
                        setState(name, value);

                        if ( name.equals(STATE_LOCALE) ) {
                            setLocales(value, null);
                        }
                        if ( name.equals(USER_SESSION_LOCALE) ) {
                            setLocales(value, null);
                        }
                    }
                }
            } catch ( NoSuchFieldException nsfe ) {
            } catch ( IllegalArgumentException iae ) {
            } catch ( IllegalAccessException iae ) {
            }
        }

        if ( serviceOpName.equals( LICENSE_CONNECT) ) {
            String token = (String)args[0];
            String operation = (String)args[1];

            Class<?> respClass = response.getClass();
            try {
                // Get the ServiceData to check for partial errors
                Field f1 = respClass.getField("serviceData");
                ServiceData serviceData = (ServiceData)f1.get(response);

                if ( serviceData.sizeOfPartialErrors() == 0 )
                {
                    // A successful operation that requires a token to be saved.

                    if ( operation.contains("init") ) {
                            if (!licenseTokens.contains(token)) {
                                licenseTokens.add(token);
                            }
                    }
                    else if ( operation.contains("release") ) {
                            licenseTokens.remove(token);
                    }
                    else if ( operation.contains("exit") ) {
                            licenseTokens.clear();
                    }
                }
            } catch ( NoSuchFieldException nsfe ) {
            } catch ( IllegalArgumentException iae ) {
            } catch ( IllegalAccessException iae ) {
            }
        }

        if ( opName.equals(GET_TCSESSION_INFO_METHOD) ) {
            // The user ID needs to be given a value when using the UsernamePasswordCredentialManager.
            // What was passed in is correct.
            getServerSessionInfo(response);
        } else if ( !opName.equals(GET_TYPE_DESCRIPTIONS) && !opName.equals(LOGOUT) ) {
            getServerInfo(serviceName);
        }

        registerWithTcMEM();
    }

    private boolean getServerSessionInfo(Object response) {
        String versionString = null;
        Map<String, String> obj = null;
        Class<?> reponseClass = response.getClass();

        try {
             Field f2;
             try {
                 // This first lookup only probes for the newer response shape. A
                 // NoSuchFieldException here moves to the serverInfo map branch instead of
                 // failing.
                 f2 = reponseClass.getField("extraInfo");

                 // Get the version of the server from the <serverVersion> element as well as the <extraInfo> map.
                 f2 = reponseClass.getField("serverVersion");
                 versionString = (String)f2.get(response);

                 f2 = reponseClass.getField("extraInfo");
                 obj = (Map<String, String>)f2.get(response);
             } catch ( NoSuchFieldException nsfe ) {
                 // Get the version of the server from the <serverInfo> map.
                 f2 = reponseClass.getField("serverInfo");
                 obj = (Map<String,String>)f2.get(response);
                 versionString = obj.get( KEY_SESSION_DATA_VERSION );
             }
        }
        catch ( SecurityException se ) {
            // This call was not expected to have version information
            return false;
        }
        catch ( NoSuchFieldException nsfe ) {
            // This call was not expected to have version information
            return false;
        }
        catch ( IllegalArgumentException iae ) {
            // This call was not expected to have version information
            return false;
        }
        catch ( IllegalAccessException iae ) {
            // This call was not expected to have version information
            return false;
        }

        // The getTCSessionInfo cannot be called until checkServerVersion is set to false.
        // Otherwise, it will cause an infinite loop.
        checkServerVersion = false;

        if ( reponseClass.equals(Session.GetTCSessionInfoResponse.class) )
        {
            tcSessionInfo = (Session.GetTCSessionInfoResponse)response;
        }

        serverVersion = versionString;
        if ( obj.containsKey( KEY_SESSION_DATA_DISPLAY_VERSION ) )
        {
            serverDisplayVersion = obj.get( KEY_SESSION_DATA_DISPLAY_VERSION );
        }
        else
        {
            serverDisplayVersion = serverVersion;
        }

        String l = obj.get( KEY_SESSION_DATA_LOCALE );
        if ( l  == null )
        {
            l = obj.get( KEY_SESSION_DATA_TCLOCALE );
        }
        setLocales(l, obj.get( KEY_SESSION_DATA_SITE_LOCALE) );

        // setState with a null or empty value removes the key, so a response with no server ID
        // clears any earlier one.
        setState( STATE_SERVER_ID, obj.get( KEY_SESSION_DATA_SERVER_ID ) );
        setState( STATE_LOCALE, obj.get( KEY_SESSION_DATA_LOCALE ));

        // Use the signature algorithm preferred for what the server accepts.
        setState( STATE_CONTENT_SIGNED, DigitalSignature.getPreferedAlgorithm(obj.get( STATE_ACCEPT_SIGNATURE )).toString() );
        setState( STATE_ACCEPT_SIGNATURE, DigitalSignature.getPreferedAlgorithm(obj.get( STATE_ACCEPT_SIGNATURE )).toString() );

        try {
            // Only a GetTCSessionInfoResponse sets tcSessionInfo. For other login responses the
            // user ID comes from the extraInfo or serverInfo map, and if the map has none, usrId
            // keeps its previous value.
            if ( tcSessionInfo != null && tcSessionInfo.user != null )
        {
                ModelObject user = tcSessionInfo.user;
            usrId = user.getPropertyObject("user_id").getStringValue();
        }
        else
        {
                // This throw reuses the catch below as the fallback path when there is no session
                // info user to read.
                throw new NotLoadedException("");
        }
         } catch ( NotLoadedException nle ) {
             // If the NotLoadedException was thrown
            if ( obj.containsKey( KEY_SESSION_DATA_USERID ) ) {
                usrId = obj.get(KEY_SESSION_DATA_USERID);
            }
            else
            {
                logger.warn("Did not get the user_id from the TcSessionInfo. Will use the login input value.");
            }
         }

        // Servers at or above the partial Rcc version keep the shared session fields themselves,
        // so the client switches to envelope requests and drops those fields from its own context
        // map. After this, setState ignores every name in sharedRccFields.
        if ( new Version(serverVersion).compareTo(PARTIAL_RCC_SERVER) >= 0 ) {
            enablePartialRcc = true;
            useEnvelope = true;

            removeSharedFieldsFromContext();
        }

        // Store the following informatation in the logs.
        Logger logger = Logger.getLogger( Connection.class.getName() );
        logger.info("Server Information:");
        logger.info("    Version:         " + serverVersion);
        logger.info("    Display Version: " + serverDisplayVersion);
        logger.info("    Host Name:       " + getInfoValue(obj, KEY_SESSION_DATA_HOSTNAME, KEY_SESSION_DATA_hOSTNAME));
        logger.info("    Log File:        " + getInfoValue(obj, KEY_SESSION_DATA_LOGFILE, KEY_SESSION_DATA_SYSLOGFILE));
        logger.info("    Locale:          " + getInfoValue(obj, KEY_SESSION_DATA_LOCALE, KEY_SESSION_DATA_TCLOCALE));

        return true;
    }

    /**
     * Checks 2 keys in order to obtain a value from the Map
     *
     * @param map Map which contains the key
     * @param key1 Key 1 used to attempt to retrieve the value
     * @param key2 Key 2 used to attempt to retrieve the value
     * @return String value in the Map related to either of the keys
     */
    private static String getInfoValue(Map<String,String> map, String key1, String key2)
    {
        String value = map.get(key1);

        if (value == null && key2 != null)
            value = map.get(key2);

        return value;
    }

    /* Removes shared fields so that they don't get written to the XML header.
     * This allows the server to share sessions.
     * They should never be set by user so we do not check for that.
     */
    private void removeSharedFieldsFromContext() {
        for ( int i = 0; i < sharedRccFields.size(); i++ ) {
            String key = sharedRccFields.get(i);
            synchronized ( clientContextMap ) {
            if ( clientContextMap.containsKey(key) ) {
                clientContextMap.remove(key);
            }
            }
        }
    }

    /*
     * If the user has provided the header state information, Use soap envelope
     */
    public String constructRequestEnvelope( String xmln ) throws XmlMarshalException {
        // Do not use a soap envelope if an older version of teamcenter is being used.
        if ( !useEnvelope && !enablePartialRcc || connection.getOption( "DONT_USE_ENVELOPE" ) != null ) {
            // Envelopes are used once either flag is set. The DONT_USE_ENVELOPE option forces
            // plain XML whatever the server version.
            return xmln;
        }

        ServiceRequestEnvelope envl = new ServiceRequestEnvelope();
        addClientContextToEnvelope( envl );

        // Add the body
        envl.addServiceRequest(xmln);

        // The client IP is sent only in the first envelope. Setting it to an empty string removes
        // it from later requests.
        if ( !sentIP ) {
            sentIP = true;
            setState( STATE_CLIENT_IP_ADDRESS, "" );
        }

        return envl.toXMLString();
    }

    public void getServerInfo( String serviceName ) {
        // checkServerVersion is cleared before the call, so that the getTCSessionInfo request
        // passing through cacheStateInformation does not recurse back into this method.
        // DebugMonitor services never trigger the call.
        if ( checkServerVersion && !serviceName.startsWith(DEBUG_MONITOR_SERVICE) ) {
            checkServerVersion = false;

            SessionService ss = SessionService.getService(connection);

            try {
                Session.GetTCSessionInfoResponse resp = ss.getTCSessionInfo();

                ModelObject user = resp.user;
                try {
                    usrId = user.getPropertyObject("user_id").getStringValue();
                }
                catch( NotLoadedException nle ) {
                    // The user may not be loaded in order to reduce server calls.
                    logger.warn("Did not get the user_id from the TcSessionInfo. Will use the login input value.");
                }
            }
            catch (ServiceException se) {
                //Server version is already set before calling getTCSessionInfo
                //just return
            }
        }
    }

    private void registerWithTcMEM() {
        // Registration needs both a logged-in user and a discriminator. Until then the method
        // returns without changing the registration state.
        if ( usrId.equals(ANONYMOUS_USER) || loginDescrimator == null )
        {
            return;
        }

        // The flag is flipped before the event sharer call, so a failure in that call is not
        // retried on the next request.
        if ( connection.getOption( "OPT_SHARED_EVENTS" ).equals("true") )
        {
            if ( !registeredTcMEM )
            {
                registeredTcMEM = true;
                ((EventSharerImpl)connection.getEventSharer()).registerWithTcMEM(usrId, loginDescrimator, clientId, "");
            }
        }
        else
        {
            if ( registeredTcMEM )
            {
                registeredTcMEM = false;
                ((EventSharerImpl)connection.getEventSharer()).unregisterTcMEM();
            }
        }
    }

    public String getServerVersion() {
        return serverVersion;
    }

    /**
     * Do the following: <br/>
     * 1. Clear the policy hint <br/>
     * 2. Set this session to use the new server <br/>
     * 3. Clear the cached policy_id <br/>
     * 4. Set the cached policy_id (if required) <br/>
     * 5. Set session state <br/>
     * 6. Set availible licenses <br/>
     * This method is thread safe, only one thread at a time may perform a reset operation on the server.
     * The cm is not used here in order to reacquire licenses.
     * This method is synchronized.
     * @param serviceName The name of the service that received the server busy exception.
     */
    public void resetServer(String serviceName)
        throws InternalServerException {
        synchronized ( reassignLock )
        {
        // Set this session to with the new server
        SessionService sessionService = SessionService.getService(connection);

        // The policy is left out of the requests and the server ID is cleared while the session is re-established.
        clearPolicyForServerReAssign = true;
        setState( STATE_SERVER_ID, "" );
        checkServerVersion = true;
        getServerInfo(serviceName);

        mPolicyManager.restoreServerPolicies();
        clearPolicyForServerReAssign = false;

        setSharedSessionState();
        String state = "";

        // Get tokens again! These could time out while a reassignment has occurred.
        String[] tokens =  new String[licenseTokens.size()];
        tokens = licenseTokens.toArray(tokens);
        ServiceData sd;
        // Every saved token is reconnected. Partial errors are collected across all tokens and
        // reported together in a single exception.
        for ( int i=0; i< tokens.length; i++ ) {
            sd = sessionService.connect(tokens[i], "init_get" ).serviceData;

            state += checkForPartialErrors(sd);
        }
        if (!state.equals("")) {
                logger.error("Failed to acquire a license after server re-assignment."+state);
                String[] str = new String[1];
                str[0]=state;
            String msg = LocaleMessageHandler.getMessage(  ErrorCodes.reassignmnetFailedForLincenses, str);
            throw new InternalServerException( msg,
                    ErrorCodes.reassignmnetFailedForLincenses.getCode(),
                    ErrorCodes.reassignmnetFailedForLincenses.getSeverity().ordinal());
        }
        }
    }

    /**
     * Returns an empty string when there are no partial errors. Callers treat any non-empty result
     * as a failure.
     */
    private String checkForPartialErrors( ServiceData sd ) {
        String state = "";

        int psize = sd.sizeOfPartialErrors();
        if ( psize > 0 ) {
            for ( int j=0; j< psize; j++ ) {
                String clientId = sd.getPartialError(j).getClientId();

                state += "\nclient id: " + clientId + "\n";

                String[] msgs = sd.getPartialError(j).getMessages();
                int[] levels = sd.getPartialError(j).getLevels();
                int[] codes = sd.getPartialError(j).getCodes();

                int msize = msgs.length;
                // This loop assumes the levels and codes arrays are at least as long as the
                // messages array.
                for ( int k=0; k<msize; k++ ) {
                    state += "\tLevel: " + levels[k] + "\tCode: " + codes[k] + "\tMessage: " + msgs[k];
                    state += "\n";
                }
                state += "\n";
            }
        }
        return state;
    }

    private void setSharedSessionState() throws InternalServerException {
        // Re-apply the shared user session properties to the server.
        List<com.teamcenter.services.loose.core._2007_12.Session.StateNameValue> sList=
                new ArrayList<com.teamcenter.services.loose.core._2007_12.Session.StateNameValue>();

        ModelObject mo = connection.getModelManager().getUserSessionObject();
        if(mo!=null)
        {
            String[] props = mo.getPropertyNames();
            
            for ( int k=0; k< props.length; k++ )
        {
            String propName = props[k];
            
            // Only properties named in sharedUsFields are reapplied, and only when their value is
            // non-empty.
            if(isSharedUsField(propName))
            {
                try
                {
                    String prop = PropertyImpl.retrievePropertyValue(mo.getPropertyObject(propName));
                    
                    if(prop.length()>0)
                    {
                    com.teamcenter.services.loose.core._2007_12.Session.StateNameValue snv =
                        new com.teamcenter.services.loose.core._2007_12.Session.StateNameValue();

                        snv.name=propName;
                        snv.value=prop;
                        sList.add(snv);
                    }
                }
                catch ( NotLoadedException e )
                {
                    logger.warn("Property not get loaded.\n"+e.getMessage());
                }
            }
        }
        }
        
        // When there is nothing to reapply, no setUserSessionState call is made.
        if(sList.size()>0)
        {            
            com.teamcenter.services.loose.core._2007_12.Session.StateNameValue[] snv2 =
                new com.teamcenter.services.loose.core._2007_12.Session.StateNameValue[sList.size()];
            
            for(int i=0;i<snv2.length;i++)
            {
                snv2[i]=new com.teamcenter.services.loose.core._2007_12.Session.StateNameValue();
                snv2[i]=sList.get(i);
            }

        SessionService sessionService = SessionService.getService(connection);

        ServiceData sd = sessionService.setUserSessionState(snv2);

        String state = "";
        state =  checkForPartialErrors(sd );
        if (!state.equals("")) {
                logger.error("Failed to set session state after server re-assignment."+state);
                String[] ids = new String[1];
                ids[0] = state;
            String msg = LocaleMessageHandler.getMessage( ErrorCodes.reassignmnetFailedForState, ids );
            throw new InternalServerException( msg,
                    ErrorCodes.reassignmnetFailedForState.getCode(),
                    ErrorCodes.reassignmnetFailedForState.getSeverity().ordinal());
        }
        }
    }

    /**
     * Modify input args to override Teamcenter method behavior.
     *
     * @param className The name of the class to be called.
     * @param method    The name of the method to be called.
     * @param methodArgs The arguments to be passed into the method
     * @return The modified methodArgs
     */
    public Object modifyInput( String className, String method, Object methodArgs )
    {
        // Currently an Array is passed in to callwsdl. That will need to change in order to do this correctly
        if ( !methodArgs.getClass().isArray() ) {
            return methodArgs;
        }

        Object[] args = (Object[])methodArgs;

        //
        // Update setObjectPropertyPolicy (is using the passed in address)
        //
        if ( className.equals(SESSION_1106_SERVICE) &&
             method.equals("updateObjectPropertyPolicy"))
        {
            // methodArgs has already been checked to be an array, so this branch is not reached
            // from that path. The policy ID in args[0] is handled in the else branch instead.
            if ( methodArgs instanceof UpdateObjectPropertyPolicyInput ) {
                UpdateObjectPropertyPolicyInput input = (UpdateObjectPropertyPolicyInput)methodArgs;
                String policyId = input.getPolicyID();
                policyId = mPolicyManager.getRealId( policyId );
                input.setPolicyID(policyId);

                return input;
            } else {
                // The client-side policy ID in args[0] is replaced with the server's real ID,
                // changing the caller's array in place.
                String policyId = (String)args[0];
                policyId = mPolicyManager.getRealId( policyId );
                args[0] = policyId;

                return methodArgs; 
            }
        }
        else
        {
            if ( connection.getOption( "OPT_SHARED_DISCRIMINATOR" ).equals("true") )
            {
                // Update the session discriminator.
            if ( AuthUtils.isLoginOperation(className, method) || loginDescrimator == null ) {
                    loginDescrimator = hostName+".SharedSession";
                AuthUtils.updateSessionDiscriminator( className, method, args, loginDescrimator );
            }
            return args;
            }
            else
            {
                return args;
            }
        }
    }
}
