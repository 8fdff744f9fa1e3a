/*
 * Each test starts SignOnServiceStandIn on a free port with users from a properties resource. It
 * then copies the web application resources into a temporary folder, rewrites the sign-on service
 * URL and federation type in them, and deploys the copy under /login in an embedded Jetty on a
 * free port. A java.net.http client with a cookie manager and redirects turned off acts as the
 * browser, so the session cookie carries over between calls and 302 answers are seen as they are.
 * The tests cover a command link, login followed by the requested page, logout, and the allowed
 * origins for a session agent. A SAML round trip whose assertion is refused when replayed is
 * covered too.
 */
package com.teamcenter._ss.webtoolkit.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.teamcenter.ss.standin.SignOnServiceStandIn;

import java.io.InputStream;
import java.net.CookieManager;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Properties;
import java.util.stream.Stream;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The sign-on web application (its web.xml, app-config.xml and pages) in Jetty, with the sign-on
 * service stand-in, walked over HTTP.
 */
public class FrontControllerTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private SignOnServiceStandIn sso;
    private Server server;
    private String base;
    private HttpClient client;

    @Before
    public void setUp() throws Exception
    {
        // Users and passwords for the sign-on service come from this resource; alice with alice123
        // is the pair the tests log in with.
        Properties users = new Properties();
        try (InputStream in = getClass().getResourceAsStream("/sso-test-users.properties"))
        {
            users.load(in);
        }
        sso = new SignOnServiceStandIn(users);
        // Port 0 lets the service pick a free port, read back through getPort when the web
        // application is configured.
        sso.start(0);
        // Redirects are not followed so tests can assert a 302 status and its Location; the cookie
        // manager keeps the session for the rest of one test.
        client = HttpClient.newBuilder().cookieHandler(new CookieManager()).followRedirects(HttpClient.Redirect.NEVER).build();
    }

    @After
    public void tearDown() throws Exception
    {
        // server is still null when a test failed before startWebApp created it.
        if (server != null)
            server.stop();
        sso.stop();
    }

    /**
     * Starts a copy of the web application that uses the stand-in, with the federation type.
     */
    private void startWebApp(String federationType) throws Exception
    {
        // Paths.get on the resource URI needs the folder as plain files on disk, not inside a jar.
        Path src = Paths.get(getClass().getResource("/tcsso-webapp").toURI());
        Path dir = tmp.newFolder("webapp").toPath();
        try (Stream<Path> files = Files.walk(src))
        {
            // Files.walk yields a directory before its contents, so each directory exists before
            // files are copied into it.
            for (Path p : (Iterable<Path>) files::iterator)
            {
                // Resolving the relative path as a string lets it cross from the source file
                // system to the target one.
                Path to = dir.resolve(src.relativize(p).toString());
                if (Files.isDirectory(p))
                    Files.createDirectories(to);
                else
                    Files.copy(p, to, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        String ssoUrl = "http://localhost:" + sso.getPort() + "/tcssoservice";
        for (String f : new String[] { "WEB-INF/web.xml", "WEB-INF/app-config.xml" })
        {
            Path p = dir.resolve(f);
            // Plain text replacement: the URL at port 7001 becomes the running service's URL, and
            // every none param-value becomes the federation type, so SAML switches them all and
            // none leaves them unchanged.
            String s = new String(Files.readAllBytes(p), StandardCharsets.UTF_8).replace("http://localhost:7001/tcssoservice", ssoUrl)
                    .replace("<param-value>none</param-value>", "<param-value>" + federationType + "</param-value>");
            Files.write(p, s.getBytes(StandardCharsets.UTF_8));
        }
        server = new Server(0);
        WebAppContext webapp = new WebAppContext(dir.toString(), "/login");
        // Only these three configurations run, so web.xml and annotations are read in place of
        // Jetty's default list.
        webapp.setConfigurationClasses(new String[] { "org.eclipse.jetty.webapp.WebInfConfiguration",
                "org.eclipse.jetty.webapp.WebXmlConfiguration", "org.eclipse.jetty.annotations.AnnotationConfiguration" });
        webapp.setTempDirectory(tmp.newFolder("work"));
        server.setHandler(webapp);
        server.start();
        // base ends in /login/controller/, so tests pass command names such as home or form.
        base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/login/controller/";
    }

    private HttpResponse<String> get(String url) throws Exception
    {
        // Absolute URLs, such as a Location from the identity provider, are used as they are;
        // anything else is a command relative to base.
        return client.send(HttpRequest.newBuilder(URI.create(url.startsWith("http") ? url : base + url)).build(),
                HttpResponse.BodyHandlers.ofString());
    }

    private HttpResponse<String> post(String link, String form) throws Exception
    {
        // The caller must pass the form body already URL-encoded.
        return client.send(HttpRequest.newBuilder(URI.create(base + link)).header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(form)).build(), HttpResponse.BodyHandlers.ofString());
    }

    @Test
    public void commandLinkForwardsToItsPage() throws Exception
    {
        startWebApp("none");
        // Logging in first creates the session cookie that the GETs below send.
        post("home", "username=alice&password=alice123");
        HttpResponse<String> r = get("form?color=blue");
        assertEquals(200, r.statusCode());
        assertTrue(r.body(), r.body().contains("<h1>Form</h1>"));
        assertTrue(r.body(), r.body().contains("<li>color=blue</li>"));
        // The redirect command answers 302 to the home command instead of rendering a page.
        HttpResponse<String> redirect = get("redirect");
        assertEquals(302, redirect.statusCode());
        assertTrue(redirect.headers().firstValue("Location").get().endsWith("/login/controller/home"));
    }

    @Test
    public void requestWithoutSessionGoesToLoginThenToItsPage() throws Exception
    {
        startWebApp("none");
        // Without a session the form command shows the login page, whose form posts back to form,
        // so after login the user lands on the page first asked for.
        HttpResponse<String> r = get("form");
        assertTrue(r.body(), r.body().contains("<h1>Log in</h1>"));
        assertTrue(r.body(), r.body().contains("action=\"/login/controller/form\""));

        r = post("form", "username=alice&password=wrong");
        assertTrue(r.body(), r.body().contains("Unknown user or wrong password."));

        r = post("form", "username=alice&password=alice123");
        assertTrue(r.body(), r.body().contains("<h1>Form</h1>"));
        assertTrue(get("home").body().contains("Welcome alice"));

        // After logout the session is gone, so home shows the login page again.
        r = get("logout");
        assertTrue(r.body(), r.body().contains("You are logged out."));
        assertTrue(get("home").body().contains("<h1>Log in</h1>"));
    }

    @Test
    public void loginFromDeepLinkShowsThePageWithoutThePassword() throws Exception
    {
        startWebApp("none");
        // The deep link's query string is kept in the login form's action and reaches the page
        // after login, and the page must not echo the password.
        assertTrue(get("form?q=deep").body().contains("action=\"/login/controller/form?q=deep\""));
        HttpResponse<String> r = post("form?q=deep", "username=alice&password=alice123");
        assertTrue(r.body(), r.body().contains("<li>q=deep</li>"));
        assertFalse(r.body(), r.body().contains("alice123"));
    }

    @Test
    public void onlyASessionAgentOnThisMachineIsAllowedToReadTheResponses() throws Exception
    {
        startWebApp("none");
        post("home", "username=alice&password=alice123");
        // Agent URLs are passed URL-encoded; one on another host gets no
        // Access-Control-Allow-Origin, while one on localhost gets its origin, scheme, host and
        // port without the path, with credentials allowed.
        HttpResponse<String> r = get("home?session_agent_url=http%3A%2F%2Fother.example%3A8000%2Fagent");
        assertFalse(r.headers().firstValue("Access-Control-Allow-Origin").isPresent());
        r = get("home?session_agent_url=http%3A%2F%2Flocalhost%3A5678%2Fagent");
        assertEquals("http://localhost:5678", r.headers().firstValue("Access-Control-Allow-Origin").get());
        assertEquals("true", r.headers().firstValue("Access-Control-Allow-Credentials").get());
    }

    @Test
    public void samlCallbackIsCheckedWithTheSignOnService() throws Exception
    {
        // With federation type SAML, a request without a session is redirected to the identity
        // provider, with the URL-encoded saml_acs callback of this web application in the query.
        startWebApp("SAML");
        HttpResponse<String> r = get("home");
        assertEquals(302, r.statusCode());
        String idp = r.headers().firstValue("Location").get();
        String acs = URLEncoder.encode(base + "saml_acs", "UTF-8");
        assertTrue(idp, idp.contains("acs=" + acs));

        // The sign-in form is posted to the identity provider URL without its query; the Location
        // it answers with is the callback carrying SAMLResponse.
        HttpResponse<String> signIn = client.send(HttpRequest.newBuilder(URI.create(idp.substring(0, idp.indexOf('?'))))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString("acs=" + acs + "&type=SAML&username=alice&password=alice123")).build(),
                HttpResponse.BodyHandlers.ofString());
        String callback = signIn.headers().firstValue("Location").get();
        assertTrue(callback, callback.contains("SAMLResponse="));

        // Following the callback with the same client creates alice's session.
        r = get(callback);
        assertTrue(r.body(), r.body().contains("Welcome alice"));

        // An assertion is good once: a new browser presenting it again is refused.
        client = HttpClient.newBuilder().cookieHandler(new CookieManager()).followRedirects(HttpClient.Redirect.NEVER).build();
        // The fresh client has no cookies, so only the replayed SAMLResponse could log it in.
        r = get(callback);
        assertTrue(r.body(), r.body().contains("Sign-in through the identity provider failed"));
    }
}
