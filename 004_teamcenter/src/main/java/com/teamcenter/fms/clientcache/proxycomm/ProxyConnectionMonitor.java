package com.teamcenter.fms.clientcache.proxycomm;

import com.teamcenter.fms.clientcache.CacheManager;
import com.teamcenter.fms.clientcache.FCCFileInfo;
import com.teamcenter.fms.clientcache.FCCLogger;
import com.teamcenter.fms.clientcache.ReplyHandler;
import com.teamcenter.fms.config.FCCConfiguration;
import com.teamcenter.fms.fmscache.FMSCache;
import com.teamcenter.fms.util.threads.BaseProcessor;
import com.teamcenter.net.commservice.util.TCCSMLDLog;
import com.teamcenter.fms.util.threads.InterfaceThreadManager;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * A class to manage the connection statuses of the connections 
 * for proxy clients of FCC. Connections whose handlers have shut down
 * are periodically removed from the list.
 * 
 *
 */
public class ProxyConnectionMonitor extends BaseProcessor
{
    /**	Used to schedule the monitor to detect the connections state and remove when a connection has exited */ 
    private static final long MONITOR_FREQUENCY = 1000L; // milliseconds - 1 seconds
    
	/**
	 * A reference to the cache manager.
	 */
	private final CacheManager cm;
	
    /**
     * A list of the accepted proxy connection handlers.
     */
    private final LinkedList<ReplyHandler> acceptedProxyConnections = new LinkedList<ReplyHandler>(); 
    
	/**
	 * A null CacheManager is rejected here, because isIdle depends on it to query the segment
	 * cache.
	 */
	public ProxyConnectionMonitor(String aName, 
								InterfaceThreadManager threadMgr,
								CacheManager aCm,
								FCCConfiguration aFccConfig)
	{
        super(aName, threadMgr);
        if(aCm == null)
        {
        	throw new UnsupportedOperationException("Cannot initialize ProxyConnectionMonitor with a null CacheManager reference!"); 
        }
        this.cm = aCm;
	}

	public void runInternal()
	{
		ReplyHandler rpp = null;
		while(!isShutdown())
		{
			try
			{
                synchronized(this)
                {
                    // Waits up to MONITOR_FREQUENCY between sweeps. shutdown's notifyAll wakes it
                    // early, so shutdown is not delayed by a full interval.
                    this.wait(MONITOR_FREQUENCY);
                }
            }
            catch(InterruptedException e)
            {
            	//no-op, just return if signalled.
            }
			if(isShutdown())
			{
				return ;
			}
            // Locks the same list as addConnection, so new connections cannot be added while the
            // sweep is removing entries.
            synchronized(acceptedProxyConnections)
            {
                int nProxies = acceptedProxyConnections.size();
                if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_FINEST_INT)
				{
                FCCLogger.finest(this.getProcessorName() + ": " + nProxies + " clients...");
				}
                for (Iterator<ReplyHandler> i=acceptedProxyConnections.iterator(); i.hasNext();)
                {
                    rpp = i.next();
                    if (rpp.isShutdown())
                    {
                    	if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_FINEST_INT)
						{
                    	FCCLogger.finest("Removing " + rpp.getProcessorName() + " from proxy connection list.");
						}
                        // Iterator.remove is required here; removing from the list directly while
                        // iterating would throw ConcurrentModificationException.
                        i.remove();
                    }
                }
            }
		}
	}
	
    /**
     * Add a new proxy connection to the management queue. 
     * 
     * @param rpp
     */
    public void addConnection(ReplyHandler rpp)
    {
        synchronized (acceptedProxyConnections)
        {
        	if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_FINEST_INT)
			{
        	FCCLogger.finest("Adding " + rpp.getProcessorName() + " to proxy connection list.");
			}
            acceptedProxyConnections.add(rpp);
        }
    }

	
    /**
     * Test the status of the cache, and determine if the current cache instance
     * is in an acceptable idle state. 
     * 
     * This test looks at the open file tickets, the proxy connections and the
	 * segment cache clients. It also factors out the requesting client of the idle
	 * information from the list of connections. That's necessary because the
	 * requesting client's own connection is in the list while it asks.
	 * 
     * @return
     */
    public boolean isIdle()
    {
    	int nCaches = 0;
    	
    	int numOpenTix = FCCFileInfo.getNumTickets();
    	if(numOpenTix != 0)
		{
    		if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_INFO_INT)
			{
    		FCCLogger.info("FCC is not idle (" + numOpenTix + " open file tickets).");
			}
    		return false;
		}
    	
    	
        synchronized(acceptedProxyConnections)
        {
            int numProxyConnections = acceptedProxyConnections.size();
            //There's a magic number involved here. When a proxy requests idle from the FCC,
            //it's in the list of proxy clients. We only want those other than that client.
            if (numProxyConnections > 1)
            {
            	if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_INFO_INT)
				{
            	FCCLogger.info("FCC is not idle (" + numProxyConnections + " open pipe connections).");
				}
                return false;
            }
            else if (numProxyConnections == 1)
            {
            	//Exclude the client's own connection when the client is asking
            	//for idle: compare the current thread with the thread of the
            	//only connection in the list. If they differ, we're not idle.
            	Thread currentThread = Thread.currentThread();
				// Threads are compared by identity. When the sole remaining connection belongs to
				// another thread, that connection means the cache is not idle.
				if(acceptedProxyConnections.getFirst().getThread() != currentThread)
            	{
					if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_INFO_INT)
					{
					FCCLogger.info("FCC is not idle ('" + acceptedProxyConnections.getFirst().getThread().getName() + "' still active, status requested by '" + currentThread.getName() + "').");
					}
					return false;
            	}
            }
        }
        
        FMSCache fmscache = cm.getSegmentCache();
        // A missing segment cache counts as having no clients.
        if(fmscache != null)
        {
        	nCaches = fmscache.numClients();
        }
        if(nCaches == 0)
        {
        	if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_INFO_INT)
			{
        	FCCLogger.info("FCC is idle.");
			}
        	return true;
        }
        else
        {
        	if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_INFO_INT)
			{
        	FCCLogger.info("FCC is not idle (" + nCaches + " segment cache clients connected).");
			}
        	return false;
        }
    }

    
    /**
     * Shutdown the monitor
     */
    @Override
    public void shutdown()
    {
       if(!isShutdown())
        {
            // The flag is set and notifyAll is called while holding the same lock as the wait in
            // runInternal, so the wakeup cannot be lost between the loop's check and its wait.
            synchronized(this)
            {
                super.shutdown();//Set shutdown flag
                this.notifyAll();
            }
        }
        Thread thread = getThread();
        if(thread != null)
        {
            // The interrupt is sent even if the monitor was already shut down, so a thread still
            // blocked anywhere is woken.
            thread.interrupt();
        }
    }


}

// eof
