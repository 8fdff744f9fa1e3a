/*
 * Connects one client session to a TcMEM event-sharing service so that object creations, updates
 * and deletions can be pushed to and pulled from other clients registered against the same server.
 * registerWithTcMEM reads the shared-events option, registers, and caches the client list that
 * TcMEM returns. pushSharedEvents filters a ServiceData, serializes it to XML and sends it.
 * getSharedEvents fetches XML and deserializes it, and processSharedEvents hands the result to the
 * model manager. The flags sharedEventsEnabled and isTcmemReg gate every push and pull.
 * handleTcMemException clears isTcmemReg on connection or unrecognized errors, and
 * isEventSharingFunctioning then re-registers with the saved details; registered SessionHandlers
 * learn of each failure as an InternalServerException.
 */
package com.teamcenter.soa.internal.client;

import com.teamcenter.net.tcmodeleventmanager.client.TcMEMConnection;
import com.teamcenter.net.tcmodeleventmanager.client.TcMEMConnectionException;
import com.teamcenter.net.tcmodeleventmanager.client.TcMEMUnrecognizedException;
import com.teamcenter.schemas.soa._2006_03.base.ServiceData;
import com.teamcenter.schemas.soa._2006_03.exceptions.InternalServerException;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.EventSharer;
import com.teamcenter.soa.client.SessionHandler;
import com.teamcenter.soa.client.model.ClientDataModel;
import com.teamcenter.soa.client.model.ClientMetaModel;
import com.teamcenter.soa.common.utils.JaxBUtilities;
import com.teamcenter.net.tcmodeleventmanager.XmlMarshalException;
import com.teamcenter.soa.internal.client.model.EventFilter;
import com.teamcenter.soa.internal.client.model.ModelManagerImpl;
import com.teamcenter.soa.internal.common.Monitor;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

public class EventSharerImpl implements EventSharer {
	/**
	 * Set from the OPT_SHARED_EVENTS option on each registration attempt and cleared by
	 * unregisterTcMEM; together with isTcmemReg it gates push and pull.
	 */
	private boolean									sharedEventsEnabled;
	/**
	 * True only after registerClient returns; cleared by unregisterTcMEM and by connection or
	 * unrecognized exceptions in handleTcMemException.
	 */
	private boolean									isTcmemReg;
	private TcMEMConnection							tcmem;
	/**
	 * Last client list seen from TcMEM, replaced by register, unregister, putEvents and
	 * getSharedClients; getEvents receives it and isServerSharedCached reads it.
	 */
	private List<String>							sharedClientList;
	private String 									clientId;
	private String 									locale;
	/**
	 * cmUser, cmDiscr, clientId and locale are kept so isEventSharingFunctioning can repeat the
	 * registration with the same arguments.
	 */
	private String									cmUser;
	private String									cmDiscr;
	private Connection								connection;
	private ModelManagerImpl						modelManagerImpl;
	private Set<SessionHandler>						mSessionHandlers = new HashSet<SessionHandler>();
	private EventFilter                             eventFilter;

	private static Logger							logger = Logger.getLogger(EventSharerImpl.class.getName());
	/**
	 * Log levels are captured once here, so info and debug ignore level changes made after
	 * construction.
	 */
	private boolean                                 logInfo;
	private boolean                                 logDebug;
	public EventSharerImpl(Connection connection) {
		this.connection = connection;
		this.logInfo = logger.isInfoEnabled();
		this.logDebug = logger.isDebugEnabled();
		// The five type-name arrays are handed to EventFilter in this order; pushSharedEvents
		// applies the resulting filter to every outgoing ServiceData.
		String include1[] = {"!BusinessObject"};
		String include2[] = {"POM_object", "UserSession"};
		String include3[] = {"POM_object", "UserSession"};
		String exclude1[] = {"!BusinessObject"};
		String exclude2[] = {"POM_object", "UserSession"};
		eventFilter = new EventFilter(include1, include2, include3, exclude1, exclude2);
	}

	public void registerWithTcMEM(String username, String discr, String clientID, String hostVmName) {
		// Any option value other than "true" (case ignored) leaves sharing off; the model manager
		// and locale are still stored before the early return, but TcMEM is never contacted.
		sharedEventsEnabled = connection.getOption("OPT_SHARED_EVENTS").equalsIgnoreCase("true");         
		this.modelManagerImpl = (ModelManagerImpl) connection.getModelManager();
		this.locale = hostVmName;
		if (!sharedEventsEnabled) {
			return;
		}

		try {
			int status;
			// One TcMEMConnection is created lazily and reused by all later calls.
			if (tcmem == null) {
				tcmem = new TcMEMConnection();
			}
			// Details are saved before the status check, so that after a bad status
			// isEventSharingFunctioning can still retry the registration.
			this.cmUser = username;
			this.cmDiscr = discr;
			this.clientId = clientID;

			status = tcmem.getStatus();
			// A nonzero status notifies the handlers and leaves isTcmemReg unchanged, so no push
			// or pull happens until a later registration succeeds.
			if (status != 0) {
				logger.warn("TcMEM status problem: " + status + " for client " + clientID);
				invokeHandler("TcMEM status problem: " + status);
				return;
			}

			String discon = "";
			String serverAddress = connection.getServerAddress();
			String serverId;

			// For an address starting with "IOR" the id is its first 238 characters; otherwise it
			// is user.discr.address, e.g. "u", "x", "srv" give "u.x.srv".
			if(serverAddress.startsWith("IOR")){
				serverId = serverAddress.substring(0,238);
			} else {
				serverId = (username + "." + discr+ "." + serverAddress);
			}

			info("TcMEM - Registering: " + discon + " Client ID: " + clientID + ", Server ID: " + serverId);
			sharedClientList = tcmem.registerClient(serverId, clientID, hostVmName);
			// Marked registered even when the returned list is null or empty; those cases are only
			// logged.
			isTcmemReg = true;


			if (sharedClientList == null) {
				logger.warn("TcMEM - Registration returned null!");
			} else if (sharedClientList.isEmpty()) {
				logger.warn("TcMEM - Registration returned empty client list");
			} else {
				debug("TcMEM - Total clients:" + sharedClientList.size());    
			}
		} catch (Exception e) {
			// Errors as well as exceptions go through handleTcMemException, so a registration
			// failure never propagates to the caller and the handlers are notified.
			handleTcMemException(e, true);
		} catch (Error e) {
			handleTcMemException(e, true);
		}
	}

	// SessionHandler will be invoked when there are tcmem problems detected
	public void addSharedSessionHandler(SessionHandler handler) {
		mSessionHandlers.add(handler);
	}
	public void removeSharedSessionHandler(SessionHandler handler) {
		mSessionHandlers.remove(handler);
	}

	public void unregisterTcMEM() {
		// Does nothing unless a registration succeeded.
		if (isTcmemReg && tcmem != null) {
			try {
				// The list returned here becomes the cached list; a null result skips the count
				// logged below.
				sharedClientList = tcmem.unregisterClient();
			} catch (Exception e) {
				logger.warn("Problem during Un-Rregistion of client from TcMEM: " + e.getMessage());
			}

			// Both flags are cleared even if unregisterClient threw, which stops push and pull;
			// with sharing disabled, isEventSharingFunctioning will not re-register.
			isTcmemReg = false;
            sharedEventsEnabled = false;

			info("TcMEM - Unregistered Client ID: " + clientId);
			if (logDebug && sharedClientList != null) {
				debug("TcMEM - Total remaining active clients: " + sharedClientList.size());
			}
		}
	}

	@Override
	public boolean isEventSharingFunctioning() {
		// A failure to create the connection is logged without notifying the handlers and reported
		// as false.
		if (tcmem == null) {
			try {
				tcmem = new TcMEMConnection();
			} catch (Exception e) {
				handleTcMemException(e, false);
				return false;
			}
		}
		try {
			int status = tcmem.getStatus();
			if (status != 0) {
				logger.warn("TcMEM - status problem: " + status + " for client " + clientId);  
				return false;
			}
		} catch (Exception e) {
			handleTcMemException(e, false);
			return false;
		}
		// Recover from tcmem restart
		if (!isTcmemReg && sharedEventsEnabled && cmUser != null && clientId != null) {
			info("isEventSharingFunctioning re-registration for Client ID: " + clientId);
			// Runs only when an earlier failure cleared isTcmemReg while sharing stayed enabled;
			// true is returned whatever the re-registration outcome.
			registerWithTcMEM(cmUser, cmDiscr, clientId, locale);
		}
		return true;
	}

	// Fetch shared changes from TcMEM
	public ServiceData getSharedEvents() {
		if (sharedEventsEnabled && isTcmemReg) {
			ServiceData sdPut = null;
			try {
				Monitor.markStart("com.teamcenter.soa.internal.client.EventSharerImpl.getSharedEvents.getEvents");
				// The cached client list and the log correlation id go with the request; the reply
				// is XML for a ServiceData.
				String XML = tcmem.getEvents(sharedClientList, LogCorrelation.getId());
				Monitor.markEnd("com.teamcenter.soa.internal.client.EventSharerImpl.getSharedEvents.getEvents");

				// Extract ServiceData from XML
				sdPut = (ServiceData)JaxBUtilities.deserialize("com.teamcenter.schemas.soa._2006_03.base", XML);

				// A result with no created, updated or deleted lists set is returned as is,
				// without logging.
				if (!(sdPut.isSetCreatedObjs() || sdPut.isSetUpdatedObjs() || sdPut.isSetDeletedObjs())) {
					return sdPut;
				}

				info("TcMEM - GET: total data object:" +sdPut.getDataObjects().size()+  " created:"+ 
						sdPut.getCreatedObjs().size() +
						" changed:"+sdPut.getUpdatedObjs().size() +
						" deleted:"+sdPut.getDeletedObjs().size() + "");	       		
				debug("TcMEM - GET: full XML\n"+XML);	       		
				return sdPut;
			} catch (XmlMarshalException e) {
				logger.error("Marshaling problem with getSharedEvents: " + e.toString());
				invokeHandler(e.getMessage());
				sdPut = null;
			} catch (Exception e) {
				handleTcMemException(e, true);
			}
		}
		// Null means sharing is off, the client is not registered, or the fetch failed.
		return null;
	}

	// Push shared changes to TcMEM
	public boolean pushSharedEvents(ServiceData sdGet, ClientMetaModel clientMetaModel, ClientDataModel clientDataModel, Connection connection) {
		// False is returned when sharing is off, the client is unregistered, sdGet is null, or it
		// has no created, updated or deleted lists set.
		if (sharedEventsEnabled && isTcmemReg && sdGet != null) {
			if (sdGet.isSetCreatedObjs() || sdGet.isSetUpdatedObjs() || sdGet.isSetDeletedObjs()) {

				ServiceData sd = null;
				// Only the filtered ServiceData is serialized and sent, and its counts are what
				// gets logged.
				sd = eventFilter.applyFilter(sdGet,clientMetaModel,clientDataModel,connection);	
				try {
					// Convert ServiceData sd to it XML representation
					String XML = JaxBUtilities.serialize(sd,"com.teamcenter.schemas.soa._2006_03.base");

					Monitor.markStart("com.teamcenter.soa.internal.client.EventSharerImpl.pushSharedEvents.putEvents");
					// The list from putEvents replaces the cache that isServerSharedCached reads.
					sharedClientList = tcmem.putEvents(XML, LogCorrelation.getId());
					Monitor.markEnd("com.teamcenter.soa.internal.client.EventSharerImpl.pushSharedEvents.putEvents");


					info("TcMEM - PUT: total data objects:" +sd.getDataObjects().size()+  " - " +
							" created:"+sd.getCreatedObjs().size() +" changed:"+ 
							sd.getUpdatedObjs().size() +" deleted:"+
							sd.getDeletedObjs().size());

					debug("TcMEM - PUT: full XML\n"+XML);
				} catch (XmlMarshalException e) {
					logger.error("Marshaling problem with Shared events: ", e);
					invokeHandler(e.getMessage());
					return false;
				} catch (Exception e) {
					handleTcMemException(e, true);
					return false;
				}
				return true;
			}
		}
		return false;
	}

	@Override
	public void processSharedEvents() {
		if (isTcmemReg == false) {
			return;
		}
		// getSharedEvents repeats the enabled and registered checks; a non-null result goes to the
		// model manager stored during registration.
		ServiceData sdPut = getSharedEvents();
		if (sdPut != null) {
			modelManagerImpl.processSharedEvents(sdPut);
		}
	}


	public boolean isServerSharedCached() {
		// Check cached client list from push/pull communication
		if (isTcmemReg && sharedClientList != null) {
			// More than one client means at least one other client shares the server; a list
			// holding only this client gives false.
			if (sharedClientList.size() > 1) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean isServerShared() {
		if (isTcmemReg) {
			try {
				// Queries TcMEM live and refreshes the cached list as a side effect.
				sharedClientList = tcmem.getSharedClients();
				if (sharedClientList.size() > 1) {
					return true;
				}
			} catch (Exception e) {
				handleTcMemException(e, true);
			}
		}
		return false;
	}
	


	// Catch and validate exception from TcMEM
	private void handleTcMemException (Throwable e, boolean invokeSessionHandler) {
		logger.warn("TcMEM problem: ", e);
		// Only these two exception types mark the client unregistered; other failures leave push
		// and pull active.
		if (e instanceof TcMEMConnectionException|| e instanceof TcMEMUnrecognizedException) {
			isTcmemReg = false;
		}
		if (invokeSessionHandler) {
			invokeHandler(e.getMessage());
		}
	}

	private void invokeHandler(String msg) {
		// Send TcMEM error to anyone that cares (Client)
		for (Iterator<SessionHandler> iterator = mSessionHandlers.iterator(); iterator.hasNext();) {
			SessionHandler handler = iterator.next();
			// Each handler gets its own exception object carrying the same message.
			InternalServerException ise = new InternalServerException(msg);
			handler.handleException(ise);
		}
	}

	/**
	 * Both log helpers prefix the message with the current log correlation id.
	 */
	public void info(String msg) {
		if (logInfo) {
			logger.info(LogCorrelation.getId() + ": " + msg);
		}
	}

	public void debug(String msg) {
		if (logDebug) {
			logger.debug(" " +LogCorrelation.getId() + ": " + msg);
		}	
	}
}
