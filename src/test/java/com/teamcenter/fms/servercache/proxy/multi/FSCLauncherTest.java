/*
 * Checks that FSCLauncher can start a server whose home path contains a space and then stop it.
 * The test writes a throwaway FMS_HOME with a master configuration, an fsc1 configuration and a
 * startfsc.sh that execs this JVM's java on FMSServerCache. It then calls startServer, expects
 * /Ping to answer 200, and after stopAllServers expects the connection to fail. The test is
 * skipped where /bin/csh is not executable.
 */
package com.teamcenter.fms.servercache.proxy.multi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import com.teamcenter.fms.servercache.FMSServerCache;
import com.teamcenter.fms.servercache.ticket.RijndaelEncryptionImpl;
import com.teamcenter.fms.ticket.FSCTicketv100;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.commons.io.FileUtils;
import org.junit.Test;

/**
 * FSCLauncher starts an FSC through the start script of its FMS_HOME (run by /bin/csh, as the
 * launcher does) and stops it again with the admin shutdown command.
 */
public class FSCLauncherTest
{
    @Test
    public void startsAndStopsAnFSCWhoseHomeHasASpace() throws Exception
    {
        assumeTrue("FSCLauncher runs the start script with /bin/csh", new File("/bin/csh").canExecute());
        // The prefix contains a space, so every path derived from home carries one.
        File home = Files.createTempDirectory("launch home").toFile();
        int port;
        // The OS picks a free port; its only use is in fsc1's address below.
        try (ServerSocket s = new ServerSocket(0))
        {
            port = s.getLocalPort();
        }
        String addr = "http://127.0.0.1:" + port;
        new File(home, "volumes/vol1").mkdirs();
        File from = new File(System.getProperty("user.dir"), "examples/fsc/monitoring");
        new File(home, "monitoring").mkdirs();
        for (File f : from.listFiles())
        {
            Files.copy(f.toPath(), new File(home, "monitoring/" + f.getName()).toPath());
        }
        // no ticket keys: the launcher's admin commands (clear cache, shutdown) use the default key
        // (set it again: another test in this JVM may have set its own key)
        FSCTicketv100.setEncryption(new RijndaelEncryptionImpl());
        // Has no ticket element, so no key file is configured, matching the default key set just
        // above.
        write(new File(home, "master.xml"), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<!DOCTYPE fmsworld SYSTEM \"fmsmasterconfig.dtd\">\n"
            + "<fmsworld><fmsenterprise id=\"123456789\">\n"
            + " <fscdefaults>\n"
            + "  <property name=\"FSC_ReadCacheLocation\" value=\"${FMS_HOME}/cache\" overridable=\"true\"/>\n"
            + "  <property name=\"FSC_WriteCacheLocation\" value=\"${FMS_HOME}/cache\" overridable=\"true\"/>\n"
            + "  <property name=\"FSC_WholeFileCacheLocation\" value=\"${FMS_HOME}/cache/wholefile\" overridable=\"true\"/>\n"
            + "  <property name=\"FSC_LocalTempLocation\" value=\"${FMS_HOME}/cache/temp\" overridable=\"true\"/>\n"
            + " </fscdefaults>\n"
            + " <fscgroup id=\"group1\">\n"
            + "  <fsc id=\"fsc1\" address=\"" + addr + "\" ismaster=\"true\"><volume id=\"vol1\" root=\"${FMS_HOME}/volumes/vol1\"/></fsc>\n"
            + "  <clientmap subnet=\"127.0.0.1\" mask=\"0.0.0.0\"><assignedfsc fscid=\"fsc1\" priority=\"0\"/></clientmap>\n"
            + " </fscgroup>\n"
            + "</fmsenterprise></fmsworld>\n");
        write(new File(home, "fsc1.xml"), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<!DOCTYPE fscconfig SYSTEM \"fmsmasterconfig.dtd\">\n"
            + "<fscconfig><fsc id=\"fsc1\"/><fscmaster serves=\"true\"/></fscconfig>\n");
        File script = new File(home, "startfsc.sh");
        // Each path is single-quoted so that the space in home stays inside one argument. "$@"
        // comes before the main class, so java treats whatever the launcher passes as JVM options.
        write(script, "#!/bin/sh\nexec '" + new File(System.getProperty("java.home"), "bin/java").getPath() + "'"
            + " -cp '" + System.getProperty("java.class.path") + "'"
            + " '-Djava.library.path=" + System.getProperty("java.library.path") + "'"
            + " '-Dfms.home=" + home.getPath() + "' '-Dcom.teamcenter.mld.logging.dir=" + home.getPath() + "/logs'"
            + " \"$@\" " + FMSServerCache.class.getName() + "\n");
        // Marked executable because the script is run as a program.
        script.setExecutable(true);

        FSCLauncher launcher = new FSCLauncher(null, home.getPath(), home.getPath() + "/");
        try
        {
            // startServer is given the master file name, the server id and the address written
            // above. The Ping confirms the server actually answers.
            assertTrue(launcher.startServer("master.xml", "fsc1", addr));
            assertEquals(200, ((HttpURLConnection) new URL(addr + "/Ping").openConnection()).getResponseCode());
        }
        finally
        {
            // Runs in finally so that a failed assertion still stops the child and frees its port.
            launcher.stopAllServers();
        }
        // Once the server has stopped, opening the connection throws an IOException. Any HTTP
        // status, even an error, means the server still runs.
        try
        {
            ((HttpURLConnection) new URL(addr + "/Ping").openConnection()).getResponseCode();
            throw new AssertionError("the FSC still answers");
        }
        catch (IOException e)
        {
            // stopped
        }
        // Reached only when the test passes; on failure the temporary home is left behind.
        FileUtils.deleteQuietly(home);
    }

    private static void write(File f, String s) throws IOException
    {
        Files.write(f.toPath(), s.getBytes(StandardCharsets.UTF_8));
    }
}
