package com.teamcenter.net.commservice;

import com.teamcenter.net.commservice.ssl.SSLStoreFactory;
import com.teamcenter.net.commservice.util.ExceptionCauseFinder;
import com.teamcenter.net.commservice.util.LocaleMessageHandler;
import com.teamcenter.net.commservice.util.OSUtil;
import com.teamcenter.net.commservice.util.TCCSConfigurationException;
import com.teamcenter.net.commservice.util.TCCSLogFactory;
import com.teamcenter.net.commservice.util.TCCSMLDLog;

import java.io.File;
import java.nio.ByteBuffer;
import java.security.Security;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * TCCSMain is the main class of the TCCS that  
 *  reads the TCCS configuration file, initializes the TCCS
 *  applications, performs the per-applicaiton tasks, and
 *  shuts down TCCS.
 */
public class TCCSMain implements InterfaceTCCSContainer
{
    /**
     * Allocating one direct buffer while the class loads forces direct-buffer setup to happen here
     * on the main thread, before any app thread can start. The field is never read.
     */
    private static final ByteBuffer SUN_VM_DEADLOCK_WORKAROUND = ByteBuffer.allocateDirect(1);
    private volatile boolean shutdown = false;
    /**
     * The run loop wakes at most once per MONITOR_FREQUENCY milliseconds. The idle timeout is
     * counted in these cycles, not in wall time.
     */
    private static final long MONITOR_FREQUENCY = 5000;
    private static final int ONE_MINUTE_MILLISECONDS = 60*1000;
    /**
     * 60000 / 5000 = 12 cycles per minute. If MONITOR_FREQUENCY stops dividing a minute evenly,
     * this integer division truncates and the timeout comes out short.
     */
    private static final int ONE_MINUTE_CYCLES = ONE_MINUTE_MILLISECONDS/(int)MONITOR_FREQUENCY;
    private static final int DEFAULT_IDLE_TCCS_MINUTES = 240;
    /**
     * The default is 240 * 12 = 2880 cycles, about four hours of idleness. A parsed configuration
     * may overwrite it, and a value of zero or less turns the idle shutdown off.
     */
    private static int maxIdleTimeCycles = DEFAULT_IDLE_TCCS_MINUTES*ONE_MINUTE_CYCLES;
    private static final long TERMINATE_SLEEP_INTERVAL = 300;
    private static final int TERMINATE_RETRIES = 120;
    private TCCSProcessLock tccsProcessLock;
    private ArrayList<InterfaceTCCSApp> tccsApps = new ArrayList<InterfaceTCCSApp>();
    /**
     * Set only when the idle timeout fires. cleanup() reads it to decide whether to force the JVM
     * to exit.
     */
    private static boolean timedOut = false;
    protected static final TCCSMLDLog TCCS_LOGGER = TCCSLogFactory.getLog(TCCSMain.class);
    private static final TCCSMLDLog SHUTDOWN_LOGGER = ShutdownLogger.getInstance();
    private static LocaleMessageHandler tccsLocalizer = new LocaleMessageHandler("com.teamcenter.net.commservice.i18n.TextBundle");
    private static File configDir = null;
    private static File sharedDir = null;
    private static String tccsEnvStr = null;
    
    // Defined TCCS apps start-up class args:
    private static final Class<?>[] INIT_ARG_CLASSES = new Class[]{ 
                                                        InterfaceTCCSContainer.class,
                                                        TCCSAppConfig.class,
                                                        String[].class
                                                     };

    /**
     * DEFAULT_CONFIG is the name of the default TCCS configuration.
     */
    private static final String DEFAULT_CONFIG = "default";

    /**
     * Default Apps needed to be started 
     */
    private static final String FCC_STARTUP_CLASS = "com.teamcenter.net.FMSClientCacheApp";
    /**
     * Together with FCC_STARTUP_CLASS, these are the apps started when no configuration directory
     * is found.
     */
    private static final String TCMEM_STARTUP_CLASS = "com.teamcenter.net.TcModelEventManagerApp";
    private static final String TSP_STARTUP_CLASS = "com.teamcenter.net.TcServerProxyApp";

    /**
     * Flag only to process the configuration once.
     */
    private static boolean configProcessed = false;

    /**
     * Reference to self for static access.
     */
    private static TCCSMain tccs = null;

    /**
     * Calls com.teamcenter.net.proxy.http.ProxiedURLStreamHandlerFactory.init() via Reflection.
     */
    static
    {
        // Reflection-only call to init and register the ProxiedURLStreamHandlerFactory.
        initReverseProxy();
    }
   
    /**
     * This method is the entry point of the TCCS.
     * 
     * @param args List of arguments passed to the TCCS
     */
    public static void main(String[] args)
    {
        /* Set the name of the TCCS thread so it can be identified in a debug trace: */
        Thread.currentThread().setName("TCCS");
        // Logging is guarded by a level check throughout, so the message string is never built
        // when that level is off.
        if (TCCS_LOGGER.isInfo()) {
            TCCS_LOGGER.info("Starting TCCS ...");
        }
        // The static reference is assigned before init so that static code can reach the running
        // container.
        tccs = new TCCSMain();
        tccs.initInternal();
        tccs.runInternal(args);
        SHUTDOWN_LOGGER.info("Exiting TCCS ...");
    }

    /**
     * Initialize the TCCS.
     */
    private void initInternal()
    {
        // The hook runs on its own thread when the JVM exits, including on signals. It releases
        // the process lock and wakes the run loop, so the lock file does not outlive the process.
        Runtime.getRuntime()
               .addShutdownHook(
                       new Thread(new Runnable()
                                  {
                                      @Override
                                      public void run()
                                      {
                                          hookShutdown();
                                      } 
                                  })
               );
    }

    /**
     * Run the TCCS main.
     *
     * @param args List of arguments passed to the TCCS
     */
    private void runInternal(String[] args)
    {
        // Calling this fills in configDir and tccsEnvStr as side effects. tccsEnvStr must be set
        // before the process lock is built below, because it names the lock file.
        File cfgDir = getConfigDir();
        String userHome = System.getProperty("user.home");
        String tccsFilePath = null;
        
        if (cfgDir != null) {
            // This reads the static field, which equals cfgDir here, because getConfigDir()
            // returns the cached field whenever it returns non-null.
            tccsFilePath = configDir.toString();
        }
        else {
            tccsFilePath = DEFAULT_CONFIG;
        }

        if (userHome != null) {
            try {
                // The lock is taken before any app starts, so a second TCCS with the same
                // configuration name quits here without starting services.
                tccsProcessLock = new TCCSProcessLock( userHome, tccsEnvStr );
            } catch (Exception e) {
                System.err.println(  ExceptionCauseFinder.describeCause(e) + "\n" +
                             "TCCS now terminates."  );
                return;
            }
            if (TCCS_LOGGER.isInfo()) {
                TCCS_LOGGER.info("TCCS Configuration found in " + tccsFilePath + "\n");
            }
            TCCSConfiguration tccsConf = TCCSConfiguration.getInstance();
            
            // DEFAULT_CONFIG is a marker set above when no directory was found. A configuration
            // directory whose path is literally "default" would also take the default branch.
            if (!tccsFilePath.equals(DEFAULT_CONFIG)) {
                try {
                    // If TCCS configuration exists, parse it:
                    tccsConf.parseTCCSConfig(tccsFilePath);
                    List<TCCSAppConfig> tccsAppConfigList = tccsConf.getTCCSAppConfigs();
                    // Minutes are converted to monitor cycles. For example, 30 minutes gives 30 *
                    // 12 = 360 cycles. A value of zero or less disables the idle shutdown.
                    maxIdleTimeCycles = (int) (tccsConf.getMaxIdleTimeMins() *ONE_MINUTE_CYCLES);
                    // Set the default login callback handler to be the dialog handler:
                    Security.setProperty("auth.login.defaultCallbackHandler", "com.teamcenter.net.auth.http.DialogCallbackHandler" );

                    // Initialize JSSE SSL before applications are started:
                    initSSL(tccsConf);
                    
                    // Initialize Kerberos before applications are started:
                    initKerberos(tccsConf);

                    // Init the TCCS proxy (must be before any app is started)
                    initProxy();

                    // Initialize the TCCS applications per the configuration: 
                    for (int i = 0; i < tccsAppConfigList.size(); i++) {
                        // Apps start in the order the configuration lists them, and shutdown later
                        // walks them in the same order.
                        TCCSAppConfig tccsAppConfig = tccsAppConfigList.get(i);
                        // Check if the app is to be initialized:
                        if (tccsAppConfig.getInitialize().equals("true")) {
                            // The app class name comes from the configured name by convention. For
                            // example, the name "FMSClientCache" gives
                            // com.teamcenter.net.FMSClientCacheApp.
                            String className = "com.teamcenter.net." + tccsAppConfig.getName() + "App";
                            addTCCSApp(className, tccsAppConfig, args);
                        }
                    }
                } catch(TCCSConfigurationException tce) {
                    // On a configuration error, any apps already added still run. If none were
                    // added, TCCS returns from main without running the loop.
                    if (TCCS_LOGGER.isFatal()) {
                        TCCS_LOGGER.fatal(  "Error reading TCCS configuration files from " + configDir.getAbsolutePath() + "\n" +
                        "Please "+ "install/re-install" + " TCCS" + tce.getMessage());
                    }
                    // Do not provide the call stack or other messages: this is enough
                }
            } else {
                // The proxy must be set up before any app starts, in this branch as well as the
                // configured one.
                initProxy();
                // Since no configuration is provided, run the default services.
                addTCCSApp(FCC_STARTUP_CLASS, null, args);
                addTCCSApp(TCMEM_STARTUP_CLASS, null, args);
                addTCCSApp(TSP_STARTUP_CLASS, null, args);
            }
            // With no app started, the loop and cleanup are skipped. The lock is then released
            // only through the shutdown hook.
            if (tccsApps.size() > 0) {                 
                runloop();
                cleanup();
            }
        } else {
            System.err.println("Environment user.home is null.");
        }
    }

    /**
     * This method provides the reflection capability to call ProxiedURLStreamHandlerFactory
     */
    private static void initReverseProxy()
    {
        // Reflection keeps this class from having a compile-time dependency on the proxy package.
        // The class initializer runs this once, before main.
        final String reverseProxyFactoryClassName = "com.teamcenter.net.proxy.http.ProxiedURLStreamHandlerFactory"; 
        final String reverseProxyInitMethod = "init"; 
        ReflectionInvoker.callStaticMethodByReflection(reverseProxyFactoryClassName, reverseProxyInitMethod, null, null);
    }
    
    /**
     * Init the proxy invoking TcProxyClientInit.init() method.
     */
    private void initProxy()
    {
        final String tcProxyClientInitClassName = "com.teamcenter.net.TcProxyClientInit";
        final String tcProxyClientInitMethod = "init";
        ReflectionInvoker.callStaticMethodByReflection(tcProxyClientInitClassName, tcProxyClientInitMethod, null, null);
    }
    
    /**
     * Initialize Java Secure Socket Extensions (JSSE) SSL capabilities.
     */
    private void initSSL(TCCSConfiguration conf)
    {
        // Initializes the Teamcenter SSL Store:
        SSLStoreFactory.getInstance();
    }

    /**
     * Initializes Kerberos: sets the properly for login.conf and krb5.conf.
     * 
     * The following system properties are set when Kerberos is enabled:
     * <UL>
     * <LI>java.security.auth.login.config=<login.conf>
     * <LI>java.security.krb5.conf=<krb5.conf path> (only if a path is configured)
     * </UL>
     * 
     * @param conf  This is the TCCS configuration.
     */
    private void initKerberos(TCCSConfiguration conf)
    {
        // Check if Kerberos is enabled:
        KerberosConfig kerberosconf = conf.getKerberosConfig();
        // A null Kerberos configuration is treated as disabled.
        if (kerberosconf != null && kerberosconf.getIsEnabled())
        {
            // Add the login.conf stuff:
            System.setProperty("java.security.auth.login.config", "login.conf");

            // Add the krb5.conf file path:
            String krbPath = (String) kerberosconf.getKrb5Path().getValue();
            // An empty or null krb5 path leaves the JVM's default krb5 configuration lookup in
            // place.
            if (krbPath != null && krbPath.length() > 0)
            {
                System.setProperty("java.security.krb5.conf", krbPath);
            }
            if (TCCS_LOGGER.isDebug())
            {
                TCCS_LOGGER.debug("Initialized Kerberos - setting system property 'java.security.auth.login.config' to 'login.conf'");
                // This logs the path even when no property was set, in which case it shows null or
                // an empty string.
                TCCS_LOGGER.debug("Initialized Kerberos - setting system property 'java.security.krb5.conf' to '" + krbPath + "'");
            }
        }
    }

    /**
     * Run the TCCS apps in an idle loop.  If there is no activity for a long time,
     * runloop spontaneously terminates the TCCS.
     */
    private void runloop()
    {
        // Counts consecutive idle cycles. Any non-idle cycle resets it to zero, so only continuous
        // idleness leads to a shutdown.
        int idleTime = 0;
        
        try {
            while (!shutdown) {
                if (isIdle()) {
                    ++idleTime;
                } else {
                    idleTime = 0;
                }
                // The check is strictly greater than, so the shutdown happens one cycle after the
                // limit is reached.
                if (idleTime > maxIdleTimeCycles && maxIdleTimeCycles > 0) {
                    if (TCCS_LOGGER.isWarn()) {
                        TCCS_LOGGER.warn("TCCS idle.  Automatic shutdown in progress.");
                    }
                    timedOut = true;
                    shutdown();
                    break;
                }
                // The wait releases the monitor, so shutdown() can call notifyAll and end the loop
                // at once instead of after up to five seconds.
                synchronized(this) {
                    this.wait(MONITOR_FREQUENCY);
                }
            }
        } catch (Throwable t) {
            // Exceptions raised while a shutdown is already under way are expected and are not
            // printed.
            if (!shutdown) {
                t.printStackTrace();
            }
        }
    }

    /**
     * This method creates and adds tccsApp with the parameters:
     * @param className Classname of the app to be started 
     * @param config App config objects
     * @param args Arguments passed to all TCCS managed services
     */
    private void addTCCSApp(String className, TCCSAppConfig config, String[] args)
    {
        InterfaceTCCSContainer container = this;
        Object[] initArgs = new Object[]{ container, config, args };
        // The app's static init(container, config, args) must match INIT_ARG_CLASSES. config is
        // null for the default apps.
        InterfaceTCCSApp newApp = (InterfaceTCCSApp) ReflectionInvoker.callStaticMethodByReflection(className, "init", INIT_ARG_CLASSES, initArgs);
        // A null result means the app failed to start. It is logged and left out, and the other
        // apps still start.
        if (newApp == null)
        {
            if (TCCS_LOGGER.isError()) {
                TCCS_LOGGER.error("Error initializing " + className + "!");
            }
        }
        else
        {
            tccsApps.add(newApp);
        }
    }

    /**
     * This method is executed when TCCS receives a JVM shutdown notification.
     */
    void hookShutdown()
    {
        // This may run at the same time as cleanup() on the main thread. The lock release is done
        // first because the JVM may halt soon after the hooks finish.
        SHUTDOWN_LOGGER.info("TCCS JVM Shutdown detected (hookShutdown).");
        if (tccsProcessLock != null) {
            tccsProcessLock.releaseProcessLock();
        }
        SHUTDOWN_LOGGER.info("TCCS process lock released.  Shutdown complete (hookShutdown).");
        shutdown();
    }
    
    /**
     * This method cleans up the apps
     */
    public void cleanup()
    {
        boolean succeeded = false;

        if (SHUTDOWN_LOGGER.isDebug()) {
            String threadName = Thread.currentThread().getName();
            SHUTDOWN_LOGGER.debug(threadName + " cleaning up TCCS...");
        }
        shutdownApps();
        succeeded = waitForAppsToStop();
        // An idle timeout always forces exit, even when every app stopped, so any leftover
        // non-daemon threads cannot keep the JVM alive.
        if (timedOut || !succeeded) {
            SHUTDOWN_LOGGER.info(Thread.currentThread().getName() + ": TCCS cleanup calling forceExit()...");
            forceExit();
        }
    }

    /**
     * TCCS counts as idle only when every app reports idle. An app whose check throws is logged
     * and treated as idle.
     */
    @Override
    public boolean isIdle()
    {
        String threadName = Thread.currentThread().getName();
        InterfaceTCCSApp app = null;
        for (Iterator<InterfaceTCCSApp> iter = tccsApps.iterator(); iter.hasNext(); ) {
            app = iter.next();
            if (app != null) {
                try {
                    if (!app.isIdle()) {
                        if (SHUTDOWN_LOGGER.isDebug()) {
                            SHUTDOWN_LOGGER.debug(  threadName + ": TCCS (" + app.getClass().getSimpleName()
                                    + ") is not idle."  );
                        }
                        return false;
                    }
                } catch (Throwable t) {
                    SHUTDOWN_LOGGER.warn(  "During " + threadName + "'s TCCS idleness check, "
                            + app.getClass().getSimpleName()
                            + ".isIdle() threw: " + ExceptionCauseFinder.describeCause(t) );
                }
            }
        }
        if (SHUTDOWN_LOGGER.isDebug()) {
            SHUTDOWN_LOGGER.debug(threadName + ": TCCS is idle.");            
        }
        return true;
    }

    /**
     * Idempotent: only the first call sets the flag and wakes the waiters. Later calls from the
     * hook, the timeout or an app are ignored.
     */
    @Override
    public void shutdown()
    {
        String threadName = Thread.currentThread().getName();
        synchronized(this) {
            if (shutdown) {
                if (SHUTDOWN_LOGGER.isDebug()) {
                    SHUTDOWN_LOGGER.debug(threadName + " ignoring redundant TCCS shutdown.");
                }
                return;
            } else {
                if (SHUTDOWN_LOGGER.isDebug()) {
                    SHUTDOWN_LOGGER.debug(threadName + " shutting down TcCommService.");
                }
                shutdown = true;
                this.notifyAll();
            }
        }
    }

    /**
     * This method asks every TCCS app to exit.
     */
    private void shutdownApps()
    {
        String threadName = Thread.currentThread().getName();
        for (Iterator<InterfaceTCCSApp> iter = tccsApps.iterator(); iter.hasNext(); ) {
            InterfaceTCCSApp app = iter.next();
            if (app != null) {
                String appName = app.getClass().getSimpleName();
                try {
                    if (SHUTDOWN_LOGGER.isDebug()) {
                        SHUTDOWN_LOGGER.debug(threadName + " shutting down " + appName + " app (shutdownApps)...");
                    }
                    app.exitTCCSApp();
                } catch (Throwable t) {
                    SHUTDOWN_LOGGER.warn(threadName + ": Exception shutting down " + appName
                            + " app (shutdownApps): " + ExceptionCauseFinder.describeCause(t) );
                }
            }
        }
    }

    /**
     * Waits for the TCCS apps to stop running.
     * 
     * @return true if the apps stopped, and false if they are still running on return.
     */
    private boolean waitForAppsToStop()
    {
        InterfaceTCCSApp app = null;
        String threadName = Thread.currentThread().getName();
        int runningApps;

        /* Repeatedly asks the still running apps to exit, up to TERMINATE_RETRIES times. */
        for (int j = 0; j < TERMINATE_RETRIES && tccsApps.size() > 0; ++j) {
            runningApps = 0;
            for (Iterator<InterfaceTCCSApp> iter = tccsApps.iterator(); iter.hasNext(); ) {
                app = iter.next();
                if (null != app) {
                    String appName = app.getClass().getSimpleName();
                    try {
                        if (app.isRunning()) {
                            if (SHUTDOWN_LOGGER.isDebug()) {
                                SHUTDOWN_LOGGER.debug(threadName + " shutting down " + appName + " app (waitForAppsToStop)...");
                            }
                            app.exitTCCSApp();
                            runningApps++;
                        }
                    } catch (Throwable t) {
                        SHUTDOWN_LOGGER.warn(threadName + ": Exception shutting down " + appName
                                + " app (waitForAppsToStop): " + ExceptionCauseFinder.describeCause(t) );
                    }
                }
            }
            // Apps whose isRunning() throws are not counted, so they cannot hold up the result.
            if (runningApps <= 0) {
                SHUTDOWN_LOGGER.info("TCCS shutdown: All applications are shutdown.");
                return true;
            } else {
                if (SHUTDOWN_LOGGER.isDebug()) {
                    SHUTDOWN_LOGGER.debug(  threadName + ": TCCS shutdown, " + runningApps + " applications are still running (waitForAppsToStop)..."  );
                    for (Iterator<InterfaceTCCSApp> iter = tccsApps.iterator(); iter.hasNext(); ) {
                        app = iter.next();
                        if (null != app) {
                            String appName = app.getClass().getSimpleName();
                            try {
                                if (app.isRunning()) {
                                    SHUTDOWN_LOGGER.debug(threadName + ": " + appName + " app is still running (waitForAppsToStop)!");
                                } else {
                                    SHUTDOWN_LOGGER.debug(threadName + ": " + appName + " app has terminated (waitForAppsToStop).");
                                }
                            } catch (Throwable t) {
                                SHUTDOWN_LOGGER.warn(threadName + ": " + appName
                                        + ".isRunning() threw: " + ExceptionCauseFinder.describeCause(t) );
                            }
                        }
                    }
                }
            }
            try {
                Thread.sleep(TERMINATE_SLEEP_INTERVAL);
            } catch (InterruptedException e) {
                // An interrupt only cuts the current sleep short. The retry loop keeps going.
                e.printStackTrace();
            }
        }
        SHUTDOWN_LOGGER.warn("TCCS shutdown: Some applications are still running!");
        return false;
    }
    
    /**
     * Returns reference to TCCSConfiguration from TCCSSession
     * 
     * @return TCCSConfiguration  TCCS configuration values
     */
    public static TCCSConfiguration getTCCSConfiguration()
    {
        TCCSSession tccsSession = TCCSSession.getInstance();
        // This returns null until setTCCSConfiguration has stored a value under this key.
        return (TCCSConfiguration) tccsSession.get("com.teamcenter.net.commservice.TCCSConfiguration");
    }
    
    /**
     * Sets the TCCSConfiguration in the TCCSSession
     * @param tccsConf
     */
    public static void setTCCSConfiguration(TCCSConfiguration tccsConf)
    {
        TCCSSession tccsSession = TCCSSession.getInstance();
        tccsSession.set("com.teamcenter.net.commservice.TCCSConfiguration", tccsConf);
    }

    /**
     * This method gets the tccsLocalizer
     * 
     * @return  tccsLocalizer
     */
    public static LocaleMessageHandler getTccsLocalizer() {
        return tccsLocalizer;
    }

    /**
     * This method sets the configDir
     * 
     * @param cfgDir Config dir of the TCCS
     */
    public static void setConfigDir(File cfgDir) {
        configDir = cfgDir;
    }

    /**
     * This method gets the shared config directory: a secondary config directory for administrator defined configs
     * 
     * @return Config dir of the TCCS
     */
    public static File getSharedDir() {
        return sharedDir;
    }

    /**
     * Returns configuration directory for the TCCS, as determined from the TCCS_CONFIG and
     * TCCS_CONFIG_HOME environment variables.
     * 
     * @return Config dir of the TCCS
     */
    public static synchronized File getConfigDir() {
        // The environment is resolved at most once. After a failed lookup, configProcessed makes
        // later calls return null without checking again.
        if (configDir == null && !configProcessed) {
            configProcessed = true;
            tccsEnvStr = System.getenv("TCCS_CONFIG");
            File sharedcfgDir = null;
            File cfgDir = null;
            if(tccsEnvStr == null || tccsEnvStr.equals("")) 
            {
               // Without TCCS_CONFIG, the environment name "Teamcenter" is used. This name picks
               // both the configuration directory and the lock file name.
               tccsEnvStr = "Teamcenter";
            }
            String localConfigDir = System.getenv("TCCS_CONFIG_HOME");
            
            // If TCCS_CONFIG_HOME is set, only that location is tried. The per-user and shared
            // locations are not searched.
            if(localConfigDir == null || localConfigDir.equals("")) {
                String userConfigDir = "";
                String sharedConfigDir = "";
                if (OSUtil.isWindowsOS()) 
                {
                   userConfigDir = System.getenv("USERPROFILE");
                   sharedConfigDir = System.getenv("ALLUSERSPROFILE");
                    
                } 
                else 
                { 
                   userConfigDir = System.getenv("HOME"); 
                   sharedConfigDir = "/etc";
                }
                // The per-user directory takes precedence. For example, on Unix with HOME=/home/u
                // this gives /home/u/Siemens/cfg/tccs/Teamcenter.
                String userLoc = userConfigDir + "/Siemens/cfg/tccs/" + tccsEnvStr;
                cfgDir = new File(userLoc);
                String sharedLoc = sharedConfigDir + "/Siemens/cfg/tccs/" + tccsEnvStr;
                sharedcfgDir = new File(sharedLoc);
                if (TCCS_LOGGER.isInfo()) {
                    TCCS_LOGGER.info("Attempting to read personal configuration from : " + cfgDir.getAbsolutePath() + "\n");
                }
                if (cfgDir.exists()) {
                    setConfigDir(cfgDir);
                    if(sharedcfgDir.exists()) 
                    {
                        // sharedDir is set only when the per-user directory exists. When the
                        // shared directory is the primary configuration, sharedDir stays null.
                        sharedDir = sharedcfgDir;
                    }
                    return cfgDir;
                }
                else
                {
                    TCCS_LOGGER.info("Attempting to read shared configuration from : " + sharedcfgDir.getAbsolutePath() + "\n");
                    if(sharedcfgDir.exists()) 
                    {
                        setConfigDir(sharedcfgDir);
                        return sharedcfgDir;
                    }
                    if (TCCS_LOGGER.isInfo()) {
                        TCCS_LOGGER.info("TCCS configuration directory not found");
                    }
                    return null;
                }
            } else {
                cfgDir = new File(localConfigDir + File.separatorChar + tccsEnvStr);
                if (TCCS_LOGGER.isInfo()) {
                    TCCS_LOGGER.info("Attempting to read local configuration from : " + cfgDir.getAbsolutePath() + "\n");
                }
                if (cfgDir.exists()) {
                    setConfigDir(cfgDir);
                    return cfgDir;
                } else {
                    if (TCCS_LOGGER.isFatal()) {
                        TCCS_LOGGER.fatal(  "The environment variable 'TCCS_CONFIG_HOME' was specified,\n"
                                + "but there is no configuration directory or file available in: "
                                + cfgDir.getAbsolutePath() + "\n" 
                                + "Please "
                                + "install/re-install" + " TCCS.\n" );
                    }
                    return null;
                }
            }
        }
        return configDir;
    }
    
    /**
     * This method will stop all the TCCS applications completely.
     * 
     * @return True/False  so the caller knows if the apps terminated successfully
     */
    @Override
    public boolean stopAllApplicationsCompletely()
    {
        if (SHUTDOWN_LOGGER.isDebug()) {
            String threadName = Thread.currentThread().getName();
            SHUTDOWN_LOGGER.debug(threadName + " stopping all TCCS applications completely...");
        }
        shutdownApps();
        return waitForAppsToStop();
    }
    
    @Override
    public void forceExit()
    {
        if (SHUTDOWN_LOGGER.isDebug()) {
            String threadName = Thread.currentThread().getName();
            SHUTDOWN_LOGGER.debug(threadName + " forcing TCCS process exit.");
        }
        if (tccsProcessLock != null) {
            tccsProcessLock.releaseProcessLock();
        }
        SHUTDOWN_LOGGER.info("TCCS lock released.  Shutdown complete (forceExit).");
        // The exit status is always 0, even when apps failed to stop. Shutdown hooks still run, so
        // the lock release may run twice.
        System.exit(0);
    }
}
