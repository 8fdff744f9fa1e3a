package com.teamcenter.fms.servercache;

import com.teamcenter.mld.logging.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Shared, mutable server state. Every counter and shutdown flag is read and written under this
 * object's monitor, apart from startMs, which is final.
 */
public class FSCServerState
{
    // Keep track of the number of Web connections performs administrative tasks
    // against this server (Query of server status, Shutdown of server, etc..)
    private long adminConnections;

    // Keep track of the number file requests received (includes file access
    // grant request from FMS Tickets and File Access Requests from Proxies)
    private long fileConnections;

    // Indicates that the service should gracefully shutdown at some point in  the near future
    private boolean idleShutdownPending;

    // Scheduled shutdown time for the FSC service
    private long shutdownTimeMs;

    // Time in ms when this FSCServerState was created
    private final long startMs;

    // Indicates that the service should gracefully shutdown quickly ( most waiting file requests will be rejected )
    private boolean timedShutdownPending;

    // User Agent counter for client identification
    private final StringCounter userAgents;

    /**
     * Maps an enterpriseId to a one-element long array, so the count can be changed in place
     * without putting the entry back into the map.
     */
    private final HashMap activeFileWriteCounterHash;

    // Administrative logger
    private static final Log ADMIN_LOGGER = Log4JHelper.getAdminLogger();

    public FSCServerState()
    {
        this.adminConnections = 0;
        this.fileConnections = 0;
        this.idleShutdownPending = false;
        this.shutdownTimeMs = 0;
        this.startMs = System.currentTimeMillis();
        this.timedShutdownPending = false;
        this.userAgents = new StringCounter();
        this.activeFileWriteCounterHash = new HashMap();
    }

    // Counts the request and determines whether it may be handled; file requests are refused while shutting down
    public synchronized boolean allowClientRequest( final String accessMethod )
    {
        boolean allow = true;

        // Only the first character of accessMethod is examined. An empty string throws
        // StringIndexOutOfBoundsException, and a null throws NullPointerException.
        if( accessMethod.charAt(0) == '9' || accessMethod.charAt(0) == '8' )
        {
            // Keep track of how many administrative requests were received
            adminConnections++;
        }
        else if( accessMethod.charAt(0) == '4'
                || accessMethod.charAt(0) == '2' )
        {
            // Keep track of how many file requests were received
            fileConnections++;

            // If shutting down then doesn't allow request handling
            if( timedShutdownPending || idleShutdownPending )
            {
                // The request is still counted before it is refused. The caller is therefore
                // expected to call clientRequestComplete for it too, or fileConnections never
                // returns to zero.
                allow = false;
            }
        }

        return allow;
    }

    // Marks a client request as complete
    public synchronized void clientRequestComplete( final String accessMethod )
    {
        // This must be given the same accessMethod that allowClientRequest was given, so that the
        // same counter is decremented.
        if( accessMethod.charAt(0) == '9' || accessMethod.charAt(0) == '8' )
        {
            // Keep track of how many administrative requests are active
            adminConnections--;
        }
        else if( accessMethod.charAt(0) == '4'
                || accessMethod.charAt(0) == '2' )
        {
            // Keep track of how many file requests are active
            fileConnections--;
        }

        // If there are no file clients and a shutdown is pending then shutdown service
        if( ( fileConnections == 0 ) && ( timedShutdownPending || idleShutdownPending ) )
        {
            // Any completion can trigger the exit, including an admin request or an unrecognised
            // method, whenever the file count is already zero and a shutdown is pending.
            String logStr = "Shutdown was pending and all file clients have disconnected, shutting down...";
            if( ADMIN_LOGGER.isInfo() )
                ADMIN_LOGGER.info( logStr );
            System.out.println( logStr );

            // Currently just bombs out
            System.exit(0);
        }
    }

    // Returns TRUE if the system has been requested to shutdown, FALSE otherwise
    public synchronized boolean getIdleShutdownPending()
    {
        return idleShutdownPending;
    }

    // Returns how many administrative requests are currently active
    public synchronized long getNumAdminConnections()
    {
        return adminConnections;
    }

    // Returns how many file requests are currently active
    public synchronized long getNumFileConnections()
    {
        return fileConnections;
    }

    // Returns the ActiveFileWriteCounter for the given enterpriseID
    public synchronized long getActiveFileWriteCounter( final String enterpriseId )
    {
        long count = 0;

        // A missing enterpriseId reads as a count of zero.
        long[] countObj = (long[]) activeFileWriteCounterHash.get( enterpriseId );
        if( countObj != null ){
            count = countObj[0];
        }

        return count;
    }

    // Increment the ActiveFileWriteCounter for the given enterpriseID
    public synchronized void incrementActiveFileWriteCounter( final String enterpriseId )
    {
        long[] countObj = (long[]) activeFileWriteCounterHash.get( enterpriseId );
        if( countObj != null ){
            ++countObj[0];
        }else{
            // The first write for an enterpriseId creates its entry. Entries are never removed
            // from the map, even when their count falls back to zero.
            countObj = new long[]{1};
            activeFileWriteCounterHash.put( enterpriseId, countObj );
        }
    }

    // Decrement the ActiveFileWriteCounter for the given enterpriseID
    // Returns the current count after the decrement
    public synchronized long decrementActiveFileWriteCounter( final String enterpriseId )
    {
        long count = 0;

        // get the current count for this enterprise ID
        long[] countObj = (long[]) activeFileWriteCounterHash.get( enterpriseId );

        // If the current count is set then decrement...otherwise, error.
        if( countObj != null ){
            // The count is never allowed below zero. An unmatched decrement is logged and returns
            // 0 instead.
            if( countObj[0] == 0 ){
                ADMIN_LOGGER.error( "File write counter for enterpriseId='" + enterpriseId + "' already set to 0" );
            }else{
                count = --countObj[0];
            }
        }else{
            ADMIN_LOGGER.error( "Cannot find file write counter for enterpriseId='" + enterpriseId + "'" );
        }

        return count;
    }

    // Returns the time and date of when the shutdown will occur, returns time since
    // epoch in milliseconds
    public synchronized long getShutdownTimeMs()
    {
        return this.shutdownTimeMs;
    }

    // Returns the time when the service was started in milliseconds since the epoch
    public long getStartMs()
    {
        return this.startMs;
    }


    // Returns TRUE if the system has been requested to shutdown, FALSE otherwise
    public synchronized boolean getTimedShutdownPending()
    {
        return this.timedShutdownPending;
    }

    // Returns the number of seconds until the system is scheduled to be shutdown.  If the
    // system is not scheduled for a shutdown or the shutdown has elapsed the method will
    // return a 0.
    public long secondsUntilShutdown()
    {
        // This uses the synchronized getter, so it reads the current shutdownTimeMs. It returns 0
        // when no timed shutdown is set, because shutdownTimeMs is then 0.
        long msTillShutdown = getShutdownTimeMs() - System.currentTimeMillis();
        if( msTillShutdown <= 0 )
        {
            // Use school of negatives rule, if it didn't happen never talk about it
            return 0;
        }
        else
        {
            // Integer division rounds down. For example, 2500 ms remaining gives 2.
            return( msTillShutdown / 1000 );
        }
    }

    /**
     * Only sets the flag. The process exits the next time clientRequestComplete sees that
     * fileConnections is zero.
     */
    synchronized public void setIdleShutdown()
    {
        this.idleShutdownPending = true;
    }

    // Sets a flag that note that the service is to be shutdown after the given second period has elapsed.
    // Generate a separate thread that will kill the process if it gets hung waiting for clients to complete.
    synchronized public void setTimedShutdown( final long shutdownSec )
    {
        // For example, 30 seconds gives 30000 ms. The watchdog thread sleeps this long and then
        // exits the process, whether or not clients have finished.
        final long shutdownMs = shutdownSec * 1000;

        Thread shutdown = new Thread(
                new Runnable()
                {
                    public void run()
                    {
                        try
                        {
                            // An interrupt does not cancel the shutdown. Execution falls through
                            // and the process exits early.
                            Thread.sleep( shutdownMs );
                        }
                        catch( InterruptedException e )
                        {
                            // Shutdown thread has been interrupted
                            e.printStackTrace();
                        }

                        String logStr = "Maximum wait for shutdown has been exceeded, shutting down...";
                        if( ADMIN_LOGGER.isInfo() )
                            ADMIN_LOGGER.info( logStr );
                        System.out.println( logStr );

                        // -2 indicates that the max wait time for shutdown has elapsed
                        System.exit(-2);
                    }
                }
        );
        // The deadline is set before the thread starts, so secondsUntilShutdown reports it as soon
        // as this method returns.
        shutdownTimeMs = System.currentTimeMillis() + shutdownMs;
        timedShutdownPending = true;
        // Each call starts another watchdog thread. An earlier thread is not cancelled and can
        // still exit the process at its own deadline.
        shutdown.start();
    }

    // Adds a User Agent Count to the User Agent counter
    public void tallyUserAgents( final String agent )
    {
        if( agent != null )
        {
            userAgents.add( agent );
        }
        else
        {
            // A null agent is counted under a fixed placeholder key, so requests with no
            // User-Agent header still appear in the tallies.
            userAgents.add( "<missing User-Agent>" );
        }
    }

    // Returns a copy of the User Agent counts
    public Map deepCopyUserAgents()
    {
        return userAgents.deepCopy();
    }
}
