/*
 * Logs in through SSOClient against a sign-on service that setUp starts on a free port before each
 * test, with users from a resource file, and that tearDown stops afterwards.
 */
package com.mivaren.tc.sso.app.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.mivaren.tc.sso.SSOAppToken;
import com.mivaren.tc.sso.SSOLoginFailureException;
import com.mivaren.tc.sso.SSOToken;
import com.mivaren.tc.sso.app.server.SSOAppSession;
import com.teamcenter.ss.standin.SignOnServiceStandIn;

import java.io.InputStream;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class SSOClientTest
{
    private SignOnServiceStandIn sso;
    private String url;

    @Before
    public void setUp() throws Exception
    {
        Properties users = new Properties();
        try (InputStream in = getClass().getResourceAsStream("/sso-test-users.properties"))
        {
            users.load(in);
        }
        sso = new SignOnServiceStandIn(users);
        sso.start(0);
        // Port 0 asks for any free port, so the URL is built from the port the service actually
        // got.
        url = "http://localhost:" + sso.getPort() + "/tcssoservice";
    }

    @After
    public void tearDown()
    {
        sso.stop();
    }

    private static Properties credentials(String password)
    {
        Properties p = new Properties();
        p.setProperty("username", "alice");
        p.setProperty("password", password);
        return p;
    }

    @Test
    public void sessionTokensAreValidatedByTheServerSession() throws Exception
    {
        // true logs in; a second client with the same URL and credentials and false must return
        // the same session object, as assertSame checks.
        SSOSession session = new SSOClient(url, credentials("alice123")).getSSOSession(true);
        assertSame(session, new SSOClient(url, credentials("alice123")).getSSOSession(false));

        // The token made for "device" goes to a server-side SSOAppSession, which must report the
        // user it was issued for.
        SSOAppToken token = session.generateSSOAppToken("device");
        SSOAppSession server = new SSOAppSession("app", null, url, new SSOToken[] { token });
        assertEquals("alice", server.getAppUserId());
    }

    @Test(expected = SSOLoginFailureException.class)
    public void wrongPasswordFails() throws Exception
    {
        // A wrong password makes the login throw SSOLoginFailureException.
        new SSOClient(url, credentials("wrong")).getSSOSession(true);
    }
}
