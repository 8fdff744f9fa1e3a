package com.teamcenter.net;

import com.teamcenter.mld.logging.Log;
import com.teamcenter.net.auth.JavaAuthenticator;
import com.teamcenter.net.auth.NegotiateScheme31;
import com.teamcenter.net.auth.tccs.TCCSCookieHandler;
import com.teamcenter.net.auth.tccs.TCCookieSpec;
import com.teamcenter.net.commservice.KerberosConfig;
import com.teamcenter.net.commservice.TCCSConfiguration;
import com.teamcenter.net.commservice.util.LocaleMessageHandler;
import com.teamcenter.net.commservice.util.TCCSLogFactory;
import com.teamcenter.net.proxy.Downloader;
import com.teamcenter.net.proxy.ProxyConfig;
import com.teamcenter.net.proxy.ProxyConfigException;
import com.teamcenter.net.proxy.ProxyConfigWrapper;
import com.teamcenter.net.proxy.ReverseProxyConfig;
import com.teamcenter.net.proxy.http.CommonsTrustConfigurator;
import com.teamcenter.net.proxy.internal.PacFileDownloader;

import java.net.Authenticator;
import java.net.CookieHandler;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.httpclient.auth.AuthPolicy;
import org.apache.commons.httpclient.cookie.CookiePolicy;
import org.apache.commons.httpclient.params.DefaultHttpParams;

/**
 *  This is the initialization class for the TcProxyClient.
 *  Stores the single instance of class ProxyConfig.
 */
public final class TcProxyClientInit {

    /**
     * Lazily set by init() and then kept; all access goes through synchronized methods of this
     * class.
     */
    private static ProxyConfigWrapper pConfigInstance = null;
    private static ReverseProxyConfig revProxyConfigInstance = null;
    private static Downloader downloader = new PacFileDownloader();
    public static LocaleMessageHandler waLocalizer = new LocaleMessageHandler("com.teamcenter.net.proxy.i18n.TextBundle");
    
    private static final Log TCCS_LOGGER = TCCSLogFactory.getLog(TcProxyClientInit.class);
    
    /** Private constructor - not to be instantiated. */
    private TcProxyClientInit() {
        // Throwing here also blocks reflective instantiation, not just ordinary calls.
        throw new UnsupportedOperationException();
    }

    /** Get proxy configuration instance.
     * 
     * @return proxy configuration instance. Triggers the system configuration check if proxy configuration
     * is not available at this instance (first call for example)
     */
    public static synchronized ProxyConfigWrapper getProxyConfigInstance() {
        // Null only before the first successful init(); afterwards the same wrapper is always
        // returned and reConfig() swaps its content.
        if (pConfigInstance == null) {
            init();
        }
        return pConfigInstance;
    }
    
    /**
     * Leverage initial actions of TcProxyClient. Retrieves the proxy config and returns the instance of Reverse proxy
     * config
     * 
     * @return reverse proxy configuration instance
     */
    public static synchronized ReverseProxyConfig getRPProxyConfigInstance() {
    	// init() sets this together with pConfigInstance, but it is assigned last, so an exception
    	// thrown earlier in init() leaves it null and the next call runs init() again.
    	if(revProxyConfigInstance == null)
    		init();
    	
    	return revProxyConfigInstance;
    }

    /**
     * Read and validate all configuration values.
     */
    public static synchronized void init() {

        // register our cookie policy
        CookiePolicy.registerCookieSpec("compatibility_domainless", TCCookieSpec.class);
        
        // Add SPNEGO/Kerberos/Negotiate authentication scheme to the list outcome of Default Auth scheme 
        Collection<String> schemes = new ArrayList<String>();
        // The auth scheme list is rebuilt on every init() call, even when the proxy config already
        // exists, so a later call picks up a changed Kerberos setting.
        KerberosConfig krbConfig = TCCSConfiguration.getInstance().getKerberosConfig();
        
        // If Kerberos is enabled in TCCS Configuration then register NegotiateScheme31 auth scheme.
        if (krbConfig != null) {
            if (krbConfig.getIsEnabled()){
                try {
                    // Load this class from classpath so the real location does not have to be hard coded
                    @SuppressWarnings({ "unchecked", "rawtypes" })
                    Class<NegotiateScheme31> negotiateScheme = (Class<NegotiateScheme31>) Class.forName(
                            NegotiateScheme31.class.getName());
                    // register the SPNEGO implementation as the Negotiate scheme
                    AuthPolicy.registerAuthScheme("Negotiate", negotiateScheme);
                    // Added before the defaults so HttpClient tries Negotiate first when a proxy
                    // offers several schemes.
                    schemes.add("Negotiate");
                } catch (Throwable e) {
                    // Any failure, including class loading errors, only skips Negotiate; the
                    // default schemes are still registered below.
                    if (TCCS_LOGGER.isWarn()) {
                        TCCS_LOGGER.warn("Fail to register negotiate authentication scheme", e);
                    }
                }
                // Logged whenever Kerberos is enabled, even if registration above failed.
                if (TCCS_LOGGER.isDebug()) {
                    TCCS_LOGGER.debug("Kerberos Enabled in TCCS Configuration. Registered SPNEGO Authentication Scheme.");
                }
            }
        }
        
        // Add rest of the Default auth schemes after SPNEGO
        schemes.addAll(AuthPolicy.getDefaultAuthPrefs());
        // Replaces the global priority list for every HttpClient that uses default params.
        DefaultHttpParams.getDefaultParams().setParameter("http.auth.scheme-priority", schemes);
            
        // If already initialized, then do not init.
        if (pConfigInstance != null) {
            // Everything below runs only once; global handlers must not be replaced on repeat
            // calls.
            return;
        }
        
        // Indicate that init() starts. 
        if (TCCS_LOGGER.isInfo()) {
            TCCS_LOGGER.info("Initializing TcProxyClient...");
        }

        ProxyConfig proxyCfg = null;
        // Obtain proxy information.
        try {        	
            // A missing or unreadable proxy config is not fatal; it falls back to a direct
            // connection.
            proxyCfg = ProxyConfig.create(downloader);            
        } catch (ProxyConfigException e) {
        	if (TCCS_LOGGER.isInfo()) {
                TCCS_LOGGER.info("No forward proxy configuration found. Configuring for direct connection.");
            }
            proxyCfg = ProxyConfig.directConnection();
        }
            
        // this is our singleton access point
        pConfigInstance = new ProxyConfigWrapper(proxyCfg);
        
        // check whether to use system certificate store for server trust
        CommonsTrustConfigurator.checkServerTrustOption();

        // default authenticator for java.net connections
        Authenticator.setDefault(new JavaAuthenticator());
        
        // default cookie handler for java.net connections
		CookieHandler.setDefault(new TCCSCookieHandler());
		
        // Runs after the global authenticator and cookie handler are installed; a reverse proxy
        // config failure falls back to defaults, so this field is always non-null after a full
        // init().
        try {
        	revProxyConfigInstance = ReverseProxyConfig.getInstance();
        }
        catch(ProxyConfigException e) {
        	if (TCCS_LOGGER.isInfo()) {
                TCCS_LOGGER.info("No reverse proxy configuration found." +
                		"Default values will be used for detecting reverse proxy challenges.");
            }
        	revProxyConfigInstance = ReverseProxyConfig.getDefaultConfiguration();
        }
    }
    
    /**
     * Replaces the forward proxy settings inside the existing wrapper, so holders of the wrapper
     * see the change. Assumes init() has already run; pConfigInstance is not checked for null
     * here. Returns false and keeps the old config when creation fails.
     */
    public static synchronized boolean reConfig()
    {
    	ProxyConfig proxyCfg = null;
    	// Obtain proxy information.
        try {
            proxyCfg = ProxyConfig.create(downloader);
            
            //set the new config to the instance
            pConfigInstance.setConfig(proxyCfg);
        } catch (ProxyConfigException e) {
        	//do not change instance config
            if (TCCS_LOGGER.isError()) {
                TCCS_LOGGER.error("Proxy reconfiguration error. Retaining the original configuration.", e);
            }
            return false;
        }
        return true;
    }
}
