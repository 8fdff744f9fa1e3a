package com.teamcenter.net.tcmodeleventmanager;

import com.teamcenter.net.commservice.util.TCCSLogFactory;
import com.teamcenter.net.commservice.util.TCCSMLDLog;
import com.teamcenter.schemas.soa._2006_03.base.ServiceData;

import java.net.InetAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class is used when Model Event Manager is running as shared mode
 */
public class SharedEventManager {
	/**
	 * Keyed by normalized server ID; entries are created on first registration and removed when no
	 * client maps to that server any more.
	 */
	private Map<String, SharedEvents> cacheSharedEvents = new HashMap<String, SharedEvents>();
	/**
	 * Maps each client ID to the normalized server ID it registered with; the first registration
	 * wins and is never overwritten.
	 */
	private Map<String, String> clientServerMap = new HashMap<String, String>();
	private static TCCSMLDLog tcmemLogger = TCCSLogFactory
			.getLog(SharedEventManager.class);

	public SharedEventManager() {
	}

	private synchronized boolean isClientRegistered(String clientID) {
		boolean bIsRegistered = clientServerMap.containsKey(clientID);
		if (bIsRegistered == false) {
			if (tcmemLogger.isDebug())
				tcmemLogger
						.debug("Client not yet Registered with Model Event Manager");
		}
		return bIsRegistered;
	}

	private static String normalizeServerID(String serverID) {
		if (serverID == null) {
			return serverID;
		}
		String serverID_AddrStr = null;
		int index = serverID.toLowerCase().indexOf("http");
		if (index > -1) {
			serverID_AddrStr = serverID.substring(index);
			try {
				URL aURL = new URL(serverID_AddrStr);
				String hostName = aURL.getHost();
				// A DNS lookup on every call, so each register, get and put may block on name
				// resolution.
				InetAddress addr = InetAddress.getByName(hostName);
				String ipStr = addr.getHostAddress();
				String protocol = aURL.getProtocol();
				// port may be in serverIDs in client application
				Integer port = aURL.getPort();
				// path could be null
				String path = aURL.getPath();
				// The original prefix is taken from serverID, not from the lower-cased copy, so
				// its case is kept.
				String normalizedServerID = serverID.substring(0, index)
						+ protocol + "://" + ipStr;
				// set default port if port is not present in serverID
				// for example, http://host:8088/app2 has specified its port
				// http://host/app1 hasnt specified its port
				if (port == -1 && protocol.equalsIgnoreCase("http")) {
					port = 80;
				} else if (port == -1 && protocol.equalsIgnoreCase("https")) {
					port = 443;
				}

				// Only protocols other than http and https with no explicit port reach here with
				// -1, and they are left without a port.
				if (port != -1) {
					normalizedServerID = normalizedServerID + ":" + port;
				}

				if (path != null) {
					normalizedServerID = normalizedServerID + path;
				}
				return normalizedServerID;
			} catch (Exception e) {
				tcmemLogger
						.warn("Exception took place when normalizing this server ID: "
								+ serverID + "\n" + e.getMessage());
				return serverID;
			}
		} else {
			return serverID;
		}
	}

	/**
	 * Register a client
	 * 
	 * @param clientID
	 * @param serverID
	 */
	public void registerClient(String clientID, String serverID) {
		// Guards both maps, so the client entry and its server queue are created together.
		synchronized (this) {
			String normalizedServerID = normalizeServerID(serverID);

			if (!clientServerMap.containsKey(clientID)) {
				clientServerMap.put(clientID, normalizedServerID);
				if (tcmemLogger.isInfo())
					tcmemLogger.info("Client with id=" + clientID
							+ " shared server id=" + normalizedServerID
							+ " has been registered successfully");
			} else {
				if (tcmemLogger.isInfo())
					tcmemLogger.info("Client with id=" + clientID
							+ " is already registered.");
			}
			// Looked up by the normalized ID, even when the client was already registered under a
			// different server, so a repeat call can add the client to a second queue.
			SharedEvents sharedEvents = cacheSharedEvents
					.get(normalizedServerID);
			if (sharedEvents == null) {// not found
				sharedEvents = new SharedEvents(normalizedServerID);
				cacheSharedEvents.put(normalizedServerID, sharedEvents);
			}// end if sharedEvents == null
			sharedEvents.registerClient(clientID);
		}
	}

	/**
	 * Un-register(remove) a client
	 * 
	 * @param clientID
	 */
	public void unregisterClient(String clientID) {
		synchronized (this) {
			// Removing the mapping first lets the containsValue check below see whether any other
			// client still uses this server.
			if (clientServerMap.containsKey(clientID)) {
				String serverID = clientServerMap.get(clientID);
				clientServerMap.remove(clientID);
				SharedEvents sharedEvents = cacheSharedEvents.get(serverID);

				if (sharedEvents != null) {
					sharedEvents.unregisterClient(clientID);
					// remove from cache if there is no mapping to client
					// application server
					if (!clientServerMap.containsValue(serverID)) {
						cacheSharedEvents.remove(serverID);
					}
				}// end if
				if (tcmemLogger.isInfo())
					tcmemLogger.info("Client with id=" + clientID
							+ " has been unregistered successfully");
			} else {
				if (tcmemLogger.isInfo())
					tcmemLogger
							.info("Client with id="
									+ clientID
									+ " is unknow, and it is not present in the registered clients list.");
			}// end if
		}// end syn (this)
	}

	/**
	 * Get Model Events for a Client from shared event repository
	 * 
	 * @param serverID
	 * @param clientID
	 * @return com.teamcenter.schemas.soa._2006_03.base.ServiceData
	 */
	public ServiceData getClientEvents(String serverID, String clientID) {
		// Registers unknown clients on the fly, so the first get for a client returns an empty
		// queue rather than nothing.
		ServiceData svcData = null;
		if (!isClientRegistered(clientID)) {
			registerClient(clientID, serverID);
		}
		// The queue access runs outside the lock, and the ID is normalized again, which costs a
		// second DNS lookup.
		String normalizedServerID = normalizeServerID(serverID);
		SharedEvents sharedEvents;
		synchronized (this) {
			sharedEvents = cacheSharedEvents.get(normalizedServerID);
		}
		if (sharedEvents != null) {
			// Can be null if the client is registered against a different server.
			svcData = sharedEvents.getEvents(clientID);
		} else {
			svcData = new ServiceData();
		}
		if (tcmemLogger.isDebug())
			this.logMemoryUsage();
		return svcData;
	}

	/**
	 * Keeps the model events in central repository.
	 * 
	 * @param serverID
	 * @param clientID
	 * @param svcData
	 */
	public void putClientEvents(String serverID, String clientID,
			ServiceData svcData) {
		// Auto-registers the sender so it is excluded from its own events and receives later ones
		// from others.
		if (!isClientRegistered(clientID)) {
			registerClient(clientID, serverID);
		}
		String normalizedServerID = normalizeServerID(serverID);
		SharedEvents sharedEvents;
		synchronized (this) {
			sharedEvents = cacheSharedEvents.get(normalizedServerID);
		}
		if (sharedEvents != null) {
			sharedEvents.putEvents(clientID, svcData);
		}
		if (tcmemLogger.isDebug())
			this.logMemoryUsage();
	}

	/**
	 * Returns a shared server id for the client Application in 1 namespace
	 * 
	 * @param clientID
	 * @return the server id, or an empty string if the client is unknown
	 */
	public synchronized String findSharedServerID(String clientID) {
		// Returns "" rather than null for an unknown client.
		String serverID = "";
		if (clientServerMap.containsKey(clientID)) {
			serverID = clientServerMap.get(clientID);
		}
		return serverID;
	}

	/**
	 * Returns the ids of all clients registered against the given server.
	 * 
	 * @param serverID
	 * @return list of client ids
	 */
	public synchronized List<String> getSharedClients(String serverID) {
		// Must be normalized the same way as in registerClient, or the comparison below never
		// matches.
		String normalizedServerID = SharedEventManager
				.normalizeServerID(serverID);
		List<String> clientIDs = new ArrayList<String>();
		Set<String> clientSet = clientServerMap.keySet();
		Iterator<String> it = clientSet.iterator();
		String clientID;
		String serverIDLocal;
		while (it.hasNext()) {
			clientID = it.next();
			serverIDLocal = clientServerMap.get(clientID);
			// Throws NullPointerException if the normalized ID is null, which happens when
			// registerClient was given a null server ID.
			if (serverIDLocal.compareTo(normalizedServerID) == 0) {
				clientIDs.add(clientID);
			}
		}// end while
		return clientIDs;
	}

	/**
	 * Memory analysis of Shared Events queues
	 */
	public synchronized void logMemoryUsage() {
		tcmemLogger.debug("MEMORY ANALYSIS INFO START");
		Set<String> serverSet = cacheSharedEvents.keySet();
		Iterator<String> it = serverSet.iterator();
		String serverID;
		SharedEvents sharedEvents;
		while (it.hasNext()) {
			serverID = it.next();
			sharedEvents = cacheSharedEvents.get(serverID);
			if (sharedEvents != null) {
				sharedEvents.logMemoryUsage();
			}
		}// end while
		tcmemLogger.debug("MEMORY ANALYSIS INFO END");
	}
}
