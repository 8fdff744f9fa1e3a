package com.teamcenter.fms.clientcache.requests;

import com.teamcenter.fms.clientcache.FCCLogger;
import com.teamcenter.fms.clientcache.FMSClientCacheInfo;
import com.teamcenter.fms.clientcache.ReplyHandler;
import com.teamcenter.fms.util.FMSUtilInfo;
import com.teamcenter.net.TcProxyClientInfo;
import com.teamcenter.net.commservice.TcCommServiceInfo;

/**
 * Returns a version string to the requesting 
 * FCC client (fccstat module). 
 * 
 * Sends the FMSClientCache version, followed by the
 * versions of these libraries:
 * 	FMSUtil
 * 	TcCommService
 * 	TcProxyClient
 * 
 * Also reports the elapsed time for this invocation
 * of the daemon. 
 */
public class HelloHandler {

	/**
	 * The *_ROUND constants are half of each divisor, so integer division rounds to nearest rather
	 * than truncating.
	 */
	static final long MILLIS_PER_SECOND = 1000;
	static final long MILLIS_PER_SECOND_ROUND = 500;
	static final long TIME_FACTOR = 60;
	static final long TIME_FACTOR_ROUND = 30;
	static final long DAYS_FACTOR = 24;
	static final long DAYS_FACTOR_ROUND = 12;
	static final long MAX_DISPLAY_SECONDS = 100;
	static final long MAX_DISPLAY_MINUTES = 100;
	static final long MAX_DISPLAY_HOURS = 48;
	
	/**
	 * Static library class; protected from creation.
	 */
	private HelloHandler()
	{	throw new Error ("Cannot instatiate HelloHandler"); }

	
	/** Return a string message to the caller describing all of the jar versions,
	 * and elapsed time for this invocation of fccclientCache.
	 * Uses UTF-8 string reply.
	 * 
	 * @param startTime read only system.currentTimeMillis()
	 * @param iHand the ReplyHandler to respond on
	 * @throws Exception 
	 */
	public static void processRequestUTF 
	(long startTime, ReplyHandler iHand) 
	throws Exception    
	{ String strLocalMessage = processRequestCommon(startTime, iHand);      
	  iHand.sendStringResultUTF(strLocalMessage);
	}

	/** Return a string message to the caller describing the last FMS
	 * service restart time, using old-style string reply.
	 * 
	 * @param startTime read only system.currentTimeMillis()
	 * @param iHand the ReplyHandler to respond on
	 * @throws Exception 
	 */
	public static void processRequest 
	(long startTime, ReplyHandler iHand) 
	throws Exception    
	{ FCCLogger.info("hello is deprecated, use helloUTF.\n This is probably due to using a legacy fccstat module.");
		String strLocalMessage = processRequestCommon(startTime, iHand);      
		iHand.sendStringResult(strLocalMessage);
	}
		
	/** Return a string message to the caller describing all of the jar versions,
	 * and elapsed time for this invocation of fccclientCache.
	 * 
	 * @param startTime read only system.currentTimeMillis()
	 * @param iHand the ReplyHandler to respond on
	 * @throws Exception 
	 */
	public static String processRequestCommon 
	(long startTime, ReplyHandler iHand) 
	throws Exception    
	{ String strReply;

		// A start time of zero means the daemon was never started, so no uptime is reported.
		if (startTime == 0)
			strReply = "FCCSTAT_STRING_NOT_INIT";
		else
		{ // seconds, if fewer than MAX_DISPLAY_SECONDS
			// rounded to whole seconds (add .5 s before converting from ms)
			long timeRunning = (System.currentTimeMillis() - startTime + MILLIS_PER_SECOND_ROUND) / MILLIS_PER_SECOND;
			if (timeRunning < MAX_DISPLAY_SECONDS)
				strReply = "FCCSTAT_STRING_ONLINE_SECONDS" + '{' + timeRunning + '}';
			else
			{ // or minutes, if fewer than MAX_DISPLAY_MINUTES, rounded to whole minutes (add 30 seconds)
				// Example: 5,000 s gives (5000+30)/60 = 83 minutes.
				timeRunning = (timeRunning + TIME_FACTOR_ROUND) / TIME_FACTOR;
				if (timeRunning < MAX_DISPLAY_MINUTES)
					strReply = "FCCSTAT_STRING_ONLINE_MINUTES" + '{' + timeRunning + '}';
				else
				{ // or hours, if fewer than MAX_DISPLAY_HOURS, rounded to whole hours (add 30 minutes)
					// TIME_FACTOR_ROUND is reused here as 30 minutes. Example: 6,000 min gives
					// (6000+30)/60 = 100 hours, which reaches the 48-hour limit, so it is shown in
					// days.
					timeRunning = (timeRunning + TIME_FACTOR_ROUND) / TIME_FACTOR;
					if (timeRunning < MAX_DISPLAY_HOURS)
						strReply = "FCCSTAT_STRING_ONLINE_HOURS" + '{' + timeRunning + '}';
					else
					{ // otherwise days, rounded to whole days (add 12 hours)
						// Example: 100 h gives (100+12)/24 = 4 days. Each stage rounds an already
						// rounded value, so small rounding errors can add up.
						timeRunning = (timeRunning + DAYS_FACTOR_ROUND) / DAYS_FACTOR;
						strReply = "FCCSTAT_STRING_ONLINE_DAYS" + '{' + timeRunning + '}';
					}
				}
			}
		}

		// The uptime key with its {n} parameter is localized before the version lines are placed
		// ahead of it.
		String strLocalMessage = LocalizationHandler.localizeMessage(strReply);
		strLocalMessage = jarVersions() + strLocalMessage;
		return strLocalMessage;
	}

	/** Create a string of the library versions and build dates.
	 * 
	 * @return one line per library, "name/version(date)"
	 */
	private static String jarVersions () {
		String lineSep = System.getProperty ("line.separator");
		StringBuilder sb = new StringBuilder ("FMSClientCache/");
		String fccVersion, fccDate;
		try {
			// Loading the class explicitly turns a missing library into ClassNotFoundException
			// here, so its fields can be marked unknown.
			Class.forName ("com.teamcenter.fms.clientcache.FMSClientCacheInfo");
			fccVersion = FMSClientCacheInfo.getVersion();
			fccDate = FMSClientCacheInfo.getBuildDate();
		} catch (ClassNotFoundException cnfe) {
			fccVersion = "?unknown?";  fccDate = "?unknown?";
		}
		sb.append (fccVersion); sb.append ("(");
		sb.append(fccDate); sb.append (")");
		sb.append (lineSep);
		String  utilVersion, utilDate;
		try {
			Class.forName ("com.teamcenter.fms.util.FMSUtilInfo");
			utilVersion = FMSUtilInfo.getVersion();
			utilDate = FMSUtilInfo.getBuildDate();
		} catch (ClassNotFoundException cnfe) {
			utilVersion = "?unknown?";  utilDate = "?unknown?";
			// For the other libraries a missing class also adds the exception text; for
			// FMSClientCache only "?unknown?" is shown.
			sb.append("ClassNotFoundException: ");  sb.append(cnfe.getLocalizedMessage());
			sb.append (lineSep);
		}
		sb.append ("FMSUtil/"); sb.append (utilVersion); sb.append ("(");
		sb.append(utilDate); sb.append (")"); sb.append (lineSep);
		
		String tccsVersion, tccsDate;
		try {
			Class.forName ("com.teamcenter.net.commservice.TcCommServiceInfo");
			tccsVersion = TcCommServiceInfo.getVersion();
			tccsDate = TcCommServiceInfo.getBuildDate();
		} catch (ClassNotFoundException cnfe) {
			tccsVersion = "?unknown?";  tccsDate = "?unknown?";
			sb.append("ClassNotFoundException: ");  sb.append(cnfe.getLocalizedMessage());
			sb.append (lineSep);
		}
		sb.append ("TcCommService/"); sb.append (tccsVersion); sb.append ("(");
		sb.append(tccsDate); sb.append (")"); sb.append (lineSep);

		String tcProxyClientVersion, tcProxyClientDate;
		try {
			Class.forName ("com.teamcenter.net.TcProxyClientInfo");
			tcProxyClientVersion = TcProxyClientInfo.getVersion();
			tcProxyClientDate = TcProxyClientInfo.getBuildDate();
		} catch (ClassNotFoundException cnfe) {
			tcProxyClientVersion = "?unknown?";  tcProxyClientDate = "?unknown?";
			sb.append("ClassNotFoundException: ");  sb.append(cnfe.getLocalizedMessage());
			sb.append (lineSep);
		}
		sb.append ("TcProxyClient/"); sb.append (tcProxyClientVersion); sb.append ("(");
		sb.append(tcProxyClientDate); sb.append (")"); sb.append (lineSep);

		// Every line, including the last, ends with the platform line separator, so the uptime
		// message appended after it starts on a new line.
		return sb.toString();
	}
}
