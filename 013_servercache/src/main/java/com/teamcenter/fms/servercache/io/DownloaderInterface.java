package com.teamcenter.fms.servercache.io;

import com.teamcenter.fms.ticket.FSCTicketCommon;
import com.teamcenter.fms.util.SimpleRange;

import java.io.InputStream;
import java.util.List;

/**
 * A connection that produces the data stream for a download, optionally limited to a byte range.
 */
public interface DownloaderInterface extends ConnectionInterface {
	/**
	 * Indicate that the file length is unknown
	 */
	public static final long UNKNOWN_FILELENGTH = -1;

	/**
	 * Initialize the downloader and connect to it.
	 * 
	 * @param urlStr - the URL to connect to.
	 * @param route the route/ http connection string
	 * @param ticket The access ticket for logging
	 * @param range the range requested from the remote server.
	 * @param policy the requested policy, sent as X-Policy
	 * @param tid the transaction ID, sent as X-TransactionID
	 * @return A single inputstream for the URL
	 * @throws RemoteRequestException on a request error
	 * @throws RemoteServerFailException on a remote server failure
	 */
	public InputStream init(String urlStr,
									List<String> route,
									FSCTicketCommon ticket,
									final SimpleRange range,
									String policy,
									String tid)
		throws RemoteRequestException, RemoteServerFailException;

	/**
	 * Get the file length if known
	 * 
	 * @return the length of the file or {@value #UNKNOWN_FILELENGTH} if not known
	 */
	public long fileLength();

	/**
	 * Get the range requested from the remote server.
	 * 
	 * @return
	 */
	public SimpleRange getRequestRange();
}
