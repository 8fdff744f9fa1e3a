package com.teamcenter.net.tcmodeleventmanager;

import com.teamcenter.net.TcMEMConstants;
import com.teamcenter.net.commservice.util.TCCSLogFactory;
import com.teamcenter.net.commservice.util.TCCSMLDLog;
import com.teamcenter.schemas.soa._2006_03.base.ModelObject;
import com.teamcenter.schemas.soa._2006_03.base.RefId;
import com.teamcenter.schemas.soa._2006_03.base.ServiceData;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds the lists of all the objects (& its updates) sent to or received from other applications
 * this handler (this client) is shared with.
 * 
 * 
 */
public class ClientSharedEvents {
	// Maps keyed by UID holding the objects created, modified or deleted by one client
	// and to be sent to another client it is shared with.   
	private Map<String, RefId> createdObjects;
	private Map<String, RefId> updatedObjects;
	private Map<String, RefId> deletedObjects;
	
	private Map<String, ModelObject> dataObjects;

	
	/** ID of the clients */
	private String clientID;
	
	// logger instance
	private static TCCSMLDLog tcmemLogger = TCCSLogFactory.getLog(SharedEvents.class);
	
	/**
	 * Returns the clientID.
	 * @return the clientID
	 */
	public String getClientID() {
		return clientID;
	}
	
	/**
	 * Default constructor which will create an instance & populates the name of the client.
	 * 
	 * @param clientIDIn Name of the client who is associated with this instance/lists.
	 */
	public ClientSharedEvents(String clientIDIn) {
		clientID = clientIDIn;
		createdObjects = new HashMap<String, RefId>();
		updatedObjects = new HashMap<String, RefId>();
		deletedObjects = new HashMap<String, RefId>();
		dataObjects   =  new HashMap<String, ModelObject>();
	}

	
	
	
	/**
	 * A delete replaces any pending create, update or data entry for the same UID, so a consumer
	 * is never told about an object that is already gone.
	 */
	private void consolidateObject(String uid) {
		createdObjects.remove(uid);
		updatedObjects.remove(uid);
		dataObjects.remove(uid);
	}
	
	private void addEventsToList(List<RefId> objs, int type) {
		Map<String, RefId> eventMap = null;
		switch (type) {
			
		case TcMEMConstants.TCMEM_CREATED_OBJECT:		
			eventMap = createdObjects;		break;
		case TcMEMConstants.TCMEM_UPDATED_OBJECT:		
			eventMap = updatedObjects;		break;
		case TcMEMConstants.TCMEM_DELETED_OBJECT:		
			eventMap = deletedObjects;		break;			
		// Any other type, including the data type, is ignored here; data objects go through
		// addDataObjectsToList.
		default:
			break;
		}
		
		if (eventMap != null) {
			for(int ievent=0; ievent < objs.size(); ievent++) {
				RefId event = objs.get(ievent);
				// Earlier entries are removed before the delete itself is stored, so for this UID
				// only the delete is left.
				if(TcMEMConstants.TCMEM_DELETED_OBJECT == type) {
					consolidateObject(event.getUid());
				}							
				// Keyed by UID, so repeated events for one object collapse into the latest RefId.
				eventMap.put(event.getUid(), event);
			}
		}
	
	}
	
	// Note: all Dataobjects will clubbed into the dataobjects list, same way events are clubbed..removing event type 
	// Only the most recent data object sent for a UID is retained.
	private void addDataObjectsToList(List<ModelObject> objs, int type) {
		for(int idataObj=0; idataObj<objs.size(); idataObj++) {
			ModelObject modelObj = objs.get(idataObj);
			// Null entries are skipped; a repeated UID replaces the earlier data object.
			if(modelObj != null) { dataObjects.put(modelObj.getUid(), modelObj); }
		}
	}
	
	
	/**
	 * Add the objects that have modified and are added by the Requesting client 
	 * to be consumed by other applications that share it.  
	 *
	 * @param serviceData details about the objects sent by the Requesting client.
	 * @return int Status code 0 if successful
     * No Exception will be thrown.
	 */
	public int putEvents(ServiceData serviceData) {		
		synchronized(this)
		{
			List<RefId> events = serviceData.getCreatedObjs();
			addEventsToList(events, TcMEMConstants.TCMEM_CREATED_OBJECT);
			events = serviceData.getUpdatedObjs();
			addEventsToList(events, TcMEMConstants.TCMEM_UPDATED_OBJECT);
			
			List<ModelObject> modelObjs = serviceData.getDataObjects();
			addDataObjectsToList(modelObjs, TcMEMConstants.TCMEM_DATA_OBJECT);
						
			// Deletes are applied last so they clear creates, updates and data objects in the same
			// batch for those UIDs.
			events = serviceData.getDeletedObjs();
			addEventsToList(events, TcMEMConstants.TCMEM_DELETED_OBJECT);		
		}
		return 0;
	}

	/**
	 * Get the objects (UID & properties) that have modified by other applications that 
	 * share it with this requesting client and also any modified-properties sent by it 
	 * to other clients. This represents what has changed -any modified properties or 
	 * updated objects or any objects newly created.
	 * 
	 * @param bRemove whether the held events are cleared after being collected
	 * @return ServiceData holding the created, updated, deleted and data objects
     * No Exception will be thrown.
	 */
	public ServiceData getEvents(boolean bRemove)
	{			
		//Create a new servicedata container to wrap everything & return
		ServiceData svcData = new ServiceData();
		
		List<RefId> createObjs = svcData.getCreatedObjs();
		List<RefId> updatedObjs = svcData.getUpdatedObjs();
		List<RefId> deletedObjs = svcData.getDeletedObjs();
		List<ModelObject> dataObjs = svcData.getDataObjects();
		
		// Copying and clearing under one lock means an event put in between cannot be lost between
		// the read and the clear.
		synchronized(this)
		{
		    
			//Add all the events
			createObjs.addAll(createdObjects.values());
			updatedObjs.addAll(updatedObjects.values());
			deletedObjs.addAll(deletedObjects.values());
			dataObjs.addAll(dataObjects.values());
			//Clear them ONLY if required
			 if(bRemove) clearAll();
		}
		return svcData;		
	}
	
	/** 
	 * Clear the maps which is holding the changed objects (to be sent to client etc).  
	 *         
	 * No Exception will be thrown.
	 */
	public void clearAll () {		
		// This does not take the lock itself; callers other than getEvents must synchronize on
		// this instance.
		createdObjects.clear();
		updatedObjects.clear();
		deletedObjects.clear();
		dataObjects.clear();
	}
	
	public void logMemoryUsage () {
	  
	  int nEvents = 0;
	  int nDataObjs = 0;
	  int nProperties = 0;
	  
	  // Reads the maps without the lock, so the counts can be off if a put or get runs at the same
	  // time.
	  nEvents = createdObjects.size() + updatedObjects.size() + deletedObjects.size();
	  
	  nDataObjs = dataObjects.size();
	  
	  Set<String> objUIds = dataObjects.keySet();
	  Iterator<String> objUidIter = objUIds.iterator();
	  while(objUidIter.hasNext() ) {
	    String objUid = objUidIter.next();
	    ModelObject modelObj = dataObjects.get(objUid);
	    if(modelObj != null) nProperties += modelObj.getProperties().size();
	  }
	  
	  tcmemLogger.debug("ClientID:" + clientID + " : Events:" + nEvents + " : DataObject:" + nDataObjs +" : Properties:" + nProperties );
	  
	}
}
