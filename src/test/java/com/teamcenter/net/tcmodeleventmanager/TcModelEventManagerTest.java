package com.teamcenter.net.tcmodeleventmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.teamcenter.net.TcModelEventManagerApp;
import com.teamcenter.net.commservice.InterfaceTCCSApp;
import com.teamcenter.net.commservice.InterfaceTCCSContainer;
import com.teamcenter.net.tcmodeleventmanager.client.TcMEMConnection;
import com.teamcenter.net.tcmodeleventmanager.client.TcMEMConnectionException;

import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * TcMEM, started as TCCS starts it, hands the model events of one client to another client of the
 * same server, through the client binding over the TcMEM pipe.
 */
public class TcModelEventManagerTest
{
    static
    {
        // The TCCS logs of the test go to the temporary folder.
        if (System.getProperty("com.teamcenter.mld.logging.dir") == null)
            System.setProperty("com.teamcenter.mld.logging.dir", System.getProperty("java.io.tmpdir"));
    }

    private static InterfaceTCCSApp app;

    @BeforeClass
    public static void startTcMEM() throws Exception
    {
        // The container does nothing on forceExit or shutdown, so neither ends the test JVM.
        app = TcModelEventManagerApp.init(new InterfaceTCCSContainer() {
            public void forceExit() { }
            public void shutdown() { }
            public boolean isIdle() { return true; }
            public boolean stopAllApplicationsCompletely() { return true; }
        }, null, new String[0]);
    }

    @AfterClass
    public static void stopTcMEM()
    {
        app.exitTCCSApp();
    }

    /**
     * Retries while the TcMEM pipe is not yet up: 52 attempts, 100 ms apart. The last failure is
     * rethrown.
     */
    private static TcMEMConnection connect() throws Exception
    {
        for (int i = 0; ; i++)
        {
            try
            {
                return new TcMEMConnection();
            }
            catch (TcMEMConnectionException e)
            {
                if (i > 50)
                    throw e;
                Thread.sleep(100);
            }
        }
    }

    @Test
    public void eventOfOneClientReachesTheOther() throws Exception
    {
        // Both clients register under this same server string, which is what lets them share
        // events.
        String server = "user.discr.http://127.0.0.1:7001/tc";
        TcMEMConnection c1 = connect();
        TcMEMConnection c2 = connect();
        assertEquals(0, c1.getStatus());
        c1.registerClient(server, "clientA", "en_US");
        // Returns every client of the server, the caller included, in no fixed order; hence the
        // sort.
        List<String> shared = c2.registerClient(server, "clientB", "en_US");
        assertEquals(Arrays.asList("clientA", "clientB"), sorted(shared));

        String xml = "<ServiceData xmlns=\"http://teamcenter.com/Schemas/Soa/2006-03/Base\">"
                + "<updatedObjs uid=\"Item0001\"/><deletedObjs uid=\"Item0002\"/></ServiceData>";
        // Each call gets its own correlation id.
        c1.putEvents(xml, "corr-1");

        String events = c2.getEvents(shared, "corr-2");
        assertTrue(events, events.contains("Item0001"));
        assertTrue(events, events.contains("Item0002"));
        // Once fetched, the events are gone for that client, and the sender does not get its own.
        assertTrue(!c2.getEvents(shared, "corr-3").contains("Item0001"));
        // The sender never receives its own event.
        assertTrue(!c1.getEvents(shared, "corr-4").contains("Item0001"));

        // Unregistering returns the clients still registered for the server.
        assertEquals(Arrays.asList("clientB"), c1.unregisterClient());
        c2.unregisterClient();
    }

    private static List<String> sorted(List<String> l)
    {
        // Sorts a copy, so the list it was given stays as it was.
        String[] a = l.toArray(new String[0]);
        Arrays.sort(a);
        return Arrays.asList(a);
    }
}
