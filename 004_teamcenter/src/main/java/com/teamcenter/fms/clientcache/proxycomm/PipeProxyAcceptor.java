/*
 * Opens a named server pipe, whose name is read from configuration at construction, and accepts
 * client connections on it one at a time. Each accepted open connection gets a new RxPipeProcessor
 * that shares this acceptor's ClientRequestProcessor and configuration; it is registered with the
 * ProxyConnectionMonitor and then started. If the pipe fails to open, is found closed, or a
 * throwable escapes, the acceptor shuts down, and the finally block closes the server pipe if it
 * is still open. A null accept also terminates the whole client cache application unless shutdown
 * was already requested.
 */
package com.teamcenter.fms.clientcache.proxycomm;

import com.teamcenter.fms.clientcache.ClientRequestProcessor;
import com.teamcenter.fms.clientcache.FCCLogger;
import com.teamcenter.fms.clientcache.FCCStatisticsAccumulator;
import com.teamcenter.fms.clientcache.FMSClientCache;
import com.teamcenter.fms.config.FCCConfiguration;
import com.teamcenter.fms.pipes.Pipe;
import com.teamcenter.fms.util.threads.BaseProcessor;
import com.teamcenter.net.commservice.ShutdownLogger;
import com.teamcenter.net.commservice.util.TCCSMLDLog;

import java.util.logging.Level;

/**
 * The PipeProxyAcceptor is a class derived from BaseProcessor, the main
 * thread of execution for pipe-based communication connections.
 *
 */
public class PipeProxyAcceptor extends BaseProcessor
{
	/** wait before trying again to bind to a pipe for incoming client connections */
    private static final long INITIAL_WAIT = 30L;

    /** number of accepted connections on this acceptor */
    private long totalMsgs = 0L;

    /** used to number the created pipe processors */
    private static int proxyCounter = 0;

    /** pipe name */
    private String pipeName = "NoName";

    /** pipe accept() variable */
    private volatile Pipe serverPipe = null;

    /**
     * Shared by every RxPipeProcessor this acceptor creates; all pipe connections send their
     * requests to this one processor.
     */
    private ClientRequestProcessor proxyCrp = null;
    /**
     * Supplies the pipe name and is also passed on to each RxPipeProcessor.
     */
    private FCCConfiguration fcpConfig = null;

    /** The ProxyConnectionMonitor references are the connection manager for threads created by the ProxyPipeAcceptor */  
    private ProxyConnectionMonitor pcm;
    
    /**
     * Used to unregister this thread on shutdown and to terminate the application after a failed
     * accept.
     */
    private FMSClientCache fcc;

    /** our name for the shutdown logger */
    protected static final TCCSMLDLog SHUTDOWN_LOGGER = ShutdownLogger.getInstance();
    
    /**
     * Static, so it counts accepts across every PipeProxyAcceptor in the JVM, unlike the
     * per-instance totalMsgs; getStatus reports this one.
     */
    private static long accepts = 0L;
    /**
     * Accepts pipe connections and hands each one to a new RxPipeProcessor.
     *
     * @param aName
     * @param mgr
     * @param aProxyCrp the one that the pipe processors send data to.
     * @param fcpConfig
     * @param aPcm
     */
    public PipeProxyAcceptor(String aName,
                             FMSClientCache mgr,
                             ClientRequestProcessor aProxyCrp,
                             FCCConfiguration fcpConfig,
                             ProxyConnectionMonitor aPcm)
    {
        super(aName, mgr);
        this.fcc = mgr;
        this.proxyCrp = aProxyCrp;
        this.fcpConfig = fcpConfig;
        this.pcm = aPcm;
        
        // Must run after fcpConfig is assigned, because it reads the pipe name from it.
        readProperties();
    }
    private void readProperties()
    {
        // Replaces the "NoName" default with the configured FCC_ProxyPipeName value.
        pipeName = fcpConfig.getDefaultsValue("FCC_ProxyPipeName");
    }
    
    public void runInternal()
    {
        int status = 0;
        if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_INFO_INT)
        {
        	FCCLogger.info(Thread.currentThread().getName() + " starting...");
        }
        
        while (!isShutdown())
        {
            try
            {
                // Create a named pipe and bind it to a name
                serverPipe = new Pipe(pipeName, true);
                Pipe proxyPipe = null;

                // A negative status means failure; Pipe.errorString turns that code into text for
                // the warning.
                status = serverPipe.open();                 
                
                if (status < 0)
                {
                    if  (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_WARNING_INT) 
                    {
                    	FCCLogger.warning("Server pipe open failed: " + Pipe.errorString(status));
                    }
                	shutdown();
                    break;
                }
                else if (!serverPipe.isOpen())
                {
                	FCCLogger.warning("Server pipe NOT OPEN");
                	shutdown();
                    break;
                }
                else
                {
                	FCCLogger.event("Server pipe '" + pipeName + "' open.");
                }

                // Now we can start using the pipe for IPC calls
                for (;;)
                {
                    if (isShutdown())
                    {
                        break;
                    }
                    else
                    {
                        if (!serverPipe.isOpen())
                        {
                        	FCCLogger.warning("Server pipe NOT OPEN");
                            shutdown();
                            break;
                        }
                        
                        // Blocks until a client connects; a null result is treated as a fatal
                        // accept failure below.
                        proxyPipe = serverPipe.accept();
                        SHUTDOWN_LOGGER.debug("FCC Pipe accept returned!");
                        
                        if (proxyPipe == null)
                        {
                            // Closing and nulling the server pipe here keeps the finally block
                            // from closing it a second time.
                            serverPipe.close();
                            serverPipe = null;
                            if (!isShutdown())
                            {
                                // Calls the base shutdown directly rather than the override, which
                                // is why the unregister is done explicitly on the next lines.
                                super.shutdown();
                                FCCLogger.severe("Pipe accept failed!  FCC exiting!");
                                fcc.unRegisterManagedThread(this);
                                // Ends the whole client cache without blocking this thread, since
                                // no further connections can be accepted.
                                fcc.nonblockingTerminateFCCAppAndContainer();
                            }
                            break;
                        }
                        else if(isShutdown())
                        {
                            // A client that connects after shutdown was requested is disconnected
                            // and closed instead of being served.
                            proxyPipe.disconnect();
                            proxyPipe.close();
                            break;
                        }
                        // Both counters go up for every accepted pipe, including one that turns
                        // out not to be open.
                        totalMsgs++;
                        accepts++;
                        FCCStatisticsAccumulator.clientConnection();
                   
                        // Create a protocol object bound to this pipe
                        if (proxyPipe.isOpen())
                        {
                        	if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_INFO_INT)
                        	{
                        		FCCLogger.info("New FCC proxy pipe open");
                        	}
                            // Create and start new handler thread
							RxPipeProcessor proxy = new RxPipeProcessor("FCC RxPipeProcessor " + proxyCounter++, getThreadManager(), proxyPipe, proxyCrp, fcpConfig);
                            // Registering the handler lets the monitor count it when deciding
                            // whether the cache is idle, and remove it once it has shut down.
                            pcm.addConnection(proxy);
                            proxy.start();
                        }
                        else
                        {
                        	FCCLogger.warning("New FCC proxy pipe NOT OPEN");
                        }
                            
                        // Re-arm pipe for next connection
                        continue;
                    }
                }
            } catch (Throwable t)
            {
                 // The stack trace and severe log are skipped when the throwable arrives after
                 // shutdown was already requested, such as when a blocked call is interrupted.
                 if (!isShutdown())
                 {
                	 t.printStackTrace();
                	 if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_SEVERE_INT)
						{
						FCCLogger.log(Level.SEVERE, "PipeProxyAcceptor shutting down.", t);
						}
                 }
                super.shutdown();
            }
            finally
            {
                // On every exit from the try, the server pipe is closed if it is still set and
                // open; it is null after a failed accept.
                if (serverPipe != null && serverPipe.isOpen())
                {
                    serverPipe.close();
                }
            }
            
            if (!isShutdown())
            {
                try
                {
                    Thread.sleep(INITIAL_WAIT);
                }
                catch (InterruptedException t)
                {
                }
            }
        }
        if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_INFO_INT)
        {
        FCCLogger.info(Thread.currentThread().getName() + " is shutdown.");
        }
    }
    
    @Override
    public void shutdown()
    {
        // The guard makes repeated calls do nothing, so the thread is unregistered from the cache
        // only once.
        if (!isShutdown())
        {
        	FCCLogger.info(Thread.currentThread().getName() + "Shutting down ProxyPipeAcceptor...");
            super.shutdown(); // Set shutdown flag
            fcc.unRegisterManagedThread(this);
        }
    }

    
    @Override
    public String getStatus()
    {
        StringBuilder sb = new StringBuilder(256);
        // Reports the static accept count, so the number covers all acceptors and not only this
        // one.
        sb.append(getProcessorName())
        .append(" status - ")
        .append(accepts)
        .append(" accepted connections, ")
        .append("Shutdown is ")
        .append(this.isShutdown());
        return sb.toString();
    }

}

// eof
