package com.teamcenter.fms.config;

import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.util.userauthentication.AuthenticationConfig;
import com.teamcenter.fms.util.userauthentication.AuthenticationUtil;

/**
<p>FMS home is read from the "fms.home" system property.</p>
<p>FMSMaster properties are read from a file called "fmsmaster.xml".</p>
<p>FSC properties are read from a file called "fsc.xml".</p>
<p>FCC properties are read from a file called "fcc.xml".</p>
<p>Each of these can be overridden using "fms.config" for FMSMaster, "fsc.config" for FSC,
and "fcc.config" for FCC.</p>
*/
public final class FMSConfigManager
{
    // Init environment variables before using them
    static
    {
        FMSEnvVarsManager.init();
    } 

    /** Constant storing a fmsmaster config file */
    public static final String FMS_MASTER_CONFIG_FILENAME = "fmsmaster.xml"; //$NON-NLS-1$

    /** Constant storing a fsc config file */
    public static final String FSC_CONFIG_FILENAME = "fsc.xml"; //$NON-NLS-1$

    /** Constant storing a fcc config file */
    public static final String FCC_CONFIG_FILENAME = "fcc.xml"; //$NON-NLS-1$

    /** Constant storing a fcc property file */
    public static final String FCC_PROPERTY_FILE_NAME = "fcc.properties"; //$NON-NLS-1$

    public static final String EXPECTED_ENCODING = "UTF-8"; //$NON-NLS-1$

    public static final String FCC_PROPERTY_FILE_NAME_PREFIX = "fcc.";  //$NON-NLS-1$
    public static final String FCC_PROPERTY_FILE_NAME_SUFFIX = ".properties";  //$NON-NLS-1$

    /** Constant storing a fsc property file */
    public static final String FSC_PROPERTY_FILE_NAME = "fsc.properties"; //$NON-NLS-1$
    public static final String FSC_PROPERTY_FILE_NAME_PREFIX = "fsc."; //$NON-NLS-1$
    public static final String FSC_PROPERTY_FILE_NAME_SUFFIX = ".properties"; //$NON-NLS-1$
    
    public static final String USER_NAME_PROPERTY = "user.name"; //$NON-NLS-1$
    /**
     * The last loaded FSC configuration
     */
    private static FSCConfiguration lastFSCConfiguration = null;

    /**
     * The last loaded FCC configuration
     */
    private static FCCConfiguration lastFCCConfiguration = null;

    /**
     * Private Constructor.  Use getFSCConfig to build FSC configurations
     */
    private FMSConfigManager()
    {
        /* Blank Constructor */
    }
    /**
     * Empty method used by initializers to ensure that the static initializer runs
     * and initializes the environment variables
     */
    public static void init()
    {
        ; // empty method
    }

    /**
     * Return a reference to FSCConfiguration object created from the default config locations
     * @param logger for error messages
     * @return FSCConfiguration the FSC configuration
     * @throws ConfigurationException if the configuration cannot be loaded
     */
    public static FSCConfiguration getFSCConfig(FMSLogger logger) throws ConfigurationException
    {
        String masterPath = getFMSMasterConfigLocation();
        String localPath = getFSCLocalConfigLocation();
        return getFSCConfig(masterPath, localPath, logger);
    }

    /**
     * Return a reference to FSCConfiguration object created from the given config paths
     * @param masterPathOrUrl the master path for this config file
     * @param localPathOrUrl the local path for this config file
     * @return FSCConfiguration the FSC configuration
     * @throws ConfigurationException if the configuration cannot be loaded
     */
    public static FSCConfiguration getFSCConfig(String masterPathOrUrl, String localPathOrUrl) throws ConfigurationException
    {
        return getFSCConfig( masterPathOrUrl, localPathOrUrl, FMSConsoleLogger.getInstance());
    }

    /**
     * Return a reference to FSCConfiguration object created from the given config paths
     * @param masterPathOrUrl the master path for this config file
     * @param localPathOrUrl the local path for this config file
     * @param logger for error messages
     * @return FSCConfiguration the FSC configuration
     * @throws ConfigurationException if the configuration cannot be loaded
     */
    public static FSCConfiguration getFSCConfig(String masterPathOrUrl, String localPathOrUrl, FMSLogger logger)
            throws ConfigurationException
    {
        String mPath;
        // Empty strings are treated as absent so FSCConfiguration receives null rather than "".
        if ( masterPathOrUrl != null && masterPathOrUrl.length() != 0)
        {
            mPath = masterPathOrUrl;
        }
        else
        {
            mPath = null;
        }
        String lPath;
        if ( localPathOrUrl != null && localPathOrUrl.length() != 0)
        {
            lPath = localPathOrUrl;
        }
        else
        {
            lPath = null;
        }

        FSCConfiguration newConfig = new FSCConfiguration( mPath, lPath, logger);
        if ( newConfig != null)
        {
            // The constructor either returns an object or throws, so this always replaces the last
            // configuration.
            lastFSCConfiguration =  newConfig;
        }
        // The current FSC id is published before authentication config loads from the same
        // configuration.
        ConfigValueParser.setCurrentFSCId(lastFSCConfiguration.getLocalFSCID());
        
        AuthenticationConfig config = AuthenticationUtil.loadConfig(lastFSCConfiguration);
        config.outputToInfoLogger(logger);

        return lastFSCConfiguration;
    }

    public static void readFccProperties()
    {
        String strFmsHome = System.getProperty("fms.home");  //$NON-NLS-1$
        String userName = System.getProperty( USER_NAME_PROPERTY);
        if ( strFmsHome != null && strFmsHome.length() != 0)
        {
            // A trailing separator is added so file names can be appended: "/opt/fms" becomes
            // "/opt/fms/".
            if ( !(strFmsHome.endsWith( "/") ||  //$NON-NLS-1$
                   strFmsHome.endsWith( "\\"))) //$NON-NLS-1$
            {
                strFmsHome = strFmsHome + "/";
            }
            // Per-user properties load after the shared file, so "fcc.alice.properties" style
            // files are read second.
            FMSEnvVarsManager.loadSystemProperties( strFmsHome + FMSConfigManager.FCC_PROPERTY_FILE_NAME, true);

            if ( userName != null && userName.length() != 0)
            {
                String userFileName = FMSConfigManager.FCC_PROPERTY_FILE_NAME_PREFIX + userName + FMSConfigManager.FCC_PROPERTY_FILE_NAME_SUFFIX;
                FMSEnvVarsManager.loadSystemProperties( strFmsHome + userFileName, true);
            }

            // Allow user interaction by default unless it is already set
            try
            {
                // Client side leaves an explicit setting alone; the server path below always
                // forces false.
                if ( System.getProperty("com.teamcenter.fms.allowUserInteraction") == null)  //$NON-NLS-1$
                {
                    System.setProperty("com.teamcenter.fms.allowUserInteraction", "true");  //$NON-NLS-1$ //$NON-NLS-2$
                }
            }
            catch ( Exception e)
            {
                try
                {
                    System.setProperty("com.teamcenter.fms.allowUserInteraction", "true");  //$NON-NLS-1$ //$NON-NLS-2$
                }
                catch ( Exception e2)
                {
                    System.out.println( "FMSConfigManager.readFccProperties() - unexpected exception detected \"" + e.getMessage() + "\"");  //$NON-NLS-1$ //$NON-NLS-2$
                }
            }
        }
    }
    
    public static void readFSCProperties( String fscid)
    {
        if ( fscid == null)
        {
           throw new IllegalArgumentException("fscid can not be null");  //$NON-NLS-1$ 
        }
        
        // Unset or empty fms.home falls back to "./", so property files are then looked for in the
        // working directory.
        String fmsHome = getFilePathProperty("fms.home");  //$NON-NLS-1$

        // Read existing properties
        FMSEnvVarsManager.loadSystemProperties( fmsHome + FMSConfigManager.FSC_PROPERTY_FILE_NAME, true);

        // File specific properties (overrides the existing properties)
        FMSEnvVarsManager.loadSystemProperties( fmsHome + FMSConfigManager.FSC_PROPERTY_FILE_NAME_PREFIX +
                fscid + FMSConfigManager.FSC_PROPERTY_FILE_NAME_SUFFIX, true);

        // Disable user interaction for the server
        try
        {
            System.setProperty("com.teamcenter.fms.allowUserInteraction", "false");  //$NON-NLS-1$ //$NON-NLS-2$

            // Buffer sizes are recomputed only when one of the two overrides is present after
            // loading.
            if ( System.getProperty( "com.teamcenter.fms.servercache.FSCConstants.buffSize") != null ||  //$NON-NLS-1$
                 System.getProperty( "com.teamcenter.fms.servercache.FSCConstants.sockBuffSize") != null)  //$NON-NLS-1$
            {
                FSCConstants.setBuffSizeAndSocketBuffSize();
            }
        }
        catch ( Exception e)
        {
            System.out.println( "FMSConfigManager.readFSCProperties() - unexpected exception detected \"" + e.getMessage() + "\"");  //$NON-NLS-1$ //$NON-NLS-2$
        }
    }
    
    /**
     * Return a reference to the FCCConfiguration object created from the default config locations
     * @param fscConfig the FSC-supplied configuration defaults, may be null or empty
     * @return FCCConfiguration the FCC configuration
     * @throws ConfigurationException if the configuration cannot be loaded
     */
    public static FCCConfiguration getFCCConfig(String fscConfig)
            throws ConfigurationException
    {

        String installPath = getFCCInstallConfigLocation();
        String userPath = getFCCUserConfigLocation();

        System.out.println( "FCC Configuration install path = " + installPath);
        System.out.println( "FCC Configuration user path = " + userPath);
        if ( fscConfig == null || fscConfig.length() == 0)
        {
            System.out.println( "FCC Defaults from FSC are NOT available.");
        }
        else
        {
            System.out.println( "FCC Defaults from FSC are available.");
        }
        return getFCCConfig( installPath, userPath, fscConfig);
    }

    /**
     * Return a reference to the FCCConfiguration object created from the given config locations
     * @param installPathOrUrl the FCC master path for this config file
     * @param userPathOrUrl the FCC local path for user-specific config files
     * @param fscConfig the FSC-supplied configuration defaults
     * @return FCCConfiguration the FCC configuration
     * @throws ConfigurationException if the configuration cannot be loaded
     */
    public static FCCConfiguration getFCCConfig(String installPathOrUrl, String userPathOrUrl, String fscConfig)
            throws ConfigurationException
    {
        String iPath;
        if ( installPathOrUrl != null && installPathOrUrl.length() != 0)
        {
            iPath = installPathOrUrl;
        }
        else
        {
            iPath = null;
        }
        String uPath;
        if ( userPathOrUrl != null && userPathOrUrl.length() != 0)
        {
            uPath = userPathOrUrl;
        }
        else
        {
            uPath = null;
        }

        FCCConfiguration newConfig = new FCCConfiguration( iPath, uPath, fscConfig);
        if ( newConfig != null)
        {
            lastFCCConfiguration = newConfig;
        }
        // Unlike the FSC path, the loaded authentication config is not logged here.
        AuthenticationUtil.loadConfig(lastFCCConfiguration);

        return lastFCCConfiguration;
    }
    
    /**
     * Helper method for all file path properties 
     */
    private static String getFilePathProperty( String property)
    {
        String path = getFileProperty( property);

        if ( path != null && path.length() > 0)
        {   
            if ( (!path.endsWith( "/")) &&  //$NON-NLS-1$
                 (!path.endsWith( "\\")) ) { //$NON-NLS-1$
                path = path + "/";
            }
        }
        else // fall back to the current directory
        {
            path = "./";
        }
        return path;    
    }
    /**
     * Helper method for all path properties 
     */
    private static String getFileProperty( String property)
    {
        return System.getProperty( property);
    }
    
    /**
     * Get the fmsmaster path
     * @return a <code>String</code> representing an absolute path to the FMS master file
     */
    public static String getFMSMasterConfigLocation()
    {
        String filePath = null;
            filePath = getFileProperty( "fms.config");  //$NON-NLS-1$
            // fms.config, when set and non-empty, is used as-is; otherwise fms.home plus
            // "fmsmaster.xml".
            if ( filePath == null || filePath.length() == 0)
            {
                filePath = getFilePathProperty( "fms.home") + FMS_MASTER_CONFIG_FILENAME;  //$NON-NLS-1$
            }
        return filePath;
    }

    /**
     * Get the fms_home path
     * @return a <code>String</code> representing an absolute path to the FMS HOME
     */
    public static String getFMSHOMELocation()
    {
        return getFilePathProperty( "fms.home");  //$NON-NLS-1$
    }

    /**
     * Get the fsc local config path from the property fsc.config
     * @return a <code>String</code> representing an absolute path to the local fsc config file
     */
    private static String getFSCLocalConfigLocation()
    {
        String filePath = null;
        
        filePath = getFileProperty( "fsc.config");  //$NON-NLS-1$
        if ( filePath == null || filePath.length() == 0)
        {                
            // With fsc.config unset, fsc.xml is taken from the working directory, not from
            // fms.home.
            filePath = "./" + FSC_CONFIG_FILENAME;
        }
        return filePath;
    }   

    /**
     * Get the fcc install path
     * @return a <code>String</code> representing an absolute path to the FCC master file
     */
    private static String getFCCInstallConfigLocation()
    {
        return getFilePathProperty( "fms.home") + FCC_CONFIG_FILENAME;  //$NON-NLS-1$
    }
    /**
     * Get the fcc user config path from the property fcc.config
     * @return a <code>String</code> representing the path to the user fcc config file,
     * or <code>null</code> if the property is not set
     */
    private static String getFCCUserConfigLocation()
    {
        String filePath = getFileProperty( "fcc.config");  //$NON-NLS-1$
        if ( filePath == null || filePath.length() == 0)
        {
            // A null user path is passed on as absent to FCCConfiguration.
            return null;
        }
        return filePath;
    }
}
