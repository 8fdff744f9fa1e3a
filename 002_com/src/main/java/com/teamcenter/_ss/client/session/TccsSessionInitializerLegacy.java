package com.teamcenter._ss.client.session;

/**
 * Session initializer for login URLs of the client services container (ending in "/tccs"): the
 * container is set up with the URL of the sign-on login service in the setting
 * "com.teamcenter.sso.loginServiceURL" (configuration or JVM), and the user logs on there.
 */
public class TccsSessionInitializerLegacy extends SimpleSesInitializerLegacy
{
    public static final String LOGIN_SERVICE_URL = "com.teamcenter.sso.loginServiceURL";

    /**
     * Ignores the login URL set on it; this URL also keys the shared session table.
     */
    protected String getServiceURL()
    {
        return getSetting(LOGIN_SERVICE_URL);
    }
}
