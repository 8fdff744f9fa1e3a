/*
 * Launches a client cache server as a child Java process and stops it again, using a command line,
 * classpath and JVM options that are fixed once when the class loads. The constructor builds a
 * child environment from the current one. Each startFcc call adds an FCC_CONFIG entry for its
 * config file, runs the child in the FMS home directory, and polls once a second until a success
 * line is seen, the child exits, or 66 seconds pass. Background threads drain the child's output
 * and either echo it to stdout or collect it into a buffer, and they share the started flag with
 * the polling loop. Stopping first asks the fccstat tool to stop, then to kill, and destroys the
 * child process only when both fail.
 */
package com.teamcenter.fms.clientcache.config;

import com.teamcenter.fms.util.RuntimeChecker;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Map;

public class FCCLauncher
{
    /**
     * Poll interval in milliseconds for every wait loop in this class.
     */
    private static final int ONE_SECOND = 1000;

	/**
	 * Timeout in milliseconds (66 s), used as the startFcc deadline and as the limit on time slept
	 * in the fccstat polling loops.
	 */
	private static final int MAX_STARTUP = 66000;
	/**
	 * Environment names that constructChildEnvironment drops from the inherited environment and
	 * then sets itself; TCCS_CONFIG is replaced only when a name was given.
	 */
	private static final String TCCS_CONFIG_VAR = "TCCS_CONFIG";
	private static final String FCC_CONFIG_VAR = "FCC_CONFIG";
	private static final String JAVA_LIBRARY_PATH = "java.library.path";

	/**
	 * Base for the fccstat path and the java.library.path entry, and, through fmsHomeDir, the
	 * child's working directory.
	 */
	private final String fmsHomeDirStr;
	private final String javaHomeStr;
	/**
	 * Prefixed directly to each config file name in FCC_CONFIG, so it must end with a separator;
	 * setConfigFileDirStr adds one, but the constructor stores the value as given.
	 */
	private String configFileDirStr;
	private final File fmsHomeDir;
	private String tccsConfigName;
	
	/**
	 * Child started by the most recent startFcc; it stays null until then, so stopFcc does nothing
	 * before a start.
	 */
	private Process process = null;
	
	/**
	 * Each command fragment carries its own spaces because the parts are joined into one string
	 * that Runtime.exec splits on whitespace.
	 */
	private static final String EXECUTABLE = "java ";
	private static final String VMOPTIONS;
    private static String FCC_START_FILE_DEST;
	/**
	 * Array form of childEnvironmentList, passed as is to fccstat runs; startFcc uses a copy
	 * extended with FCC_CONFIG instead.
	 */
	private final String [] childEnvironment;
	private final ArrayList<String> childEnvironmentList;
    private static final String CLASSPATH;
    private static final String CLASSNAME = "com.teamcenter.net.commservice.TCCSMain";
    
    /**
     * Written by the output sink threads when a success line appears and read by the startFcc
     * polling loop; volatile so the loop sees that write.
     */
    private volatile boolean fccStarted = false;
    
    //***************************************FCC RETURN CODES**********************************************
    public static final int ERR_FMSCP_INIT_NO_CCS   	= -3001;
    public static final int ERR_TSPCP_INIT_NO_TSP   	= -5005;
    //*******************************************************************************************************

    private static final String JAVA_SUCCESS = "EVENT: Cache initialization complete.";
	/**
	 * Fixed child JVM options: a 128 MB heap limit and default network connect and read timeouts
	 * of 5 and 90 seconds.
	 */
	private static final String VMARGS = "-Xmx128M" + 
										 " -Dsun.net.client.defaultConnectTimeout=5000 " +
										 "-Dsun.net.client.defaultReadTimeout=90000 ";
	//tccommservice.jar	    - com.teamcenter.net.commservice.TCCSMain (main class)
	//tcproxyclient.jar	    - Teamcenter Proxy Client Service
	//fmsclientcache.jar    - FMS Client Cache Server component
	//fmsutil.jar	        - FMS Client Utilities
	//fscjavaclientproxy.jar- FMS Client Cache Proxy library
	//tcserverproxy.jar     - TcServerProxy

    static
	{
    	// FMS_HOME is only checked for presence; when it is unset, class initialization fails and
    	// the class cannot be used at all.
    	String envStr = System.getenv("FMS_HOME");
        final boolean osIsWindows = RuntimeChecker.isWindows();
        final boolean javaIsIBM = RuntimeChecker.isIBMJava();
        boolean javaIs64Bit = RuntimeChecker.is64Bit();
        String serverOption = "";
        String bitWidthOption = "";
        
        javaIs64Bit = RuntimeChecker.is64Bit();
        System.out.println("FCCLauncher for " + RuntimeChecker.configSummary() + ".");
        if (envStr == null) {
            throw new UnsupportedOperationException("FMS_HOME is required...");
        }
        // -server and -d64 are only passed to non-IBM JVMs
        if (!javaIsIBM) {
        	serverOption = "-server ";
	        // -d64 is accepted only by JVMs up to Java 8 (java.specification.version "1.x").
	        if (javaIs64Bit && System.getProperty("java.specification.version").startsWith("1.")) {
	        	bitWidthOption = "-d64 ";
	        }
        }
        // Windows always clears the bit-width option and picks the .bat start script. For example,
        // a 64-bit non-IBM Java 8 gives VMOPTIONS "-d64 -server " on Linux but "-server " on
        // Windows.
        if (osIsWindows) {
        	bitWidthOption = "";
        	FCC_START_FILE_DEST = "startfcc.bat";
        }
        else {
            FCC_START_FILE_DEST = "startfcc.sh";
        }
    	VMOPTIONS = bitWidthOption + serverOption;
    	
        // The jar paths are relative and resolve against the child's working directory, which exec
        // sets to fmsHomeDir; entries are joined with the platform path separator.
        CLASSPATH = " -classpath jar/tccommservice.jar"
                    + File.pathSeparatorChar + "jar/fmsclientcache.jar"
                    + File.pathSeparatorChar + "jar/fmsutil.jar"
                    + File.pathSeparatorChar + "jar/fscjavaclientproxy.jar"
                    + File.pathSeparatorChar + "jar/tcserverproxy.jar"
                    + File.pathSeparatorChar + "jar/tcproxyclient.jar"
                    + File.pathSeparatorChar + "jar/tcmodeleventmanager.jar"
                    + File.pathSeparatorChar + "third_party/commons-httpclient/commons-httpclient-3.1/commons-httpclient-3.1.jar"
                    + File.pathSeparatorChar + "third_party/commons-codec/commons-codec-1.3/commons-codec.jar"
                    + File.pathSeparatorChar + "third_party/commons-logging/commons-logging-1.0.4/commons-logging.jar"
                    + File.pathSeparatorChar + "third_party/commons-beanutils/1.6.1/commons-beanutils.jar"
                    + File.pathSeparatorChar + "third_party/OnionNetworks/webraid-2.6.8_01/lib/onion-common.jar"
                    + File.pathSeparatorChar + "third_party/OnionNetworks/webraid-2.6.8_01/lib/onion-wantransport-tools.jar"
                    + File.pathSeparatorChar + "third_party/OnionNetworks/webraid-2.6.8_01/lib/onion-webraid.jar"
                    + File.pathSeparatorChar + "third_party/OnionNetworks/webraid-2.6.8_01/lib/onion-webraidutil-tools.jar"
                    + File.pathSeparatorChar + "third_party/OnionNetworks/webraid-2.6.8_01/lib/onion-webraidutil.jar"
                    + File.pathSeparatorChar + "third_party/mld/tc9.1.0.20120806/jmxri.jar"
                    + File.pathSeparatorChar + "third_party/mld/tc9.1.0.20120806/jmxtools.jar"
                    + File.pathSeparatorChar + "third_party/mld/tc9.1.0.20120806/log4j-1.2.13.jar"
                    + File.pathSeparatorChar + "third_party/mld/tc9.1.0.20120806/logwriter.jar"
                    + File.pathSeparatorChar + "third_party/mld/tc9.1.0.20120806/plmJMXmonitor.jar"
                    + File.pathSeparatorChar + "third_party/OnionNetworks/webraid-2.6.8_01/lib/jdom.jar"
                    + File.pathSeparatorChar + "third_party/Rhino/rhino-1.7/js.jar"
                    + File.pathSeparatorChar + "third_party/TcSS/2010.1.4_20150916/jars/teamcenter_sso_common.jar"
                    + File.pathSeparatorChar + "third_party/TcSS/2010.1.4_20150916/jars/teamcenter_sso_proxy.jar"
                    + File.pathSeparatorChar + "third_party/TcSS/2010.1.4_20150916/jars/teamcenter_sso_webtoolkit.jar"
                    + File.pathSeparatorChar + "third_party/TcSS/2010.1.4_20150916/jars/teamcenter_sso_applib.jar"
                    + " ";
   }
    
    /**
     * Makes construction without the required directories impossible.
     */
    private FCCLauncher()
	{
		throw new UnsupportedOperationException();
	}
    public FCCLauncher(String javaHome, String fmsHome, String configFileDir)
	{
    	this(javaHome, fmsHome, configFileDir, null);
	}
	/**
	 * Order matters: tccsConfigName and fmsHomeDirStr must be assigned before
	 * constructChildEnvironment reads them.
	 */
	public FCCLauncher(String javaHome, String fmsHome, String configFileDir, String tccsConfig)
	{
		javaHomeStr = javaHome;
		fmsHomeDirStr = fmsHome;
		configFileDirStr = configFileDir;
		tccsConfigName = tccsConfig;
		childEnvironmentList = constructChildEnvironment();
		String [] envArray = new String[childEnvironmentList.size()];
		childEnvironment = childEnvironmentList.toArray(envArray);
		fmsHomeDir = new File(fmsHomeDirStr);
	}

	/**
	 * Copies the current environment as KEY=value strings and drops FCC_CONFIG and
	 * java.library.path, and also TCCS_CONFIG when a replacement name was given, then appends the
	 * replacements. For example, tccsConfig "x" and fmsHome "/opt/fms" make the list end with
	 * TCCS_CONFIG=x and java.library.path=/opt/fms/lib.
	 */
	private ArrayList<String> constructChildEnvironment()
	{
		ArrayList<String> environment = new ArrayList<String>();
		Map<String, String> sysenv = System.getenv();
		for (Map.Entry<String, String> envSetting : sysenv.entrySet()) {
			String key = envSetting.getKey();
			if (!FCC_CONFIG_VAR.equals(key) &&
				!JAVA_LIBRARY_PATH.equals(key) &&
				!(TCCS_CONFIG_VAR.equals(key) && tccsConfigName != null)) {
    			environment.add(key + "=" + envSetting.getValue());
			}
    	}
		// Added only when a name is given; otherwise the inherited value is kept.
		if (tccsConfigName != null) {
			environment.add(TCCS_CONFIG_VAR + "=" + tccsConfigName);
		}
		environment.add(JAVA_LIBRARY_PATH + "=" + fmsHomeDirStr + "/lib");
		return environment;
	}

	/**
	 * Builds a fresh array so each start gets its own FCC_CONFIG while the shared list stays
	 * unchanged. The directory and file are concatenated as is, so "/cfg/" and "fcc.xml" give
	 * FCC_CONFIG=/cfg/fcc.xml.
	 */
	String [] customizeChildEnvironment(String configFileDirStr, String configFile) 
	{
		ArrayList<String> customEnvironment = new ArrayList<String>();
		customEnvironment.addAll(childEnvironmentList);
		customEnvironment.add(FCC_CONFIG_VAR + "=" + configFileDirStr + configFile);
		String [] customEnvironmentArray = new String[customEnvironment.size()];
    	return customEnvironment.toArray(customEnvironmentArray);
	}

    /**
     * An interruption is swallowed, so the call may return before sleepMs has elapsed.
     */
    public static void sleep(long sleepMs)
    {
        try {
            Thread.sleep(sleepMs);
        } catch (InterruptedException e1) {
        }
    }
    
    /**
     * Starts a named thread that reads the stream as UTF-8 line by line, echoes each line with the
     * name as prefix, and sets fccStarted when a line contains searchString; with a null
     * searchString it only echoes. Reading to end of stream keeps the child from blocking on a
     * full output pipe.
     */
    private void sinkStream(final String name, final InputStream is, final String searchString)
    {
        if (is == null) {
            return;
        }
        Thread sink = new Thread(new Runnable() {
            @Override
            public void run() {
            	LineNumberReader reader = null;
				try {
					reader = new LineNumberReader(new InputStreamReader(is, "UTF-8"));
				} catch (UnsupportedEncodingException e1) {
					System.out.println("Could not create sinkStream for '" + name + "'!");
					e1.printStackTrace();
				}
                while (true) {
                    String line = null;
                    try {
                        line = reader.readLine();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (line == null) {
                        break; // end-of-stream
                    }
                    System.out.println(name + " *** " + line);
					if (searchString != null && line.indexOf(searchString) >= 0) {
						fccStarted = true;
					}
                }
                // Reached when the child closes this stream, normally when it exits.
                System.out.println(name + " *** sink stream closed.");
            }
        });
        sink.setName(name);
        sink.start();
    }
    
    /**
     * Collects the lines of a stream into a shared buffer on a separate thread.
     * 
     * @param name
     * @param is
     * @param sb
     */
    private void snarfStream(final String name, final InputStream is, final StringBuffer sb)
    {
        // Like sinkStream, but it collects the lines instead of echoing them and has no success
        // flag.
        if (is == null) {
            return;
        }
        Thread sink = new Thread(new Runnable() {
            @Override
            public void run() {
            	LineNumberReader reader = null;
				try {
					reader = new LineNumberReader(new InputStreamReader(is, "UTF-8"));
				} catch (UnsupportedEncodingException e1) {
					System.out.println("Could not create sinkStream for '" + name + "'!");
					e1.printStackTrace();
				}
                while (true) {
                    String line = null;
                    try {
                        line = reader.readLine();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (line == null) {
                        break; // end-of-stream
                    }
                    // Lines are appended without separators, so the buffer holds one continuous
                    // string. Both the stderr and stdout threads write to the same sb, so each
                    // append locks it.
                    synchronized(sb) {
                    	sb.append(name + " *** " + line); 
					}
                }
                synchronized(sb) {
                	sb.append(name + " *** sink stream closed.");
                }
            }
        });
        sink.setName(name);
        sink.start();
    }

    /**
     * Returns true only when a success line was seen while the child was still running. A child
     * that exits, even after printing success, returns false, and so does a timeout or an exec
     * failure.
     */
    public boolean startFcc(String configFile) {
        try {
            System.out.println("Starting FCC: " + configFile + "...");
            // Cleared so that a success line from an earlier start cannot end this wait.
            fccStarted = false;
            // With javaHome "/jdk" this gives "/jdk/bin/java " followed by the VM options, VMARGS,
            // the classpath and the main class name.
            String cmd = javaHomeStr + File.separatorChar + "bin" + File.separatorChar + EXECUTABLE + VMOPTIONS + VMARGS + CLASSPATH + CLASSNAME;
            String [] customEnvironment = customizeChildEnvironment(configFileDirStr, configFile);
        	Process p = Runtime.getRuntime().exec(cmd, customEnvironment, fmsHomeDir);
        	this.process = p;
        	// The deadline is measured from after exec returns, not from the start of the method.
        	long expirationTimeMs = System.currentTimeMillis() + MAX_STARTUP;
        	sinkStream(configFile + " stderr", p.getErrorStream(), JAVA_SUCCESS);
        	sinkStream(configFile + " stdout", p.getInputStream(), JAVA_SUCCESS);
        	sleep(ONE_SECOND);	//give java 1 second to load up before checking exitValue()
        	while (true) { //wait for either fcc to initialize, fcc to exit, or we timeout
	        	sleep(ONE_SECOND);
	        	try {
	        		// An exit ends the wait with false, even if success was already flagged.
	        		System.out.println("FCC process exited: " + p.exitValue());
	        		break;
	        	} catch (RuntimeException e1) {	// this happens when the process is still running
					if (fccStarted) {
						System.out.println("FCC successfully started...");
						return true;
					}
	        	}
	        	// Checked after the exit and success tests, so a success seen on the last poll
	        	// still counts. With the initial extra second, about 65 polls fit before the 66 s
	        	// deadline.
	        	if (System.currentTimeMillis() >= expirationTimeMs) {
	        		System.out.println("***** WARNING: FCC startup timed out.");
	        		break;
	        	}
        	}
        	return false;
        } 		
    	catch (IOException e) {
            e.printStackTrace();
        }
		return false;
    }
    
    public void stopFcc() {
    	// Read once into a local so the null check and the stop act on the same child.
    	Process p = process;
    	stopProcess(p);
    }

    /**
     * @return true if old FCC instance ended successfully or was not running
     */
    public boolean stopOldFCC() {
    	int exitValue = -1;
    	System.out.println("Stopping FCC...");
    	try { 
        	// A timeout or launch failure returns -1, whose low 7 bits are 127 and do not match
        	// 71, so that case falls through to -kill.
        	exitValue = statCommand("-stop");
        	System.out.println("'fccstat -stop' process exited: " + exitValue);
        	// Exit 0 or the ERR_FMSCP_INIT_NO_CCS code counts as stopped. For example, a Unix
        	// status of 199 and -3001 both mask to 71.
        	if (exitValue == 0 || compareUnixReturnCodes(exitValue, ERR_FMSCP_INIT_NO_CCS)) {
        		return true;
        	}
        	exitValue = statCommand("-kill");
        	System.out.println("'fccstat -kill' process exited: " + exitValue);
        	return exitValue == 0 || compareUnixReturnCodes(exitValue, ERR_FMSCP_INIT_NO_CCS);
    	}
    	catch(RuntimeException e1) {
    		System.out.println("***** WARNING: stopOldFCC() caught RuntimeException.");
    		e1.printStackTrace();
        }
    	return false;
    }

    
    /**
     * FCCStat remote commands.
     * 
     * @param command
     * @return the fccstat exit value,
     * 		  -1 if fccstat timed out or could not be launched
     */
	public int statCommand(String command)
	{
    	// Stays -1 when fccstat times out or cannot be launched; a timed-out fccstat process is
    	// left running.
    	int exitValue = -1;
		String fccstat = "fccstat ";
		
		System.out.println(); //keeps commands separated from other output
		System.out.println("Sending FCCStat command '" + command + "'...");
        try {
        	long slept = 0;
        	// Uses '/' on every platform and passes the shared base environment, which has no
        	// FCC_CONFIG entry.
        	String execCmd = fmsHomeDirStr + "/bin/" + fccstat + command;
        	Process p = Runtime.getRuntime().exec(execCmd, childEnvironment, fmsHomeDir);
        	sinkStream("fccstat " + command + " stderr", p.getErrorStream(), null);
        	sinkStream("fccstat " + command + " stdout", p.getInputStream(), null);
        	slept = 0;
        	// Each still-running poll adds 1000 to slept. After the 67th such poll slept is 67000,
        	// which exceeds 66000 and ends the loop, and the check below then reports a timeout.
        	while (slept <= MAX_STARTUP) {
	        	sleep(ONE_SECOND);
	        	try {
	        		exitValue = p.exitValue();
	        		System.out.println("fccstat process exited: " + exitValue);
	        		break;
	        	} 
	        	catch (RuntimeException e1) {	// this happens when the process is still running
	        		slept += ONE_SECOND;
	        		continue;
	        	}
        	}
        	if (slept > MAX_STARTUP) {
        		System.out.println("WARNING: 'fccstat " + command + "' timed out!!!");
        	}

        } 
        catch (IOException ioe) {
			ioe.printStackTrace();
			System.out.println("ERROR: Could not launch fccstat!!!");
		}
        return exitValue;
	}
	
    /**
     * Runs an fccstat command and captures its output.
     * 
     * @param command
     * @return String containing the output from fccstat
     */
	public String captureStatCommand(String command)
	{
    	// The exit code is only logged here; callers get the collected output text instead.
    	int exitValue = -1;
		String fccstat = "fccstat ";
		StringBuffer sb = new StringBuffer();
		System.out.println();
		System.out.println("Sending FCCStat command '" + command + "'...");
        try {
        	long slept = 0;
        	String execCmd = fmsHomeDirStr + "/bin/" + fccstat + command;
        	Process p = Runtime.getRuntime().exec(execCmd, childEnvironment, fmsHomeDir);
        	// Both threads write into sb, so stderr and stdout lines interleave in the order they
        	// arrive.
        	snarfStream("fccstat " + command + " stderr", p.getErrorStream(), sb);
        	snarfStream("fccstat " + command + " stdout", p.getInputStream(), sb);
        	slept = 0;
        	while (slept <= MAX_STARTUP) {
	        	sleep(ONE_SECOND);
	        	try {
	        		exitValue = p.exitValue();
	        		System.out.println("fccstat process exited: " + exitValue);
	        		break;
	        	} catch (RuntimeException e1) {	// this happens when the process is still running
	        		slept += ONE_SECOND;
	        		continue;
	        	}
        	}
        	if (slept > MAX_STARTUP) {
        		System.out.println("WARNING: 'fccstat " + command + "' timed out!!!");
        	}

        } 
        catch (IOException ioe) {
			ioe.printStackTrace();
			System.out.println("ERROR: Could not launch fccstat!!!");
		}
        // Returns whatever the sink threads have appended by now; the threads are not joined, so
        // the closing markers may be absent.
        return sb.toString();
	}
    

    /**
     * Returns at once for null or an already exited child. Otherwise it runs the fccstat stop/kill
     * sequence and destroys the child and waits for it only when that sequence reports failure.
     */
    private void stopProcess(Process p) 
    {
    	if (p == null) {
    		return;
    	}
    	try {
    		int exitValue = p.exitValue();	//will throw exception if proc is still running -- we kill afterward
    		System.out.println("FCC already exited: " + exitValue);
    		return;
    	} catch (RuntimeException e1) {	// this happens when the process is still running
    		// stopOldFCC acts through fccstat rather than on p, so destroying p is the last
    		// resort.
    		if (!stopOldFCC()) {
	    		System.out.println("Killing FCC process...");
	    		p.destroy();
    			try {
	    			// If interrupted, the trace is printed and "FCC stopped." is still logged.
	    			p.waitFor();	//blocks until the process ends
    			} catch (InterruptedException e) {
    				e.printStackTrace();
    			}
    		}
		}
    	System.out.println("FCC stopped.");
    }

	/*
	 * Sets the config file directory, appending a separator if missing.
	 */
	public void setConfigFileDirStr(String dirStr) 
	{
		// Requires a non-empty string, because an empty one makes charAt throw
		// StringIndexOutOfBoundsException. Either slash counts as an existing separator; otherwise
		// the platform separator is appended, so "cfg" becomes "cfg/" on Unix and "cfg\" on
		// Windows.
		char last = dirStr.charAt(dirStr.length()-1);
		if (last != '\\' && last != '/') {
			configFileDirStr = dirStr + File.separatorChar;
		} else {
			configFileDirStr = dirStr;
		}
	}

    /*
	 * Getter for startfcc script name 
	 * @return String with the script name.
	 */
	public static String getStartFileDest() {
		// Set by the static initializer: startfcc.bat on Windows, startfcc.sh elsewhere.
		return FCC_START_FILE_DEST;
	}
	
	/**
	 * Compares the low 7 bits of Unix return codes.
	 * @param retCode
	 * @param expected
	 * @return true if the low 7 bits match
	 */
    public static boolean compareUnixReturnCodes(int retCode, int expected)
    {
    	// For example, 199 & 0x7f and -3001 & 0x7f both give 71, so those two codes compare equal.
    	final int maSK = 0x7f;
    	return (retCode & maSK) == (expected & maSK);
    }

    final static public int SERVER_START_DELAY = 1000;
    private static final int SERVER_INCREMENTAL_DELAY = 1000;
    /**
     * Has the same 66000 value as MAX_STARTUP, which is the limit the fccstat loops in this class
     * use.
     */
    public static final int FCCSTAT_TIMEOUT = 66000;
}
