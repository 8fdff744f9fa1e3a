/*
 * STAND-IN: an authenticating reverse proxy (form or Basic login checked with the sign-on service)
 * in front of the web tier, a server that cannot be had here. Plain stand-in, see the class comment.
 */
package com.teamcenter.net.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;

/**
 * STAND-IN for an authenticating reverse proxy in front of the web tier, which cannot be had here.
 * It is a plain stand-in that lets TCCS's reverse-proxy and sign-on login run; it is not a real
 * reverse proxy product.
 * <p>
 * Every request is passed on to the back end (the same path and query under the back-end URL) once
 * the caller is signed on; the answer is passed back as it is. Whether a caller is signed on is
 * asked of the sign-on service (com.teamcenter.ss.standin.SignOnServiceStandIn or another service
 * with its operations):
 * <ul>
 * <li>form mode (default): the request must carry the cookie {@value #SSO_COOKIE} with a session
 * the sign-on service knows (operation getAppUserId); otherwise the answer is a login form page
 * (status 200, text/html, a <code>Server</code> header and a form action, by default
 * {@value #SERVER_NAME} and {@value #FORM_ACTION}), the form challenge TCCS's reverseproxy_config.xml
 * describes;</li>
 * <li>basic mode: the request must carry HTTP Basic credentials the sign-on service accepts
 * (operations createSession, authenticate, logout); otherwise the answer is 401 with
 * <code>WWW-Authenticate: Basic</code>.</li>
 * </ul>
 * Start: <code>java ... com.teamcenter.net.standin.ReverseProxyStandIn -port N -backend URL -sso URL [-auth form|basic]
 * [-server NAME] [-form ACTION]</code>
 */
public class ReverseProxyStandIn
{
    public static final String SERVER_NAME = "RPStandIn";
    public static final String FORM_ACTION = "/rplogin.form";
    public static final String SSO_COOKIE = "TCSSO_SESSION_KEY";

    /** Headers the HTTP client sets itself or that belong to one connection only. */
    private static final Set<String> HOP_HEADERS = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
    static
    {
        for (String h : new String[] { "Host", "Connection", "Content-Length", "Transfer-Encoding", "Expect",
            "Upgrade", "Keep-Alive", "Date" })
            HOP_HEADERS.add(h);
    }

    private final String mBackend;
    private final String mSSO;
    private final boolean mBasic;
    private String mServerName = SERVER_NAME;
    private String mFormAction = FORM_ACTION;
    private final HttpClient mClient = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).build();
    private HttpServer mServer;

    /**
     * @param backend URL of the back end, e.g. http://localhost:7001 (the request path is appended)
     * @param sso URL of the sign-on service, e.g. http://localhost:7002/tcssoservice
     * @param basic true for HTTP Basic, false for the form challenge
     */
    public ReverseProxyStandIn(String backend, String sso, boolean basic)
    {
        mBackend = backend.endsWith("/") ? backend.substring(0, backend.length() - 1) : backend;
        mSSO = sso.endsWith("/") ? sso.substring(0, sso.length() - 1) : sso;
        mBasic = basic;
    }

    /**
     * Sets the Server header and the form action of the login page.
     */
    public void setChallenge(String serverName, String formAction)
    {
        mServerName = serverName;
        mFormAction = formAction;
    }

    public static void main(String[] args) throws IOException
    {
        int port = 7003;
        String backend = "http://localhost:7001";
        String sso = "http://localhost:7002/tcssoservice";
        String auth = "form";
        String server = SERVER_NAME;
        String form = FORM_ACTION;
        for (int i = 0; i + 1 < args.length; i += 2)
        {
            if (args[i].equals("-port"))
                port = Integer.parseInt(args[i + 1]);
            else if (args[i].equals("-backend"))
                backend = args[i + 1];
            else if (args[i].equals("-sso"))
                sso = args[i + 1];
            else if (args[i].equals("-auth"))
                auth = args[i + 1];
            else if (args[i].equals("-server"))
                server = args[i + 1];
            else if (args[i].equals("-form"))
                form = args[i + 1];
        }
        ReverseProxyStandIn rp = new ReverseProxyStandIn(backend, sso, "basic".equalsIgnoreCase(auth));
        rp.setChallenge(server, form);
        rp.start(port);
        System.out.println("Reverse proxy stand-in (" + auth + " login) at http://localhost:" + rp.getPort()
            + " in front of " + backend + ", sign-on service " + sso);
    }

    public void start(int port) throws IOException
    {
        mServer = HttpServer.create(new InetSocketAddress(port), 0);
        mServer.createContext("/", this::handle);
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
            if (mBasic ? !basicUserKnown(ex) : !cookieSessionKnown(ex))
            {
                challenge(ex);
                return;
            }
            forward(ex);
        }
        catch (InterruptedException e)
        {
            send(ex, 502, "text/plain", e.toString());
        }
        catch (IOException e)
        {
            send(ex, 502, "text/plain", "Back end or sign-on service not reached: " + e);
        }
    }

    private boolean cookieSessionKnown(HttpExchange ex) throws IOException, InterruptedException
    {
        List<String> cookies = ex.getRequestHeaders().get("Cookie");
        if (cookies == null)
            return false;
        for (String header : cookies)
        {
            for (String c : header.split(";"))
            {
                c = c.trim();
                if (c.startsWith(SSO_COOKIE + "="))
                {
                    String handle = c.substring(SSO_COOKIE.length() + 1);
                    if (handle.startsWith("\"") && handle.endsWith("\"") && handle.length() > 1)
                        handle = handle.substring(1, handle.length() - 1);
                    if (sso("getAppUserId", "handle=" + enc(handle)).getProperty("appUserId") != null)
                        return true;
                }
            }
        }
        return false;
    }

    private boolean basicUserKnown(HttpExchange ex) throws IOException, InterruptedException
    {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.regionMatches(true, 0, "Basic ", 0, 6))
            return false;
        String pair = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8);
        int i = pair.indexOf(':');
        if (i < 0)
            return false;
        String handle = sso("createSession", "appId=ReverseProxy").getProperty("handle");
        if (handle == null)
            return false;
        boolean ok = "true".equals(sso("authenticate", "handle=" + enc(handle) + "&in.username="
            + enc(pair.substring(0, i)) + "&in.password=" + enc(pair.substring(i + 1))).getProperty("authenticated"));
        sso("logout", "handle=" + enc(handle));
        return ok;
    }

    private Properties sso(String operation, String form) throws IOException, InterruptedException
    {
        HttpRequest req = HttpRequest.newBuilder(URI.create(mSSO + "/" + operation))
            .header("Content-Type", "application/x-www-form-urlencoded")
            .POST(HttpRequest.BodyPublishers.ofString(form)).build();
        HttpResponse<String> resp = mClient.send(req, HttpResponse.BodyHandlers.ofString());
        Properties p = new Properties();
        if (resp.statusCode() == 200)
            p.load(new java.io.StringReader(resp.body()));
        return p;
    }

    private void challenge(HttpExchange ex) throws IOException
    {
        ex.getRequestBody().readAllBytes();
        ex.getResponseHeaders().set("Server", mServerName);
        if (mBasic)
        {
            ex.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"" + mServerName + "\"");
            send(ex, 401, "text/html; charset=UTF-8", "<html><body>Authentication required.</body></html>");
            return;
        }
        send(ex, 200, "text/html; charset=UTF-8", "<html><head><title>Sign on</title></head><body>"
            + "<FORM METHOD=POST ACTION=\"" + mFormAction + "\">User: <INPUT NAME=\"username\"/> "
            + "Password: <INPUT TYPE=\"password\" NAME=\"password\"/><INPUT TYPE=\"submit\"/></FORM></body></html>");
    }

    private void forward(HttpExchange ex) throws IOException, InterruptedException
    {
        byte[] body = ex.getRequestBody().readAllBytes();
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(mBackend + ex.getRequestURI().toString()))
            .method(ex.getRequestMethod(), body.length == 0 ? HttpRequest.BodyPublishers.noBody()
                : HttpRequest.BodyPublishers.ofByteArray(body));
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet())
        {
            if (HOP_HEADERS.contains(h.getKey()))
                continue;
            for (String v : h.getValue())
                b.header(h.getKey(), v);
        }
        HttpResponse<byte[]> resp = mClient.send(b.build(), HttpResponse.BodyHandlers.ofByteArray());
        for (Map.Entry<String, List<String>> h : resp.headers().map().entrySet())
        {
            if (HOP_HEADERS.contains(h.getKey()) || h.getKey().startsWith(":"))
                continue;
            for (String v : h.getValue())
                ex.getResponseHeaders().add(h.getKey(), v);
        }
        byte[] out = resp.body();
        ex.sendResponseHeaders(resp.statusCode(), out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody())
        {
            os.write(out);
        }
    }

    private static String enc(String s)
    {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException
    {
        byte[] b = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        try (OutputStream out = ex.getResponseBody())
        {
            out.write(b);
        }
    }
}
