package com.teamcenter.fms.servercache.wholefilecache;

import com.teamcenter.mld.logging.Log;

/**
 * ProcessSummaryManager class
 *
 * Takes a process and creates the right stdin/stdout pumps for the process (if process exists)
 *
 * To use it...
 * 1) Create a manager
 * 2) Announce "go" to start the pumps (only if process exists)
 * 3) Wait for the process to complete (for example purge)
 * 4) Query the manager for a summary (will be null if process does not exist or results
 *    were not saved, otherwise whatever output was captured)
 *
 */
public final class ProcessSummaryManager
{
    private final Process               process;
    private final ProcessStreamReader   stdout;
    private final ProcessStreamReader   stderr;
    private final StringBuffer          stdall;

    /**
     * With a null process, nothing is created and every later call becomes a no-op or returns
     * null.
     */
    private ProcessSummaryManager(String name, Process proc, Log logger, boolean saveResults)
    {
        // if the process is null, do not create the pump and the string buffer
        process = proc;
        if (process != null)
        {
            if (saveResults)
            {
                // this will be used as a label on the top of the flattened string buffer.
                // gather results for later inspection.
                // currently we do not care about the exit value
                stdall = new StringBuffer(name + " results:\n");
            }
            else
            {
                // do not care to display the results, just pull them to keep the pipe from clogging up
                stdall = null;
            }
            // The stdout pump gets no logger, so only the stderr pump logs the shared buffer. This
            // avoids logging it twice.
            stdout = new ProcessStreamReader(name + " purge stdout pump", proc.getInputStream(),
                                             stdall,
                                             null);
            stderr = new ProcessStreamReader(name + " purge stderr pump", proc.getErrorStream(),
                                             stdall,
                                             logger);
        }
        else
        {
            stdout = null;
            stderr = null;
            stdall = null;
        }
    }

    /**
     * Captures output so getSummary can return it.
     */
    public static ProcessSummaryManager generatePurgeSummaryManager(String name, Process proc, Log logger)
    {
        return new ProcessSummaryManager(name, proc, logger, true);
    }

    /**
     * Drains output without keeping it; getSummary returns null.
     */
    public static ProcessSummaryManager generateClearSummaryManager(String name, Process proc, Log logger)
    {
        return new ProcessSummaryManager(name, proc, logger, false);
    }

    /**
     * Must be called for the pipes to be drained. An undrained pipe can fill up and stall the
     * child process.
     */
    public void go()
    {
        if (process != null)
        {
            // start the way to gather stdin and stdout for further processing.
            stdout.start();
            stderr.start();
        }
    }

    /**
     * Returns whatever has been captured so far. Call it after the process ends for the full
     * output.
     */
    public String getSummary()
    {
        if (stdall == null)
        {
            return null;
        }
        else
        {
            return stdall.toString();
        }
    }
}
