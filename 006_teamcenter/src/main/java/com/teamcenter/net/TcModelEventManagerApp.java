package com.teamcenter.net;

import com.teamcenter.fms.util.threads.InterfaceManagedThread;
import com.teamcenter.fms.util.threads.InterfaceThreadManager;
import com.teamcenter.mld.jmx.PlmSimpleMBeanFactory;
import com.teamcenter.mld.jmx.ResponseTimeData;
import com.teamcenter.net.commservice.InterfaceTCCSApp;
import com.teamcenter.net.commservice.InterfaceTCCSContainer;
import com.teamcenter.net.commservice.ShutdownLogger;
import com.teamcenter.net.commservice.TCCSAppConfig;
import com.teamcenter.net.commservice.TCCSSession;
import com.teamcenter.net.commservice.util.LocaleMessageHandler;
import com.teamcenter.net.commservice.util.MonitorDataWrapper;
import com.teamcenter.net.commservice.util.TCCSLogFactory;
import com.teamcenter.net.commservice.util.TCCSMLDLog;
import com.teamcenter.net.tcmodeleventmanager.SharedEventManager;
import com.teamcenter.net.tcmodeleventmanager.TcMEMPipeAcceptor;
import com.teamcenter.net.tcmodeleventmanager.TcMEMRequestProcessor;
import com.teamcenter.net.tcmodeleventmanager.TcModelEventManagerAppConfig;

import java.util.ArrayList;
import java.util.Vector;

/**
 * The TcModelEventManager Application implementation. 
 * As an {@link InterfaceTCCSApp}, this class have the following duties to perform:
 * 1) Provide {@link #init(InterfaceTCCSContainer, TCCSAppConfig, String[]) initialization} interface for starting 
 * TcModelEventManager. It is expected that the {@link InterfaceTCCSContainer} provided 
 * will be associated with this application.
 * <nl>
 *    <li>Set up the monitoring and performance instrumentation Data.</li>
 *    <li>Create the {@link TcMEMPipeAcceptor} thread</li>
 * </nl>
 * </p>
 * <p> 
 * 2) Adhere to the thread management protocol understood by the container. This requires
 * that the associated app implement the {@link #isIdle()} method that is invoked by the
 * container to determine if that class is in an idle state, indicating no
 * pending requests to be handled by the application. It also uses only threads that are instances of
 * {@link InterfaceManagedThread}, making sure during shutdown to make request to
 * shutdown() method of each of the managed threads.
 * </p>
 * 
 * 
 */

public class TcModelEventManagerApp
    implements InterfaceTCCSApp, InterfaceThreadManager,  Runnable {
  
    public static final String DEFAULT_COMPONENT_VERSION = "?unknown?";
    public static final String DEFAULT_COMPONENT_DATE    = "?unknown?";
    
    
    /** This is the sleep time (msec) while waiting for a managed thread to be terminated. */
    private static final long TERMINATE_SLEEP_INTERVAL = 300;
    
    /** The number of retries be allowed while waiting for a managed thread to be completely terminated. */
    private static final int  TERMINATE_RETRIES = 100;
    
    // This is the only instance of this class.
    private static TcModelEventManagerApp myApp = null;

    // The reference to the SharedEventManager.
    private SharedEventManager sharedEventMnager = null;
    
    // Indicates whether TcModelEventManagerApp is running
    private volatile boolean isRunning = false;

    // Flag that is set when shutdown is requested.
    private volatile boolean shutdown = false;
    
    // reference to the TCCS Container
    private InterfaceTCCSContainer tccsContainer = null;
    
    // list of InterfaceManagedThread instances associated with this TCCSApp Manager
    private Vector<InterfaceManagedThread> managedThreads = new Vector<InterfaceManagedThread>();
    
    // Logger instances
    private static TCCSMLDLog tcmemLogger = TCCSLogFactory.getLog(TcModelEventManagerApp.class);
    private static final TCCSMLDLog SHUTDOWN_LOGGER = ShutdownLogger.getInstance();

    public static LocaleMessageHandler tcmemLocalizer 
          = new LocaleMessageHandler("com.teamcenter.net.tcmodeleventmanager.i18n.TextBundle");
    
    /** Sleep interval (msec) of the manager thread between status checks. */
    private final static long SLEEP_INTERVAL = 10000;
    
    /** Responsetime object for JMX monitoring purposes */
    private static ResponseTimeData rtTcMEM;
    
    /** Counter names */
    public static final String COUNTER_NAME_TcMEMTIME    = "tcmemTime";
    public static final String COUNTER_NAME_CLIENTTIME    = "clientTime";
    private static String[][] mldCounters = { 
                                                { COUNTER_NAME_TcMEMTIME, "nanosecs" },
                                                { COUNTER_NAME_CLIENTTIME, "nanosecs" }
                                            };
    /** Thread local object that is created using the mldCounters above.*/
    private static ThreadLocal<MonitorDataWrapper> tlMDW = new ThreadLocal<MonitorDataWrapper>();

    
    /**
     * Get handle to thread specific monitor data wrapper.  This wraper contains thread specific
     * base-objects that roll-up to thread-specific objects that can be used for intrumentation of the code.
     * 
     * @return The MonitorDataWrapper
     */
    public static ThreadLocal<MonitorDataWrapper> getMonitorForThread() {
      return tlMDW;
    }
    
    /**
     * Every instance gets its own SharedEventManager; only the instance made by init is published
     * through getTcMEMApp.
     */
    public TcModelEventManagerApp() {
        sharedEventMnager = new SharedEventManager();
    }
    
    /**
     * Get the TcModelEventManagerApp instance.  
     * 
     * @return the TcModelEventManagerApp instance, or null if not yet initialized
     */
    public static TcModelEventManagerApp getTcMEMApp() {
        return myApp;
    }
    
    /**
     * Get the reference to the SharedEventMnger.
     * @return the SharedEventMnger.
    */
    public final SharedEventManager getSharedEventManager() {
      return sharedEventMnager;
    }
     
    /**
     * Setup the MLD Monitoring Data.
     */
    private void setupMLDPerformanceCounters() {
      //Create the MLD categorized counter
      rtTcMEM = PlmSimpleMBeanFactory.createResponseTime("TcModelEventManagerApp",
          TcModelEventManagerApp.class, true, "TcModelEventManager Transaction");

      // Each entry is a {name, unit} pair; both counters measure nanoseconds.
      for (String[] counter : mldCounters) {
        //Create the MLD adhoc counter too
        rtTcMEM.createAdHocCounter(counter[0], counter[1]);
      }
    }    

    /**
     * Helper method that will return the MonitorDataWrapper associated with the current thread 
     * If one does not exist, create one and associate that onto the threadlocal object
     * @return MonitorDataWrapper instance
     */
    public static MonitorDataWrapper getMonitorDataWrapper() {
      // Each thread gets its own wrapper on first use. rtTcMEM is null until
      // setupMLDPerformanceCounters has run on the manager thread, so a wrapper made before then
      // is built with null.
      if (tlMDW.get() == null) {
        MonitorDataWrapper mdw = new MonitorDataWrapper(rtTcMEM, mldCounters); 
        tlMDW.set(mdw);
      }
    	return tlMDW.get();
    }    
    
    /**
     * Initialize TcModelEventManagerApp as a singleton within the TCCS Container.
     * @param container - The TCCS container 
     * @param tccsAppConfig the TCCSAppConfig object.
     * @param applArgs optional startup arguments for this Application 
     
     * @return an instance of TcModelEventManagerApp
     */
    public static synchronized InterfaceTCCSApp init(InterfaceTCCSContainer container, TCCSAppConfig tccsAppConfig, 
                                                     String[] applArgs) {
    	
        tcmemLogger.info("\nInitializing TcMEM application...\n");
        
        // This runs only on the first call; later calls return the existing instance and ignore
        // the new container, config and arguments.
        if (myApp == null) {   // if we don't have an instance
            myApp = new TcModelEventManagerApp();
            // The container is set before the thread starts, so run() and shutdownApp see it from
            // the beginning.
            myApp.tccsContainer = container;
          //Create a Thread which executes the TcModelEventManagerApp and the daemon threads contained within
            Thread tcmemThread = new Thread(myApp);
            tcmemThread.start(); //This implicitly calls TcModelEventManager's method run()    
        }     
        return myApp;
    }

    /**
     * TcModelEventManagerApp initialization invoked from {@link #run()} method.
     */
    private void initInternal() {
        
        // The counters must exist before the acceptor starts, since request threads build their
        // MonitorDataWrapper from rtTcMEM.
        setupMLDPerformanceCounters();
        //Create the TcMEMRequestProcessor
        TcMEMRequestProcessor tcmemReqProcessor = new TcMEMRequestProcessor(this);
        //Pass the above processor to the TcMEMPipeAcceptor
        TcMEMPipeAcceptor tcmemAcceptor = new TcMEMPipeAcceptor("TcMEM Pipe Acceptor", this, tcmemReqProcessor);
        tcmemAcceptor.start(true); 
    }
  
    
    /**
     * Main TcModelEventManager processing thread.  Think of this as the TcModelEventManager
     * Maintenance Thread.  This thread manages the TcModelEventManager threads.
     */
    @Override
    public final void run() {
        // set the name of this thread to associate it with TcModelEventManager
        Thread.currentThread().setName("TcModelEventManager Thread Manager");
        isRunning = true;
        try {
            // run the internal initialization               
            initInternal();

            // shutdown is volatile, so a flag set by exitTCCSApp on another thread is seen here on
            // the next pass.
            while (!shutdown) {
                if (tcmemLogger.isDebug()) {
                    tcmemLogger.debug(getManagedThreadStatus());
                }
                
                // wait() must hold this object's monitor; exitTCCSApp calls notifyAll under the
                // same monitor, so shutdown cuts the 10 second sleep short.
                synchronized (this) {
                    this.wait(SLEEP_INTERVAL);
                }
            }       
        } catch (Throwable ex) {
          // if we are not shutting down, report the failure
          if (!shutdown) {
            // A failure after shutdown was requested is expected while threads are torn down, so
            // it is not printed.
            ex.printStackTrace();
          } 
        } // finally block
        finally {
            
            // The managed threads are stopped before isRunning is cleared and the container is
            // shut down, so none of them outlives the app.
            waitForManagedThreadsToStop();
            isRunning = false;
            // Set again here so that a loop ended by an exception also makes later
            // registerManagedThread calls shut their thread down at once.
            shutdown = true;
            shutdownApp(); // Shut down the app
        }
    }
         
    /**
     * Invoked by the TCCSContainer to determine if this application is busy or not.
     * 
     * @return true if the application is idle.
     */
    public final boolean isIdle() {
        // Takes the same lock that shutdownManagedThreads and waitForManagedThreadsToStop use for
        // copying, so the size check and the two reads below see one consistent list.
        synchronized (managedThreads) {
            // if there are more than 2 (two) threads then there is work
            int numThreads = managedThreads.size();
            // Two managed threads are treated as the resting state; any thread beyond those two is
            // taken to mean a request is being handled.
            if (numThreads > 2) {
                return false;
            }
            else if (numThreads < 2) {
                return true;
            }
            else {
                // With exactly two threads, the app counts as idle only when the caller is one of
                // them, so a managed thread asking about itself is not counted as work.
                Thread currentThread = Thread.currentThread();
                //assert: thread count is 2
                Thread t1 = managedThreads.get(0).getThread();
                Thread t2 = managedThreads.get(1).getThread();
                if (t1 == currentThread || t2 == currentThread) {
                    return true;
                }
            }
            return false;
        }            
    }

    /**
     * Called by the TCCSContainer to determine if Container is idle or not.
     * 
     * @return true if TCCS is idle
     */
    public boolean isTCCSIdle() {
        // tccsContainer is set only by init, so on an instance built directly with the constructor
        // this call fails.
        return tccsContainer.isIdle();
    }

    /**
     * Register an instance of {@link InterfaceManagedThread} to be managed by this
     * class.
     * 
     * @param thread the Managed thread to register.
     */
    public final void registerManagedThread(InterfaceManagedThread thread) {
        // add the thread to the vector of managed threads
        managedThreads.add(thread);
        
        // if already shutdown then shut down the newly registered thread as well
        if (shutdown) {
                // A thread that registers after shutdown is told to stop at once; otherwise it
                // would keep running with nobody left to stop it.
                tcmemLogger.info("Post-shutdown registration "+Thread.currentThread().getName());
                thread.shutdown();
        }
    }

    /**
     * Unregister a managed thread from this container.
     * @param thread ManagedThread instance to unregister
     */
    public final void unRegisterManagedThread(InterfaceManagedThread thread) {
        managedThreads.remove(thread);
    }

    public final boolean isRunning() {
      return isRunning;
    }
    
    /**
     *  Retrieve the TcModelEventManagerApp configuration object
     *  
     * @return the TcModelEventManagerApp configuration object
     */
    public static TcModelEventManagerAppConfig getTcModelEventManagerConf() {
        TCCSSession tccsSession = TCCSSession.getInstance();

        // The config comes from the session under the class name key; it is null if
        // setTcModelEventManagerAppConfig has not run.
        return (TcModelEventManagerAppConfig) tccsSession
                .get(TcModelEventManagerAppConfig.class.getName());
    }
    
    /**
     *  Set the TcModelEventManagerApp configuration object created as part of the TCCS App  
     *  Initialization.
     *  
     * @param tcAppConfig the TcModelEventManagerAppConfig object
     */
    public static void setTcModelEventManagerAppConfig(TcModelEventManagerAppConfig tcAppConfig) {
        TCCSSession tccsSession = TCCSSession.getInstance();
        tccsSession.set(TcModelEventManagerAppConfig.class.getName(),tcAppConfig);
    }
    
    /**
     * Utility method for use on demand to retrieve debug statement about
     * the threads being managed by this application.
     * 
     * @return a String representing the status of all the threads being
     *          managed by this application
     */
    public final String getManagedThreadStatus() {
        StringBuilder sb = new StringBuilder("TcModelEventManager thread status ");
        
        synchronized (managedThreads) {
            for (int i=0; i<managedThreads.size(); i++) {
                InterfaceManagedThread t = managedThreads.get(i);
                if (t != null) {
                  sb.append("\n");
                  sb.append(t.getStatus());
                }
            }
        }
        return sb.toString();
    }
    /**
     * Called to request Application shutdown.  This method notifies the TcModelEventManager
     * manager thread to actually perform the shutdown tasks leaving this method
     * to return immediately. 
     */
    public final void exitTCCSApp() {
        SHUTDOWN_LOGGER.info("TcModelEventManager shutting down.");
        synchronized (this) {
            shutdown = true;
            this.notifyAll(); // tell the TcModelEventManager to shutdown
        }
    }
    
    /**
    * Shutdown the TCCS container associated with this application.
    */
    public final void shutdownApp() {
        if (tccsContainer != null) {
            tccsContainer.shutdown();
        }
    }
    
    /**
     * This application class must adhere to the shutdown protocol by sending 
     * shutdown() request to all the managed threads.
     */
    public void shutdownManagedThreads() {
        String threadName = Thread.currentThread().getName();

        // iterate over a copy of the managed threads, since the actual list
        // is modified as threads shut down, so that the entire set of
        // managed threads gets a shutdown call
        ArrayList<InterfaceManagedThread> localManagedThreads;

        synchronized (managedThreads) {
            // The copy is taken under the lock, and shutdown() is called outside it, so a thread
            // that unregisters while shutting down does not block on this lock.
            localManagedThreads = new ArrayList<InterfaceManagedThread>(managedThreads);
        }

        for (InterfaceManagedThread t : localManagedThreads) {
            if (SHUTDOWN_LOGGER.isDebug()) {
                SHUTDOWN_LOGGER.debug(threadName+" shutting down the "
                            +t.getProcessorName()+" thread...");
            }
            t.shutdown();
        }
    }
    
    /**
     * Wait until all the managed threads have terminated or the retries
     * (TERMINATE_RETRIES * TERMINATE_SLEEP_INTERVAL) are exhausted. 
     */
    public void waitForManagedThreadsToStop() {
        //log a shutdown message
        String threadName = Thread.currentThread().getName(); 
        SHUTDOWN_LOGGER.info(threadName+" waiting for TcMEM threads to stop.");

        // wait for each of the threads to stop, gives it a 'TERMINATE_RETRIES' chance to stop
        for (int j = 0; j < TERMINATE_RETRIES && managedThreads.size() > 0; j++) {
            shutdownManagedThreads();

            // sleep waiting for the threads under this thread manager
            // to actually stop executing
            try {
                Thread.sleep(TERMINATE_SLEEP_INTERVAL);
            } catch (InterruptedException ex) {
                // Ignore interruption
            } // catch block
        } // for loop

        //copy the list because the actual list will be modified asynchronously
        ArrayList<InterfaceManagedThread> localManagedThreads;
        // The threads still listed after the retries are the ones that did not stop; they are
        // copied so logging them does not race with late unregistration.
        synchronized (managedThreads) {
            localManagedThreads = new ArrayList<InterfaceManagedThread>(managedThreads);
        }    

        // report all threads that are still active
        if (localManagedThreads.size() > 0) {
            for (InterfaceManagedThread t : localManagedThreads) {
                SHUTDOWN_LOGGER.warn(threadName+": The "+t.getProcessorName()+" thread failed to terminate.");
            }
        } else {
            SHUTDOWN_LOGGER.info("All TcMEM threads successfully stopped.");
        }
    }
    
    /**
     * Request the container to stop all its applications completely.
     *
     * @return the result reported by the container's stopAllApplicationsCompletely().
     */
   public boolean terminateCleanly() {
       return tccsContainer.stopAllApplicationsCompletely();     
   }

   /**
    * Get the {@link LocaleMessageHandler} instance associated with this Service.
    * 
    * @return the {@link LocaleMessageHandler} instance associated with this Service.
    */
    public static LocaleMessageHandler getLocaliser() {
        return tcmemLocalizer;
    }
    
    public void forceExit() {
        tccsContainer.forceExit();
    }
}
