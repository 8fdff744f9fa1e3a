package com.teamcenter.fms.servercache.io;

import com.teamcenter.fms.config.ConfigValueParser;
import com.teamcenter.fms.config.FSCConfiguration;
import com.teamcenter.fms.servercache.ConfigurationHelper;
import com.teamcenter.fms.servercache.ConfigurationListener;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.fms.servercache.FSCServerContext;

import java.util.List;

/**
 * Hands out a new HTTP uploader per request, carrying the timeout from the current configuration
 * snapshot.
 */
public final class DefaultUploaderFactory implements UploaderFactoryInterface,
		ConfigurationListener {

	private static final String DEFAULT_DEFAULT_CONNECT_TIMEOUT = "30000";

	/**
	 * Read once at class load from the JVM connect-timeout property, 30000 ms if unset; a
	 * non-numeric value makes class initialisation fail.
	 */
	private static final int DEFAULT_TIMEOUT = Integer.parseInt(System
			.getProperty("sun.net.client.defaultConnectTimeout",
					DEFAULT_DEFAULT_CONNECT_TIMEOUT));

	/**
	 * Replaced as a whole on each configuration change; readers take it under the lock and then
	 * use it without one.
	 */
	private CachedConfigValues cachedConfigVals = new CachedConfigValues();

	// implements ConfigurationListener
	@Override
	public synchronized void configChanged(FSCServerContext fscc) {
		cachedConfigVals = new CachedConfigValues(fscc.fSCConfig);
	}

	/**
	 * Get the cached config values as a thread safe operation.
	 */
	private synchronized CachedConfigValues getCachedConfig() {
		return cachedConfigVals;
	}

	private DefaultUploaderFactory() {
		super();
	}

	public static DefaultUploaderFactory getInstanceFromConfig() {
		DefaultUploaderFactory uf = new DefaultUploaderFactory();
		ConfigurationHelper.addConfigListener(uf);
		return uf;
	}

	@Override
	public UploaderInterface getPostUploader(long len, List<String> route,
			String guid,
			FSCRequestContext fscReq) {
		return new HttpCommonsUploader(getCachedConfig().defaultTimeout);
	}

	@Override
	public UploaderInterface getPutUploader(long len, List<String> route,
			String guid,
			FSCRequestContext fscReq) {
		return new HttpCommonsPutUploader(getCachedConfig().defaultTimeout);
	}

	/**
	 * Inner class to hold configuration values. This ensures they can be
	 * changed thread safely (atomically).
	 */
	static final class CachedConfigValues {
		private final int defaultTimeout;

		/**
		 * create default values, immutable and used during startup
		 */
		public CachedConfigValues() {
			super();
			defaultTimeout = DEFAULT_TIMEOUT;
		}

		/**
		 * Create cached values based on the config. These values are invariant,
		 * and hence we can now use them atomically and concurrently once set.
		 * 
		 * @param config The configuration, or null for defaults
		 */
		public CachedConfigValues(FSCConfiguration config) {
			super();
			int dto;

			if (config == null) {
				dto = DEFAULT_TIMEOUT;
			} else {
				dto = DEFAULT_TIMEOUT;
				// Upload timeout; only positive values override the default
				int tempLong = ConfigValueParser.parseInt(config
						.getDefaultsValue("FSC_UploadTimeoutMs"));
				// Only a positive value replaces the system default; zero, a negative or an
				// unparsable value leaves it in place.
				if (tempLong > 0) {
					dto = tempLong; // Millis.
				}
			}
			defaultTimeout = dto;
		}
	}
}
