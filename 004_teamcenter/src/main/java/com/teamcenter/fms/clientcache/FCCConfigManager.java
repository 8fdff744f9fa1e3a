package com.teamcenter.fms.clientcache;

import com.teamcenter.fms.clientcache.exception.ClientRequestException;
import com.teamcenter.fms.clientcache.exception.ServerDownException;
import com.teamcenter.fms.clientcache.requests.LocalizationHandler;
import com.teamcenter.fms.config.Assignment;
import com.teamcenter.fms.config.AvailableFSC;
import com.teamcenter.fms.config.ConfigValueParser;
import com.teamcenter.fms.config.ConfigurationAttributeValueException;
import com.teamcenter.fms.config.ConfigurationException;
import com.teamcenter.fms.config.FCCConfigVersionManagementTool;
import com.teamcenter.fms.config.FCCConfiguration;
import com.teamcenter.fms.config.FCCDefaults;
import com.teamcenter.fms.config.FMSConfigManager;
import com.teamcenter.fms.config.ParentFSC;
import com.teamcenter.fms.config.PriorityList;
import com.teamcenter.fms.config.SiteFSC;
import com.teamcenter.fms.util.FMSException;
import com.teamcenter.fms.util.authentication.ProxyConfiguration;

import java.util.Iterator;

public final class FCCConfigManager
{
	/**
	 * Version used when downloading the default site configuration.
	 */
	private static final FCCConfigVersionManagementTool VERSION_DEFAULT_SITE =
			new FCCConfigVersionManagementTool( 132 );

	/**
	 * Version used when downloading additional site configurations.
	 */
	private static final FCCConfigVersionManagementTool VERSION_ADDITIONAL_SITE =
			new FCCConfigVersionManagementTool( 120 );

    // XML string keys
    private static final String FCC_RECONFIG_SUCCESSFUL = "FCCSTAT_STRING_FCC_RECONFIG_SUCCESSFUL";
    private static final String FCC_RECONFIG_REMOVED = "ERROR_STRING_FCC_PARM_REMOVED";
    private static final String FCC_RECONFIG_CHANGED = "ERROR_STRING_FCC_PARM_IMMUTABLE";
    private static final String FCC_RECONFIG_ADDED = "ERROR_STRING_FCC_PARM_ADDED";
    
	// Static configuration data - servers, validation info, etc.
	private static FCCConfiguration activeCfg = null;

    private FCCConfigManager()                  // instantiation prohibited
    {
        // The class holds static state only. This blocks instantiation even through reflection.
        throw new UnsupportedOperationException();
    }
    
    // download configuration from bootstrap FSC
    public static FCCConfiguration getConfig()
	    throws FMSException, ConfigurationException
    {
    	// Read FCC overrides from config file.
    	FMSConfigManager.readFccProperties();
    	
    	// Initialize proxy configuration one-time here before any FSC server interaction
    	// Warning: We must perform this step before all FSC server calls.
    	ProxyConfiguration.getInstance();
		
    	activeCfg = getNewConfiguration();
    	
    	return activeCfg;
    }
    
    private static FCCConfiguration getNewConfiguration()
			throws FMSException, ConfigurationException
	{
    	FCCConfiguration config = null;
    	String configValue;
		FCCConfiguration bootstrapConfig = null;
		
		System.out.println("<<<<PROCESSING DEFAULT SITE CONFIGURATION>>>>...");
		
	    // from the bootstrap parent FSC, read the FCC configuration and FSC system configuration
		bootstrapConfig = getBootstrapConfig();
    	
    	config = getFSCConfig(bootstrapConfig);
    	
    	// In parentfsc mode, the FCCDefaults routing and transient-URI settings are never read.
    	// useParentFSCsAsAssignedFSCs forces them off.
    	if (shouldUseParentFSCsAsAssignedFSCs(bootstrapConfig.assignment))
    	{
    		// local tool is 'parentfsc' assignment mode only
    		// directfscuris have no part in routing
    		// use the parentfsc list from the bootstrap config as the assigned fscs.
    		System.out.println("Parentfsc assignment mode: Disabling Direct FSC Routing and ignoring default URIs...");
    		useParentFSCsAsAssignedFSCs(bootstrapConfig.parentfscs, config);
    	}
    	else	// clientmap assignment mode
    	{
    		// local tool with assignment mode == "clientmap"
    		System.out.println("Clientmap assignment mode: Applying Direct FSC Routing and default URI settings...");
    		validateParentFSCTransports(bootstrapConfig);


        // determine transient file Logic (get FCCDefaults Value)
        // use Default URIs or ignore Default URIs and use parentfsc or asssignedfscs
        configValue = config.getDefaultsValue("FCC_TransientFileFSCSource");
        // A missing FCC_TransientFileFSCSource leaves the config's current ignore-default-URIs
        // setting unchanged. Any value other than "parentfsc" (case ignored) sets it to false.
        if (configValue != null)
        {
            System.out.println("Transient File FSC Source is " + configValue);
                // check value of FCC_TransientFileFSCsource config param.
            config.setIgnoreDefaultURIs(configValue.equalsIgnoreCase("parentfsc"));
        }

        // determine routing Logic (get FCCDefaults Value)
        configValue = config.getDefaultsValue( "FCC_EnableDirectFSCRouting" );
        if( configValue != null )
        {
            System.out.println("Direct FSC Routing is " + configValue);
            config.setDirectFSCRouting( ConfigValueParser.parseBoolean(configValue) );
        }

        // end special mode handling
        

    }  // end if 'clientmap' assignment mode
    
      
    // log result
    for (AvailableFSC availablefsc : config.availablefscs)
    {
        System.out.println("  Default Site AssignedFSC: " + availablefsc.getAddress());
    }
    
    return config;
}

    
    /**
     * Reads the bootstrap configuration, which supplies the parentfscs list used to select
     * a servent FSC to connect to.
     * 
     * Bootstrap config is only a FCCConfiguration object having parentfscs.
     * 
     * @return the bootstrap FCCConfiguration. 
     * @throws FMSException 
     */
    public static FCCConfiguration getBootstrapConfig() 
    	throws FMSException, ConfigurationException
    {
    	FCCConfiguration bootstrapConfig = null;

        // Passing null asks for the local bootstrap configuration and not a downloaded string.
        // Only state 1 with at least one parent is accepted.
        bootstrapConfig = FMSConfigManager.getFCCConfig(null); // initial config step
        
        // check state and sanity of URIs in bootstrap FCC config
        if ( (bootstrapConfig == null) || (bootstrapConfig.state != 1) )
		{
			throw new FMSException("Could not generate bootstrap FCC configuration.");
		}
        if (bootstrapConfig.parentfscs == null || bootstrapConfig.parentfscs.isEmpty())
		{
			throw new FMSException("Could not determine an FSC to connect to.");
		}

        return bootstrapConfig;
    }
    
    
    /**
     * 
     * @param bootstrapConfig config whose parentfsc list is used to find a servent FSC as the source of configuration. 
     * @return Fully parsed configuration parameters downloaded from an authoritative server. 
     * @throws FMSException if an FSC cannot be contacted or other error.
     */
    private static FCCConfiguration getFSCConfig(FCCConfiguration bootstrapConfig) 
    	throws FMSException
    {
        FSCConfigReader reader = new FSCConfigReader();
        FCCConfiguration config = null;
        ParentFSC parentFSC = null;
        
        // use the reorderedIterator since we want to make the initial configuration connection
        // in random order on the list.
        for ( Iterator<ParentFSC> parentIterator = bootstrapConfig.parentfscs.reorderedIterator();
        	  config == null && parentIterator.hasNext(); )
        {
        	parentFSC = parentIterator.next();
            config = getConfigFromParentFSC(reader, parentFSC, VERSION_DEFAULT_SITE);
        }
       
	    // how did the bootstrapping go?
	    if (config == null)
	    {
			throw new FMSException("Could not connect to an FSC with valid configuration data.");
		}
		
		// parentFSC here is the parent that produced config, since the loop exits right after a
		// success.
		System.out.println("Connected to configuration from FSC " + parentFSC.getAddress() + ",\n" +
					       "  Master config MD5 is " + config.getMasterMD5() + ".");
		
		return config;
    }

    
    private static FCCConfiguration getConfigFromParentFSC(FSCConfigReader reader,
    		ParentFSC parentFSC, FCCConfigVersionManagementTool version)
    {
    	String fccDefaultsConfigStr = null;
        String fscAddress = ConfigValueParser.parsePlatformString(parentFSC.getAddress());
    	FCCConfiguration config = null;
    	
    	System.out.println("<< Getting FCC configuration from parentFSC " + fscAddress + ".");

        try 
        {
        	fccDefaultsConfigStr = getFSCConfigString(reader, fscAddress, version);

        	try
        	{
				config = FMSConfigManager.getFCCConfig(fccDefaultsConfigStr);
			}
			catch (ConfigurationException e)
			{
				// error shown in downstream status
				return null;		// try next parent FSC
			}

			// A config is accepted only with fscConfigState 1 and state 3. Any other state, a
			// null, or a parse error moves on to the next parent without an exception.
			if( config == null || config.fscConfigState != 1 || config.state != 3 )
			{
				return null;		// try next parent FSC
			}
				   
			// remember MasterMD5 for reconfig check for this fully constructed/parse/validate successful config
			config.setMasterMD5(reader.getMd5());
			
        } 
        catch (ServerDownException e)
        {
			System.err.println("Could not connect to FSC " + fscAddress + ".");
            return null;		// try next parent FSC
		}
        catch (ClientRequestException e)
        {
			System.err.println("Could not connect to FSC " + fscAddress + ".");
            return null;		// try next parent FSC
		}
        
        return config;
    }


	private static String getFSCConfigString(FSCConfigReader reader, String fscAddress,
			FCCConfigVersionManagementTool version) throws ClientRequestException
	{
		String fccDefaultsConfigStr = null;
		
		// use version mgmt to try to get new/more params
		if( version.supportsMultiSite() )
		{
			fccDefaultsConfigStr = reader.getMultiSiteFCCDefaultsFromFSC(fscAddress);
		}
		
		if( ( fccDefaultsConfigStr == null || fccDefaultsConfigStr.length() == 0 ) && version.supportsLoadBalancing() )
		{
			fccDefaultsConfigStr = reader.getNewFCCDefaultsFromFSC(fscAddress);
		}
		
		if( fccDefaultsConfigStr == null || fccDefaultsConfigStr.length() == 0 )
		{
			fccDefaultsConfigStr = reader.getFCCDefaultsFromFSC(fscAddress);
		}
	
		// An empty reply is turned into null so the caller does not try to parse an empty
		// configuration.
		if (fccDefaultsConfigStr == null || fccDefaultsConfigStr.length() == 0)
		{
			return null;
		}
	
		// configs are big...
		System.out.print("\nConfiguration settings from assigned FSC '" + fscAddress + "':\n" +
						 fccDefaultsConfigStr);
		return fccDefaultsConfigStr;
	}
	
	
	 /**
     * Downloads config for a site based on SiteFSC data, using only the site's parents as cfg
     * source.
     *
     * @param mySite SiteFSC used as cfg source
     * @return Fully parsed configuration parameters downloaded from an authoritative server.
     * @throws FMSException if an FSC cannot be contacted or other error.
     */
    private static FCCConfiguration getSiteConfiguration(SiteFSC mySite)
    		throws FMSException, ConfigurationAttributeValueException
    {
    	FSCConfigReader reader = new FSCConfigReader();
        FCCConfiguration siteConfig = null;
        ParentFSC parentFSC = null;
        
        /**
         * Attempt to configure from site parentfscs.  If unsuccessful, do NOT retry with default
         * parentfscs.  Rapid failure will expedite dispatch to next site.
         */
        for ( Iterator<ParentFSC> parentIterator = mySite.getParentFSCs().reorderedIterator();
        	  siteConfig == null && parentIterator.hasNext(); )
        {
        	if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_CONFIG_INT)
        	{
        		FCCLogger.config("<<<<PROCESSING REMOTE SITE " + mySite.getId() + " CONFIGURATION>>>>...");
        	}
        	
        	parentFSC = parentIterator.next();
            siteConfig = getConfigFromParentFSC(reader, parentFSC, VERSION_ADDITIONAL_SITE);
        }
       
	    // how did the bootstrapping go?
	    if (siteConfig == null)
	    {
			throw new FMSException("Site '" + mySite.getId() + "' could not connect to "
					+ "an FSC with valid configuration data.");
		}
		
	    /** 
	     * Post-configuration processing
	     */
	    
    	// add the site parentfscs into the config
        siteConfig.parentfscs = new PriorityList<ParentFSC>();
        siteConfig.parentfscs.addAll(mySite.getParentFSCs());

        // make sure to read the assignment mode from the site info.
        siteConfig.assignment = mySite.getAssignment();
        
        if (shouldUseParentFSCsAsAssignedFSCs(mySite.getAssignment()))
        {	
    		/**
    		 * Local tool is 'parentfsc' assignment mode only.
    		 * Direct FSC URIs have no part in routing file transfers at this client-cache.
    		 * Use the parentfsc list from the site as the routable FSCs list of failover 
    		 * routing destinations (AvailableFSC) for this client-cache.
    		 */
    		if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_CONFIG_INT)
    		{
    			FCCLogger.config("Parentfsc assignment mode: Overriding Direct FSC Routing and "
    					+ "default URI settings...");
    		}
    		useParentFSCsAsAssignedFSCs(mySite.getParentFSCs(), siteConfig);
    	}
    	else	// clientmap assignment mode
    	{
    		/**
    		 * Local tool with assignment mode="clientmap".
    		 */
    		if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_CONFIG_INT)
    		{
    			FCCLogger.config("Clientmap assignment mode: Applying Direct FSC Routing and "
    					+ "default URI settings...");
    		}

    		String configValue = siteConfig.getDefaultsValue("FCC_TransientFileFSCSource");
	        if (configValue != null)
	        {
	        	if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_CONFIG_INT)
	        	{
	        		FCCLogger.config("Transient File FSC Source is " + configValue);
	        	}
	            // check value of FCC_TransientFileFSCsource config param.
	            siteConfig.setIgnoreDefaultURIs(configValue.equalsIgnoreCase("parentfsc"));
	        }

	        // determine routing Logic (get FCCDefaults Value)
	        configValue = siteConfig.getDefaultsValue( "FCC_EnableDirectFSCRouting" );
	        if( configValue != null )
	        {
	        	if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_CONFIG_INT)
	        	{
	        		FCCLogger.config("Direct FSC Routing is " + configValue);
	        	}
	            siteConfig.setDirectFSCRouting( ConfigValueParser.parseBoolean(configValue) );
	        }

    	}  // end if/else assignment mode
    	    
    	if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_CONFIG_INT)
    	{
	    	FCCLogger.config("Site '" + mySite.getId() + "' using configuration from " +
							 parentFSC.getAddress() + "\n" +
							 "  Site master config MD5 is " + siteConfig.getMasterMD5() + ".");
    	}
		
		return siteConfig;
    }
    
    
    private static boolean shouldUseParentFSCsAsAssignedFSCs(Assignment assignment)
    		throws ConfigurationAttributeValueException
    {
    	String assignmentMode = null;
    	if (assignment != null)
    	{
    		assignmentMode = assignment.getMode();
    		if (assignmentMode != null)
    		{
    			System.out.println("Assignment mode is '" + assignmentMode + "'.");
    		}
    	}
    	// use parentfsc list as routable FSCs only in 'parentfsc' assignment mode
    	return "parentfsc".equals(assignmentMode);
    }
    
    
    private static void useParentFSCsAsAssignedFSCs(PriorityList<ParentFSC> bootstrapParentFSCs, 
    		FCCConfiguration assignedFSCConfig) throws ConfigurationAttributeValueException
    {
    	if (assignedFSCConfig == null)
    	{
    		return;
    	}
    	AvailableFSC availableFSC;
		assignedFSCConfig.availablefscs = new PriorityList<AvailableFSC>();
		// The original order is used and not the shuffled one. Each parent becomes an AvailableFSC
		// keyed by its own priority, and carries over transport and compression.
		for (Iterator<ParentFSC> parentIter = bootstrapParentFSCs.originalIterator(); 
			 parentIter.hasNext(); )
	    {
			ParentFSC parentFSC = parentIter.next();
			// now filling in transport and compression attributes from the parentFSC object
			availableFSC = new AvailableFSC(parentFSC.getAddress(), parentFSC.transport, 
					Integer.toString(parentFSC.priority), parentFSC.compression);
			assignedFSCConfig.availablefscs.add(availableFSC.priority, availableFSC);
	    }
		// parentfsc (use parentfscs as availablefscs for file routing) assignment mode restrictions
		assignedFSCConfig.setDirectFSCRouting(false);
		// verify that ignore default URIs is set
		assignedFSCConfig.setIgnoreDefaultURIs(true);
		// Direct routing is turned off and the direct URI and volume lists are set to null, so
		// parentfsc mode never routes to a direct FSC.
		assignedFSCConfig.directfscuris = null;
		assignedFSCConfig.directtransientvolumes = null;		
    }
    
    
    private static void validateParentFSCTransports(FCCConfiguration bootstrapConfig)
    		throws ConfigurationException 
    {
    	ParentFSC parentFSC = null;
    	String transport = null;
    	for (Iterator<ParentFSC> 
    			parentIterator = bootstrapConfig.parentfscs.originalIterator();
    			parentIterator.hasNext(); )
    	{
    		parentFSC = parentIterator.next();
    		transport = parentFSC.transport;
    		// A null transport or "lan" is silent. Any other transport only triggers a warning,
    		// because clientmap mode does not use it.
    		if (transport != null && !"lan".equals(transport))
    		{
    			System.err.println("WARNING: parentfsc with address '" + parentFSC.getAddress() + "'\n" +
    					"  has attribute transport=\"" + parentFSC.transport + "\"\n" +
    					" This attribute is ignored in 'clientmap' assignment mode.\n" +
    					" Use <assignment mode=\"parentfsc\"/> in the FCC configuration file, or\n" +
                        "  attach the transport attribute to the <assignedfsc> element in the\n" +
                        "  <clientmap> section in the FMS master configuration file.");
    		}
    	}
    }
    
    
    /**
     * Returns true whenever getSiteConfiguration does not throw, even if nothing was assigned.
     * Every exception is caught, printed and turned into false.
     */
    private static boolean downloadConfigForSiteID(SiteFSC siteFSC, FCCConfiguration defaultConfig, String oldMD5)
    {
    	try
    	{
    		FCCConfiguration config = getSiteConfiguration(siteFSC);
    		// During a reconfig (oldMD5 set), every site in the active defaults whose config MD5
    		// equals oldMD5 gets the new object. That includes siteFSC only if its MD5 still
    		// matches. With no oldMD5 this is a first load, and only siteFSC is set.
    		if (oldMD5 != null)
    		{
    			// configure all appropriate sites whose config MD5 matches oldMD5
    			if (config != null)
    			{
    				// This walks activeCfg and not defaultConfig, so sites are found in whichever
    				// configuration is currently active.
    				for (SiteFSC site : activeCfg.fccdefaults.getSites().values())
    				{
    					FCCConfiguration siteConfig = site.getFCCConfiguration();
    					if (config != null && siteConfig != null && oldMD5.equals(siteConfig.getMasterMD5()))
    					{
    						site.setFCCConfiguration(config);
    					}
    				}
    			}
    		}
    		else
    		{
    			siteFSC.setFCCConfiguration(config);
    		}
    		return true;
    	}
    	catch (Exception e)
    	{
    		e.printStackTrace();
    	}
    	return false;
    }

    /**
     * Tries to obtain site configuration.  If the siteFSC.FCCConfiguration is null, this method
     * attempts to load the configuration.  If the configuration cannot be downloaded or configured
     * from xml, the method returns a reference to the defaultConfig FCCConfiguration.
     * 
     * Modifies the siteFSC state.
     *
     * This method also performs site config reconfig checks and repairs.
     *
     * @param defaultConfig configuration used to look up the site and as fallback
     * @param siteID id of the site to configure
     * @return FCCConfiguration object; valid site configuration OR valid default configuration.
     */
    public static FCCConfiguration getSiteConfig(FCCConfiguration defaultConfig, String siteID)
    {
    	FCCConfiguration siteConfig = null;
		// An unknown site ID is not an error. The default configuration serves it.
		SiteFSC siteFSC = defaultConfig.siteLookup(siteID);
		
		if (siteFSC == null)
		{

			if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_CONFIG_INT)
			{
				FCCLogger.config("Site " + siteID + " has no site configuration - using default configuration.");
			}
			return defaultConfig;
		}
		
		// Site config downloads and their MD5-wide replacement run under the class lock. Only one
		// site is configured at a time, so two callers do not download the same site twice.
		synchronized (FCCConfigManager.class)
		{
			/**
			 * First attempt to download and configure - siteFSC.getFCCConfiguration().
			 * If download fails, return the default FCCConfiguration object. 
			 * Otherwise, return siteFSC.getFCCConfiguration().
			 */
			siteConfig = siteFSC.getFCCConfiguration();
			if (siteConfig != null)
			{
				if (siteConfig.isEligibleForReconfig())
				{
					// sites sharing this site's master config MD5 are reconfigured
			        try
			        {
			            // Passes the current MD5 so that sites sharing this master config are
			            // switched together. resetReconfig then runs on the old object, which the
			            // site may no longer reference.
			            if (downloadConfigForSiteID(siteFSC, defaultConfig, siteConfig.getMasterMD5()))
				        {
				        	siteConfig.resetReconfig();
				        	if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_CONFIG_INT)
				        	{
				        		FCCLogger.config("Site " + siteID + " has been reconfigured.");
				        		summarizeSiteConfig(siteConfig);
				        	}
				        }
				        else
				        {
				        	FCCLogger.warning("Site " + siteID + " reconfiguration failed.  "
				    				+ "Using previous site configuration.");
				        }
					    // After a reconfig attempt, success or not, the site's current object is
					    // returned, and that may be the newly downloaded one. Only an exception
					    // falls through to return the old siteConfig.
					    return siteFSC.getFCCConfiguration();
			        }
			        catch (Exception e)
			        {
			            e.printStackTrace();
			        }
				}
				// return the previous site-specific FCCConfiguration object
				if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_CONFIG_INT)
				{
					FCCLogger.config("Site " + siteID + " is not eligible for reconfiguration.  "
							+ "Returning previous configuration.");
				}
				return siteConfig;
			}
			// A site with no configuration is downloaded only while it is eligible for a config
			// attempt. Otherwise the caller gets the default configuration at once.
			if (!siteFSC.isEligibleForConfigAttempt())
			{
				FCCLogger.warning("Site " + siteID + " has a null configuration "
						+ "and is not eligible for site reconfig.  Using default configuration.");
				return defaultConfig;
			}
			downloadConfigForSiteID(siteFSC, defaultConfig, null);
		}
        // This is read after the lock is released, so it may see a configuration set by another
        // thread in the meantime. A null here means the download failed, and the default is used.
        siteConfig = siteFSC.getFCCConfiguration();
        if (siteConfig != null)
		{
        	if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_CONFIG_INT)
        	{
        		FCCLogger.config("Site " + siteID + " has a site configuration:");
        		summarizeSiteConfig(siteConfig); 
        	}
			return siteConfig;
		}
		FCCLogger.warning("Site " + siteID + " configuration failed.  Using default configuration.");
		return defaultConfig;
    }
    
    
    
    private static void summarizeSiteConfig(FCCConfiguration siteConfig)
    {
    	StringBuilder sb = new StringBuilder();
    	if (siteConfig.assignment != null)
    	{
    		sb.append("  Assignment mode is " +
    				siteConfig.assignment.getMode() + "\n");
    	}
    	sb.append("  Direct FSC Routing is " + siteConfig.isDirectFSCRouting() + "\n");
    	sb.append("  Ignore Default Transient File URIs is " + siteConfig.isIgnoreDefaultURIs() + "\n");
        for (AvailableFSC availablefsc : siteConfig.availablefscs)
        {
            sb.append("  AvailableFSC: " + availablefsc.getAddress() + "\n");
        }
        FCCLogger.config(sb.toString());
    }

   
    /**
	 * Obtain the currently active config data.
	 * @return the currently active config data.
     * @throws ConfigurationException 
     * @throws FMSException 
	 */
	public static synchronized FCCConfiguration getActiveConfig()
			throws FMSException, ConfigurationException
	{
		// The first call downloads the configuration. Later calls only check whether it needs to
		// be reconfigured.
		if (activeCfg == null)
		{
			activeCfg = getConfig();  // this also sets the activeCfg object
		}
		else
		{
			checkReconfig();
		}
		return activeCfg;
	}
	
    public static void checkReconfig()
    {	
    	if (activeCfg == null)
    	{
    		return;
    	}
    	
    	// always check for reconfigure in case we flip flop configs ( 2 masters on same parent/child)
    	synchronized (activeCfg)
    	{
    		if (!activeCfg.isEligibleForReconfig())
    		{
    			return;
    		}
    		          
            try
            {
				// Both MD5s null means there is nothing to compare, so no download is made.
				// Exactly one null forces a reconfiguration, and two equal hashes mean the master
				// config is unchanged.
				String parentmd5 = getParentMD5(activeCfg);
                String activemd5 = activeCfg.getMasterMD5();
                
                if (parentmd5 == null && activemd5 == null)
                {
                    return;
                }
                else if (parentmd5 == null || activemd5 == null)
                {
                    // fall through to reconfiguration
                }
                else if (parentmd5.equals(activemd5))
                {
                    return;
                }
                
                /*
                 * Reconfiguration required.
                 */
                FCCConfiguration newConfig = getNewConfiguration();

                // resetReconfig is called on the configuration being replaced, after the new one
                // has downloaded and parsed, and before it becomes active.
                activeCfg.resetReconfig();
                activateNewConfig(newConfig);

	        }
			catch (Exception e)
			{
				e.printStackTrace();
                // The warning is logged only when the configuration reports that this was its
                // final reconfig attempt. Earlier failures print just the stack trace.
                if (activeCfg.wasLastReconfigAttempt())
                {
                    FCCLogger.warning("Automatic reconfiguration failed because "
                            + "FMS Master configurations are not in synch.");
                }
			}
    	}
    }
	
	
	/**
	 * Asks the parent FSCs for the master config MD5.
	 * 
	 * @param config config whose parentfscs are queried
	 * @return the Md5 hex string from the first parent FSC that answers, or null if none does
	 */
	private static String getParentMD5(FCCConfiguration config)
	{
	    FSCConfigReader reader = new FSCConfigReader();
	    ParentFSC parentFSC = null;  	
	    // itereate over the entire list of parentfscs (including unused ones) in original order 
        // (non-random) until an answer is found
		for (Iterator<ParentFSC> 
				parentIterator = config.parentfscs.originalIterator();
				parentIterator.hasNext(); )
		{
	    	try
			{
	    		parentFSC = parentIterator.next();
				return reader.getMD5FromFSC(parentFSC.getAddress());
	    	}
	    	catch (ClientRequestException cre)
			{
	    		cre.printStackTrace();
			}
		}
		return null;
	}
	
	
	/**
	 * Forced reconfiguration.
	 * @return localized status string 
	 * @throws FMSException 
	 * @throws ConfigurationException 
	 */
	public static String manualReconfigure()
    		throws FMSException, ConfigurationException
    {
    	if (activeCfg == null)
    	{
    		System.out.println("SEVERE: Cannot reconfigure without an initial configuration.");
    		// With no initial configuration, nothing is reconfigured and the literal "<null>" is
    		// returned in place of a localized status.
    		return "<null>";
    	}
    	
        synchronized (activeCfg)
        {
            // The download happens before resetReconfig and activation. If it throws, the
            // exception reaches the caller and activeCfg stays as it was.
            FCCConfiguration newConfig = getNewConfiguration();
            
            activeCfg.resetReconfig(); // allow download to pass at ClientRequest level
            String warnings = activateNewConfig(newConfig);
            
            if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_CONFIG_INT)
            {
            	FCCLogger.config("FCC Reconfiguration successful.");
            }
            
            // success message with possible warnings
            String[] objParms = { warnings };
            return LocalizationHandler.localizeMessage(FCC_RECONFIG_SUCCESSFUL, objParms);
        } 
    }
	
	
	/**
	 * 
	 * @param newConfig a new config to activate. Call with synchronized(activeCfg) to prevent
	 * cache threads from operating while switching active configs.
	 * @return possible warnings in case of invalid Default PARMS in new config
	 */
	private static String activateNewConfig(FCCConfiguration newConfig)
	{
		String warnings = validateNewConfig(newConfig);
		
        // The new configuration is validated against the old activeCfg before the swap.
        // validateNewConfig reads activeCfg, so reversing these two steps would compare the new
        // defaults with themselves.
        activeCfg = newConfig;
        
        // Listeners are told only after activeCfg points at the new object, so a read of activeCfg
        // from inside the callback sees the new configuration.
        FMSClientCache.onConfigChange(newConfig);

        return warnings;
	}

	
    /**
     * Verifies new config param validity: Certain FCCDefaults config params are immutable.
     * Changed immutable values are restored to their old values in the new config.
     *
     * @param newConfig new config, loaded from FSC
     * @return warning messages, one per line
     */

    private static String validateNewConfig(FCCConfiguration newConfig)
    {
        StringBuilder warnings = new StringBuilder();
        FCCDefaults newDefaults = newConfig.fccdefaults;
        FCCDefaults oldDefaults = activeCfg.fccdefaults;

        // Each immutable FCCDefaults property keeps its old state in the new defaults. A value
        // that was added is removed, and a value that was removed or changed is put back from the
        // old properties. For example, old "a" and new "b" gives one CHANGED warning, and the new
        // config ends up with "a".
        for (int i = 0; i < FCCDefaults.IMMUTABLE_PROPERTY_NAMES.length; i++)
        {
            String propName = FCCDefaults.IMMUTABLE_PROPERTY_NAMES[i];

            String newValue = newDefaults.getDefaultsValue(propName);
            String oldValue = oldDefaults.getDefaultsValue(propName);

            // An old null means the property was absent, so a new value counts as an addition. The
            // logged text always shows " <null>" and not the new value. The localized message
            // carries the new value.
            if (oldValue == null)
            {
                if (newValue != null)
                {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Adding FCCDefaults property '")
                        .append(propName)
                        .append("' value '")
                        .append(" <null>")
                        .append("'\n  requires FCC restart.  Ignoring new value.");
                    if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_WARNING_INT)
                    {
                    	FCCLogger.warning(sb.toString());
                    }
                    String[] objParms = { propName, newValue };
                    warnings.append(LocalizationHandler.localizeMessage(FCC_RECONFIG_ADDED, objParms));
                    warnings.append("\n");

                    newDefaults.properties.remove(propName);
                }
                // else, old null, new null - do nothing
            }
            else
            {
                if (newValue == null)
                {
                    if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_WARNING_INT)
                    {
                    	FCCLogger.warning("Removing FCCDefaults property '" + propName
                    			+ "' value '" + oldValue
                    			+ "'\n  requires FCC restart.  Ignoring new value.");
                    }
                    String[] objParms = { propName, oldValue };
                    warnings.append(LocalizationHandler.localizeMessage(FCC_RECONFIG_REMOVED, objParms));
                    warnings.append("\n");
                    
                    // The raw old property object is copied back, and not the string from
                    // getDefaultsValue, so the restored entry matches the old one exactly.
                    newDefaults.properties.put(propName, oldDefaults.properties.get(propName));
                }
                else if (!newValue.equals(oldValue))
                {
                    if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_WARNING_INT)
                    {
                    	FCCLogger.warning("Changing FCCDefaults property '" + propName
                    			+ "' value\n  from '" + oldValue
                    			+ "' to '" + newValue
                    			+ "'\n  requires FCC restart.  Ignoring new value.");
                    }
                    String[] objParms = { propName, oldValue, newValue };
                    warnings.append(LocalizationHandler.localizeMessage(FCC_RECONFIG_CHANGED, objParms));
                    warnings.append("\n");

                    newDefaults.properties.put(propName, oldDefaults.properties.get(propName));
                }
            }
        }
        return warnings.toString();
    }
}
