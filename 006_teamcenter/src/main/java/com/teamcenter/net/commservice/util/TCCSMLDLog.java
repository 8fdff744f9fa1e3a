package com.teamcenter.net.commservice.util;

import com.teamcenter.mld.logging.Log;

/**
 * The log of the TCCS container and its applications. It is an MLD log that
 * writes to the TCCS log file (see TCCSLogFactory).
 */
public class TCCSMLDLog extends Log {

	/**
	 * Creates a TCCS log.
	 * @param logCategory category that this logger belongs to.
	 * @param logFileName name of the file to write log messages to.
	 * @param loggerName name of the logger.
	 */
	public TCCSMLDLog(final String logCategory, final String logFileName, final String loggerName) {
		// All behaviour comes from Log. This subclass gives the TCCS logs their own type.
		super(logCategory, logFileName, loggerName);
	}
}
