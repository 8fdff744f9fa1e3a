/*
 * Listens on a named server pipe and starts one reply-handling processor per client connection.
 * The constructor builds the pipe name from the OS and the TCCS_CONFIG environment variable.
 * runInternal then opens the server pipe and accepts clients in an inner loop. Each open client
 * pipe, with the shared request processor, goes to a new processor on the same thread manager. A
 * failed open, a null accept or any thrown error ends the acceptor, and when its loop ends the
 * application itself is shut down.
 */
package com.teamcenter.net.tcserverproxy;

import com.teamcenter.fms.pipes.Pipe;
import com.teamcenter.fms.util.threads.BaseProcessor;
import com.teamcenter.net.TcServerProxyApp;
import com.teamcenter.net.commservice.ShutdownLogger;
import com.teamcenter.net.commservice.util.OSUtil;
import com.teamcenter.net.commservice.util.TCCSLogFactory;
import com.teamcenter.net.commservice.util.TCCSMLDLog;

//==============================================================
/**
* This is the pipe acceptor for the TCServerProxy application.  
* This will instantiate a server pipe, and wait or accept clients 
* who wish to open a connection.
*/
public class TSPPipeAcceptor extends BaseProcessor
{
	/**
	 * Milliseconds to wait before reopening the server pipe when the inner accept loop ends while
	 * the acceptor is still running.
	 */
	private static final long INITIAL_WAIT = 1000L;
	private long           totalMsgs     = 0L;

	/**
	 * Shared by all instances; gives each started processor a numbered name such as
	 * "TSPPRxPipeProcessor 0", then "TSPPRxPipeProcessor 1".
	 */
	private static int     proxyCounter = 0;
	private         String       pipeName       = "NoName";
	private volatile Pipe         serverPipe    = null;
	
	private TSPRequestProcessor proxyCrp = null;
	private TcServerProxyApp tspApp;
	
	/**
	 * Static, so getStatus reports accepts counted across every acceptor in the JVM.
	 */
	private static long accepts = 0;
	
    protected static final TCCSMLDLog TCCS_LOGGER = TCCSLogFactory.getLog(TSPPipeAcceptor.class);
    private static final TCCSMLDLog SHUTDOWN_LOGGER = ShutdownLogger.getInstance();

	
	@SuppressWarnings("unused")
	private TSPPipeAcceptor()
	{
		super("", null);
		throw new Error("Cannot instatiate PipeProxyAcceptor() without required parameters");
	}	
	
	/**
	 * Creates the acceptor.
	 * 
	 * @param aName processor name.
	 * @param mgr TcServerProxyApp object to register with.
	 * @param crp request processor handed to each accepted connection.
	 */
	public TSPPipeAcceptor(String aName, TcServerProxyApp mgr, TSPRequestProcessor crp)
	{
		super(aName, mgr);
		tspApp = mgr;
		proxyCrp = crp;
		readProperties();
	}

	/**
	 * Build the server pipe name from the OS and the TCCS_CONFIG environment variable.
	 */
	private void readProperties()
	{
        // Example: with TCCS_CONFIG unset or empty the name is /tmp/Teamcenter_TSP on non-Windows
        // systems and \\.\pipe\Teamcenter_TSP on Windows; with TCCS_CONFIG=Prod it becomes
        // /tmp/Prod_TSP.
        String appName = "TSP";

        if (OSUtil.isWindowsOS())
        {
            pipeName = "\\\\.\\pipe\\";
        }
        else
        {
            pipeName = "/tmp/";
        }

        // See if user defined a config name.
        String cfgName = System.getenv("TCCS_CONFIG");
        if (cfgName == null)
        {
            cfgName = "Teamcenter";  // no config name set
        }
        else if (cfgName.length() == 0)
        {
            cfgName = "Teamcenter"; // user set config name but didn't provide value
        }

        pipeName += cfgName + "_" + appName;
	}

	public void runInternal()
	{
		int            status      = 0;
		
		if (TCCS_LOGGER.isInfo())
		{
			TCCS_LOGGER.info(Thread.currentThread().getName()+" starting TSP........");
		}
		
		while( !isShutdown() )
		{
			try
			{
				// A new server pipe object is created on each pass of the outer loop.
				this.serverPipe = new Pipe(pipeName, true);
		
				Pipe proxyPipe = null;
					
				status = this.serverPipe.open();
		
				// A negative status, or a pipe that reports itself not open, is fatal: shutdown
				// marks the acceptor stopped and unregisters it, so the outer loop does not retry.
				if( status < 0 )
				{
					if (TCCS_LOGGER.isFatal())
					{
						TCCS_LOGGER.fatal("TSP Server pipe open failed: "+Pipe.errorString(status));
					}
					shutdown();
					break;
				}
							
				if (!this.serverPipe.isOpen())
				{
					if (TCCS_LOGGER.isFatal())
					{
						TCCS_LOGGER.fatal("TSP Server pipe NOT OPEN.");
					}
					shutdown();					
					break;
				}
				else if (TCCS_LOGGER.isInfo())
				{
					TCCS_LOGGER.info("TSP Server pipe '"+this.pipeName+"' open.");
				}

				while( !isShutdown() )
				{
				    // If the server pipe has closed, the inner loop ends, and the outer loop waits
				    // INITIAL_WAIT and builds a new one.
				    if(!this.serverPipe.isOpen())
				    {
	                    if (TCCS_LOGGER.isWarn())
	                    {
	                        TCCS_LOGGER.warn("Server pipe NOT OPEN.");
	                    }
						break;
	                }

				    proxyPipe = this.serverPipe.accept();

				    SHUTDOWN_LOGGER.debug("TSP Pipe accept returned!");
					
					// A null accept closes and drops the server pipe. Unless a shutdown is already
					// under way, the acceptor is then marked stopped through the base class only,
					// and the application is told to stop its managed threads.
					if( proxyPipe == null )
					{						
						this.serverPipe.close();
						this.serverPipe = null;
						
						// You may NOT recover from this...
						
						// dereg and exit...								
						if(!isShutdown())
						{
							super.shutdown();
							TCCS_LOGGER.fatal("Pipe accept failed!  TSP exiting!");
							tspApp.shutdownManagedThreads();			
		
						}						
						break;
					}

					// accept can return after a shutdown was requested; the returned connection
					// then gets no processor and the loop exits.
					if( isShutdown() )
					{
						break;
					}
					
					totalMsgs++;	
					accepts++;
					
				    // Verify the proxy pipe is open.
	                if(proxyPipe.isOpen())
	                {
	                    if (TCCS_LOGGER.isInfo())
	                    {
	                        TCCS_LOGGER.info("Proxy pipe open.");
	                    }
	                }
	                else
	                {
	                    if (TCCS_LOGGER.isWarn())
	                    {
	                        TCCS_LOGGER.warn("Proxy pipe NOT OPEN.");
	                    }
	                    continue;
	                }
					
					TSPPRxPipeProcessor proxy = 
					new TSPPRxPipeProcessor("TSPPRxPipeProcessor "+ proxyCounter++, 
							                 getThreadManager(), 
							                 proxyPipe, proxyCrp );
		
					proxy.start();
				}
			}
			catch(Throwable e)
			{
                // The stack trace and fatal message appear only when the error was not raised
                // during a shutdown; either way the acceptor is marked stopped, which ends both
                // loops.
                if(!isShutdown())
                {
                    e.printStackTrace();

                    if (TCCS_LOGGER.isFatal())
                    {
                        TCCS_LOGGER.fatal("PipeProxyAcceptor shutting down.");
                    }
                }
                super.shutdown();
			}
			finally 
			{
				// Runs on every exit from the try, so the server pipe is closed before any reopen
				// or application shutdown.
				if( serverPipe != null && serverPipe.isOpen() )
				{
					this.serverPipe.close();
				}
			}

			if( !isShutdown() )
			{
				// Wait before reopening the server pipe.
				try{Thread.sleep( INITIAL_WAIT );}catch(InterruptedException ie){}
			}
		}
		// Reached only once shut down, so the whole application stops whenever this acceptor
		// stops.
		tspApp.shutdownApp();
        if (TCCS_LOGGER.isInfo())
        {
            TCCS_LOGGER.info(Thread.currentThread().getName()+" is shutdown.");
        }
	}

	@Override
	public void shutdown()
	{
		super.shutdown();

		// Besides the base shutdown, removes this acceptor from the application's managed threads.
		tspApp.unRegisterManagedThread( (BaseProcessor)this );
	}
	
	@Override
	public String getStatus()
	{
		return this.getProcessorName()+" status - "+accepts+" accepted connections, Shutdown is "+this.isShutdown();
	}

}
