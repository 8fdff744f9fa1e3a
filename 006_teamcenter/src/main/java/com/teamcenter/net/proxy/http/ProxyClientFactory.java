package com.teamcenter.net.proxy.http;

import com.teamcenter.net.commservice.util.MonitorDataWrapper;
import com.teamcenter.net.proxy.ProxyConfig;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.auth.CredentialsProvider;

/**
 * A factory for creating {@link ProxiedHttpClient}s. The {@link ProxyConfig}, 
 * {@link CredentialsProvider}, and {@link MonitorDataWrapper} instances are 
 * used to create a new client.
 */
public final class ProxyClientFactory {

	/**
	 * Not instantiable; all factory methods are static.
	 */
	private ProxyClientFactory() {
		// Throws even on a reflective call, so the class can never be instantiated.
		throw new UnsupportedOperationException();
	}

	/**
	 * Gets a simple {@link HttpClient} instance.
	 * 
	 * @return Default {@link HttpClient}	
	 */ 
	public static HttpClient getInstance() {
		return new ProxiedHttpClient();
	}

	/**
	 * Gets a {@link ProxiedHttpClient} instance configuring a default 
	 * {@link ProxyConfig} and a {@link MonitorDataWrapper} instance.
	 * See {@link #getHttpClient(ProxyConfig, CredentialsProvider, ThreadLocal)}.
	 * 
	 * @param data The monitoring data instance, manually assigned for each 
	 *  			thread.
	 * @return A {@link ProxiedHttpClient} instance configuring a default 
	 * {@link ProxyConfig} and a {@link MonitorDataWrapper} instance.	
	 */
	public static ProxiedHttpClient getHttpClient(ThreadLocal<MonitorDataWrapper> data) {
		return new ProxiedHttpClient(null, null, data);
	}

	/**
	 * Gets a {@link ProxiedHttpClient} instance configuring a {@link ProxyConfig} 
	 * and a {@link MonitorDataWrapper} instance. See {@link #getHttpClient(ProxyConfig, CredentialsProvider, ThreadLocal)}.
	 * 
	 * @param config The {@link ProxyConfig} instance.
	 * @param data The monitoring data instance, manually assigned for each 
	 *  			thread.
	 * @return A {@link ProxiedHttpClient} instance configuring a {@link ProxyConfig} 
	 * 	and a {@link MonitorDataWrapper} instance.	
	 */
	public static ProxiedHttpClient getHttpClient(ProxyConfig config, ThreadLocal<MonitorDataWrapper> data) {
		// The credentials provider is passed as null.
		return new ProxiedHttpClient(config, null, data);
	}

	/**
	 * Gets a {@link ProxiedHttpClient} instance configuring {@link CredentialsProvider} 
	 * and a {@link MonitorDataWrapper} instance. See 
	 * {@link #getHttpClient(ProxyConfig, CredentialsProvider, ThreadLocal)}.
	 * 
	 * @param info The {@link CredentialsProvider} instance.
	 * @param data The monitoring data instance, manually assigned for each 
	 *  			thread.
	 * @return A {@link ProxiedHttpClient} instance configuring {@link CredentialsProvider} 
	 * 	and a {@link MonitorDataWrapper} instance.	
	 */
	public static ProxiedHttpClient getHttpClient(CredentialsProvider info, ThreadLocal<MonitorDataWrapper> data) {
		// The proxy configuration is passed as null.
		return new ProxiedHttpClient(null, info, data);
	}

	/**
	 * Gets a {@link ProxiedHttpClient} instance configuring a {@link ProxyConfig},  
	 * a {@link CredentialsProvider}, and a {@link MonitorDataWrapper} instance.
	 * 
	 * @param config The {@link ProxyConfig} instance.
	 * @param info The {@link CredentialsProvider} instance.
	 * @param data The monitoring data instance, manually assigned for each 
	 *  			thread.
	 * @return A {@link ProxiedHttpClient} instance configuring a {@link ProxyConfig},  
	 * a {@link CredentialsProvider}, and a {@link MonitorDataWrapper} instance.
	 */
	public static ProxiedHttpClient getHttpClient(ProxyConfig config, CredentialsProvider info, ThreadLocal<MonitorDataWrapper> data) {
		// Every argument is forwarded unchanged; the other overloads fill in null for the ones
		// they omit.
		return new ProxiedHttpClient(config, info, data);
	}
}
