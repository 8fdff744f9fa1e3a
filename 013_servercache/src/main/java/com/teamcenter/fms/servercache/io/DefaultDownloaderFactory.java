package com.teamcenter.fms.servercache.io;

import com.teamcenter.fms.config.ConfigValueParser;
import com.teamcenter.fms.config.DefaultFSC;
import com.teamcenter.fms.config.FSCConfiguration;
import com.teamcenter.fms.config.LinkParameters;
import com.teamcenter.fms.config.Transport;
import com.teamcenter.fms.servercache.ConfigurationHelper;
import com.teamcenter.fms.servercache.ConfigurationListener;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.fms.servercache.FSCServerContext;
import com.teamcenter.fms.servercache.routing.LinkRecord;
import com.teamcenter.fms.ticket.FSCTicketCommon;

import java.util.List;

/**
 * Picks a downloader per request from the HEAD flag, the ticket type, the transport and the file
 * length; configuration values are swapped as one immutable object.
 */
public final class DefaultDownloaderFactory implements
		DownloaderFactoryInterface, ConfigurationListener {

	private WebRaidDownloaderCacheManager webRaidCacheMgr;

	private CachedConfigValues cachedConfigVals = new CachedConfigValues();

	// implements ConfigurationListener
	@Override
	public synchronized void configChanged(FSCServerContext fscc) {
		// Both overloads lock this object, so the nested call reuses the lock already held.
		configChanged(fscc.fSCConfig);
	}

	/**
	 * This method is called to pass info when the configuration has changed.
	 * 
	 * @param fscConfig the new configuration
	 */
	public synchronized void configChanged(FSCConfiguration fscConfig) {
		// update the cached values. Will always be used without a lock inside
		// this object
		cachedConfigVals = new CachedConfigValues(fscConfig);
	}

	/**
	 * Get the cached config values as a thread safe operation.
	 */
	private synchronized CachedConfigValues getCachedConfig() {
		return cachedConfigVals;
	}

	private DefaultDownloaderFactory() {
		super();
	}

	/**
	 * Registers as a configuration listener; until the first change arrives, the defaults from the
	 * no-argument CachedConfigValues are used.
	 */
	public static DefaultDownloaderFactory getInstanceFromConfig() {
		WebRaidDownloaderCacheManager wrcm = WebRaidDownloaderCacheManager
				.getInstanceFromConfig();
		DefaultDownloaderFactory df = new DefaultDownloaderFactory();
		df.setWebRaidCacheMgr(wrcm);
		ConfigurationHelper.addConfigListener(df);
		return df;
	}

	/**
	 * Used for test
	 * 
	 * @param config
	 * @return
	 */
	public static DefaultDownloaderFactory getTestInstance(
			FSCConfiguration config) {
		// Not registered as a listener; the given config is applied once, directly.
		WebRaidDownloaderCacheManager wrcm = WebRaidDownloaderCacheManager
				.getTestInstance();
		DefaultDownloaderFactory df = new DefaultDownloaderFactory();
		df.setWebRaidCacheMgr(wrcm);
		df.configChanged(config);
		return df;
	}

	/**
	 * Get a downloader for the file.
	 * 
	 * @param len The file length (or -1 for an unknown length).
	 * @param route The route to the server. Will be null for local file.
	 * @param ticket The ticket for the file.
	 * @param isHead <code>true</code> iff this is a request method is "HEAD"
	 * @param fscReq The request context for this request
	 * @return
	 */
	@Override
	public DownloaderInterface getDownloader(long len, List<String> route,
			FSCTicketCommon ticket, final boolean isHead,
			final FSCRequestContext fscReq) {

		// HEAD is checked before the ticket, so even admin HEAD requests get the head downloader.
		if (isHead)
			return JavaNetDownloader.getHeadDownloader();

		if (ticket.isAdmin()) {
			// admin ticket - make sure all threads are used.
			return JavaNetDownloader.getBlockingDownloader();
		}

		// get the configuration values thread safely
		CachedConfigValues ccf = getCachedConfig();
		// The snapshot is taken once, so the threshold and the transport lookup in this call see
		// the same configuration even if it changes meanwhile.
		Transport transport = getTransport(ccf, route, fscReq);
		if (!transport.isWan()) {
			// easy case no WAN.
			return JavaNetDownloader
					.getCompressableDownloader(transport.getCompression());
		} else {
			// file is on remote LAN
			if (len > -1 && len <= ccf.wanThreshold) {
				// file is too small to webRaid.
				return JavaNetDownloader.getDownloader();
			}

			// Compression is preferred over Web RAID when both are possible.
			if (transport.getCompression() != null
					&& fscReq.isCompressable(ticket, len)) {
				// Compression, and this file can be compressed
				return JavaNetDownloader.getCompressableDownloader(transport
						.getCompression());
			} else {
				// compression off, or file can't be compressed.
				final String wrKey = route.toString() + ticket.getFileGUID();

				int visOpt = 0;
				return webRaidCacheMgr.getDownloader(wrKey,
						transport.getMaxPipes(), visOpt);
			}
		}
	}

	/**
	 * Find the transport to use
	 * 
	 * @param ccf the cached config values that should be used
	 * @param route the route for the download
	 * @param fscReq the request object
	 */
	private Transport getTransport(final CachedConfigValues ccf,
			List<String> route, FSCRequestContext fscReq) {
		// The first hop decides the transport: a local-site node uses the link parameters from
		// this FSC, any other uses the default FSC entry, and both fall back to Transport.DEFAULT.
		String nextNodeID = fscReq.getRouterManager().getRouteHelper()
				.getNextNode(route);
		if (fscReq.getFSCConfig().isLocalSite(
				LinkRecord.getSiteIDFromNodeID(nextNodeID))) {
			// LAN file
			LinkParameters lp = fscReq.getFSCConfig().getLinkParameters(
					fscReq.localFSCID,
					LinkRecord.getElementIDFromNodeID(nextNodeID));
			if (lp != null) {
				return lp.getTransport();
			} else {
				// use DEFAULT LAN settings.
				return Transport.DEFAULT;
			}
		} else {
			DefaultFSC dfsc = fscReq.getFSCConfig().getDefaultFSC(nextNodeID);
			if (dfsc != null)
				return dfsc.getTransport();
			else
				return Transport.DEFAULT;
		}
	}

	@Override
	public Transport getTransport(List<String> route,
			FSCRequestContext fscReq) {
		return getTransport(getCachedConfig(), route, fscReq);
	}

	/**
	 * give this downloader factory a web raid cache manager.
	 * 
	 * @param wrcm The web raid cache manager
	 */
	public void setWebRaidCacheMgr(WebRaidDownloaderCacheManager wrcm) {
		this.webRaidCacheMgr = wrcm;
	}

	/**
	 * Inner class to hold configuration values. This ensures they can be
	 * changed thread safely (atomically).
	 */
	private static final class CachedConfigValues {
		/**
		 * 32 * 1024 = 32768 bytes.
		 */
		private final static long DEFAULT_WAN_THRESHOLD = 32 * 1024;
		private final long wanThreshold;

		/**
		 * create default values, immutable and used during startup
		 */
		public CachedConfigValues() {
			this(null);
		}

		/**
		 * Create cached values based on the config. These values are invariant,
		 * and hence we can now use them atomically and concurrently once set.
		 * 
		 * @param config The configuration, or null for defaults
		 */
		public CachedConfigValues(FSCConfiguration config) {
			super();
			if (config == null) {
				wanThreshold = DEFAULT_WAN_THRESHOLD;
			} else {
				// Threshold for using Web RAID versus a single stream.
				long tempLong = ConfigValueParser.parseLong(config
						.getDefaultsValue("FSC_WebRaidThreshold"));
				// Zero or negative configured values fall back to the default threshold.
				if (tempLong > 0) {
					wanThreshold = tempLong; // Bytes
				} else {
					wanThreshold = DEFAULT_WAN_THRESHOLD;
				}
			}
		}
	}
}
