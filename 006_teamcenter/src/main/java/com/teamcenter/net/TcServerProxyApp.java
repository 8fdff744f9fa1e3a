package com.teamcenter.net;

import com.teamcenter.fms.util.threads.InterfaceManagedThread;
import com.teamcenter.fms.util.threads.InterfaceThreadManager;
import com.teamcenter.mld.jmx.PlmSimpleMBeanFactory;
import com.teamcenter.mld.jmx.ResponseTimeData;
import com.teamcenter.net.commservice.InterfaceTCCSApp;
import com.teamcenter.net.commservice.InterfaceTCCSContainer;
import com.teamcenter.net.commservice.ShutdownLogger;
import com.teamcenter.net.commservice.TCCSAppConfig;
import com.teamcenter.net.commservice.TCCSMain;
import com.teamcenter.net.commservice.TCCSSession;
import com.teamcenter.net.commservice.util.LocaleMessageHandler;
import com.teamcenter.net.commservice.util.MonitorDataWrapper;
import com.teamcenter.net.commservice.util.TCCSConfigurationException;
import com.teamcenter.net.commservice.util.TCCSLogFactory;
import com.teamcenter.net.commservice.util.TCCSMLDLog;
import com.teamcenter.net.tcserverproxy.TCServerProxyAppConfig;
import com.teamcenter.net.tcserverproxy.TSPPipeAcceptor;
import com.teamcenter.net.tcserverproxy.TSPRequestProcessor;
import com.teamcenter.net.tcserverproxy.tctp.ServerManager;
import com.teamcenter.tctp.client.TctpClient;

import java.util.ArrayList;
import java.util.Vector;

/**
 * 
 * TcServerProxyApp is a <code>TCCSApp</code> plugin that proxies (forwards)
 * requests onto the Teamcenter servers. 
 * 
 *
 */
public class TcServerProxyApp implements InterfaceTCCSApp, InterfaceThreadManager, Runnable
{
    /** Default component version */
    public static final String DEFAULT_COMPONENT_VERSION = "?unknown?";  // $NON-NLS-1$

    /** Default component date */
    public static final String DEFAULT_COMPONENT_DATE = "?unknown?";  // $NON-NLS-1$

    /** sleep interval before terminate retries */
    private static final long TERMINATE_SLEEP_INTERVAL = 300;   // 300 milliseconds

    /** default number of terminate retries */
    private static final int TERMINATE_RETRIES = 100;

    /** static variable to hold tccs app instance */    
    private static TcServerProxyApp myApp = null;
	
    /** TCCSApp running status */
    private volatile boolean isRunning = false;

    /** TCCSApp shutdown request */
    private volatile boolean shutdown = false;
    
    /** TcServerProxyApp container */
    private InterfaceTCCSContainer tccsContainer = null;

    /** Collection of thread instances which need to be explicitly shutdown */
    private Vector<InterfaceManagedThread> managedThreads = new Vector<InterfaceManagedThread>();

    /** Total message received by the Tc Server Proxy app */
    private static long tspTotalMsgs = 0;
    
    /** TCCS Logger */
    private static TCCSMLDLog TCCS_LOGGER = TCCSLogFactory.getLog(TcServerProxyApp.class);
    
    /** Shutdown logger. */
    private static final TCCSMLDLog SHUTDOWN_LOGGER = ShutdownLogger.getInstance();

    /** Tc Server Proxy  message bundle */
    public static LocaleMessageHandler tspLocalizer = new LocaleMessageHandler("com.teamcenter.net.tcserverproxy.i18n.TextBundle");

    /** 10 second thread wait interval */
    private static final long SLEEP_INTERVAL = 10000; 
    
    private static ResponseTimeData rtTSP;
    
    public final static String COUNTER_NAME_TSPTIME = "TSP Internal Time";
    /** Constant for client performance counter name */
    public final static String COUNTER_NAME_CLIENTTIME = "Client Time";
    /** Constant for User interaction performance counter name */
    public final static String COUNTER_NAME_INTERACTIONTIME = "User Time";

    /**
     * Each row is {counter name, unit}; every row becomes an ad-hoc counter on rtTSP and is passed
     * to each thread's MonitorDataWrapper.
     */
    private static String[][] mldCounters =
    { { COUNTER_NAME_TSPTIME, "millisecs" }, { "Proxy Configuration Time", "millisecs" },
            { "HTTP Time", "millisecs" },
            { COUNTER_NAME_CLIENTTIME, "millisecs" }, { COUNTER_NAME_INTERACTIONTIME, "millisecs" } };

    /**
     * One MonitorDataWrapper per thread, so per-request timings from concurrent threads never mix.
     */
    private static ThreadLocal<MonitorDataWrapper> tlMDW = new ThreadLocal<MonitorDataWrapper>();

    public static ThreadLocal<MonitorDataWrapper> getMonitorForThread()
    {
        return tlMDW;
    }

    private void setupMLDPerformanceCounters()
    {
        // rtTSP is only set once the run thread reaches initInternal; a wrapper built before that
        // gets a null rtTSP.
        rtTSP = PlmSimpleMBeanFactory.createResponseTime("TcServerProxyApp", TcServerProxyApp.class,
                true, "TcServerProxy Transaction");

        for (String[] i : mldCounters)
            rtTSP.createAdHocCounter(i[0], i[1]);

    }

    public static MonitorDataWrapper getMonitorDataWrapper()
    {
        // Created lazily on the first call in each thread; later calls in that thread return the
        // same wrapper.
        if (tlMDW.get() == null)
        {
            MonitorDataWrapper wrapper = new MonitorDataWrapper(rtTSP, mldCounters);
            tlMDW.set(wrapper);
        }
        return tlMDW.get();
    }
    
    /**
     * Initialize the TcServerProxyApp.This is called by TCCSContainer before the
     * start method is invoked. Configuration parameters would be read from
     * the TCCSSession. An error message will need to be sent to the TCCSLogger
     * in case of an error.
     * 
     * @param container instance of TcServerProxyApp container 
     * @param tccsAppConfig default TCCSApp configuration parameters
     * @param args command line arguments  
     * @return TcServerProxyApp instance  
     * @exception TCCSConfigurationException 
     */
    public static synchronized InterfaceTCCSApp init(InterfaceTCCSContainer container, TCCSAppConfig tccsAppConfig, String args[])
    throws TCCSConfigurationException
    {
        // Only the first call builds the app and starts its thread; later calls return the same
        // instance and ignore the new container and config.
        if(myApp != null)
        {
           return myApp;
        }
        myApp = new TcServerProxyApp();
        myApp.tccsContainer = container;
        // The work loop runs on its own thread so init returns to the container at once;
        // configuration errors surface in run, not here.
        Thread tspThread = new Thread(myApp);
        tspThread.start();
        return myApp;
    }

    /** Tc Server proxy Thread processing requests */
    private void initInternal() throws TCCSConfigurationException
    {
        TCServerProxyAppConfig tcServerConf = TCServerProxyAppConfig.getInstance();

        // The config is parsed before the acceptor starts, so request processing sees the parsed
        // HTTP settings and exception map.
        tcServerConf.parseTCServerProxyConfig();

        setupMLDPerformanceCounters();
        
        TSPRequestProcessor tspReqProcessor = null;

        tspReqProcessor = new TSPRequestProcessor(this);

        TSPPipeAcceptor tspAcceptor = new TSPPipeAcceptor("TSP Pipe Proxy Acceptor", this, //$NON-NLS-1$
                tspReqProcessor);
        // The acceptor starts before tctpclient is assigned, so a request handled at once may see
        // a null getTcTpClient().
        tspAcceptor.start(true);
        //Create tctpclient
        tctpclient = new TctpClient();
    	// The Tc server is started last, once the acceptor and client exist.
    	TSPRequestProcessor.startTcServer();
    }
    
    /**
     * 
     * Main work loop
     * 
     */
    public void run()
    {
        Thread.currentThread().setName("TcServerProxy Thread Manager");  // $NON-NLS-1$

        // isRunning becomes true before initialization finishes, so it does not mean the acceptor
        // is ready.
        isRunning = true;
        try
        {
            /** Start Acceptor thread */
            initInternal();

            //Loop until shutdown is requested
            while (!shutdown)
            {
                if (TCCS_LOGGER.isInfo())
                {
                    TCCS_LOGGER.info(getManagedThreadStatus());
                }

                // The timed wait logs status every 10 seconds; exitTCCSApp's notifyAll wakes it
                // early so shutdown is seen without the full delay.
                synchronized (this)
                {
                    wait(SLEEP_INTERVAL);
                }
            }
        }
        catch (TCCSConfigurationException tce)
        {
            if (TCCS_LOGGER.isFatal())
            {
                TCCS_LOGGER.fatal("Error reading TCCS configuration files from " + TCCSMain.getConfigDir().getAbsolutePath() + "\n"
                        + "Please install/re-install TCCS" + tce.getMessage()); //$NON-NLS-1$
            }
        }
        catch (Throwable t)
        {
            // Errors raised after shutdown began are expected while threads are torn down, so they
            // are not printed.
            if (!shutdown)
            {
                t.printStackTrace();
            }
        }
        finally
        {
            // Give managed threads some time to shutdown their processors
            waitForManagedThreadsToStop();

            isRunning = false;
            // Set before shutdownApp so threads that register late are shut down at once by
            // registerManagedThread.
            shutdown = true;
            shutdownApp();
        }
    }
    
    /**
     * 
     * Increments the message counter for every new client request received by its TSP.
     * <br>
     * 
     */
    public static synchronized void incrementMsgCounter()
    {
        // Synchronized on the class, because the method is static; getManagedThreadStatus reads
        // the count under the instance lock, a different monitor.
        ++tspTotalMsgs;
    }
    
    /**
     * 
     * Checks if the TCSProxy app is idle. For now, this is decided by
     * checking if at most two managed threads are registered, one of
     * them being the current thread.
     * 
     * @return true if the TCCS app is idle
     */
    public synchronized boolean isIdle()
    {
        // Check the size and the slots under a single lock
        synchronized(this.managedThreads)
        {
            // Two or fewer threads counts as idle only when the calling thread is one of the two,
            // so a caller's own registration is not taken as activity.
            int numThreads = this.managedThreads.size();

            if (numThreads > 2)
            {
                // too many threads to be idle
                return false;
            }
            else if (numThreads < 2)
            {
                // too few threads to be busy
                return true;
            }
            else
            {
                // Get the current thread and the others
                Thread currentThread = Thread.currentThread();
                Thread t1 = this.managedThreads.get(0).getThread();
                Thread t2 = this.managedThreads.get(1).getThread();
                if ((t1 == currentThread) || (t2 == currentThread))
                {
                    // If the current thread is already there,
                    // then proceed
                    return true;
                }
                else
                {
                    return false;
                }
            }
        }
    }

    /**
     * 
     * Check if teamcenter server is idle.
     *
     * @return boolean
     */
    public boolean isTCCSIdle()
    {
        return tccsContainer.isIdle();
    }

    // ********************** ThreadManager methods *********************

    /**
     * 
     * Register a ManagedThread with the ThreadManager. This typically means
     * adding the thread instance to an internal map/list. This is usually called
     * after a Thread instance is created.
     * <br><br>
     * @param thread the ManagedThread instance
     * 
     */
    public void registerManagedThread(InterfaceManagedThread thread)
    {
        // The thread is added even after shutdown, so the wait loop still tracks it until it
        // unregisters.
        this.managedThreads.add(thread);
        if (this.shutdown)
        {
            if (TCCS_LOGGER.isInfo())
            {
                TCCS_LOGGER.info("Post-shutdown registration " + Thread.currentThread().getName());  // $NON-NLS-1$
            }
            // If the tccs app has already been shutdown, then immediately shutdown
            // this managed thread
            thread.shutdown();
        }
    }

    /**
     * 
     * Unregister a ManagedThread with the TCCSApp. This typically means
     * removing the managed thread instance from an internal map/list. This
     * is usually called at the end of a ManagedThread's run method, as it
     * exits.
     * <br><br>
     * @param thread the ManagedThread instance
     * 
     */
    public void unRegisterManagedThread(InterfaceManagedThread thread)
    {
        this.managedThreads.remove(thread);
    }

    /**
     * 
     * Indicates if the TCCSApp is running
     * <br>
     * 
     * @return boolean true if the TCCSApp is already running
     */
    public boolean isRunning()
    {
        return this.isRunning;
    }

    /**
     *  
     * Get the TcServerProxy configuration object
     * 
     * @return TCServerProxyAppConfig 
     */
    public static TCServerProxyAppConfig getTCServerProxyConf()
    {
        TCCSSession tccsSession = TCCSSession.getInstance();  
        return ((TCServerProxyAppConfig)tccsSession.get("com.teamcenter.net.tcserverproxy.TCServerProxyAppConfig"));
    } 

    /**
     * Set the TcServerProxyAppConfig object in the TCCSSession.
     * 
     * @param tcAppConfig
     */
    public static void setTcServerProxyConfig(TCServerProxyAppConfig tcAppConfig)
    {
        TCCSSession tccsSession = TCCSSession.getInstance(); 
        tccsSession.set("com.teamcenter.net.tcserverproxy.TCServerProxyAppConfig", tcAppConfig);
    }

    /** 
     * Get the status of all threads that are currently active in this thread.
     * Information like the Processor type (i.e. TcServerProxy, etc),
     * client info etc for every thread that is active is returned.
     *
     * @return String  
     */
    public String getManagedThreadStatus()
    {
        StringBuilder sb = new StringBuilder("TcServerProxy thread status");

        long msgCount;
        synchronized (this)
        {
            // Reading a long is not atomic in Java, so the read is taken under a lock rather than
            // bare.
            msgCount = tspTotalMsgs;
        }

        sb.append((new StringBuilder("\n  ")).append(msgCount).append(
                " messages has been received in total.")
                .toString());

        // Let's not use iterator as concurrent access may cause exception
        synchronized(this.managedThreads)
        {
            // Indexed access under the Vector's lock, so concurrent register and unregister calls
            // cannot raise ConcurrentModificationException here.
            for (int i = 0; i < this.managedThreads.size(); i++)
            {
                InterfaceManagedThread t = this.managedThreads.get(i);
                if (t != null)
                {
                    sb.append("\n");
                    sb.append(t.getStatus());
                }
            }
        }
        return sb.toString();
    }
    
    public void exitTCCSApp()
    {
        String threadName = Thread.currentThread().getName();
        // The check and the set of shutdown share one lock, so only the first caller logs and
        // notifies; later calls return quietly.
        synchronized (this)
        {
            // Avoid duplicate shutdown
            if (this.shutdown)
            {
                // Shutdown has already started
                if (SHUTDOWN_LOGGER.isDebug())
                {
                    SHUTDOWN_LOGGER.debug(threadName + " ignoring redundant " +  // $NON-NLS-1$
                            "TSP" + " shutdown."); // $NON-NLS-1$
                }
                return;
            }

            /*
             * Track who shutdown the TcServerProxy app
             */
            SHUTDOWN_LOGGER.info(threadName + " shutting down " + //$NON-NLS-1$ 
                    "TcServerProxy" + "." ); //$NON-NLS-1$
            this.shutdown = true;
            notifyAll(); // Notify any waiting threads
        }
    }

    /**
     * Shuts down the TCCS Container objects
     * <br><br>
     * 
     */
    public void shutdownApp()
    {
        if (this.tccsContainer != null)
        {
            this.tccsContainer.shutdown();
        }
    }

    /**
     * 
     * Request shutdown of all the ManagedThreads associated with this
     * ThreadManager.
     * <br><br>
     * 
     */
    public void shutdownManagedThreads()
    {
        String threadName = Thread.currentThread().getName();

        ArrayList<InterfaceManagedThread> localManagedThreads;

        synchronized(this.managedThreads)
        {
            // Shutdown all the managed threads
            // Let's copy the contents to avoid synchronization lock 
            localManagedThreads = new ArrayList<InterfaceManagedThread>(managedThreads);
        }

        for (InterfaceManagedThread t : localManagedThreads)
        {
            if (SHUTDOWN_LOGGER.isDebug())
            {
                SHUTDOWN_LOGGER.debug(threadName  +  " shutting down the " + //$NON-NLS-1$
                        t.getProcessorName() + " thread..."); //$NON-NLS-1$
            }
            t.shutdown();
        }
        // Tc servers are shut down on every retry of waitForManagedThreadsToStop, not only once.
        ServerManager.shutDownTcServers();
    }
    
    /**
     * 
     * Wait for managedThreads to cooperate the app shutdown. Ignore waiting when takes too long.
     * <br>
     * 
     */
    public void waitForManagedThreadsToStop()
    {
        String threadName = Thread.currentThread().getName();

        SHUTDOWN_LOGGER.info(threadName + " waiting for TSP threads to stop." ); //$NON-NLS-1$

        int j = 0;
        // This waits at most 100 retries of 300 ms, about 30 seconds, then gives up and logs the
        // threads still left.
        while(j < TERMINATE_RETRIES && managedThreads.size() > 0)
        {
            shutdownManagedThreads();
            // Let's wait for some time before retrying.
            try
            {
                Thread.sleep(TERMINATE_SLEEP_INTERVAL);
            }
            catch(InterruptedException e)
            {
                // bypass and move on
            }
            ++j;
        }
         
        ArrayList<InterfaceManagedThread> localManagedThreads;

        synchronized(this.managedThreads)
        {
            // Let's copy the contents to avoid synchronization lock 
            localManagedThreads = new ArrayList<InterfaceManagedThread>(managedThreads);
        }

        // Presumably, all managed threads have been shutdown
        if(localManagedThreads.size() > 0)
        {
            if (SHUTDOWN_LOGGER.isWarn())
            {
                for (InterfaceManagedThread t : localManagedThreads)
                {
                    SHUTDOWN_LOGGER.warn(threadName + ": The " + //$NON-NLS-1$ 
                            t.getProcessorName() + " thread failed to terminate."); //$NON-NLS-1$
                }
            }
        }
        else
        {
            SHUTDOWN_LOGGER.info("All TSP threads successfully stopped." ); //$NON-NLS-1$
        }
    }
    
    /**
     * Stops all applications completely through the container.
     * @see com.teamcenter.net.commservice.InterfaceTCCSApp#terminateCleanly()
     */
    public boolean terminateCleanly()
    {
        return this.tccsContainer.stopAllApplicationsCompletely();
    }

    /**
     * {inheritDoc}
     *
     * @see com.teamcenter.net.commservice.InterfaceTCCSApp#forceExit()
     */
    public void forceExit()
    {
        this.tccsContainer.forceExit();
    }   
    /**
     * Assigned only in initInternal, on the run thread; stays null until then or if configuration
     * fails.
     */
    public static TctpClient tctpclient;
    public static  synchronized TctpClient getTcTpClient() 
    {
    	return tctpclient;	
    }
}
