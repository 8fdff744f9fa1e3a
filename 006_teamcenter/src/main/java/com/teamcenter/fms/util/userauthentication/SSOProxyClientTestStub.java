/*
 * Stands in for the SSO proxy by returning tagged strings instead of real SSO objects. Session and
 * app-token strings embed random or fixed fields of fixed length, so getSessionID, getUserID and
 * getSessionKey can slice them back out by position. validateAppToken keeps a per-instance count
 * of validations per user id: the first call for a user passes and the second throws
 * authentication-required. Users in BAD_USER_ID_LIST, and session keys containing BADSESSIONKEY,
 * fail with the invalid-token error. Every override returns null or does nothing when
 * ssoClassesLoaded is false.
 */
package com.teamcenter.fms.util.userauthentication;

import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo0;
import com.teamcenter.fms.servercache.FSCErrorInfo1;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class SSOProxyClientTestStub extends SSOProxyClient {

    /**
     * getSessionID accepts only session strings of exactly 10 + 14 = 24 characters, so this length
     * and the tag text must stay in step.
     */
    private static final int SESSION_ID_SIZE = 10;
    /**
     * getStubUserId overrides must return exactly this many characters, otherwise the
     * 280-character check in getUserID and getSessionKey fails and both return null.
     */
    private static final int APP_TOKEN_USER_ID_SIZE = 7;
    private static final int APP_TOKEN_SESSION_KEY_SIZE = 256;
    /**
     * These ids are never recorded in validateAppTokenCount, so validateAppToken always rejects
     * them with the invalid-token error.
     */
    private static final String[] BAD_USER_ID_LIST = {"baduser"};
    /**
     * Holds one entry per user id seen by validateAppToken on this instance; an entry is what lets
     * a later containsKey check pass.
     */
    private Map<String, Integer> validateAppTokenCount = new HashMap<String, Integer>();

    protected SSOProxyClientTestStub() throws AuthenticationException
    {
        // The parent constructor runs first, so the flag below is only set after it completes.
        super();

        // this flag inherited from SSOProxyClient is set to true in this test class to avoid
        // breaking the code at SSOProxyClient constructor time when sso libraries are not available
        this.ssoClassesLoaded = true;
    }

    @Override
    public Object getSSOClient(String SSOLS) throws AuthenticationException
    {
        // Return a string for the client.  All we really care about is that it is not null
        if (this.ssoClassesLoaded == false)
        {
            return null;
        }
        return "<SSOClient>";
    }

    @Override
    public Object getSSOSession(Object ssoClient, boolean newSession) throws AuthenticationException
    {
        if (this.ssoClassesLoaded == false)
        {
            return null;
        }
        if (newSession)
        {
            return "<SSOSession><" + generateRandomString(SESSION_ID_SIZE) + ">";
        }
        else
        {
            // no existing session is available
            return null;
        }
    }

    @Override
    public Object generateSSOAppToken(Object ssoSession, String appId) throws AuthenticationException
    {

        if (this.ssoClassesLoaded == false)
        {
            return null;
        }
        // An app id of "BadCreds" simulates a login where the user gave incomplete credentials.
        if (appId.equals("BadCreds"))
        {
            String logmsg = "User failed to provide complete TcSS credentials.";
            FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_TCSS_FAILED_USER_LOGIN_EXCEPTION;
            String localizableMsg = specificErrorInfo.getLocalizableMsg();
            throw new AuthenticationException(specificErrorInfo, localizableMsg, logmsg, "BadCreds", null);
        }
        // For example, user "infodba" yields "<SSOAppToken><infodba><" + 256 random characters +
        // ">", which is 280 characters.
        return "<SSOAppToken>" + "<" + getStubUserId() + ">" + "<" + getStubSessionKey() + ">";
    }

    @Override
    public String getAppUserId(Object inSSOAppToken) throws AuthenticationException
    {
        if (this.ssoClassesLoaded == false)
        {
            return null;
        }
        // The token must be a String built by generateSSOAppToken; any other object type throws
        // ClassCastException on this cast.
        return this.getUserID((String) inSSOAppToken);
    }

    @Override
    public String getSSOSessionKey(Object inSSOAppToken) throws AuthenticationException
    {
        if (this.ssoClassesLoaded == false)
        {
            return null;
        }
        return this.getSessionKey((String) inSSOAppToken);
    }

    @Override
    public Object getSSOAppSession(String appId, String sessionHandle, URL ssoService) throws AuthenticationException
    {
        if (this.ssoClassesLoaded == false)
        {
            return null;
        }
        return "<SSOAppSession>";
    }

    @Override
    public void validateAppToken(Object appsess, String userId, String sessionkey) throws AuthenticationException
    {
        if (this.ssoClassesLoaded == false)
        {
            return;
        }
        boolean badUser = false;
        // Linear scan; a null userId would throw NullPointerException here.
        for (int i=0; i < BAD_USER_ID_LIST.length; i++)
        {
            if (userId.equals(BAD_USER_ID_LIST[i]))
            {
                badUser = true;
                break;
            }
        }
        if (!badUser)
        {
            // The first call for a user stores 1 and continues. The second stores 2 and throws, so
            // each user validates successfully once per instance.
            Integer currentCount = this.validateAppTokenCount.get(userId);
            if (currentCount == null)
            {
                this.validateAppTokenCount.put(userId, new Integer(1));
            }
            else
            {
                int count = currentCount.intValue() + 1;
                this.validateAppTokenCount.put( userId, new Integer(count));
                if (count > 1)
                {
                    String logmsg = "Authentication required for ticket request:";
                    FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_AUTHENTICATION_REQUIRED;
                    String localizableMsg = specificErrorInfo.getLocalizableMsg(new String(""));
                    throw new AuthenticationException(specificErrorInfo, localizableMsg, logmsg);
                }
            }
        }
        // Bad users reach this point uncounted and fail here. A counted user still fails if the
        // session key contains the marker text.
        if ( ( !(this.validateAppTokenCount.containsKey(userId)) ) ||
             (sessionkey.contains("BADSESSIONKEY") ) )
        {
            String logmsg = "TcSS user credentials are invalid on the available token.";
            FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_TCSS_INVALID_USER_TOKEN_EXCEPTION;
            String localizableMsg = specificErrorInfo.getLocalizableMsg();
            throw new AuthenticationException(specificErrorInfo, localizableMsg, logmsg, "<test>", null);
        }
    }

    @Override
    public void logout(Object appsess) throws AuthenticationException
    {
        if (this.ssoClassesLoaded == false)
        {
            return;
        }
    }

    // INTERNAL METHODS

    protected String getStubUserId()
    {
        // Produces a fresh random id each call, so the default stub gives a different user per
        // token.
        return generateRandomString(APP_TOKEN_USER_ID_SIZE);
    }

    protected String getStubSessionKey()
    {
        return generateRandomString(APP_TOKEN_SESSION_KEY_SIZE);
    }

    public static int getSessionIdSize()
    {
        return SESSION_ID_SIZE;
    }

    public static int getAppTokenUserIdSize()
    {
        return APP_TOKEN_USER_ID_SIZE;
    }

    public static int getAppTokenSessionKeySize()
    {
        return APP_TOKEN_SESSION_KEY_SIZE;
    }

    public String getSessionID(String ssoSession)
    {
        // A null or wrongly sized string yields null rather than an exception.
        if ( (ssoSession == null) || (ssoSession.length() != (SESSION_ID_SIZE + "<SSOSession><>".length() ) ) )
        {
            return null;
        }
        // Takes characters 13 through 22, which is the 10-character id after the "<SSOSession><"
        // prefix.
        return ssoSession.substring( "<SSOSession><".length(),  "<SSOSession><".length() + SESSION_ID_SIZE );
    }

    public String getUserID(String ssoAppToken)
    {
        if ( (ssoAppToken == null) ||
                (ssoAppToken.length() != (APP_TOKEN_USER_ID_SIZE + APP_TOKEN_SESSION_KEY_SIZE + "<SSOAppToken><><>".length() ) ) )
        {
            return null;
        }
        // Takes characters 14 through 20, the user id after "<SSOAppToken><".
        return ssoAppToken.substring( "<SSOAppToken><".length(),  "<SSOAppToken><".length() + APP_TOKEN_USER_ID_SIZE );
    }

    public String getSessionKey(String ssoAppToken)
    {
        if ( (ssoAppToken == null) ||
             (ssoAppToken.length() != (APP_TOKEN_USER_ID_SIZE + APP_TOKEN_SESSION_KEY_SIZE + "<SSOAppToken><><>".length() ) ) )
        {
            return null;
        }
        // The prefix "<SSOAppToken><><" is 16 characters, and adding the 7-character id gives a
        // start of 23. The 2 characters of "><" between the fields are skipped, so the key
        // occupies characters 23 through 278.
        return ssoAppToken.substring( "<SSOAppToken><><".length() + APP_TOKEN_USER_ID_SIZE,
                                      "<SSOAppToken><><".length() + APP_TOKEN_USER_ID_SIZE + APP_TOKEN_SESSION_KEY_SIZE );
    }

    public static String generateRandomString(int len)
    {
        String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < len; i++)
        {
            // Math.random() lies in [0, 1), so pos ranges from 0 to 35 and never overruns CHARS. A
            // len of 0 returns an empty string.
            int pos = (int) (Math.random() * CHARS.length());
            builder.append(CHARS.charAt(pos));
        }
        return builder.toString();
    }
}
