package com.teamcenter.net.tcserverproxy.http;

import com.teamcenter.net.commservice.util.TCCSLogFactory;
import com.teamcenter.net.commservice.util.TCCSMLDLog;

import java.rmi.dgc.VMID;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Manager for TSPHttpState.
 * It maintains HTTP states for the Tccs Sever Proxy.
 *
 */
public class TSPHttpStateManager
{
    protected final static TCCSMLDLog TCCS_LOGGER = TCCSLogFactory
            .getLog(TSPHttpStateManager.class);
    private static final TSPHttpStateManager INSTANCE = new TSPHttpStateManager();
    /**
     * Maps a session ID to its state. It is bounded by maxSize, and when it is full the entry used
     * least recently is evicted.
     */
    private final ConcurrentHashMap<String, TSPHttpState> sessions = new ConcurrentHashMap<String, TSPHttpState>();

    // The maximal number of sessions that can be maintained.
    private final int maxSize;
    
    /**
     * The bound can be overridden with this system property; a non-numeric value makes parseInt
     * throw while this class initializes.
     */
    private static final String MAX_SIZE_PROPNAME = "com.teamcenter.tccs.tsp.maxsessions";	
	private static final String MAX_SIZE_DEF = "300";

    private TSPHttpStateManager()
    {
    	String maxSizeStr = System.getProperty(MAX_SIZE_PROPNAME, MAX_SIZE_DEF);
    	maxSize = Integer.parseInt(maxSizeStr);
    }

    /**
     * Get the HTTP state manager instance.
     */
    public static TSPHttpStateManager getManager()
    {
        return INSTANCE;
    }

    /**
     * Generate a unique session ID.
     *
     * @return a unique session ID.
     */
    public String createSessionID()
    {
        // VMID strings are unique across JVMs on the host, so the IDs can be used as map keys
        // without checking for collisions.
        VMID vmid = new VMID();
        String sessionID = vmid.toString();

        return sessionID;
    }

    /**
     * Get the associated TSPHttpState for the given session.  If the
     * session does not exist, it will be created.  Each session is assigned
     * a unique session ID.
     *
     * @param sessionID the session ID
     */
    public TSPHttpState getHttpState(String sessionID)
    {
        // get and initSession are not atomic, but initSession uses putIfAbsent, so a concurrent
        // creator ends up with the state already stored.
        TSPHttpState state = sessions.get(sessionID);
        if (state == null)
        {
            state = initSession(sessionID);
        }
        // Touching the state on every lookup is what makes the eviction least-recently-used.
        state.updateLastUsed();

        return state;
    }

    /**
     * Create a new TSPHttpState for a new session.
     *
     * @param sessionID
     * @return new TSPHttpState
     */
    private TSPHttpState initSession(String sessionID)
    {
        // Eviction runs before the insert, so the map stays below maxSize after the put, apart
        // from races between threads.
        removeOldSessions();

        TSPHttpState state = new TSPHttpState();

        TSPHttpState storedState = sessions.putIfAbsent(sessionID, state);
        if (storedState != null)
        {
            state = storedState;
            if (TCCS_LOGGER.isWarn())
            {
                TCCS_LOGGER.warn("TSP session ID already exists: "
                        + sessionID);
            }
        }
        else
        {
            if (TCCS_LOGGER.isInfo())
            {
                TCCS_LOGGER.info("Initialized TSP session: " + sessionID);
            }
        }
        return state;
    }

    /**
     * Maintain the maximal number of sessions that can be maintained by removing old sessions.
     */
    private void removeOldSessions()
    {
        // With maxSize at zero or below, this loop empties the map on every new session.
        while (sessions.size() >= maxSize)
        {
            Set<Map.Entry<String, TSPHttpState>> entries = sessions.entrySet();
            Map.Entry<String, TSPHttpState> minEntry = null;
            long minTime = System.currentTimeMillis();
            for (Map.Entry<String, TSPHttpState> entry : entries)
            {
                TSPHttpState entryState = entry.getValue();
                long lastUsed = entryState.getLastUsed();
                // A state whose last use is at or after the current time is never chosen; if no
                // state qualifies, the loop stops instead of spinning.
                if (lastUsed < minTime)
                {
                    minTime = lastUsed;
                    minEntry = entry;
                }
            }
            if (minEntry == null)
            {
                return;
            }
            else
            {
                if (TCCS_LOGGER.isWarn())
                {
                	TCCS_LOGGER.warn("Removing session:  " +
                            minEntry.getKey());
                }
                sessions.remove(minEntry.getKey());
            }
        }
    }

}
