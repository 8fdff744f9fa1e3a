/*
 * Starts and stops separate Java server processes, one per FSC id, and tracks them in a shared map
 * of id to process and address. startServer builds a command line, runs it in the FMS home
 * directory and records the process. It drains the child's output on background threads, then
 * treats the server as started only once verifyServer can connect to its URI. Stopping sends the
 * admin commands clearcache and stop, then polls for exit, and destroys the process if it has not
 * exited. startServer joins the config directory string directly onto file names, so that string
 * must end in a separator.
 */
package com.teamcenter.fms.clientcache.config;

import com.teamcenter.fms.servercache.fscadmin.FSCAdmin;
import com.teamcenter.fms.servercache.FSCException;
import com.teamcenter.fms.servercache.proxy.CommonsFSCWholeFileIOImpl;
import com.teamcenter.fms.servercache.proxy.InterfaceFSCWholeFileIO;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FSCLauncher
{
	private static final int SERVER_STOP_DELAY = 3000;// 3 seconds to server
														// stop.
	private static final int SERVER_START_DELAY = 10000; // 10 seconds to server
															// start.
	private static final int SERVER_INCREMENTAL_DELAY = 2000;// 2 seconds delay
																// on each
																// iteration.
	private static final int MAX_STARTUP = 4 * 60 * 1000;// 4 minutes server
															// start time.
	private static final int BUFF_SIZE = 1024 * 16;
	private final String fmsHomeDirStr; // e.g. /opt/V8060/fms
	private final String javaHomeStr; // e.g. /opt/V8060/code
	/**
	 * Stored as given by the constructor; only setConfigFileDirStr adds a missing trailing '/'.
	 */
	private String configFileDirStr; // location of the directory containing the F/FSC config files
	private final File fmsHomeDir;
	private static final String EXECUTABLE = "java";
	private static final String CLASSPATH = " -classpath jar/fmsservercache.jar"
			+ File.pathSeparatorChar + "jar/fmsutil.jar"
			+ File.pathSeparatorChar + "jar/fscjavaclientproxy.jar"
			+ File.pathSeparatorChar
			+ "third_party/commons-collections/3.0/commons-collections-3.0.jar"
			+ File.pathSeparatorChar + "third_party/commons-logging/1.0.3/commons-logging.jar"
			+ File.pathSeparatorChar + "third_party/javamail/1.3/mail.jar"
			+ File.pathSeparatorChar
			+ "third_party/commons-httpclient-2.0/commons-httpclient-2.0_fms-0.1.jar"
			+ File.pathSeparatorChar
			+ "third_party/mld/0.0.3/pkg/plmJMXmonitor.jar"
			+ File.pathSeparatorChar + "third_party/mld/0.0.3/pkg/log4j-1.2.6.jar"
			+ File.pathSeparatorChar + "third_party/mld/0.0.3/pkg/jmxtools.jar"
			+ File.pathSeparatorChar + "third_party/mld/0.0.3/pkg/jmxri.jar"
			+ File.pathSeparatorChar
			+ "third_party/OnionNetworks/webraid-2.6.8_01/lib/onion-common.jar"
			+ File.pathSeparatorChar
			+ "third_party/OnionNetworks/webraid-2.6.8_01/lib/onion-wantransport-tools.jar"
			+ File.pathSeparatorChar
			+ "third_party/OnionNetworks/webraid-2.6.8_01/lib/onion-webraid.jar"
			+ File.pathSeparatorChar
			+ "third_party/OnionNetworks/webraid-2.6.8_01/lib/onion-webraidutil-tools.jar"
			+ File.pathSeparatorChar
			+ "third_party/OnionNetworks/webraid-2.6.8_01/lib/onion-webraidutil.jar"
			+ File.pathSeparatorChar
			+ "third_party/OnionNetworks/webraid-2.6.8_01/lib/jdom.jar"
			+ File.pathSeparatorChar
			+ "third_party/OnionNetworks/big-jetty-4.2.19/big-jetty-mini.jar";
	private static final String CLASSNAME = "com.teamcenter.fms.servercache.FMSServerCache";
	private static String SERVER_OPTION = null;
	private static final String VMARGS;

	/**
	 * On AIX, SERVER_OPTION is empty and "-server" is left out; the OS name is compared without
	 * regard to case. Either way VMARGS keeps single spaces between options, so splitting it on "
	 * " in startServer yields no empty arguments.
	 */
	static
	{
		String osName = System.getProperty("os.name").toUpperCase();
		
		if ("AIX".equalsIgnoreCase(osName)) {
			SERVER_OPTION = "";		
		}else{
			SERVER_OPTION = "-server ";
		}
		VMARGS = "-Xmx128M " + SERVER_OPTION + "-Djava.library.path=lib " + "-Dsun.net.client.defaultConnectTimeout=90000 "
				+ "-Dsun.net.client.defaultReadTimeout=90000";
	}
	

	/**
	 * Maps fscId to ProcessEntry. Starting the same fscId again replaces the earlier entry, so
	 * later stop calls reach only the newer process.
	 */
	private final HashMap processes = new HashMap();

	private FSCLauncher(){
		// not callable 
		throw new UnsupportedOperationException();
	}
	
	public FSCLauncher(String javaHome, String fmsHome, String configFileDir)
	{
		this.javaHomeStr = javaHome;
		this.fmsHomeDirStr = fmsHome;
		this.configFileDirStr = configFileDir;
		this.fmsHomeDir = new File(fmsHomeDirStr);
	}

	/**
	 * An interrupt ends the sleep early and is not rethrown.
	 */
	public static void sleep(long sleepMs)
	{
		try
		{
			Thread.sleep(sleepMs);
		}
		catch (InterruptedException e1)
		{
		}
	}

	/**
	 * Returns false if launching throws IOException or the process exits within the first 10
	 * seconds; otherwise returns what verifyServer reports within MAX_STARTUP. Example: with
	 * configFileDirStr "/cfg/", master "fmsmaster.xml" and fscId "FSC1", the JVM gets
	 * -Dfms.config=/cfg/fmsmaster.xml and -Dfsc.config=/cfg/FSC1.xml; ".xml" is appended only to
	 * the fscId.
	 */
	public boolean startServer(String master, String fscId, String fscURI)
	{
		try
		{
			String[] uservmargs = { "-Dfms.config=" + configFileDirStr + master, "-Dfsc.config=" + configFileDirStr + fscId + ".xml" };
			// The command is a list of arguments: the java path and the config arguments stay whole
			// even with spaces in them; only the fixed VMARGS and CLASSPATH are split at their spaces.
			List cmd = new ArrayList();
			cmd.add(javaHomeStr + File.separatorChar + "bin" + File.separatorChar + EXECUTABLE);
			cmd.addAll(Arrays.asList(VMARGS.split(" ")));
			cmd.addAll(Arrays.asList(uservmargs));
			cmd.addAll(Arrays.asList(CLASSPATH.trim().split(" ")));
			cmd.add(CLASSNAME);
			System.out.println("Starting FSC " + fscId + ": " + String.join(" ", cmd));
			// A null environment makes the child inherit this process's environment. The working
			// directory fmsHomeDir is what lets the relative jar/, third_party/ and lib paths
			// resolve.
			Process p = Runtime.getRuntime().exec((String[]) cmd.toArray(new String[cmd.size()]), null, fmsHomeDir);
			// Registered before any liveness check, so a process that fails to start is still in
			// the map for the stop methods.
			processes.put(fscId, new ProcessEntry(p, fscURI));
			// Both output pipes are read continuously so the child does not block when a pipe
			// buffer fills.
			sinkStream(fscId + " stderr", p.getErrorStream());
			sinkStream(fscId + " stdout", p.getInputStream());

			sleep(SERVER_START_DELAY);
			try
			{
				// Process.exitValue throws IllegalThreadStateException, a RuntimeException, while
				// the process is still running, so reaching the return means it has already
				// exited.
				System.out.println("FSC " + fscId + " exited: " + p.exitValue());
				return false;
			}
			catch (RuntimeException e1) // we want to see if it finished early...
			{
				// still alive/
			}
			return verifyServer(fscURI, MAX_STARTUP);
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return false;
		}
	}

	public void stopServers(String[] fscIds)
	{
		for ( int i = 0; i < fscIds.length; i++ )
		{
			stopServer(fscIds[i]);
		}
	}

	public void stopServer(String fscId)
	{
		// Removing first makes an unknown id a no-op and ensures each entry is stopped at most
		// once through this path.
		ProcessEntry p = (ProcessEntry) processes.remove(fscId);
		if (p == null)
			return;
		stopServer(p, fscId);
	}

	public void stopAllServers()
	{
		Map.Entry entry;
		ProcessEntry p;
		String fscID;

		// The private stopServer does not touch the map, so iterating while it runs is safe; the
		// map is cleared only afterwards.
		for ( Iterator it = processes.entrySet().iterator(); it.hasNext(); )
		{
			entry = (Map.Entry) it.next();
			p = (ProcessEntry) entry.getValue();
			fscID = (String) entry.getKey();
			stopServer(p, fscID);
		}
		processes.clear();
	}

	private void stopServer(ProcessEntry p, String fscId)
	{
		// Computed before the 10-second wait, so that wait counts against the MAX_STARTUP window.
		long expirationTimeMs = System.currentTimeMillis() + MAX_STARTUP;
		if (p == null)
			return;
		try
		{
			System.out.println(fscId + " already exited: " + p.getProcess().exitValue());
			return;
		}
		catch (RuntimeException e1)
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream(BUFF_SIZE);
			try
			{
				baos.reset();
				// Admin output is collected in baos and printed after each command. An exception
				// from either call skips the polling and falls through to the kill below.
				FSCAdmin.invoke(p.getAddress(), "./clearcache", null, baos);
				System.out.println(baos.toString());
				baos.reset();
				FSCAdmin.invoke(p.getAddress(), "./stop", null, baos);
				System.out.println(baos.toString());
				sleep(SERVER_START_DELAY); // sleep 10 seconds to server stop.
				// Checks for exit every 2 seconds until the deadline.
				while (System.currentTimeMillis() < expirationTimeMs)
				{
					try
					{
						System.out.println(fscId + " stopped: " + p.getProcess().exitValue());
						return;
					}
					catch (Exception e)
					{
						sleep(SERVER_INCREMENTAL_DELAY); // sleep for 2 seconds
															// time.
					}
				}
			}

			catch (Exception e)
			{
			}
			// Reached when the deadline passes or an admin call throws.
			System.out.println("***** WARNING: " + fscId + " didn't exit, killing...");
			killProcess(p.getProcess());
			System.out.println(fscId + " killed.");
		}
	}

	/**
	 * Waits 3 seconds before checking. If the process is still alive it is destroyed and awaited,
	 * and then 10 more seconds pass before returning.
	 */
	private void killProcess(Process p)
	{
		if (p == null)
			return;
		sleep(SERVER_STOP_DELAY); // sleep 3 seconds to server stop.
		try
		{
			System.out.println("FSC process already exited: " + p.exitValue());
		}
		catch (RuntimeException e1)
		{
			System.out.println("Killing FSC process...");
			p.destroy();
			try
			{
				p.waitFor();
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
			System.out.println("FSC killed.");
			sleep(SERVER_START_DELAY); // give it 10 seconds or so to release
										// resources.
		}
	}

	/**
	 * Each reader runs on its own thread, named after the label, and prints lines until end of
	 * stream.
	 */
	private void sinkStream(final String name, final InputStream is)
	{
		if (is == null)
			return;
		Thread sink = new Thread(new Runnable()
		{
			public void run()
			{
				LineNumberReader reader = new LineNumberReader(new InputStreamReader(is));
				try
				{
					for (String line = reader.readLine(); line != null; line = reader.readLine())
					{
						System.out.println(name + " *** " + line);
					}
				}
				catch (RuntimeException rte)
				{
					rte.printStackTrace();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
				System.out.println(name + " *** sink stream closed.");
			}
		});
		sink.setName(name);
		sink.start();
	}

	/**
	 * Polls by calling init on a new uploader pointed at the server URI; the first call that does
	 * not throw FSCException counts as success. After each failure, any exited process in the map,
	 * not only the one for this URI, ends the wait with false. The sleep is capped by the
	 * remaining time: with maxStartupTime 240000 and 239000 ms elapsed, it sleeps 1000 ms rather
	 * than 2000.
	 */
	public boolean verifyServer(String server, long maxStartupTime)
	{
		InterfaceFSCWholeFileIO uploader = new CommonsFSCWholeFileIOImpl(true);
		long timeLeft = 1;
		long start = System.currentTimeMillis();
		ProcessEntry pe;
		Process p;
		while (true)
		{
			try
			{
				uploader.init("", (String[]) null, new String[]
				{ server });
				break;
			}
			catch (FSCException e)
			{
				for (Iterator it = processes.entrySet().iterator(); it.hasNext();)
				{
					Map.Entry entry = (Map.Entry) it.next();
					pe = (ProcessEntry) entry.getValue();
					p = pe.getProcess();
					try
					{
						p.exitValue();
						return false; // The process is no longer running so he
										// must have died.
					}
					catch (RuntimeException e1)
					{
						// no opinion
					}
				}
				timeLeft = maxStartupTime - (System.currentTimeMillis() - start);
				if (timeLeft <= 0)
					return false;
				sleep(Math.min(SERVER_INCREMENTAL_DELAY, timeLeft));
			}
		}
		System.out.println("Server started: " + server);
		return true;
	}
	
	/**
	 * Ensures a trailing separator: "/cfg" becomes "/cfg/", while "C:\cfg\" is kept as is. An
	 * empty string throws StringIndexOutOfBoundsException from charAt(-1).
	 */
	public void setConfigFileDirStr(String dirStr)
	{
		char c = dirStr.charAt(dirStr.length()-1);
		if (c == '\\' || c == '/') {
			configFileDirStr = dirStr;
		}
		else {
			StringBuffer sb = new StringBuffer(dirStr).append('/');
			configFileDirStr = sb.toString();
		}
	}

	/**
	 * Pairs a launched process with the URI used for the admin calls and the connection checks.
	 */
	class ProcessEntry
	{
		private final Process theProcess;
		private final String theAddress;

		public ProcessEntry(Process startedProcess, String fscAddress)
		{
			theProcess = startedProcess;
			theAddress = fscAddress;
		}

		public String getAddress()
		{
			return theAddress;
		}

		public Process getProcess()
		{
			return theProcess;
		}
	}
}
