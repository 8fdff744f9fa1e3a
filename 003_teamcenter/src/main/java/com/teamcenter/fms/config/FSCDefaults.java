/*
 * Builds, once at class load, one static map from every FSC_-prefixed property key to its built-in
 * default value, and copies that map's keys into PROPERTY_NAMES. The static factories each create
 * a fresh instance and fill it from one source: the hard-coded defaults, the JVM system
 * properties, environment variables looked up by PROPERTY_NAMES, or an XML element. The filling
 * itself is done by methods inherited from DefaultsElement. getElementName, getPrefix and
 * getPropertyDefaults hand this class's tag name, key prefix and default map to that inherited
 * code. clone copies an existing instance's property entries, and delayedVolumeValidation reads
 * one setting back as a boolean.
 */
package com.teamcenter.fms.config;

import java.util.HashMap;
import java.util.Properties;

import org.jdom.Element;

/**
 * <h4>Summary:</h4>
 * <p>
 * fscdefaults element defines global defaults for FSC configuration elements
 * </p>
 */
public class FSCDefaults extends DefaultsElement {
    /**
     * XML tag name for this element, returned by getElementName.
     */
    public static final String ELEMENT_NAME = "fscdefaults";
    /**
     * Prepended to every key constant below, so "CachePolicy" becomes the key "FSC_CachePolicy";
     * getPrefix returns the same value.
     */
    public static final String PREFIX = "FSC_";

    /**
     * Each key constant in this list is registered with a default in the static block, so each one
     * also appears in DEFAULT_PROPERTIES and PROPERTY_NAMES.
     */
    public static final String FSCDEFAULTS_CACHECONTROLVALUE = PREFIX + "CacheControlValue";
    public static final String FSCDEFAULTS_CACHEPOLICY = PREFIX + "CachePolicy";
    public static final String FSCDEFAULTS_PERIODIC_CHECKS = PREFIX + "PeriodicChecks";
    public static final String FSCDEFAULTS_TRANSFER_REMOTE_METADATAFILE = PREFIX + "TransferRemoteMetadataFile";
    public static final String FSCDEFAULTS_READCACHELOCATION = PREFIX + "ReadCacheLocation";
    public static final String FSCDEFAULTS_WRITECACHELOCATION = PREFIX + "WriteCacheLocation";
    public static final String FSCDEFAULTS_WHOLEFILECACHELOCATION = PREFIX + "WholeFileCacheLocation";
    public static final String FSCDEFAULTS_WRITECACHEPURGEPOLICY = PREFIX + "WriteCachePurgePolicy";
    public static final String FSCDEFAULTS_READCACHEPURGEPOLICY = PREFIX + "ReadCachePurgePolicy";
    public static final String FSCDEFAULTS_LOGFILE = PREFIX + "LogFile";
    public static final String FSCDEFAULTS_LOGLEVEL = PREFIX + "LogLevel";
    public static final String FSCDEFAULTS_TRACELEVEL = PREFIX + "TraceLevel";
    public static final String FSCDEFAULTS_ENABLEMONITORING = PREFIX + "EnableMonitoring";
    public static final String FSCDEFAULTS_MINIMUMDOWNLINKQUARANTINESECONDS = PREFIX + "MinimumDownLinkQuarantineSeconds";
    public static final String FSCDEFAULTS_MAXIMUMREADCACHESIZEBYTES = PREFIX + "MaximumReadCacheSizeBytes";
    public static final String FSCDEFAULTS_MAXIMUMWRITECACHESIZEBYTES = PREFIX + "MaximumWriteCacheSizeBytes";
    public static final String FSCDEFAULTS_MAXIMUMREADCACHESEGBYTES = PREFIX + "MaximumReadCacheSegBytes";
    public static final String FSCDEFAULTS_MAXIMUMWRITECACHESEGBYTES = PREFIX + "MaximumWriteCacheSegBytes";
    public static final String FSCDEFAULTS_MAXIMUMREADCACHEFILEPAGES = PREFIX + "MaximumReadCacheFilePages";
    public static final String FSCDEFAULTS_MAXIMUMWRITECACHEFILEPAGES = PREFIX + "MaximumWriteCacheFilePages";
    public static final String FSCDEFAULTS_MAXIMUMREADCACHESEGMENTS = PREFIX + "MaximumReadCacheSegments";
    public static final String FSCDEFAULTS_MAXIMUMWRITECACHESEGMENTS = PREFIX + "MaximumWriteCacheSegments";
    public static final String FSCDEFAULTS_READCACHEHASHBLOCKPAGES = PREFIX + "ReadCacheHashBlockPages";
    public static final String FSCDEFAULTS_WRITECACHEHASHBLOCKPAGES = PREFIX + "WriteCacheHashBlockPages";
    public static final String FSCDEFAULTS_MAXIMUMREADCACHEEXTENTFILES = PREFIX + "MaximumReadCacheExtentFiles";
    public static final String FSCDEFAULTS_MAXIMUMWRITECACHEEXTENTFILES = PREFIX + "MaximumWriteCacheExtentFiles";
    public static final String FSCDEFAULTS_MAXIMUMREADCACHEEXTENTFILESIZEMEGABYTES = PREFIX + "MaximumReadCacheExtentFileSizeMegabytes";
	public static final String FSCDEFAULTS_MAXIMUMWRITECACHEEXTENTFILESIZEMEGABYTES = PREFIX + "MaximumWriteCacheExtentFileSizeMegabytes";	
	/**
	 * The Java constant name differs from the key text it produces, which is
	 * "FSC_FilesPerWholeFileCacheDir"; search configuration files by the key text, not by the
	 * constant name.
	 */
	public static final String FSCDEFAULTS_FILESPERCACHEDIR = PREFIX + "FilesPerWholeFileCacheDir";
    public static final String FSCDEFAULTS_DISKPERCENTFREEGOAL = PREFIX + "DiskPercentFreeGoal";
	public static final String FSCDEFAULTS_MAXCACHEAGEDAYS = PREFIX + "MaxCacheAgeDays";
    /**
     * The key text here is "FSC_WholeFilePurgeInitialWaitMinutes", which is longer than the
     * constant name suggests.
     */
    public static final String FSCDEFAULTS_PURGEWAITMIN = PREFIX + "WholeFilePurgeInitialWaitMinutes";
    public static final String FSCDEFAULTS_PURGEPERIODMIN = PREFIX + "WholeFilePurgePeriodMinutes";
	public static final String FSCDEFAULTS_UPLOADTIMEOUTMS = PREFIX + "UploadTimeoutMs";
    public static final String FSCDEFAULTS_MAXIMUMIDLEFILEHANDLES = PREFIX + "MaximumIdleFileHandles";
    public static final String FSCDEFAULTS_MAXIMUMIDLEFILEHANDLESPERFILE = PREFIX + "MaximumIdleFileHandlesPerFile";
    public static final String FSCDEFAULTS_MAXIMUMCACHEDTICKETS = PREFIX + "MaximumCachedTickets";
    public static final String FSCDEFAULTS_MINIMUMTHREADS = PREFIX + "MinimumThreads";
    public static final String FSCDEFAULTS_MAXIMUMTHREADS = PREFIX + "MaximumThreads";
    public static final String FSCDEFAULTS_MAXIMUMTHREADIDLETIMEMS = PREFIX + "MaximumThreadIdleTimeMs";
    public static final String FSCDEFAULTS_MAXIMUMCONNIDLETIMEMS = PREFIX + "MaximumConnectionIdleTimeMs";
    public static final String FSCDEFAULTS_MAXIMUMHTTPSCONNIDLETIMEMS = PREFIX + "MaximumHttpsConnectionIdleTimeMs";
	public static final String FSCDEFAULTS_WEBRAIDTHRESHOLD = PREFIX + "WebRaidThreshold";
    public static final String FSCDEFAULTS_MAXIMUMIDLEFILEHANDLEAGEMS = PREFIX + "MaximumIdleFileHandleAgeMs";
    public static final String FSCDEFAULTS_MAXIMUMIDLEWEBRAIDDOWNLOADERS = PREFIX + "MaximumIdleWebRaidDownloaders";
	public static final String FSCDEFAULTS_MAXIMUMWEBRAIDDOWNLOADERS = PREFIX + "MaximumWebRaidDownloaders";
    public static final String FSCDEFAULTS_MAXIMUMIDLEWEBRAIDDOWNLOADERAGEMS = PREFIX + "MaximumIdleWebRaidDownloaderAgeMs";
    public static final String FSCDEFAULTS_WEBRAIDDOWNLOADERCONNECTTIMEOUTMS = PREFIX + "WebRaidDownloaderConnectTimeoutMs";
    public static final String FSCDEFAULTS_WEBRAIDDOWNLOADERSLOTRATIO = PREFIX + "WebRaidDownloaderSlotRatio";
    public static final String FSCDEFAULTS_PERIODIC_NETPROBE_FSCIDS = PREFIX + "PeriodicNetprobeFSCIDs";
	public static final String FSCDEFAULTS_DEFAULT_NETPROBE_SIZE = PREFIX + "DefaultNetprobeSize";
	public static final String FSCDEFAULTS_AUDITLOG_DELIMITER = PREFIX + "AuditLogDelimiter";
	public static final String FSCDEFAULTS_AUDITLOG_REQUEST = PREFIX + "AuditLogRequestFormat";
	public static final String FSCDEFAULTS_AUDITLOG_PRIOPSTART = PREFIX + "AuditLogPrimaryOperationStartFormat";
	public static final String FSCDEFAULTS_AUDITLOG_PRIOPSTOP = PREFIX + "AuditLogPrimaryOperationStopFormat";
	public static final String FSCDEFAULTS_AUDITLOG_SUBOPSTART = PREFIX + "AuditLogSubordinateOperationStartFormat";
	public static final String FSCDEFAULTS_AUDITLOG_SUBOPSTOP = PREFIX + "AuditLogSubordinateOperationStopFormat";
	public static final String FSCDEFAULTS_AUDITLOG_WEBOPSTART = PREFIX + "AuditLogWebOperationStartFormat";
	public static final String FSCDEFAULTS_AUDITLOG_WEBOPSTOP = PREFIX + "AuditLogWebOperationStopFormat";

	public static final String FSCDEFAULTS_LOCALTEMPLOCATION = PREFIX + "LocalTempLocation";

	public static final String FSCDEFAULTS_DELAYEDVOLUMEVALIDATION = PREFIX + "DelayedVolumeValidation";
	
	public static final String FSCDEFAULTS_DONOTCOMPRESSEXTENSIONS = PREFIX + "DoNotCompressExtensions";

	public static final String FSCDEFAULTS_SSLENABLEDCIPHERS = PREFIX + "SSLEnabledCiphers";

	public static final String FSCDEFAULTS_ENABLEUPLOADVALIDATION = PREFIX + "EnableUploadValidation";
	public static final String FSCDEFAULTS_ENABLEDOWNLOADVALIDATION = PREFIX + "EnableDownloadValidation";
	public static final String FSCDEFAULTS_TRANSFERDIGESTALGORITHM = PREFIX + "TransferDigestAlgorithm";
	
	/**
	 * The cloud transfer keys all start with "FSC_Cloud", for example
	 * "FSC_CloudMaxConcurrentFileTransfers", even though the constant names lack the word.
	 */
	public static final String FSCDEFAULTS_MAXFILETRANSFERS = PREFIX + "CloudMaxConcurrentFileTransfers";
	public static final String FSCDEFAULTS_MAXFILETRANSFERTHREADS = PREFIX + "CloudMaxThreadsPerFileTransfer";
	public static final String FSCDEFAULTS_MAXFILETRANSFERRETRIES = PREFIX + "CloudMaxFileTransferRetries";
	public static final String FSCDEFAULTS_SMALLFILEBYTESSIZE = PREFIX + "CloudSmallFileBytesSizePerChunk";
	public static final String FSCDEFAULTS_LARGEFILEBYTESSIZE = PREFIX + "CloudLargeFileBytesSizePerChunk";

	/**
	 * Wraps the name and value in a PropertyElement, passing true as the third argument, and
	 * stores it under the element's own name. Registering the same name twice keeps only the later
	 * value, because HashMap.put replaces the earlier entry.
	 */
	private static void addDefaultProperty(final String name, final String value) {
		PropertyElement defaultProp = new PropertyElement(name, value, true);
		DEFAULT_PROPERTIES.put(defaultProp.getName(), defaultProp);
	}

	/**
	 * This declaration must stay above the static block. Static initializers run in textual order,
	 * so if the block ran first, addDefaultProperty would find this map still null and throw a
	 * NullPointerException. The reference is final but the map's contents can still change, and
	 * getPropertyDefaults hands out this same instance.
	 */
	public static final HashMap<String, PropertyElement> DEFAULT_PROPERTIES
			= new HashMap<String, PropertyElement>();

	/**
	 * Filled only at the end of the static block. Its order follows HashMap iteration, not
	 * registration order, so no code should depend on the position of a name.
	 */
	public static final String[] PROPERTY_NAMES;
	
	// First defines the list of default property and its value
	static {
		// Cache Control:
	addDefaultProperty(FSCDEFAULTS_CACHECONTROLVALUE, "private");
	
	// FSC Policy:
	addDefaultProperty(FSCDEFAULTS_CACHEPOLICY, "CacheIfNotMounted");
	
	// FMS FSC Dir/Files:
	addDefaultProperty(FSCDEFAULTS_READCACHELOCATION, "$HOME/FSCCache|/scratch/FSCCache");
	// Location values are stored exactly as written. Nothing in this class expands the $HOME or
	// $FSC_ID tokens or splits the text at the '|' separator.
	addDefaultProperty(FSCDEFAULTS_WRITECACHELOCATION, "$HOME/FSCCache|/scratch/FSCCache");
	addDefaultProperty(FSCDEFAULTS_WHOLEFILECACHELOCATION, "$HOME/FSCCache/$FSC_ID/wholefile|/scratch/FSCCache/$FSC_ID/wholefile");
	
	addDefaultProperty(FSCDEFAULTS_WRITECACHEPURGEPOLICY, "age");
	addDefaultProperty(FSCDEFAULTS_READCACHEPURGEPOLICY, "age");
	addDefaultProperty(FSCDEFAULTS_LOGFILE, "$HOME/$FSC_ID.log|/scratch/$FSC_ID.log");

	addDefaultProperty(FSCDEFAULTS_LOGLEVEL, "WARN");
	addDefaultProperty(FSCDEFAULTS_TRACELEVEL, "2");
	
	// FMS FSC Settings:
	addDefaultProperty(FSCDEFAULTS_ENABLEMONITORING, "false");
	addDefaultProperty(FSCDEFAULTS_MINIMUMDOWNLINKQUARANTINESECONDS, "120");
	
	// FMS FSC Disk Space Usage:
	addDefaultProperty(FSCDEFAULTS_MAXIMUMREADCACHESEGBYTES, "512M");
    addDefaultProperty(FSCDEFAULTS_MAXIMUMWRITECACHESEGBYTES, "512M");
	// Empty strings still register the key, so these names reach PROPERTY_NAMES and are included
	// in the environment-variable lookup even though there is no real default.
	addDefaultProperty(FSCDEFAULTS_MAXIMUMREADCACHESIZEBYTES, "");
	addDefaultProperty(FSCDEFAULTS_MAXIMUMWRITECACHESIZEBYTES, "");

	addDefaultProperty(FSCDEFAULTS_MAXIMUMREADCACHEFILEPAGES, "40960");
	addDefaultProperty(FSCDEFAULTS_MAXIMUMWRITECACHEFILEPAGES, "40960");
	addDefaultProperty(FSCDEFAULTS_MAXIMUMREADCACHESEGMENTS, "4096");
	addDefaultProperty(FSCDEFAULTS_MAXIMUMWRITECACHESEGMENTS, "4096");
	addDefaultProperty(FSCDEFAULTS_READCACHEHASHBLOCKPAGES, "2048");
	addDefaultProperty(FSCDEFAULTS_WRITECACHEHASHBLOCKPAGES, "2048");

	addDefaultProperty(FSCDEFAULTS_MAXIMUMREADCACHEEXTENTFILES, "8");
    addDefaultProperty(FSCDEFAULTS_MAXIMUMWRITECACHEEXTENTFILES, "4");
	addDefaultProperty(FSCDEFAULTS_MAXIMUMREADCACHEEXTENTFILESIZEMEGABYTES, "64");
	addDefaultProperty(FSCDEFAULTS_MAXIMUMWRITECACHEEXTENTFILESIZEMEGABYTES, "64");
	// A default of "0" is stored as the text "0"; this class gives zero no special meaning.
	addDefaultProperty(FSCDEFAULTS_FILESPERCACHEDIR, "0");
	addDefaultProperty(FSCDEFAULTS_DISKPERCENTFREEGOAL, "30");	
	
	// Space available computation and Purge Timing Control:
	addDefaultProperty(FSCDEFAULTS_MAXCACHEAGEDAYS, "3650");
	addDefaultProperty(FSCDEFAULTS_PURGEWAITMIN, "0");
	addDefaultProperty(FSCDEFAULTS_PURGEPERIODMIN, "240"); // 4 hours
	
	// Network Control/Tuning:
		// Upload timeout, in milliseconds
	addDefaultProperty(FSCDEFAULTS_UPLOADTIMEOUTMS, "30000");

	addDefaultProperty(FSCDEFAULTS_MAXIMUMIDLEFILEHANDLES, "100");
	addDefaultProperty(FSCDEFAULTS_MAXIMUMIDLEFILEHANDLESPERFILE, "5");
	addDefaultProperty(FSCDEFAULTS_MAXIMUMCACHEDTICKETS, "500");

	addDefaultProperty(FSCDEFAULTS_MINIMUMTHREADS, "5");
	addDefaultProperty(FSCDEFAULTS_MAXIMUMTHREADS, "255");
	addDefaultProperty(FSCDEFAULTS_MAXIMUMTHREADIDLETIMEMS, "10000");
	addDefaultProperty(FSCDEFAULTS_MAXIMUMCONNIDLETIMEMS, "90000");
	addDefaultProperty(FSCDEFAULTS_MAXIMUMHTTPSCONNIDLETIMEMS, "90000");
	addDefaultProperty(FSCDEFAULTS_WEBRAIDTHRESHOLD, "32768");
	addDefaultProperty(FSCDEFAULTS_MAXIMUMIDLEFILEHANDLEAGEMS, "10000");
	addDefaultProperty(FSCDEFAULTS_MAXIMUMIDLEWEBRAIDDOWNLOADERS, "20");
	addDefaultProperty(FSCDEFAULTS_MAXIMUMWEBRAIDDOWNLOADERS, "30");
	addDefaultProperty(FSCDEFAULTS_MAXIMUMIDLEWEBRAIDDOWNLOADERAGEMS, "15000");
	addDefaultProperty(FSCDEFAULTS_WEBRAIDDOWNLOADERCONNECTTIMEOUTMS, "20000");
	addDefaultProperty(FSCDEFAULTS_WEBRAIDDOWNLOADERSLOTRATIO, "3");
	
	// The temp directory is read once, at class load. Changing the java.io.tmpdir system property
	// later does not change this default.
	addDefaultProperty(FSCDEFAULTS_LOCALTEMPLOCATION, System.getProperty("java.io.tmpdir"));
	
	addDefaultProperty(FSCDEFAULTS_DELAYEDVOLUMEVALIDATION, "false");

    addDefaultProperty(FSCDEFAULTS_PERIODIC_CHECKS, "true");

    addDefaultProperty(FSCDEFAULTS_TRANSFER_REMOTE_METADATAFILE, "true");
    
	// The extensions are joined into one comma-separated string with no spaces, giving
	// "bz,bz2,cab,...,z,zip". The final piece appends "" rather than a comma, so there is no
	// trailing separator.
	addDefaultProperty(FSCDEFAULTS_DONOTCOMPRESSEXTENSIONS, 
			"bz" +","+ 
			"bz2" +","+ 
			"cab" +","+ 
			"deb" +","+ 
			"docm" +","+ 
			"docx" +","+ 
			"dotm" +","+ 
			"dotx" +","+ 
			"ear" +","+ 
			"gif" +","+ 
			"gz" +","+ 
			"jar" +","+ 
			"jpeg" +","+ 
			"jpg" +","+ 
			"jt" +","+ 
			"lha" +","+ 
			"lzh" +","+ 
			"lzo" +","+ 
			"mp3" +","+ 
			"mp4" +","+ 
			"mpg" +","+ 
			"png" +","+ 
			"potm" +","+ 
			"potx" +","+ 
			"ppam" +","+ 
			"ppsm" +","+ 
			"ppsx" +","+ 
			"ppt" +","+ 
			"pptm" +","+ 
			"pptx" +","+ 
			"rar" +","+ 
			"rpm" +","+ 
			"sit" +","+ 
			"taz" +","+ 
			"tgz" +","+ 
			"war" +","+ 
			"xlam" +","+ 
			"xls" +","+ 
			"xlsb" +","+ 
			"xlsm" +","+ 
			"xlsx" +","+ 
			"xltm" +","+ 
			"xltx" +","+ 
			"z" +","+ 
			"zip" +"");

	// An empty cipher list is registered like the other empty defaults, so the key is still known.
	addDefaultProperty(FSCDEFAULTS_SSLENABLEDCIPHERS, "");

	addDefaultProperty(FSCDEFAULTS_PERIODIC_NETPROBE_FSCIDS, "");
	addDefaultProperty(FSCDEFAULTS_DEFAULT_NETPROBE_SIZE, "1048576");
	addDefaultProperty(FSCDEFAULTS_ENABLEUPLOADVALIDATION, "false");
	addDefaultProperty(FSCDEFAULTS_ENABLEDOWNLOADVALIDATION, "false");
	addDefaultProperty(FSCDEFAULTS_TRANSFERDIGESTALGORITHM, "none");
	
	// The delimiter is the three-character literal "|,|", stored exactly as written.
	addDefaultProperty(FSCDEFAULTS_AUDITLOG_DELIMITER, "|,|");
	addDefaultProperty(FSCDEFAULTS_AUDITLOG_REQUEST, "");
	addDefaultProperty(FSCDEFAULTS_AUDITLOG_PRIOPSTART, "");
	addDefaultProperty(FSCDEFAULTS_AUDITLOG_PRIOPSTOP, "");
	addDefaultProperty(FSCDEFAULTS_AUDITLOG_SUBOPSTART, "");
	addDefaultProperty(FSCDEFAULTS_AUDITLOG_SUBOPSTOP, "");
	addDefaultProperty(FSCDEFAULTS_AUDITLOG_WEBOPSTART, "");
	addDefaultProperty(FSCDEFAULTS_AUDITLOG_WEBOPSTOP, "");
	
	addDefaultProperty(FSCDEFAULTS_MAXFILETRANSFERS, "10");
	addDefaultProperty(FSCDEFAULTS_MAXFILETRANSFERTHREADS, "2");
	addDefaultProperty(FSCDEFAULTS_MAXFILETRANSFERRETRIES, "4");
	addDefaultProperty(FSCDEFAULTS_SMALLFILEBYTESSIZE, "5242880");
	// The small-file and large-file chunk sizes have the same default, 5242880 bytes, which is 5 ×
	// 1024 × 1024.
	addDefaultProperty(FSCDEFAULTS_LARGEFILEBYTESSIZE, "5242880");

		// keySet().toArray() returns Object[], so each element is cast to String below to build
		// the typed PROPERTY_NAMES array. This step runs after every addDefaultProperty call, so
		// no registered key is left out.
		final Object[] tempArray = DEFAULT_PROPERTIES.keySet().toArray();
		final int setSize = tempArray.length;

		PROPERTY_NAMES = new String[setSize];
		for (int i = 0; i < setSize; i++) {
			PROPERTY_NAMES[i] = (String) tempArray[i];
		}
	}

    /**
     * Builds an FSCDefaults element from the hard-coded defaults
     * @return  an FSC element containing the hard-coded default for this class
     * @throws ConfigurationAttributeValueException if a hard-coded defaultValue value does not pass validation
     */
    protected static FSCDefaults getConfigFromDefaults() 
    throws ConfigurationAttributeValueException {
        // A fresh instance is filled by the inherited processConfigFromDefaults. Any
        // ConfigurationAttributeValueException from that method propagates to the caller.
        FSCDefaults defaults = new FSCDefaults();
        defaults.processConfigFromDefaults();
        return defaults;
    }

    /**
     * Creates an fscdefaults element that reflects property values given via the system properties
     * @return  an FSCDefaults element containing the command line defaults for this class
     * @throws ConfigurationAttributeValueException if a command line property value does not pass validation
     */
     protected static FSCDefaults getConfigFromCommandLine() throws ConfigurationAttributeValueException {
        FSCDefaults defaults = new FSCDefaults();
        // The whole JVM system property set is passed, including entries unrelated to FSC, not
        // just the FSC_ keys.
        Properties commandLineProperties = System.getProperties();
        defaults.getConfigFromPropertySource(commandLineProperties);
        return defaults;
    }

    /**
     * Creates an fscdefaults element that reflects property values given via the environment variables
     * @return  an FSCDefaults element containing the environment variable defaults for this class
     * @throws ConfigurationAttributeValueException if an environment variable defaultValue value does not pass validation
     */
    protected static FSCDefaults getConfigFromEnvironment() throws ConfigurationAttributeValueException {
        FSCDefaults defaults = new FSCDefaults();
        // PROPERTY_NAMES supplies the full key list to getPropertiesFromEnvironment, including
        // keys whose default is an empty string.
        defaults.getConfigFromPropertySource(getPropertiesFromEnvironment(PROPERTY_NAMES));
        return defaults;
    }

    /**
     * @param elem the JDOM element to process that is the corresponding XML representation for an FSCDefaults object 
     * @param parent the parent of elem
     * @return an FSCDefaults object that represents elem
     * @throws ConfigurationException if elem could not be processed
     */
    protected static FSCDefaults processElement(Element elem, Element parent) throws ConfigurationException {

        // All parsing of elem and parent is done by the inherited processForDefaultsElement; a
        // ConfigurationException from it propagates without a partially built object being
        // returned.
        FSCDefaults fscDefaults = new FSCDefaults();
        fscDefaults.processForDefaultsElement(elem, parent);

        return fscDefaults;
    }

    /**
     * getElementName().
     * 
     * @return
     *         Returns ELEMENT_NAME
     * 
     * @see com.teamcenter.fms.config.BaseElement#getElementName()
     */
    protected String getElementName() {
        return ELEMENT_NAME;
    }

    protected String getPrefix() {
		// Hook that gives the inherited code the "FSC_" prefix.
		return PREFIX;
	}

	protected HashMap<String, PropertyElement> getPropertyDefaults() {
		// Returns the shared static map itself, not a copy, so every instance works from the same
		// defaults.
		return DEFAULT_PROPERTIES;
	}

    /**
     * Creates a new FSCDefaults using the provided FSCDefaults as the source for the property values
     * @param original	The FSCDefaults to use as the source for the property values
     * @return
     * 			"clone" of the provided FSCDefaults
     */
    public static FSCDefaults clone(FSCDefaults original) {
    	// The new instance gets its own properties map, filled with putAll. The map is separate,
    	// but the PropertyElement objects in it are the same references the original holds. A null
    	// original throws a NullPointerException when its properties are read.
    	FSCDefaults newDefaults = new FSCDefaults();

    	// Copy all property entries of the original.
    	newDefaults.properties.putAll(original.properties);

    	return newDefaults;
    }
    
	public boolean delayedVolumeValidation() {
		// Calling equalsIgnoreCase on the literal means a null value gives false rather than an
		// exception. For example, "TRUE" gives true, while "yes" or a missing value gives false.
		return "true".equalsIgnoreCase(getDefaultsValue(FSCDEFAULTS_DELAYEDVOLUMEVALIDATION));

	}
 
}
