package com.jalrero.tcsoa;

import appserver.AppServer;

import com.teamcenter.clientx.TcSession;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * The application server stand-in for the tests of the utilities: it serves a copy of the test
 * data on a free port of this machine, and TcSession is pointed at it.
 */
class StandIn
{
    private static AppServer server;
    private static File dataFile;
    private static File logDir;

    static synchronized AppServer start() throws Exception
    {
        // Drops any session from an earlier class, whose server ran on another port.
        TcSession.logout();
        // the utilities log to files under the TEMP folder of Windows; here a folder of the test
        logDir = Files.createTempDirectory("tcsoa-log").toFile();
        STLog.setDirectory(logDir.getPath());
        STLog.setSyslogIsOpen(false);
        // The server works on a temp copy, so each start begins from the same data in the
        // resource.
        dataFile = File.createTempFile("tcsoa-data", ".xml");
        try (InputStream in = StandIn.class.getResourceAsStream("data.xml"))
        {
            Files.copy(in, dataFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        server = new AppServer(dataFile);
        // Port 0 takes any free port. The chosen port is returned and goes into the host URL
        // below.
        int port = server.start(0, "/tc");
        System.setProperty(TcSession.SERVER_HOST, "http://127.0.0.1:" + port + "/tc");
        System.setProperty(TcSession.SERVER_USER, "infodba");
        System.setProperty(TcSession.SERVER_PASSWORD, "infodba");
        return server;
    }

    static synchronized void stop()
    {
        // Logs out before the server goes away, so the next class opens a new session.
        TcSession.logout();
        if (server != null)
            server.stop();
        server = null;
        if (dataFile != null)
            dataFile.delete();
        if (logDir != null)
        {
            // File.delete only removes an empty folder, so the files inside are deleted first.
            for (File f : logDir.listFiles())
                f.delete();
            logDir.delete();
        }
    }
}
