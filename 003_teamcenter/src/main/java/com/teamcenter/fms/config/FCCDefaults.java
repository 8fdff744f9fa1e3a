package com.teamcenter.fms.config;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeSet;

import org.jdom.Document;
import org.jdom.Element;

/**
 * The defaults section of the FMS configuration storage.
 * This object will hold the FCC defaults.
 */
public class FCCDefaults extends DefaultsElement
{
    /**
     * The element name of the defaults section.
     */
    public static final String ELEMENT_NAME = "fccdefaults";
    
    /**
     * The concrete property prefix.
     */
    public static final String PREFIX = "FCC_";
    
    /**
     * The property key, not the constant name, is what is stored and looked up. Some keys differ
     * from their constant's name, for example FCCDEFAULTS_MINIMUMREADCACHEAGE maps to
     * "FCC_MinimumReadCacheAgeMinutes".
     */
    public static final String FCCDEFAULTS_CACHELOCATION = PREFIX + "CacheLocation";
    public static final String FCCDEFAULTS_MAXWRITECACHESIZE = PREFIX + "MaxWriteCacheSize";
    public static final String FCCDEFAULTS_MAXREADCACHESIZE = PREFIX + "MaxReadCacheSize";
    public static final String FCCDEFAULTS_LOGFILE = PREFIX + "LogFile";
    public static final String FCCDEFAULTS_LOGLEVEL = PREFIX + "LogLevel";
    public static final String FCCDEFAULTS_LOGFILESIZE = PREFIX + "LogFileSize";
    public static final String FCCDEFAULTS_TRACELEVEL = PREFIX + "TraceLevel";
    
    public static final String FCCDEFAULTS_CACHETABLEHASHSIZE = PREFIX + "CacheTableHashSize";
    public static final String FCCDEFAULTS_WEBRAIDTHRESHOLD = PREFIX + "WebRaidThreshold";
    public static final String FCCDEFAULTS_MAXWANSOURCES = PREFIX + "MaxWANSources";
    
    public static final String FCCDEFAULTS_MAXMANAGEDSOCKETS = PREFIX + "MaxManagedSockets";
    public static final String FCCDEFAULTS_FSCCONNECTIONRETRYINTERVAL = PREFIX + "FSCConnectionRetryInterval";
    
    public static final String FCCDEFAULTS_PROXYPIPENAME = PREFIX + "ProxyPipeName";
    public static final String FCCDEFAULTS_PROXYPORT = PREFIX + "ProxyPort";
    public static final String FCCDEFAULTS_CACHEPURGECYCLE = PREFIX + "CachePurgeCycle";
    public static final String FCCDEFAULTS_STATUSFREQUENCY = PREFIX + "StatusFrequency";
    public static final String FCCDEFAULTS_TRANSIENTFILEFSCSOURCE = PREFIX + "TransientFileFSCSource";
    
    public static final String FCCDEFAULTS_MAXIMUMNUMBEROFFILEPAGES = PREFIX + "MaximumNumberOfFilePages";
    /**
     * The constant name says MAXIMUM, but the key is "FCC_SegmentCacheSizeBytes".
     */
    public static final String FCCDEFAULTS_MAXIMUMSEGMENTCACHESIZEBYTES = PREFIX + "SegmentCacheSizeBytes";
    public static final String FCCDEFAULTS_MAXIMUMSEGMENTCACHESEGBYTES = PREFIX + "SegmentCacheSegmentBytes";
    public static final String FCCDEFAULTS_MAXIMUMNUMBEROFSEGMENTS = PREFIX + "MaximumNumberOfSegments";
    
    public static final String FCCDEFAULTS_HASHBLOCKPAGES = PREFIX + "HashBlockPages";
    
    public static final String FCCDEFAULTS_MAXEXTENTFILES = PREFIX + "MaxExtentFiles";
    public static final String FCCDEFAULTS_MAXEXTENTFILESIZEMEGABYTES = PREFIX + "MaxExtentFileSizeMegabytes";
    
    public static final String FCCDEFAULTS_MAXIMUMREADCACHEAGE = PREFIX + "MaximumReadCacheAge";
    public static final String FCCDEFAULTS_MAXIMUMWRITECACHEAGE = PREFIX + "MaximumWriteCacheAge";
    
    public static final String FCCDEFAULTS_MINIMUMREADCACHEAGE = PREFIX + "MinimumReadCacheAgeMinutes";
    public static final String FCCDEFAULTS_MINIMUMWRITECACHEAGE = PREFIX + "MinimumWriteCacheAgeMinutes";
    
    public static final String FCCDEFAULTS_READCACHEPURGESIZEPERCENTAGE = PREFIX + "ReadCachePurgeSizePercentage";
    public static final String FCCDEFAULTS_WRITECACHEPURGESIZEPERCENTAGE = PREFIX + "WriteCachePurgeSizePercentage";
    
    public static final String FCCDEFAULTS_ENABLEDIRECTFSCROUTING = PREFIX + "EnableDirectFSCRouting";

    public static final String FCCDEFAULTS_IDLEMINUTES = PREFIX + "IdleTimeoutMinutes";
    public static final String FCCDEFAULTS_BACKGROUNDIDLEWAITSECONDS = PREFIX + "MinimumBackgroundIdleTimeSeconds";
    public static final String FCCDEFAULTS_BACKGROUNDRETRIES = PREFIX + "MaxBackgroundRetries";
    public static final String FCCDEFAULTS_NUMWHOLEFILEDIRS = PREFIX + "WholeFileCacheSubdirectories";

    public static final String FCCDEFAULTS_COMPRESSTRANSIENT = PREFIX+"CompressTransientData";

    public static final String FCCDEFAULTS_WRITECACHEMAXFILESIZE =PREFIX+"WriteCacheMaxFileSize";

    public static final String FCCDEFAULTS_UPLOADDIGESTALGORITHM = PREFIX+"UploadDigestAlgorithm";
    public static final String FCCDEFAULTS_DOWNLOADDIGESTALGORITHM = PREFIX+"DownloadDigestAlgorithm";
    public static final String FCCDEFAULTS_DECRYPTING_CLASS_NAME = PREFIX+"DecryptingInputStreamClass";

    /**
     * These are the two values defined for FCC_TransientFileFSCSource. The default uses parentfsc.
     */
    public static final String TRANSIENTFILEFSCSOURCE_PARENTFSC = "parentfsc";
    public static final String TRANSIENTFILEFSCSOURCE_TICKETURI = "ticketuri";
    
    public static final String[] PROPERTY_NAMES; 
    public static final String[] IMMUTABLE_PROPERTY_NAMES; 
    
    /**
     * This field must be declared above the static block. Static initializers run in textual
     * order, so if it were declared below, addDefaultProperty would see a null map and class
     * loading would fail.
     */
    public static final HashMap<String, PropertyElement> DEFAULT_PROPERTIES =
        new HashMap<String, PropertyElement>();
    
    static
    {
        // Two alternatives are separated by '|'. After Java unescaping, the first is the Windows
        // named pipe form \\.\pipe\FMSClientPipe and the second is a path form.
        addDefaultProperty(FCCDEFAULTS_PROXYPIPENAME, 
            "\\\\.\\pipe\\FMSClientPipe|/tmp/FMSClientPipe");

        addDefaultProperty(FCCDEFAULTS_PROXYPORT, "3333");
        // This value also holds two '|'-separated alternatives, each built from environment-style
        // variables.
        addDefaultProperty(FCCDEFAULTS_CACHELOCATION, "$HOME/FCCCache|/tmp/$USER/FCCCache");
        addDefaultProperty(FCCDEFAULTS_STATUSFREQUENCY, "1000");
        addDefaultProperty(FCCDEFAULTS_IDLEMINUTES, "30");
        addDefaultProperty(FCCDEFAULTS_BACKGROUNDIDLEWAITSECONDS, "5");
        addDefaultProperty(FCCDEFAULTS_BACKGROUNDRETRIES, "3");
        addDefaultProperty(FCCDEFAULTS_LOGFILE, "$HOME/fcc.log|/tmp/$USER/fcc.log");
        addDefaultProperty(FCCDEFAULTS_LOGLEVEL, "WARNING");
        addDefaultProperty(FCCDEFAULTS_TRACELEVEL, "");
        addDefaultProperty(FCCDEFAULTS_NUMWHOLEFILEDIRS, "30");
        addDefaultProperty(FCCDEFAULTS_CACHETABLEHASHSIZE, "1000");
        
        // Size values are stored as text with a unit suffix such as G, M or K, not as plain
        // numbers.
        addDefaultProperty(FCCDEFAULTS_MAXWRITECACHESIZE, "5G");
        addDefaultProperty(FCCDEFAULTS_MAXREADCACHESIZE, "10G");
        
        addDefaultProperty(FCCDEFAULTS_MAXIMUMREADCACHEAGE, "180");
        addDefaultProperty(FCCDEFAULTS_MAXIMUMWRITECACHEAGE, "180");
        
        addDefaultProperty(FCCDEFAULTS_MINIMUMREADCACHEAGE, "240");
        addDefaultProperty(FCCDEFAULTS_MINIMUMWRITECACHEAGE, "10");
        
        addDefaultProperty(FCCDEFAULTS_READCACHEPURGESIZEPERCENTAGE, "25");
        addDefaultProperty(FCCDEFAULTS_WRITECACHEPURGESIZEPERCENTAGE, "25");
        
        
        // Set default cache purge cycle
        addDefaultProperty(FCCDEFAULTS_CACHEPURGECYCLE, "5000");
        
        // Default no file size limitation on write cache
        addDefaultProperty(FCCDEFAULTS_WRITECACHEMAXFILESIZE, 
                Long.toString(Long.MAX_VALUE));
        
        
        addDefaultProperty(FCCDEFAULTS_MAXIMUMSEGMENTCACHESEGBYTES, "256M");
        addDefaultProperty(FCCDEFAULTS_MAXIMUMSEGMENTCACHESIZEBYTES, "");
        addDefaultProperty(FCCDEFAULTS_MAXIMUMNUMBEROFFILEPAGES, "40960");
        addDefaultProperty(FCCDEFAULTS_MAXIMUMNUMBEROFSEGMENTS, "512");
        addDefaultProperty(FCCDEFAULTS_HASHBLOCKPAGES, "2048");
        addDefaultProperty(FCCDEFAULTS_MAXEXTENTFILES, "32");
        addDefaultProperty(FCCDEFAULTS_MAXEXTENTFILESIZEMEGABYTES, "16");
        
        addDefaultProperty(FCCDEFAULTS_COMPRESSTRANSIENT, "true");

        // Everything registered so far is immutable
        final Object[] tempImmutableArray = DEFAULT_PROPERTIES.keySet().toArray();
        final int setSize = tempImmutableArray.length;

        IMMUTABLE_PROPERTY_NAMES = new String[setSize];
        
        for (int i = 0; i < setSize; i++)
        {
            IMMUTABLE_PROPERTY_NAMES[i] = (String) tempImmutableArray[i];
        }
        
        addDefaultProperty(FCCDEFAULTS_ENABLEDIRECTFSCROUTING, "true"); 
        addDefaultProperty(FCCDEFAULTS_TRANSIENTFILEFSCSOURCE, TRANSIENTFILEFSCSOURCE_PARENTFSC); 

        // Default transient web raid threshold of 32k
        addDefaultProperty(FCCDEFAULTS_WEBRAIDTHRESHOLD, "32K");
        
        // Default WAN source maximum
        addDefaultProperty(FCCDEFAULTS_MAXWANSOURCES, "8");

        // Connector defaults
        // Default maximum number of pooled sockets to maintain
        addDefaultProperty(FCCDEFAULTS_MAXMANAGEDSOCKETS, "10");
        
        // Default value as 5000.
        addDefaultProperty(FCCDEFAULTS_FSCCONNECTIONRETRYINTERVAL, "5000");
        
        // Digest algorithms
        addDefaultProperty(FCCDEFAULTS_UPLOADDIGESTALGORITHM, "none");
        addDefaultProperty(FCCDEFAULTS_DOWNLOADDIGESTALGORITHM, "none");
        
        // Default decryptor implementation (none).
        addDefaultProperty(FCCDEFAULTS_DECRYPTING_CLASS_NAME, "");
        
        // This must stay after the last addDefaultProperty call. PROPERTY_NAMES is taken from the
        // map at this point, and a default added later would be missing from it and so from
        // getConfigFromEnvironment.
        final Object[] tempArray = DEFAULT_PROPERTIES.keySet().toArray();
        final int setSize2 = tempArray.length;

        PROPERTY_NAMES = new String[setSize2];
        
        for (int i = 0; i < setSize2; i++)
        {
            PROPERTY_NAMES[i] = (String) tempArray[i];
        }
    }
    
    /**
     * Helper method to construct a property element, give the default value
     * and put it in the default properties hash.
     * 
     * @param name The property name.
     * @param value The default value.
     */
    private static void addDefaultProperty(String name, String value)
    {
        final PropertyElement defaultProp = new PropertyElement(name, value, true);
        // Entries are keyed by the element's own name, so registering the same name twice keeps
        // only the later value.
        DEFAULT_PROPERTIES.put(defaultProp.getName(), defaultProp);
    }
    
    
    /**
     * A hash of the sites that exist within the defaults
     */
    private Map<String, SiteFSC> sitefscs = new HashMap<String, SiteFSC>();
   
	/** {@inheritDoc} */
    public void makeUnmodifiable()
    {
        // After this call, any put on properties or sitefscs throws UnsupportedOperationException.
        // combine and processElement-style population must therefore happen before it.
        properties = Collections.unmodifiableMap(properties);
        sitefscs = Collections.unmodifiableMap(sitefscs);
    }
    
    /**
     * Creates a <code>FCCDefaults</code> entry from the built-in
     * defaults stored above.
     * 
     * @return A <code>FCCDefaults</code> entry that is populated
     *                    with default values.
     * @throws ConfigurationAttributeValueException  If there was 
     *                                               incorrect data.
     */
    protected static FCCDefaults getConfigFromDefaults() 
        throws ConfigurationAttributeValueException
    {
        final FCCDefaults defaults = new FCCDefaults();
        // The instance is filled only from DEFAULT_PROPERTIES, with no outside input.
        defaults.processConfigFromDefaults();
        return defaults;
    }
    
	/**
     * Creates a <code>FCCDefaults</code> entry from runtime 
     * command-line values.
     * 
     * @return A <code>FCCDefaults</code> entry that is
     *                    populated from runtime values.
	 * @throws ConfigurationAttributeValueException  If there was 
	 *                                               incorrect data.
     */
    protected static FCCDefaults getConfigFromCommandLine() 
        throws ConfigurationAttributeValueException
    {
        final FCCDefaults defaults = new FCCDefaults();
        // The source here is the JVM system properties, so values come from -D options on the
        // command line.
        defaults.getConfigFromPropertySource(System.getProperties());
        return defaults;
    }
    
    /**
     * Creates a <code>FCCDefaults</code> entry from runtime 
     * environment values.
     * 
     * @return A <code>FCCDefaults</code> entry that is
     *                    populated from runtime environment values.
     * @throws ConfigurationAttributeValueException  If there was 
     *                                               incorrect data.
     */
    protected static FCCDefaults getConfigFromEnvironment() 
        throws ConfigurationAttributeValueException
    {
        final FCCDefaults defaults = new FCCDefaults();
        // Only names listed in PROPERTY_NAMES are looked up in the environment. A key that is not
        // registered as a default is never read from there.
        defaults.getConfigFromPropertySource(
            getPropertiesFromEnvironment(PROPERTY_NAMES));
        return defaults;
    }

    /**
     * Creates a <code>FCCDefaults</code> entry from the given
     * XML element.
     * 
     * @param elem The element to build from.
     * @param parent The parent element.
     * 
     * @return A <code>FCCDefaults</code> entry that is populated
     *                    with the elements defined.
     * 
     * @throws ConfigurationException  If there was an error in
     *                                 processing an element.
     */
    protected static FCCDefaults processElement(final Element elem, Element parent) 
        throws ConfigurationException
    {
        final FCCDefaults fccDefaults = new FCCDefaults();

        // Children are processed in document order, so for a repeated property name the outcome
        // depends on processPropertyElement.
        for (final Element nestedElem : ElementHelper.getChildren(elem))
        {
            if ("site".equals(nestedElem.getName()))
            {
                final SiteFSC siteFSC = SiteFSC.processElement(nestedElem, elem);
                // Sites are keyed by id, so a later site element with the same id replaces an
                // earlier one.
                fccDefaults.sitefscs.put(siteFSC.getId(), siteFSC);
            }
            else if ("property".equals(nestedElem.getName()))
            {
                final String aName = nestedElem.getAttributeValue("name");
            
                final String aValue = nestedElem.getAttributeValue("value");
            
                // Default is false for defaults
                final String aOverridable = nestedElem.getAttributeValue(
                    "overridable", String.valueOf(false));
                
                fccDefaults.processPropertyElement(aName, aValue, aOverridable);
            }
            else
            {
                // Any child other than site or property is handed to throwUnknownElementException;
                // only those two names are accepted here.
                FMSConfigParser.throwUnknownElementException(nestedElem.getName(), 
                        elem.getName());
            }
        }
            
        return fccDefaults;
    }
    
    /**
     * Generates a new instance of an element.
     * 
     * @param document The document the element is built for.
     *                  
     * @return The element built from the object.
     */ 
    @Override
    protected Element generateElement(Document document)
    {
        TreeSet<String> propsTree = null;
        Iterator<String> props = null;
        String key = null;
        Element childElem = null;
        final Element newElem = new Element(ELEMENT_NAME);
        
        // Sort our properties to create a more readable file
        propsTree = new TreeSet<String>(properties.keySet());
        props = propsTree.iterator();
        
        while (props.hasNext())
        {
            key = props.next();
            final PropertyElement propertyElem = properties.get(key);
            
            childElem = propertyElem.generateElement(document);
            newElem.addContent(childElem);
        }
        
        // Sort our sites to create a more readable file
        propsTree = new TreeSet<String>(sitefscs.keySet());
        props = propsTree.iterator();
        
        while (props.hasNext())
        {
            key = props.next();
            final SiteFSC siteFSC = sitefscs.get(key);
            childElem = siteFSC.generateElement(document);
            newElem.addContent(childElem);
        }
            
        return newElem;
    }
    
    /** {@inheritDoc} */
    @Override
    protected String getElementName()
    {
        return FCCDefaults.ELEMENT_NAME;
    }
    
    /** {@inheritDoc} */
    @Override
    protected HashMap<String, PropertyElement> getPropertyDefaults()
    {
        // Subclass lookups of built-in defaults all share this single static map.
        return DEFAULT_PROPERTIES;
    }
    
    /**
     * Clones the given defaults object by creating a new
     * object and placing the entries in it.  If a <code>null</code>
     * value is passed in then it will return a new default
     * object without properties.
     * 
     * @param original The <code>FCCDefaults</code> object to clone.
     * 
     * @return The new cloned instance.
     */
    public static FCCDefaults clone(FCCDefaults original)
    {
        FCCDefaults newDefaults = new FCCDefaults();
        
        if (original != null)
        {
            // Only the maps are new. The PropertyElement and SiteFSC objects are shared with the
            // original, so changes made through them show in both.
            newDefaults.properties.putAll(original.properties);
            newDefaults.sitefscs.putAll(original.sitefscs);
        }
        
        return newDefaults;
    }

    /**
     * Combines these defaults with the lower defaults.
     * Properties and sites of the lower defaults are added
     * when they are missing locally, and replace local
     * entries only where the local entry is overridable.
     * 
     * @param lower The lower defaults to merge in.
     */
    protected void combine(FCCDefaults lower)
    {
        Iterator<PropertyElement> props = null;
        Iterator<SiteFSC> sites = null;
        String key = null;
        
        PropertyElement lowerProp = null;
        PropertyElement localProp = null;
        
        if (lower != null)
        {
            props = lower.properties.values().iterator();
            
            // Look through all of the properties in the lower
            // defaults
            while (props.hasNext())
            {
                // Get the lower property and name
                lowerProp = props.next();
                key = lowerProp.getName();
                
                // Try to retrieve it from the local set
                localProp = properties.get(key);
                
                // If it was not found in the local
                // then add it
                if (localProp == null)
                {
                    properties.put(key, lowerProp);
                }
                // Otherwise we may have a duplicate
                else
                {
                    // Check if we may override
                    if (localProp.isOverridable())
                    {
                        // If overriding is allowed then
                        // put it into the properties
                        properties.put(key, lowerProp);
                    }
                }
            }
            
            // First add all of the local into the group
            sites = sitefscs.values().iterator();
            
            // Putting an existing key back only replaces a value, which is not a structural
            // change, so iterating over the same map here does not fail.
            while (sites.hasNext())
            {
                // Get the SiteFSC
                SiteFSC siteFSC = sites.next();
                
                // Add the SiteFSC to our group
                sitefscs.put(siteFSC.getId(), siteFSC);
            }
            
            // Next, add & merge from the lower
            sites = lower.sitefscs.values().iterator();
            
            while (sites.hasNext())
            {
                // Get the lower site fsc and name
                SiteFSC lowerSiteFSC = sites.next();
                key = lowerSiteFSC.getId();
                
                // Get the merged SiteFSC
                SiteFSC localSiteFSC = sitefscs.get(key);
                
                // If it was not found in the local
                // then add it
                if (localSiteFSC == null)
                {
                    sitefscs.put(lowerSiteFSC.getId(), lowerSiteFSC);
                }
                // Otherwise we may have a duplicate
                else
                {
                    // Check if we may override
                    if (localSiteFSC.isOverridable())
                    {
                        // If overriding is allowed then
                        // put it into the sites
                        sitefscs.put(lowerSiteFSC.getId(), lowerSiteFSC);
                    }
                }
            }
        }
    }
    
    /**
     * Returns a mapping of IDs to SiteFSC objects for each site.
     * 
     * @return A <code>Map</code> containing each Site in the site list.
     */
    public Map<String, SiteFSC> getSites()
    {
    	// This is the live map, not a copy. It becomes read-only once makeUnmodifiable has run.
    	return sitefscs;
    }
    
    /**
     * Returns defaults without the site information if there are
     * sites and the version of the configuration does not support
     * multi-site; otherwise returns this instance.
     * 
     * @param version The version tool of the configuration.
     * 
     * @return A <code>FCCDefaults</code> instance that fits the version.
     */
    public FCCDefaults applyMultiSite(FCCConfigVersionManagementTool version)
    {
        FCCDefaults newDefaults = this;
        
        // if the sites have contents and version does not support multisite
        if (sitefscs != null && !sitefscs.isEmpty() && !version.supportsMultiSite())
        {
            newDefaults = new FCCDefaults();
            
            // copy over the properities - sites are ignored
            newDefaults.properties.putAll(properties);
        }
        
        return newDefaults;
    }

    /** {@inheritDoc} */
    @Override
    protected String getPrefix()
    {
        // This is the same "FCC_" prefix that every key constant above starts with.
        return PREFIX;
    }
}
