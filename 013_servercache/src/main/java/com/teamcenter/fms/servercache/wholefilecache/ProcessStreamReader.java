package com.teamcenter.fms.servercache.wholefilecache;

import com.teamcenter.fms.util.ExceptionCauseFinder;
import com.teamcenter.mld.logging.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;

/**
 * This class handles standard out and standard error streams that
 * come back as part of a processes.
 *
 * The stream is drained on a daemon thread and, if a buffer is given,
 * its lines are collected there.
 *
 */
public class ProcessStreamReader implements Runnable
{
    /**
     * Pause in milliseconds before logging the collected buffer, giving the other pump time to
     * finish appending to the shared buffer.
     */
    private static final long   STDWAIT = 10;
    private final InputStream   stdin;
    /**
     * May be null, in which case lines are read and discarded only to drain the pipe.
     */
    private final StringBuffer  stdall;
    private final Thread        pump;
    private final String        threadName;
    private final Log           logger;
    //
    private ProcessStreamReader()
    {
        throw new UnsupportedOperationException();
    }

    /**
     * With a null stream no thread is made and start does nothing.
     */
    ProcessStreamReader(String name, InputStream is , StringBuffer out, Log log)
    {
        stdin = is;
        stdall = out;
        threadName = name;
        logger = log;
        // if we do not have input stream, just ignore this and do not move forward.
        if (is != null)
        {
            pump = new Thread(this,name);
            // A daemon thread, so a pump still blocked on a stream does not keep the JVM alive.
            pump.setDaemon(true);
        }
        else
        {
            pump = null;
        }
    }

    public void start()
    {
        if (pump != null)
        {
            pump.start();
        }
    }

    @Override
    public void run()
    {
        LineNumberReader reader = null;
        String line = null;
        // Lines come back without terminators, so one newline is re-added per line.
        reader = new LineNumberReader(new InputStreamReader(stdin));
        try
        {
            while ((line = reader.readLine()) != null)
            {
                // append the data to the results.
                // no need to do this if we do not have a buffer to append to
                if (stdall != null)
                {
                    // StringBuffer is synchronized, so the stdout and stderr pumps may share one
                    // buffer. Their lines may still interleave.
                    stdall.append(line + "\n");
                }
            }
        }
        catch (IOException ioe)
        {
            // we will just go home...
        }
        catch (Throwable t)
        {
            // Any unexpected failure ends the pump. It goes to the logger if there is one,
            // otherwise to stderr.
            if (logger != null)
            {
                if (logger.isWarn())
                {
                    logger.warn(threadName, t);
                }
            }
            else
            {
                System.err.println("WARN: " + threadName + ": " +
                                   ExceptionCauseFinder.describeCause(t));
            }
        }
        finally
        {
            // close the stream to free up resources
            if (reader != null)
            {
                try { reader.close(); } catch (IOException ignored) {}
            }
        }
        // output what you collected only if you have a logger and a buffer.
        if ((stdall != null) && (logger != null) && logger.isInfo())
        {
            // have to wait just a bit for the buffer to not be messed with
            // the buffer has a line appended to it at the end.
            try { Thread.sleep(STDWAIT); } catch (InterruptedException e) { e.printStackTrace(); }
            // Logs the whole shared buffer, including lines from the other pump.
            logger.info(stdall.toString());
        }
    }
}
