package com.teamcenter.net.proxy;

import com.teamcenter.net.commservice.TCCSMain;
import com.teamcenter.net.commservice.util.ExceptionCauseFinder;
import com.teamcenter.net.commservice.util.TCCSLogFactory;
import com.teamcenter.net.commservice.util.TCCSMLDLog;
import com.teamcenter.net.proxy.internal.AutoDetectFromNw;
import com.teamcenter.net.proxy.internal.BrowserSet;
import com.teamcenter.net.proxy.internal.DirectConfig;
import com.teamcenter.net.proxy.internal.ManualConfig;
import com.teamcenter.net.proxy.internal.ProxyConfigurator;
import com.teamcenter.net.proxy.internal.ScriptedConfig;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class represents a proxy configuration.
 */
public abstract class ProxyConfig
{
	private boolean cacheDestinations=true;
	/**
	 * Delay in seconds before retrying a failed destination; create sets it from
	 * tcproxy.advanced.retry_delay with a default of 20.
	 */
	protected int connectionRetryDelay=20;
	protected static final TCCSMLDLog TCCS_LOGGER=TCCSLogFactory.getLog (ProxyConfig.class);

	/**
	 * Create a ProxyConfig based on the configuration in the Configuration
	 * directory of the Installation. The given downloader must be able
	 * to effectively download from the Internet.
	 *
	 * @param downloader An object capable of accessing the
	 *                         InterneT.
	 * @return the newly created proxy configuration object
	 *                         representing the configuration in the forward proxy
	 *                         configuration file.
	 * @exception ProxyConfigException This exception is thrown for
	 *                         various reasons.
	 *                         Check given exception details for reasons for failure.
	 */
	public static ProxyConfig create (Downloader downloader) throws ProxyConfigException
	{
		// Reads fwdproxy_cfg.properties from the TCCS config directory; a missing file means a
		// direct connection, a missing directory means ProxyConfigNotFoundException.
		String proxyCfgFilePath="";
		ProxyConfig proxyConfig=null;
        ProxyConfigurator pConfigurator=null;

		// Read proxy config file
		File configDir=TCCSMain.getConfigDir ();
		if (configDir != null)
		{
            proxyCfgFilePath=configDir.getAbsolutePath () + File.separatorChar + "fwdproxy_cfg.properties";
            try
            {
                File configFile=new File (proxyCfgFilePath);
                pConfigurator = new ProxyConfigurator (configFile);
            }
            catch (ProxyConfigNotFoundException excp)
            {
				if (TCCS_LOGGER.isInfo ())
				{
					TCCS_LOGGER.info ("Proxy config file was not found in: " + proxyCfgFilePath + "\n" +
							"Will try set to Direct " + ExceptionCauseFinder.describeCause (excp));
				}
				// When the file is missing this returns at once, so the caching and retry options
				// below keep their defaults.
				proxyConfig=directConnection ();
            }

			if (proxyConfig != null)
				return proxyConfig;
        }
		else
		{
		String message=
				"TCCS configuration directory doesn't exist.";
		throw new ProxyConfigNotFoundException (message);
		}

		String conn_type_def="browser";
        // Connection type is matched case-insensitively; default "browser".
        String conn_type_val = pConfigurator.get ("tcproxy.connection.type", conn_type_def);
        if (conn_type_val.equalsIgnoreCase ("manual"))
		{
			if (TCCS_LOGGER.isInfo ())
			{
				TCCS_LOGGER.info ("Found forward proxy config file: " + proxyCfgFilePath + " Proxy connnection type is 'Manual'");
			}

            String allHost = pConfigurator.get ("tcproxy.connection.manual.all.host","");
            int allPort = pConfigurator.getInt ("tcproxy.connection.manual.all.port", 80);
            ProxyAddress proxyAdd=null;
            Map<Protocol, ProxyAddress> protConfs=new HashMap<Protocol, ProxyAddress> ();
            // A usable "all" host and port takes priority; the per-protocol entries are then
            // ignored completely.
            if ((!"".equals (allHost)) &&( allPort != 0))
            {
            	try
				{
                    proxyAdd = new ProxyAddress (allHost,allPort);
                    protConfs.put (Protocol.ALL, proxyAdd);
                }
                catch (InvalidProxyAddressException iPE)
				{
        				throw new BadConfigFileException("Error processing proxy configuration file at line : " +
					    		"tcproxy.connection.manual.all.host" + " Or " + "tcproxy.connection.manual.all.port", iPE);
		    	}
            }else
            {
            	String httpHost = pConfigurator.get ("tcproxy.connection.manual.http.host","");
                int httpPort = pConfigurator.getInt ("tcproxy.connection.manual.http.port", 80);
                String httpsHost = pConfigurator.get ("tcproxy.connection.manual.https.host","");
                int httpsPort = pConfigurator.getInt ("tcproxy.connection.manual.https.port", 443);
                String socksHost = pConfigurator.get ("tcproxy.connection.manual.socks.host","");
                int socksPort = pConfigurator.getInt ("tcproxy.connection.manual.socks.port", 1080);
                // A port set to 0 turns the entry off the same as an empty host; with none set,
                // protConfs stays empty.
                if((!"".equals (httpHost)) && (httpPort !=0))
                {
                	try
    				{
                        proxyAdd = new ProxyAddress (httpHost, httpPort);
            	        protConfs.put (Protocol.HTTP, proxyAdd);
                    }
                    catch (InvalidProxyAddressException iPE)
        			{
            				throw new BadConfigFileException("Error processing proxy configuration file at line : " +
    					    		"tcproxy.connection.manual.http.host" + " Or " + "tcproxy.connection.manual.http.port", iPE);
    		    	}
                }

                if ((!"".equals (httpsHost)) && (httpsPort !=0))
                {
                	try
    				{
                        proxyAdd = new ProxyAddress (httpsHost, httpsPort);
            	        protConfs.put (Protocol.HTTPS, proxyAdd);
                    }
                    catch (InvalidProxyAddressException iPE)
        			{
            			throw new BadConfigFileException("Error processing proxy configuration file at line: " +
    					    		"tcproxy.connection.manual.https.host" + " or " + "tcproxy.connection.manual.https.port", iPE);
    		    	}
                }

                if ((!"".equals (socksHost)) && (socksPort !=0))
                {
                	try
    				{
                        proxyAdd = new ProxyAddress (socksHost, socksPort);
            	        protConfs.put (Protocol.SOCKS, proxyAdd);
                    }
                    catch (InvalidProxyAddressException iPE)
        			{
            			throw new BadConfigFileException("Error processing proxy configuration file at line " +
    					    		"tcproxy.connection.manual.socks.host" + " or " + "tcproxy.connection.manual.socks.port", iPE);
    		    	}
                }
            }

			String value = pConfigurator.get ("tcproxy.connection.manual.exceptions", "");
			List<String> exceptions = new ArrayList<String> ();

			if (!"".equals (value))
			{
				// Exception entries are split on ";" and trimmed; empty entries from e.g. "a;;b"
				// are kept.
				String[] settings = value.split (";");
				for (String setting : settings)
					exceptions.add (setting.trim ());

				if (TCCS_LOGGER.isInfo ())
				{
					TCCS_LOGGER.info ("Exception URLs for which proxy will not be used: " + Arrays.toString (settings));
				}
			}
			proxyConfig = ProxyConfig.manualConfiguration (protConfs, exceptions);
		}
		else if (conn_type_val.equalsIgnoreCase ("direct"))
		{
			if (TCCS_LOGGER.isInfo ())
			{
				TCCS_LOGGER.info ("Found forward proxy config file: " + proxyCfgFilePath + " Proxy connnection type is 'Direct'");
			}
			proxyConfig = ProxyConfig.directConnection ();
		}
		else if (conn_type_val.equalsIgnoreCase ("browser"))
		{
			if (TCCS_LOGGER.isInfo ())
			{
				TCCS_LOGGER.info ("Found forward proxy config file: " + proxyCfgFilePath + " Proxy connnection type is 'Browser'");
			}
			try
			{
                proxyConfig = ProxyConfig.autoDetectFromBrowser(downloader);
			}
			catch (BrowserConfigNotFoundException e)
			{
				// Only a browser lookup failure falls back to direct; other ProxyConfigExceptions
				// from it go to the caller.
				if (TCCS_LOGGER.isError ())
				{
					TCCS_LOGGER.error ("Failure detecting browser configuration. Will use Direct connection " + ExceptionCauseFinder.describeCause (e));
				}
				proxyConfig = ProxyConfig.directConnection ();
			}
		}
		else if (conn_type_val.equalsIgnoreCase ("network"))
		{
			if (TCCS_LOGGER.isInfo ())
			{
				TCCS_LOGGER.info ("Found forward proxy config file: " + proxyCfgFilePath + " Proxy connnection type is 'Auto detect from network'");
			}
			// Failures in network detection are not caught and go to the caller.
			proxyConfig = ProxyConfig.autoDetectFromNetwork (downloader);
		}
		else if (conn_type_val.equalsIgnoreCase ("url"))
		{
			if (TCCS_LOGGER.isInfo ())
			{
				TCCS_LOGGER.info ("Found forward proxy config file: " + proxyCfgFilePath + " Proxy connnection type is 'PAC url'");
			}
			String pacURI = pConfigurator.get ("tcproxy.connection.url", "");
			try 
			{
				URI uri = new URI(pacURI);
				proxyConfig = ProxyConfig.loadFromPAC (downloader, uri);
			} 
			catch (Exception e) 
			{
				// Any failure, URI syntax or PAC load, is turned into this error and the cause is
				// dropped.
				throw new BadConfigFileException("Error processing proxy configuration file at line :-" + "tcproxy.connection.url");
			}
		}
		else		
		{
			throw new BadConfigFileException ("Error processing proxy configuration file at line :-" + "tcproxy.connection.type");
		}

		// Any value other than "on", in any case, turns destination caching off.
		String str = pConfigurator.get ("tcproxy.advanced.address_caching", "on");
		if (!str.equalsIgnoreCase ("on"))
			proxyConfig.cacheDestinations = false;

		int pause = pConfigurator.getInt ("tcproxy.advanced.retry_delay", 20);

        proxyConfig.connectionRetryDelay = pause;

		return proxyConfig;
	}

    /**
     * Create a ProxyConfig from information obtained from the user's default
     * browser configuration.
     * <br><br>
     * The given downloader must be able to effectively download from the
     * Internet.
     *
     * @param downloader  Object that can access the Internet via the appropriate protocol.
     * @return object cast to be used as ProxyConfig.
     * @throws ProxyConfigException BrowserConfigNotFoundException
	 */
	public static ProxyConfig autoDetectFromBrowser (Downloader downloader) throws ProxyConfigException
	{
        BrowserSet bSet = new BrowserSet();
		return bSet.getCfg(downloader);
	}

    /**
     * Create a ProxyConfig from information obtained from the network environment,
     * using the WPAD file found on the network.
     *
     * @param downloader an object used to access the Internet.
     *
     * @return the newly created proxy configuration object based on the
     * WPAD file.
     *
     * @throws ProxyConfigException this exception is thrown for various reasons.
	 */
	public static ProxyConfig autoDetectFromNetwork (Downloader downloader) throws ProxyConfigException
	{
		// Get WPAD file location
		AutoDetectFromNw autoDet = new AutoDetectFromNw();
		URI wpadLoc = autoDet.getWpadFileLocation(downloader);
		
		// Create Proxy Config from WPAD
		return new ScriptedConfig(downloader, wpadLoc);
	}

    /**
	 * Create a ProxyConfig that specifies direct communication, meaning there is
	 * no corresponding proxy server.
     * @return The ProxyConfig that specifies direct communication
	 */
    public static ProxyConfig directConnection ()
    {
		return new DirectConfig ();
    }

	/**
	 * Create a ProxyConfig from the given PAC script.
	 *
	 * @param pacScript the script of the PAC.
	 *
	 * @return the ProxyConfig created from the given PAC script.
	 *
	 */
	public static ProxyConfig loadFromPAC (String pacScript) throws ProxyConfigException
	{
		return new ScriptedConfig(pacScript);
	}

	/**
	 * Create a ProxyConfig from the given PAC script.
	 *
	 * @param pacPath the location on the local file system of the PAC
	 *                script.
	 *
	 * @return the ProxyConfig created from the given PAC script.
	 *
	 * @exception ProxyConfigException thrown if the given PAC script is
	 *                                         invalid.
	 */
	public static ProxyConfig loadFromPAC (File pacPath) throws ProxyConfigException
	{
		return new ScriptedConfig(pacPath);
	}

	/**
	 * Create a ProxyConfig targeted to use the PAC that can be found
	 * at the given URL.
	 *
	 * @param downloader an implementation of the Downloader interface used to
	 *                         retrieve the content at the given location.
	 * @param uri an HTTP(S), FTP, or FILE URI to access the PAC
	 *                         script.
	 * @return the ProxyConfig specifying a PAC at the given URL.
	 * @throws ProxyConfigException this exception is thrown
	 */
	public static ProxyConfig loadFromPAC (Downloader downloader, URI uri) throws ProxyConfigException
	{
		return new ScriptedConfig(downloader, uri);
	}

	/**
	 * Creates a proxy ProxyConfig that specifies using the given addressing for the
	 * proxy communication.
	 *
	 * @param protConfs a mapping between protocol (i.e., HTTP, SOCKS, etc.), and
	 *                  the address of the proxy to use for communication of that protocol.
	 *                  If there is no entry for a given protocol then the ProxyConfig is
	 *                  assumed to specify direct communication for that protocol.
	 *
	 * @return the ProxyConfig specifying the use of the specific address.
	 *
	 * @exception InvalidProxyAddressException this exception is thrown when
	 *                                          given arguments are invalid.
	 *
	 */
	public static ProxyConfig manualConfiguration (Map<Protocol, ProxyAddress> protConfs) throws InvalidProxyAddressException
	{
		return new ManualConfig(protConfs);
	}

	/**
	 * Creates a proxy ProxyConfig that specifies using the given addressing for the
	 * proxy communication.
	 * 
	 * @param protConfs a mapping between protocol (i.e., HTTP, SOCKS, etc.), and the address of the proxy to use for communication of that protocol. If there is no entry for a given protocol then the
	 *                  ProxyConfig is assumed to specify direct communication for that protocol.
	 * @param exceptions the list of URIs to be allowed to use direct connection. <br>
	 *
	 * @return the ProxyConfig specifying the use of the specific address.
	 *
	 * @exception InvalidProxyAddressException thrown if any of the given addresses are invalid.
	 */
	public static ProxyConfig manualConfiguration (Map<Protocol, ProxyAddress> protConfs, List<String> exceptions) throws InvalidProxyAddressException
	{
		return new ManualConfig(protConfs, exceptions);
	}

	/**
	 * Compute and possibily cache the destinations for the given URI.
	 *
	 * @param naResource The fully qualified path of the URI for which to get
	 *                   destinations
	 *
	 * @return An ordered List of Destinations, in order of preference, to
	 *         use when attempting to retrieve the given resource.
	 *
	 */
	public abstract List<Destination> getDestinations (URI naResource) throws ProxyResolutionException;


	/**
	 * Sets whether or not this ProxyConfig caches its computed destinations.
	 *
	 * @param cache true iff this ProxyConfig caches its computed destinations
	 */
	public void setCacheDestinations (boolean cache)
	{
		this.cacheDestinations = cache;
	}

	/**
	 * Gets whether or not this ProxyConfig caches its computed destinations.
	 * 
	 * @return true iff this ProxyConfig caches its computed destinations
	 */
	public boolean getCacheDestinations ()
	{
		return this.cacheDestinations;
	}

	/**
	 * Sets the number of seconds to wait when trying to retry connecting to a failed destination.
	 * 
	 * @param delay the number of seconds to wait
	 */
	public void setConnectionRetryDelay (int delay)
	{
		this.connectionRetryDelay = delay;
	}
    

    /**
     * Retrive the number of seconds to wait when trying to retry connecting to a failed destination. 
     * @return The count of seconds.
     */
    public int getConnectionRetryDelay ()
    {
		return this.connectionRetryDelay;
	}
}
