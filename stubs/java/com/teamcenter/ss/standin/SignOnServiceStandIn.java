/*
 * Serves sign-on operations over the JDK HttpServer under /tcssoservice/, taking the last path
 * segment as the operation and its fields from the query string plus, on POST, the form body,
 * whose values replace same-named query values. Operations run under the instance lock against
 * in-memory maps of sessions, application tokens (user and handle) and one-time assertions, and
 * reply as Properties text; a Failure becomes error and message lines, an unknown operation gives
 * 404. createSession issues a handle, authenticate sets its user once, from a consumed assertion
 * or the data file's password, and the user queries and token generation need that user.
 */
package com.teamcenter.ss.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

/**
 * STAND-IN for the sign-on (identity) service, which cannot be had here. It is a plain stand-in
 * that lets the project's sign-on code run; it is not the product's service.
 * <p>
 * Users, their passwords, locales and attributes, the applications and the login fields come from
 * a data file (java.util.Properties):
 * <pre>
 * login.fields=username,password
 * user.NAME.password=...      user.NAME.locale=en_US      user.NAME.attr.KEY=VALUE
 * app.APPID.KEY=VALUE
 * </pre>
 * It answers the operations of com.teamcenter.ss.server.SSOAppSession: a POST of form fields to
 * <code>/tcssoservice/OPERATION</code>, answered with <code>name=value</code> lines, and
 * <code>error=KIND</code> with <code>message=...</code> on failure. Sessions, application
 * tokens and federation assertions live in memory; a token or session key is accepted only if
 * this service issued it (and not yet ended it).
 * <p>
 * It also stands in for the federation identity provider: GET <code>/tcssoservice/idp?acs=URL&amp;type=SAML|SAMAUTH</code>
 * shows a sign-in form; a right user name and password is sent back to the callback URL with a
 * one-time assertion as parameter SAMLResponse (type SAML) or code (type SAMAUTH), which the
 * authenticate operation accepts once as login input of the same name.
 * <p>
 * Start: <code>java ... com.teamcenter.ss.standin.SignOnServiceStandIn [port [data-file]]</code>
 * (defaults 7001 and examples/sso-server/sso-users.properties).
 */
public class SignOnServiceStandIn
{
    public static final String CONTEXT = "/tcssoservice";

    private final Properties mData;
    private final SecureRandom mRandom = new SecureRandom();
    private final Map<String, Session> mSessions = new HashMap<String, Session>();
    private final Map<String, String[]> mAppTokens = new HashMap<String, String[]>();
    private final Map<String, String> mAssertions = new HashMap<String, String>();
    private HttpServer mServer;

    private static class Session
    {
        String appId;
        String user;
    }

    public SignOnServiceStandIn(Properties data)
    {
        mData = data;
    }

    public static void main(String[] args) throws IOException
    {
        int port = (args.length > 0) ? Integer.parseInt(args[0]) : 7001;
        String file = (args.length > 1) ? args[1] : "examples/sso-server/sso-users.properties";
        Properties data = new Properties();
        try (InputStream in = new FileInputStream(file))
        {
            data.load(in);
        }
        SignOnServiceStandIn s = new SignOnServiceStandIn(data);
        s.start(port);
        System.out.println("Sign-on service stand-in at http://localhost:" + s.getPort() + CONTEXT + " (users from " + file + ")");
    }

    public void start(int port) throws IOException
    {
        mServer = HttpServer.create(new InetSocketAddress(port), 0);
        mServer.createContext(CONTEXT + "/", this::handle);
        mServer.start();
    }

    public int getPort()
    {
        return mServer.getAddress().getPort();
    }

    public void stop()
    {
        mServer.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException
    {
        try
        {
            String op = ex.getRequestURI().getPath().substring(CONTEXT.length() + 1);
            Map<String, String> in = parse(ex.getRequestURI().getRawQuery());
            if ("POST".equals(ex.getRequestMethod()))
            {
                in.putAll(parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            }
            if ("idp".equals(op))
            {
                idp(ex, in);
                return;
            }
            Properties out = new Properties();
            synchronized (this)
            {
                try
                {
                    operation(op, in, out);
                }
                catch (Failure f)
                {
                    out.clear();
                    out.setProperty("error", f.kind);
                    out.setProperty("message", f.getMessage());
                }
            }
            StringWriter w = new StringWriter();
            out.store(w, null);
            send(ex, 200, "text/plain; charset=UTF-8", w.toString());
        }
        catch (IllegalArgumentException e)
        {
            send(ex, 404, "text/plain; charset=UTF-8", e.getMessage());
        }
    }

    private static class Failure extends Exception
    {
        private static final long serialVersionUID = 1L;
        final String kind;

        Failure(String kind, String message)
        {
            super(message);
            this.kind = kind;
        }
    }

    private void operation(String op, Map<String, String> in, Properties out) throws Failure
    {
        switch (op)
        {
        case "createSession":
        {
            Session s = new Session();
            s.appId = in.get("appId");
            String handle = newKey();
            mSessions.put(handle, s);
            out.setProperty("handle", handle);
            break;
        }
        case "getLoginInput":
            for (String field : mData.getProperty("login.fields", "username,password").split(","))
            {
                out.setProperty("in." + field.trim(), "");
            }
            break;
        case "authenticate":
        {
            Session s = session(in, false);
            if (s.user != null)
            {
                throw new Failure("DuplicateHandle", "The session is already authenticated.");
            }
            s.user = check(in);
            out.setProperty("authenticated", String.valueOf(s.user != null));
            if (s.user != null)
            {
                out.setProperty("out.userId", s.user);
            }
            break;
        }
        case "reauthenticate":
        {
            Session s = session(in, true);
            String user = check(in);
            out.setProperty("authenticated", String.valueOf(s.user.equals(user)));
            break;
        }
        case "getAppUserId":
            out.setProperty("appUserId", session(in, true).user);
            break;
        case "getLocale":
            out.setProperty("locale", mData.getProperty("user." + session(in, true).user + ".locale", ""));
            break;
        case "validateAppToken":
        {
            String[] token = mAppTokens.get(in.get("sessionKey"));
            if (token == null || !token[0].equals(in.get("appUserId")) || !mSessions.containsKey(token[1]))
            {
                throw new Failure("InvalidToken", "The application token was not issued by this service or has ended.");
            }
            out.setProperty("handle", token[1]);
            break;
        }
        case "logout":
        {
            String handle = in.get("handle");
            mSessions.remove(handle);
            mAppTokens.values().removeIf(t -> t[1].equals(handle));
            break;
        }
        case "resetSessionHandle":
        {
            Session s = session(in, false);
            String newHandle = in.get("newHandle");
            if (newHandle == null || mSessions.containsKey(newHandle))
            {
                throw new Failure("DuplicateHandle", "The session handle is in use.");
            }
            mSessions.remove(in.get("handle"));
            mSessions.put(newHandle, s);
            final String old = in.get("handle");
            mAppTokens.values().forEach(t -> { if (t[1].equals(old)) t[1] = newHandle; });
            break;
        }
        case "getUserAttributes":
        {
            String prefix = "user." + session(in, true).user + ".attr.";
            String keys = in.get("keys");
            for (String name : mData.stringPropertyNames())
            {
                if (name.startsWith(prefix))
                {
                    String key = name.substring(prefix.length());
                    if (keys == null || ("," + keys + ",").contains("," + key + ","))
                        out.setProperty("attr." + key, mData.getProperty(name));
                }
            }
            break;
        }
        case "getAppInfo":
        {
            session(in, true);
            String prefix = "app." + in.get("infoAppId") + ".";
            for (String name : mData.stringPropertyNames())
            {
                if (name.startsWith(prefix))
                    out.setProperty("info." + name.substring(prefix.length()), mData.getProperty(name));
            }
            break;
        }
        case "generateSSOAppToken":
        {
            Session s = session(in, true);
            out.setProperty("appUserId", s.user);
            out.setProperty("sessionKey", appToken(s.user, in.get("handle")));
            break;
        }
        case "generateSSOTokens":
        {
            Session s = session(in, true);
            out.setProperty("tokens", "2");
            out.setProperty("token.0.type", "app");
            out.setProperty("token.0.appUserId", s.user);
            out.setProperty("token.0.sessionKey", appToken(s.user, in.get("handle")));
            out.setProperty("token.1.type", "cookie");
            out.setProperty("token.1.name", "TCSSO_SESSION_KEY");
            out.setProperty("token.1.value", in.get("handle"));
            out.setProperty("token.1.path", "/");
            break;
        }
        default:
            throw new IllegalArgumentException("No operation " + op);
        }
    }

    private Session session(Map<String, String> in, boolean authenticated) throws Failure
    {
        Session s = mSessions.get(in.get("handle"));
        if (s == null || (authenticated && s.user == null))
        {
            throw new Failure("InvalidSession", "No " + (authenticated ? "authenticated " : "") + "session " + in.get("handle"));
        }
        return s;
    }

    /**
     * @return the user the login input proves, or null.
     */
    private String check(Map<String, String> in)
    {
        for (String field : new String[] { "in.SAMLResponse", "in.code" })
        {
            if (in.get(field) != null)
                return mAssertions.remove(in.get(field));
        }
        return user(in.get("in.username"), in.get("in.password"));
    }

    private String user(String name, String password)
    {
        String known = (name == null) ? null : mData.getProperty("user." + name + ".password");
        return (known != null && known.equals(password)) ? name : null;
    }

    private String appToken(String user, String handle)
    {
        String key = newKey();
        mAppTokens.put(key, new String[] { user, handle });
        return key;
    }

    private String newKey()
    {
        byte[] b = new byte[18];
        mRandom.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    /**
     * The identity provider's sign-in: a form, then the assertion sent back to the callback.
     */
    private void idp(HttpExchange ex, Map<String, String> in) throws IOException
    {
        String acs = in.getOrDefault("acs", "");
        String type = in.getOrDefault("type", "SAML");
        String message = "";
        if (in.containsKey("username"))
        {
            String user = user(in.get("username"), in.get("password"));
            if (user != null)
            {
                String assertion;
                synchronized (this)
                {
                    assertion = newKey();
                    mAssertions.put(assertion, user);
                }
                String param = "SAMAUTH".equalsIgnoreCase(type) ? "code" : "SAMLResponse";
                ex.getResponseHeaders().set("Location", acs + (acs.contains("?") ? "&" : "?") + param + "=" + enc(assertion));
                send(ex, 302, "text/plain", "");
                return;
            }
            message = "<p>Unknown user or wrong password.</p>";
        }
        send(ex, 200, "text/html; charset=UTF-8", "<html><head><title>Identity provider (stand-in)</title></head><body>"
                + "<h1>Identity provider (stand-in)</h1>" + message
                + "<form method=\"post\" action=\"" + CONTEXT + "/idp\">"
                + "<input type=\"hidden\" name=\"acs\" value=\"" + html(acs) + "\"/>"
                + "<input type=\"hidden\" name=\"type\" value=\"" + html(type) + "\"/>"
                + "User: <input name=\"username\"/> Password: <input type=\"password\" name=\"password\"/>"
                + "<input type=\"submit\" value=\"Sign in\"/></form></body></html>");
    }

    private static Map<String, String> parse(String query)
    {
        Map<String, String> m = new LinkedHashMap<String, String>();
        if (query == null || query.isEmpty())
            return m;
        for (String pair : query.split("&"))
        {
            int i = pair.indexOf('=');
            String name = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            m.put(name, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    private static String enc(String s)
    {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static String html(String s)
    {
        return s.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException
    {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        try (OutputStream out = ex.getResponseBody())
        {
            out.write(b);
        }
    }
}
