package com.teamcenter.net.proxy;

import com.teamcenter.net.proxy.internal.PacFileDownloader;

public class ProxyConfigWrapper {
	private static Downloader downloader;
	private ProxyConfig mCfg;
	static {
		downloader = new PacFileDownloader();
	}
	
	/** Store the prop info
	 * @param cfg The proxy config object
	 */
	public ProxyConfigWrapper( ProxyConfig cfg ) {
		// The constructor goes through the setter, so a wrapper can never be built around a null
		// config.
		this.setConfig( cfg );
	}
	
	/** Get access to for the proxy config
	 * @return the proxy config object
	 */
	public synchronized ProxyConfig getProxyConfig() {
		return mCfg;
	}
	
	/** Store the prop info
	 * @param cfg The proxy config object
	 */
	public synchronized void setConfig( ProxyConfig cfg ) {
		// Rejecting null here means getProxyConfig never returns null for any wrapper.
		if( cfg == null ) {
			throw new NullPointerException( "Null ProxyConfig not allowed." );
		}
		else {
			mCfg = cfg;
		}
	}
}
