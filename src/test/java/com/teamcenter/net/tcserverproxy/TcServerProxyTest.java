package com.teamcenter.net.tcserverproxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;
import com.teamcenter.net.TcServerProxyApp;
import com.teamcenter.net.commservice.InterfaceTCCSApp;
import com.teamcenter.net.commservice.InterfaceTCCSContainer;
import com.teamcenter.net.commservice.TCCSConfiguration;
import com.teamcenter.net.standin.ReverseProxyStandIn;
import com.teamcenter.net.tcserverproxy.admin.EnvironmentInfo;
import com.teamcenter.net.tcserverproxy.client.TSPConnectionException;
import com.teamcenter.net.tcserverproxy.client.TSPSession;
import com.teamcenter.net.tcserverproxy.client.TcServerRequest;
import com.teamcenter.ss.standin.SignOnServiceStandIn;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * TSP, started as TCCS starts it with a TCCS configuration of one environment, forwards a
 * client's request to the web tier of that environment (a small HTTP server in the test) and
 * returns its answer; an unknown environment is refused. Behind a reverse proxy with a form login,
 * TSP answers the form challenge with the sign-on cookie of the environment's sign-on service.
 */
public class TcServerProxyTest
{
    static
    {
        // The TCCS logs of the test go to the temporary folder.
        if (System.getProperty("com.teamcenter.mld.logging.dir") == null)
            System.setProperty("com.teamcenter.mld.logging.dir", System.getProperty("java.io.tmpdir"));
    }

    private static HttpServer webTier;
    private static InterfaceTCCSApp app;
    private static SignOnServiceStandIn signOn;
    private static SignOnServiceStandIn signOnNoUsers;
    private static ReverseProxyStandIn reverseProxy;

    @BeforeClass
    public static void start() throws Exception
    {
        // Port 0 takes any free port. The handler echoes the request path and body, so a test sees
        // exactly what TSP forwarded.
        webTier = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        webTier.createContext("/tc", exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            byte[] answer = ("<Answer path=\"" + exchange.getRequestURI().getPath() + "\">"
                    + new String(body, StandardCharsets.UTF_8) + "</Answer>").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/xml");
            // The length is known, so the answer is sent with a fixed Content-Length.
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody())
            {
                out.write(answer);
            }
        });
        webTier.start();

        // signOn knows alice. signOnNoUsers knows nobody, so a login through it is refused.
        Properties users = new Properties();
        users.setProperty("user.alice.password", "alice123");
        signOn = new SignOnServiceStandIn(users);
        signOn.start(0);
        signOnNoUsers = new SignOnServiceStandIn(new Properties());
        signOnNoUsers.start(0);
        // a reverse proxy that TCCS recognizes by its built-in criteria (server header, form action)
        reverseProxy = new ReverseProxyStandIn("http://127.0.0.1:" + webTier.getAddress().getPort(),
                "http://127.0.0.1:" + signOn.getPort() + "/tcssoservice", false);
        reverseProxy.setChallenge("WebSEAL stand-in", "/pkmslogin.form");
        reverseProxy.start(0);
        // the login fields the sign-on client takes from the JVM
        System.setProperty("username", "alice");
        // Must match user.alice.password above.
        System.setProperty("password", "alice123");

        File dir = Files.createTempDirectory("tccs").toFile();
        // TSP is the only app initialized, with an empty configfile and SSL off.
        write(new File(dir, "tccs.xml"), "<tccsconfig><tccsapps>"
                + "<tccsappconfig name=\"TcServerProxy\" initialize=\"true\" configfile=\"\"/></tccsapps>"
                + "<httpconfig><sslEnabled value=\"false\" overridable=\"true\"/></httpconfig></tccsconfig>");
        write(new File(dir, "tcserverproxy.xml"), "<tspconfig/>");
        File env = new File(dir, "envs/test");
        env.mkdirs();
        write(new File(env, "envname.dat"), "displayName=test\ndisplayIndex=1\n");
        write(new File(env, "tcserver.xml"), "<service type=\"tcserver\" protocol=\"http\" endpoint=\"http://127.0.0.1:"
                + webTier.getAddress().getPort() + "/tc\" version=\"13.0\"/>");
        write(new File(env, "ssologin.xml"), "<service type=\"sso\" protocol=\"http\" endpoint=\"http://127.0.0.1:1/tcsso\"/>");
        // Both environments reach the web tier through the same reverse proxy, but each has a
        // different sign-on service.
        environment(dir, "rp", reverseProxy.getPort(), signOn.getPort());
        environment(dir, "rpnouser", reverseProxy.getPort(), signOnNoUsers.getPort());
        // an environment without a sign-on service, of another version and with an install UID
        File nosso = new File(dir, "envs/nosso");
        nosso.mkdirs();
        write(new File(nosso, "envname.dat"), "displayName=nosso\n");
        write(new File(nosso, "tcserver.xml"), "<service type=\"tcserver\" protocol=\"http\" endpoint=\"http://127.0.0.1:"
                + webTier.getAddress().getPort() + "/tc\" version=\"14.0\" installUID=\"uid14\"/>");
        // Read into the TCCS configuration before TSP starts, so TSP finds the four environments.
        TCCSConfiguration.getInstance().parseTCCSConfig(dir.getAbsolutePath());

        app = TcServerProxyApp.init(new InterfaceTCCSContainer() {
            public void forceExit() { }
            public void shutdown() { }
            public boolean isIdle() { return true; }
            public boolean stopAllApplicationsCompletely() { return true; }
        }, null, new String[0]);
        // Initialized after TSP.
        TcServerRequest.init();
    }

    @AfterClass
    public static void stop()
    {
        // TSP stops before the servers it forwards to. The login properties are cleared because
        // they are JVM-wide.
        app.exitTCCSApp();
        webTier.stop(0);
        reverseProxy.stop();
        signOn.stop();
        signOnNoUsers.stop();
        System.clearProperty("username");
        System.clearProperty("password");
    }

    /**
     * Writes an environment whose web tier is webPort (here the reverse proxy) and whose sign-on
     * service is on signOnPort, at version 13.0.
     */
    private static void environment(File dir, String name, int webPort, int signOnPort) throws IOException
    {
        File env = new File(dir, "envs/" + name);
        env.mkdirs();
        write(new File(env, "envname.dat"), "displayName=" + name + "\n");
        write(new File(env, "tcserver.xml"), "<service type=\"tcserver\" protocol=\"http\" endpoint=\"http://127.0.0.1:"
                + webPort + "/tc\" version=\"13.0\"/>");
        write(new File(env, "ssologin.xml"), "<service type=\"sso\" protocol=\"http\" endpoint=\"http://127.0.0.1:"
                + signOnPort + "/tcssoservice\"/>");
    }

    private static void write(File f, String text) throws IOException
    {
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private static TcServerRequest request(TSPSession session) throws Exception
    {
        // Retries while TSP is not yet accepting: 52 attempts, 100 ms apart. The last IOException
        // is rethrown.
        for (int i = 0; ; i++)
        {
            try
            {
                return new TcServerRequest(session);
            }
            catch (IOException e)
            {
                if (i > 50)
                    throw e;
                Thread.sleep(100);
            }
        }
    }

    private static TcServerRequest loginRequest(TSPSession session, String envName) throws Exception
    {
        TcServerRequest r = request(session);
        // The headers pick the environment, service and operation. The body is passed on
        // unchanged.
        r.setHeader("Env-Name", envName);
        r.setHeader("Service-Name", "Core-2006-03-Session");
        r.setHeader("Operation-Name", "login");
        r.setHeader("App-Xml", "application/xml");
        r.setBody(new ByteArrayInputStream("<LoginInput username=\"u\"/>".getBytes(StandardCharsets.UTF_8)));
        return r;
    }

    @Test
    public void forwardsRequestToEnvironmentAndReturnsAnswer() throws Exception
    {
        String answer = new String(loginRequest(new TSPSession(), "test").send().readAllBytes(), StandardCharsets.UTF_8);
        // The forwarded path is the endpoint path plus /RestServices/<service>/<operation>, here
        // "/tc" + "/RestServices/Core-2006-03-Session/login".
        assertEquals("<Answer path=\"/tc/RestServices/Core-2006-03-Session/login\"><LoginInput username=\"u\"/></Answer>", answer);
    }

    @Test
    public void environmentWithoutSignOnServiceIsForwarded() throws Exception
    {
        // nosso has no ssologin.xml, and its request is still forwarded.
        String answer = new String(loginRequest(new TSPSession(), "nosso").send().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals("<Answer path=\"/tc/RestServices/Core-2006-03-Session/login\"><LoginInput username=\"u\"/></Answer>", answer);
    }

    @Test
    public void unknownEnvironmentIsRefused() throws Exception
    {
        try
        {
            loginRequest(new TSPSession(), "nosuchenv").send();
            fail("request to an unknown environment was forwarded");
        }
        catch (TSPConnectionException e)
        {
            // The refusal names the unknown environment.
            assertTrue(e.getMessage(), e.getMessage().contains("nosuchenv"));
        }
    }

    @Test
    public void reverseProxyFormLoginIsAnsweredBySignOn() throws Exception
    {
        // After the form challenge is answered, the answer matches that of a direct environment.
        String answer = new String(loginRequest(new TSPSession(), "rp").send().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals("<Answer path=\"/tc/RestServices/Core-2006-03-Session/login\"><LoginInput username=\"u\"/></Answer>", answer);
    }

    @Test
    public void reverseProxyLoginFailsWhenSignOnRefusesUser() throws Exception
    {
        try
        {
            loginRequest(new TSPSession(), "rpnouser").send();
            fail("the reverse proxy let the request through without a sign-on");
        }
        catch (TSPConnectionException e)
        {
            // A refused sign-on surfaces as a TSPConnectionException whose message mentions
            // "sign-on".
            assertTrue(e.getMessage(), e.getMessage().contains("sign-on"));
        }
    }

    @Test
    public void environmentsAreReported() throws Exception
    {
        // The request is only used to wait for TSP; it is never sent.
        request(new TSPSession());   // waits for TSP
        EnvironmentInfo info = new EnvironmentInfo();
        // "13*" matches the 13.0 environments test, rp and rpnouser; nosso is 14.0.
        assertEquals(3, info.getEnvsForVersion("13*").size());
        assertEquals(0, info.getEnvsForVersion("12*").size());
        assertTrue(info.getEnvironment("test").getService("tcserver").getProperty("endpoint").endsWith("/tc"));
    }

    @Test
    public void environmentIsFoundByItsInstallUID() throws Exception
    {
        request(new TSPSession());   // waits for TSP
        EnvironmentInfo info = new EnvironmentInfo();
        // The "installUID:" prefix selects by install UID instead of by version.
        assertEquals(1, info.getEnvsForVersion("installUID:uid14").size());
        assertEquals("nosso", info.getEnvsForVersion("installUID:uid14").get(0).getName());
    }
}
