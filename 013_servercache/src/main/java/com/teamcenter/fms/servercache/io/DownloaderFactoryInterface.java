package com.teamcenter.fms.servercache.io;

import com.teamcenter.fms.config.Transport;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.fms.ticket.FSCTicketCommon;

import java.util.List;

/**
 * Chooses the downloader and the transport for a route; implementations may keep their own
 * configuration snapshot.
 */
public interface DownloaderFactoryInterface {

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
	public DownloaderInterface getDownloader(long len,
											 final List<String> route,
											 FSCTicketCommon ticket,
											 boolean isHead,
											 FSCRequestContext fscReq);

	/**
	 * Resolves the transport from the next node on the route, as getDownloader does.
	 */
	public Transport getTransport(final List<String> route,
			final FSCRequestContext fscReq);
}
