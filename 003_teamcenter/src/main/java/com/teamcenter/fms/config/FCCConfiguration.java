/*
 * Builds one effective client configuration by merging up to three parsed FCCConfig sources (a
 * required install file, an optional user file and an optional configuration string from the FSC)
 * with defaults taken from code, command line and environment. The public constructor parses the
 * sources, merges the defaults and validates them. It then picks each routing section from
 * whichever source takes precedence for that section, and records how complete the result is in
 * state and fscConfigState. Callers read the merged public fields or use the lookup methods, which
 * return null rather than throwing when a section is absent. A separate group of methods keeps a
 * retry counter and a timestamp that pace requests to the FSC for a fresh configuration.
 */
package com.teamcenter.fms.config;

import com.teamcenter.fms.i18n.LocalizableMessage;
import com.teamcenter.fms.ticket.internal.SunMD5;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jdom.DocType;
import org.jdom.Document;
import org.jdom.Element;

public class FCCConfiguration
{
    /**
     * Values for state. The public constructor sets BOOTSTRAP when no FSC string was given and
     * COMPLETE when one was, or SHELL if the install parse yields null. The protected constructors
     * always set SHELL, and EMPTY remains until a constructor runs.
     */
    public static final int FCCCONFIGSTATE_EMPTY        = -1;
    public static final int FCCCONFIGSTATE_SHELL        = 0;
    public static final int FCCCONFIGSTATE_BOOTSTRAP    = 1;
    public static final int FCCCONFIGSTATE_COMPLETE     = 3;

    /**
     * Values the public constructor stores in fscConfigState, recording whether an FSC
     * configuration was actually parsed.
     */
    public static final int FCCCONFIGFSCSTATE_NONE      = 0;
    public static final int FCCCONFIGFSCSTATE_COMPLETE  = 1;

    /**
     * System identifier written into the DOCTYPE of every document built by
     * generateDocumentForFCCConfig.
     */
    protected static final String FCCCONFIG_DTD = "fccconfig.dtd";            //$NON-NLS-1$

    /**
     * The parsed sources are kept separately so each can be serialized or hashed on its own; the
     * merged public fields below are chosen from them.
     */
    protected FCCConfig installfccconfig = null;
    /** Mapping of siteIds to corresponding SiteFSC descriptor objects. **/
    protected Map<String, SiteFSC> sites = new HashMap<>();
    protected FCCConfig userfccconfig = null;
    /**
     * This is the only source the protected constructors fill, and getLocalSites and
     * getRemoteSites read their lists from it.
     */
    protected FCCConfig fscfccconfig = null;

    //merged configuration
    public PriorityList<ParentFSC> parentfscs = null;
    /**
     * Taken only from the FSC configuration; it stays null when none was supplied.
     */
    public PriorityList<AvailableFSC> availablefscs = null;
    /**
     * Keyed by siteId + "_" + volumeId, the same key getTransientVolumeFilePath builds for its
     * lookup.
     */
    public HashMap<String, DirectTransientVolume> directtransientvolumes = null;
    /**
     * Address lists grouped by DirectFSCRoute.getLookupKey(resourceid, siteid), built by
     * processDirectFSCRoutes from FSC routes only.
     */
    public HashMap<String, PriorityList<String>> directfscuris = null;
    /**
     * Result of generateFCCDefaults; the protected constructors store whatever defaults they are
     * given, which may be null.
     */
    public FCCDefaults fccdefaults = null;

    /**
     * Taken from the user file when it defines one, otherwise from the install file; otherwise it
     * stays null.
     */
    public Assignment assignment = null;

    /**
     * Set only by the public constructor, to the install path it was given.
     */
    public String fccInstallConfigPath = null;

    public int state = FCCCONFIGSTATE_EMPTY;
    /**
     * Starts at FCCCONFIGSTATE_EMPTY (-1); the public constructor then stores one of the
     * FCCCONFIGFSCSTATE values, while the protected constructors leave it at -1.
     */
    public int fscConfigState = FCCCONFIGSTATE_EMPTY;

    private boolean ignoreDefaultURIs = false;
    /**
     * Routing flags that are only stored and returned here; direct routing starts enabled.
     */
    private boolean directFSCRouting = true;
    /**
     * Static, so setting it skips the parent-FSC and direct-route checks in
     * validateFCCConfiguration for every instance built afterwards.
     */
    public static boolean testMode = false;

    /** The maximum number of times to ask FSC for reconfig, per trigger. **/
    private static final int MAX_RECONFIG_RETRIES = 5;
    /** The minimum interval between reconfig requests to FSC. **/
    private static final int MIN_RECONFIG_INTERVAL = 5000;
    /**  The last saved config md5. **/
    private String masterMD5;
    /**  The last the master reconfig hash was requested. **/
    private long lastReconfigQuery = System.currentTimeMillis();
    /**  The remaing reconfig retries available. **/
    private int reconfigRetries = 0;


    /**
     * The order matters: sources are parsed, defaults are merged, the result is validated, and
     * only then are the sections selected. Any failure in parsing or validation throws, so a
     * constructed instance always passed those steps.
     */
    public FCCConfiguration (String installPath, String userPath, String configFromFSC)
    throws ConfigurationException
    {
        FMSConfigParser parser = null;
        FCCConfig installConfig = null;
        FCCConfig userConfig = null;
        FCCConfig fscConfig = null;

        parser = new FMSConfigParser();

        // Without an install path nothing is parsed and the else branch throws with code -4018.
        if (installPath != null  &&  installPath.length()>0)
        {
            fccInstallConfigPath = installPath;

            try
            {
                installConfig = parser.parseLocalFCCConfig (installPath);
            }
            catch (FileNotFoundException ex)
            {
                // A missing install file is reported using the message carried by the
                // FileNotFoundException.
                throw new ConfigurationFileException("COULD_NOT_FIND_FCC_CONFIG_1", ex.getMessage(), null); //$NON-NLS-1$
            }

            // A user path, once given, must parse. A missing file (whose exception is swallowed)
            // and a null parse result both end in the same exception naming the path.
            if (userPath != null  &&  userPath.length()>0)
            {
                try
                {
                    userConfig = parser.parseLocalFCCConfig (userPath);
                }
                catch (FileNotFoundException ex)            {/*do nothing*/}
                if (userConfig==null)
                {
                    throw new ConfigurationFileException("COULD_NOT_FIND_FCC_CONFIG_1", userPath, null); //$NON-NLS-1$
                }
            }

            // An empty FSC string is treated like null and leaves fscConfig null.
            if (configFromFSC != null  &&  configFromFSC.length()>0)
            {
                fscConfig = parser.parseLocalFCCConfigFromFSC (configFromFSC);
            }

            // Defaults are merged before validation runs. The initial empty sites map is replaced
            // by the site map of the merged defaults, which is what siteLookup consults.
            fccdefaults = generateFCCDefaults (fscConfig, installConfig, userConfig);
            sites = fccdefaults.getSites();

            //validate that the configuration is legal after merge
            validateFCCConfiguration (fscConfig, installConfig, userConfig);

            // The three sources are stored only after validation succeeds; fccdefaults, sites and
            // fccInstallConfigPath have already been set by this point.
            this.installfccconfig = installConfig;
            this.userfccconfig = userConfig;
            this.fscfccconfig = fscConfig;

            //parentfscs
            if (userfccconfig!=null  &&  userfccconfig.getParentfscs()!=null  &&  userfccconfig.getParentfscs().size()>0)
            {
                // A non-empty user list wins over the install list. Parent lists from the FSC
                // source are never used, and parentfscs stays null if both local lists are empty.
                parentfscs = userfccconfig.getParentfscs();
            }
            else if (installfccconfig!=null  &&  installfccconfig.getParentfscs()!=null  &&  installfccconfig.getParentfscs().size()>0)
            {
                parentfscs = installfccconfig.getParentfscs();
            }

            //directtransientvolumes
            if (fscfccconfig!=null  &&  fscfccconfig.getDirecttransientvolumes()!=null &&  fscfccconfig.getDirecttransientvolumes().size()>0)
            {
                // Here the precedence is FSC first, then install, then user. The first non-empty
                // map is taken whole and entries from different sources are not merged.
                directtransientvolumes = fscfccconfig.getDirecttransientvolumes();
            }
            else if (installfccconfig!=null  &&  installfccconfig.getDirecttransientvolumes()!=null  &&  installfccconfig.getDirecttransientvolumes().size()>0)
            {
                directtransientvolumes = installfccconfig.getDirecttransientvolumes();
            }
            else if (userfccconfig!=null  &&  userfccconfig.getDirecttransientvolumes()!=null  &&  userfccconfig.getDirecttransientvolumes().size()>0)
            {
                directtransientvolumes = userfccconfig.getDirecttransientvolumes();
            }

            //directfscuris
            if (fscfccconfig!=null)
            {
                // Routes come only from the FSC configuration, which matches the validation rule
                // that rejects routes in local files.
                directfscuris = processDirectFSCRoutes (fscfccconfig.getDirectfscroutes());
            }

            //available fsc's
            if (fscfccconfig!=null)
            {
                availablefscs = fscfccconfig.getAvailablefscs();
            }

            // Only null is checked here, not emptiness: user takes precedence over install.
            if (userfccconfig!=null  &&  userfccconfig.getAssignment()!=null)
            {
                assignment = userfccconfig.getAssignment();
            }
            else if (installfccconfig!=null  &&  installfccconfig.getAssignment()!=null)
            {
                assignment = installfccconfig.getAssignment();
            }

            // Example: an install file plus a null configFromFSC gives BOOTSTRAP (1), and adding
            // an FSC string gives COMPLETE (3).
            if (installConfig == null)
            {
                state = FCCCONFIGSTATE_SHELL;
            }
            else if (configFromFSC == null)
            {
                state = FCCCONFIGSTATE_BOOTSTRAP;
            }
            else
            {
                state = FCCCONFIGSTATE_COMPLETE;
            }

            // This follows the parsed FSC object rather than the raw string passed in.
            if(fscConfig != null)
            {
                fscConfigState = FCCCONFIGFSCSTATE_COMPLETE;
            }
            else
            {
                fscConfigState = FCCCONFIGFSCSTATE_NONE;
            }
        }
        else
        {
            String errorMsg = "An installed local FCC configuration file is required.";           //$NON-NLS-1$
            throw new ConfigurationException("INSTALLED_FCC_CONFIG_REQUIRED_0", errorMsg, -4018); //$NON-NLS-1$
        }
    }

    /**
     * Builds a configuration straight from FSC-supplied parts, with no file parsing, and passes no
     * remote or local sites.
     */
    protected FCCConfiguration ( FCCDefaults defaults,
                                 HashMap<String, DirectFSCRoute> directRoutes,
                                 PriorityList<AvailableFSC> availableFSCs )
    {
        this(defaults, directRoutes, availableFSCs, null, null);
    }

    /**
     * The parts are wrapped into one FCCConfig stored as fscfccconfig. parentfscs, availablefscs
     * and directfscuris stay null, so the route lookups return null, and sites stays an empty map.
     */
    protected FCCConfiguration ( FCCDefaults defaults,
                                 HashMap<String, DirectFSCRoute> directRoutes,
                                 PriorityList<AvailableFSC> availableFSCs,
                                 List<RemoteSite> remotesites,
                                 List<LocalSite> localsites )
    {
        this.fscfccconfig = new FCCConfig(defaults, directRoutes, availableFSCs, remotesites, localsites);
        this.fccdefaults = defaults;
        state = FCCCONFIGSTATE_SHELL;
    }

    /**
     * With null defaults, getDefaultsValue and getRawDefaultsValue return null on this instance.
     */
    protected FCCConfiguration (PriorityList<AvailableFSC> availableFSCs)
    {
        this(null, null, availableFSCs);
    }

    /**
     * Either returns true or throws a ConfigurationException. When testMode is set it checks
     * nothing at all.
     */
    private boolean validateFCCConfiguration (FCCConfig fscConfig, FCCConfig installConfig,  FCCConfig userConfig)
    throws ConfigurationException
    {
        boolean status = true;

        if (testMode==false)
        {
            // Parent FSCs must come from a local file. The install file is checked first, then the
            // user file, and the FSC source is not considered.
            boolean foundParents = false;

            //verify that a parentfsc definition has been found
            if (installConfig != null  &&  installConfig.getParentfscs().size()>0)
            {
                foundParents = true;
            }
            if (foundParents==false)
            {
                if (userConfig != null  &&  userConfig.getParentfscs().size()>0)
                {
                    foundParents = true;
                }
            }
            if (foundParents==false)
            {
                String errorMsg = "A parent FSC definition could not be found in the local FCC Configuration files.  At least one 'parentfsc' element should be present for an FCC to connect to an FSC.";  //$NON-NLS-1$
                throw new ConfigurationException( LocalizableMessage.placeMsgParams("MISSING_PARENTFSC_DEFINITIONS_1", "parentfsc"),   //$NON-NLS-1$ //$NON-NLS-2$
                	                                errorMsg,
                	                                -4011 );
            }

            //verify that no direct fsc routes were placed in the local files
            if ((installConfig != null  &&  installConfig.getDirectfscroutes().size()>0)  ||  (userConfig != null  &&  userConfig.getDirectfscroutes().size()>0))
            {
                // Direct routes are legal only in the FSC source, so any found in the install or
                // user file is rejected with code -4024.
                String errorMsg = "A direct FSC route definition was found in the local FCC Configuration files.  'directfscroute' elements may only come from the FSC.";  //$NON-NLS-1$
                throw new ConfigurationException( LocalizableMessage.placeMsgParams("CONFIGURATION_PARSE_ERROR_NESTING_2", "directfscroute", "fccconfig"),   //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                                                    errorMsg,
                                                    -4024 );
            }
        }

        return status;
    }

    /**
     * Layers six sources onto a single FCCDefaults object and returns it. A bad attribute value in
     * any layer surfaces as ConfigurationAttributeValueException.
     */
    private FCCDefaults generateFCCDefaults( FCCConfig fscConfig,
                                             FCCConfig installConfig,
                                             FCCConfig userConfig)
                                             throws ConfigurationAttributeValueException
    {
        FCCDefaults fccDefaultsCL = null;
        FCCDefaults fccDefaultsEnv = null;
        FCCDefaults fccDefaultsCode = null;
        FCCDefaults defaults = null;

        // start with lowest priority, take each level in priority and combine it (or parts of it)
        //    in case some parts are not defined at the higher levels, combine does this for us
        fccDefaultsCode = FCCDefaults.getConfigFromDefaults();
        fccDefaultsCL = FCCDefaults.getConfigFromCommandLine();
        fccDefaultsEnv = FCCDefaults.getConfigFromEnvironment();

        // The code-level defaults object is the accumulator. combine is applied to it in turn with
        // FSC, install, user, command-line and environment values, the order the comment above
        // describes as rising priority.
        defaults = fccDefaultsCode;

        if(fscConfig!=null && fscConfig.getFccdefaults()!=null)
        {
            defaults.combine(fscConfig.getFccdefaults());
        }

        if(installConfig!=null && installConfig.getFccdefaults()!=null)
        {
            defaults.combine(installConfig.getFccdefaults());
        }

        if(userConfig!=null && userConfig.getFccdefaults()!=null)
        {
            defaults.combine(userConfig.getFccdefaults());
        }

        defaults.combine(fccDefaultsCL);

        defaults.combine(fccDefaultsEnv);

        return defaults;
    }

    /**
     * Each of these returns null when the matching source was never supplied, because
     * generateDocumentForFCCConfig returns null for a null config.
     */
    protected Document generateDocumentForFSCFCCConfig()
    {
        return generateDocumentForFCCConfig(this.fscfccconfig);
    }

    protected Document generateDocumentForInstallFCCConfig()
    {
        return generateDocumentForFCCConfig(this.installfccconfig);
    }

    protected Document generateDocumentForUserFCCConfig()
    {
        return generateDocumentForFCCConfig(this.userfccconfig);
    }

    /**
     * Rebuilds a config from the merged defaults, parent FSCs and transient volumes only, so the
     * document shows the effective values rather than any single source.
     */
    public Document generateDocumentForResolvedFCCConfig()
    {
        // directfscuris, assignment and availablefscs are not included
        FCCConfig config = new FCCConfig(fccdefaults, null, null);

        config.setParentfscs(parentfscs);

        if (directtransientvolumes != null)
        {
            config.setDirecttransientvolumes(directtransientvolumes);
        }
        else
        {
            // An empty map is substituted so the new FCCConfig is never given null volumes.
            config.setDirecttransientvolumes(new HashMap<String, DirectTransientVolume>());
        }

        return generateDocumentForFCCConfig(config);
    }

    /**
     * The root element comes from the config itself and the DOCTYPE names fccconfig with the DTD
     * constant; with a null config no document is created.
     */
    protected Document generateDocumentForFCCConfig(FCCConfig config)
    {
        Document document = null;
        if (config != null)
        {
            document = new Document();
            Element childElem = config.generateElement(document);
            document.setDocType(new DocType("fccconfig", FCCCONFIG_DTD));  //$NON-NLS-1$
            document.setRootElement(childElem);
        }
        return document;
    }

    /**
     * Hashes the serialized document, so two configs give the same MD5 only if they serialize to
     * identical text.
     */
    protected String getHashForInstallFCCConfig()
    {
        return SunMD5.genMD5(FMSConfigParser.dumpToString(generateDocumentForInstallFCCConfig()));
    }

    protected String getHashForUserFCCConfig()
    {
        return SunMD5.genMD5(FMSConfigParser.dumpToString(generateDocumentForUserFCCConfig()));
    }

    /**
     * Returns the stored string unchanged; getDefaultsValue below passes it through
     * ConfigValueParser.parsePlatformString first.
     */
    public String getRawDefaultsValue(String propertyName)
    {
        if (this.fccdefaults != null)
        {
            return this.fccdefaults.getDefaultsValue(propertyName);
        }
        else
        {
            return null;
        }
    }

    public String getDefaultsValue(String propertyName)
    {
        if (this.fccdefaults != null)
        {
            return ConfigValueParser.parsePlatformString(this.fccdefaults.getDefaultsValue(propertyName));
        }
        else
        {
            return null;
        }
    }

    /**
     * Normalizes "no algorithm": null, an empty string, or "None" in any letter case (for example
     * "none") all return null. Any other value is returned after platform parsing.
     */
    public String getDigestAlgorithmValue(String propertyName)
    {
        String result = getDefaultsValue(propertyName);
        if (result == null || result.length() == 0 ||
            "None".equalsIgnoreCase(result))
        {
            result = null;
        }

        return result;
    }

    /**
     * Example: site "s1" and volume "v2" look up key "s1_v2". A missing map or entry gives null,
     * and otherwise the volume's root path is returned.
     */
    public String getTransientVolumeFilePath(String siteId, String volumeId)
    {
        if (directtransientvolumes==null)
        {
            return null;
        }
        else
        {
            DirectTransientVolume vol = directtransientvolumes.get(siteId + "_" + volumeId);
            if (vol==null)
            {
                return null;
            }
            else
            {
                return vol.root;
            }
        }
    }

    /**
     * Returns null in three cases: no routes at all, a null resource or site ID, or no route for
     * that key. Otherwise it returns the PriorityList's reordered list.
     */
    public ArrayList<String> getAllFSCAddressesForResource(String resourceID, String siteID)
    {
        PriorityList<String> myPriorityList = null;
        ArrayList<String> myResourceList = null;
        if (directfscuris==null  ||  directfscuris.size()<=0)
        {
            return null;
        }
        else
        {
            if (resourceID==null  ||  siteID==null)
            {
                return null;
            }
            else
            {
                myPriorityList = directfscuris.get(DirectFSCRoute.getLookupKey(resourceID, siteID));

                if (myPriorityList != null)
                {
                    myResourceList = myPriorityList.getReorderedList();
                }
                return myResourceList;
            }
        }
    }

    /**
     * Same lookup as getAllFSCAddressesForResource with the same null cases, but it returns the
     * PriorityList's reordered iterator instead of a list.
     */
    public Iterator<String> getFSCIteratorForResource(String resourceID, String siteID)
    {
        PriorityList<String> myPriorityList = null;
        Iterator<String> myResourceIter = null;

        if (directfscuris==null  ||  directfscuris.size()<=0)
        {
            return null;
        }
        else
        {
            if (resourceID==null  ||  siteID==null)
            {
                return null;
            }
            else
            {
                myPriorityList = directfscuris.get(DirectFSCRoute.getLookupKey(resourceID, siteID));

                if (myPriorityList != null)
                {
                    myResourceIter = myPriorityList.reorderedIterator();
                }
                return myResourceIter;
            }
        }
    }

    /**
     * Groups routes by resource and site. Example: two routes for the same resource and site with
     * priorities 1 and 2 end up in one PriorityList holding both addresses. A null input gives an
     * empty map, never null.
     */
    HashMap<String, PriorityList<String>> processDirectFSCRoutes(HashMap<String, DirectFSCRoute> routeHash)
    {
        HashMap<String, PriorityList<String>> addressStringHash = new HashMap<String, PriorityList<String>>();

        if (routeHash == null)
        {
            return addressStringHash;
        }

        Iterator<DirectFSCRoute> allRoutes = routeHash.values().iterator();
        while (allRoutes.hasNext() == true)
        {
            DirectFSCRoute thisRoute = allRoutes.next();

            // For addressStringHash, key off of (resourceID + siteID), the value is a PriorityList of address strings.
            // loop up (resourceID + siteID) and see if it already exists.  If so, add the new address string on
            // to the existing PriorityList.  Otherwise, create a new PriorityList, add it, and then add in the address.


            String resourceKey = DirectFSCRoute.getLookupKey(thisRoute.resourceid, thisRoute.siteid);

            PriorityList<String> thisList = addressStringHash.get(resourceKey);
            if (thisList == null)
            {
                thisList = new PriorityList<String>();
                addressStringHash.put(resourceKey, thisList);
            }
            thisList.add(thisRoute.priority, thisRoute.getAddress());
        }
        return addressStringHash;
    }

    /**
     * Returns null for an unknown site ID, and always null on instances built by the protected
     * constructors, whose sites map stays empty.
     */
    public SiteFSC siteLookup(String siteID) {
        return sites.get(siteID);
    }

    public boolean isDirectFSCRouting() {
        return directFSCRouting;
    }

    public void setDirectFSCRouting(boolean routeMeDirect) {
        directFSCRouting = routeMeDirect;
    }

    public boolean isIgnoreDefaultURIs() {
        return ignoreDefaultURIs;
    }

    public void setIgnoreDefaultURIs(boolean ignoreMyURIs) {
        ignoreDefaultURIs = ignoreMyURIs;
    }

    /**
     * Get the last saved config md5.
     * @return the last saved config md5
     */
    public synchronized String getMasterMD5() {
        return masterMD5;
    }

    /**
     * Set the new config md5.
     * @param md5 the new config md5
     */
    public void setMasterMD5(String md5) {
        this.masterMD5 = md5;
    }

    /**
     * Sets the remaining reconfig retries to MAX_RECONFIG_RETRIES if the remaining
     * retries is >= 0.
     * @return true, if the retries was set, false if the reconfig was disabled (retry = -1)
     */
    public synchronized boolean triggerReconfig() {
        // Refills the counter to 5 unless resetReconfig has set it to -1. Nothing in this class
        // raises it again from -1, so disabling is permanent for this instance.
        if (reconfigRetries >= 0) {
            reconfigRetries = MAX_RECONFIG_RETRIES;
            return true;
        }
        return false;
    }


    /**
     * Similar to above, but also checks the elapsed time since the last retry.
     * Decrements the retry count if success.
     * 
     * @return true, if the retries > 0 and the time interval has passed.
     */
    public boolean isEligibleForReconfig() {
        // Exit if retries is zero or negative
        if (reconfigRetries <= 0)
            return false;
        // Exit if minimum time interval for reconfig has not elapsed
        long now = System.currentTimeMillis();
        // The timestamp starts at construction time. Example: after triggerReconfig, a call 3000
        // ms after the last accepted query returns false and keeps the count, while one 6000 ms
        // later returns true and lowers 5 to 4.
        if ((now - lastReconfigQuery) < MIN_RECONFIG_INTERVAL)
            return false;
        // Decrement available reconfig retries
        --reconfigRetries;
        // The time is updated only on success, so rejected calls do not push the next allowed time
        // further out.
        lastReconfigQuery = now;
        return true;
    }

    /**
     * Disable reconfig by setting reconfig retry count to -1.
     */
    public synchronized void resetReconfig() {
        reconfigRetries = -1;
    }

    /**
     * @return true, if no reconfig retries remain
     */
    public synchronized boolean wasLastReconfigAttempt() {
        // True before any trigger, since the counter starts at 0, and again after the fifth
        // accepted isEligibleForReconfig call following a trigger.
        return reconfigRetries == 0;
    }

    /**
     * Returns an empty list rather than null when no FSC-side configuration exists.
     */
    public List<LocalSite> getLocalSites()
    {
        if (this.fscfccconfig == null)
        {
            return Collections.emptyList();
        }

        return this.fscfccconfig.getLocalSites();
    }

    public List<RemoteSite> getRemoteSites()
    {
        if (this.fscfccconfig == null)
        {
            return Collections.emptyList();
        }

        return this.fscfccconfig.getRemoteSites();
    }

    /**
     * These two callers fix the property names that getDigestAlgorithmValue normalizes, so both
     * return null when no algorithm is configured.
     */
    public String getUploadDigestAlgorithm()
    {
        return getDigestAlgorithmValue("FCC_UploadDigestAlgorithm");
    }

    public String getDownloadDigestAlgorithm()
    {
        return getDigestAlgorithmValue("FCC_DownloadDigestAlgorithm");
    }

}
