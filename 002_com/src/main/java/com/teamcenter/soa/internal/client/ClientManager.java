package com.teamcenter.soa.internal.client;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.lang.management.ManagementFactory;
import java.lang.management.RuntimeMXBean;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.nio.charset.Charset;
import java.text.DecimalFormat;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

/**
 * Handles interprocess communication and locking of the client registry.
 */
public class ClientManager {

	/**
	 * Client information stored in the Active Clients list.
	 *
	 */
	public static class ClientInfo {
		public String mHostName = "";
		public String mAppName = "";
		public int mPid = 0;
		public String mIpAddress = "";
		public String mClientId = "";
		public int mCount = 0;
		
		private ClientInfo() {
			mHostName = "";
			mAppName = "";
			mPid = 0;
			mIpAddress = "";
			mClientId = "";
			mCount = 0;
			
			// Determine the index to the app name on the stack
			StackTraceElement[] stack = Thread.currentThread().getStackTrace();
			int index = stack.length-1;
			while (index >= 0) {
				String elemName = stack[index].getClassName();
				if (elemName.startsWith("org.eclipse") || elemName.equals("java.lang.Thread")) {
					--index;
					continue;
				}
				else {
					break;
				}
			}
			
			// Client application
			mAppName = stack[index].getClassName();
			// Keeps only the simple class name of the outermost frame that is neither an Eclipse
			// class nor java.lang.Thread, so "com.x.MyApp" becomes "MyApp". If every frame is
			// skipped, index ends at -1 and this lookup throws.
			mAppName = mAppName.substring(mAppName.lastIndexOf('.') + 1);
			RuntimeMXBean runtimeMXBean = ManagementFactory.getRuntimeMXBean();
			String vmName = runtimeMXBean.getName();
			// VM name format: pid@hostname
			StringTokenizer stok = new StringTokenizer(vmName, "@");
			// Takes the text before '@' in the runtime name as the process id; a runtime name that
			// does not start with digits makes parseInt throw here, inside the constructor.
			mPid = Integer.parseInt(stok.nextToken());
			mHostName = getHostName();
			mIpAddress = getIpAddress();
		}
		
		/**
		 * Copies host, app name, PID and IP from the given info but leaves the client ID and count
		 * at their defaults, so each generated ID gets a fresh count. The first instance built
		 * this way also becomes the shared sClientInfo.
		 */
		private ClientInfo(ClientInfo clientInfo) {
			if (clientInfo == null) {
				clientInfo = new ClientInfo();
			}
			if (sClientInfo == null) {
				sClientInfo = clientInfo;
			}
			mHostName = clientInfo.mHostName;
			mAppName = clientInfo.mAppName;
			mPid = clientInfo.mPid;
			mIpAddress = clientInfo.mIpAddress;
		}
	}

	private static int sConnectionCount = 0;

	/**
	 * Resolved once at class load; later changes to TC_SOACLIENT_DATA or user.home have no effect
	 * on this process.
	 */
	private static final File sActiveClientsFile = getActiveClientFile();

	private static final Logger sLogger = Logger.getLogger(ClientManager.class.getName());

	private static ClientInfo sClientInfo = null;

	private RandomAccessFile mFileStream = null;
	private FileLock mWriteLock = null;

	private Properties mActiveClients = new Properties();
	private Set<Integer> mPids = null;
	private boolean mSafeToWrite = true;

	public static File getActiveClientFile() {
		// First check if the TC_SOACLIENT_DATA env variable has been set.
		String directory = System.getenv("TC_SOACLIENT_DATA");

		// If the env variable has not been set try system property "user.home"
		if (directory == null) {
		    // Only the null case falls back; a set but empty TC_SOACLIENT_DATA is used as the
		    // directory as given.
		    directory = System.getProperty("user.home") + "/Teamcenter/SOA";
		}

		File dir = new File(directory);
		return new File(dir, "activeClients.properties");
	}
	
	/**
	 * Generate a Client ID using the content of the sClientInfo member variable and 
	 * increments the current connection count.
	 * 
	 * @return ClientInfo containing the current Client ID.
	 */
	public static synchronized ClientInfo generateClientId() {
		ClientInfo clientInfo = new ClientInfo(sClientInfo);

		DecimalFormat formatPid = new DecimalFormat("00000");
		String pid = formatPid.format(clientInfo.mPid);

		// The counter is shared by generateClientId and registerThisClient and only ever grows for
		// the life of the process.
		clientInfo.mCount = ++sConnectionCount;
		
		DecimalFormat formatCount = new DecimalFormat("00");
		String count = formatCount.format(clientInfo.mCount);

		// [HostName].[Pid].[Count Int]
		clientInfo.mClientId = clientInfo.mHostName + '.' + pid + '.' + count;

		return clientInfo;
	}

	/**
	 * Reserve a Client ID to be reused for the client connection. Writes lock the client 
	 * registry, add the client ID to the registry, then unlock the registry. If an 
	 * existing client exists matching this client's app name and host name whose PID 
	 * is no longer running, this registry entry will be reused.
	 * 
	 * @see #generateClientId()
	 */
	public static synchronized ClientInfo reserveClientId() {
		// Each public entry point works on a new instance, so the registry is always re-read from
		// disk under the file lock rather than cached between calls. Class-level synchronization
		// orders the threads of this process; the file lock orders separate processes.
		ClientManager clientId = new ClientManager();
		return clientId.reserveThisClientId();
	}
	
	/**
	 * Adds the client connection to the client registry. Adds a client registry entry
	 * and unlocks the client registry.
	 */
	public static synchronized void registerClient(String clientId) {
		ClientManager client = new ClientManager();
		client.registerThisClient(clientId);
	}
	
	/**
	 * Removes the client connection from the client registry. Write locks the client registry, 
	 * removes this client registry entry, then unlocks the registry.
	 * 
	 * @param clientId	The client ID to remove from the registry.
	 */
	public static synchronized void unregisterClient(String clientId) {
		ClientManager client = new ClientManager();
		client.unregisterThisClient(clientId);
	}
	
	/**
	 * Resets the client registry. This method write locks, resets the file content to empty, 
	 * then unlocks the client registry.
	 */
	public static synchronized void clearClientList() {
		ClientManager client = new ClientManager();
		client.writeActiveClients("clearClientList");
	}
	
	/**
	 * Reads the client registry and returns the list of active clients. The method read locks,
	 * read the content of the client registry, then unlocks the client registry.
	 */
	public static synchronized Properties getActiveClients() {
		ClientManager client = new ClientManager();
		return client.readActiveClients(true, "getActiveClients");
	}
	
	/**
	 * Get the client information. The client information is initialized and saved when the method 
	 * is called for the first time.
	 * 
	 * @return ClientInfo containing the client information.
	 */
	public static synchronized ClientInfo getClientInfo() {
		if (sClientInfo == null) {
			sClientInfo = new ClientInfo();
		}
		return sClientInfo;
	}

	private ClientManager() {
	}

	/**
	 * The client registry is stored as a collection of key-value pairs stored in a text
	 * file. The key is made up of the client application name, host name, PID, and client ID 
	 * count. The value stored is the full client ID. This method locks and reads the 
	 * registry, attempts to locate an abandoned client with the same application name and 
	 * host name whose PID is no longer running, and otherwise uses a newly generated client ID. 
	 * The registry is then written back and unlocked.
	 * 
	 * By default the client registry is stored in the user.home directory with the following 
	 * path: <User Home>/Teamcenter/SOA/activeClients.properties. An alternate location may be 
	 * set using the TC_SOACLIENT_DATA environment variable.
	 */
	private ClientInfo reserveThisClientId() {
		// Use synchronization to lock the client registry and read the content of the
		// client registry. This will protect against multiple threads inside the same
		// process from trying to modify the client registry at the same time.
		readActiveClients(false, "reserveThisClientId");

		// Generate the current connection's client ID
		ClientInfo clientInfo = generateClientId();

		// An abandoned entry is reused only when its app name and host name both match this client
		// and its PID is not among the running processes. At most one entry is reused per call.
		if (mActiveClients.size() > 0) {
			// Look for "abandoned" client to use
			collectAllPIDs();
			for (Iterator<?> iter = mActiveClients.keySet().iterator(); iter.hasNext();) {
				Object key = iter.next(); // [AppName].[HostName].[Pid].[Count Int]

				// Get the client app name and host name from the key
				StringTokenizer stok = new StringTokenizer((String) key, ".");
				String appName = stok.nextToken();
				String hostName = stok.nextToken();
				// Keys have already been checked by readActiveClients to have four dot-separated
				// parts, so these three tokens exist. A non-numeric PID part still throws
				// NumberFormatException.
				Integer pid = new Integer(stok.nextToken());

				if (appName.equals(clientInfo.mAppName)) {
					if (hostName.equals(clientInfo.mHostName)) {
						// Check if this client's PID is in a list of known PIDs
						if (mPids.contains(pid)) {
							// Do not use an entry whose process is still running.
							continue;
						}
						// Use this client ID for this connection
						String abandonedClientId = (String) mActiveClients.get(key);
						sLogger.info("Using abandoned clinetID " + key + ":" + abandonedClientId);

						// The reused ID keeps the dead process's PID, which is why
						// registerThisClient compares the ID's PID with this process's PID.
						clientInfo.mClientId = abandonedClientId;
						
						// Remove this client entry from the active clients list
						mActiveClients.remove(key);
						// The break is required: removing from the key set while continuing to
						// iterate would make the iterator fail.
						break;
					}
				}
			}
		}
		
		// Unlock the client registry by updating the content of the client registry.
		writeActiveClients("reserveThisClientId");
		
		return clientInfo;
	}

	/**
	 * Adds a new client registry entry. A registry entry is added even when a client ID is 
	 * reused to indicate that a connection is active. 
	 */
	private void registerThisClient(String clientId) {
		// Use synchronization to lock the client registry and read the content of the
		// client registry. This will protect against multiple threads inside the same
		// process from trying to modify the client registry at the same time.
		readActiveClients(false, "registerThisClient");

		ClientInfo clientInfo = new ClientInfo(sClientInfo);
		DecimalFormat formatPid = new DecimalFormat("00000");
		String pid = formatPid.format(clientInfo.mPid);
		
		StringTokenizer stok = new StringTokenizer(clientId, ".");
		// Skip the host name and get the PID
		stok.nextToken();
		// Assumes the client ID has at least two dot-separated parts; fewer makes nextToken throw.
		String clientIdPid = stok.nextToken();
		
		// For an ID generated by this process the key is the app name plus the ID. For a reused ID
		// with another PID, a new key is built from this process's PID and a fresh count, so the
		// entry records the live owner and is not taken as abandoned again.
		String activeClientsKey = clientInfo.mAppName + "." + clientId;
		if ( ! pid.equals(clientIdPid)) {
			// Generate a client key using the client ID as the client index 
			// (e.g. [AppName].[HostName].[Pid].[Count Int]).
			clientInfo.mCount = ++sConnectionCount;
			DecimalFormat formatCount = new DecimalFormat("00");
			String count = formatCount.format(clientInfo.mCount);
			activeClientsKey = clientInfo.mAppName + "." + clientInfo.mHostName + "." + pid + "." + count;
		}
		
		sLogger.debug("Registering " + activeClientsKey + ":" + clientId);
		// Store the active client information
		mActiveClients.put(activeClientsKey, clientId);

		// Unlock the client registry by updating the content of the client registry
		// to add this client entry.
		writeActiveClients("registerThisClient");
	}

	/**
	 * Removes the active client entry from the registry. All registry entries are 
	 * removed when the connection closes including entries that reuse a client ID.
	 * 
	 * @param clientId The client ID to remove.
	 */
	private void unregisterThisClient(String clientId) {
		// Use synchronization to lock the client registry and read the content of the
		// client registry. This will protext against multple threads inside the same 
		// process from trying to modify the client registry at the same time.
		readActiveClients(false,"unregisterThisClient");

		// Find this client entry.
		Object key = null;
		// Searches by value, so only the first entry holding this client ID is removed.
		for (Object entry : mActiveClients.keySet()) {
			String value = (String)mActiveClients.get(entry);
			if (clientId.equals(value)) {
				key = entry;
				break;
			}
		}
		
		if (key != null) {
			sLogger.debug("Unregistering " + key + ":" + clientId);
			// Remove the client entry from the active clients list
			mActiveClients.remove(key);
		}
		else {
			sLogger.warn("Failed to Unregister " + clientId);
		}
		
		// Unlock the client registry by updating the content of the client registry
		// to remove this client entry.
		writeActiveClients("unregisterThisClient");
	}
	
	/**
	 * Opens and locks the properties file. The Properties file is opened for write 
	 * access.
	 */
	private void openFileWithLock() throws IOException {
		// Locks only this instance, which is never shared, so it does not order directory creation
		// between threads; a second thread's mkdirs can return false after the first one created
		// the folder.
		synchronized (this) {
			if (!sActiveClientsFile.getParentFile().exists()) {
				if (!sActiveClientsFile.getParentFile().mkdirs()) {
					throw new IOException("Failed to create the folder "
							+ sActiveClientsFile.getParentFile().getAbsolutePath() + ".");
				}
			}
		}

		// Retry five times before giving up to acquire the lock
		int retryLoopCount = 0;
		// Up to five attempts about 50 ms apart. A lock already held in this JVM gives
		// OverlappingFileLockException instead of blocking, and lock() otherwise blocks until
		// another process releases its lock.
		for (retryLoopCount = 0; retryLoopCount < 5; ++retryLoopCount) {
			try {
				// Open a read/write data stream for the properties file
				mFileStream = new RandomAccessFile(sActiveClientsFile, "rw");
				
				// Lock the properties file and wait until the lock is acquired.
				mWriteLock = mFileStream.getChannel().lock();
				if (retryLoopCount > 0) {
					sLogger.debug("Aquired lock after " + (retryLoopCount+1) + " tries.");
				}
				return;
			} catch (OverlappingFileLockException e) {
				try {
					Thread.sleep(50);
				} catch (InterruptedException e1) {
				}
			} catch (FileNotFoundException e) {
				try {
					Thread.sleep(50);
				} catch (InterruptedException e1) {
				}
			}
		}
		// Cleanup any resources open resources
		if (mFileStream != null) {
			try {
				mFileStream.close();
			} catch (IOException e) {}
			mFileStream = null;
		}
		throw new IOException("Failed to obtain a lock on " + sActiveClientsFile.getAbsolutePath() + ".");
	}

	/**
	 * This method locks the list of active clients and populates the 
	 * mActiveClients property list.
	 * 
	 *  @param closeAfter	True to release the lock and close the file after reading.
	 */
	private Properties readActiveClients(boolean closeAfter, String method) {
		// A missing file yields an empty list without taking the lock.
		if ( ! sActiveClientsFile.exists()) {
			return mActiveClients;
		}
		try {
			openFileWithLock();

			String line = mFileStream.readLine();
			while (line != null) {
				line = line.trim();
				if ( ! line.startsWith("#")) {
					if (line.contains("=")) {
						StringTokenizer stok = new StringTokenizer(line, "=");
						// A line with more than one '=' or an empty side is dropped, and so is any
						// entry whose key is not four dot parts or whose value is not three.
						if (stok.countTokens() == 2) {
							String key = null;
							String value = null;
							
							key = stok.nextToken();
							value = stok.nextToken();
							
							StringTokenizer keyTokens = new StringTokenizer(key, ".");
							StringTokenizer valueTokens = new StringTokenizer(value, ".");

							// The client file exists and has at least one line of text
							// [AppName].[HostName].[Pid].[Count Int]=[HostName].[Pid].[Count Int]
							if (keyTokens.countTokens() == 4 && valueTokens.countTokens() == 3) {
								mActiveClients.put(key, value);
							}
							else {
								sLogger.info("Invalid Active Client key/value pair (" + line + ") "
										+ "will be ignored.");
							}
						}
						else {
							sLogger.info("Invalid Active Client key/value pair (" + line + ") "
									+ "will be ignored.");
						}
					}
					// else ignore this line
				}
				line = mFileStream.readLine();
			}
		} catch (IOException e) {
			sLogger.warn(method + " - "
					+ "Failed to read the Active Clients file (" + sActiveClientsFile.getAbsolutePath() + "). "
					+ "Will use an empty list of active clients.\n"
					+ e.getMessage());
			// After a failed read, writeActiveClients does nothing, so a partially read list can
			// never overwrite the file. Any lock acquired before the read failed is released
			// below.
			mSafeToWrite = false;
		} finally {
			// With closeAfter false and a successful read, the lock and stream stay open for the
			// following writeActiveClients call, which releases them.
			if (closeAfter || ! mSafeToWrite) {
				// Cleanup any resources open resources
				if (mWriteLock != null) {
					try {
						mWriteLock.release();
					} catch (IOException e) {}
					mWriteLock = null;
				}
				if (mFileStream != null) {
					try {
						mFileStream.close();
					} catch (IOException e) {}
					mFileStream = null;
				}
			}
		}
		
		return mActiveClients;
	}

	/**
	 * After the mActivesClients property list is updated the data it contains needs to be
	 * persisted to disk. This method write locks the properties file and writes the 
	 * content of the mActiveClients property list out to the file.
	 */
	private void writeActiveClients(String method) {
		// If mSafeToWrite is not true then the client registry was not read 
		// successfully. In order to prevent the client registry content from being 
		// lost the content will not be overwritten until it is read successfully.
		if ( ! mSafeToWrite) {
			return;
		}
		try {
			if (mFileStream == null) {
				openFileWithLock();
			}

			// Clear any existing records as the entire contents of active client properties
			// list is in memory.
			mFileStream.seek(0);
			
			for (Object key : mActiveClients.keySet()) {
				String value = (String) mActiveClients.get(key);
				String line = key + "=" + value + "\n";
				mFileStream.write(line.getBytes(Charset.defaultCharset()));
			}
			long currentPos = mFileStream.getFilePointer();
			mFileStream.setLength(currentPos);

		} catch (IOException e) {
			sLogger.warn(method + " - "
					+ "Failed to write the Active Clients file (" + sActiveClientsFile.getAbsolutePath() + ").\n"
					+ e.getMessage());
		}
		finally {
			// Cleanup any resources open resources
			if (mWriteLock != null) {
				try {
					mWriteLock.release();
				} catch (IOException e) {}
				mWriteLock = null;
			}
			if (mFileStream != null) {
				try {
					mFileStream.close();
				} catch (IOException e) {}
				mFileStream = null;
			}
			// An empty registry is represented by no file at all, which matches readActiveClients
			// treating a missing file as an empty list.
			if (mActiveClients.size() == 0 && sActiveClientsFile.exists()) {
				if ( ! sActiveClientsFile.delete()) {
					sLogger.warn("Left empty file (" + sActiveClientsFile.getAbsolutePath() + "). ");
				}
			}
		}
	}

	/**
	 * Collect running task PIDs on Windows or Unix platforms.
	 */
	private void collectAllPIDs() {
		String pid;
		
		mPids = new HashSet<Integer>();
		if (System.getProperty("os.name").startsWith("Window")) {
			String commandOutput = executeCommand("tasklist /FO CSV");
			
			StringTokenizer folderStok = new StringTokenizer(commandOutput, "\n");
			// The first line of the CSV output is the header. Its second field is not numeric, so
			// the digit check drops it.
			if (folderStok.countTokens() > 1) {
				while (folderStok.hasMoreTokens()) {
					StringTokenizer pidStok = new StringTokenizer(folderStok.nextToken(), ",\"");
					if (pidStok.countTokens() < 2) {
						// This line doesn't have a PID missing header or blank line
						continue;
					}
					// Skip process name and get the PID column
					pidStok.nextToken();
					// Get the PID column
					pid = pidStok.nextToken();
					if (Character.isDigit(pid.charAt(0))) {
						mPids.add(new Integer(pid));
					}
				}
			}
		}
		else {
			// First check for the /proc folder before running ps
			File procFolder = new File("/proc");
			if (procFolder.exists()) {
				// Get the folders that have PID as the name
				File[] folders = procFolder.listFiles();
				// listFiles returns null if /proc cannot be listed, which makes this loop throw.
				for (File folder : folders) {
					// Verify folder is a PID and only add numeric names
					if (Character.isDigit(folder.getName().charAt(0))) {
						mPids.add(new Integer(folder.getName()));
					}
				}				
			}
			else {

				String commandOutput = executeCommand("ps -e");
				
				// Example output
				// PID TTY          TIME CMD
				//    1 ?        00:00:02 java
				//   51 ?        00:00:02 java
				//  269 ?        00:00:03 definition-parse
				StringTokenizer psStok = new StringTokenizer(commandOutput, "\n");
				if (psStok.countTokens() > 1) {
					// Do not use first line the column header
					psStok.nextToken();
	
					while (psStok.hasMoreTokens()) {
						StringTokenizer pidStok = new StringTokenizer(psStok.nextToken(), " ");
						// Leading spaces are skipped by the tokenizer, so the first token is the
						// PID column. A blank line makes nextToken throw.
						pid = pidStok.nextToken();
						// Skip entries that don't start with digits
						if (Character.isDigit(pid.charAt(0))) {
							mPids.add(new Integer(pid));
						}
					}
				}
			}
		}
	}

	/**
	 * Returns whatever standard output was read, or an empty string if the command could not be
	 * started. The process is not waited on, and its error output is not read.
	 */
	private String executeCommand(String command) {
		String commandOutput = "";
		try {
			Runtime runtime = Runtime.getRuntime();
			Process process = runtime.exec(command);
			InputStream inputStream = process.getInputStream();

			byte[] buffer = new byte[4096];
			int size = inputStream.read(buffer);
			StringBuffer output = new StringBuffer();
			while (size > 0) {
				output.append(new String(buffer, 0, size, Charset.defaultCharset()));
				size = inputStream.read(buffer);
			}
			commandOutput = output.toString();
		} catch (IOException e) {
			sLogger.error("Failed to execute " + command + ". " + e.getMessage());
		}
		return commandOutput;
	}

	/**
	 * Falls back to "localhost" when the local host cannot be resolved. A fully qualified name is
	 * cut at its first dot.
	 */
	private static String getHostName() {
		String name = null;
		try {
			InetAddress myHostname = InetAddress.getLocalHost();
			name = myHostname.getHostName();
			// Keep only the short host name
			int index = name.indexOf('.');
			if (index != -1) {
				name = name.substring(0, index);
			}
		} catch (UnknownHostException e) {
			name = "localhost";
		}
		return name;
	}

	private static String getIpAddress() {
		String ipAddress = "127.0.0.1";
		String firstLoopbackAddress = "";
		String firstSiteLocal = "";
		try {
			InetAddress myHostname = InetAddress.getLocalHost();
			
			InetAddress[] addresses = InetAddress.getAllByName(myHostname.getCanonicalHostName());
			for (InetAddress address : addresses){
				if ( ! address.isLoopbackAddress() && ! address.isSiteLocalAddress()) {
					// Address that is neither loopback nor site local (preferred)
					firstSiteLocal = address.getHostAddress();
				}
				else if ( ! address.isLoopbackAddress()) {
					// Site local address, used when no other address is found
					firstLoopbackAddress = address.getHostAddress();
				}
			}
		} catch (UnknownHostException e) {
		}
		
		if (firstSiteLocal.length() > 0) {
			ipAddress = firstSiteLocal;
		}
		else if (firstLoopbackAddress.length() > 0) {
			ipAddress = firstLoopbackAddress;
		}
		
		return ipAddress;
	}
}
