/*
 * Supervises the client cache process. A static init call sets JVM-wide HTTP properties and starts
 * one background thread on a singleton. That thread loads configuration, builds the cache
 * directory, logging and worker components, and then polls until a shutdown flag is set.
 * Components that receive this instance as their manager are tracked in a shared list, so shutdown
 * can signal them and wait for the list to drain. Shutdown is requested without blocking through
 * setShutdown; the background thread then stops the workers, releases the cache directory's
 * process lock and asks the container to shut down, while hook and forced-exit paths close the
 * cache without waiting.
 */
package com.teamcenter.fms.clientcache;

import com.teamcenter.fms.clientcache.filewarmer.FileWarmer;
import com.teamcenter.fms.clientcache.fsccomm.FSCConnectionManager;
import com.teamcenter.fms.clientcache.proxycomm.PipeProxyAcceptor;
import com.teamcenter.fms.clientcache.proxycomm.ProxyConnectionMonitor;
import com.teamcenter.fms.config.ConfigurationException;
import com.teamcenter.fms.config.FCCConfiguration;
import com.teamcenter.fms.config.FMSConfigParser;
import com.teamcenter.fms.util.FMSException;
import com.teamcenter.fms.util.FMSUtilInfo;
import com.teamcenter.fms.util.threads.InterfaceManagedThread;
import com.teamcenter.fms.util.threads.InterfaceThreadManager;
import com.teamcenter.net.TcProxyClientInfo;
import com.teamcenter.net.commservice.InterfaceTCCSApp;
import com.teamcenter.net.commservice.InterfaceTCCSContainer;
import com.teamcenter.net.commservice.ShutdownLogger;
import com.teamcenter.net.commservice.TCCSAppConfig;
import com.teamcenter.net.commservice.TcCommServiceInfo;
import com.teamcenter.net.commservice.util.TCCSMLDLog;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.logging.ConsoleHandler;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

/**
 * This class is the supervisor for the Client Cache.  The Client Cache analyzes,
 * dispatches and caches requests from clients.
 *
 * This class is the startup class implementing the interface InterfaceTCCSApp which
 * defines a standard interface for TCCS_Applications
 */
public class FMSClientCache implements InterfaceThreadManager, InterfaceTCCSApp, Runnable
{
    static private final ByteBuffer SUN_VM_DEADLOCK_WORKAROUND = ByteBuffer.allocateDirect(1);

    /**
     * Read without a lock by isShutdown from any thread, and written under this instance's monitor
     * by setShutdown so that the wait in runloop can be woken.
     */
    private volatile boolean shutdown = false;
    /**
     * True only while run() is executing on the background thread started by init.
     */
    private volatile boolean isRunning = false;

    /**
     * Null when no hosting container was supplied; the termination and idle methods then act on
     * this application alone.
     */
    private InterfaceTCCSContainer tccsContainer = null;

    /* Logger used for shutdown messages. */
    private static final TCCSMLDLog SHUTDOWN_LOGGER =
        ShutdownLogger.getInstance();

    /**
     * Guarded by synchronizing on the list itself; readers copy it under that lock and iterate the
     * copy, so registration is never blocked by a slow getStatus or shutdown call.
     */
    private final ArrayList<InterfaceManagedThread> managedThreads = new ArrayList<InterfaceManagedThread>();

    /**
     * Timeout for each wait in runloop, so the shutdown flag is re-checked and trace status is
     * emitted at least once per second even without a notify.
     */
    private static final long SLEEP_INTERVAL = 1000;
    /**
     * Pause between shutdown sweeps; together with TERMINATE_RETRIES it bounds how long
     * blockingStopAllManagedThreads keeps retrying.
     */
    private static final long TERMINATE_SLEEP_INTERVAL = 100;
    private static final int TERMINATE_RETRIES = 200;

    /**
     * When false, a mismatched component makes checkJarVersions clear its result but keep
     * checking; when true it returns false at the first mismatch. Either way config() only prints
     * warnings and carries on.
     */
    private static final boolean FORCE_JAR_VERSION_MATCH = false;
    
    /**
     * Set by init and cleared at the end of run, so an init call after the thread has finished
     * creates a fresh instance. onConfigChange also reads it.
     */
    private static FMSClientCache fcc = null;
    private CacheDirectory cacheDir;
    private CacheManager cacheManager;
    private ProxyConnectionMonitor pcm = null;
    /**
     * Derived from the FCC_LogLevel setting by interpretLogLevel and applied to the logger and to
     * each handler it gets.
     */
    private Level logLevel;

    /**
     * Null until config() succeeds; onConfigChange replaces it later.
     */
    private FCCConfiguration config = null;

    private ClientRequestProcessor crp = null;

    private FileWarmer fileWarmer = null;

    /**
     * Set unconditionally by setSystemProperties, replacing any value already present.
     */
    public static final String HTTP_MAX_CONNECTIONS_KEY     = "http.maxConnections";
    public static final String HTTP_MAX_CONNECTIONS_VALUE   = "0";

    public static final String HTTP_KEEP_ALIVE_KEY          = "http.keepAlive";
    public static final String HTTP_KEEP_ALIVE_VALUE        = "true";

    public static final String HTTP_USER_AGENT_KEY          = "http.agent";

    /**
     * Both timeouts are in milliseconds (90000 = 90 s) and are applied only when no value is
     * already set, so a value supplied on the command line is kept.
     */
    public static final String HTTP_CONNECTION_TIMEOUT_KEY   = "sun.net.client.defaultConnectTimeout";
    public static final String HTTP_CONNECTION_TIMEOUT_VALUE = "90000";
    public static final String HTTP_RECEIVE_TIMEOUT_KEY      = "sun.net.client.defaultReadTimeout";
    public static final String HTTP_RECEIVE_TIMEOUT_VALUE    = "90000";

    /**
     * Placeholder used when a component's info class cannot be loaded; two absent components both
     * read this placeholder and therefore compare as matching each other.
     */
    public static final String DEFAULT_COMPONENT_VERSION = "?unknown?";
    public static final String DEFAULT_COMPONENT_DATE = "?unknown?";

    /* The system properties are set first, before the FCC thread starts
     * and initializes the other components.
     */
    public synchronized static InterfaceTCCSApp init(
                                InterfaceTCCSContainer container,
                                TCCSAppConfig config,
                                String[] args)
    {
        // Runs on every call, including calls after the singleton already exists, so the
        // properties are reapplied each time.
        setSystemProperties();
        // The method is static and synchronized, so concurrent callers create at most one instance
        // and one thread; later callers get the existing instance back.
        if (fcc == null)
        {
            fcc = new FMSClientCache();
            // Assigned before start(), so the new thread is guaranteed to see the container.
            fcc.tccsContainer = container;
            Thread fccThread = new Thread(fcc);
            fccThread.start();
        }
        return fcc;
    }
    /**
     * Thread body. If configuration fails it skips initialization entirely. Otherwise it
     * initializes, blocks in runloop until shutdown, then stops the workers and releases the lock.
     * In both cases it clears isRunning, asks the container to shut down and drops the singleton
     * so that init can start a new one.
     */
    public void run ()
    {
        Thread.currentThread().setName("FMSClientCache");
        isRunning = true;
        if (!config())
        {
            System.err.println("ERROR: FMSClientCache Configuration failed.  Cannot start FCC.");
        }
        else
        {
            initInternal();
            runloop();
            fcc.blockingTerminateFCCApp();
        }
        isRunning = false;
        // Container shutdown is requested only after the FCC's own cleanup has finished.
        fcc.nonblockingTerminateContainer();
        fcc = null;
    }

    public static void setSystemProperties()
    {
        /* Set the maximum number of allowed http connections */
        System.setProperty(FMSClientCache.HTTP_MAX_CONNECTIONS_KEY,
                FMSClientCache.HTTP_MAX_CONNECTIONS_VALUE);
        /* Enable HTTP Keep-Alive to reuse connections when possible */
        System.setProperty(FMSClientCache.HTTP_KEEP_ALIVE_KEY,
                FMSClientCache.HTTP_KEEP_ALIVE_VALUE);
        // The user agent is overwritten unconditionally, unlike the timeouts below.
        System.setProperty(FMSClientCache.HTTP_USER_AGENT_KEY,
                FMSClientCacheInfo.getUserAgent());

        // A null check rather than overwriting, so caller-supplied values win.
        if (System.getProperty(HTTP_CONNECTION_TIMEOUT_KEY) == null)
        {
            System.setProperty(HTTP_CONNECTION_TIMEOUT_KEY,
                    HTTP_CONNECTION_TIMEOUT_VALUE);
        }
        if (System.getProperty(HTTP_RECEIVE_TIMEOUT_KEY) == null)
        {
            System.setProperty(HTTP_RECEIVE_TIMEOUT_KEY,
                    HTTP_RECEIVE_TIMEOUT_VALUE);
        }
        
        
    }

    /**
     * Container callback; it only sets the shutdown flag. The actual cleanup happens later on the
     * FCC thread, after runloop returns.
     */
    public void exitTCCSApp()
    {
        nonblockingTerminateFCCApp();
    }
    /**
     * Waits for the workers, up to the retry bound, before releasing the lock, so the lock stays
     * held while listed threads are still being stopped.
     */
    public void blockingTerminateFCCApp()
    {
        blockingStopAllManagedThreads();
        releaseProcessLock();
        SHUTDOWN_LOGGER.info("FCC lock released and FCC shutdown complete (blockingTerminateFCCApp).");
    }
    public void nonblockingTerminateFCCApp()
    {
        String threadName = Thread.currentThread().getName();

        // The check-and-set is done under the monitor, so with several concurrent callers only the
        // first logs the shutdown event; later calls only log at debug level.
        synchronized(this)
        {
            if (isShutdown())
            {
                if (SHUTDOWN_LOGGER.isDebug())
                {
                    SHUTDOWN_LOGGER.debug(threadName +
                            " ignoring redundant FCC shutdown.");
                }
            }
            else
            {
                FCCLogger.event ("FCC shutting down.");
                SHUTDOWN_LOGGER.debug(threadName +
                        " shutting down FMSClientCache.");
                setShutdown(true);
            }
        }
    }

    /**
     * Returns true after stopping locally when there is no container; otherwise it returns
     * whatever the container's stop reports.
     */
    public boolean blockingTerminateFCCAppAndContainer()
    {
        if (tccsContainer == null)
        {
            blockingTerminateFCCApp();
            return true;
        }
        else
            return tccsContainer.stopAllApplicationsCompletely();
    }

    public void nonblockingTerminateFCCAppAndContainer()
    {
        if (tccsContainer == null)
            nonblockingTerminateFCCApp();
        else
            nonblockingTerminateContainer();
    }

    /**
     * No-op without a container.
     */
    public void nonblockingTerminateContainer()
    {
        if (tccsContainer != null)
        {
            tccsContainer.shutdown();
        }
    }

    /**
     * A version mismatch only prints warnings here. The method returns false only when
     * configuration loading throws one of the two caught exceptions or yields null.
     */
    public boolean config ()
    {
        if (!checkJarVersions())
        {
            System.err.println("** FMSClientCache has detected mismatched component versions.");
            System.err.println ("*************");
            System.err.println ("** WARNING ** FMSClientCache may not be supported in the current configuration.");
            System.err.println ("*************");
            System.err.println ("** WARNING ** FMSClientCache may not operate properly.  A client upgrade may be required.");
            System.err.println ("*************");
        }
        try
        {
            config = FCCConfigManager.getConfig();
        }
        catch (FMSException fe)
        {
            System.out.println(fe.getMessage());
            config = null;
        }
        catch (ConfigurationException ce)
        {
            System.out.println(ce.getMessage());
            config = null;
        }
        if (config == null)
        {
            System.err.println("Error: Could not load FCC configuration.  Terminating FCC.");
            return false;
        }
        return true;
    }
    
    /**
     * Prints the version and build date of this component and of three others, each falling back
     * to the placeholders if its info class cannot be loaded, then compares each of the three
     * against this component's pair. For example, if FMSUtilInfo is absent, its pair stays at the
     * placeholders, differs from this component's pair, and produces a warning.
     */
    private boolean checkJarVersions()
    {
        boolean bOK = true;

        String fccVersion = FMSClientCache.DEFAULT_COMPONENT_VERSION;
        String fccDate    = FMSClientCache.DEFAULT_COMPONENT_DATE;
        try
        {
            // Loading by name first turns an absent class into a ClassNotFoundException caught
            // here, before the static calls below touch it.
            Class.forName("com.teamcenter.fms.clientcache.FMSClientCacheInfo");
            fccVersion = FMSClientCacheInfo.getVersion();
            fccDate    = FMSClientCacheInfo.getBuildDate();
        }
        catch (ClassNotFoundException cnfe) { /* No component info available. */ }
        System.out.println("FMS Client Cache " + fccVersion + ": " + fccDate);

        String utilVersion = FMSClientCache.DEFAULT_COMPONENT_VERSION;
        String utilDate    = FMSClientCache.DEFAULT_COMPONENT_DATE;
        try
        {
            Class.forName("com.teamcenter.fms.util.FMSUtilInfo");
            utilVersion = FMSUtilInfo.getVersion();
            utilDate    = FMSUtilInfo.getBuildDate();
        }
        catch (ClassNotFoundException cnfe) { /* No component info available. */ }
        System.out.println("FMSUtil " + utilVersion + ": " + utilDate);
        // compareTo != 0 is a string inequality test; a difference in either the version or the
        // date counts as a mismatch.
        if (fccVersion.compareTo(utilVersion) != 0 ||
            fccDate.compareTo(utilDate) != 0)
        {
            System.err.println("WARNING: FMSUtil version does not match FMSClientCache.");
            if (FORCE_JAR_VERSION_MATCH)
                return false;
            else
                bOK = false;
        }

        String tccsVersion = FMSClientCache.DEFAULT_COMPONENT_VERSION;
        String tccsDate    = FMSClientCache.DEFAULT_COMPONENT_DATE;
        try
        {
            Class.forName("com.teamcenter.net.commservice.TcCommServiceInfo");
            tccsVersion = TcCommServiceInfo.getVersion();
            tccsDate    = TcCommServiceInfo.getBuildDate();
        }
        catch (ClassNotFoundException cnfe) { /* No component info available. */ }
        System.out.println("TcCommService " + tccsVersion + ": " + tccsDate);
        if (fccVersion.compareTo(tccsVersion) != 0 ||
            fccDate.compareTo(tccsDate) != 0)
        {
            System.err.println("WARNING: TcCommService version does not match FMSClientCache.");
            if (FORCE_JAR_VERSION_MATCH)
                return false;
            else
                bOK = false;
        }

        String tcProxyClientVersion = FMSClientCache.DEFAULT_COMPONENT_VERSION;
        String tcProxyClientDate    = FMSClientCache.DEFAULT_COMPONENT_DATE;
        try
        {
            Class.forName("com.teamcenter.net.TcProxyClientInfo");
            tcProxyClientVersion = TcProxyClientInfo.getVersion();
            tcProxyClientDate    = TcProxyClientInfo.getBuildDate();
        }
        catch (ClassNotFoundException cnfe) { /* No component info available. */ }
        System.out.println("TcProxyClient " + tcProxyClientVersion + ": " + tcProxyClientDate);
        if (fccVersion.compareTo(tcProxyClientVersion) != 0 ||
            fccDate.compareTo(tcProxyClientDate) != 0)
        {
            System.err.println("WARNING: TcProxyClient version does not match FMSClientCache.");
            if (FORCE_JAR_VERSION_MATCH)
                return false;
            else
                bOK = false;
        }
        return bOK;
    }
    /**
     * Parks the FCC thread until shutdown. Each pass optionally traces worker status, then waits
     * on this instance's monitor, and the notifyAll in setShutdown cuts the wait short. A
     * throwable ends the loop, and its stack trace is printed only if shutdown was not already
     * requested. On return, run() proceeds to the blocking stop.
     */
    private void runloop ()
    {
        try
        {
            while (!isShutdown())
            {
                // The status string is built only when trace logging is enabled, since building it
                // copies the list and queries every thread.
                if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
                {
                    FCCLogger.trace(getManagedThreadStatus());
                }
                synchronized (this)
                {
                    // wait() requires holding the monitor that setShutdown notifies on.
                    wait(SLEEP_INTERVAL);
                }
            }
        }
        catch (Throwable t)
        {
            if (!isShutdown())
            {
                t.printStackTrace();
            }
        }
    }
    /**
     * Builds the components in dependency order: cache directory, then logging, then the cache
     * manager, FSC connection manager, file warmer, request processor, proxy connection monitor
     * and pipe acceptor. An invalid cache directory or a null logger sets the shutdown flag and
     * returns, so runloop exits at once. Any throwable instead requests termination of the app and
     * the container.
     */
    public void initInternal()
    {
        ConsoleHandler ch = null;

        try
        {
            cacheDir = new CacheDirectory(config);

            // Returns before any logging is set up, so this failure is reported on stderr only.
            if (!cacheDir.isValid())
            {
                System.err.println("FCC could not initialize.");
                setShutdown(true);
                return;
            }
         
            /* Using the custom logger name will create a NEW logger instance for
             * FMS Client Cache.  Do NOT rely on the logging configuration file
             * to do anything with global.level or with ConsoleHandler to avoid
             * conflicts with the container logging.
             */
            Logger fccLogger = Logger.getLogger("com.teamcenter.fms.clientcache");
            if (fccLogger == null)
            {
                System.err.println("Null logger.  FCC could not initialize.");
                setShutdown(true);
                return;
            }
            else
            {
                /* Keep FCC logging out of the parent handlers. */
                fccLogger.setUseParentHandlers(false);
            }

            // Only the first character matters, for example "info" selects Level.INFO; see
            // interpretLogLevel.
            String value = config.getDefaultsValue("FCC_LogLevel");
            this.logLevel = interpretLogLevel(value);
            fccLogger.setLevel(this.logLevel);
            // Clears any filter left on this named logger, so the trace filter below is the only
            // one ever set.
            fccLogger.setFilter(null);

            // Create ConsoleHandler for logging messages to the console.
            ch = new ConsoleHandler();
            // ConsoleHandler defaults to INFO, so without matching the logger's level, finer
            // records that pass the logger would still be dropped at the console.
            ch.setLevel(this.logLevel);
            ch.setFilter(null);
            fccLogger.addHandler(ch);

            // FCC_TraceLevel is consulted only when FINE records are enabled; otherwise no filter
            // is installed.
            if (fccLogger.isLoggable(Level.FINE))
            {
                value = config.getDefaultsValue("FCC_TraceLevel");
                if (value != null && value.length() > 0)
                {
                    fccLogger.setFilter(new FCCTraceFilter(value));
                }
            }

            // The setting is optional; when it is missing or empty, logging goes to the console
            // only.
            value = config.getDefaultsValue("FCC_LogFile");
            if (value != null && value.length() > 0)
            {
                FileHandler fh = null;
                try
                {
                    /* Ensure the log file has a unique name for every
                     * instance of FCC started, so prior sessions' logs are kept. */
                    value = generateInstanceSpecificLogFileName(value);
                    File logFile = new File(value);
                    File logDir = logFile.getParentFile();
                    // mkdirs returns false when the directory already exists, which is fine. If
                    // the directory really cannot be created, the FileHandler constructor below
                    // throws an IOException instead.
                    if (logDir != null && logDir.mkdirs())
                        { /* Successful.  Ignore this. */ }
                    fh = new FileHandler(value, false);
                    fh.setLevel(this.logLevel);
                    fh.setFormatter(new SimpleFormatter());
                    fccLogger.addHandler(fh);
                }
                catch (IOException ioe)
                {
                    // Failing to open the log file is not fatal; the console handler stays
                    // attached and startup continues.
                    System.err.println("CONFIG: Cannot log to file '" + value + "'\n" + ioe.toString());
                    if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_CONFIG_INT)
                    {
                        fccLogger.log(Level.CONFIG, "Cannot log to file '" + value + "'", ioe);
                    }
                }
            }

            // Called after all handlers are attached, so later FCCLogger calls reach both the
            // console and the file.
            FCCLogger.init(fccLogger);

            FCCLogger.event("FMS Client Cache " + FMSClientCacheInfo.getVersion()
                            + "." + FMSClientCacheInfo.getBuildDate()
                            + " starting, featuring:\n"
                            + "  TcCommService  " + TcCommServiceInfo.getVersion()
                            + "." + TcCommServiceInfo.getBuildDate() + "\n"
                            + "  TcProxyClient  " + TcProxyClientInfo.getVersion()
                            + "." + TcProxyClientInfo.getBuildDate() + ", and\n"
                            + "  FMS Utilities  " + FMSUtilInfo.getVersion()
                            + "." + FMSUtilInfo.getBuildDate());

            if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_CONFIG_INT)
            {
                FCCLogger.config("Configuration:\n" +
                    FMSConfigParser.dumpToString(
                    config.generateDocumentForResolvedFCCConfig()));
            }

            cacheManager = new CacheManager("FCC Cache Manager",
                    this, config, cacheDir);

            FSCConnectionManager fcm = new FSCConnectionManager(
                    "FCC FSC Connection Manager",
                    this,
                    cacheManager, config);

            /* Start the file warmer. */
            fileWarmer = new FileWarmer(this);
            // Started before the request processor that receives it is constructed.
            fileWarmer.start(4);

            crp = new ClientRequestProcessor("Client Request Processor",
                    this, cacheManager, fcm, config, fileWarmer);

            pcm = new ProxyConnectionMonitor("FCC Proxy Connection Monitor",
                    this, cacheManager, config);

            PipeProxyAcceptor pipeProxyAcceptor =
                new PipeProxyAcceptor("FCC Pipe Proxy Acceptor",
                    this, crp, config, pcm);

            // The monitor and the acceptor are started before the cache is initialized below.
            pcm.start();
            pipeProxyAcceptor.start(true);

            /* Initialize the cache before its threads are started. */
            cacheManager.initialize();

            // On failure, termination is requested through the container when one exists, and
            // otherwise by setting the shutdown flag.
            if (!cacheManager.isInitialized())
            {
                nonblockingTerminateFCCAppAndContainer();
            }

            /* Start the cache manager. */
            cacheManager.start(4);

            fcm.start(4);
        }
        catch (Throwable t)
        {
            System.err.println("FCC could not initialize.");
            t.printStackTrace();
            nonblockingTerminateFCCAppAndContainer();
        }
    }   /* end of initInternal () */

    /**
     * Synchronized because notifyAll requires this instance's monitor; it wakes runloop
     * immediately instead of letting it wait out SLEEP_INTERVAL.
     */
    public synchronized void setShutdown(boolean shutdn )
    {
        shutdown = shutdn;
        notifyAll();
    }

    /* Generate a unique log file name for an instance of FCC. */
    private static String generateInstanceSpecificLogFileName(String configLogFileName)
    {
        // Example: for "logs/fcc.log", lastdot is 3, so createTempFile("fcc.", ".log", logs)
        // creates a unique file such as fcc.<digits>.log; if that throws, the result is
        // "logs/fcc.<millis>.log". A bare "fcc.log" has a null parent, so createTempFile places it
        // in the default temporary directory.
        String timeBasedTag = "." + Long.toString(System.currentTimeMillis());
        File origFile = new File(configLogFileName);
        File parentDir = origFile.getParentFile();
        String shortName = origFile.getName();
        int lastdot = shortName.lastIndexOf('.');
        String pathName = "";

        if (parentDir != null)
        {
            pathName = parentDir.getPath() + File.separator;
        }

        // lastdot > 0 excludes names with no dot and names whose only dot is first, such as
        // ".log"; those take the branch that appends the tag to the end.
        if (lastdot > 0)
        {
            try
            {
                // createTempFile rejects prefixes shorter than three characters. For "a.log" the
                // prefix "a." therefore throws IllegalArgumentException and the time-based name is
                // used instead.
                File uniqueFile = File.createTempFile(shortName.substring(0,lastdot+1),
                    shortName.substring(lastdot), parentDir);
                return uniqueFile.getPath();
            }
            catch (IOException ioe)
            {
                /* Oops.  Fall back to plan B. */
            }
            catch (IllegalArgumentException iae)
            {
                /* Oops.  Fall back to plan B. */
            }
            return (pathName + shortName.substring(0,lastdot) + timeBasedTag + shortName.substring(lastdot));
        }
        else
        {
            try
            {
                // The file is actually created on disk; the FileHandler later opens it with append
                // false.
                File uniqueFile = File.createTempFile(shortName + ".", "", parentDir);
                return uniqueFile.getPath();
            }
            catch (IOException ioe)
            {
                /* Oops.  Fall back to plan B. */
            }
            catch (IllegalArgumentException iae)
            {
                /* Oops.  Fall back to plan B. */
            }
            return (pathName + shortName + timeBasedTag);
        }
    }

    /**
     * A thread registered after shutdown is still added to the list and is told to shut down at
     * once, while the list lock is held. It stays listed until it unregisters, so the blocking
     * stop keeps waiting for it.
     */
    public void registerManagedThread(InterfaceManagedThread thread)
    {
        synchronized (managedThreads)
        {
            managedThreads.add(thread);
            if (isShutdown())
            {
                if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_INFO_INT)
                {
                    FCCLogger.info("Post-shutdown registration: auto shutdown "
                        + Thread.currentThread().getName());
                }
                // We're shutting down, so stop the new thread right away.
                thread.shutdown();
            }
        }

    }

    public void unRegisterManagedThread(InterfaceManagedThread thread)
    {
        synchronized (managedThreads)
        {
            // Removes the first equal element; removing a thread that is not listed does nothing.
            managedThreads.remove(thread);
        }

    }

    /**
     * Returns a header line followed by one getStatus line per thread in registration order.
     */
    public String getManagedThreadStatus()
    {
        /* Must copy list locally to avoid inserts/removes.
         * Create local copy of list quickly to avoid blocking
         * other threads from inserting. */
        StringBuilder sb = new StringBuilder("ADMIN: FCC thread status");
        ArrayList<InterfaceManagedThread> localManagedThreads;

        synchronized (managedThreads)
        {
            localManagedThreads = new ArrayList<InterfaceManagedThread>(managedThreads);
        }
        for (InterfaceManagedThread t : localManagedThreads)
        {
            sb.append("\n");
            sb.append(t.getStatus());
        }

        return sb.toString();
    }

    /**
     * Reads the size under the list's own lock, for use as the loop condition in
     * blockingStopAllManagedThreads.
     */
    private static int synchronizedGetterForSizeOfManagedThreadsList(
            ArrayList<InterfaceManagedThread> managedThreads)
    {
        int size;

        synchronized (managedThreads)
        {
            size = managedThreads.size();
        }
        return size;
    }

    /**
     * Sweeps the registered threads, calling shutdown on each, then sleeps, and repeats until the
     * list is empty or TERMINATE_RETRIES sweeps have run. The list only shrinks through
     * unRegisterManagedThread, so completion depends on threads unregistering themselves. Threads
     * still listed at the end are logged as having failed to terminate; nothing further is done to
     * them.
     */
    public void blockingStopAllManagedThreads()
    {
        String threadName = Thread.currentThread().getName();

        SHUTDOWN_LOGGER.info(threadName +
                " waiting for FCC threads to stop.");

        /* Retry until the list is empty or the retries run out.
         * Every 100ms 200 times = 20s. */
        for (int j = 0; j < TERMINATE_RETRIES &&
                synchronizedGetterForSizeOfManagedThreadsList(managedThreads) > 0; j++)
        {
            /* Halt any remaining threads. */
            ArrayList<InterfaceManagedThread> localManagedThreads;

            /* Must copy list locally to avoid inserts/removes.
             * Create local copy of list quickly to avoid blocking
             * other threads from inserting. */
            synchronized (managedThreads)
            {
                localManagedThreads = new ArrayList<InterfaceManagedThread>(managedThreads);
            }         
            
            for (InterfaceManagedThread t : localManagedThreads)
            {
                if (SHUTDOWN_LOGGER.isDebug())
                {
                    SHUTDOWN_LOGGER.debug(threadName + " shutting down the " +
                            t.getProcessorName() + " thread...");
                }
                // Threads still listed receive shutdown again on every sweep, so shutdown must
                // tolerate repeated calls.
                t.shutdown();
            }

            try
            {
                Thread.sleep(TERMINATE_SLEEP_INTERVAL);
            }
            catch (InterruptedException e)
            {
                // The sleep is retried on the next sweep; the thrown exception has already cleared
                // the interrupt status.
                e.printStackTrace();
            }
        }

        ArrayList<InterfaceManagedThread> localManagedThreads;

        synchronized (managedThreads)
        {
            localManagedThreads = new ArrayList<InterfaceManagedThread>(managedThreads);
        }

        if (localManagedThreads.size() > 0)
        {
            for (InterfaceManagedThread t : localManagedThreads)
            {
                SHUTDOWN_LOGGER.warn(threadName + ": The " + t.getProcessorName() +
                        " thread failed to terminate.");
            }
        }
        else
            SHUTDOWN_LOGGER.info("All FCC threads successfully stopped.");
    }

    /**
     * JVM shutdown path. The request processor reference is dropped first, so
     * getClientRequestProcessor returns null afterwards.
     */
    void hookShutdown()
    {
        SHUTDOWN_LOGGER.info("FCC JVM Shutdown detected (hookShutdown).");

        /* Called on JVM shutdown: request shutdown, close the cache
         * and release the process lock without waiting for threads.
         */

        crp = null;
        nonblockingTerminateFCCApp();
        if (cacheManager != null)
        {
            cacheManager.closeCache();
        }
        releaseProcessLock();
        SHUTDOWN_LOGGER.info("FCC lock released.  Shutdown complete (hookShutdown).");
    }

    /**
     * Defers to the container when one exists, so idleness then reflects every application it
     * hosts.
     */
    public boolean isIdleInternal()
    {
        if (tccsContainer != null)
            return tccsContainer.isIdle();
        else
            return isIdle();
    }

    /**
     * cacheDir is null if initInternal never ran or failed before constructing it, in which case
     * there is no lock to release.
     */
    private void releaseProcessLock()
    {
        if (cacheDir != null)
        {
            cacheDir.releaseProcessLock();
        }
    }

    /**
     * Maps the setting by its first character, case-insensitively: 't' gives FINE, 'f' gives
     * FINER, 'e' or 's' gives SEVERE, and so on. A leading digit or '-' hands the whole string to
     * Level.parse, so "800" yields INFO, while anything else, including "warning", falls to
     * WARNING. The value must be non-empty; a null or empty string throws here, and initInternal's
     * catch-all then requests termination.
     */
    private Level interpretLogLevel(String value)
    {
        Level level = null;

        // Choose a java.util.logging.Level based on the
        // first character of the configured value.
        switch (value.charAt(0))
        {
            case 'T':
            case 't':
                level = Level.FINE;
                break;
            case 'F':
            case 'f':
                level = Level.FINER;
                break;
            case 'I':
            case 'i':
                level = Level.INFO;
                break;
            case 'C':
            case 'c':
                level = Level.CONFIG;
                break;
            case 'E':
            case 'S':
            case 'e':
            case 's':
                level = Level.SEVERE;
                break;
            case 'A':
            case 'a':
                level = Level.ALL;
                break;
            case 'O':
            case 'o':
                level = Level.OFF;
                break;
            case '-':
            case '0':
            case '1':
            case '2':
            case '3':
            case '4':
            case '5':
            case '6':
            case '7':
            case '8':
            case '9':
                /* Numeric values are parsed as Level values. */
                level = Level.parse(value);
                break;
            default:
                level = Level.WARNING;
                break;
        }

        return level;
    }

    /**
     * With no proxy connection monitor, because initialization has not reached it or failed before
     * it, the FCC reports itself idle.
     */
    public boolean isIdle()
    {
        if (pcm == null)
        {
            if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_INFO_INT)
            {
                FCCLogger.info("FCC is idle (No ProxyConnectionMonitor).");
            }
            return true;
        }
        else
        {
            return pcm.isIdle();
        }
    }

    public CacheManager getCacheManager()
    {
        return cacheManager;
    }

    public  ClientRequestProcessor getClientRequestProcessor()
    {
        return crp;
    }

    public FCCConfiguration getConfig()
    {
        return config;
    }

    /**
     * Operates on the singleton, which must exist together with its request processor. It replaces
     * the configuration and hands a newly built FSC connection manager to the request processor;
     * the previous manager is not stopped here.
     */
    public static void onConfigChange(FCCConfiguration newConfig)
    {
        fcc.config = newConfig;
        FSCConnectionManager fcm = new FSCConnectionManager(
                "FSC Connection Manager",
                FMSClientCache.fcc,
                FMSClientCache.fcc.cacheManager,
                newConfig);
        FMSClientCache.fcc.crp.onConfigChange(fcm);
    }

    public boolean isShutdown()
    {
        return shutdown;
    }

    public boolean isRunning()
    {
        return isRunning;
    }

    /**
     * Closes the cache and releases the lock without waiting for any threads, then asks the
     * container to force an exit. Requires a container.
     */
    public void forceExit()
    {
        if(cacheManager != null)
        {
            cacheManager.closeCache();
        }
        releaseProcessLock();
        SHUTDOWN_LOGGER.info("FCC lock released.  Shutdown complete (forceExit).");
        tccsContainer.forceExit();
    }
}
