package com.teamcenter.fms.servercache.routing;

import com.teamcenter.fms.config.ConfigValueParser;
import com.teamcenter.fms.config.FSCConfiguration;
import com.teamcenter.fms.servercache.ConfigurationListener;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCServerContext;
import com.teamcenter.fms.servercache.Log4JHelper;
import com.teamcenter.fms.servercache.monitoring.FSCEventMonitoring;
import com.teamcenter.mld.logging.Log;

import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * A quarantine list to be used with route links to temporarily disable links
 * that are known to be down.
 *
 */
public final class LinkQuarantineList implements Runnable, ConfigurationListener
{
    private static final Log LOGGER = Log4JHelper.getLogger(LinkQuarantineList.class);
    private static final int MS_PER_SEC = 1000;
    private static final int TEN = 10;

    /**
     * Default time (in ms) a disabled link should be quarantined for.
     */
    public static final int DEFAULT_LINK_QUARANTINE_MS = 120 * MS_PER_SEC;

    /**
     * Kept in insertion order, which is also downtime order because each entry is stamped when
     * added. periodic() relies on this to stop at the first entry that has not expired.
     */
    private final List<DownLinkInfo> quarantinedLinks = new LinkedList<DownLinkInfo>();

    private final Thread thread;

    /**
     * The last time we checked to see if any links can be removed.
     */
    private long lastcheck = System.currentTimeMillis();

    /**
     * The next time a link in the list will expire.
     */
    private long nextexpires = lastcheck + DEFAULT_LINK_QUARANTINE_MS;

    /**
     * The number of milliseconds until the next check to see if any links can be removed.
     */
    private long nextexpirationms = DEFAULT_LINK_QUARANTINE_MS;

    /**
     * Cleared by stop() under the object lock and read by periodic() under the same lock, so the
     * worker thread sees the change.
     */
    private boolean runFlag = true;

    /**
     * The next number to assign to a thread.
     */
    private static int threadInitNumber = 0;

    /**
     * Gets and increments the integer to use to label threads.
     *
     * @return The integer to use to label threads.
     */
    private static synchronized int nextThreadNum()
    {
        return threadInitNumber++;
    }

    /**
     * Creates empty quarantine list.
     */
    public LinkQuarantineList()
    {
        // The thread starts in the constructor and runs until stop(); as a daemon it does not keep
        // the JVM alive.
        thread = new Thread(this, "LinkQuarantineListPeriodic-" + nextThreadNum());
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Adds the link to the quarantine list and sets it's state to down.
     *
     * @param link The Link to quarantine
     * @return false is link is already in the list, true if successfully added.
     */
    public boolean add(final LinkRecord link)
    {
        // The event is raised outside the lock so that monitoring is not called while holding this
        // list's monitor.
        boolean linkAdded = false;

        synchronized (this)
        {
            // Membership is by identity, not equals(), so links must come from the shared link
            // cache for duplicates to be caught.
            if (!containsInstance(link))
            {
                quarantinedLinks.add(new DownLinkInfo(link));
                link.setStateDead();
                linkAdded = true;
            }
        }

        if(linkAdded)
        {
            FSCEventMonitoring.addEvent(FSCConstants.ERROR_QUARANTINED_LINK_ERROR_CODE, link.getID());
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * @param link The Link to check
     * @return true only if <tt>link</tt> instance exists in the list of quarantined links.
     */
    public synchronized boolean containsInstance(final LinkRecord link)
    {
        for (DownLinkInfo qinfo : quarantinedLinks)
        {
            if (qinfo.link == link)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Called on background thread. Finds any quarantined links that should be put
     * back into service and removes them from the quarantine list.
     *
     * @return The number of millisecond the thread should wait before checking again
     * @throws ThreadStopException If stop() was called and the thread should terminate itself.
     */
    private long periodic() throws ThreadStopException
    {
        final List<DownLinkInfo> expired = new LinkedList<DownLinkInfo>();
        // The config is read before taking the lock; a change made during this pass takes effect
        // on the next pass, which configChanged forces through the interrupt.
        final LinkQuarantineList.CachedConfigValues config = LinkQuarantineList.this.getCachedConfig();
        long returnval;
        synchronized (this)
        {
            if(!runFlag)
            {
                throw new ThreadStopException();
            }

            this.lastcheck = System.currentTimeMillis();
            Iterator<DownLinkInfo> iterator = quarantinedLinks.iterator();
            DownLinkInfo qinfo;

            periodicLoop:
            while (true)
            {
                // With no quarantined links the thread sleeps a full quarantine period, or until
                // an add or config change... note that add() does not wake it, so a link added to
                // an empty list may stay up to two periods.
                if (iterator.hasNext() == false)
                {
                    // list is empty
                    nextexpires = this.lastcheck + config.linkQuarantineMS;
                    nextexpirationms = config.linkQuarantineMS;
                    returnval = this.nextexpirationms;
                    break periodicLoop;
                }

                qinfo = iterator.next();
                // Example: with downtime 10,000, a 120,000 ms quarantine and lastcheck 100,000,
                // nextexpires is 130,000 and the thread sleeps 30,000 ms.
                nextexpires = qinfo.downtime + config.linkQuarantineMS;
                nextexpirationms = nextexpires - this.lastcheck;

                if (nextexpirationms > 0)
                {
                    returnval = nextexpirationms;
                    break periodicLoop;
                }

                // Expired entries are removed and revived under the lock, so add() cannot slip in
                // between the two steps.
                iterator.remove();

                qinfo.link.setStateAlive();

                expired.add(qinfo);
            }
        }


        if(LOGGER.isDebug())
        {
            LOGGER.debug("Quarantine list checked, removed " + expired.size()
                    + " links.");
            // Logging happens after the lock is released so that slow logging does not block
            // add().
            for (DownLinkInfo qinfo: expired)
            {
                LOGGER.debug("  Removed: " + qinfo.link.getID());
            }
        }
        return returnval;
    }

    @Override
    public synchronized String toString()
    {
        final LinkQuarantineList.CachedConfigValues config = LinkQuarantineList.this.getCachedConfig();

        final StringBuilder sb = new StringBuilder();
        final long now = System.currentTimeMillis();
        sb.append("Links in quarantine: " + quarantinedLinks.size() + '\n');
        sb.append("Last checked: " + new Date(lastcheck) + ", next check in "
                + ((nextexpires - now)/MS_PER_SEC) + " seconds.\n");
        sb.append('\n');
        int count = 0;
        for (DownLinkInfo qinfo: quarantinedLinks)
        {
            // Pads counts below ten with a space so the numbered entries line up.
            if (++count < TEN)
            {
                sb.append(' ');
            }
            sb.append("   " + count + ") " + qinfo.link.toString() + '\n');
            sb.append("       Stamp: " + new Date(qinfo.downtime)
                    + ", expires in " + ((qinfo.downtime + config.linkQuarantineMS
                            - now) / MS_PER_SEC) + " seconds.\n");
        }
        return sb.toString();
    }

    /**
     * @return The current number of links in quarantine.
     */
    public synchronized int size()
    {
        return quarantinedLinks.size();
    }

    /**
     * @return A <code>Set</code> of strings containing the ID's of each
     *   quarantined link. Returns an empty set if there are no quarantined links.
     */
    public synchronized Set<String> getLinkIDs()
    {
        if(quarantinedLinks.size() == 0)
        {
            return Collections.emptySet();
        }

        final Set<String> result = new HashSet<String>();
        for(DownLinkInfo qinfo : quarantinedLinks)
        {
            result.add(qinfo.link.getID());
        }
        return result;
    }

    /**
     * Runs on background thread, just calls periodic() and sleeps in a loop.
     */
    @Override
    public void run()
    {
        runLoop:
        while(true)
        {
            try
            {
                final long sleepMs = periodic();
                // An interrupt from stop() or configChanged() ends the sleep early; the next
                // periodic() call either throws ThreadStopException or recomputes the wait with
                // the new config.
                Thread.sleep(sleepMs);
            }
            catch(LinkQuarantineList.ThreadStopException te)
            {
                break runLoop;
            }
            catch (InterruptedException ie)
            {
                //restart anyway
            }
            catch (Throwable t)
            {
                if(LOGGER.isError())
                {
                    LOGGER.error("Error running LinkQuarantineListPeriodic's periodic() method: ", t);
                }
            }
        }
    }

    /**
     * Exception that is thrown if stop() has been called.
     */
    private static final class ThreadStopException extends Exception
    {
        private ThreadStopException()
        {           
        }       
    }

    /**
     * Causes this thread to terminate itself at the next interruption.
     */
    public synchronized void stop()
    {
        this.runFlag = false;
        this.thread.interrupt();
    }

    /**
     * Cached configuration values.
     */
    private LinkQuarantineList.CachedConfigValues cachedConfigVals = new LinkQuarantineList.CachedConfigValues();

    @Override
    public synchronized void configChanged(FSCServerContext fscc)
    {
        cachedConfigVals = new LinkQuarantineList.CachedConfigValues(fscc.fSCConfig);
        // Wakes the worker so the new quarantine length applies at once instead of after the
        // current sleep.
        this.thread.interrupt();
    }

    private synchronized LinkQuarantineList.CachedConfigValues getCachedConfig()
    {
        return cachedConfigVals;
    }

    private static final class CachedConfigValues
    {
        private final long linkQuarantineMS;
        /*
         * Default value constructor (in ms)
         */
        private CachedConfigValues()
        {
            this.linkQuarantineMS = DEFAULT_LINK_QUARANTINE_MS;
        }

        /*
         * Configuration extraction constructor
         */
        private CachedConfigValues(FSCConfiguration config)
        {
            final String quarantineSeconds = config.getDefaultsValue(
                    "FSC_MinimumDownLinkQuarantineSeconds");

            if (quarantineSeconds != null)
            {
                // The value is in seconds. A result of one second or less, including zero and
                // negatives, falls back to the 120 s default. For example, "30" gives 30,000 ms,
                // and "1" gives the default.
                final int tempMS = ConfigValueParser.parseInt(quarantineSeconds)
                        * MS_PER_SEC;
                if(tempMS > MS_PER_SEC)
                {
                    linkQuarantineMS = tempMS;
                }
                else
                {
                    linkQuarantineMS = DEFAULT_LINK_QUARANTINE_MS;
                }
            }
            else
            {
                linkQuarantineMS = DEFAULT_LINK_QUARANTINE_MS;
            }
        }
    }

    private static final class DownLinkInfo
    {
        /**
         * The down link.
         */
        private final LinkRecord link;

        /**
         * The time this link being placed in quarantine.
         */
        private final long downtime;

        private DownLinkInfo(LinkRecord linkrecord)
        {
            this.link = linkrecord;
            // Stamped at creation, so the quarantine runs from the time add() accepted the link.
            this.downtime = System.currentTimeMillis();
        }
    }
}
