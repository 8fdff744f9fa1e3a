/*
 * Builds a ProxyConfig from the proxy settings of the default browser. getCfg picks a
 * BrowserProxyConfigReader for the platform and browser, asks it for the configuration mode, and
 * turns that mode into a config. The possible configs are network auto-detection, a direct
 * connection, manual per-protocol proxies, or a PAC file fetched through the given Downloader. On
 * Windows the browser is identified from registry entries, on macOS the Mac reader is used, and on
 * any other OS the Firefox reader is used.
 */
package com.teamcenter.net.proxy.internal;

import com.teamcenter.net.commservice.util.OSUtil;
import com.teamcenter.net.proxy.BrowserConfigNotFoundException;
import com.teamcenter.net.proxy.Downloader;
import com.teamcenter.net.proxy.ProxyConfig;
import com.teamcenter.net.proxy.ProxyConfigException;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Locale;

public class BrowserSet {
	/**
	 * An enum to indicate what configuration mode the preferences
	 * correspond to. Constants of this enum are:
	 * <p>
	 * <blockquote>
	 *   <table>
	 *     <tr><th>Constant</th>            <th>Description</th></tr>
	 *     <tr><td>Unknown</td>             <td>The configuration mode is not known.</td></tr>
	 *     <tr><td>Auto_Detect</td>       <td>Configuration using autodetect.</td></tr>
	 *     <tr><td>Manually_Detect</td>       <td>Configuration using manually set proxy.</td></tr>
	 *     <tr><td>PacFile</td>             <td>Configuration PAC file.</td></tr>
	 *     <tr><td>Direct_Connect</td>       <td>No Configuration.</td></tr>
	 *   </table>
	 * </blockquote>
	 */

	 public static enum CfgType {
			Unknown,
			Auto_Detect,
			Manually_Detect,
			PacFile,
			Direct_Connect;
		}
	
	public ProxyConfig getCfg(Downloader downloader) throws ProxyConfigException {
		BrowserProxyConfigReader proxyReader = null;
		if (OSUtil.isWindowsOS()) {
			OSUtil.WinOSType type = OSUtil.determineWinOS();
			// On these versions the default browser comes from the user's http UrlAssociations
			// choice. A Progid containing 'IE' selects the IE reader and one containing
			// 'FirefoxURL' the Firefox reader; anything else leaves the reader null.
			if ((type == OSUtil.WinOSType.WinVista) || (type == OSUtil.WinOSType.Win7) || (type == OSUtil.WinOSType.Win2008)) {
				String queryKey = "HKEY_CURRENT_USER\\Software\\Microsoft\\Windows\\Shell\\Associations\\UrlAssociations\\http\\UserChoice";
				String querySubKey = "Progid";
				String browserType = null;
				try {
					browserType = new RegistryReader().getRegString(queryKey, querySubKey, "");
				} catch (RegistryAccessException rae) {					
					throw new BrowserConfigNotFoundException(rae);
				}
				if (browserType.indexOf("IE") != -1) {
					proxyReader = new IEProxyConfigReader();
				} else if (browserType.indexOf("FirefoxURL") != -1) {
					proxyReader = new FirefoxProxyConfigReader();
				}				
			} else if (type == OSUtil.WinOSType.WinNT) {
				// Uses the registry entry of the default http handler -- IE or Firefox
				String queryKey = "HKCR\\http\\shell\\open\\command";
				String querySubKey = null; // will get the default name/type
				String browserType = null;
				try {
					browserType = new RegistryReader().getRegString(queryKey, querySubKey, null);
				} catch (RegistryAccessException rae) {					
					throw new BrowserConfigNotFoundException(rae);
				}
				
				// Lowercased so the match ignores case; for example, a command path ending in
				// IEXPLORE.EXE still contains iexplore.
				browserType = browserType.toLowerCase(Locale.getDefault());
				if  (browserType.indexOf ("iexplore") != -1)
				{
				   proxyReader = new IEProxyConfigReader();
				}
				else if (browserType.indexOf ("firefox") != -1)
				{
				   proxyReader = new FirefoxProxyConfigReader();
				}
				
			} else {
				throw new BrowserConfigNotFoundException("You are checking the configuration on an unsupported Windows OS type.");
			}
			
		} else if (OSUtil.isMacOS()){							
			proxyReader = new MacOSConfigReader();
		} else {	
         // Other OSes use the Firefox proxy configuration.
		 proxyReader = new FirefoxProxyConfigReader();
		}
		// Reached on Windows when the registry names neither supported browser.
		if (proxyReader == null) {
			throw new BrowserConfigNotFoundException("You are checking the configuration on an unsupported OS or browser");
		}
		CfgType cfg = proxyReader.getCfgType();
		// A failed network auto-detection falls back to a direct connection instead of propagating
		// the error.
		if (cfg == CfgType.Auto_Detect) {
			try {
				return ProxyConfig.autoDetectFromNetwork(downloader);
			} catch (ProxyConfigException pe) {
				return ProxyConfig.directConnection();
			}
		}
		if (cfg == CfgType.Direct_Connect) {
			return ProxyConfig.directConnection();
		}
		if (cfg == CfgType.Manually_Detect) {			
			// The reader's protocol map and exception list are passed through unchanged.
			return ProxyConfig.manualConfiguration(proxyReader.getManualProtocolConfigs(), proxyReader.getManualExceptions());
		}
		if (cfg == CfgType.PacFile) {
			try {
				// The auto-config URL must parse as a URI, and a malformed value is wrapped in
				// ProxyConfigException; errors from loading the PAC itself propagate as thrown.
				return ProxyConfig.loadFromPAC(downloader, new URI(proxyReader.getAutoConfigUrl()));
			} catch (URISyntaxException uRISE) {
				throw new ProxyConfigException("Proxy configuration not found",uRISE);
			}
		}
		// Only the Unknown mode, or a null mode from the reader, gets this far.
		throw new ProxyConfigException("Proxy configuration type unknown");
	}
}
