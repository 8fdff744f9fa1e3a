/*
 * Keeps a keyed cache of WebRaidDownloader objects so that a second request for the same key
 * piggybacks on a running downloader instead of opening another. getDownloader creates or reuses
 * entries in downloadersMap; when a downloader goes idle, addIdleDownloader puts it in an
 * insertion-ordered idle map and closes the oldest idle one if the limit is reached. A background
 * thread calls periodicCleanup, which closes idle downloaders older than the configured age and
 * returns how long to sleep until the next one expires. Settings come from an immutable snapshot
 * that configChanged swaps out, and both maps are guarded by the manager's monitor.
 */
package com.teamcenter.fms.servercache.io;

import com.teamcenter.fms.config.ConfigValueParser;
import com.teamcenter.fms.config.FMSLogger;
import com.teamcenter.fms.config.FSCConfiguration;
import com.teamcenter.fms.servercache.ConfigurationHelper;
import com.teamcenter.fms.servercache.ConfigurationListener;
import com.teamcenter.fms.servercache.FSCServerContext;
import com.teamcenter.fms.servercache.Log4JHelper;
import com.teamcenter.fms.servercache.LogWrapper;
import com.teamcenter.fms.util.threads.BaseProcessor;
import com.teamcenter.fms.util.threads.InterfaceManagedThread;
import com.teamcenter.fms.util.threads.InterfaceThreadManager;
import com.teamcenter.mld.logging.Log;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Vector;

import org.apache.commons.collections.map.ListOrderedMap;

/**
 * WebRaidDownloader Cache Manager.
 */
public final class WebRaidDownloaderCacheManager implements InterfaceThreadManager, ConfigurationListener {
	private static final Log LOGGER = Log4JHelper.getLogger(WebRaidDownloaderCacheManager.class);
	private static final FMSLogger LOG_WRAPPER = new LogWrapper(LOGGER);
	private static final String CLASSNAME = "WebRaidDownloaderCacheManager";
	/**
	 * Holds every cached downloader by key, active or idle; an entry leaves this map only when
	 * removeOldestDownloader evicts it from the idle list.
	 */
	private final HashMap<String, WebRaidDownloader> downloadersMap;
	private final HashMap<String, WebRaidDownloader> idleDownloadersMap;
	/**
	 * Ordered view over idleDownloadersMap, so index 0 is the entry added earliest; both capacity
	 * eviction and age expiry take from that end.
	 */
	private final org.apache.commons.collections.map.ListOrderedMap idleDownloaders;
	private final Vector<InterfaceManagedThread> managedThreads = new Vector<InterfaceManagedThread>();
	private CachedConfigValues cachedConfigVals;

	/**
	 * Synchronized so readers see the latest snapshot assigned by configChanged.
	 */
	private synchronized CachedConfigValues getCachedConfig() {
		return cachedConfigVals;
	}

	/**
	 * Replaces the whole snapshot; a caller that already fetched the old one keeps using it for
	 * the rest of its call.
	 */
	public synchronized void configChanged(FSCServerContext fscc) {
		cachedConfigVals = new CachedConfigValues(fscc.fSCConfig);
	}

	/**
	 * Map capacities come from the default values because no configuration has been received yet;
	 * the periodic thread is always built but only started when startThread is true.
	 */
	private WebRaidDownloaderCacheManager(boolean startThread) {
		cachedConfigVals = new CachedConfigValues();
		downloadersMap = new HashMap<String, WebRaidDownloader> (cachedConfigVals.maxDownloaders);
		idleDownloadersMap = new HashMap<String, WebRaidDownloader> (cachedConfigVals.maxIdleDownloaders);
		idleDownloaders = (ListOrderedMap) ListOrderedMap.decorate(idleDownloadersMap);
		WebRaidDownloaderCacheManagerPeriodic periodic = new WebRaidDownloaderCacheManagerPeriodic ("WebRaidDownloaderCacheManagerPeriodicThread", this);
		if (startThread) {
			periodic.start();
		}
	}

	public static WebRaidDownloaderCacheManager getInstanceFromConfig() {
		WebRaidDownloaderCacheManager wrcm = new WebRaidDownloaderCacheManager(true);
		// Registered after construction, so the default values apply until the first configChanged
		// call.
		ConfigurationHelper.addConfigListener(wrcm);
		return wrcm;
	}

	public static WebRaidDownloaderCacheManager getTestInstance() {
		return new WebRaidDownloaderCacheManager(false);
	}


	// PERFORMANCE: Potential Bottleneck.
	// If performance is an issue, consider returning a reader-writer lock
	// where getDownloader() & addIdleDownloader() uses a reader lock and
	// periodicCleanup() obtains the more expensive writer lock.
	public DownloaderInterface getDownloader(String key, int numSources, int visOpt) {
		final CachedConfigValues configVals = this.getCachedConfig();
		// When caching is disabled the new downloader is not recorded in either map.
		if (!configVals.enabled) {
			// Disabled.
			return new WebRaidDownloader(key, numSources, configVals.currentSlotRatio, configVals.currentConnectTimeout, visOpt, configVals.getDestFile(), this);
		}
		synchronized (this) {
			WebRaidDownloader wrd = downloadersMap.get(key);
			if (wrd != null) {
				// We found a downloader that satisfies our needs.
				idleDownloaders.remove(key);
				if (LOGGER.isDebug()) {
					LOGGER.debug("Creating WebRaidPiggybackDownloader for [" + key + "] ");
				}
				wrd.addDependent();
				return new WebRaidPiggybackDownloader (wrd);
			}
			// numSources and visOpt are fixed by the first caller for a key; later requests for
			// that key get a piggyback wrapper and their own values are not used.
			wrd = new WebRaidDownloader(key, numSources, configVals.currentSlotRatio, configVals.currentConnectTimeout, visOpt, configVals.getDestFile(), this);
			downloadersMap.put(key, wrd);
			if (LOGGER.isDebug()) {
				LOGGER.debug("Creating WebRaidDownloader for [" + key + "] ");
			}
			return wrd;
		}
	}

	public void addIdleDownloader(WebRaidDownloader wrd) {
		if (wrd == null) {
			return;
		}
		if (LOGGER.isDebug()) {
			LOGGER.debug("Idle downloader " + wrd.getKey());
		}
		final CachedConfigValues configVals = this.getCachedConfig();
		// Configuration is read outside the lock; if caching is disabled now, the downloader is
		// closed at once rather than kept.
		if (configVals.enabled) {
			synchronized (this) {
				// With the default limit of 20 and 20 idle entries, the oldest is closed before
				// the new one is added, so the size never goes above the limit.
				if (idleDownloaders.size() >= configVals.maxIdleDownloaders) {
					// Reached the limit.
					// Close and dispose of the oldest.
					if (LOGGER.isInfo()) {
						LOGGER.info("maxIdleDownloaders exceeded, closing oldest... ");
					}
					removeOldestDownloader();
				}
				idleDownloaders.put(wrd.getKey(), wrd);
			}
		}
		else {
			wrd.finalClose();
		}
	}

	public void registerManagedThread(InterfaceManagedThread thread) {
		managedThreads.add(thread);
	}

	public void unRegisterManagedThread(InterfaceManagedThread thread) {
		managedThreads.remove(thread);
	}

	public void getManagedThreadStatus() {
		for (int i = 0; i < managedThreads.size(); i++) {
			InterfaceManagedThread t = managedThreads
			.elementAt(i);
			if (t != null) {
				System.out.println(t.getStatus());
			}
		}
	}

	public void shutdownManagedThreads() {
		// Holding the vector's lock keeps registration and removal, which also lock the Vector,
		// from changing it mid-loop.
		synchronized (managedThreads) {
			for (int i = 0; i < managedThreads.size(); i++) {
				InterfaceManagedThread t = managedThreads.elementAt(i);
				if (t != null) {
					t.shutdown();
				}
			}
		}
	}

	public void waitForManagedThreadsToStop() {
		System.out.print("Waiting for threads to stop.");
		System.out.flush();
		// Polls every SHUTDOWN_SLEEP_MS until every thread has unregistered itself; an interrupt
		// only prints its trace and the wait goes on.
		while (managedThreads.size() > 0) {
			System.out.print(".");
			System.out.flush();
			try {
				Thread.sleep(SHUTDOWN_SLEEP_MS);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		System.out.println(" done!");
	}

	private static final int SHUTDOWN_SLEEP_MS = 2000;

	/**
	 * Starting at -1 makes the first cleanup log the counts; afterwards they are logged only when
	 * they change.
	 */
	private int lastLoggedIdleDownloaders = -1;
	private int lastLoggedDownloaders = -1;

	/**
	 * removed idle WebRaidDownloaders after the maximum age is exceeded.
	 * @return number of milliseconds until the next WebRaidDownloader will age out.
	 */
	public long periodicCleanup() {
		final CachedConfigValues configVals = this.getCachedConfig();
		synchronized (this) {
			final long now = System.currentTimeMillis();
			while (idleDownloaders.size() > 0) {
				WebRaidDownloader oldestDownloader = (WebRaidDownloader)idleDownloaders.getValue(0);
				// Example: idle since 10000, now 20000, max age 15000 gives 10000 - 20000 + 15000
				// = 5000 ms left, which becomes the thread's sleep; a result of zero or less
				// evicts it and the loop checks the next oldest.
				long msTillExpires = oldestDownloader.getIdleTimeMs() - now + configVals.maxAgeMs;
				if (msTillExpires <= 0) {
					removeOldestDownloader();
				}
				else {
					if (LOGGER.isInfo() && (lastLoggedIdleDownloaders != idleDownloaders.size() || lastLoggedDownloaders != downloadersMap.size())) {
						lastLoggedIdleDownloaders = idleDownloaders.size();
						lastLoggedDownloaders = downloadersMap.size();
						LOGGER.info("WebRaidDownloaderCacheManager downloaders: " + lastLoggedDownloaders + ", idleDownloaders: " + lastLoggedIdleDownloaders);
					}
					return msTillExpires;
				}
			}
			if (LOGGER.isInfo() && (lastLoggedIdleDownloaders != 0 || lastLoggedDownloaders != downloadersMap.size())) {
				lastLoggedIdleDownloaders = 0;
				lastLoggedDownloaders = downloadersMap.size();
				LOGGER.info("WebRaidDownloaderCacheManager downloaders: " + lastLoggedDownloaders + ", idleDownloaders: " + lastLoggedIdleDownloaders);
			}
		}
		// With no idle downloaders left, the thread sleeps one full max age.
		return configVals.maxAgeMs;
	}

	private void removeOldestDownloader() {
		// Caller must hold the monitor and ensure the idle list is not empty; removal by index
		// drops the earliest-added entry.
		WebRaidDownloader oldestDownloader = (WebRaidDownloader)idleDownloaders.remove(0);
		WebRaidDownloader downloader = downloadersMap.remove(oldestDownloader.getKey());
		// The idle entry and the cached entry for the same key should be one object; a mismatch is
		// logged but the idle downloader is still closed.
		if (oldestDownloader != downloader) {
			if (LOGGER.isError()) {
				LOGGER.error("WebRaidDownloaderCache Sync Error!");
			} 
		} 
		else if(LOGGER.isInfo()) {
			LOGGER.info("WebRaidDownloaderCacheManager Downloader expired: " + oldestDownloader.getKey());
		}
		oldestDownloader.finalClose();
	}

	public class WebRaidDownloaderCacheManagerPeriodic extends BaseProcessor {

		private WebRaidDownloaderCacheManagerPeriodic() {
			super("", null);
		}

		protected WebRaidDownloaderCacheManagerPeriodic(String aName, InterfaceThreadManager mgr) {
			super(aName, mgr);
		}

		public void runInternal() {
			try {
				// Runs until shutdown is flagged, sleeping the interval returned by each cleanup
				// pass.
				while (!super.isShutdown()) {
					// Do something useful periodically...
					long wait = periodicCleanup();
					// Sleep the amount of time it would be until the next connection expires.
					Thread.sleep(wait);
				}
			} catch (Throwable e) {
				// Exceptions after shutdown, such as an interrupted sleep, are not printed; either
				// way the processor is marked shut down.
				if (!super.isShutdown()) {
					e.printStackTrace();
				}
				super.shutdown();
			}
		}

		public String getStatus() {
			return "No status.";
		}
	}

	private static final class CachedConfigValues {
		private static final int DEFAULT_MAX_DOWNLOADERS = 30; 
		private static final int DEFAULT_MAX_IDLE_DOWNLOADERS = 20; 
		private static final long DEFAULT_MAX_AGE_MS = 15000;
		private final int maxDownloaders;
		private final int maxIdleDownloaders;
		private final long maxAgeMs;
		private final boolean enabled;

		private static final long DEFAULT_WEBRAID_SLOT_RATIO = 3;
		private static final long DEFAULT_WEBRAID_CONNECT_TIMEOUT = 20000;
		private final long currentSlotRatio;
		private final long currentConnectTimeout;
		private final File tempDir;

		/**
		 * Defaults used until the first configuration notification; temporary files go to the JVM
		 * temp directory.
		 */
		private CachedConfigValues() {
			maxDownloaders = DEFAULT_MAX_DOWNLOADERS;
			maxIdleDownloaders = DEFAULT_MAX_IDLE_DOWNLOADERS;
			maxAgeMs = DEFAULT_MAX_AGE_MS;
			enabled = true;
			currentSlotRatio = DEFAULT_WEBRAID_SLOT_RATIO;
			currentConnectTimeout = DEFAULT_WEBRAID_CONNECT_TIMEOUT;
			tempDir = new File(System.getProperty("java.io.tmpdir"));
		}

		private CachedConfigValues(FSCConfiguration config) {
			maxDownloaders = ConfigValueParser.parseInt(config.getDefaultsValue("FSC_MaximumWebRaidDownloaders"));
			maxIdleDownloaders = ConfigValueParser.parseInt(config.getDefaultsValue("FSC_MaximumIdleWebRaidDownloaders"));
			maxAgeMs = ConfigValueParser.parseLong(config.getDefaultsValue("FSC_MaximumIdleWebRaidDownloaderAgeMs"));
			// Caching is enabled only when the idle limit is positive; zero or a negative value
			// makes every downloader close as soon as it goes idle.
			if (maxIdleDownloaders > 0) {
				enabled = true;
			}
			else {
				enabled = false;
			}
			currentSlotRatio = ConfigValueParser.parseLong(config.getDefaultsValue("FSC_WebRaidDownloaderSlotRatio"));
			// Parsed as an int and widened to long.
			currentConnectTimeout = ConfigValueParser.parseInt(config.getDefaultsValue("FSC_WebRaidDownloaderConnectTimeoutMs"));
			tempDir = config.getLocalTempDir("webraid", LOG_WRAPPER);
		}

		/**
		 * Creates a new uniquely named temp file on each call; returns null when no temp directory
		 * is set or the file cannot be created, and that null is passed to the downloader as its
		 * destination.
		 */
		private File getDestFile() {
			if (tempDir == null) {
				return null;
			}
			try {
				return File.createTempFile("webraid.", ".tmp", tempDir);
			}
			catch (IOException e) {
				return null;
			}
		}
	}
}
