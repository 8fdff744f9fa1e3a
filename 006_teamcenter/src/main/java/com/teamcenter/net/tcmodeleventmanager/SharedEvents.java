package com.teamcenter.net.tcmodeleventmanager;

import com.teamcenter.net.commservice.util.TCCSLogFactory;
import com.teamcenter.net.commservice.util.TCCSMLDLog;
import com.teamcenter.schemas.soa._2006_03.base.ServiceData;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Queued model events of all clients sharing one server.
 */
public class SharedEvents {
	/**
	 * One queue per client ID that shares this server.
	 */
	private Map<String, ClientSharedEvents> cachClientSharedEvents;
	private String serverID;
	private static TCCSMLDLog tcmemLogger = TCCSLogFactory
			.getLog(SharedEvents.class);

	public SharedEvents(String serverIDin) {
		serverID = serverIDin;
		cachClientSharedEvents = new HashMap<String, ClientSharedEvents>();
	}

	/*
	 * Register client shared events i.e. Register a client to Queue service
	 */
	public void registerClient(String clientID) {
		// An existing queue is kept, so registering twice does not drop events that are still
		// pending.
		synchronized (this) {
			ClientSharedEvents clientSharedEvents = cachClientSharedEvents
					.get(clientID);
			if (clientSharedEvents == null) {
				clientSharedEvents = new ClientSharedEvents(clientID);
				cachClientSharedEvents.put(clientID, clientSharedEvents);
			}// end if
		}// end sync
	}

	/*
	 * Unregister client shared events i.e. remove a client from Queue service
	 */
	public void unregisterClient(String clientID) {
		synchronized (this) {
			ClientSharedEvents clientSharedEvents = cachClientSharedEvents
					.get(clientID);
			if (clientSharedEvents != null) {
				// Pending events are discarded before the queue is dropped.
				clientSharedEvents.clearAll();
				cachClientSharedEvents.remove(clientID);
			}// end if
		}// end sync
	}

	/*
	 * Put the service data for other clients
	 */
	public synchronized void putEvents(String clientID, ServiceData serviceData) {
		// Iterates while holding the lock, so it cannot race with concurrent register or unregister
		// calls on this object.
		Set<String> clients = cachClientSharedEvents.keySet();
		Iterator<String> clientIter = clients.iterator();
		String clientidLocal;
		ClientSharedEvents clientSharedEvents;
		while (clientIter.hasNext()) {
			clientidLocal = clientIter.next();
			// Fan-out skips the sender, so a client never receives its own events.
			if (clientidLocal.compareTo(clientID) != 0) {// not to the client
				// that raised the event
				clientSharedEvents = cachClientSharedEvents.get(clientidLocal);
				if (clientSharedEvents != null) {// this should never happen
					clientSharedEvents.putEvents(serviceData);
				}// end if clientSharedEvents != null
			}// end if clientidLocal.compareTo(clientID) != 0
		}// end while
	}

	/*
	 * Get queued service dat for client
	 */
	public synchronized ServiceData getEvents(String clientID) {
		// Returns null for an unknown client; the caller passes that null on.
		ServiceData svcData = null;
		ClientSharedEvents clientSharedEvents = cachClientSharedEvents
				.get(clientID);
		if (clientSharedEvents != null) {
			// The true argument is passed on to ClientSharedEvents.getEvents.
			svcData = clientSharedEvents.getEvents(true);
		}
		return svcData;
	}

	/*
	 * Display memory info
	 */
	public synchronized void logMemoryUsage() {
		tcmemLogger.debug("Memory Info START for ServerID : " + this.serverID);
		Set<String> clients = cachClientSharedEvents.keySet();
		Iterator<String> clientIter = clients.iterator();
		String clientidID;
		ClientSharedEvents clientSharedEvents;
		while (clientIter.hasNext()) {
			clientidID = clientIter.next();
			clientSharedEvents = cachClientSharedEvents.get(clientidID);
			if (clientSharedEvents != null) {
				clientSharedEvents.logMemoryUsage();
			}// end if clientSharedEvents != null
		}// end while
		tcmemLogger.debug("Memory Info END for ServerID : " + this.serverID);
	}
}
