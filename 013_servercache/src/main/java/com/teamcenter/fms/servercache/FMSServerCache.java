/*
 * Boots a file server cache process. main builds one instance, and instanceMain reads the local
 * server's configuration, sets the ticket encryption keys, and creates the read and write segment
 * caches and the whole-file cache. It wires those caches into a shared FSCServerContext, then
 * builds and starts a Jetty HttpServer with one listener per configured connection and a fixed
 * chain of request handlers. configure must run first, because it fills localFSCConfig,
 * localFSCId, localFSC and the cache and thread fields that every later step reads. Closing the
 * caches and cleaning the temp directory are left to a JVM shutdown hook, registered as soon as
 * cache creation ends, whether it succeeded or not.
 */
package com.teamcenter.fms.servercache;

import com.teamcenter.fms.config.AccessOn;
import com.teamcenter.fms.config.ConfigValueParser;
import com.teamcenter.fms.config.ConfigurationAttributeValueException;
import com.teamcenter.fms.config.ConfigurationException;
import com.teamcenter.fms.config.Connection;
import com.teamcenter.fms.config.FSC;
import com.teamcenter.fms.config.FSCConfiguration;
import com.teamcenter.fms.files.FmsFilePermission;
import com.teamcenter.fms.fmscache.FMSCache;
import com.teamcenter.fms.fmscache.FMSCacheInfo;
import com.teamcenter.fms.servercache.admincommands.AdminCommandBase;
import com.teamcenter.fms.servercache.cache.SingleRouteFastCacheHoleDownloader;
import com.teamcenter.fms.servercache.cache.SingleRouteNoCacheHoleDownloader;
import com.teamcenter.fms.servercache.cache.SingleRouteUploader;
import com.teamcenter.fms.servercache.cache.SingleRouteWholeFileCacheDownloader;
import com.teamcenter.fms.servercache.io.DefaultDownloaderFactory;
import com.teamcenter.fms.servercache.io.DefaultUploaderFactory;
import com.teamcenter.fms.servercache.io.DownloaderFactoryInterface;
import com.teamcenter.fms.servercache.io.UploaderFactoryInterface;
import com.teamcenter.fms.servercache.monitoring.FSCEventMonitoring;
import com.teamcenter.fms.servercache.monitoring.FSCHealthDiagnosticsWrapper;
import com.teamcenter.net.proxy.http.CommonsTrustConfigurator;
import com.teamcenter.fms.servercache.proxy.FSCJavaClientProxyInfo;
import com.teamcenter.fms.servercache.routing.LinkQuarantineList;
import com.teamcenter.fms.servercache.simplehandlers.AvailableFSCsHandler;
import com.teamcenter.fms.servercache.simplehandlers.BootstrapHandler;
import com.teamcenter.fms.servercache.simplehandlers.FCCConfigHandler;
import com.teamcenter.fms.servercache.simplehandlers.MSFrontPageHandler;
import com.teamcenter.fms.servercache.simplehandlers.MasterConfigFileHandler;
import com.teamcenter.fms.servercache.simplehandlers.MasterConfigMD5Handler;
import com.teamcenter.fms.servercache.simplehandlers.OptionsHandler;
import com.teamcenter.fms.servercache.simplehandlers.PingHandler;
import com.teamcenter.fms.servercache.simplehandlers.SingleResourceHandler;
import com.teamcenter.fms.servercache.simplehandlers.UnhandledHandler;
import com.teamcenter.fms.servercache.ssl.IbmJsseListener;
import com.teamcenter.fms.servercache.ssl.JsseListener;
import com.teamcenter.fms.servercache.ssl.SunJsseListener;
import com.teamcenter.fms.servercache.ticket.RijndaelEncryptionImpl;
import com.teamcenter.fms.servercache.wholefilecache.WholeFileCache;
import com.teamcenter.fms.ticket.FSCTicketF100;
import com.teamcenter.fms.ticket.FSCTicketM050;
import com.teamcenter.fms.ticket.FSCTicketv100;
import com.teamcenter.fms.ticket.KeyUtil;
import com.teamcenter.fms.util.ExceptionCauseFinder;
import com.teamcenter.fms.util.FMSException;
import com.teamcenter.fms.util.FMSUtilInfo;
import com.teamcenter.mld.healthmonitoring.ConfigManagerException;
import com.teamcenter.mld.logging.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.crypto.SecretKey;

import org.mortbay.http.HttpContext;
import org.mortbay.http.HttpServer;
import org.mortbay.http.SocketListener;
import org.mortbay.util.InetAddrPort;
import org.mortbay.util.MultiException;

/**
 * 
 * The primary server class.
 *
 */
public class FMSServerCache {

    /**
     * Divisor that turns byte counts into the megabyte counts the capacity-based FMSCache
     * constructor takes; 1024 * 1024 = 1048576, so 536870912 bytes becomes 512.
     */
    public static final long    MEGABYTE = (long) (1024 * 1024);

    /**
     * Default thread-pool bounds and idle timeout (milliseconds, as threadTimeoutMs uses it),
     * applied to every listener when FSC_MinimumThreads, FSC_MaximumThreads or
     * FSC_MaximumThreadIdleTimeMs are absent.
     */
    public static final int DEFAULT_MIN_THREADS      = 5;
    public static final int DEFAULT_MAX_THREADS      = 250;
    public static final int DEFAULT_MAX_IDLETIME     = 10000;

    /**
     * Legacy fast-cache defaults, used for both read and write caches only when no capacity in
     * bytes is configured; they are also the config side of the comparison that logCacheParams
     * logs.
     */
    public static final int DEFAULT_MAXFILEPAGES     = 40960;
    public static final int DEFAULT_MAXFSEGMENTS     = 9216;
    public static final int DEFAULT_HASHPAGES        = 2048;
    public static final int DEFAULT_EXTENSIONS       = 3;
    public static final int DEFAULT_MAXEXTENSION_MB  = 256;

    /**
     * Whole-file cache defaults; they pass through the WholeFileCache coerce methods before use,
     * so the values the cache ends up with can differ from these.
     */
    public static final int DEFAULT_WHOLEFILESPERDIR    = 0;
    public static final int DEFAULT_MAXFILEAGE          = 3650;     // 10 years (in days)
    public static final int DEFAULT_PERCENTDISKFREE     = 30;
    public static final int DEFAULT_CACHEPURGEWAIT      = 0;        // in minutes
    public static final int DEFAULT_CACHEPURGECYCLE     = 240;      // in minutes
    /**
     * 512 * 1048576 = 536870912 bytes; also the fallback when a configured segment size does not
     * parse.
     */
    public static final long    DEFAULT_CACHESEGSIZE        = 536870912;    // 512MB - in bytes

    // threading
    private int minThreads                 = DEFAULT_MIN_THREADS;
    /**
     * These values are copied into each listener in setupListener, so changing the fields after
     * initServer does not change listeners already built.
     */
    private int maxThreads                 = DEFAULT_MAX_THREADS;
    private int threadTimeoutMs            = DEFAULT_MAX_IDLETIME;

    // configuration attributes
    private FSCConfiguration localFSCConfig = null;
    /**
     * Filled by configure and null until then, so every method that builds paths or messages from
     * these must run after configure.
     */
    private String localFSCId            = null;
    /**
     * The FSC entry for localFSCId; its connections map decides how many listeners initServer
     * creates.
     */
    private FSC localFSC                 = null;

    // jetty server to accept file upload/download requests
    private HttpServer server             = null;

    // forward proxy settings
    public static final boolean FORCE_FORWARD_PROXY = false;
    public static final String FORWARD_PROXY_ADDR = "203.0.113.27";

    // fsc cache configuration, used if fsc is a the cache server
    private long   			readCacheSizeBytes   	 = -1;		// if this is set, the following parms are ignored, and cache use based on capacity
    /**
     * Only consulted in capacity mode, where it is divided by MEGABYTE; 536870912 gives a 512 MB
     * segment size.
     */
    private long   			readCacheSegSizeBytes    = DEFAULT_CACHESEGSIZE;
    /**
     * Base directory; initReadFastCache appends "/<fsc id>/read" to it, so the read and write
     * caches can share a base and still live in separate subdirectories.
     */
    private String 			readCacheLocationStr     = ConfigValueParser.parsePlatformString("$HOME/FSCCache|/scratch/FSCCache");
    /**
     * Legacy read-cache tuning values, overwritten from the FSC_*ReadCache* defaults when present
     * and passed to the legacy FMSCache constructor.
     */
    private int              readCacheMaxFilePages    = DEFAULT_MAXFILEPAGES;
    private int              readCacheMaxSegments     = DEFAULT_MAXFSEGMENTS;
    private int              readCacheHashPages       = DEFAULT_HASHPAGES;
    private int              readCacheExtenstions     = DEFAULT_EXTENSIONS;
    private int              readCacheExtenstionMB    = DEFAULT_MAXEXTENSION_MB;

    // write cache configuration
    private long   			writeCacheSizeBytes      = -1;		// if this is set, the following parms are ignored, and cache use based on capacity
    /**
     * Same role as readCacheSegSizeBytes, for the write cache.
     */
    private long   			writeCacheSegSizeBytes   = DEFAULT_CACHESEGSIZE;
    /**
     * Same default base as the read cache; initWriteFastCache appends "/<fsc id>/write", so the
     * two caches never share a directory.
     */
    private String 			writeCacheLocationStr    = ConfigValueParser.parsePlatformString("$HOME/FSCCache|/scratch/FSCCache");
    private int              writeCacheMaxFilePages   = DEFAULT_MAXFILEPAGES;
    private int              writeCacheMaxSegments    = DEFAULT_MAXFSEGMENTS;
    private int              writeCacheHashPages      = DEFAULT_HASHPAGES;
    private int              writeCacheExtenstions    = DEFAULT_EXTENSIONS;
    private int              writeCacheExtenstionMB   = DEFAULT_MAXEXTENSION_MB;

    // whole file cache configuration
    private String  wholeFileCacheLocationStr;
    private int     wholeFilesPerDir        = DEFAULT_WHOLEFILESPERDIR;
    private int     maxCacheFileAge         = DEFAULT_MAXFILEAGE;           // 10 years (in days)
    private int     wholeFilePercentDiskFree= DEFAULT_PERCENTDISKFREE;
    private int     cachePurgeWait          = DEFAULT_CACHEPURGEWAIT;       // in minutes
    private int     cachePurgeCycle         = DEFAULT_CACHEPURGECYCLE;      // in minutes
    /**
     * Used here only for comparison with the partition count that the built WholeFileCache reports
     * when its parameters are logged.
     */
    private int     numCachePartitions      = 0;                            // derived from wholeFileCacheLocationStr

    /**
     * Every http and https listener is given this same pool name.
     */
    private static final String THREAD_POOL_NAME = "SharedThreadPool";

    // logger, for admin logging only
    private static final Log ADMIN_LOGGER = Log4JHelper.getLogger(FMSServerCache.class);

    // set the admin log level and the HTTP user agent
    static {
        // Runs once when the class loads, before main; the level number is passed to the logger as
        // is.
        ADMIN_LOGGER.setLevel(4);

        // Setting http.agent makes java.net HTTP connections opened by this JVM send the given
        // User-Agent header.
        System.setProperty("http.agent", FMSServerCacheInfo.getUserAgent());
    }

    /**
     * main entry point
     */
    public static void main(String[] args) {
        // Single instance; its monitor is also what the main thread waits on below.
        FMSServerCache fsc = new FMSServerCache();
        try {
            // Any exception from configuring, creating caches or starting listeners lands in the
            // outer catch and ends the process with status -1.
            fsc.instanceMain();
            ADMIN_LOGGER.info("Server Initialization successful, " +
                "server is started.");
            // Only an interrupt or a notify on fsc ends the wait; either way control falls through
            // to the exit with status 0.
            try {
                synchronized(fsc) {
                    // keep the main thread alive while the server runs
                    fsc.wait();
                }
            }
            catch (InterruptedException e) {
                ADMIN_LOGGER.info("Interrupt...");
            }

        }
        catch(Exception e) {
            ADMIN_LOGGER.fatal("Error during initialization.", e);
            // System.exit runs the registered shutdown hooks, so caches created before the failure
            // are still closed.
            System.exit(-1);
        }

        // Reached after the wait ends; exiting runs the cache shutdown hook.
        System.exit(0);
    }

    /**
     * This is called if an FMS shutdown is requested.
     */
    public static void stop(String[] args) {
        // The arguments are ignored; exiting the JVM runs the hook from addCacheShutdownHooks,
        // which stops the thread pool and closes the caches.
        System.exit(0);
    }

    /**
     * the real main entry point
     */
    public void instanceMain() throws MultiException, FMSException,
            ConfigurationException, ConfigManagerException {

        // The startup order below matters. configure fills the fields every later step reads, and
        // ticket keys are set before any listener exists. The caches exist before FSCServerContext
        // wraps them, and startServer comes last, so connections are accepted only once everything
        // is wired.
        ADMIN_LOGGER.info("FMSServerCache starting...");
        ADMIN_LOGGER.info("FMSServerCache version: " +
            FMSServerCacheInfo.getVersion() + ", build date: " +
            FMSServerCacheInfo.getBuildDate());
        ADMIN_LOGGER.info("FMSUtil version: " + FMSUtilInfo.getVersion() +
            ", build date: " + FMSUtilInfo.getBuildDate());
        ADMIN_LOGGER.info("FSCJavaClientProxy version: " +
            FSCJavaClientProxyInfo.getVersion() + ", build date: " +
            FSCJavaClientProxyInfo.getBuildDate());

        // display some information about the execution environment
        ADMIN_LOGGER.info("java.vm.version: " +
            System.getProperty("java.vm.version"));
        ADMIN_LOGGER.info("java.vm.vendor: " +
            System.getProperty("java.vm.vendor"));
        ADMIN_LOGGER.info("java.vm.info: " +
            System.getProperty("java.vm.info"));
        ADMIN_LOGGER.info("java.io.tmpdir: " +
            System.getProperty("java.io.tmpdir"));
        ADMIN_LOGGER.info("java.library.path: " +
            System.getProperty("java.library.path"));
        ADMIN_LOGGER.info("file.encoding: " +
            System.getProperty("file.encoding"));
        ADMIN_LOGGER.info("line.separator: " +
            AccessOn.readableLineTerminationString(System.getProperty("line.separator")));
        ADMIN_LOGGER.info("user.name: " +
            System.getProperty("user.name"));
        ADMIN_LOGGER.info("user.home: " +
            System.getProperty("user.home"));
        ADMIN_LOGGER.info("user.dir: " +
            System.getProperty("user.dir"));

        // register fms events
        FSCInstrumentation.registerFSCEvents();

        // Must precede everything below, since it sets localFSCConfig, localFSCId and localFSC and
        // reads all cache and thread settings; it throws FMSException when the local FSC id is not
        // defined.
        configure();

        // let the FSC event manager know FSC ID
        FSCEventMonitoring.setFSCID(localFSCId);

        // A null temp directory is fatal; the message names the directory and the
        // FSC_LocalTempLocation default to set.
        File tempDirRoot = localFSCConfig.getLocalTempDir(null, Log4JHelper.getAdminLogWrapper());
        if (tempDirRoot == null) {
            throw new FMSException("*** Configuration Error *** Unable to write to the " +
                "local temporary directory: '" +
                localFSCConfig.getLocalTempDirName(null) +
                "', check or set the '" + "FSC_LocalTempLocation" + "' fscdefault.");
        }
        // Clears this directory at startup; the shutdown hook cleans the same directory again on
        // exit.
        FmsFilePermission.cleanDirectory(tempDirRoot, false, true);

        // check the server trust option
        CommonsTrustConfigurator.checkServerTrustOption();
        
        // init the ticketing and encryption
        initTicketingAndEncryption(localFSCConfig);
        
        // The check runs only when warn-level logging is enabled, since its only outcome is a
        // warning.
        if ( ADMIN_LOGGER.isWarn() ){
           List<String> cmdsToWarnAbout = Arrays.asList(new String[]{"filestoredetail", "cachedetail"});
           for ( String cmd : cmdsToWarnAbout ){
        	   // An empty alias list for a command is what triggers the warning for
        	   // filestoredetail and cachedetail.
        	   List<String> cmdaliases = localFSCConfig.getAllKeystoreAliasesForCommand(cmd);
        	   if ( cmdaliases.isEmpty() )
                   ADMIN_LOGGER.warn("The fscadmin command '" + cmd + "' can be run from any " +
                                     "fscadmin client. 'fscadminpolicies' in the fmsmaster " +
                                     "configuration can be used to prevent this.");
           }
        }

        // Declared outside the try so the finally block can hand whatever was created to the
        // shutdown hook; a cache whose init threw stays null and the hook skips it.
        FMSCache readCache = null;
        FMSCache writeCache = null;
        WholeFileCache wholeFileCache = null;
        try {
            // init the read fast cache
        	readCache = initReadFastCache();

        	writeCache = initWriteFastCache();

            // init the whole file cache, if fsc is a the cache
            wholeFileCache = initWholeFileCache();
        }
        finally {
            // Registered in finally, so caches created before a failing init are still closed at
            // JVM exit, while the exception itself still propagates to main.
            addCacheShutdownHooks(readCache,writeCache,wholeFileCache,tempDirRoot);
        }

        // initialize the loadfsc queue manager
        LoadFSCQueue loadFSCQueue = new LoadFSCQueue();

        // server context maintains shared data across all server upload/download requests
        FSCServerContext fscc = new FSCServerContext(localFSCConfig, readCache, writeCache,
                                                     wholeFileCache, FSCInstrumentation.getInstance(),
                                                     new TicketCache(localFSCConfig),
                                                     FileHandleCacheManager.getInstanceFromConfig(localFSCConfig),
                                                     loadFSCQueue, new LinkQuarantineList() );

        // Made available through ConfigurationHelper before any listener is created or started.
        ConfigurationHelper.setFSCServerContext(fscc);

        // schedule periodic fhc healthchecks
        FSCHealthDiagnosticsWrapper.schedulePeriodic(localFSCConfig);

        // start the queue manager
        loadFSCQueue.start();

        // add listeners to notify re-configuration events
        ConfigurationHelper.addConfigListener(new Log4JHelper());
        ConfigurationHelper.addConfigListener(new BackupLocationManager());

        // add fms links to configuration listener notification
        ConfigurationHelper.addConfigListener(fscc.qList);

        // The factories are set as static state on the single-route downloader and uploader
        // classes before startServer, so they are in place before the first connection is
        // accepted.
        initDownloaders();
        initUploaders();

        // Builds listeners and handlers without accepting connections; startServer at the end
        // opens them.
        initServer();

        // Whole-file stats are registered only when that cache is enabled, while both segment
        // caches are always registered.
        if (wholeFileCache.isEnabled()) {
            FSCInstrumentation.registerWFCStats("WholeFileCacheStats", wholeFileCache);
        }
        FSCInstrumentation.registerSCStats("ReadSegmentCacheStats", readCache);
        FSCInstrumentation.registerSCStats("WriteSegmentCacheStats", writeCache);

        // Last step; a failure surfaces as a MultiException to main, which exits with status -1.
        startServer();
    }

    /**
     * Each of the three ticket versions gets its own key from getEncryptionForTicketVersion and
     * its own content-type map. Both are set statically on the ticket classes, so they apply to
     * the whole process.
     */
    private void initTicketingAndEncryption(FSCConfiguration config) {
        RijndaelEncryptionImpl v100enc = getEncryptionForTicketVersion(config, "v100");
        FSCTicketv100.setEncryption(v100enc);
        // A default key is reported at error level, but startup continues.
        if (v100enc.isKeyDefault()) {
            ADMIN_LOGGER.error("The configured v100 encryption key is the default key");
        }

        RijndaelEncryptionImpl f100enc = getEncryptionForTicketVersion(config, "F100");
        FSCTicketF100.setEncryption(f100enc);
        if (f100enc.isKeyDefault()) {
            ADMIN_LOGGER.error("The configured F100 encryption key is the default key");
        }
        
        RijndaelEncryptionImpl m050enc = getEncryptionForTicketVersion(config, "M050");
        FSCTicketM050.setEncryption(m050enc);
        if (m050enc.isKeyDefault()) {
            ADMIN_LOGGER.error("The configured M050 encryption key is the default key");
        }
        
        
        // Content-type maps are looked up with the same version strings used for the keys.
        FSCTicketv100.setContentTypes(config.getContentTypeMap("v100"));
        FSCTicketF100.setContentTypes(config.getContentTypeMap("F100"));
        FSCTicketM050.setContentTypes(config.getContentTypeMap("M050"));
    }

    private void initDownloaders() {
        // One factory instance, built from configuration, is shared by all three downloader kinds.
        DownloaderFactoryInterface dfi = DefaultDownloaderFactory.getInstanceFromConfig();

        SingleRouteFastCacheHoleDownloader.setDownloaderFactory(dfi);
        SingleRouteNoCacheHoleDownloader.setDownloaderFactory(dfi);
        SingleRouteWholeFileCacheDownloader.setDownloaderFactory(dfi);
    }

    private void initUploaders() {
        UploaderFactoryInterface ufi = DefaultUploaderFactory.getInstanceFromConfig();

        // Same pattern for uploads: one factory from configuration is set on SingleRouteUploader.
        SingleRouteUploader.setUploaderFactory(ufi);
    }

    /**
     * Builds a RijndaelEncryptionImpl for one ticket version. A keystore alias takes precedence
     * over a key file. If neither is configured, or the key cannot be loaded, the failure is only
     * logged and the object is returned without setKey having been called.
     */
    private RijndaelEncryptionImpl getEncryptionForTicketVersion(FSCConfiguration config, String version) {

        RijndaelEncryptionImpl renc = new RijndaelEncryptionImpl();

    	// Both the key file path and the alias are looked up per version and passed through
    	// parsePlatformString before use.
    	String keyFilename = ConfigValueParser.parsePlatformString(config.fmsenterprise.getKeyFilePathForTicketVersion(version));
    	//  See if a keystore alias has been configured for the key file
    	String alias = ConfigValueParser.parsePlatformString(config.fmsenterprise.getAliasNameForTicketVersion(version));

    	// With both an alias and a key file configured, only the keystore is used; the key file is
    	// read only when alias is null.
    	if (alias != null) {
    		try {
    			SecretKey key = config.getSecretKey(alias);
    			if (key != null) {
    		        // getEncoded gives raw key bytes, the same byte[] form the key-file branch
    		        // reads from disk.
    		        renc.setKey(key.getEncoded());
    			}
    			else {
    				ADMIN_LOGGER.error("FSC is configured to use a key from a keystore, but the key for '" + alias + "' does not exist.");
    			}
    		}
    		catch (Exception e) {
    			ADMIN_LOGGER.error("FSC is configured to use a key from a keystore, there was an issue retrieving the key. ", e);
				e.printStackTrace();
			}
    	}
    	else if (keyFilename != null) {
    		try {
    			byte[] key = KeyUtil.readKeyFile( new File(keyFilename) );
    			if (key != null) {
    		        // setKey can throw IllegalArgumentException; that is logged with the version
    		        // and file name, and startup continues.
    		        try {
    					renc.setKey( key );
    				}
    				catch (IllegalArgumentException e) {
    					ADMIN_LOGGER.error("Error setting key for ticket version " + version + ", keyfile: '"+ keyFilename + "'", e );
    				}
    			}
    			else {
    				ADMIN_LOGGER.error("Unable to read " + version + " keyfile: '" + keyFilename + "'");
    			}
    		} catch (FileNotFoundException e) {
    			ADMIN_LOGGER.error("Key file was not found or error opening keyfile: '"+ keyFilename + "'", e );
    		}
    		catch (IOException e) {
    			ADMIN_LOGGER.error("IO Error reading keyfile: '"+ keyFilename + "'", e );
    		}

    	}
    	return renc;
    }

    // configure this FSC instance from FSCConfiguration
    private void configure() throws FMSException, ConfigurationException {
        // The local id chosen in the configuration must match an FSC entry, or else startup stops
        // with FMSException.
        localFSCConfig = FSCConfigManager.getConfig();
        localFSCId = localFSCConfig.getLocalFSCID();

        localFSC = localFSCConfig.getFSC(localFSCId);
        if (localFSC == null) {
            ADMIN_LOGGER.error("Local FSC ID is configured as '" + localFSCId + "' but it is not defined in the configuration.");
            throw new FMSException("*** Configuration Error *** FSC: '" + localFSCId + "' does not exists.");
        }
        ADMIN_LOGGER.info("Located configuration for FSC: '" +
            localFSCId + "'");
        try {
            // A missing hook file surfaces as FileNotFoundException and is rethrown as
            // FMSException carrying its message, so main treats it as a configuration failure.
            localFSC.generateHookDefinitions();
        } catch (FileNotFoundException e) {
            throw new FMSException("*** Configuration Error *** transaction hook: " + e.getMessage());
        }

        // read cache configuration
        getReadCacheParams(localFSCConfig);

        // write cache configuration
        getWriteCacheParams(localFSCConfig);

        // whole file cache configuration
        getWholeFileCacheParams(localFSCConfig);

        // get misc. configuration
        getMiscParams(localFSCConfig);

        // Runs after all cache and thread parameters are read, and is followed by the filestore
        // location check, which reports through the admin log.
        localFSC.inheritLoadBalancerConfig(localFSCConfig);

        localFSCConfig.validateFilestoreLocations(Log4JHelper.getAdminLogWrapper(),
            FSCEventMonitoring.FSC_EVENT);
    }

    /**
     * Each FSC_* default overrides its field only when present, and an absent key keeps the
     * initial default. The two byte sizes also skip an empty string and catch parse errors. The
     * other values have no catch here, so any exception from parseInt propagates up through
     * configure.
     */
    private void getWriteCacheParams(FSCConfiguration config) {

        // setup write fast cache location
        String cfgStr = config.getDefaultsValue("FSC_WriteCacheLocation");
        if (cfgStr != null){
            writeCacheLocationStr = cfgStr;
        }

        // determine the cache segment size
        cfgStr = config.getDefaultsValue("FSC_MaximumWriteCacheSegBytes");
        // Example: "1073741824" sets a 1 GB segment, "" is skipped and keeps 536870912, and an
        // unparsable value logs a warning and resets to the default.
        if (cfgStr != null && cfgStr.length() > 0) {
            try {
                writeCacheSegSizeBytes = ConfigValueParser.parseLong(cfgStr);
            } catch (NumberFormatException nfe) {
                ADMIN_LOGGER.warn("The value of FSC_MaximumWriteCacheSegBytes ('" + cfgStr + "') did not parse.\n"
                    + ExceptionCauseFinder.describeCause(nfe));
                writeCacheSegSizeBytes = DEFAULT_CACHESEGSIZE;
            }
        }

        // determine the cache capacity, if set
    	cfgStr = config.getDefaultsValue("FSC_MaximumWriteCacheSizeBytes");
        // On a parse failure nothing is assigned, so the field keeps -1 from startup and
        // initWriteFastCache falls back to the legacy parameters.
        if (cfgStr != null && cfgStr.length() > 0) {
            try {
                writeCacheSizeBytes = ConfigValueParser.parseLong(cfgStr);
            } catch (NumberFormatException nfe) {
                ADMIN_LOGGER.warn("The value of FSC_MaximumWriteCacheSizeBytes ('" + cfgStr + "') did not parse.\n"
                    + ExceptionCauseFinder.describeCause(nfe));
            }
        }

        // determine other write cache parms
        cfgStr = config.getDefaultsValue("FSC_MaximumWriteCacheFilePages");
        // No length check here, unlike the byte sizes above, so an empty string goes to parseInt.
        if (cfgStr != null) {
        	writeCacheMaxFilePages = ConfigValueParser.parseInt(cfgStr);
        }

        cfgStr = config.getDefaultsValue("FSC_MaximumWriteCacheSegments");
        if (cfgStr != null)
        	writeCacheMaxSegments = ConfigValueParser.parseInt(cfgStr);

        cfgStr = config.getDefaultsValue("FSC_WriteCacheHashBlockPages");
        if (cfgStr != null)
        	writeCacheHashPages = ConfigValueParser.parseInt(cfgStr);

        cfgStr = config.getDefaultsValue("FSC_MaximumWriteCacheExtentFiles");
        if (cfgStr != null)
        	writeCacheExtenstions = ConfigValueParser.parseInt(cfgStr);

        cfgStr = config.getDefaultsValue("FSC_MaximumWriteCacheExtentFileSizeMegabytes");
        if (cfgStr != null)
        	writeCacheExtenstionMB = ConfigValueParser.parseInt(cfgStr);
    }


    // set the read cache configuration parameters
    private void getReadCacheParams(FSCConfiguration config) {
        // Mirrors getWriteCacheParams for the FSC_*ReadCache* keys; the parse warnings here do not
        // quote the rejected value.
        String cfgStr = config.getDefaultsValue("FSC_ReadCacheLocation");
        if (cfgStr != null){
            readCacheLocationStr = cfgStr;
        }

        cfgStr = config.getDefaultsValue("FSC_MaximumReadCacheSegBytes");
        if (cfgStr != null && cfgStr.length() > 0) {
            try {
                readCacheSegSizeBytes = ConfigValueParser.parseLong(cfgStr);
            } catch (NumberFormatException nfe) {
                ADMIN_LOGGER.warn("The value of FSC_MaximumReadCacheSegBytes did not parse.\n"
                    + ExceptionCauseFinder.describeCause(nfe));
                readCacheSegSizeBytes = DEFAULT_CACHESEGSIZE;
            }
        }

        cfgStr = config.getDefaultsValue("FSC_MaximumReadCacheSizeBytes");
        // A failed parse leaves readCacheSizeBytes at -1, which makes initReadFastCache use the
        // legacy page and segment values.
        if (cfgStr != null && cfgStr.length() > 0) {
            try {
                readCacheSizeBytes = ConfigValueParser.parseLong(cfgStr);
            } catch (NumberFormatException nfe) {
                ADMIN_LOGGER.warn("The value of FSC_MaximumReadCacheSizeBytes did not parse.\n"
                    + ExceptionCauseFinder.describeCause(nfe));
            }
        }

        // determine other read cache parms
        cfgStr = config.getDefaultsValue("FSC_MaximumReadCacheFilePages");
        if (cfgStr != null) {
        	readCacheMaxFilePages = ConfigValueParser.parseInt(cfgStr);
        }

        cfgStr = config.getDefaultsValue("FSC_MaximumReadCacheSegments");
        if (cfgStr != null)
        	readCacheMaxSegments = ConfigValueParser.parseInt(cfgStr);

        cfgStr = config.getDefaultsValue("FSC_ReadCacheHashBlockPages");
        if (cfgStr != null)
        	readCacheHashPages = ConfigValueParser.parseInt(cfgStr);

        cfgStr = config.getDefaultsValue("FSC_MaximumReadCacheExtentFiles");
        if (cfgStr != null)
        	readCacheExtenstions = ConfigValueParser.parseInt(cfgStr);

        cfgStr = config.getDefaultsValue("FSC_MaximumReadCacheExtentFileSizeMegabytes");
        if (cfgStr != null)
        	readCacheExtenstionMB = ConfigValueParser.parseInt(cfgStr);
    }

    // set the whole file cache parameters
    private void getWholeFileCacheParams(FSCConfiguration config) {
        // The location may list several directories. Partitions are counted by splitting on commas
        // first and, only if that yields one piece, on File.pathSeparator. Example on Unix:
        // "/c1,/c2" gives 2, "/c1:/c2" gives 1 and then 2, and "/c1" gives 1.
        String cfgStr = config.getDefaultsValue("FSC_WholeFileCacheLocation");
        if (cfgStr != null){
            wholeFileCacheLocationStr = cfgStr;
            // String.split drops trailing empty pieces, so "/c1," counts as 1 and then gets the
            // pathSeparator split.
            numCachePartitions = wholeFileCacheLocationStr.split(",").length;
            if (numCachePartitions == 1) {
                numCachePartitions = wholeFileCacheLocationStr.split(File.pathSeparator).length;
            }
        }

        // These values are stored raw; initWholeFileCache coerces them, and
        // logWholeFileCacheParams compares raw against actual.
        cfgStr = config.getDefaultsValue("FSC_FilesPerWholeFileCacheDir");
        if (cfgStr != null)
        	wholeFilesPerDir = ConfigValueParser.parseInt(cfgStr);

        cfgStr = config.getDefaultsValue("FSC_MaxCacheAgeDays");
        if (cfgStr != null)
        	maxCacheFileAge = ConfigValueParser.parseInt(cfgStr);

        cfgStr = config.getDefaultsValue("FSC_DiskPercentFreeGoal");
        if (cfgStr != null)
            wholeFilePercentDiskFree = ConfigValueParser.parseInt(cfgStr);

        cfgStr = config.getDefaultsValue("FSC_WholeFilePurgeInitialWaitMinutes");
        if (cfgStr != null)
            cachePurgeWait = ConfigValueParser.parseInt(cfgStr);

        cfgStr = config.getDefaultsValue("FSC_WholeFilePurgePeriodMinutes");
        if (cfgStr != null)
            cachePurgeCycle = ConfigValueParser.parseInt(cfgStr);
    }

    // get miscellaneous configuration parameters
    private void getMiscParams(FSCConfiguration config) {
        // Parsed without a catch, so any exception from parseInt propagates through configure and
        // stops startup.
        String cfgStr = config.getDefaultsValue("FSC_MinimumThreads");
        if (cfgStr != null)
            minThreads = ConfigValueParser.parseInt(cfgStr);

        cfgStr = config.getDefaultsValue("FSC_MaximumThreads");
        if (cfgStr != null)
            maxThreads = ConfigValueParser.parseInt(cfgStr);

        cfgStr = config.getDefaultsValue("FSC_MaximumThreadIdleTimeMs");
        if (cfgStr != null)
            threadTimeoutMs = ConfigValueParser.parseInt(cfgStr);
    }

    // set up the http server's listeners and handlers
    public void initServer() throws FMSException {
        // A new HttpServer on each call; it replaces the server field that startServer starts.
        server = new HttpServer();

        // now setup the connectors for the HttpServer
        Iterator<Map.Entry<String, Connection>> connIt = localFSC.connections.entrySet().iterator();
        // One listener per entry in localFSC.connections; an FSC with no connections gets a server
        // with no listener.
        while (connIt.hasNext()) {
            Connection conn = connIt.next().getValue();

            // configure connection
            setupListener(server, conn);
        }

        // All handlers share one root context. Jetty offers each request to a context's handlers
        // in the order added until one marks it handled, so FSCContextHandler sees requests first
        // and UnhandledHandler last.
        HttpContext hc = server.addContext("/");

        hc.addHandler(new FSCContextHandler());
        hc.addHandler(new OptionsHandler());
        hc.addHandler(new FMSWebHandlerRoot());
        hc.addHandler(new BootstrapHandler("mapClientIPToFSCs"));
        // The numbers are passed to FCCConfigHandler as given; the four instances differ only in
        // request name and that number.
        hc.addHandler(new FCCConfigHandler("configFCCSiteConfigRequest", 138));
        hc.addHandler(new FCCConfigHandler("configMultiSiteConfigRequest", 132));
        hc.addHandler(new FCCConfigHandler("configClientConfigRequest", 120));
        hc.addHandler(new FCCConfigHandler("configFCCConfigRequest", 0));
        hc.addHandler(new AvailableFSCsHandler("configAssignedFSCsRequest",
                true));            // direct fsc links (aka assigned)
        hc.addHandler(new AvailableFSCsHandler("configAvailableFSCsRequest",
                false));            // all fsc links (aka available)
        hc.addHandler(new MasterConfigMD5Handler("FMSMasterConfigMD5Request"));
        hc.addHandler(new MasterConfigFileHandler("FMSMasterConfigFileRequest"));
        hc.addHandler(new PingHandler("Ping", localFSC.id));
        // Each SingleResourceHandler serves one classpath resource under a request name, with a
        // fixed content type.
        hc.addHandler(new SingleResourceHandler("favicon.ico", "com/teamcenter/fms/servercache/favicon.ico", "image/x-icon"));
        hc.addHandler(new SingleResourceHandler("fccconfig.dtd", "com/teamcenter/fms/config/fccconfig.dtd", "text/plain"));
        hc.addHandler(new SingleResourceHandler("fmsmasterconfig.dtd", "com/teamcenter/fms/config/fmsmasterconfig.dtd", "text/plain"));
        hc.addHandler(new MSFrontPageHandler("/_vti_"));
        // Added last, so only requests the earlier handlers leave reach it.
        hc.addHandler(new UnhandledHandler());

        // force the static initialization of the admin command classes
        AdminCommandBase.findCmdHandler(null);
    }

    /**
     * Adds one listener for a connection. The protocol is compared case-sensitively, so only exact
     * "http" or "https" work, and anything else, "HTTP" included, throws FMSException. Both kinds
     * get the same pool name and thread settings.
     */
    private void setupListener( HttpServer aServer, Connection conn ) throws FMSException {
        // setup listener for the server
        if ("http".equals(conn.getProtocol()) ) {
            // add a listener based on socket
            SocketListener listener = (
            			new com.teamcenter.fms.servercache.FMSSocketListener(FSCConstants.getSocketBuffSize())
            		);
            // Only the connection's port is given, with no host address.
            listener.setInetAddrPort(new InetAddrPort(conn.getPortInt()));
            listener.setPoolName(THREAD_POOL_NAME);
            listener.setMinThreads(minThreads);
            listener.setMaxThreads(maxThreads);
            listener.setMaxIdleTimeMs(threadTimeoutMs);
            aServer.addListener(listener);
        } else if ("https".equals(conn.getProtocol()) ) {
            // protected, use ssl
            JsseListener sslListener = null;

            // The Sun JSSE listener is tried first and the IBM one second; if neither is
            // available, an https connection cannot be served and startup fails.
            if (SunJsseListener.isAvailable()) {
                sslListener = new SunJsseListener();
            }
            else if (IbmJsseListener.isAvailable()) {
                sslListener = new IbmJsseListener();
            }
            else {
                // cannot load SSL listener classes
                throw new FMSException("*** Configuration Error *** FSC: '" +
                                localFSCId + "' Unable to find SSL provider.");
            }
            sslListener.setInetAddrPort(new InetAddrPort(conn.getPortInt()));
            sslListener.setPoolName(THREAD_POOL_NAME);
            sslListener.setMinThreads(minThreads);
            sslListener.setMaxThreads(maxThreads);
            sslListener.setMaxIdleTimeMs(threadTimeoutMs);

            // The client-certificate requirement comes from each connection, while the cipher list
            // is one FSC-wide default shared by all https listeners.
            sslListener.setNeedClientAuth(conn.getNeedClientAuth());
            String cfgStr = localFSCConfig.getDefaultsValue("FSC_SSLEnabledCiphers");
            // An absent or empty FSC_SSLEnabledCiphers leaves the listener's own cipher default.
            if (cfgStr != null && cfgStr.length() > 0) {
                sslListener.setSslEnabledCiphers(cfgStr);
            }

            aServer.addListener(sslListener);

        } else {
            throw new FMSException("*** Configuration Error *** FSC: '" +
                                    localFSCId + "' Unsupported protocol '" +
                                    conn.getProtocol() + "'");
        }
    }

    // start the http server so that it is accepting connections.
    public void startServer() throws MultiException {
        // Jetty 5.1's start() is declared to throw Exception; failures reach the caller as the
        // MultiException this method declares.
        try {
            server.start();
        }
        catch (MultiException e) {
            // Rethrown unchanged so it is not wrapped in a second MultiException.
            throw e;
        }
        catch (Exception e) {
            MultiException me = new MultiException();
            me.add(e);
            throw me;
        }
    }

    /**
     * Creates the read segment cache under "<readCacheLocationStr>/<fsc id>/read". Example: base
     * "/scratch/FSCCache" and id "fscA" give "/scratch/FSCCache/fscA/read" with map name
     * "fscA-FSCReadMap".
     */
    private FMSCache initReadFastCache () throws FMSException {

        String cacheLocation = readCacheLocationStr + "/" + localFSCId + "/" + "read";
        String mapName = localFSCId + "-FSCReadMap";
        File cacheDir = new File(cacheLocation);

        // mkdirs runs only when the directory is missing; if it returns false, startup stops with
        // FMSException.
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            throw new FMSException("*** Configuration Error *** FSC: '" + localFSCId +
                    "', unable to create cache directory: " + cacheLocation);
        }

        // Failing to restrict permissions is logged but not fatal.
        if (!FmsFilePermission.setDirUserOnly(cacheLocation)) {
            ADMIN_LOGGER.error("Unable to set user only permissions on directory: " + cacheLocation);
        }

        FMSCache readCache = null;
        // Only a capacity above zero selects capacity mode; -1 (unset or unparsable) and 0 both
        // use the legacy constructor. Example: 2147483648 / 1048576 = 2048 MB capacity, with
        // 536870912 / 1048576 = 512 MB segments. A value below one MB truncates to 0.
        if (readCacheSizeBytes > 0) {
            // use cache capacity
            readCache = new FMSCache( false,
                                    cacheLocation,
                                    mapName,
                                    true,                              		// use capacity
                                    false,                              	// not stressed on init
                                    (int) (readCacheSizeBytes/MEGABYTE),
                                    (int) (readCacheSegSizeBytes/MEGABYTE));

        } else {
            // use explicit config parameters (legacy)
        	readCache = new FMSCache( false,
                                 cacheLocation,
                                 mapName,
                                 readCacheMaxFilePages,
                                 readCacheMaxSegments,
                                 readCacheHashPages,
                                 readCacheExtenstions,
                                 readCacheExtenstionMB,
                                 true, 			// createSegs
          					  	 false); 		// not stressed on init
        }

        // Reads back the parameters the cache actually uses, for comparison with the configured
        // ones.
        FMSCacheInfo cacheInfo = readCache.getInfo();

        ADMIN_LOGGER.info("Read Fast Cache initialized at: " + cacheLocation);
        // 0 is READ_CACHE.
        logCacheParams(cacheInfo, 0);

        return readCache;
    }

    /**
     * Same steps as initReadFastCache, with the write fields, a "write" subdirectory and a
     * "-FSCWriteMap" map name.
     */
    private FMSCache initWriteFastCache () throws FMSException {

        String cacheLocation = writeCacheLocationStr + "/" + localFSCId + "/" + "write";
        String mapName = localFSCId + "-FSCWriteMap";
        File cacheDir = new File(cacheLocation);

        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            throw new FMSException("*** Configuration Error *** FSC: '" + localFSCId +
                    "', unable to create cache directory: " + cacheLocation);
        }

        if (!FmsFilePermission.setDirUserOnly(cacheLocation)) {
            ADMIN_LOGGER.error("Unable to set user only permissions on directory: " + cacheLocation);
        }

        FMSCache writeCache = null;
        // Same selection rule as the read cache: only a positive writeCacheSizeBytes uses capacity
        // mode.
        if (writeCacheSizeBytes > 0) {
            // use cache capacity
        	writeCache = new FMSCache( false,
                                    cacheLocation,
                                    mapName,
                                    true,                              		// use capacity
                                    false,                              	// not stressed on init
                                    (int) (writeCacheSizeBytes/MEGABYTE),
                                    (int) (writeCacheSegSizeBytes/MEGABYTE));

        } else {
            // use explicit config parameters (legacy)
        	writeCache = new FMSCache( false,
                                 cacheLocation,
                                 mapName,
                                 writeCacheMaxFilePages,
                                 writeCacheMaxSegments,
                                 writeCacheHashPages,
                                 writeCacheExtenstions,
                                 writeCacheExtenstionMB,
                                 true, 			// createSegs
          					  	 false); 		// not stressed on init
        }

        FMSCacheInfo cacheInfo = writeCache.getInfo();

        ADMIN_LOGGER.info("Write Fast Cache initialized at: " + cacheLocation);
        // 1 is WRITE_CACHE.
        logCacheParams(cacheInfo, 1);

        return writeCache;
    }

    /**
     * These match the literal 0 and 1 passed by the two fast-cache init methods.
     */
    private static final int READ_CACHE = 0;
    private static final int WRITE_CACHE = 1;

    /**
     * Logs the five legacy parameters as config and actual pairs. Any cacheType other than
     * READ_CACHE is treated as the write cache. The config side is always the legacy fields, even
     * when the cache was built in capacity mode.
     */
    private void logCacheParams(FMSCacheInfo cacheInfo, int cacheType) {

        String cacheTypeStr;
        int     cfgMaxFilePages;
        int     cfgMaxSegments;
        int     cfgHashPages;
        int     cfgExtentFiles;
        int     cfgExtentFileMBs;

        if (cacheType == READ_CACHE){
            cacheTypeStr = "Read";
            cfgMaxFilePages  = readCacheMaxFilePages ;
            cfgMaxSegments  = readCacheMaxSegments ;
            cfgHashPages     = readCacheHashPages ;
            cfgExtentFiles     = readCacheExtenstions ;
            cfgExtentFileMBs    = readCacheExtenstionMB ;
        } else {
            cacheTypeStr = "Write";
            cfgMaxFilePages  = writeCacheMaxFilePages ;
            cfgMaxSegments  = writeCacheMaxSegments ;
            cfgHashPages     = writeCacheHashPages ;
            cfgExtentFiles     = writeCacheExtenstions ;
            cfgExtentFileMBs    = writeCacheExtenstionMB ;
        }

        // The actual values are long and are compared with the int config values after widening,
        // so equal numbers compare equal.
        long actualMaxFilePages    = cacheInfo.getMaxFilePages();
        long actualMaxSegments    = cacheInfo.getMaxSegments();
        long actualHashPages       = cacheInfo.getHashBlockPages();
        long actualExtentFiles       = cacheInfo.getMaxExtentFiles();
        long actualExtentFileMBs      = cacheInfo.getSegmentExtentFileSize();


        // Example: if only max segments differ, with 9216 configured and 8192 actual and the rest
        // at defaults, this gives "mfp=40960,ms=(9216/8192),hp=2048,me=3,memb=256".
        String paramValueString =
                getCacheParamValueString("mfp", cfgMaxFilePages, actualMaxFilePages) + "," +
                getCacheParamValueString("ms", cfgMaxSegments, actualMaxSegments) + "," +
                getCacheParamValueString("hp", cfgHashPages, actualHashPages) + "," +
                getCacheParamValueString("me", cfgExtentFiles, actualExtentFiles) + "," +
                getCacheParamValueString("memb", cfgExtentFileMBs, actualExtentFileMBs);

        // All five must match for an info line; a single difference logs the same string at warn
        // level.
        if (cfgMaxFilePages == actualMaxFilePages &&
               cfgMaxSegments == actualMaxSegments &&
               cfgHashPages == actualHashPages &&
               cfgExtentFiles == actualExtentFiles &&
               cfgExtentFileMBs == actualExtentFileMBs ) {

            ADMIN_LOGGER.info(cacheTypeStr + " Fast Cache parameter values: " + paramValueString);

        } else {
            ADMIN_LOGGER.warn(cacheTypeStr + " Fast Cache actual parameter values differ from " +
                    "config values (config/actual): " + paramValueString);
        }
    }

    /**
     * Each raw value goes through its WholeFileCache coerce method before the cache is built; the
     * raw values stay in the fields so the log can show config against actual.
     */
    private WholeFileCache initWholeFileCache() throws FMSException, ConfigurationAttributeValueException {

        int limitedFilesPerDir = WholeFileCache.coerceFilesPerDir(wholeFilesPerDir);
        int limitedFileAge  = WholeFileCache.coerceMaxAge(maxCacheFileAge);
        int limitedPercentFree = WholeFileCache.coercePercentFree(wholeFilePercentDiskFree);
        int limitedPurgeWait = WholeFileCache.coercePurgeWait(cachePurgeWait);
        int limitedPurgeCycle = WholeFileCache.coercePurgeCycle(cachePurgeCycle);

        // wholeFileCacheLocationStr is passed as read, null included when no location is
        // configured.
        WholeFileCache wholeFileCache = WholeFileCache.generateWholeFileCache(
                localFSCConfig.getLocalFSCID(), wholeFileCacheLocationStr,
                limitedFilesPerDir, limitedPercentFree,
                limitedPurgeWait, limitedPurgeCycle, limitedFileAge);

        logWholeFileCacheParams(wholeFileCache);

        return wholeFileCache;
    }

    /**
     * Mismatches are raised to warn only when the cache is enabled; a disabled cache always logs
     * its values at info.
     */
    private void logWholeFileCacheParams(WholeFileCache wholeFileCache) {

        int actualFilesPerSubdir = wholeFileCache.getFilesPerSubdir();
        int actualMaxCacheFileAge = wholeFileCache.getMaxCacheFileAge();
        int actualPercentFreeDisk = wholeFileCache.getFreeDiskRequired();
        int actualCachePurgeWait  = wholeFileCache.getCachePurgeWaitMin();
        int actualCachePurgeCycle  = wholeFileCache.getCachePurgeCycleMin();
        int actualNumPartitions  = wholeFileCache.getNumPartitions();

        // The partitions entry compares numCachePartitions, counted in getWholeFileCacheParams,
        // with the count the cache reports.
        String paramValueString =
                getCacheParamValueString("filespersubdir", wholeFilesPerDir, actualFilesPerSubdir) + "," +
                getCacheParamValueString("maxfileage", maxCacheFileAge, actualMaxCacheFileAge) + "," +
                getCacheParamValueString("percentfree", wholeFilePercentDiskFree, actualPercentFreeDisk) + "," +
                getCacheParamValueString("purgewait", cachePurgeWait, actualCachePurgeWait) + "," +
                getCacheParamValueString("purgecycle", cachePurgeCycle, actualCachePurgeCycle) + "," +
                getCacheParamValueString("partitions", numCachePartitions, actualNumPartitions);

        if (wholeFileCache.isEnabled()) {
            ADMIN_LOGGER.info("Whole File Cache initialized at: " + wholeFileCache.getRootDirPath());
            if (actualFilesPerSubdir == wholeFilesPerDir &&
                    actualMaxCacheFileAge == maxCacheFileAge &&
                    actualPercentFreeDisk == wholeFilePercentDiskFree &&
                    actualCachePurgeWait == cachePurgeWait &&
                    actualCachePurgeCycle == cachePurgeCycle &&
                    actualNumPartitions == numCachePartitions) {

                ADMIN_LOGGER.info("Whole File Cache parameter values: " + paramValueString);

            } else {
                ADMIN_LOGGER.warn("Whole File Cache parameter values: " + paramValueString);
            }
        } else {
            ADMIN_LOGGER.info("Whole File Cache disabled at: " + wholeFileCache.getRootDirPath());
            ADMIN_LOGGER.info("Whole File Cache parameter values: " + paramValueString);
        }
    }

    /**
     * Formats one parameter as "name=value" when config and actual match, or
     * "name=(config/actual)" otherwise. Example: ("hp", 2048, 2048) gives "hp=2048", and ("hp",
     * 2048, 1024) gives "hp=(2048/1024)".
     */
    private String getCacheParamValueString(String paramAbb, int cfgValue, long actualValue) {
        if (cfgValue == actualValue) {
            return paramAbb + "=" + cfgValue;
        } else {
            return paramAbb + "=(" + cfgValue + "/" + actualValue + ")";
        }
    }

    /**
     * Registers one JVM shutdown hook that closes whatever was created. Each argument may be null
     * and is then skipped, which covers a cache init that threw part way.
     */
    private void addCacheShutdownHooks(final FMSCache readCache, final FMSCache writeCache,
            final WholeFileCache wholeFileCache, final File tempDir) {

        Thread hook = new Thread(new Runnable() {
            @Override
            public void run() {
                // shut down the thread pool before closing the caches
                FSCThreadPoolExecutor.shutdown();

                if (wholeFileCache != null) {
                    wholeFileCache.close();
                    String msg = "Whole File Cache shutdown.";
                    ADMIN_LOGGER.info(msg);
                    System.out.println(msg);
                }

                // An FMSException from closing the read cache is caught and reported, so the write
                // cache close and the temp cleanup still run.
                if (readCache != null) {
                    String msg;
                    try {
                        readCache.close();
                        msg = "Read Fast Cache shutdown.";
                    } catch (FMSException e) {
                        msg = "Read Fast Cache shutdown failed - " + e.getMessage();
                    }

                    ADMIN_LOGGER.info(msg);
                    System.out.println(msg);
                }

                if (writeCache != null) {
                    String msg;
                    try {
                        writeCache.close();
                        msg = "Write Fast Cache shutdown.";
                    } catch (FMSException e) {
                        msg = "Write Fast Cache shutdown failed - " + e.getMessage();
                    }

                    ADMIN_LOGGER.info(msg);
                    System.out.println(msg);
                }

                if (tempDir != null) {
                    // The temp directory is cleaned again at exit, as it was at startup in
                    // instanceMain.
                    FmsFilePermission.cleanDirectory(tempDir, true, true);
                }
            }
        });

        hook.setName("Cache shutdown hook.");
        // Runs on System.exit or normal JVM termination, which is how both main and stop end the
        // process.
        Runtime.getRuntime().addShutdownHook(hook);
    }
}
