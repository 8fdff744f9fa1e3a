/*
 * Holds only public static final String constants and no behaviour or state: session agent command
 * names, request and response parameter keys, session agent attribute keys, two HTTP header names,
 * a CSRF cookie name, and a federation type key with its values.
 */
package com.teamcenter.ss.util;

public class TcSSCommonConstants
{
    /**
     * Each field here is a compile-time constant, so Java copies its literal into every class that
     * references it; after changing a value, recompile those classes too or they keep the old
     * string.
     */
    public static final String SESSION_AGENT_PORT_FILE          = "SessionAgentPort";

    public static final String SESSION_AGENT_PING_COMMAND       = "SessionAgentPing";
    public static final String SESSION_AGENT_GETLOCALE_COMMAND  = "getLocale";
    public static final String SESSION_AGENT_GETSESSION_COMMAND  = "getSession";
    
    public static final String SESSION_AGENT_GENERATESSOAPPTOKEN_COMMAND = "generateSSOAppToken";
    public static final String SESSION_AGENT_GENERATESSOTOKENS_COMMAND = "generateSSOTokens";
    public static final String SESSION_AGENT_GETPROXYAUTHORIZATIONCOOKIE_COMMAND = "getProxyAuthorizationCookie";
    public static final String SESSION_AGENT_LOGOUT_COMMAND = "logout";
    /**
     * The values in this group do not follow one pattern (lower case with underscores versus all
     * upper case), so copy the exact literal rather than inferring it from a neighbour.
     */
    public static final String PROXY_CREDENTIALS_PARAM          = "proxy_creds";
    public static final String PROXY_KEY_PARAM                  = "proxy_key";
    public static final String PUBLIC_KEY_PARAM                 = "PUBLICKEY";
    public static final String AUTHENTICATED_PARAM              = "AUTHENTICATED";

    public static final String SESSION_AGENT_MODE               = "session_agent_mode";
    public static final String SESSION_AGENT_ID                 = "session_agent_id";
    public static final String SESSION_AGENT_URL                = "session_agent_url";
    public static final String SESSION_AGENT_ORIGIN_URL         = "session_agent_origin_url";
    public static final String SESSION_AGENT_TOKEN              = "session_agent_token";

    /*
     * The Access-Control-Allow-Origin HTTP header response header indicates if the requested
     * url allows to be accessed by a requester from a particular script src url
     */
    public static final String ACCESS_CONTROL_ALLOW_ORIGIN          = "Access-Control-Allow-Origin";
    /**
     * Under CORS, a response that sets this header to true must name a specific origin in
     * Access-Control-Allow-Origin rather than the wildcard.
     */
    public static final String ACCESS_CONTROL_ALLOW_CREDENTIALS     = "Access-Control-Allow-Credentials";

    public static final String CSRF_COOKIE                  = "csrf_cookie";
    public static final String IDP_AUTH_ID                  = "IDP_AUTH_ID";
    
    /**
     * The key here is dotted, while the three constants after it are plain words, SAMAUTH and SAML
     * in upper case and none in lower case, so compare against the constants rather than retyped
     * literals.
     */
    public static final String FEDERATION_TYPE              = "tcsso.federation_type";
    public static final String FEDERATION_TYPE_SAMAUTH      = "SAMAUTH";
    public static final String FEDERATION_TYPE_SAML         = "SAML";
    public static final String FEDERATION_TYPE_NONE         = "none";
    public static final String SAMAUTH_FULL_LOGOUT_URL      = "SAMAUTH_FULL_LOGOUT_URL";
    public static final String CUSTOM_LOGOUT_PARAM          = "CUSTOM_LOGOUT_REF";
    public static final String SESSION_AGENT_CUSTOM_LOGOUT_ATTR     = "tcsso.session_agent.CustomLogout.Files";
    public static final String SSO_UNKNOWN_USER             = "SSO_UNKNOWN_USER";
 }
