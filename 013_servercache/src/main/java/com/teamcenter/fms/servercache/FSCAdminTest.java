/*
 * Sends a fixed list of administration commands to a running cache server through FSCAdmin.invoke,
 * one after another, and prints each command before sending it. The target address defaults to the
 * local server and can be set with the fmstest.fsc.ipport system property.
 */
package com.teamcenter.fms.servercache;

import com.teamcenter.fms.servercache.fscadmin.FSCAdmin;

import junit.framework.TestCase;

public class FSCAdminTest extends TestCase
{
    private String fscAddrPort = "http://127.0.0.1:4444";

    // ------------------------------------------------

    public FSCAdminTest(String name)
    {
        super(name);

        String envStr = null;

        envStr = System.getProperty("fmstest.fsc.ipport");
        if (envStr != null)
        {
            this.fscAddrPort = envStr;
        }
    }

    /**
     * The no-argument form keeps the default address and does not read the system property.
     */
    public FSCAdminTest()
    {
    }

    public void testFSCAdmin()
    {
        // Order matters because several commands change server state. Caches are cleared and
        // purged, tracing is switched on and off, and the log level is set to debug and then to
        // warn, with a show after each so the change can be seen before config/reload.
        String[] commands =
        { 
                "cachedetail",
                "cachedetail/read",
                "cachedetail/write",
                "cachesummary",
                "cachesummary/read",
                "cachesummary/write",
                "clearcache",
                "clearcache/read",
                "clearcache/write",
                "config",
                "filestoresummary",
                "filestoresummary/myvol",
                "log",
                "loglevel/logpackage/warn",
                "loglevel/warn",
                "perfcounters",
                "perfcounters/reset",
                "purgecache/read",
                "purgecache/write",
                "purgecache",
                "purgeguid/xxx",
                "status",
                "useragents",
                "version",
                "traceon",
                "traceoff",
                "loglevel/debug",
                "loglevel/show",
                "loglevel/warn",
                "loglevel/show",
                "config/reload",
                "config/hash"
        };

        for (int i = 0; i < commands.length; i++)
        {
            callFSCAdmin( commands[i] );
        }
    }

    private void callFSCAdmin( String command)
    {
        // Each command is sent as a relative path with a ./ prefix; for example, status becomes
        // ./status.
        String finalCommand = "./" + command; 

        System.out.println("\n------------------------------------------------------------------------------------------");
        System.out.println("FSCAdmin command: " + finalCommand);

        FSCAdmin.invoke(fscAddrPort, finalCommand, null, null);
    }
}
