/*
 * Each method forwards one session operation to a server port through the connection's Sender and
 * hands back the typed result, and every one of them runs the same sequence. It pushes a request
 * id and marks a monitor start, packs its parameters into an Object array in declared order, and
 * calls invoke3 with a port-name constant, the operation name, the arguments and the Session class
 * of the same version suffix. Methods that declare a checked exception test the result for that
 * type and throw it, and the rest cast straight to the return type. After the cast, the client
 * data model is emptied unless the connection option OPT_CACHE_MODEL_OBJECTS is exactly "true",
 * the end is marked, and the request id is popped in a finally block. The only shared state is the
 * sender and connection, both fixed in the constructor.
 */
package com.teamcenter.services.loose.core;

import com.teamcenter.schemas.soa._2006_03.exceptions.InvalidCredentialsException;
import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.services.loose.core._2006_03.Session;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

/**
 * Overrides the operations of SessionService and groups them under one port-name constant per
 * version, so adding an operation means choosing the constant and the matching versioned Session
 * class together.
 */
public class SessionRestBindingStub extends SessionService
{
    /**
     * One Sender serves every operation of this stub: each call pushes and pops its request id on
     * this same object and sends through its invoke3.
     */
    private Sender restSender;
    /**
     * Held so that each operation can read OPT_CACHE_MODEL_OBJECTS and reach the client data model
     * after the call returns; the option is looked up on every call rather than stored in the
     * stub.
     */
    private Connection localConnection;

    /**
     * Constructor.
     * @param connection Connection object 
     */
    public SessionRestBindingStub(Connection connection)
    {
        // Both fields are assigned only here and never reassigned, so the stub keeps the Sender
        // that getSender returned at construction and does not ask the connection for it again.
        localConnection = connection;
		restSender = connection.getSender();
    }
    
	/**
	 * Port names passed as the first argument of invoke3. Each constant is used with the Session
	 * class whose package carries the same version suffix, for example SESSION_200701_PORT_NAME
	 * with _2007_01.Session. They have no access modifier, so other classes in this package can
	 * read them.
	 */
	static final String SESSION_200603_PORT_NAME = "Core-2006-03-Session";
    static final String SESSION_200701_PORT_NAME = "Core-2007-01-Session";
    static final String SESSION_200706_PORT_NAME = "Core-2007-06-Session";
    static final String SESSION_200712_PORT_NAME = "Core-2007-12-Session";
    static final String SESSION_200803_PORT_NAME = "Core-2008-03-Session";
    static final String SESSION_200806_PORT_NAME = "Core-2008-06-Session";
    static final String SESSION_200904_PORT_NAME = "Core-2009-04-Session";
	static final String SESSION_201004_PORT_NAME = "Core-2010-04-Session";
	static final String SESSION_201106_PORT_NAME = "Core-2011-06-Session";
    static final String SESSION_201202_PORT_NAME = "Core-2012-02-Session";
    static final String SESSION_201510_PORT_NAME = "Core-2015-10-Session";
	/**
	 * Used only by licenseAdmin, the one operation in the last group.
	 */
	static final String SESSION_201906_PORT_NAME = "Core-2019-06-Session";


    //
    // Operations of the Core-2006-03-Session port
    //
    /**
     * Retrieves the current values of the named preferences.
     * @param scope
     *    Scope of the preferences.
     * @param names
     *    Preference names to get.
     */
    @Override
    @Deprecated
    public com.teamcenter.services.loose.core._2006_03.Session.PreferencesResponse getPreferences(
            String scope,
            String[] names
    ) throws ServiceException
    {
        // The try begins before the push, so the finally pop runs on every way out: a normal
        // return, the rethrown ServiceException, or a runtime exception from invoke3 or a cast.
        try
        {
            restSender.pushRequestId();
            // The label is the fully qualified method name. The overload of getPreferences that
            // takes ScopedPreferenceNames uses the same label, so monitor entries for the two
            // cannot be told apart by label.
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getPreferences");
            
            
            // The arguments are positional, with scope at index 0 and names at index 1. The array
            // length and order have to follow the operation's parameter list, because invoke3 gets
            // only the array and no parameter names.
            Object[] args = new Object[2];
            args[0] = scope;
            args[1] = names;
            
            // The imported Session is the _2006_03 class, paired here with
            // SESSION_200603_PORT_NAME. The result comes back as Object because it can be either
            // the response or an exception object, which the check below tells apart.
            Object sResult = restSender.invoke3( 
            		SESSION_200603_PORT_NAME, "getPreferences", args, Session.class);
           
            // A ServiceException delivered as the return value is thrown here as a checked
            // exception. Only when it is not one does control go on to the cast.
            if(  sResult instanceof ServiceException )
            {
                throw (ServiceException) sResult;
            }
            
            com.teamcenter.services.loose.core._2006_03.Session.PreferencesResponse returnValue; 
            // The cast assumes that anything other than a ServiceException is a
            // PreferencesResponse; any other type raises ClassCastException here, before the cache
            // step and markEnd.
            returnValue = (com.teamcenter.services.loose.core._2006_03.Session.PreferencesResponse)sResult;
              
            // Only the exact, case-sensitive string "true" keeps the cached objects. "false",
            // "TRUE" or an empty string all lead to removeAllObjects. This runs after the response
            // has been cast and before it is returned.
            if ( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
                    localConnection.getClientDataModel().removeAllObjects();
            // This point is reached only on success. When the exception above is thrown, the start
            // mark gets no end mark from this method, while popRequestId in finally still runs.
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getPreferences");

            return returnValue;
        }
        finally
        {
            // This pairs with the push at the start of the try, so repeated calls do not leave
            // request ids behind on the sender.
            restSender.popRequestId();
        }
     }
    
    /**
     * Sets or updates the user preferences.
     * @param prefs
     *    List of preferences to set.
     */
    @Override
    @Deprecated
    public com.teamcenter.services.loose.core._2006_03.Session.PreferencesResponse setPreferences(
            com.teamcenter.services.loose.core._2006_03.Session.PrefSetting[] prefs
    ) throws ServiceException
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.setPreferences");
            
            
            // The whole prefs array goes in as the single element. It is not spread across the
            // argument array, so an empty prefs array still gives a one-element args.
            Object[] args = new Object[1];
            args[0] = prefs;
            
            // This is the same port constant and class as the first getPreferences; only the
            // operation name string tells the two requests apart.
            Object sResult = restSender.invoke3( 
            		SESSION_200603_PORT_NAME, "setPreferences", args, Session.class);
           
            if(  sResult instanceof ServiceException )
            {
                throw (ServiceException) sResult;
            }
            
            com.teamcenter.services.loose.core._2006_03.Session.PreferencesResponse returnValue; 
            returnValue = (com.teamcenter.services.loose.core._2006_03.Session.PreferencesResponse)sResult;
              
            // Clearing happens after a set call as well, so with caching off, objects the client
            // held before setting preferences are gone by the time the response comes back.
            if ( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
                    localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.setPreferences");

            return returnValue;
        }
        finally
        {
            restSender.popRequestId();
        }
     }
    
    /**
     * Gets the available services.
     */
    @Override
    public com.teamcenter.services.loose.core._2006_03.Session.GetAvailableServicesResponse getAvailableServices()
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getAvailableServices");
            
            
            // A zero-length array, not null, stands for "no parameters", so invoke3 always
            // receives an array.
            Object[] args = new Object[0];
            
            // The method declares no checked exception, so there is no instanceof test. The result
            // is cast at once, and an exception object returned here would surface as
            // ClassCastException.
            Object sResult = restSender.invoke3( 
            		SESSION_200603_PORT_NAME, "getAvailableServices", args, Session.class);
           
            com.teamcenter.services.loose.core._2006_03.Session.GetAvailableServicesResponse returnValue; 
            returnValue = (com.teamcenter.services.loose.core._2006_03.Session.GetAvailableServicesResponse)sResult;
              
            if ( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
                    localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getAvailableServices");

            return returnValue;
        }
        finally
        {
            restSender.popRequestId();
        }
     }
    
    /**
     * Gets the group membership of the session user.
     */
    @Override
    public com.teamcenter.services.loose.core._2006_03.Session.GetGroupMembershipResponse getGroupMembership() 
        throws ServiceException
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getGroupMembership");
            
            
            Object[] args = new Object[0];
            
            // This is a parameterless request on SESSION_200603_PORT_NAME, resolved on the server
            // side against the session user; the client sends nothing but the operation name.
            Object sResult = restSender.invoke3( 
            		SESSION_200603_PORT_NAME, "getGroupMembership", args, Session.class);
           
            // ServiceException is the only type rethrown. Any other non-response result falls
            // through to the cast.
            if(  sResult instanceof ServiceException )
            {
                throw (ServiceException) sResult;
            }
            
            com.teamcenter.services.loose.core._2006_03.Session.GetGroupMembershipResponse returnValue; 
            returnValue = (com.teamcenter.services.loose.core._2006_03.Session.GetGroupMembershipResponse)sResult;
              
            if ( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
                    localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getGroupMembership");

            return returnValue;
        }
        finally
        {
            restSender.popRequestId();
        }
     }
    
    /**
     * Gets the group member of the session.
     */
    @Override
    public com.teamcenter.services.loose.core._2006_03.Session.GetSessionGroupMemberResponse getSessionGroupMember() 
        throws ServiceException
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getSessionGroupMember");
            
            
            Object[] args = new Object[0];
            
            // Reads the session's group member, which setSessionGroupMember on the same port
            // changes. Calling this after a successful set sees the new value only as the server
            // reports it.
            Object sResult = restSender.invoke3( 
            		SESSION_200603_PORT_NAME, "getSessionGroupMember", args, Session.class);
           
            if(  sResult instanceof ServiceException )
            {
                throw (ServiceException) sResult;
            }
            
            // The response type is specific to this operation, GetSessionGroupMemberResponse,
            // unlike setSessionGroupMember, which returns plain ServiceData.
            com.teamcenter.services.loose.core._2006_03.Session.GetSessionGroupMemberResponse returnValue; 
            returnValue = (com.teamcenter.services.loose.core._2006_03.Session.GetSessionGroupMemberResponse)sResult;
              
            if ( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
                    localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getSessionGroupMember");

            return returnValue;
        }
        finally
        {
            restSender.popRequestId();
        }
     }
    
    /**
     * Logs in to the server as a user.
     * @param user
     *     User name to log in with.
     * @param password
     *     Password for the user name.
     * @param group
     *     Group name to log in as.
     * @param role
     *     Role name to log in as.
     * @param locale
     *     User's locale.
     */
    @Override
    @Deprecated
    public com.teamcenter.services.loose.core._2006_03.Session.LoginResponse login(
            String user,
            String password,
            String group,
            String role,
            String locale
    ) throws InvalidCredentialsException
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.login");
            
            
            // Five positional arguments in the order user, password, group, role, locale. loginSSO
            // and the six-argument login overloads build the same first five slots.
            Object[] args = new Object[5];
            args[0] = user;
            args[1] = password;
            args[2] = group;
            args[3] = role;
            args[4] = locale;
            
            // The 2006 login uses the same operation name as the six-argument and Credentials
            // overloads. The port constant and versioned class are what select the variant in the
            // request.
            Object sResult = restSender.invoke3( 
            		SESSION_200603_PORT_NAME, "login", args, Session.class);
           
            // Login operations test for InvalidCredentialsException instead of ServiceException. A
            // ServiceException object returned here would not be rethrown and would fail the
            // LoginResponse cast.
            if(  sResult instanceof InvalidCredentialsException )
            {
                throw (InvalidCredentialsException) sResult;
            }
            
            com.teamcenter.services.loose.core._2006_03.Session.LoginResponse returnValue; 
            returnValue = (com.teamcenter.services.loose.core._2006_03.Session.LoginResponse)sResult;
              
            // With caching off, the model objects are cleared right after login too, so anything
            // loaded before logging in is not kept.
            if ( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
                    localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.login");

            return returnValue;
        }
        finally
        {
            restSender.popRequestId();
        }
     }
    
    /**
     * Logs in to the server as a user through SSO.
     * @param user
     *     User name to log in with.
     * @param password
     *     Password for the user name.
     * @param group
     *     Group name to log in with.
     * @param role
     *     Role name to log in with.
     * @param locale
     *     User's locale.
     */
    @Override
    @Deprecated
    public com.teamcenter.services.loose.core._2006_03.Session.LoginResponse loginSSO(
            String user,
            String password,
            String group,
            String role,
            String locale
    ) throws InvalidCredentialsException
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.loginSSO");
            
            
            // The argument layout is the same as in the five-argument login. Only the operation
            // name "loginSSO" differs, so both must change together if the parameter list changes.
            Object[] args = new Object[5];
            args[0] = user;
            args[1] = password;
            args[2] = group;
            args[3] = role;
            args[4] = locale;
            
            Object sResult = restSender.invoke3( 
            		SESSION_200603_PORT_NAME, "loginSSO", args, Session.class);
           
            // An InvalidCredentialsException result is rethrown; the SSO path shares the same
            // checked exception type as plain login.
            if(  sResult instanceof InvalidCredentialsException )
            {
                throw (InvalidCredentialsException) sResult;
            }
            
            com.teamcenter.services.loose.core._2006_03.Session.LoginResponse returnValue; 
            returnValue = (com.teamcenter.services.loose.core._2006_03.Session.LoginResponse)sResult;
              
            if ( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
                    localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.loginSSO");

            return returnValue;
        }
        finally
        {
            restSender.popRequestId();
        }
     }
    
    /**
     * Logs out of the session.
     */
    @Override
    public com.teamcenter.soa.client.model.ServiceData logout() 
        throws ServiceException
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.logout");
            
            
            // Logout sends no arguments; the session it ends is identified by the connection, not
            // by anything in this array.
            Object[] args = new Object[0];
            
            Object sResult = restSender.invoke3( 
            		SESSION_200603_PORT_NAME, "logout", args, Session.class);
           
            if(  sResult instanceof ServiceException )
            {
                throw (ServiceException) sResult;
            }
            
            com.teamcenter.soa.client.model.ServiceData returnValue; 
            // The result is cast to ServiceData itself rather than to a response wrapper, so
            // callers read any partial errors directly from it.
            returnValue = (com.teamcenter.soa.client.model.ServiceData)sResult;
              
            // With caching off, the model is cleared after logout as after any other call. With
            // caching on ("true"), objects loaded during the session stay in the client data model
            // after logout.
            if ( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
                    localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.logout");

            return returnValue;
        }
        finally
        {
            restSender.popRequestId();
        }
     }
    
    /**
     * Sets the group member of the session.
     * @param gm
     *      Group member to be set for the session.
     */
    @Override
    public com.teamcenter.soa.client.model.ServiceData setSessionGroupMember(
            com.teamcenter.soa.client.model.ModelObject gm
    ) throws ServiceException
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.setSessionGroupMember");
            
            
            // The ModelObject is placed in the array as given; no lookup or validation of gm
            // happens on the client before the call.
            Object[] args = new Object[1];
            args[0] = gm;
            
            // This uses the 2006-03 port; the call carries only the object, and the group member
            // to switch to is taken from it.
            Object sResult = restSender.invoke3( 
            		SESSION_200603_PORT_NAME, "setSessionGroupMember", args, Session.class);
           
            if(  sResult instanceof ServiceException )
            {
                throw (ServiceException) sResult;
            }
            
            // Returns ServiceData, the same shape as logout, rather than a response type of its
            // own.
            com.teamcenter.soa.client.model.ServiceData returnValue; 
            returnValue = (com.teamcenter.soa.client.model.ServiceData)sResult;
              
            if ( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
                    localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.setSessionGroupMember");

            return returnValue;
        }
        finally
        {
            restSender.popRequestId();
        }
     }
    
    //
    // Operations of the Core-2007-01-Session port
    //
    /**
     * Retrieves the current values of the named preferences for each scope.
     * @param scopedPrefs
     *     Preferences to get, for each scope.
     */
    @Override
    @Deprecated
    public com.teamcenter.services.loose.core._2007_01.Session.MultiPreferencesResponse getPreferences(
            com.teamcenter.services.loose.core._2007_01.Session.ScopedPreferenceNames[] scopedPrefs
    ) throws ServiceException
    {
        try
        {
            restSender.pushRequestId();
            // This label is shared with the 2006-03 getPreferences overload, so timing data for
            // both lands under one name.
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getPreferences");
            
            
            Object[] args = new Object[1];
            args[0] = scopedPrefs;
            
            // The operation name string is the same as in the two-parameter getPreferences, so
            // SESSION_200701_PORT_NAME and the _2007_01 Session class are what route this call to
            // the multi-scope variant.
            Object sResult = restSender.invoke3( 
            		SESSION_200701_PORT_NAME, "getPreferences", args, com.teamcenter.services.loose.core._2007_01.Session.class);
           
            if(  sResult instanceof ServiceException )
            {
                throw (ServiceException) sResult;
            }
            
            com.teamcenter.services.loose.core._2007_01.Session.MultiPreferencesResponse returnValue; 
            // The result is MultiPreferencesResponse from the _2007_01 package, not the
            // PreferencesResponse of the older overload.
            returnValue = (com.teamcenter.services.loose.core._2007_01.Session.MultiPreferencesResponse)sResult;
              
            if ( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
                    localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getPreferences");

            return returnValue;
        }
        finally
        {
            restSender.popRequestId();
        }
     }
    
    /**
     * Retrieves the Teamcenter session details. 
     */
    @Override
    public com.teamcenter.services.loose.core._2007_01.Session.GetTCSessionInfoResponse getTCSessionInfo() 
        throws ServiceException
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getTCSessionInfo");
            
            
            Object[] args = new Object[0];
            
            // This is the first operation in the class with no parameters on the
            // SESSION_200701_PORT_NAME port; the response type is GetTCSessionInfoResponse.
            Object sResult = restSender.invoke3( 
            		SESSION_200701_PORT_NAME, "getTCSessionInfo", args, com.teamcenter.services.loose.core._2007_01.Session.class);
           
            if(  sResult instanceof ServiceException )
            {
                throw (ServiceException) sResult;
            }
            
            com.teamcenter.services.loose.core._2007_01.Session.GetTCSessionInfoResponse returnValue; 
            returnValue = (com.teamcenter.services.loose.core._2007_01.Session.GetTCSessionInfoResponse)sResult;
              
            if ( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
                    localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getTCSessionInfo");

            return returnValue;
        }
        finally
        {
            restSender.popRequestId();
        }
     }
    
    /**
     * Sets the object property policy by name.
     * @param policyName
     *     The name of the policy to set.
     */
    @Override
    public boolean setObjectPropertyPolicy(
            String policyName
    ) throws ServiceException
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.setObjectPropertyPolicy");
            
            
            // Only the policy name is sent. The other setObjectPropertyPolicy overloads send a
            // policy object, or a name plus a flag, on other ports.
            Object[] args = new Object[1];
            args[0] = policyName;
            
            Object sResult = restSender.invoke3( 
            		SESSION_200701_PORT_NAME, "setObjectPropertyPolicy", args, com.teamcenter.services.loose.core._2007_01.Session.class);
           
            if(  sResult instanceof ServiceException )
            {
                throw (ServiceException) sResult;
            }
            
            boolean returnValue; 
            // The result is unboxed from Boolean. This overload returns a primitive boolean, while
            // the ObjectPropertyPolicy overload returns a String and the two-argument overload
            // returns SetPolicyResponse.
            returnValue = ((Boolean)sResult).booleanValue();
              
            if ( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
                    localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.setObjectPropertyPolicy");

            return returnValue;
        }
        finally
        {
            restSender.popRequestId();
        }
     }
    
    //
    // Operations of the Core-2007-06-Session port
    //
    /**
     * Enables or disables the POM cache refresh on each request.
     * @param enableRefresh
     *     True to enable refresh and false to disable.
     */
    @Override
    public boolean refreshPOMCachePerRequest(
            boolean enableRefresh
    )
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.refreshPOMCachePerRequest");
            
            
            Object[] args = new Object[1];
            // The primitive boolean is autoboxed to Boolean when it is stored in the Object array.
            args[0] = enableRefresh;
  
            // The return is not checked for an exception object, because the method declares no
            // checked exception; a non-Boolean result fails at the cast below.
            Object sResult = restSender.invoke3( 
            		SESSION_200706_PORT_NAME, "refreshPOMCachePerRequest", args, 
                    com.teamcenter.services.loose.core._2007_06.Session.class);
            
            boolean returnValue; 
            // The unboxing into the boolean return value assumes the result is a Boolean.
            returnValue = ((Boolean)sResult).booleanValue();
              
            if ( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
                    localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.refreshPOMCachePerRequest");

            return returnValue;
        }
        finally
        {
            restSender.popRequestId();
        }
     }
    
    //
    // Operations of the Core-2007-12-Session port
    //
    /**
     * Saves the user session state as name and value pairs.
     * @param statePairs
     *     The state name and value pairs.
     */
    @Override
    public com.teamcenter.soa.client.model.ServiceData setUserSessionState(
            com.teamcenter.services.loose.core._2007_12.Session.StateNameValue[] statePairs
    )
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.setUserSessionState");
            
            
            Object[] args = new Object[1];
            // The StateNameValue array is passed whole as the single argument; its _2007_12
            // element type is also what setUserSessionStateAndUpdateDefaults takes.
            args[0] = statePairs;
            
            // This sends to SESSION_200712_PORT_NAME. Without an exception check, any server fault
            // has to come back inside the ServiceData or as a runtime exception from invoke3.
            Object sResult = restSender.invoke3( 
            		SESSION_200712_PORT_NAME, "setUserSessionState", args, com.teamcenter.services.loose.core._2007_12.Session.class);
           
            com.teamcenter.soa.client.model.ServiceData returnValue; 
            returnValue = (com.teamcenter.soa.client.model.ServiceData)sResult;
              
            if ( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
                    localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.setUserSessionState");

            return returnValue;
        }
        finally
        {
            restSender.popRequestId();
        }
     }
    
    /**
     * Sets and evaluates the ID display rule.
     */
    @Override
    public com.teamcenter.soa.client.model.ServiceData setAndEvaluateIdDisplayRule(
            com.teamcenter.soa.client.model.ModelObject[] groupMembers,
            com.teamcenter.soa.client.model.ModelObject groupMember,
            boolean verbosity
    )
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.setAndEvaluateIdDisplayRule");
            
            
            // Three positional arguments: the groupMembers array, the single groupMember, and
            // verbosity autoboxed to Boolean. Swapping the two ModelObject arguments would still
            // compile, because args is Object[].
            Object[] args = new Object[3];
            args[0] = groupMembers;
            args[1] = groupMember;
            args[2] = verbosity;
           
            Object sResult = restSender.invoke3( 
            		SESSION_200712_PORT_NAME, "setAndEvaluateIdDisplayRule", args, 
                    com.teamcenter.services.loose.core._2007_12.Session.class);
            
            com.teamcenter.soa.client.model.ServiceData returnValue; 
            // Returns ServiceData, with no operation-specific response type.
            returnValue = (com.teamcenter.soa.client.model.ServiceData)sResult;
              
            if ( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
                    localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.setAndEvaluateIdDisplayRule");

            return returnValue;
        }
        finally
        {
            restSender.popRequestId();
        }
     }
    
    //
    // Operations of the Core-2008-03-Session port
    //
    /**
     * Connects a client to the session.
     * @param clntId
     *       Identifier for the client.
     * @param clntType
     *       Client type.
     */
    @Override
    public com.teamcenter.services.loose.core._2008_03.Session.ConnectResponse connect(
            String clntId,
            String clntType
    )
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.connect");
            
            
            // The client id goes first and the client type second. Both are plain strings, so the
            // order is the only thing that keeps them apart on the wire.
            Object[] args = new Object[2];
            args[0] = clntId;
            args[1] = clntType;
            
            // The call goes to SESSION_200803_PORT_NAME with the _2008_03 Session class, which
            // also defines ConnectResponse, the cast target below.
            Object sResult = restSender.invoke3( 
            		SESSION_200803_PORT_NAME, "connect", args, com.teamcenter.services.loose.core._2008_03.Session.class);
           
            com.teamcenter.services.loose.core._2008_03.Session.ConnectResponse returnValue; 
            // No exception check precedes the cast, because connect declares no checked exception.
            returnValue = (com.teamcenter.services.loose.core._2008_03.Session.ConnectResponse)sResult;
              
            if ( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
                    localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.connect");

            return returnValue;
        }
        finally
        {
            restSender.popRequestId();
        }
     }
    
    /**
     * Gets the user favorites.
     */
    @Override
    @Deprecated
    public com.teamcenter.services.loose.core._2008_03.Session.FavoritesResponse getFavorites() 
        throws ServiceException
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getFavorites");
            
            
            Object[] args = new Object[0];
            
            // getFavorites sends no arguments and shares SESSION_200803_PORT_NAME with connect and
            // setFavorites.
            Object sResult = restSender.invoke3( 
            		SESSION_200803_PORT_NAME, "getFavorites", args, com.teamcenter.services.loose.core._2008_03.Session.class);
           
            // Only getFavorites and setFavorites in this port group test for ServiceException;
            // connect does not.
            if(  sResult instanceof ServiceException )
            {
                throw (ServiceException) sResult;
            }
            
            com.teamcenter.services.loose.core._2008_03.Session.FavoritesResponse returnValue; 
            returnValue = (com.teamcenter.services.loose.core._2008_03.Session.FavoritesResponse)sResult;
              
            if ( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
                    localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getFavorites");

            return returnValue;
        }
        finally
        {
            restSender.popRequestId();
        }
     }
    
    /**
     * Saves the user favorites.
     * @param clnFavorites
     *     The favorites to save.
     */
    @Override
    public com.teamcenter.soa.client.model.ServiceData setFavorites(
            com.teamcenter.services.loose.core._2008_03.Session.FavoritesInfo clnFavorites
    ) throws ServiceException
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.setFavorites");
            
            
            Object[] args = new Object[1];
            // A single FavoritesInfo object, not an array, is the sole argument.
            args[0] = clnFavorites;
            
            Object sResult = restSender.invoke3( 
            		SESSION_200803_PORT_NAME, "setFavorites", args, com.teamcenter.services.loose.core._2008_03.Session.class);
           
            if(  sResult instanceof ServiceException )
            {
                throw (ServiceException) sResult;
            }
            
            com.teamcenter.soa.client.model.ServiceData returnValue; 
            // The result is plain ServiceData, whereas getFavorites returns the typed
            // FavoritesResponse.
            returnValue = (com.teamcenter.soa.client.model.ServiceData)sResult;
              
            if ( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
                    localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.setFavorites");

            return returnValue;
        }
        finally
        {
            restSender.popRequestId();
        }
     }
    
    //
    // Operations of the Core-2008-06-Session port
    //
    /**
     * Gets the display strings for the given keys.
     * @param keys
     *    The keys to get display strings for.
     */
    @Override
    public com.teamcenter.services.loose.core._2008_06.Session.GetDisplayStringsResponse getDisplayStrings(
            String[] keys
    )
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getDisplayStrings");
            
            
            Object[] args = new Object[1];
            args[0] = keys;
      
            // getDisplayStrings is the first operation on SESSION_200806_PORT_NAME; this port
            // group also holds the six-argument login and loginSSO and the ObjectPropertyPolicy
            // overload.
            Object sResult = restSender.invoke3(
            		SESSION_200806_PORT_NAME, "getDisplayStrings", args, 
            		com.teamcenter.services.loose.core._2008_06.Session.class);
            
            com.teamcenter.services.loose.core._2008_06.Session.GetDisplayStringsResponse returnValue; 
            // The result is cast with no exception check, since the method declares none.
            returnValue = (com.teamcenter.services.loose.core._2008_06.Session.GetDisplayStringsResponse)sResult;
              
            if ( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
                    localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getDisplayStrings");

            return returnValue;
        }
        finally
        {
            restSender.popRequestId();
        }
     }
    
    /**
     * Logs in to the server as a user.
     * @param user
     *     User name to log in with.
     * @param password
     *     Password for the user name.
     * @param group
     *     Group name to log in with.
     * @param role
     *     Role name to log in with.
     * @param locale
     *     User's locale.
     * @param discriminator
     *     Discriminator of the session.
     */
    @Override
    public com.teamcenter.services.loose.core._2006_03.Session.LoginResponse login(
            String user,
            String password,
            String group,
            String role,
            String locale,
            String discriminator
    ) throws InvalidCredentialsException
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.login");
            
            
            // Six positional arguments; the first five match the 2006 login, and discriminator is
            // appended at index 5.
            Object[] args = new Object[6];
            args[0] = user;
            args[1] = password;
            args[2] = group;
            args[3] = role;
            args[4] = locale;
            args[5] = discriminator;
            
            // The request goes to the _2008_06 port and class, yet the result is cast to the
            // _2006_03 LoginResponse, so both login generations hand callers the same response
            // type.
            Object sResult = restSender.invoke3( 
            		SESSION_200806_PORT_NAME, "login", args, com.teamcenter.services.loose.core._2008_06.Session.class);
           
            // The InvalidCredentialsException test is the same as in the five-argument login.
            if(  sResult instanceof InvalidCredentialsException )
            {
                throw (InvalidCredentialsException) sResult;
            }
            
            com.teamcenter.services.loose.core._2006_03.Session.LoginResponse returnValue; 
            returnValue = (com.teamcenter.services.loose.core._2006_03.Session.LoginResponse)sResult;
              
            if ( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
                    localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.login");

            return returnValue;
        }
        finally
        {
            restSender.popRequestId();
        }
     }
    
    /**
     * Logs in to the server as a user through SSO.
     * @param user
     *     User name to log in with.
     * @param password
     *     Password for the user name.
     * @param group
     *     Group name to log in with.
     * @param role
     *     Role name to log in with.
     * @param locale
     *     User's locale.
     * @param discriminator
     *     Discriminator of the session.
     */
    @Override
    public com.teamcenter.services.loose.core._2006_03.Session.LoginResponse loginSSO(
            String user,
            String password,
            String group,
            String role,
            String locale,
            String discriminator
    ) throws InvalidCredentialsException
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.loginSSO");
            
            
            // This is the same six-slot layout as the six-argument login, with only the operation
            // name changed to "loginSSO".
            Object[] args = new Object[6];
            args[0] = user;
            args[1] = password;
            args[2] = group;
            args[3] = role;
            args[4] = locale;
            args[5] = discriminator;
            
            Object sResult = restSender.invoke3( 
            		SESSION_200806_PORT_NAME, "loginSSO", args, com.teamcenter.services.loose.core._2008_06.Session.class);
           
            if(  sResult instanceof InvalidCredentialsException )
            {
                throw (InvalidCredentialsException) sResult;
            }
            
            com.teamcenter.services.loose.core._2006_03.Session.LoginResponse returnValue; 
            // Like the six-argument login, this casts to the _2006_03 LoginResponse despite using
            // the _2008_06 port.
            returnValue = (com.teamcenter.services.loose.core._2006_03.Session.LoginResponse)sResult;
              
            if ( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
                    localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.loginSSO");

            return returnValue;
        }
        finally
        {
            restSender.popRequestId();
        }
     }
    
    /**
     * Sets the object property policy of the session.
     * @param policy
     *     The property policy.
     */
    @Override
    public String setObjectPropertyPolicy(
            com.teamcenter.soa.common.ObjectPropertyPolicy policy
    )
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.setObjectPropertyPolicy");
            
            
            Object[] args = new Object[1];
            // The ObjectPropertyPolicy object itself is sent, in contrast to the String-only
            // overload that sends a policy name.
            args[0] = policy;
            
            // The operation name matches the other two setObjectPropertyPolicy overloads;
            // SESSION_200806_PORT_NAME selects this variant.
            Object sResult = restSender.invoke3( 
            		SESSION_200806_PORT_NAME, "setObjectPropertyPolicy", args, com.teamcenter.services.loose.core._2008_06.Session.class);
           
            String returnValue; 
            // The result is cast to String. This overload declares no checked exception, so no
            // instanceof test comes before the cast.
            returnValue = (String)sResult;
              
            if ( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
                    localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.setObjectPropertyPolicy");

            return returnValue;
        }
        finally
        {
            restSender.popRequestId();
        }
     }
    
    //
    // Operations of the Core-2009-04-Session port
    //
    /**
     * Starts a logical operation.
     */
    @Override
    public String startOperation()
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.startOperation");
            
            
            // startOperation takes no input; its String result is meant to be passed back to
            // stopOperation.
            Object[] args = new Object[0];
            
            // Both startOperation and stopOperation use SESSION_200904_PORT_NAME with the _2009_04
            // Session class.
            Object sResult = restSender.invoke3( 
            		SESSION_200904_PORT_NAME, "startOperation", args, com.teamcenter.services.loose.core._2009_04.Session.class);
           
            String returnValue; 
            // A null result passes the String cast and is returned as null.
            returnValue = (String)sResult;
              
            if ( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
                    localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.startOperation");

            return returnValue;
        }
        finally
        {
            restSender.popRequestId();
        }
     }
    
    /**
     * Stops a logical operation.
     * @param opName
     *     The operation to be stopped, as returned by startOperation.
     */
    @Override
    public boolean stopOperation(
            String opName
    )
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.stopOperation");
            
            
            Object[] args = new Object[1];
            // The opName string is sent unchanged as the only argument, with no check on the
            // client that it came from startOperation.
            args[0] = opName;
            
            Object sResult = restSender.invoke3( 
            		SESSION_200904_PORT_NAME, "stopOperation", args, com.teamcenter.services.loose.core._2009_04.Session.class);
           
            boolean returnValue; 
            // The result is unboxed to a primitive boolean; a non-Boolean result raises
            // ClassCastException here, before the cache step.
            returnValue = ((Boolean)sResult).booleanValue();
              
            if ( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
                    localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.stopOperation");

            return returnValue;
        }
        finally
        {
            restSender.popRequestId();
        }
     }
    
    //
    // Operations of the Core-2010-04-Session port
    //
    /**
     * Retrieves the named preferences for each scope.
     * @param scopedPrefs
     *     Preferences to get, for each scope.
     */
    @Override
    @Deprecated
    public com.teamcenter.services.loose.core._2010_04.Session.MultiPreferenceResponse2 getPreferences2(
            com.teamcenter.services.loose.core._2007_01.Session.ScopedPreferenceNames[] scopedPrefs
    )
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getPreferences2");
            
            
            Object[] args = new Object[1];
            // The input type is the same _2007_01 ScopedPreferenceNames array that the
            // ScopedPreferenceNames getPreferences overload takes, so callers can switch to this
            // operation without converting their input.
            args[0] = scopedPrefs;
           
            // A distinct operation name, getPreferences2, on SESSION_201004_PORT_NAME; unlike the
            // earlier getPreferences overloads, it declares no ServiceException.
            Object sResult = restSender.invoke3( 
            		SESSION_201004_PORT_NAME, "getPreferences2", args, 
                    com.teamcenter.services.loose.core._2010_04.Session.class);
            
            com.teamcenter.services.loose.core._2010_04.Session.MultiPreferenceResponse2 returnValue; 
            // The result is cast to MultiPreferenceResponse2 from the _2010_04 package.
            returnValue = (com.teamcenter.services.loose.core._2010_04.Session.MultiPreferenceResponse2)sResult;
              
            if ( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
                    localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getPreferences2");

            return returnValue;
        }
        finally
        {
            restSender.popRequestId();
        }
     }
    
    /**
     * Gets the user shortcuts.
     * @param options
     *     Options for the request.
     */
    @Override
    public com.teamcenter.services.loose.core._2010_04.Session.GetShortcutsResponse getShortcuts(
            java.util.Map<String,String> options
    ) throws ServiceException
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getShortcuts");
            
            
            Object[] args = new Object[1];
            // The options map is passed as one object, and its entries are not copied or checked
            // here.
            args[0] = options;
            
            Object sResult = restSender.invoke3( 
            		SESSION_201004_PORT_NAME, "getShortcuts", args, 
                    com.teamcenter.services.loose.core._2010_04.Session.class);

            // Within the SESSION_201004_PORT_NAME group, only getShortcuts checks for
            // ServiceException; getPreferences2 casts directly.
            if(  sResult instanceof ServiceException )
            {
                throw (ServiceException) sResult;
            }
            
            com.teamcenter.services.loose.core._2010_04.Session.GetShortcutsResponse returnValue; 
            returnValue = (com.teamcenter.services.loose.core._2010_04.Session.GetShortcutsResponse)sResult;
              
            if ( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
                    localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getShortcuts");

            return returnValue;
        }
        finally
        {
            restSender.popRequestId();
        }
     }
    
    //
    // Operations of the Core-2011-06-Session port
    //
    /**
     * Retrieves the client cache data for the given keys.
     * @param keys
     *     Keys of the cache data to return.
     */
    @Override
    public com.teamcenter.services.loose.core._2011_06.Session.ClientCacheInfo getClientCacheData(
            String[] keys
    )
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getClientCacheData");
            
            
            Object[] args = new Object[1];
            // The keys array is the only argument; an empty array is still sent as a one-element
            // args holding that empty array.
            args[0] = keys;
  
            // The call goes to SESSION_201106_PORT_NAME. The same port group carries
            // getTypeDescriptions, the Credentials-based login and loginSSO, and
            // updateObjectPropertyPolicy.
            Object sResult = restSender.invoke3( 
            		SESSION_201106_PORT_NAME, "getClientCacheData", args, 
                    com.teamcenter.services.loose.core._2011_06.Session.class);
            
            com.teamcenter.services.loose.core._2011_06.Session.ClientCacheInfo returnValue; 
            returnValue = (com.teamcenter.services.loose.core._2011_06.Session.ClientCacheInfo)sResult;
              
            if ( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
                    localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getClientCacheData");

            return returnValue;
        }
        finally
        {
            restSender.popRequestId();
        }
     }
    
    /**
     * Retrieves descriptions of the given types.
     * @param types
     *     The names of the types to describe.
     */
    @Override
    public com.teamcenter.schemas.soa._2011_06.metamodel.TypeSchema getTypeDescriptions(
            String[] types
    )
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getTypeDescriptions");
            
            
            Object[] args = new Object[1];
            args[0] = types;
  
            // Asks for descriptions of the named types on SESSION_201106_PORT_NAME;
            // getTypeDescriptions2 is the variant on SESSION_201510_PORT_NAME that also takes an
            // options map.
            Object sResult = restSender.invoke3( 
            		SESSION_201106_PORT_NAME, "getTypeDescriptions", args, 
                    com.teamcenter.services.loose.core._2011_06.Session.class);
            
            com.teamcenter.schemas.soa._2011_06.metamodel.TypeSchema returnValue; 
            // TypeSchema comes from the schemas metamodel package rather than a Session class, and
            // getTypeDescriptions2 returns the same type.
            returnValue = (com.teamcenter.schemas.soa._2011_06.metamodel.TypeSchema)sResult;
              
            if ( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
                    localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getTypeDescriptions");

            return returnValue;
        }
        finally
        {
            restSender.popRequestId();
        }
     }
    
    /**
     * Logs in to the server with the given credentials.
     * @param incomingCredentials
     *     The login credentials.
     */
    @Override
    public com.teamcenter.services.loose.core._2011_06.Session.LoginResponse login(
            com.teamcenter.services.loose.core._2011_06.Session.Credentials incomingCredentials
    ) throws InvalidCredentialsException
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.login");
            
            
            Object[] args = new Object[1];
            // A single Credentials object replaces the positional user, password, group, role and
            // locale strings of the older login overloads.
            args[0] = incomingCredentials;
            
            Object sResult = restSender.invoke3( 
            		SESSION_201106_PORT_NAME, "login", args, 
                    com.teamcenter.services.loose.core._2011_06.Session.class);

            if(  sResult instanceof InvalidCredentialsException )
            {
                throw (InvalidCredentialsException) sResult;
            }
            
            com.teamcenter.services.loose.core._2011_06.Session.LoginResponse returnValue; 
            // The cast target is the _2011_06 LoginResponse, a different class from the _2006_03
            // LoginResponse returned by the string-based overloads.
            returnValue = (com.teamcenter.services.loose.core._2011_06.Session.LoginResponse)sResult;
              
            if ( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
                    localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.login");

            return returnValue;
        }
        finally
        {
            restSender.popRequestId();
        }
     }
    
    /**
     * Logs in to the server through SSO with the given credentials.
     * @param incomingCredentials
     *     The login credentials.
     */
    @Override
    public com.teamcenter.services.loose.core._2011_06.Session.LoginResponse loginSSO(
            com.teamcenter.services.loose.core._2011_06.Session.Credentials incomingCredentials
    ) throws InvalidCredentialsException
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.loginSSO");
            
            
            Object[] args = new Object[1];
            // The argument is the same Credentials type as in the Credentials-based login; only
            // the operation name differs.
            args[0] = incomingCredentials;
            
            Object sResult = restSender.invoke3( 
            		SESSION_201106_PORT_NAME, "loginSSO", args, 
                    com.teamcenter.services.loose.core._2011_06.Session.class);

            if(  sResult instanceof InvalidCredentialsException )
            {
                throw (InvalidCredentialsException) sResult;
            }
            
            com.teamcenter.services.loose.core._2011_06.Session.LoginResponse returnValue; 
            // The result is cast to the _2011_06 LoginResponse, the same type as the
            // Credentials-based login.
            returnValue = (com.teamcenter.services.loose.core._2011_06.Session.LoginResponse)sResult;
              
            if ( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
                    localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.loginSSO");

            return returnValue;
        }
        finally
        {
            restSender.popRequestId();
        }
     }
    
    /**
     * Updates the object property policy of the session.
     * @param policyId
     *     The name of the property policy.
     * @param extraTypes
     *     Additional types for the policy.
     * @param notPurgeTypes
     *     Types passed as the third argument of the operation.
     */
    @Override
    public String updateObjectPropertyPolicy(
            String policyId,
            com.teamcenter.soa.common.PolicyType[] extraTypes,
            com.teamcenter.soa.common.PolicyType[] notPurgeTypes
    ) throws ServiceException
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.updateObjectPropertyPolicy");
            
            
            // Three positional arguments: policyId, then extraTypes, then notPurgeTypes. Both
            // arrays share the type PolicyType[], so only their positions tell them apart.
            Object[] args = new Object[3];
            args[0] = policyId;
            args[1] = extraTypes;
            args[2] = notPurgeTypes;
            
            Object sResult = restSender.invoke3( 
            		SESSION_201106_PORT_NAME, "updateObjectPropertyPolicy", args, 
                    com.teamcenter.services.loose.core._2011_06.Session.class);

            if(  sResult instanceof ServiceException )
            {
                throw (ServiceException) sResult;
            }
            
            String returnValue; 
            // The result is cast to String after the ServiceException test.
            returnValue = (String)sResult;
              
            if ( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
                    localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.updateObjectPropertyPolicy");

            return returnValue;
        }
        finally
        {
            restSender.popRequestId();
        }
     }
    
    //
    // Operations of the Core-2012-02-Session port
    //
    /**
     * Registers a state.
     * @param definitionUid
     *        Identifier of the state definition.
     */
    @Override
    public com.teamcenter.services.loose.core._2012_02.Session.RegisterIndex registerState(
            String definitionUid
    )
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.registerState");
            
            
            Object[] args = new Object[1];
            // The definition uid string is sent alone; the RegisterIndex returned identifies the
            // registered state.
            args[0] = definitionUid;
            
            Object sResult = restSender.invoke3( 
            		SESSION_201202_PORT_NAME, "registerState", args, 
                    com.teamcenter.services.loose.core._2012_02.Session.class);
            
            com.teamcenter.services.loose.core._2012_02.Session.RegisterIndex returnValue; 
            // The cast to RegisterIndex from the _2012_02 package comes with no exception test,
            // because registerState declares none.
            returnValue = (com.teamcenter.services.loose.core._2012_02.Session.RegisterIndex)sResult;
              
            if ( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
                    localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.registerState");

            return returnValue;
        }
        finally
        {
            restSender.popRequestId();
        }
     }
    
    /**
     * Sets the object property policy by name.
     * @param policyId
     *        Name of the policy.
     * @param stateIndex
     *        Flag passed as the second argument of the operation.
     */
    @Override
    public com.teamcenter.services.loose.core._2012_02.Session.SetPolicyResponse setObjectPropertyPolicy(
            String policyId,
            boolean stateIndex
    ) throws ServiceException
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.setObjectPropertyPolicy");
            
            
            Object[] args = new Object[2];
            args[0] = policyId;
            // The boolean is autoboxed to Boolean in the array. Despite the name stateIndex, this
            // parameter is a boolean here, while unregisterState's stateIndex is an int.
            args[1] = stateIndex;
            
            // The operation name is shared with the two other setObjectPropertyPolicy overloads;
            // SESSION_201202_PORT_NAME and the _2012_02 class select this one.
            Object sResult = restSender.invoke3( 
            		SESSION_201202_PORT_NAME, "setObjectPropertyPolicy", args, 
                    com.teamcenter.services.loose.core._2012_02.Session.class);

            if(  sResult instanceof ServiceException )
            {
                throw (ServiceException) sResult;
            }
            
            com.teamcenter.services.loose.core._2012_02.Session.SetPolicyResponse returnValue; 
            // This overload returns SetPolicyResponse, a different result type from the String and
            // boolean results of the other two.
            returnValue = (com.teamcenter.services.loose.core._2012_02.Session.SetPolicyResponse)sResult;
              
            if ( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
                    localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.setObjectPropertyPolicy");

            return returnValue;
        }
        finally
        {
            restSender.popRequestId();
        }
     }
    
    /**
     * Unregisters a state.
     * @param stateIndex
     *        Index of the state to unregister.
     */
    @Override
    public boolean unregisterState(
            int stateIndex
    )
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.unregisterState");
            
            
            Object[] args = new Object[1];
            // The int is autoboxed to Integer when it is stored in the Object array.
            args[0] = stateIndex;
  
            Object sResult = restSender.invoke3( 
            		SESSION_201202_PORT_NAME, "unregisterState", args, 
                    com.teamcenter.services.loose.core._2012_02.Session.class);
            
            boolean returnValue; 
            // The Boolean result is unboxed, as in stopOperation and refreshPOMCachePerRequest.
            returnValue = ((Boolean)sResult).booleanValue();
              
            if ( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
                    localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.unregisterState");

            return returnValue;
        }
        finally
        {
            restSender.popRequestId();
        }
     }
    
    //
    // Operations of the Core-2015-10-Session port
    //
    /**
     * Retrieves descriptions of the given types.
     * @param typeNames
     *     List of types to describe.
     * @param options
     *     Options for the request.
     */
    @Override
    public com.teamcenter.schemas.soa._2011_06.metamodel.TypeSchema getTypeDescriptions2(
            String[] typeNames,
            java.util.Map<String,String[]> options
    )
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getTypeDescriptions2");
            
            
            Object[] args = new Object[2];
            args[0] = typeNames;
            // typeNames comes first and options second; the map's values are String arrays, unlike
            // the Map<String,String> taken by getShortcuts.
            args[1] = options;
  
            // The call goes to SESSION_201510_PORT_NAME with the _2015_10 Session class, yet the
            // result is cast to the same _2011_06 TypeSchema as getTypeDescriptions.
            Object sResult = restSender.invoke3( 
            		SESSION_201510_PORT_NAME, "getTypeDescriptions2", args, 
                    com.teamcenter.services.loose.core._2015_10.Session.class);
            
            com.teamcenter.schemas.soa._2011_06.metamodel.TypeSchema returnValue; 
            returnValue = (com.teamcenter.schemas.soa._2011_06.metamodel.TypeSchema)sResult;
              
            if ( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
                    localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getTypeDescriptions2");

            return returnValue;
        }
        finally
        {
            restSender.popRequestId();
        }
     }
    
    /**
     * Saves the user session state as name and value pairs and updates the defaults.
     * @param statePairs
     *     The state name and value pairs.
     */
    @Override
    public com.teamcenter.soa.client.model.ServiceData setUserSessionStateAndUpdateDefaults(
            com.teamcenter.services.loose.core._2007_12.Session.StateNameValue[] statePairs
    )
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.setUserSessionStateAndUpdateDefaults");
            
            
            Object[] args = new Object[1];
            // It reuses the _2007_12 StateNameValue type from setUserSessionState, so the same
            // pairs can be passed to either operation.
            args[0] = statePairs;

            // A separate operation name on SESSION_201510_PORT_NAME. Like setUserSessionState, it
            // declares no exception and returns ServiceData.
            Object sResult = restSender.invoke3( 
            		SESSION_201510_PORT_NAME, "setUserSessionStateAndUpdateDefaults", args, 
                    com.teamcenter.services.loose.core._2015_10.Session.class);
            
            com.teamcenter.soa.client.model.ServiceData returnValue; 
            returnValue = (com.teamcenter.soa.client.model.ServiceData)sResult;
              
            if ( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
                    localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.setUserSessionStateAndUpdateDefaults");

            return returnValue;
        }
        finally
        {
            restSender.popRequestId();
        }
     }
    
    /**
     * Logs in to the server as a user on behalf of a sponsor.
     * @param user
     *     User name to log in with.
     * @param password
     *     Password for the user name.
     * @param group
     *     Group name to log in with.
     * @param role
     *     Role name to log in with.
     * @param locale
     *     User's locale.
     * @param sponsorUserID
     *     Sponsor user ID.
     * @param discriminator
     *     Discriminator of the session.
     */
    @Override
    public com.teamcenter.services.loose.core._2006_03.Session.LoginResponse sponsoredLogin(
            String user,
            String password,
            String group,
            String role,
            String locale,
            String sponsorUserID,
            String discriminator
    ) throws InvalidCredentialsException
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.sponsoredLogin");
            
            // Seven positional arguments. The five login slots come first, then sponsorUserID at
            // index 5 and discriminator at index 6, so discriminator sits one slot later than in
            // the six-argument login.
            Object[] args = new Object[7];
            args[0] = user;
            args[1] = password;
            args[2] = group;
            args[3] = role;
            args[4] = locale;
            args[5] = sponsorUserID;
            args[6] = discriminator;
            
            Object sResult = restSender.invoke3( 
            		SESSION_201510_PORT_NAME, "sponsoredLogin", args, 
                    com.teamcenter.services.loose.core._2015_10.Session.class);

            // InvalidCredentialsException is rethrown, as in the other login operations; the
            // result then shares the _2006_03 LoginResponse type.
            if(  sResult instanceof InvalidCredentialsException )
            {
                throw (InvalidCredentialsException) sResult;
            }
            
            com.teamcenter.services.loose.core._2006_03.Session.LoginResponse returnValue; 
            returnValue = (com.teamcenter.services.loose.core._2006_03.Session.LoginResponse)sResult;
              
            if ( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
                    localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.sponsoredLogin");

            return returnValue;
        }
        finally
        {
            restSender.popRequestId();
        }
     }
    
    /**
     * Logs in to the server through SSO as a user on behalf of a sponsor.
     * @param user
     *     User name to log in with.
     * @param password
     *     Password for the user name.
     * @param group
     *     Group name to log in with.
     * @param role
     *     Role name to log in with.
     * @param locale
     *     User's locale.
     * @param sponsorUserID
     *     Sponsor user ID.
     * @param discriminator
     *     Discriminator of the session.
     */
    @Override
    public com.teamcenter.services.loose.core._2006_03.Session.LoginResponse sponsoredLoginSSO(
            String user,
            String password,
            String group,
            String role,
            String locale,
            String sponsorUserID,
            String discriminator
    ) throws InvalidCredentialsException
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.sponsoredLoginSSO");
            
            // This is the same seven-slot order as sponsoredLogin; only the operation name,
            // "sponsoredLoginSSO", differs.
            Object[] args = new Object[7];
            args[0] = user;
            args[1] = password;
            args[2] = group;
            args[3] = role;
            args[4] = locale;
            args[5] = sponsorUserID;
            args[6] = discriminator;
            
            Object sResult = restSender.invoke3( 
            		SESSION_201510_PORT_NAME, "sponsoredLoginSSO", args, 
                    com.teamcenter.services.loose.core._2015_10.Session.class);

            if(  sResult instanceof InvalidCredentialsException )
            {
                throw (InvalidCredentialsException) sResult;
            }
            
            com.teamcenter.services.loose.core._2006_03.Session.LoginResponse returnValue; 
            // Both sponsored variants return the _2006_03 LoginResponse, the same type as the
            // string-based login overloads.
            returnValue = (com.teamcenter.services.loose.core._2006_03.Session.LoginResponse)sResult;
              
            if ( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
                    localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.sponsoredLoginSSO");

            return returnValue;
        }
        finally
        {
            restSender.popRequestId();
        }
     }
    
    //
    // Operations of the Core-2019-06-Session port
    //
    /**
     * Performs license administration.
     * @param input
     *     License admin input.
     */
    @Override
    public com.teamcenter.soa.client.model.ServiceData licenseAdmin(
            com.teamcenter.services.loose.core._2019_06.Session.LicAdminInput[] input
    )
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.licenseAdmin");
            
            
            Object[] args = new Object[1];
            // The LicAdminInput array is passed whole as the single argument.
            args[0] = input;
  
            // This is the only call on SESSION_201906_PORT_NAME, paired with the _2019_06 Session
            // class that defines LicAdminInput.
            Object sResult = restSender.invoke3( 
            		SESSION_201906_PORT_NAME, "licenseAdmin", args, 
                    com.teamcenter.services.loose.core._2019_06.Session.class);
            
            com.teamcenter.soa.client.model.ServiceData returnValue; 
            // The result is cast to ServiceData with no exception check, since licenseAdmin
            // declares no checked exception.
            returnValue = (com.teamcenter.soa.client.model.ServiceData)sResult;
              
            if ( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
                    localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.licenseAdmin");

            return returnValue;
        }
        finally
        {
            // As in every other operation, the request id is popped here whether the call returns
            // or throws.
            restSender.popRequestId();
        }
     }
    
}
