/*
 * Wraps one sign-on session handle and runs each operation as a form POST through call, which
 * encodes the fields built by params, reads the properties answer and maps an error code to an
 * exception. The handle in mHandle is the state all operations share: the constructor may take it
 * from the session cookie, handle() adopts the first application token of the context or opens a
 * new session, and validateAppToken, resetSessionHandle and logout replace or clear it. Operations
 * that pass false to handle() never open a session and fail with SSOInvalidSessionException when
 * none can be found. Grouped answer values come under prefixes such as in., out., attr. and info.,
 * which copy strips into tables.
 */
package com.teamcenter.ss.server;

import com.teamcenter.ss.HttpCookieToken;
import com.teamcenter.ss.HttpHeaderToken;
import com.teamcenter.ss.SSOAppToken;
import com.teamcenter.ss.SSOAuthorizationException;
import com.teamcenter.ss.SSOConfigurationException;
import com.teamcenter.ss.SSODuplicateHandleException;
import com.teamcenter.ss.SSOException;
import com.teamcenter.ss.SSOInvalidSessionException;
import com.teamcenter.ss.SSOInvalidTokenException;
import com.teamcenter.ss.SSOLoginInput;
import com.teamcenter.ss.SSOLoginStatus;
import com.teamcenter.ss.SSOStringHashtable;
import com.teamcenter.ss.SSOSystemException;
import com.teamcenter.ss.SSOToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

/**
 * Application session with the sign-on service. Each operation is one HTTP POST of form fields to
 * <code>serviceBaseUrl/operation</code>; the service answers with lines <code>name=value</code>
 * (java.util.Properties format), and an answer holding <code>error</code> is turned into the
 * matching sign-on exception.
 * <p>
 * The session is identified by its handle. A session built with an application context takes
 * the handle from the sign-on cookie token, or adopts the session of the application token when
 * the first operation needs it. The location of the sign-on definition file is not read: the
 * service base URL names everything this session uses.
 */
public class SSOAppSession
{
    /**
     * Name of the cookie (and request parameter) that carries the sign-on session key.
     */
    public static final String SESSION_COOKIE = "TCSSO_SESSION_KEY";

    /**
     * Sent as the appId field of every request when not null; params leaves it out otherwise.
     */
    private String mLogId;
    /**
     * Base URL without a trailing slash; call appends "/" and the operation name.
     */
    private String mServiceUrl;
    /**
     * Kept as passed, not copied; handle() looks here for an SSOAppToken to validate when no
     * handle is known yet.
     */
    private SSOToken[] mAppContext;
    /**
     * Null until taken from a cookie, validated or created; callers of handle(false) fail while it
     * is null.
     */
    private String mHandle;

    public SSOAppSession(String logId, String ssoDefLoc, String serviceBaseUrl, SSOToken[] ssoAppContext)
    {
        if (serviceBaseUrl == null)
        {
            throw new IllegalArgumentException("Null URL. Cannot initialize. ");
        }
        mLogId = logId;
        // One trailing slash is dropped so that "base/" and "base" both give "base/logout" in
        // call; "base//" still keeps one slash.
        mServiceUrl = serviceBaseUrl.endsWith("/") ? serviceBaseUrl.substring(0, serviceBaseUrl.length() - 1)
                : serviceBaseUrl;
        mAppContext = ssoAppContext;
        if (ssoAppContext != null)
        {
            // There is no break, so when several cookies carry the session key name the last one's
            // value becomes the handle.
            for (SSOToken token : ssoAppContext)
            {
                if (token instanceof HttpCookieToken && SESSION_COOKIE.equals(((HttpCookieToken) token).getName()))
                {
                    mHandle = ((HttpCookieToken) token).getValue();
                }
            }
        }
    }

    public String getSessionHandle() throws SSOConfigurationException, SSOSystemException, SSOException
    {
        // May validate an application token or open a new session with the service when no handle
        // is known yet.
        return handle(true);
    }

    public String getAppUserId() throws SSOInvalidSessionException, SSOSystemException, SSOException
    {
        // Uses an existing or adopted session only; a missing appUserId line in the answer gives
        // null.
        return call("getAppUserId", params(handle(false))).getProperty("appUserId");
    }

    public Locale getLocale() throws SSOInvalidSessionException, SSOSystemException, SSOException
    {
        String locale = call("getLocale", params(handle(false))).getProperty("locale");
        // An absent or empty locale falls back to the JVM default instead of failing.
        if (locale == null || locale.isEmpty())
        {
            return Locale.getDefault();
        }
        // An underscore form such as "en_US" becomes the tag "en-US", which forLanguageTag parses
        // as language en, country US.
        return Locale.forLanguageTag(locale.replace('_', '-'));
    }

    public SSOLoginInput getLoginInput() throws SSOInvalidSessionException, SSOSystemException, SSOException
    {
        // Reads mHandle directly, so no session is opened or adopted here; with no handle the
        // request carries no handle field at all.
        Properties answer = call("getLoginInput", params(mHandle));
        SSOLoginInput input = new SSOLoginInput();
        // An answer line in.user=x becomes entry user=x of the login input; lines without the
        // prefix are dropped.
        copy(answer, "in.", input);
        return input;
    }

    public void validateAppToken(String appUserId, String sessionKey) throws SSOInvalidTokenException,
            SSODuplicateHandleException, SSOSystemException, SSOConfigurationException, SSOException
    {
        // No handle is sent, because this call is what obtains one from the application token.
        Map<String, String> p = params(null);
        p.put("appUserId", appUserId);
        p.put("sessionKey", sessionKey);
        // Replaces any earlier handle, with null when the answer has no handle line; an error
        // answer throws before the assignment and leaves the old handle.
        mHandle = call("validateAppToken", p).getProperty("handle");
    }

    public SSOLoginStatus authenticate(SSOLoginInput loginInput)
            throws SSODuplicateHandleException, SSOSystemException, SSOConfigurationException, SSOException
    {
        // With create set, a new session is opened when neither a handle nor an application token
        // is available.
        return login("authenticate", handle(true), loginInput);
    }

    public SSOLoginStatus reauthenticate(SSOLoginInput loginInput)
            throws SSOInvalidSessionException, SSOSystemException, SSOException
    {
        // Needs an existing or adoptable session and never opens a new one.
        return login("reauthenticate", handle(false), loginInput);
    }

    public void logout() throws SSOSystemException, SSOException
    {
        // Without a handle there is nothing to end and no request is sent.
        if (mHandle != null)
        {
            call("logout", params(mHandle));
            // Cleared only after the service accepted the logout; an exception from call leaves
            // the handle set.
            mHandle = null;
        }
    }

    public void resetSessionHandle(String sessionHandle) throws SSODuplicateHandleException, SSOSystemException,
            SSOConfigurationException, SSOException
    {
        Map<String, String> p = params(handle(false));
        p.put("newHandle", sessionHandle);
        call("resetSessionHandle", p);
        // Adopted only once call returned without an error answer, so a refused reset keeps the
        // old handle.
        mHandle = sessionHandle;
    }

    public SSOStringHashtable getUserAttributes(String[] userAttributeKeys)
            throws SSOInvalidSessionException, SSOSystemException, SSOException
    {
        Map<String, String> p = params(handle(false));
        if (userAttributeKeys != null)
        {
            // Keys are joined with commas, e.g. {"mail","phone"} gives keys=mail,phone; with null
            // no keys field is posted.
            p.put("keys", String.join(",", userAttributeKeys));
        }
        SSOStringHashtable table = new SSOStringHashtable();
        copy(call("getUserAttributes", p), "attr.", table);
        return table;
    }

    public SSOStringHashtable getAppInfo(String appId) throws SSOInvalidSessionException, SSOSystemException, SSOException
    {
        Map<String, String> p = params(handle(false));
        p.put("infoAppId", appId);
        SSOStringHashtable table = new SSOStringHashtable();
        copy(call("getAppInfo", p), "info.", table);
        return table;
    }

    public SSOToken[] generateSSOTokens(String deviceId) throws SSOInvalidSessionException, SSOAuthorizationException,
            SSOSystemException, SSOConfigurationException, SSOException
    {
        Map<String, String> p = params(handle(false));
        p.put("deviceId", deviceId);
        Properties answer = call("generateSSOTokens", p);
        // A missing tokens line gives an empty array; a non-numeric count throws
        // NumberFormatException, which is not turned into an SSOException.
        int count = Integer.parseInt(answer.getProperty("tokens", "0"));
        SSOToken[] tokens = new SSOToken[count];
        for (int i = 0; i < count; i++)
        {
            // Each token is read from numbered lines, e.g. token.0.type=cookie with token.0.name,
            // token.0.value and token.0.path.
            String prefix = "token." + i + ".";
            String type = answer.getProperty(prefix + "type");
            if ("app".equals(type))
            {
                tokens[i] = new SSOAppToken(answer.getProperty(prefix + "appUserId"),
                        answer.getProperty(prefix + "sessionKey"));
            }
            else if ("cookie".equals(type))
            {
                tokens[i] = new HttpCookieToken(answer.getProperty(prefix + "name"),
                        answer.getProperty(prefix + "value"), answer.getProperty(prefix + "path"));
            }
            else if ("header".equals(type))
            {
                tokens[i] = new HttpHeaderToken(answer.getProperty(prefix + "name"), answer.getProperty(prefix + "value"));
            }
        }
        // Entries whose type is none of app, cookie or header stay null in the returned array.
        return tokens;
    }

    public SSOAppToken generateSSOAppToken(String deviceId) throws SSOInvalidSessionException,
            SSOAuthorizationException, SSOSystemException, SSOConfigurationException, SSOException
    {
        Map<String, String> p = params(handle(false));
        p.put("deviceId", deviceId);
        Properties answer = call("generateSSOAppToken", p);
        // A missing property yields a token built with null in its place.
        return new SSOAppToken(answer.getProperty("appUserId"), answer.getProperty("sessionKey"));
    }

    /**
     * The session handle; without one, the application token of the context is validated, else
     * (when create is set) a new session is opened with the service.
     */
    private String handle(boolean create) throws SSOException
    {
        // Only the first SSOAppToken is used; its validation sets mHandle or throws.
        if (mHandle == null && mAppContext != null)
        {
            for (SSOToken token : mAppContext)
            {
                if (token instanceof SSOAppToken)
                {
                    validateAppToken(((SSOAppToken) token).getAppUserId(), ((SSOAppToken) token).getSSOSessionKey());
                    break;
                }
            }
        }
        // Reached with no handle when the context had no application token or its validation
        // answered no handle.
        if (mHandle == null && create)
        {
            mHandle = call("createSession", params(null)).getProperty("handle");
        }
        if (mHandle == null)
        {
            // Thrown for handle(false) callers with no session, and for create when createSession
            // answered without a handle.
            throw new SSOInvalidSessionException("No sign-on session.");
        }
        return mHandle;
    }

    private SSOLoginStatus login(String operation, String handle, SSOLoginInput loginInput) throws SSOException
    {
        Map<String, String> p = params(handle);
        // Each login input entry is posted as in.<key>, the same prefix getLoginInput strips from
        // answers.
        for (Map.Entry<String, String> e : loginInput.entrySet())
        {
            p.put("in." + e.getKey(), e.getValue());
        }
        Properties answer = call(operation, p);
        Hashtable<String, String> table = new Hashtable<String, String>();
        copy(answer, "out.", table);
        // parseBoolean gives false for a missing value and for anything but "true" in any case, so
        // only authenticated=true counts as logged in.
        return new SSOLoginStatus(table, Boolean.parseBoolean(answer.getProperty("authenticated")));
    }

    private Map<String, String> params(String handle)
    {
        // Insertion order puts appId and handle first in the posted body, ahead of the fields
        // callers add.
        Map<String, String> p = new LinkedHashMap<String, String>();
        if (mLogId != null)
        {
            p.put("appId", mLogId);
        }
        if (handle != null)
        {
            p.put("handle", handle);
        }
        return p;
    }

    /**
     * Copies each property whose name starts with prefix, minus the prefix: with out.,
     * out.reason=x becomes reason=x; other names are skipped and equal keys in the target are
     * overwritten.
     */
    private static void copy(Properties from, String prefix, Hashtable<String, String> to)
    {
        for (String name : from.stringPropertyNames())
        {
            if (name.startsWith(prefix))
            {
                to.put(name.substring(prefix.length()), from.getProperty(name));
            }
        }
    }

    /**
     * Posts the fields to the operation and reads the answer.
     */
    private Properties call(String operation, Map<String, String> fields) throws SSOException
    {
        StringBuilder body = new StringBuilder();
        try
        {
            for (Map.Entry<String, String> e : fields.entrySet())
            {
                // A null value leaves the field out of the body, so callers can put null
                // parameters without special handling.
                if (e.getValue() == null)
                {
                    continue;
                }
                if (body.length() > 0)
                {
                    body.append('&');
                }
                // Keys and values are form-encoded in UTF-8, e.g. {appId=a b, handle=h} gives
                // appId=a+b&handle=h.
                body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
            HttpURLConnection con = (HttpURLConnection) new URL(mServiceUrl + "/" + operation).openConnection();
            con.setRequestMethod("POST");
            con.setDoOutput(true);
            con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = con.getOutputStream())
            {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            // Any status but 200 is reported as a configuration problem before the body is read.
            int status = con.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK)
            {
                throw new SSOConfigurationException("Sign-on service " + mServiceUrl + " answered " + status
                        + " to " + operation);
            }
            Properties answer = new Properties();
            try (InputStream in = con.getInputStream())
            {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                // The whole answer is buffered and decoded as UTF-8 so Properties.load(Reader)
                // gets characters directly; properties escapes and comment lines still apply.
                in.transferTo(buf);
                answer.load(new StringReader(buf.toString(StandardCharsets.UTF_8)));
            }
            String error = answer.getProperty("error");
            if (error != null)
            {
                // The message defaults to the error code itself when the answer has no message
                // line.
                throw toException(error, answer.getProperty("message", error));
            }
            return answer;
        }
        catch (IOException e)
        {
            // Encoding, connection, write and read failures all become SSOSystemException with the
            // cause kept.
            throw new SSOSystemException("Sign-on service " + mServiceUrl + ": " + e.getMessage(), e);
        }
    }

    private static SSOException toException(String error, String message)
    {
        // An error code not listed here gives the base SSOException.
        switch (error)
        {
        case "InvalidSession":
            return new SSOInvalidSessionException(message);
        case "InvalidToken":
            return new SSOInvalidTokenException(message);
        case "DuplicateHandle":
            return new SSODuplicateHandleException(message);
        case "Authorization":
            return new SSOAuthorizationException(message);
        case "Configuration":
            return new SSOConfigurationException(message);
        case "System":
            return new SSOSystemException(message);
        default:
            return new SSOException(message);
        }
    }
}
