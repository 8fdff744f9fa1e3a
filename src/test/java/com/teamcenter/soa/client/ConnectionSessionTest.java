/*
 * Runs the service client runtime against an AppServer started before each test from a fresh copy
 * of /appserver/data.xml. The tests cover login and logout, type lookup through the client meta
 * model, a refused password, re-login after logout, error mapping for a bare 502, saving a
 * connection, sign-on tokens, rejection of document type declarations, retry over a named pipe,
 * and wake-ups in the JAXB context pool. The credential manager counts how often the runtime asks
 * again after an invalid-user error, and endedSessionLogsInAgainAndLoadsProperties checks that
 * count.
 */
package com.teamcenter.soa.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;
import com.teamcenter.io.ServerTcPipe;
import com.teamcenter.io.TcPipe;
import com.teamcenter.net.tcmodeleventmanager.XmlMarshalException;
import com.teamcenter.schemas.soa._2006_03.base.PartialErrors;
import com.teamcenter.schemas.soa._2006_03.exceptions.ConnectionException;
import com.teamcenter.schemas.soa._2006_03.exceptions.InvalidCredentialsException;
import com.teamcenter.schemas.soa._2006_03.exceptions.InternalServerException;
import com.teamcenter.schemas.soa._2006_03.exceptions.InvalidUserException;
import com.teamcenter.schemas.soa._2006_03.exceptions.ProtocolException;
import com.teamcenter.services.loose.core.SessionService;
import com.teamcenter.services.loose.core._2011_06.Session;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.common.utils.JaxBUtilities;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import appserver.AppServer;
import com.teamcenter.ss.standin.SignOnServiceStandIn;

/**
 * The service client runtime against the application server stand-in: login, a type through the
 * client meta model, logout, a refused password, and a new login when the server session ended.
 */
public class ConnectionSessionTest
{
    private AppServer server;
    private String host;
    /**
     * JUnit creates a new instance for each test, so the count starts at 0 in every test.
     */
    private int logins = 0;

    /**
     * Every request is answered with the same user, password and empty remaining entries.
     */
    private final CredentialManager credentials = new CredentialManager()
    {
        public int getCredentialType()
        {
            return CLIENT_CREDENTIAL_TYPE_STD;
        }

        public String[] getCredentials(InvalidCredentialsException e)
        {
            return new String[] { "infodba", "infodba", "", "", "" };
        }

        public String[] getCredentials(InvalidUserException e)
        {
            // Only this overload counts, so logins measures re-logins after an invalid-user error
            // and not answers to a wrong password.
            logins++;
            return new String[] { "infodba", "infodba", "", "", "" };
        }

        public void setGroupRole(String group, String role)
        {
        }

        public void setUserPassword(String user, String password, String discriminator)
        {
        }
    };

    @Before
    public void startServer() throws Exception
    {
        // Each test gets its own copy of the data file in a new temporary directory.
        File dir = Files.createTempDirectory("appserver").toFile();
        File data = new File(dir, "data.xml");
        try (InputStream in = getClass().getResourceAsStream("/appserver/data.xml"))
        {
            Files.copy(in, data.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        server = new AppServer(data);
        // start binds an OS-chosen port under the /tc context and returns the port, from which the
        // service base URL is built.
        host = "http://localhost:" + server.start(0, "/tc") + "/tc";
    }

    @After
    public void stopServer()
    {
        server.stop();
    }

    private static Session.Credentials creds(String user, String password)
    {
        Session.Credentials c = new Session.Credentials();
        c.user = user;
        c.password = password;
        c.locale = "en_US";
        c.descrimator = "test";
        return c;
    }

    @Test
    public void loginLooksUpATypeAndLogsOut() throws Exception
    {
        Connection connection = new Connection(host, credentials, "REST", "HTTP");
        SessionService session = SessionService.getService(connection);
        Session.LoginResponse response = session.login(creds("infodba", "infodba"));
        assertEquals("infodba", response.serverInfo.get("UserID"));

        Type item = connection.getClientMetaModel().getType("Item", connection);
        assertNotNull(item);
        assertTrue(item.isInstanceOf("WorkspaceObject"));
        assertEquals(8, item.getPropDesc("item_id").getType());
        assertEquals(8, item.getPropDesc("object_string").getType());

        ServiceData logout = session.logout();
        // A clean logout reports no partial errors.
        assertEquals(0, logout.sizeOfPartialErrors());
    }

    @Test(expected = InvalidCredentialsException.class)
    public void wrongPasswordIsRefused() throws Exception
    {
        Connection connection = new Connection(host, credentials, "REST", "HTTP");
        SessionService.getService(connection).login(creds("infodba", "nope"));
    }

    @Test
    public void endedSessionLogsInAgainAndLoadsProperties() throws Exception
    {
        Connection connection = new Connection(host, credentials, "REST", "HTTP");
        SessionService session = SessionService.getService(connection);
        session.login(creds("infodba", "infodba"));
        // After logout the server session is gone. The getProperties call below therefore triggers
        // one credential request (logins == 1), a new login and a successful answer.
        session.logout();

        // Builds a client-side Item with a known uid without a server call; getProperties fills
        // its properties afterwards.
        ModelObject item = connection.getClientDataModel().constructObject(
                connection.getClientMetaModel().getType("Item", connection), "R0bpHd8SoX8LsC");
        ServiceData sd = com.teamcenter.services.internal.loose.core.SessionService.getService(connection)
                .getProperties(new ModelObject[] { item, item }, new String[] { "item_id", "revision_list" });
        assertEquals(1, logins);
        assertEquals(2, sd.sizeOfPlainObjects());
        ModelObject loaded = connection.getClientDataModel().getObject("R0bpHd8SoX8LsC");
        assertEquals("000001", loaded.getPropertyObject("item_id").getStringValue());
        // revision_list comes back as model objects, and the first one's uid is checked.
        assertEquals("R0bpHd8SoX8LsD", loaded.getPropertyObject("revision_list").getModelObjectArrayValue()[0].getUid());
    }

    @Test(expected = ConnectionException.class)
    public void badGatewayWithoutErrorTypeIsAConnectionError() throws Exception
    {
        HttpServer gateway = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        // Every request gets a 502 with no body and no error type, leaving the runtime only a
        // connection error to report.
        gateway.createContext("/", exchange -> {
            exchange.sendResponseHeaders(502, 0);
            exchange.close();
        });
        gateway.start();
        try
        {
            Connection connection = new Connection("http://localhost:" + gateway.getAddress().getPort() + "/tc",
                    credentials, "REST", "HTTP");
            SessionService.getService(connection).login(creds("infodba", "infodba"));
        }
        finally
        {
            // Stops at once, without waiting for open exchanges, even when the expected exception
            // is already on its way out.
            gateway.stop(0);
        }
    }

    @Test
    public void tccsConnectionWithoutEnvironmentNameIsSaved() throws Exception
    {
        File file = File.createTempFile("connection", ".txt");
        file.deleteOnExit();
        // "local" host, TCCS protocol and no environment name; serializing must still succeed and
        // record the protocol.
        new Connection("local", credentials, "REST", "TCCS").serialize(file.getPath());
        assertTrue(new String(Files.readAllBytes(file.toPath())).contains("soa.protocol = TCCS"));
    }

    @Test
    public void signOnTokenLogsIn() throws Exception
    {
        Properties users = new Properties();
        // Alice's credentials appear twice: in the sign-on server's user table here, and as the
        // username and password system properties set below.
        users.setProperty("login.fields", "username,password");
        users.setProperty("user.alice.password", "alice123");
        SignOnServiceStandIn sso = new SignOnServiceStandIn(users);
        sso.start(0);
        System.setProperty("username", "alice");
        System.setProperty("password", "alice123");
        try
        {
            String url = "http://localhost:" + sso.getPort() + "/tcssoservice";
            // Points the application server's store at the same sign-on URL that the client's
            // SsoCredentials use.
            server.getStore().sso.url = url;
            Connection connection = new Connection(host, new SsoCredentials(url, "TcServer"), "REST", "HTTP");
            ModelObject user = connection.getClientDataModel().constructObject(
                    connection.getClientMetaModel().getType("User", connection), "UsrAlice000001");
            // There is no explicit login, so the first call must authenticate through the sign-on
            // token itself. user_id coming back as "alice" shows whose session it is.
            com.teamcenter.services.internal.loose.core.SessionService.getService(connection)
                    .getProperties(new ModelObject[] { user }, new String[] { "user_id" });
            assertEquals("alice", user.getPropertyObject("user_id").getStringValue());
        }
        finally
        {
            // System properties are JVM-wide, so they are cleared even when the test fails.
            System.clearProperty("username");
            System.clearProperty("password");
            sso.stop();
        }
    }

    @Test
    public void streamWithADocumentTypeDeclarationIsRefusedLikeTheString() throws Exception
    {
        String xml = "<PartialErrors xmlns=\"http://teamcenter.com/Schemas/Soa/2006-03/Base\"/>";
        String base = "com.teamcenter.schemas.soa._2006_03.base";
        // Without the declaration the same document parses to PartialErrors, so the failure below
        // is caused by the DOCTYPE alone.
        assertTrue(JaxBUtilities.deserialize(base, new ByteArrayInputStream(xml.getBytes("UTF-8"))) instanceof PartialErrors);
        try
        {
            JaxBUtilities.deserialize(base, new ByteArrayInputStream(("<!DOCTYPE PartialErrors>" + xml).getBytes("UTF-8")));
            fail("a document type declaration was read");
        }
        catch (XmlMarshalException expected)
        {
        }
    }

    @Test(expected = XmlMarshalException.class)
    public void streamFailingWithoutAMessageIsAMarshalError() throws Exception
    {
        // Throws an IOException with no message on the first read; deserialize still has to report
        // it as XmlMarshalException.
        InputStream cut = new InputStream()
        {
            public int read() throws IOException
            {
                throw new IOException();
            }
        };
        JaxBUtilities.deserialize("com.teamcenter.schemas.soa._2006_03.base", cut);
    }

    @Test
    public void responseWithADocumentTypeDeclarationIsRefusedLikeTheString() throws Exception
    {
        // The original operation is captured before it is replaced, so the wrapper still returns a
        // real login reply behind the DOCTYPE prefix.
        appserver.Operation login = server.getRegistry().get("Core-2011-06-Session", "login");
        server.getRegistry().add("Core-2011-06-Session", "login", r -> "<!DOCTYPE LoginResponse>" + login.call(r));
        try
        {
            // The runtime must reject the reply with ProtocolException, just as deserialize
            // rejects the prefixed stream.
            SessionService.getService(new Connection(host, credentials, "REST", "HTTP")).login(creds("infodba", "infodba"));
            fail("a document type declaration was read");
        }
        catch (ProtocolException expected)
        {
        }
    }

    @Test
    public void tctpServerDroppingEveryConnectionFailsTheRequestAfterOneRetry() throws Exception
    {
        // The pid makes the pipe name unique to this JVM.
        String name = "ConnectionSessionTest_" + ProcessHandle.current().pid();
        ServerTcPipe pipe = new ServerTcPipe(name, true, true);
        AtomicInteger accepted = new AtomicInteger();
        // Accepts each connection and closes it at once without reading. The loop ends when
        // pipe.close() makes accept throw.
        new Thread(() -> {
            try
            {
                while (true)
                {
                    TcPipe client = pipe.accept();
                    accepted.incrementAndGet();
                    client.close();
                }
            }
            catch (Exception closed)
            {
            }
        }).start();
        try
        {
            SessionService.getService(new Connection("tctp://" + name, credentials, "REST", "TCTP")).login(creds("infodba", "infodba"));
            fail("a server that drops every connection answered");
        }
        catch (InternalServerException expected)
        {
        }
        finally
        {
            pipe.close();
        }
        // Two accepted connections: the first attempt and exactly one retry before
        // InternalServerException.
        assertEquals(2, accepted.get());
    }

    @Test
    public void contextReleasedForOnePathWakesTheThreadWaitingForThatPath() throws Exception
    {
        String[] paths = { "com.teamcenter.schemas.soa._2006_03.base", "com.teamcenter.schemas.soa.objectpropertypolicy" };
        String[] docs = { "<PartialErrors xmlns=\"http://teamcenter.com/Schemas/Soa/2006-03/Base\"/>",
                "<ObjectPropertyPolicy xmlns=\"http://teamcenter.com/Schemas/Soa/ObjectPropertyPolicy\"/>" };
        // first releases only the very first reader of the first path; rest holds all the others
        // until the finally block.
        CountDownLatch first = new CountDownLatch(1), rest = new CountDownLatch(1);
        List<Thread> threads = new ArrayList<Thread>();
        try
        {
            // 11 streams of each path are being read, all a pool lends; the next of each path waits.
            for (int p = 0; p < 2; p++)
                for (int i = 0; i < 11; i++)
                    threads.add(deserializeWhenLetGo(paths[p], docs[p], p == 0 && i == 0 ? first : rest, "await"));
            // The waiter for the second path queues first and the waiter for the first path
            // second. Each call returns only once its thread is waiting inside getContext.
            Thread waiterForSecond = deserializeWhenLetGo(paths[1], docs[1], new CountDownLatch(0), "getContext");
            Thread waiterForFirst = deserializeWhenLetGo(paths[0], docs[0], new CountDownLatch(0), "getContext");
            threads.add(waiterForSecond);
            // Lets the one reader of the first path finish and return its context, while the other
            // 21 readers stay blocked on rest.
            first.countDown();
            // If the thread is still alive after ten seconds, the released context went to the
            // waiter for the other path or to no one.
            waiterForFirst.join(10000);
            assertFalse("the thread waiting for the released path still waits", waiterForFirst.isAlive());
        }
        finally
        {
            // Frees every remaining reader so that all threads end. waiterForSecond is in threads
            // and completes once a second-path context is returned.
            rest.countDown();
            for (Thread t : threads)
                t.join();
        }
    }

    /** Deserializes the document in a new thread, its stream read once the latch is let go; returns when the thread waits in the method. */
    private static Thread deserializeWhenLetGo(String path, String doc, CountDownLatch go, String waitsIn) throws Exception
    {
        // The bulk read blocks on the latch, so the thread holds its context and sits in await
        // until the latch is let go.
        InputStream in = new FilterInputStream(new ByteArrayInputStream(doc.getBytes("UTF-8")))
        {
            public int read(byte[] b, int off, int len) throws IOException
            {
                try
                {
                    go.await();
                }
                catch (InterruptedException e)
                {
                    throw new IOException(e);
                }
                return super.read(b, off, len);
            }
        };
        Thread t = new Thread(() -> {
            try
            {
                JaxBUtilities.deserialize(path, in);
            }
            catch (XmlMarshalException e)
            {
                // Wrapped as unchecked because the Runnable cannot throw it; it surfaces only as
                // an uncaught exception in that thread.
                throw new RuntimeException(e);
            }
        });
        t.start();
        // Polls every 10 ms until the thread is WAITING with waitsIn on its stack, such as "await"
        // for a reader parked on the latch or "getContext" for one queued on the pool. A thread
        // that has already ended also ends the loop.
        while (t.isAlive() && (t.getState() != Thread.State.WAITING
                || Arrays.stream(t.getStackTrace()).noneMatch(f -> f.getMethodName().equals(waitsIn))))
            Thread.sleep(10);
        return t;
    }
}
