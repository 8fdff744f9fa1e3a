/*
 * Holds the process-wide settings read from tccs.xml in a given folder: application configs, HTTP
 * and Kerberos settings, an idle timeout, and the environments found as subfolders of an envs
 * folder. One lazily created instance is reached through getInstance. parseTCCSConfig must run
 * first, since it records the folder path that setEnv later uses. setEnv scans the private envs
 * folder and the shared one from TCCSMain, then setEnv2Tier picks out the environments whose
 * tcserver service uses tctp. Environment reads and rebuilds are synchronized, and rebuilds
 * replace whole maps instead of editing them in place.
 */
package com.teamcenter.net.commservice;

import com.teamcenter.net.commservice.util.TCCSConfigurationException;
import com.teamcenter.net.commservice.util.TCCSLogFactory;
import com.teamcenter.net.commservice.util.TCCSMLDLog;
import com.teamcenter.net.commservice.util.XmlParser;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public final class TCCSConfiguration {

	/**
	 * Volatile so that the unsynchronized read in getInstance sees a fully built object once
	 * createInstance has stored it.
	 */
	private static volatile TCCSConfiguration instance;

	protected static final TCCSMLDLog TCCS_LOGGER = TCCSLogFactory.getLog(TCCSConfiguration.class);

	/**
	 * Keyed by each app config's name, so a later tccsappconfig with the same name overwrites an
	 * earlier one.
	 */
	private Map<String,TCCSAppConfig> tccsAppConfigMap = new HashMap<String,TCCSAppConfig>();

	private Map<String,Environment> environmentMap = new HashMap<String,Environment>();
	/** The environments whose tcserver service is reached over TCTP (2-tier), by name. */
	private Map<String,Environment> environment2TierMap = new HashMap<String,Environment>();
	/**
	 * Names not yet met in tccs.xml; parseTCCSConfig removes each one as it is found, and
	 * afterwards only a remaining "tccsapps" is an error.
	 */
	private List<String> tccsConfigElementNames = new ArrayList<String> (Arrays.asList( 
			"tccsapps", "maxidletime", "httpconfig" ) );

	private HttpConfig httpConfiguration = new HttpConfig();

	private KerberosConfig kerberosConfiguration = new KerberosConfig();
	private String tccsConfigPath = null;
	/**
	 * Default of 240 minutes, kept when tccs.xml has no maxidletime element or leaves its value
	 * empty.
	 */
	private long maxIdleTimeMinutes = 240L;

	/*
	 * Private constructor since the class is a singleton
	 */
	private TCCSConfiguration() {

	}

	/**
	 * The null check is repeated under the lock so that two threads racing past the check in
	 * getInstance still get one shared instance.
	 */
	private static synchronized TCCSConfiguration createInstance() {
		if ( instance == null ) {
			instance = new TCCSConfiguration();
		}
		return instance;
	}

	public static TCCSConfiguration getInstance() {

		// Reads the volatile field once, so once the instance exists callers skip the lock.
		TCCSConfiguration tccsObj = instance;
		if ( tccsObj == null ) {
			tccsObj = createInstance();
		}
		return tccsObj;
	}

	TCCSAppConfig getTCCSAppConfig( final String tccsAppConfigName ) {

		return tccsAppConfigMap.get( tccsAppConfigName );
	}

	List<TCCSAppConfig> getTCCSAppConfigs() {

		// Returns a new list, so callers cannot change the map; the order follows the HashMap and
		// is not fixed.
		return new ArrayList<TCCSAppConfig>(tccsAppConfigMap.values());
	}

	public synchronized Environment getEnvironment( final String envName ) {
		return environmentMap.get( envName );
	}

	public synchronized void setEnvironment( final Environment env ) {
		environmentMap.put( env.getName(), env );
		return;
	}

	public synchronized List<Environment> getEnvironments() {

		List<Environment> envList = new ArrayList<Environment>();
		// Collects every stored environment, then sorts them by Environment's natural ordering.
		Iterator<String> itr = environmentMap.keySet().iterator();
		while (itr.hasNext()) {
			envList.add( environmentMap.get(itr.next() ));
		}
		
		Collections.sort(envList);
        return envList;
	}

	/**
	 * @return the environment of that name, whichever protocol its tcserver service uses;
	 * null if there is none.
	 */
	public synchronized Environment getEnvironment4Tier( final String envName ) {
		// Reads the same map as getEnvironment, so 2-tier environments are returned here too.
		return environmentMap.get( envName );
	}

	/**
	 * @return the 2-tier environment (tcserver service over "tctp") of that name, or null.
	 */
	public synchronized Environment getEnvironment2Tier( final String envName ) {
		return environment2TierMap.get( envName );
	}

	/**
	 * @return the 2-tier environments (tcserver service over "tctp"), in natural order.
	 */
	public synchronized List<Environment> getEnvironments2Tier() {
		List<Environment> envList = new ArrayList<Environment>(environment2TierMap.values());
		Collections.sort(envList);
		return envList;
	}

	/**
	 * Rereads the environments from the envs folders.
	 */
	public synchronized void setEnv4Tier() throws TCCSConfigurationException {
		setEnv();
	}

	/**
	 * Picks the 2-tier environments (tcserver service over "tctp") out of the environments read.
	 */
	public synchronized void setEnv2Tier() throws TCCSConfigurationException {
		// Fills a new map and then swaps it in, so readers never see a half-built one;
		// environments with no tcserver service are left out, and the match ignores case, so
		// "TCTP" counts.
		Map<String, Environment> localMap = new HashMap<String, Environment>();
		for (Environment env : environmentMap.values()) {
			Service tcserver = env.getService( "tcserver" );
			if ( tcserver != null && "tctp".equalsIgnoreCase( tcserver.getTransportProtocol() ) ) {
				localMap.put( env.getName(), env );
			}
		}
		environment2TierMap = localMap;
	}

	public HttpConfig getHttpConfig() {
		return httpConfiguration ;
	}

	public KerberosConfig getKerberosConfig() {
		return kerberosConfiguration ;
	}

	public String getTccsConfigPath() {
		return tccsConfigPath;
	}

	public long getMaxIdleTimeMins() {
		return maxIdleTimeMinutes;
	}

	// Parses the tccs.xml file located at tccsFilePath
	public synchronized void parseTCCSConfig( final String tccsFilePath ) throws TCCSConfigurationException {
        
		XmlParser parser = new XmlParser();

		tccsConfigPath = tccsFilePath;

		// For example, "/opt/tccs" gives "/opt/tccs/tccs.xml" on a system that uses "/" as the
		// separator.
		String tccsxmlFile = tccsFilePath + File.separator + "tccs.xml";
		Document xmlDocument = null;
		xmlDocument = parser.parseXmlFile( tccsxmlFile );

		Element xmlElement = xmlDocument.getDocumentElement();

		String rootNodeName = xmlElement.getNodeName();
		if ( !rootNodeName.equals( "tccsconfig" ) ) {
			String message = "Invalid root element detected in TCCS configuration. The valid root element is : tccsconfig";
			TCCS_LOGGER.error( message );
			throw new TCCSConfigurationException( message );
		}
		// Each child is tested against every known name by separate checks, and children with
		// other names are ignored without a message.
		Vector<Node> childElements = XmlParser.getValidChildNodes( xmlElement );
		for( Node child : childElements ) {
			if ( child.getNodeName().equals( "tccsapps" ) ) {

				Vector<Node> appConfElems = XmlParser.getValidChildNodes( child );
				boolean tccsAppConfigFound = false;
				for ( Node appConfNode : appConfElems ) {

					// Other elements inside tccsapps are only logged at info level, but at least
					// one tccsappconfig is required or parsing fails below.
					if ( appConfNode.getNodeName().equals( "tccsappconfig" ) ) {
						TCCSAppConfig appConf = new TCCSAppConfig(appConfNode);
						tccsAppConfigMap.put(appConf.getName(), appConf);
						tccsAppConfigFound = true;
					}

					else {

						String message = "Invalid element detected in TCCS configuration: " + appConfNode.getNodeName()
						+ " The valid element is : tccsappconfig";
						TCCS_LOGGER.info( message );
					}
				}
				if ( tccsAppConfigFound == false ) {

					String message = "Required element tccsappconfig not found in TCCS configuration.";
					TCCS_LOGGER.error(message);
					throw new TCCSConfigurationException( message );
				}
				tccsConfigElementNames.remove( "tccsapps" );
			}
		
			
		if(child.getNodeName().equals( "httpconfig" ) ) {			
			httpConfiguration.populatefromConfig( child );
			tccsConfigElementNames.remove( "httpconfig" );
		}

		if(child.getNodeName().equals( "kerberosconfig" ) ) {			
			kerberosConfiguration.populatefromConfig( child );
			tccsConfigElementNames.remove( "kerberosconfig" );
		}

		if(child.getNodeName().equals( "maxidletime" ) ) {
			if( child.hasAttributes() ) {
				NamedNodeMap attrs = child.getAttributes();
				// Long.valueOf throws NumberFormatException if the value attribute holds text that
				// is not a whole number.
				String value = attrs.getNamedItem("value").getNodeValue();
				if ( value != null && !value.equals("")) {
					this.maxIdleTimeMinutes = Long.valueOf(value);
				}
			}
			tccsConfigElementNames.remove( "maxidletime" );
		}
		}
			
		// Process any remaining elements, check for mandatory elems
		for (String pendingElem : tccsConfigElementNames ) {
			if( pendingElem.equals( "tccsapps" ) ) {
				String message = "Element tccsapps not found in TCCS configuration.";
				TCCS_LOGGER.error(message);
				throw new TCCSConfigurationException( message );
			}
		}

		// Runs last because setEnv builds its folder path from the tccsConfigPath stored above.
		setEnv();
   }

	//Updates the environmentMap with the list of environments read from envs folder in tccs dir
	public synchronized void setEnv( ) throws TCCSConfigurationException{
		
		String envPath = tccsConfigPath + File.separator + "envs";

		File configDir = new File(envPath);
        // With no envs folder the method returns early, leaving the previous environment map and
        // 2-tier map unchanged.
        if((configDir.exists ( ) == false))
          return;
        FileFilter fileFilter = new FileFilter( ) {
				public boolean accept( final File file ) {
					return file.isDirectory( );
				}
			};

		// Only subfolders count; each becomes an Environment keyed by its name, so two folders
		// giving the same name keep just the later one.
		File[] envs = configDir.listFiles( fileFilter );
		Map<String, Environment> localEnvironmentMap = new HashMap<String,Environment>();
		for( File envDir : envs ) {
			Environment env = new Environment( envDir );
			localEnvironmentMap.put(env.getName() , env);
		}

		// The shared folder is merged after the private one, so on a name clash the private
		// environment wins and the shared one is only logged as a warning.
		File mergeConfigDir = TCCSMain.getSharedDir();
		if( mergeConfigDir != null) {
			if(mergeConfigDir.exists()) {
				String mergeEnvPath = mergeConfigDir.getAbsolutePath() + File.separator + "envs";
				File mergeEnvDir = new File(mergeEnvPath);
				
				envs = mergeEnvDir.listFiles(fileFilter);
				
				// the shared dir may have no envs folder
				if( envs != null ) {
					for( File envDir : envs ) {
						Environment env = new Environment( envDir );
						Environment checkForExistingName = localEnvironmentMap.get(env.getName());
						
						if( checkForExistingName == null ) {
							localEnvironmentMap.put(env.getName(), env);
						}
						else {
							if( TCCS_LOGGER.isWarn() ) {
								TCCS_LOGGER.warn("The shared environment already exists in private location with same displayname:- " +  env.getName());
							}
						}
					}
				}
			}
		}
		
		// The new map replaces the old one only after both scans succeed, and then the 2-tier map
		// is rebuilt from it.
		environmentMap = localEnvironmentMap;
		setEnv2Tier();
		return;
	}
	
}
