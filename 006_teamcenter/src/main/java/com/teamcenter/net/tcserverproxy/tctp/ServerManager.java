/*
 * Starts and stops local tcserver processes through the platform's launch script and kill
 * commands, and records each running server by discriminator in the shared static serverMap.
 * startTcServer runs the script, then polls a per-user log file in the home directory and stores
 * the first two fields of its last line under the discriminator. shutDownTcServer,
 * shutDownTcServers and isServerAlive use the first value of that entry as the process ID and
 * remove the entry. waitForPrelaunch moves a server recorded under the empty-discriminator key to
 * a named discriminator. The wait window is shared in startTime and bounded by maxWaitTime.
 */
package com.teamcenter.net.tcserverproxy.tctp;

import com.teamcenter.net.commservice.Environment;
import com.teamcenter.net.commservice.util.OSUtil;
import com.teamcenter.net.commservice.util.TCCSLogFactory;
import com.teamcenter.net.commservice.util.TCCSMLDLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ServerManager {
	
	/**
	 * Volatile so getInstance can read it without locking while createInstance publishes the
	 * single instance.
	 */
	private static volatile ServerManager instance;
	/**
	 * Base server ID per OS user; a non-empty discriminator is appended after an underscore, e.g.
	 * user u and discriminator a give TctpTcServer_u_a.
	 */
	private static final String TCCS_2TIER_SERVER = "TctpTcServer_" + System.getProperty("user.name");
	/**
	 * Key under which a server started with a null or empty discriminator is recorded in
	 * serverMap.
	 */
	private static final String TCCS_EMPTY_DISCR = "EmptyDiscr";
	/**
	 * Each inner map holds the entry parsed from the log line, first field to second field; the
	 * first value is used as the process ID for kill and liveness checks.
	 */
	static ConcurrentHashMap<String, ConcurrentHashMap<String, String>> serverMap = new ConcurrentHashMap<String, ConcurrentHashMap<String, String>>();  //Maps discriminator to server ID and tcserver process ID
	/**
	 * Maps a session ID to the discriminator whose server shutDownTcServer stops.
	 */
	static ConcurrentHashMap<String, String> sessionMap = new ConcurrentHashMap<String, String>();
	private static String serverLogFile = null;
	protected static final TCCSMLDLog TCCS_LOGGER = TCCSLogFactory.getLog(ServerManager.class);
	private static boolean preLaunch = false;
	/**
	 * Start of the current wait window, shared by readServerLogFile and waitForPrelaunch; each
	 * start or prelaunch wait resets it.
	 */
	private static long startTime = 0;
	public static final long DEFAULT_MAX_WAIT_TIME = 2*60*1000;	// 2 minutes
	/**
	 * In milliseconds; 2*60*1000 is 120000.
	 */
	private static long maxWaitTime = DEFAULT_MAX_WAIT_TIME;
	
	static {
		// The log path is the home or user-profile directory, then TCCS_server_, the user name and
		// .log.
		String homeEnv = null;
		if (OSUtil.isWindowsOS()) {
			homeEnv = "USERPROFILE";
		}else{
			homeEnv = "HOME";
		}
		serverLogFile = System.getenv(homeEnv) + File.separator + "TCCS_server_" + System.getProperty("user.name") + ".log";
	}
	
	/**
	 * Synchronized re-check so that threads which all saw null in getInstance still create only
	 * one instance.
	 */
	private static synchronized ServerManager createInstance() {
		if (instance == null) {
			instance = new ServerManager();
		}
		return instance;
	}

	public static ServerManager getInstance( ) {
	// Reads the volatile field once, so the common path after creation takes no lock.
	ServerManager result = instance; // with one volatile read
	if (result == null) {
	result = createInstance();
	}
	return result;
	}
	
	/**
	 * Synchronized so two callers cannot both pass the serverMap check and launch against the same
	 * log file; the call blocks for 3 seconds plus up to maxWaitTime of polling.
	 */
	public static synchronized void startTcServer(Environment env, String discr){
		
		String serverID;
		
		if(discr == null || discr.equals("")){
			serverID = TCCS_2TIER_SERVER;
			discr = TCCS_EMPTY_DISCR;
		}else{
			serverID = TCCS_2TIER_SERVER + "_" + discr;
		}
		
		// A discriminator already recorded returns at once without launching a second server.
		if(serverMap != null && serverMap.containsKey(discr)) 
			return;
		// The shared log file is deleted before each start, so its last line can be read as coming
		// from the server now being started.
		File file = new File(serverLogFile);
		if(file.exists()){
			file.delete();
		}
		
		// These three settings from the tcserver service become the script arguments after the
		// server ID, in this order.
		String tcRoot = env.getService("tcserver").getTcRoot();
		String tcData = env.getService("tcserver").getTcData();
		String charEncoding = env.getService("tcserver").getTcCharEncoding();
		FileInputStream fis = null;
		try{
			List<String> cmd = new ArrayList<String>();
			if(OSUtil.isWindowsOS()){
				cmd.add(tcRoot + "\\tctpservers\\starttcserver.bat");
			}else{
				cmd.add(tcRoot + "/tctpservers/starttcserver.sh");
			}
			cmd.add(serverID);
			cmd.add(tcRoot);
			cmd.add(tcData);
			cmd.add(charEncoding);
			ProcessBuilder builder = new ProcessBuilder(cmd);
			Process p = builder.start();
			// Both output streams of the script go to StreamLogger threads before the pause.
			StreamLogger errorPrinter = new StreamLogger(p.getErrorStream(), "tcserver");
			StreamLogger outputPrinter = new StreamLogger(p.getInputStream(), "tcserver");
			errorPrinter.start();
			outputPrinter.start();
			Thread.sleep(3000);
			
			// The polling window in readServerLogFile is measured from here, after the fixed
			// pause.
			startTime = System.currentTimeMillis();
			// Blocks until the log yields an entry for discr or the window passes.
			readServerLogFile(fis, discr);
			
		}catch(IOException io) {
			// Launch failures are only logged; no entry is recorded, so a later call for the same
			// discriminator tries again.
			if(TCCS_LOGGER.isError()) {
				TCCS_LOGGER.error("Failed to start tcserver");
			}
		} catch (InterruptedException ie) {
			if(TCCS_LOGGER.isError()) {
				TCCS_LOGGER.error("Failed to start tcserver");
			}
		}finally{
			if(fis != null) {
				try{
					fis.close();
				}catch (IOException ioe){
					if(TCCS_LOGGER.isError()) {
						TCCS_LOGGER.error("Faiied to close tcserver log file");
					}
				}
			}
		}
		
	}
	
	/**
	 * Keeps only the last line of the file and splits it on single spaces, e.g. "TctpTcServer_u
	 * 4242" stores TctpTcServer_u to 4242 under discr. A missing or incomplete file is retried
	 * once per second through a nested call until maxWaitTime since startTime has passed; other
	 * read errors are only logged and no entry is stored.
	 */
	private static void readServerLogFile(FileInputStream fis, String discr) {
		long time = 0;
		try{
			fis = new FileInputStream(serverLogFile);
			String[] vals = null;
			if(fis != null){
				BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
				String currentLine = null;
				String line = null;
				while((currentLine = reader.readLine()) != null){
					line = currentLine;
				}
				// A file without a complete line yet is treated like a missing file and polled again.
				if(line == null || (vals = line.split(" ")).length < 2){
					throw new FileNotFoundException(serverLogFile);
				}
				
				ConcurrentHashMap<String,String> server = new ConcurrentHashMap<String, String>();
				// Fields after the second are ignored.
				server.put(vals[0], vals[1]);
				// Replaces any entry already stored for discr.
				serverMap.put(discr, server);
			}
		}catch(FileNotFoundException fne){
			time = System.currentTimeMillis() - startTime;
			//Wait up to the maximum wait time for the server log file to be created.
			if(time < getMaxWaitTime()){
				try {
					// An interrupt during the pause is logged and polling still continues.
					Thread.sleep(1000);
				} catch (InterruptedException ie){
					if(TCCS_LOGGER.isError()) {
						TCCS_LOGGER.error("Failed to find tcserver log file");
					}
				}
			    // Each retry is one more nested call, so with the default window the depth can
			    // reach about 120.
			    readServerLogFile(fis, discr);
			}else{
				if(TCCS_LOGGER.isError()) {
					TCCS_LOGGER.error("Failed to find tcserver log file");
				}
			}
			
		}catch(IOException io){
			if(TCCS_LOGGER.isError()) {
				TCCS_LOGGER.error("Failed to find tcserver log file");
			}
		}finally{
			if(fis != null) {
				try{
					fis.close();
				}catch (IOException ioe){
					if(TCCS_LOGGER.isError()) {
						TCCS_LOGGER.error("Failed to close tcserver log file");
					}
				}
			}
		}
	}
	
	/**
	 * sessionid must be mapped in sessionMap, since ConcurrentHashMap.get throws
	 * NullPointerException for the null key that an unmapped session would give.
	 */
	public static void shutDownTcServer(String sessionid){
		
		String userDiscr = sessionMap.get(sessionid);
		
		ConcurrentHashMap<String, String> server = serverMap.get(userDiscr);
		
		if(server == null){
			if(TCCS_LOGGER.isWarn()){
				// The discriminator is split at its first underscore; one without an underscore is
				// logged whole with an empty second part.
				String[] val = (userDiscr.indexOf('_') < 0 ? userDiscr + "_" : userDiscr).split("_", 2);
				// E.g. "u_a_b" logs user u with discriminator a_b, and "u" becomes "u_" and logs
				// user u with an empty discriminator.
				TCCS_LOGGER.warn("No information about server for user "+ val[0] + "with discriminator " + val[1] + " Skipping shut down.");					
			}
			return;
		}					
		
		String PID = null;
		try{
			String cmd = null;
			if(OSUtil.isWindowsOS()){
				// taskkill /f and kill -9 both end the process without letting it shut down on its
				// own.
				cmd = "cmd /c taskkill /f /pid ";
			}else{
				cmd = "kill -9 ";
			}
			
			Collection<String> process = server.values();
			if (!process.isEmpty()) {
            	// Only the first value is used; startTcServer and waitForPrelaunch store one entry
            	// per discriminator.
            	String[] id = process.toArray(new String[0]);
            	PID = id[0];
            	
            	Runtime rt = Runtime.getRuntime();
				Process p = rt.exec(cmd + PID, null, null);
				StreamLogger errorPrinter = new StreamLogger(p.getErrorStream(), "kill");
				StreamLogger outputPrinter = new StreamLogger(p.getInputStream(), "kill");
				errorPrinter.start();					
				outputPrinter.start();
				// Waits for the kill command to exit; its exit status is not checked.
				p.waitFor();
			}
			
		}catch(InterruptedException ie){
			if(TCCS_LOGGER.isError()) {
				TCCS_LOGGER.error("Failed to shutdown tcserver process " + PID);
			}		
		}catch(IOException io){
			if(TCCS_LOGGER.isError()) {
				TCCS_LOGGER.error("Failed to shutdown tcserver process " + PID);
			}
		}
		
		// Removed even when the kill failed, so the next startTcServer for this discriminator
		// launches a new server.
		serverMap.remove(userDiscr);
	}
	
	/**
	 * Deletes the shared log file, kills every recorded process ID and removes each discriminator
	 * from serverMap.
	 */
	public static void shutDownTcServers(){
	    
	    String userDiscr = null;
	    File file = new File(serverLogFile);
	    if(file.exists()){
			file.delete();
		}
		// Removing the current entry while iterating is allowed, since ConcurrentHashMap iterators
		// do not throw ConcurrentModificationException.
		for (Map.Entry<String, ConcurrentHashMap<String, String>> entry : serverMap.entrySet()) {
		    userDiscr = entry.getKey();
		    ConcurrentHashMap<String, String> server = entry.getValue();
		    Collection<String> process = server.values();
		    String cmd = "";
			if(OSUtil.isWindowsOS()){
				cmd = "cmd /c taskkill /f /pid ";
			}else{
				cmd = "kill -9 ";
			}
		    // A failed kill is logged and the loop goes on; the entry is removed afterward
		    // regardless.
		    for(String PID: process){
		    	try{
			    	Runtime rt = Runtime.getRuntime();
					Process p = rt.exec(cmd + PID, null, null);
					StreamLogger errorPrinter = new StreamLogger(p.getErrorStream(), "kill");
					StreamLogger outputPrinter = new StreamLogger(p.getInputStream(), "kill");
					errorPrinter.start();					
					outputPrinter.start();
					p.waitFor();
		    	}catch(InterruptedException ie){
					if(TCCS_LOGGER.isError()) {
						TCCS_LOGGER.error("Unable to kill Tcserver process " + PID);
					}		
				}catch(IOException io){
					if(TCCS_LOGGER.isError()) {
						TCCS_LOGGER.error("Unable to kill Tcserver process " + PID);
					}
				}
		    	
		    		    	
		    }
		    serverMap.remove(userDiscr);
		}
		
	}
	
	/**
	 * discr is used as the key as given, so a server started with an empty discriminator is found
	 * only under EmptyDiscr. Any result other than true removes the entry, so the next
	 * startTcServer for discr relaunches.
	 */
	public static boolean isServerAlive(String discr){
		
		String cmd = null;
		String PID = null;
		String endString = null;
		if(OSUtil.isWindowsOS()){
			// E.g. process ID 4242 gives tasklist  /FI "PID eq 4242".
			cmd = "tasklist  /FI \"PID eq ";
			endString = "\"";
		}else{
			// On non-Windows ps lists only the process with the given PID.
			cmd = "ps -p ";
			endString = "";
		}
		
		ConcurrentHashMap<String, String> server = serverMap.get(discr);
		
		if(server != null){
		    Collection<String> process = server.values();
		    if (!process.isEmpty()) {
            	String[] id = process.toArray(new String[0]);
            	PID = id[0];
            
	    		try{
		    		Runtime rt = Runtime.getRuntime();
		    		Process p = rt.exec(cmd + PID + endString, null, null);
		    		StreamLogger errorPrinter = new StreamLogger(p.getErrorStream(), "tcserver");
		    		errorPrinter.start();
		    		// Standard output is read only after the command has exited.
		    		p.waitFor();
		    		BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()));
		    		String line;
		    		while( (line = reader.readLine()) != null) {
		    			if(line.contains(PID)) {
			    			return true;
			    		}
		    		}		    		
		    	}catch(InterruptedException ie){
					if(TCCS_LOGGER.isError()) {
						TCCS_LOGGER.error("Unable to check if Tcserver process " + PID + " is alive");
					}		
				}catch (IOException io){
					if(TCCS_LOGGER.isError()) {
						TCCS_LOGGER.error("Unable to check if Tcserver process " + PID + " is alive");
					}
				}
		    }				
		}
		
		// Also reached for an unknown discriminator, an empty entry, a failed command, or output
		// that never shows the process ID.
		serverMap.remove(discr);
		return false;
	}

	public static void setPreLaunch(boolean flag) {
		preLaunch = flag;
	}

	public static boolean isPreLaunch() {
		return preLaunch;
	}
	
	/**
	 * Only acts when pre-launch is set: polls once per second until serverMap holds any entry or
	 * maxWaitTime passes, then moves the empty-discriminator entry to userDiscr.
	 */
	public static void waitForPrelaunch(String userDiscr) {
		
		if(isPreLaunch()){
			long time = 0;
			// Restarts the shared window, so this wait gets the full maxWaitTime of its own.
			startTime = System.currentTimeMillis();
			
			//Wait up to the maximum wait time for the pre-launched server to come up.
			while(time < getMaxWaitTime() && serverMap.isEmpty())
			{
				try {
					Thread.sleep(1000);
				} catch (InterruptedException ie){
					if(TCCS_LOGGER.isError()) {
						TCCS_LOGGER.error("Error while waiting for prelaunched server to startup");
					}
				}
				time = System.currentTimeMillis() - startTime;
			}
			// Without a user discriminator the entry stays under EmptyDiscr, which is the key a
			// null or empty discriminator uses anyway.
			if(serverMap.isEmpty() || (userDiscr == null || userDiscr.equals(""))){
				return;
			}
			
			// Assumes the prelaunched server is the one recorded under the empty discriminator; if
			// none is recorded under it, nothing is moved.
			ConcurrentHashMap<String, String> prelaunched = serverMap.get(TCCS_EMPTY_DISCR);
			if(prelaunched == null){
				return;
			}
			// The value is looked up under the base server ID for this user.
			String PID = prelaunched.get(TCCS_2TIER_SERVER);
			serverMap.remove(TCCS_EMPTY_DISCR);
			
			ConcurrentHashMap<String, String> server = new ConcurrentHashMap<String, String>();
			server.put(TCCS_2TIER_SERVER, PID);
			
			// A later startTcServer with userDiscr now finds this entry and skips launching.
			serverMap.put(userDiscr, server);
		}
	}
	
	/**
	 * In milliseconds; bounds the log polling in readServerLogFile and the wait in
	 * waitForPrelaunch.
	 */
	static public void setMaxWaitTime(long _maxWaitTime) {
		maxWaitTime = _maxWaitTime;
	}
	
	static long getMaxWaitTime() {
		return maxWaitTime;
	}
}
