/*
 * Launches FSC server processes through the startfsc script in the FMS home directory, tracks each
 * by id in a map together with its address, and later stops, clears or commands them through
 * FSCAdmin. startServer builds the command line, records the process, drains its output on
 * console-printing threads, waits a fixed delay and then polls the server until an upload client
 * can initialise against its address or a deadline passes. The stop methods send a shutdown admin
 * command and then sleep. The map is a plain HashMap shared by every method, with no locking.
 */
package com.teamcenter.fms.servercache.proxy.multi;

import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCException;
import com.teamcenter.fms.servercache.fscadmin.FSCAdmin;
import com.teamcenter.fms.servercache.proxy.CommonsFSCWholeFileIOImpl;
import com.teamcenter.fms.servercache.proxy.InterfaceFSCWholeFileIO;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

@SuppressWarnings("nls")
public class FSCLauncher
{
    /**
     * Fixed pause in milliseconds (10 seconds), used after launching or stopping and between
     * readiness polls.
     */
    private static final int SERVER_START_DELAY = 10 * 1000;
    /**
     * Total time budget in milliseconds (4 minutes) that verifyServersByIds allows for servers to
     * accept a client.
     */
    private static final int MAX_STARTUP = 240 * 1000;

    private final String fmsHomeDirStr;
    /**
     * Prefixed directly to the master config name and to fscId + ".xml", so it must end in a
     * separator; only setConfigFileDirStr adds one, and the constructor stores the value as given.
     */
    private String configFileDirStr;
    private final File fmsHomeDir;
    /**
     * Keyed by fscId; starting the same id again replaces the entry, and the earlier process is
     * then no longer tracked.
     */
    private final HashMap<String, ProcessInfo> processes = new HashMap<String, ProcessInfo>();
    
    @SuppressWarnings("unused")
    private FSCLauncher()
    {
        throw new UnsupportedOperationException();
    }
    public FSCLauncher(final String javaHome, final String fmsHome, final String configFileDir)
    {
        fmsHomeDirStr = fmsHome;
        configFileDirStr = configFileDir;
        fmsHomeDir = new File(fmsHomeDirStr);
    }

    private static void sleep(final long sleepMs)
    {
        // Interruption is swallowed, so the sleep may end early and the thread's interrupt status
        // is cleared.
        try {Thread.sleep(sleepMs);}
        catch (InterruptedException e1) {}
    }

    /**
     * Start one or more FSCs. If a server fails, shuts down any servers that were started
     * and fails.
     */
    public boolean startServers(final String master, final String[] fscIds, final String[] addrs)
    {
        // addrs is indexed in step with fscIds, so it must be at least as long.
        for (int i = 0; i < fscIds.length; i++)
        {
            final boolean started = startServer(master, fscIds[i], addrs[i]);
            if (!started)
            {
                // Only servers before index i are stopped; the one that just failed was already
                // put in the map by startServer and stays there.
                for (int j = 0; j < i; j++)
                    stopServerByID(fscIds[j]);
                return false;
            }
        }
        return true;
    }

    private static boolean isDebugCandidate(final String fscId)
    {
        // FMS_FSC_DEBUG is a JVM system property holding a comma list; e.g. "fsc1,fsc3" matches
        // ids fsc1 and fsc3 exactly, and "all" matches every id.
        final String fscDebug = System.getProperty("FMS_FSC_DEBUG");
        if (fscDebug == null || fscDebug.length() == 0)
            return false;
        final StringTokenizer debugTokens = new StringTokenizer(fscDebug, ",");
        while (debugTokens.hasMoreTokens())
        {
            final String token = debugTokens.nextToken();
            if (token != null)
            {
                if (token.equals("all"))
                    return true;
                if (token.equals(fscId))
                    return true;
            }
        }
        return false;
    }

    private static boolean isRemoteDebugCandidate(final String fscId)
    {
        // Same matching as isDebugCandidate but against FMS_REMOTE_FSC_DEBUG; a match adds JDWP
        // options to the launch.
        final String fscRemoteDebug = System.getProperty("FMS_REMOTE_FSC_DEBUG");
        if (fscRemoteDebug == null || fscRemoteDebug.length() == 0)
            return false;
        final StringTokenizer debugTokens = new StringTokenizer(fscRemoteDebug, ",");
        while (debugTokens.hasMoreTokens())
        {
            final String token = debugTokens.nextToken();
            if (token != null)
            {
                if (token.equals("all"))
                    return true;
                if (token.equals(fscId))
                    return true;
            }
        }
        return false;
    }

    /**
     * Get the number in an FSC name. If "fsc" or any digit after it is not found, zero is returned.
     * Otherwise, the return value is the number formed by all digit characters
     * following "fsc" in the name. Minus sign is excluded, value defaults to positive,
     * so "fsc-66foo" returns 66.
     */
    static private int getNum(final String fscId)
    {
        final String fsckey = "fsc";
        final int index = fscId.indexOf(fsckey);
        if (index == -1)
            return 0;
        final int endex = index + fsckey.length();
        final StringBuilder sb = new StringBuilder();
        // Digits are gathered from the whole remainder, not just the first run, so "fsc1a2" yields
        // 12.
        for (final char achar : fscId.substring(endex).toCharArray())
        {
            if (Character.isDigit(achar))
                sb.append(achar);
        }
        if (sb.length() == 0)
            return 0;
        try
        {
            // sb holds only digits, so parsing fails only when the value is above
            // Integer.MAX_VALUE, and that case returns 0.
            return Integer.parseInt(sb.toString());
        }
        catch (final NumberFormatException e)
        {
            return 0;
        }
    }

    private static String getJdvmPortNum(final String fscId)
    {
        final int baseportnum = 50000;
        final int fscnum = getNum(fscId);
        // E.g. "fsc12" gives 50012; an id without "fsc", or with no digits after it, gives 50000.
        return String.valueOf(baseportnum + fscnum);
    }

    
    private Process launchViaStartScript(final String master, final String fscId, final Properties properties) throws IOException
    {
        // One list entry per argument, so paths and values holding spaces stay whole.
        final List<String> cmd = new ArrayList<String>();

        // A '/' separator selects the shell script, otherwise the batch file, both taken from the
        // FMS home directory.
        if (File.separatorChar == '/')
            cmd.add(fmsHomeDirStr + File.separatorChar + "startfsc.sh");
        else
            cmd.add(fmsHomeDirStr + File.separatorChar + "startfsc.bat");

        cmd.add("-Dcom.sun.management.jmxremote");
        cmd.add("-Dcom.teamcenter.fms.allowuntrustedcertificates=true");
        if (isRemoteDebugCandidate(fscId))
        {
            final String port = getJdvmPortNum(fscId);
            cmd.add("-Xdebug");
            cmd.add("-Xrunjdwp:server=y,transport=dt_socket,address=" + port + ",suspend=n");
        }
        if (isDebugCandidate(fscId))
        {
            cmd.add("-Dfsc.loglevel=debug");
            cmd.add("-DDEBUG");
        }
        if (properties != null && !properties.isEmpty())
        {
            // Each entry becomes one -Dkey=value argument, passed on as it is.
            for (final Map.Entry<Object, Object> entry : properties.entrySet())
                cmd.add("-D" + entry.getKey() + '=' + entry.getValue());
        }
        // master and fscId name files inside configFileDirStr; the FSC file name is fscId plus
        // ".xml".
        cmd.add("-Dfms.config=" + configFileDirStr + master);
        cmd.add("-Dfsc.config=" + configFileDirStr + fscId + ".xml");
        cmd.add("-Dcom.teamcenter.mld.logging.prefix=" + fscId);

        if (File.separatorChar == '/')
        {
            // csh -c runs the command $argv:q, which is the script and its arguments placed after
            // it, each kept one word, and -f skips reading the user's startup files so they
            // cannot change the environment.
            cmd.addAll(0, Arrays.asList("/bin/csh", "-cf", "$argv:q"));
        }
        final String[] cmds = cmd.toArray(new String[cmd.size()]);
        System.out.println("Starting process: " + FSCConstants.formatStringArray(cmds, true));
        // A null environment makes the child inherit this JVM's environment; the working directory
        // is the FMS home.
        return Runtime.getRuntime().exec(cmds, null, fmsHomeDir);
    }
    
    /**
     * Start a FSC.
     *
     */
    public boolean startServer(final String master, final String fscId, final String addr)
    {
        // Passes null properties; the chain ends in the full overload with clearcache true.
        return startServer(master, fscId, addr, null);
    }

    /**
     * Start a FSC.
     *
     */
    public boolean startServer(final String master, final String fscId, final String addr, final boolean clearcache)
    {
        return startServer(master, fscId, addr, null, clearcache);
    }

    public boolean startServer(final String master, final String fscId, final String addr, final Properties properties)
    {
        return startServer(master, fscId, addr, properties, true);
    }

    public boolean startServer(final String master, final String fscId, final String addr, final Properties properties, final boolean clearcache)
    {
        try
        {
            final Process p;
            p = launchViaStartScript(master, fscId, properties);
            // Recorded before verification, because verifyServersByIds looks the process up by id
            // in this map.
            processes.put(fscId, new ProcessInfo(fscId, addr, p));

            // slide the output over a bit so that they aren't all on the left
            // margin; modulus 39 keeps the indent from growing too far.
            final char[] fillchars = new char[(getNum(fscId)%39) * 2];
            // E.g. fsc45 gives 45 % 39 = 6, so 12 spaces; ids without a number get none.
            Arrays.fill(fillchars, ' ');
            final String indent = new String(fillchars);

            // Both streams are drained on their own threads; without this the child could block
            // once an OS pipe buffer fills.
            sinkStream(indent + fscId + " stderr", p.getErrorStream());
            sinkStream(indent + fscId + " stdout", p.getInputStream());
            sleep(SERVER_START_DELAY);
            try
            {
                // exitValue throws IllegalThreadStateException, a RuntimeException, while the
                // process still runs, so reaching the print means it already exited within the
                // delay.
                System.out.println("Process exited: " + p.exitValue());
                return false;
            }
            catch (final RuntimeException e)
            {
                // Still running: poll until a client can connect, within MAX_STARTUP.
                return verifyServersByIds(new String[]{fscId}, MAX_STARTUP, clearcache);
            } 
        }
        catch (final IOException e)
        {
            e.printStackTrace();
            return false;
        }
    }

    public void stopServerByID(final String fscId)
    {
        // Removed from the map before stopping, so an unknown or already stopped id throws.
        final ProcessInfo p = processes.remove(fscId);
        if (p == null)
            throw new IllegalArgumentException("the fscId was not found");
        stopServer(p);
        sleep(SERVER_START_DELAY);
    }

    public void stopServerByAddress(final String fscAddress)
    {
        stopServerByAddress(fscAddress, true);
    }

    public void stopServerByAddress(final String fscAddress, final boolean bWait)
    {
        System.out.println("Stopping FSC " + fscAddress);
        // The shutdown goes to any address, tracked or not; the process map is left unchanged and
        // there is no wait for the process to exit.
        FSCAdmin.invoke(fscAddress, "./shutdown/maxwait/0", null, System.out);
        if (bWait)
            sleep(SERVER_START_DELAY);
    }

    public void stopServersByAddress(final String[] fscAddresses)
    {
        for( int i=0; i<fscAddresses.length; i++)
        {
            final String fscAddress=fscAddresses[i];
            // Shutdowns are sent back to back with no wait, then a single delay covers them all.
            stopServerByAddress(fscAddress, false);
        }
        sleep(SERVER_START_DELAY);
    }
    
    public void clearServerByID(final String fscId)
    {
        // get, not remove: the server stays tracked after its cache is cleared.
        final ProcessInfo p = processes.get(fscId);
        if (p == null)
            throw new IllegalArgumentException("the fscId was not found");
        System.out.println("Clearing cache on FSC " + p.id);
        FSCAdmin.invoke(p.addr, "./clearcache", null, System.out);
    }

    /**
     * Sends a command to an FSC process.
     *
     */
    public void commandToServerByID(final String fscId, final String command)
    {
        final ProcessInfo p = processes.get(fscId);
        if (p == null)
            throw new IllegalArgumentException("the fscId was not found");
        System.out.println("Sending command " + command + " to FSC " + p.id);
        FSCAdmin.invoke(p.addr, command, null, System.out);
    }

    public void stopAllServers()
    {
        if (processes.size() <= 0)
            return;
        for (final ProcessInfo p : processes.values())
        {
            stopServer(p);
        }
        // Each stopServer waits for its process to exit before the next shutdown is sent, so the
        // stops run one after another.
        processes.clear();
        sleep(SERVER_START_DELAY);
    }

    private static void stopServer(final ProcessInfo p)
    {
        if (p == null)
            return;
        System.out.println("Stopping FSC " + p.id);
        FSCAdmin.invoke(p.addr, "./shutdown/maxwait/0", null, System.out);
        try
        {
            System.out.println("Waiting for " + p.id + " parent process to terminate....");
            // waitFor has no timeout, so this blocks until the launched process, the start script
            // or its csh wrapper, exits.
            p.process.waitFor();
            System.out.println(p.id + " terminated.");
        }
        catch (final InterruptedException e)
        {
            System.out.println("Interrupt while waiting for process to terminate.");
        }
    }

    private static void sinkStream(final String name, final InputStream is)
    {
        if (is == null)
            return;

        final Thread sink = new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                // Uses the platform default charset; the loop ends at end of stream, which comes
                // when the child closes that output.
                final LineNumberReader reader = new LineNumberReader(new InputStreamReader(is));
                try
                {
                    while (true)
                    {
                        final String line = reader.readLine();
                        if (line == null)
                            break;
                        System.out.println(name + " *** " + line);
                    }
                }
                catch (final IOException e)
                {
                    e.printStackTrace();
                }
                catch (final RuntimeException e)
                {
                    e.printStackTrace();
                }
                System.out.println(name + " *** sink stream closed.");
            }
        });
        sink.setName(name);
        sink.start();
    }

    private boolean verifyServersByIds(final String[] ids, final long maxStartupTime, final boolean clearCaches)
    {
        // One client object serves every id; an FSCException from init against the single address
        // is treated as not ready yet and retried.
        final InterfaceFSCWholeFileIO uploader = new CommonsFSCWholeFileIOImpl(true);
        // The deadline runs from this one start time for all ids together, not per id.
        final long start = System.currentTimeMillis();
        for (int i = 0; i < ids.length; i++)
        {
            final ProcessInfo p = processes.get(ids[i]);
            // An id that was never started fails the whole check at once.
            if (p == null)
                return false;
            while (true)
            {
                try
                {
                    uploader.init("", (String[]) null, new String[]{p.addr});
                    System.out.println("Server started: " + p.id);
                    if (clearCaches)
                    {
                        System.out.println("Clearing " + p.id + " caches");
                        FSCAdmin.invoke(p.addr, "./clearcache", null, System.out);
                    }
                    if (isDebugCandidate(ids[i]))
                    {
                        System.out.println("Setting " + p.id + " loglevel to debug");
                        FSCAdmin.invoke(p.addr, "./loglevel/debug", null, System.out);
                    }
                    break;
                }
                catch (final FSCException e)
                {
                    final long timeLeft = maxStartupTime - (System.currentTimeMillis() - start);
                    if (timeLeft <= 0)
                        return false;
                    // Any tracked process that has exited, not only this one, ends the wait with
                    // failure; exitValue returns instead of throwing only once a process has
                    // ended.
                    for (final ProcessInfo pi : processes.values())
                    {
                        try
                        {
                            pi.process.exitValue();
                            return false;
                        }
                        catch (final RuntimeException ee)
                        {
                        }
                    }
                    // E.g. with 3 s left the last sleep is 3 s, after which the deadline check
                    // returns false if init still fails.
                    sleep(Math.min(SERVER_START_DELAY, timeLeft));
                }
            }
        }
        return true;
    }

    @SuppressWarnings("unused")
    private static final class ProcessInfo
    {
        /**
         * Address given to startServer, used for FSCAdmin commands and the readiness probe.
         */
        private final String addr;
        private final Process process;
        private final String id;

        private ProcessInfo()
        {
            throw new UnsupportedOperationException();
        }
        public ProcessInfo(final String fscId, final String fscAddr, final Process fscProcess)
        {
            id = fscId;
            addr = fscAddr;
            process = fscProcess;
        }
    }

    /**
     * Set the location of the configuration files for the FSM, FSC's, and logging.properties. 
     * Adds directory separator if missing from end of string.
     * @param dirStr configuration file directory, with or without trailing directory separator.
     */
    public void setConfigFileDirStr(final String dirStr)
    {
        // dirStr must be non-empty, as an empty string makes charAt(-1) throw; e.g. "conf" becomes
        // "conf/" while "conf\" is kept.
        final char last = dirStr.charAt(dirStr.length()-1);
        if (last != '\\' && last != '/')
            configFileDirStr = dirStr + '/';
        else
            configFileDirStr = dirStr;
    }
    

    /**
     * Prints the debug ports derived from sample ids as a manual check of getNum; no server is
     * started.
     */
    public static void main(final String[] args)
    {
        System.out.println("These should default:");
        System.out.println(getJdvmPortNum(""));
        System.out.println(getJdvmPortNum("fscx"));
        System.out.println(getJdvmPortNum("fscx2"));
     
        System.out.println("\nThese should parse:");
        System.out.println(getJdvmPortNum("fsc1"));
        System.out.println(getJdvmPortNum("fsc000000022"));
        System.out.println(getJdvmPortNum("fsc333xx"));
        System.out.println(getJdvmPortNum("fsc4444xx"));
        System.out.println(getJdvmPortNum("xxfsc55555xx"));
        System.out.println(getJdvmPortNum("xxfsc666666xx"));
        System.out.println(getJdvmPortNum("xxfsc7777777xx"));
    }
 
}
