package com.teamcenter.net.commservice.util;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Creates TCCS logs that write to a log file named after the user, the TCCS
 * environment and the local host.
 */

final public class TCCSLogFactory {
	private static final String TCCS_CATEGORY = "TCCS";
	/**
	 * Computed once per JVM and shared by every log. For example, user u1 with no TCCS_CONFIG on
	 * host h1 gives tccs_u1_Teamcenter_h1.log.
	 */
	private static final String logFilename;
	
	static {
		String tccsEnvStr = System.getenv("TCCS_CONFIG");
		if (tccsEnvStr == null || tccsEnvStr.equals("")) {
			tccsEnvStr = "Teamcenter";
		}
		
		String userName = System.getProperty("user.name");


		String hostname = "";
		try {
			hostname = InetAddress.getLocalHost().getHostName();
		}
		catch(UnknownHostException e) {
			// An unresolvable host leaves hostname empty, giving tccs_u1_Teamcenter_.log. The
			// error goes to stderr because no log exists yet.
			System.err.println(ExceptionCauseFinder.describeCause(e) + "\n");
		}

		logFilename = "tccs_" + userName + '_' + tccsEnvStr + '_' + hostname + ".log";
	}
	
	private TCCSLogFactory() {

		throw new UnsupportedOperationException("Cannot construct a LogFactory");
	}


	/**
	 * Retrieve an instance of Log for a specific class.
	 *
	 * @param c class for which log is needed.
	 *
	 * @return Log
	 */
	public static TCCSMLDLog getLog(Class c) {
		return new TCCSMLDLog(TCCS_CATEGORY, logFilename, c.getName());
	}

	/**
	 * Retrieve an instance of Log for a specific name.
	 *
	 * @param n Name of the log.
	 *
	 * @return Log
	 */
	public static TCCSMLDLog getLog(String n) {
		return new TCCSMLDLog(TCCS_CATEGORY, logFilename, n);
	}
}
