/*
 * Keeps a client-side object store in step with service responses and tells registered listeners
 * what changed. loadServiceData builds model objects in two passes: it constructs each object
 * first and attaches properties second. It then builds the local event set, merges in events
 * shared by the event sharer after dropping the ones the local response already covers, and
 * notifies session handlers and model listeners before removing deleted objects from the store.
 * Each manager creates its data model lazily, while meta models are shared across managers through
 * a static table keyed by host, locale and implementation class. A reentrant counting lock lets a
 * thread hold the whole model across nested calls.
 */
package com.teamcenter.soa.internal.client.model;

import com.teamcenter.schemas.soa._2006_03.base.DisplayProperty;
import com.teamcenter.schemas.soa._2006_03.base.Property;
import com.teamcenter.schemas.soa._2006_03.base.PropertyValue;
import com.teamcenter.schemas.soa._2006_03.base.RefId;
import com.teamcenter.services.internal.loose.core.SessionService;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.ErrorCodes;
import com.teamcenter.soa.client.SessionHandler;
import com.teamcenter.soa.client.model.ChangeListener;
import com.teamcenter.soa.client.model.ClientDataModel;
import com.teamcenter.soa.client.model.ClientMetaModel;
import com.teamcenter.soa.client.model.CreateListener;
import com.teamcenter.soa.client.model.DeleteListener;
import com.teamcenter.soa.client.model.ErrorStack;
import com.teamcenter.soa.client.model.ModelEventListener;
import com.teamcenter.soa.client.model.ModelManager;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ModelObjectFactory;
import com.teamcenter.soa.client.model.ObjectFactory;
import com.teamcenter.soa.client.model.PartialErrorListener;
import com.teamcenter.soa.client.model.PartialErrors;
import com.teamcenter.soa.client.model.Preferences;
import com.teamcenter.soa.client.model.PropertyDescription;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;
import com.teamcenter.soa.internal.client.EventSharerImpl;
import com.teamcenter.soa.internal.client.LogCorrelation;
import com.teamcenter.soa.internal.common.LocaleMessageHandler;
import com.teamcenter.soa.internal.common.Monitor;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArraySet;

import org.apache.log4j.Logger;

public class ModelManagerImpl implements ModelManager, PopulateModel
{
    private static Logger logger = Logger.getLogger(ModelManagerImpl.class.getName());

    /**
     * Type name that loadObjectData compares against each incoming object's type to find the user
     * session object and detect changes to it.
     */
    public static final String USER_SESSION = "UserSession";
    public static final String USER_SESSION_GROUP = "group";
    public static final String USER_SESSION_ROLE = "role";
    public static final String USER_SESSION_PROJECT = "project";
    public static final String USER_SESSION_WORKCTX = "workcontext";
    public static final String USER_SESSION_VOLUME = "volume";
    public static final String USER_SESSION_LOCAL_VOLUME = "fnd0LocalVolume";

    private ClientDataModel mClientDataModel = null;
    private ClientMetaModel mClientMetaModel = null;
    // Connection to the server
    private Connection mConnection = null;
    // Filters out partial objects from the Shared Event notification
    private EventFilter mEventFilter = null;
    /**
     * Built once in the constructor and applied by checkForPartialPropertyInflate to a whole
     * response before its partially returned objects get their properties fetched again.
     */
    private EventFilter mPlainFilter = null;
    // Set of shared Session handlers.
    private Set<SessionHandler> mSessionHandlers = new CopyOnWriteArraySet<SessionHandler>();
    // Set of Change listeners.
    private Set<ChangeListener> mChangeListeners = new CopyOnWriteArraySet<ChangeListener>();
    // Set of ModelEvent listeners
    private Set<ModelEventListener> m_eventListener = new CopyOnWriteArraySet<ModelEventListener>();
    /**
     * Receives the parent objects listed as child changes. It is notified on every local load,
     * even when the array is empty.
     */
    private Set<ChildChangeListener> mChildListeners = new CopyOnWriteArraySet<ChildChangeListener>();

    // Set of Delete listeners.
    private Set<DeleteListener> mDeleteListeners = new CopyOnWriteArraySet<DeleteListener>();
    // Set of Create listeners.
    private Set<CreateListener> mCreateListener = new CopyOnWriteArraySet<CreateListener>();

    // Set of Partial Error listeners.
    private Set<PartialErrorListener> mErrorListeners = new CopyOnWriteArraySet<PartialErrorListener>();
    // EventSharer
    protected EventSharerImpl m_eventSharer;
    // The User Session object
    protected ModelObject m_userSession;

    // Lock used for locking the whole model.
    private ModelLock m_modelLock = null;
    /**
     * Only stored and returned by the accessor pair at the end of the class.
     */
    private String m_LOVPolicy = null;

    /**
     * Static, so one meta model instance is reused by every manager in the JVM that has the same
     * host path, locale and meta model class.
     */
    private static Hashtable<String, ClientMetaModel> metaModels = new Hashtable<String, ClientMetaModel>();

    /**
     * Delegates to DefaultObjectFactory's static registry, so the registration applies beyond this
     * manager instance.
     */
    public static void registerModelObjectFactory(ModelObjectFactory factory) {
        DefaultObjectFactory.registerModelObjectFactory(factory);
    }

    /**
     * getClientDataModel is called here to create the store early so the user session object can
     * be added. Once added, getObject finds it by uid before any response is loaded.
     */
    public ModelManagerImpl(Connection connection, ModelObject userSession) {
        mConnection = connection;
        // The cast throws ClassCastException if the connection's event sharer is another
        // implementation.
        m_eventSharer = (EventSharerImpl) connection.getEventSharer();
        m_userSession = userSession;
        m_modelLock = new ModelLock(connection);
        ClientDataModel dataModel = getClientDataModel();
        // A null user session is allowed; loadObjectData then treats the first UserSession object
        // it receives as the initial session.
        if (m_userSession != null && dataModel != null)
            dataModel.addObject(m_userSession);

        mPlainFilter = new EventFilter(
                new String[] { "!BusinessObject" }, new String[] { "BusinessObject" },
                new String[] { "BusinessObject" }, new String[] { "BusinessObject" }, new String[] { "BusinessObject" }
        );
    }

    @Override
    public ModelObject getObject(String uid) {
        return getClientDataModel().getObject(uid);
    }

    @Override
    public Vector<ModelObject> getObjectsFromStore() {
        // Copies the store's current elements into a new Vector, so later additions to or removals
        // from the store do not change the returned collection.
        Vector<ModelObject> objects = new Vector<ModelObject>();
        for (Enumeration<?> e = getClientDataModel().elements(); e.hasMoreElements();) {
            objects.add((ModelObject) e.nextElement());
        }
        return objects;
    }

    @Override
    public Vector<Type> getTypes(String[] typeNames) throws NotLoadedException {
        ClientMetaModel metaModel = getClientMetaModel();
        // getTypes receives the connection so it can load types the meta model does not yet hold.
        // Success is then judged by containsType, not by the size of the returned list.
        List<? extends Type> types = metaModel.getTypes(typeNames, mConnection);

        // Verify the types came back(if they didn't, they couldn't be found)
        String unloadedTypes = "";
        // Every name is checked before throwing, so the message lists every missing type. Example:
        // names {A, B, C} with B and C missing yields "Failed to load the type(s): B, C".
        for (int i = 0; i < typeNames.length; i++) {
            if (!metaModel.containsType(typeNames[i])) {
                unloadedTypes += (unloadedTypes.length() == 0 ? typeNames[i] : ", " + typeNames[i]);
            }
        }
        if (unloadedTypes.length() > 0) {
            String text = "Failed to load the type(s): " + unloadedTypes;
            throw new NotLoadedException(text);
        }

        Vector<Type> typeVector = new Vector<Type>();
        for (Type t : types) {
            typeVector.add(t);
        }

        return typeVector;
    }

    @Override
    public ModelObject constructObject(String type, String uid) {
        ClientDataModel dataModel = getClientDataModel();
        // The type is resolved through the shared meta model with the connection, then the data
        // model constructs or returns the object for that uid.
        Type t = getClientMetaModel().getType(type, mConnection);
        return dataModel.constructObject(t, uid);
    }

    @Override
    public ModelObject constructObject(String uid) {
        // Uses the same placeholder type name that loadTypesForModelObjects assigns to objects
        // whose type description is being replaced.
        return constructObject("UnknownModelObjectName", uid);
    }

    @Override
    public void removeObjectsFromStore(ModelObject[] mos) {
        getClientDataModel().removeObjects(mos);
    }

    @Override
    public void removeObjectsFromStore(String[] mouids) {
        getClientDataModel().removeObjects(mouids);
    }

    @Override
    public void removeAllObjectsFromStore() {
        getClientDataModel().removeAllObjects();
    }

    @Override
    public void addModelEventListener(ModelEventListener listener) {
        // The backing sets are CopyOnWriteArraySets. Adding a listener twice keeps one entry, and
        // a notification pass iterates a snapshot, so listeners added or removed during a pass
        // take effect on the next one.
        if (listener == null) {
            throw new IllegalArgumentException("Listener can't be null");
        }
        m_eventListener.add(listener);
    }

    @Override
    public void removeModelEventListener(ModelEventListener listener) {
        m_eventListener.remove(listener);
    }

    @Override
    @Deprecated
    public void addChangeListener(ChangeListener listener) {
        mChangeListeners.add(listener);
    }

    @Override
    @Deprecated
    public void removeChangeListener(ChangeListener listener) {
        mChangeListeners.remove(listener);
    }

    @Override
    @Deprecated
    public void addCreateListener(CreateListener listener) {
        mCreateListener.add(listener);
    }

    @Override
    @Deprecated
    public void removeCreateListener(CreateListener listener) {
        mCreateListener.remove(listener);
    }

    /**
     * Child listeners are called from notifyLocalModelListeners outside any try block. An
     * exception from one stops the rest of that notification.
     */
    public void addChildListener(ChildChangeListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener can't be null");
        }
        mChildListeners.add(listener);
    }

    public void removeChildListener(ChildChangeListener listener) {
        mChildListeners.remove(listener);
    }

    @Override
    public void addSharedSessionHandler(SessionHandler newSessionHandler) {
        if (newSessionHandler == null) {
            throw new IllegalArgumentException("Listener can't be null");
        }

        // Registered both here and with the event sharer. Handlers stored here get local and
        // shared session callbacks from this manager; the sharer gets its own copy.
        mSessionHandlers.add(newSessionHandler);
        m_eventSharer.addSharedSessionHandler(newSessionHandler);
    }

    /**
     * Get the attached SessionHandlers
     * @return a collection of SessionHandler.
     */
    public Set<SessionHandler> getSharedSessionHandlers() {
        // Returns the live set, not a copy. Changing it alters this manager's registrations but
        // not the event sharer's.
        return mSessionHandlers;
    }

    /**
     * Remove a shared SessionHandler.
     */
    @Override
    public void removeSharedSessionHandler(SessionHandler sessionHandler) {
        // Removes the handler from both places it was registered in addSharedSessionHandler.
        mSessionHandlers.remove(sessionHandler);
        m_eventSharer.removeSharedSessionHandler(sessionHandler);
    }

    /**
     * Add DeleteListener to list of DeleteListener to be notified when a delete event occurs
     * @param listener the listener
     */
    @Override
    @Deprecated
    public void addDeleteListener(DeleteListener listener) {
        mDeleteListeners.add(listener);
    }

    /**
     * Remove DeleteListener from the list of DeleteListeners.
     * @param listener the listener
     */
    @Override
    @Deprecated
    public void removeDeleteListener(DeleteListener listener) {
        mDeleteListeners.remove(listener);
    }

    /**
     * Add PartialErrorListener to list of PartialErrorListener to be notified when a partial error occurs
     *
     * @param listener the listener
     */
    @Override
    public void addPartialErrorListener(PartialErrorListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener can't be null");
        }
        mErrorListeners.add(listener);
    }

    /**
     * Remove PartialErrorListener from the list of PartialErrorListeners.
     *
     * @param listener the listener
     */
    @Override
    public void removePartialErrorListener(PartialErrorListener listener) {
        mErrorListeners.remove(listener);
    }

    /**
     * Sets the EventFilter that is applied to the shared events before they are loaded and passed to the
     * <i>shared object change</i>, <i>shared object create</i>, and <i>shared object delete</i> listeners.
     * @param eventFilter the EventFilter
     */
    public void setEventFilter(EventFilter eventFilter){
        // Setting null turns filtering off; loadServiceData then consolidates and loads the shared
        // events exactly as the sharer returned them.
        mEventFilter = eventFilter;
    }

    @Override
    public ServiceData loadServiceData(com.teamcenter.schemas.soa._2006_03.base.ServiceData serviceData) {
        // Paired with the markEnd below, which also records how many data objects the local
        // response carried.
        Monitor.markStart("com.teamcenter.soa.internal.client.model.ModelManagerImpl.loadServiceData");
        ClientDataModel dataModel = getClientDataModel();
        ObjectFactory objFactory = ObjectFactory.getObjectFactory();
        // Set by loadObjectData when a UserSession object arrives for the first time or with a
        // changed property value.
        MutableBool userSessionChanged = new MutableBool(false);
        MutableBool sharedChanged = new MutableBool(false);

        // Fetched before any local data is loaded, so the shared set is the one pending when this
        // response arrived.
        com.teamcenter.schemas.soa._2006_03.base.ServiceData sharedEvents = m_eventSharer.getSharedEvents();

        List<com.teamcenter.schemas.soa._2006_03.base.ModelObject> dataObjsList = serviceData.getDataObjects();
        int objCnt = dataObjsList.size();
        // The response's objects are put into the store before the event set is built from the
        // same data model and before partial errors are checked. The inflate check looks up those
        // objects by uid.
        loadObjectData(dataObjsList, userSessionChanged);

        logDebug(logger, "ObjectFactory.constructServiceData", " ");
        // loadPartialErrors also notifies the partial error listeners. It may drop errors that
        // report partially returned properties after reloading those properties.
        ServiceData localEvents = objFactory.constructServiceData(dataModel, serviceData, loadPartialErrors(
                serviceData.getPartialErrors(), serviceData));

        List<RefId> childChangeObj = serviceData.getChildChangeObjs();
        // Parallel to getChildChangeObjs: entry i is whatever the store returns for the i-th
        // child-change uid.
        ModelObject[] childChanges = new ModelObject[childChangeObj.size()];
        for (int i = 0; i < childChanges.length; i++) {
            ModelObject obj = dataModel.getObject(childChangeObj.get(i).getUid());
            childChanges[i] = obj;
        }

        // if mEventFilter is not null, then the shared events will be filtered.
        ServiceData shared = null;
        // The shared branch runs only when the sharer has create, update or delete entries. A
        // shared set carrying only data objects or errors is not loaded here.
        if (sharedEvents != null
                && (sharedEvents.isSetCreatedObjs() || sharedEvents.isSetUpdatedObjs() || sharedEvents
                        .isSetDeletedObjs())) {
            com.teamcenter.schemas.soa._2006_03.base.ServiceData filteredSharedEvents = null;

            if (mEventFilter != null) {
                filteredSharedEvents = mEventFilter.applyFilter(sharedEvents, getClientMetaModel(), null, mConnection);
            } else {
                filteredSharedEvents = sharedEvents;
            }

            // Consolidation edits the filtered ServiceData in place. With no filter set, that is
            // the object the event sharer returned.
            consolidateEvents(filteredSharedEvents, serviceData);

            List<com.teamcenter.schemas.soa._2006_03.base.ModelObject> dataObjs = filteredSharedEvents.getDataObjects();
            loadObjectData(dataObjs, sharedChanged);

            // Partial errors come from the unfiltered shared set, which is also the ServiceData
            // handed to the partial-property inflate check.
            shared = objFactory.constructServiceData(dataModel, filteredSharedEvents, loadPartialErrors(
                    sharedEvents.getPartialErrors(), sharedEvents));
        }

        // When the sharer caches server objects, this local response is pushed to it only after it
        // has been loaded into this manager's store.
        if (m_eventSharer.isServerSharedCached()) { // The EventSharer caches the server objects
            m_eventSharer.pushSharedEvents(serviceData, getClientMetaModel(), getClientDataModel(), mConnection);
        }

        Monitor.markStart("com.teamcenter.soa.internal.client.model.ModelManagerImpl.eventNotification");
        // Session handlers are told before model listeners, shared session change before local, so
        // listeners reacting to object events see the updated session object.
        if (sharedChanged.getValue())
            notifySharedSessionHandler();
        if (userSessionChanged.getValue())
            notifyLocalSessionHandler();

        // Local events go out before shared ones. Each notify method removes its deleted objects
        // from the store only after its own listeners have run.
        notifyLocalModelListeners(localEvents, childChanges);
        notifySharedModelListeners(shared);
        Monitor.markEnd("com.teamcenter.soa.internal.client.model.ModelManagerImpl.eventNotification");
        Monitor.markEnd("com.teamcenter.soa.internal.client.model.ModelManagerImpl.loadServiceData", "objects", objCnt);
        // Returns only the local events; shared events reach listeners but are not part of the
        // result.
        return localEvents;
    }

    /**
     * Drops shared events the local response already reports. Example: local deleted {A}, local
     * updated {B}, shared created {A, C}, shared updated {A, B, D}; shared created becomes {C} and
     * shared updated becomes {D}. Shared deletions are left untouched.
     */
    protected void consolidateEvents(com.teamcenter.schemas.soa._2006_03.base.ServiceData filteredSharedEvents,
                                     com.teamcenter.schemas.soa._2006_03.base.ServiceData actualEvents)
    {
        Set<String> updatedLocal = getUids(actualEvents.getUpdatedObjs());
        Set<String> deletedLocal = getUids(actualEvents.getDeletedObjs());
        List<RefId> toBeDeleted = new ArrayList<RefId>();
        List<RefId> toBeUpdated = new ArrayList<RefId>();
        for (RefId refId : filteredSharedEvents.getCreatedObjs())
        {
            if (deletedLocal.contains(refId.getUid()))
            {
                toBeDeleted.add(refId);
            }
        }
        filteredSharedEvents.getCreatedObjs().removeAll(toBeDeleted);

        for (RefId refId : filteredSharedEvents.getUpdatedObjs())
        {
            if (updatedLocal.contains(refId.getUid()) || deletedLocal.contains(refId.getUid()))
            {
                toBeUpdated.add(refId);
            }
        }
        filteredSharedEvents.getUpdatedObjs().removeAll(toBeUpdated);

        // Shared data objects whose uid also appears among the local data objects are dropped, so
        // the local copy loaded first is not overwritten by the shared one.
        Set<String> localDataObjs = getObjUids(actualEvents.getDataObjects());
        List<com.teamcenter.schemas.soa._2006_03.base.ModelObject> toBeDeletedDataObjs =
                new ArrayList<com.teamcenter.schemas.soa._2006_03.base.ModelObject>();
        for (com.teamcenter.schemas.soa._2006_03.base.ModelObject obj : filteredSharedEvents.getDataObjects())
        {
            if (localDataObjs.contains(obj.getUid()))
            {
                toBeDeletedDataObjs.add(obj);
            }
        }
        filteredSharedEvents.getDataObjects().removeAll(toBeDeletedDataObjs);

        // Remove any un-referenced objects
        removeUnreferencedObjects(filteredSharedEvents);
    }

    /**
     * Removes any unreferenced objects from the data objects section, eg objects that are not property values.
     *
     * @param serviceData The ServiceData to remove unreferenced objects from. On return, only objects referenced by UID
     * from create or update, directly or through property values, will be contained in the data objects.
     */
    static void removeUnreferencedObjects(
            com.teamcenter.schemas.soa._2006_03.base.ServiceData serviceData) {

        // Get all UIDs from create and update
        Set<String> eventUIDs = getEventUIDs(serviceData);
        // Duplicate uids in the data objects collapse to the last one listed.
        Map<String, com.teamcenter.schemas.soa._2006_03.base.ModelObject> objectMap = getDataObjectMap(serviceData);

        final List<com.teamcenter.schemas.soa._2006_03.base.ModelObject> toRemove =
                new ArrayList<com.teamcenter.schemas.soa._2006_03.base.ModelObject>();

        // Iterates a copy because addReferencedObjects grows eventUIDs, which would break an
        // iterator over the live set. Event uids with no data object give null from the map and
        // add nothing.
        for (String eventUid : eventUIDs.toArray(new String[eventUIDs.size()])) {
            addReferencedObjects(eventUIDs, objectMap.get(eventUid), objectMap);
        }

        // Example: created {X}, X has a property value Y, Y has a value Z, and data objects are X,
        // Y, Z, W. eventUIDs grows to {X, Y, Z} and only W is removed.
        for (com.teamcenter.schemas.soa._2006_03.base.ModelObject obj : serviceData.getDataObjects()) {
            if (!eventUIDs.contains(obj.getUid())) {
                toRemove.add(obj);
            }
        }
        serviceData.getDataObjects().removeAll(toRemove);
    }

    /**
     * Collects only created and updated uids. Deleted uids do not keep a data object alive.
     */
    private static Set<String> getEventUIDs(
            com.teamcenter.schemas.soa._2006_03.base.ServiceData serviceData) {
        Set<String> eventUids = new HashSet<String>();
        for (RefId refId : serviceData.getCreatedObjs()) {
            eventUids.add(refId.getUid());
        }
        for (RefId refId : serviceData.getUpdatedObjs()) {
            eventUids.add(refId.getUid());
        }
        return eventUids;
    }

    private static Map<String, com.teamcenter.schemas.soa._2006_03.base.ModelObject> getDataObjectMap(
            com.teamcenter.schemas.soa._2006_03.base.ServiceData serviceData) {
        Map<String, com.teamcenter.schemas.soa._2006_03.base.ModelObject> objectMap =
                new HashMap<String, com.teamcenter.schemas.soa._2006_03.base.ModelObject>();
        for (com.teamcenter.schemas.soa._2006_03.base.ModelObject obj : serviceData.getDataObjects()) {
            objectMap.put(obj.getUid(), obj);
        }
        return objectMap;
    }

    /**
     * Expects obj's uid to be in eventUids already. Any property value string equal to a data
     * object uid counts as a reference. Adding the uid before recursing stops cycles: with A
     * referring to B and B to A, B is added, and B's value A is already present.
     */
    private static void addReferencedObjects(Set<String> eventUids,
                                             com.teamcenter.schemas.soa._2006_03.base.ModelObject obj,
                                             Map<String, com.teamcenter.schemas.soa._2006_03.base.ModelObject> objMap) {
        if (obj == null || !eventUids.contains(obj.getUid())) {
            return;
        }

        for (Property prop : obj.getProperties()) {
            for (PropertyValue value : prop.getValues()) {
                String propVal = value.getValue();
                if (objMap.containsKey(propVal) && !eventUids.contains(propVal)) {
                    eventUids.add(propVal);
                    addReferencedObjects(eventUids, objMap.get(propVal), objMap);
                }
            }
        }
    }

    /**
     * Each handler's exception is caught and logged, so one failing handler does not keep the
     * others from being called. Every handler receives the current user session object.
     */
    protected void notifyLocalSessionHandler() {
        for (SessionHandler handler : mSessionHandlers) {
            try {
                debug("invoke local Session handler");
                handler.localSessionChange(m_userSession);
            } catch (Exception e) {
                logger.warn("Invoking localSessionChange on handler raised exception", e);
            }
        }
    }

    /**
     * Same per-handler error isolation as the local variant, but logged at info level through the
     * event sharer and routed to sharedSessionChange.
     */
    protected void notifySharedSessionHandler() {
        for (SessionHandler handler : mSessionHandlers) {
            try {
                info("invoke *shared* Session handler");
                handler.sharedSessionChange(m_userSession);
            } catch (Exception e) {
                logger.warn("Invoking sharedSessionChange on handler raised exception", e);
            }
        }
    }

    /**
     * Order is updates, creates, child changes, then deletes. The deprecated listeners run after
     * the ModelEventListeners of each kind without a try block, so their exceptions leave this
     * method before deleted objects are removed.
     */
    private void notifyLocalModelListeners(ServiceData localEvents, ModelObject[] childChanges) {
        int num = localEvents.sizeOfUpdatedObjects();
        ModelObject[] updated;

        if (num > 0) {
            // Notify the updated objects to the change listeners.
            updated = new ModelObject[num];
            for (int i = 0; i < updated.length; i++)
                updated[i] = localEvents.getUpdatedObject(i);
            for (ModelEventListener listener : m_eventListener) {
                try {
                    listener.localObjectChange(updated);
                } catch (Exception e) {
                    logger.warn("Invoking localObjectChange on listener raised exception", e);
                }
            }

            if (mChangeListeners.size() > 0) {
                for (ChangeListener cl : mChangeListeners)
                    cl.modelObjectChange(updated);
            }
        }

        // Notify the created objects to the change listeners.
        num = localEvents.sizeOfCreatedObjects();
        if (num > 0) {
            updated = new ModelObject[num];
            for (int i = 0; i < updated.length; i++)
                updated[i] = localEvents.getCreatedObject(i);
            for (ModelEventListener listener : m_eventListener) {
                try {
                    listener.localObjectCreate(updated);
                } catch (Exception e) {
                    logger.warn("Invoking localObjectCreate on listener raised exception", e);
                }
            }

            if (mCreateListener.size() > 0) {
                for (CreateListener cl : mCreateListener)
                    cl.modelObjectCreate(updated);
            }
        }

        // Notify the changed parent objects to the change listeners.
        if (mChildListeners.size() > 0) {
            // Called on every local load with the array built in loadServiceData, even when it has
            // no entries.
            for (ChildChangeListener cl : mChildListeners)
                cl.childObjectChange(childChanges);
        }

        // Notify the deleted objects to the change listeners.
        num = localEvents.sizeOfDeletedObjects();
        if (num > 0) {
            String[] deleted = new String[num];
            for (int i = 0; i < num; i++)
                deleted[i] = localEvents.getDeletedObject(i);
            for (ModelEventListener listener : m_eventListener) {
                try {
                    listener.localObjectDelete(deleted);
                } catch (Exception e) {
                    logger.warn("Invoking localObjectDelete on listener raised exception", e);
                }
            }

            if (mDeleteListeners.size() > 0) {
                for (DeleteListener cl : mDeleteListeners)
                    cl.modelObjectDelete(deleted);
            }
        }

        // Remove any deleted objects from the model. This must be done after
        // the model objects have been modified as above.
        for (int i = 0; i < localEvents.sizeOfDeletedObjects(); i++) {
            // Removal comes last, so listeners handling the deletions above can still look the
            // objects up by uid.
            getClientDataModel().removeObject(localEvents.getDeletedObject(i));
        }
    }

    /**
     * Notify the shared events to the ModelEvent listeners.
     */
    private void notifySharedModelListeners(ServiceData shared) {
        // A null ServiceData means loadServiceData found no shared create, update or delete
        // entries.
        if (m_eventListener == null || shared == null)
            return;

        int num = shared.sizeOfUpdatedObjects();
        ModelObject[] updated;
        if (num > 0) {
            updated = new ModelObject[num];
            for (int i = 0; i < updated.length; i++) {
                updated[i] = shared.getUpdatedObject(i);
            }
            for (ModelEventListener listener : m_eventListener) {
                try {
                    listener.sharedObjectChange(updated);
                } catch (Exception e) {
                    logger.warn("Invoking sharedObjectChange on listener raised exception", e);
                }
            }
        }

        num = shared.sizeOfCreatedObjects();
        if (num > 0) {
            updated = new ModelObject[num];
            for (int i = 0; i < updated.length; i++)
                updated[i] = shared.getCreatedObject(i);
            for (ModelEventListener listener : m_eventListener) {
                try {
                    listener.sharedObjectCreate(updated);
                } catch (Exception e) {
                    logger.warn("Invoking sharedObjectCreate on listener raised exception", e);
                }
            }
        }

        num = shared.sizeOfDeletedObjects();
        if (num > 0) {
            String[] deleted = new String[num];
            for (int i = 0; i < num; i++)
                deleted[i] = shared.getDeletedObject(i);
            for (ModelEventListener listener : m_eventListener) {
                try {
                    listener.sharedObjectDelete(deleted);
                } catch (Exception e) {
                    logger.warn("Invoking sharedObjectDelete on listener raised exception", e);
                }
            }
        }

        // Remove any deleted objects from the model. This must be done after
        // the model objects have been modified as above.
        for (int i = 0; i < shared.sizeOfDeletedObjects(); i++) {
            // As for local events, deleted shared objects leave the store only after every
            // listener has been told.
            getClientDataModel().removeObject(shared.getDeletedObject(i));
        }
    }

    /**
     * Handles a shared ServiceData pushed directly. It runs no event filter and no consolidation
     * against a local response, has no child changes, and fires only shared notifications.
     */
    public void processSharedEvents(com.teamcenter.schemas.soa._2006_03.base.ServiceData ssd) {
        ClientDataModel dataModel = getClientDataModel();
        ObjectFactory objFactory = ObjectFactory.getObjectFactory();
        MutableBool sessionChange = new MutableBool(false);
        loadObjectData(ssd.getDataObjects(), sessionChange);
        ServiceData shared = objFactory.constructServiceData(dataModel, ssd, loadPartialErrors(
                ssd.getPartialErrors(), ssd));
        if (sessionChange.getValue())
            notifySharedSessionHandler();
        notifySharedModelListeners(shared);
    }

    @Override
    public PartialErrors loadPartialErrors(com.teamcenter.schemas.soa._2006_03.base.PartialErrors partialErrors) {
        ErrorStack[] partialError = loadPartialErrors(partialErrors.getErrors(), null);
        return ObjectFactory.getObjectFactory().constructPartialErrors(partialError);
    }

    /**
     * Converts each wire error, drops those handled by the inflate check, and notifies the error
     * listeners only if at least one remains. An empty array is returned otherwise. Listener
     * exceptions are not caught.
     */
    private ErrorStack[] loadPartialErrors(List<com.teamcenter.schemas.soa._2006_03.base.ErrorStack> psErrors,
            com.teamcenter.schemas.soa._2006_03.base.ServiceData serviceData) {
        ObjectFactory objFactory = ObjectFactory.getObjectFactory();
        ClientDataModel dataModel = getClientDataModel();
        Vector<ErrorStack> errors = new Vector<ErrorStack>();
        for (int i = 0; i < psErrors.size(); i++) {
            com.teamcenter.schemas.soa._2006_03.base.ErrorStack psError = psErrors.get(i);
            ErrorStack error = objFactory.constructPartialError(dataModel, psError);
            if (!checkForPartialPropertyInflate(error, serviceData)) {
                errors.add(error);
            }
        }
        ErrorStack[] partialErrors = errors.toArray(new ErrorStack[errors.size()]);
        if (errors.size()>0) {
            for (PartialErrorListener listener : mErrorListeners) {
                listener.handlePartialError(partialErrors);
            }

            return partialErrors;
        }
        return partialErrors;
    }

    /**
     * Error code that marks a partial-property return; checkForPartialPropertyInflate compares
     * each code of an error against it.
     */
    private static final int PARTIAL_PROPERTY_RETURN = 214012;

    /**
     * The error's client id is read as "start:end", an end-exclusive range of data object indexes.
     * Example: "3:7" selects data objects 3, 4, 5 and 6. A client id that is not two
     * colon-separated integers makes this throw. A matching error returns true and is left out of
     * the reported errors.
     */
    private boolean checkForPartialPropertyInflate(ErrorStack error,
            com.teamcenter.schemas.soa._2006_03.base.ServiceData serviceData) {
        // Check for Partial property Returns.
        // If partial properties are returned, plainFilter the entire return,
        // create all
        // the objects and then inflate the properties for the Partial objects.
        int[] codes = error.getCodes();
        for (int code : codes) {
            if (code == PARTIAL_PROPERTY_RETURN && serviceData != null) {
                List<com.teamcenter.schemas.soa._2006_03.base.ModelObject> dataObjs = serviceData.getDataObjects();
                if (dataObjs == null)
                    return true;
                StringTokenizer trazer = new StringTokenizer(error.getClientId(), ":");
                int startRange = Integer.parseInt(trazer.nextToken());
                int endRange = Integer.parseInt(trazer.nextToken());
                int objIndex = 0;
                ModelObject[] objects = new ModelObject[endRange - startRange];
                for (int i = startRange; i < endRange; i++) {
                    com.teamcenter.schemas.soa._2006_03.base.ModelObject pso = dataObjs.get(i);
                    // The objects are taken from the store by uid. loadServiceData loads the data
                    // objects before checking partial errors, so these are the instances just
                    // built.
                    ModelObject modelObject = getObject(pso.getUid());
                    objects[objIndex++] = modelObject;
                }
                mPlainFilter.applyFilter(serviceData, getClientMetaModel(), null, mConnection);
                String[] attributes = new String[] {};
                // Requests properties for the selected objects through the session service, with
                // an empty attribute list.
                SessionService.getService(mConnection).getProperties(
                        objects, attributes);
                return true;
            }
        }
        return false;
    }

    @Override
    public ModelObject loadObjectData(com.teamcenter.schemas.soa._2006_03.base.ModelObject modelObject) {
        Vector<com.teamcenter.schemas.soa._2006_03.base.ModelObject> modelObjects = new Vector<com.teamcenter.schemas.soa._2006_03.base.ModelObject>();
        modelObjects.add(modelObject);
        ModelObject[] objs = loadObjectData(modelObjects);
        return objs[0];
    }

    @Override
    public ModelObject[] loadObjectData(List<com.teamcenter.schemas.soa._2006_03.base.ModelObject> modelObjects) {
        // Uses a throwaway flag, so a session change loaded through this public path notifies no
        // session handler.
        return loadObjectData(modelObjects, new MutableBool(false));
    }

    /**
     * The first pass constructs every object of the batch before any property is added, so each
     * one is already in the data model when properties that mention others in the same batch are
     * attached.
     */
    private ModelObject[] loadObjectData(List<com.teamcenter.schemas.soa._2006_03.base.ModelObject> modelObjects,
                                         MutableBool userSessionChanged) {
        ModelObject[] objects = new ModelObject[modelObjects.size()];
        ClientMetaModel metaModel = getClientMetaModel();
        ClientDataModel dataModel = getClientDataModel();
        ObjectFactory objFactory = ObjectFactory.getObjectFactory();

        // Types are loaded first so the getType calls below find them in the meta model.
        loadTypesForModelObjects(modelObjects);

        // Create (or update) the objects without adding the properties
        for (int i = 0; i < modelObjects.size(); i++) {
            com.teamcenter.schemas.soa._2006_03.base.ModelObject mo = modelObjects.get(i);
            String uid = mo.getUid();
            String type = mo.getType();
            // Create the new ModelObject and add it to the DataModel.
            if (uid.equals("AAAAAAAAAAAAAA")) {
                objects[i] = null;
            } else {
                Type t = metaModel.getType(type, mConnection);
                // An unknown type aborts the whole batch; objects constructed before it stay in
                // the store without properties.
                if (t == null) {
                    String msg = "Cannot construct an ModelObject for " + uid + ". The type " + type
                            + " does not exist in the Client Meta Model.";
                    logger.error(msg);
                    throw new IllegalArgumentException(msg);
                }
                objects[i] = dataModel.constructObject(t, uid);
                if (mo.isSetObjectID()) {
                    String objectId = mo.isSetObjectID()?mo.getObjectID(): "";
                    String cParamId = mo.isSetCParamID()?mo.getCParamID(): "";
                    boolean revIsHistorical = mo.isSetIsHistorical()?mo.isIsHistorical():false;
                    boolean revIsObsolete = mo.isSetIsObsolete()?mo.isIsObsolete():false;
                    objFactory.updateVersion(objects[i], objectId, cParamId, revIsHistorical, revIsObsolete);
                }
            }
        }

        // The objects are all created or updated. Now add the properties.
        for (com.teamcenter.schemas.soa._2006_03.base.ModelObject mo : modelObjects) {
            String uid = mo.getUid();
            if (uid.equals("AAAAAAAAAAAAAA"))
                continue;
            String type = mo.getType();
            ModelObject modelObject = dataModel.getObject(uid);
            Type t = metaModel.getType(type, mConnection);

            List<Property> mosProps = mo.getProperties();

            // For a known session, each property's value is read before and after addProperty and
            // any difference sets the flag. The same properties are then added again in the
            // general loop below.
            if (USER_SESSION.equals(type)) {
                if (m_userSession != null) {
                    info("Received UserSession");

                    for (Property prop : mosProps) {
                        // Check if property value has changed so that we can log
                        // a message below
                        String oldPropVal = "";
                        String newPropVal = "";
                        try {
                            oldPropVal = PropertyImpl.retrievePropertyValue(this.m_userSession
                                    .getPropertyObject(prop.getName()));
                        } catch (NotLoadedException e) {
                            // this could be OK
                        } catch (Exception e) {
                            logger.error("Failed to get the old value of the " + USER_SESSION + "/" + prop.getName()
                                    + ". " + e.getMessage());
                        }
                        objFactory.addProperty(modelObject, t.getPropDesc(prop.getName()), prop, dataModel);
                        try {
                            newPropVal = PropertyImpl.retrievePropertyValue(modelObject.getPropertyObject(prop.getName()));
                        } catch (NotLoadedException e) {
                            // this could be OK
                        } catch (Exception e) {
                            logger.error("Failed to get the new value of the " + USER_SESSION + "/" + prop.getName()
                                    + ". " + e.getMessage());
                        }
                        // A value that could not be read stays the empty string, so a property
                        // unreadable both before and after counts as unchanged.
                        if (newPropVal.equals(oldPropVal) == false) {
                            userSessionChanged.setValue(true);
                            debug("US change: " + prop.getName() + ":" + prop.getUiValue());
                        }
                    }
                    m_userSession = modelObject;
                } else {
                    // The first UserSession object received always counts as a change.
                    debug("First UserSession");
                    m_userSession = modelObject;
                    userSessionChanged.setValue(true);
                }
            }

            logDebug(logger, "ObjectFactory.addProperty", getPropertyNames(modelObject, mosProps));
            for (int j = 0; j < mosProps.size(); j++) {
                Property prop = mosProps.get(j);

                // A property with no description on the type throws. Objects earlier in the batch
                // keep the properties already added.
                PropertyDescription propDesc = t.getPropDesc(prop.getName());
                if (propDesc == null)
                    throw new IllegalArgumentException("Propdesc doesn't exist for the Property, " + prop.getName());
                objFactory.addProperty(modelObject, propDesc, prop, dataModel);
            }

            List<DisplayProperty> psdisplayProps = mo.getUiproperties();
            logDebug(logger, "ObjectFactory.addProperty(", getUiPropertyNames(modelObject, psdisplayProps));
            // Display properties are added by name with no description lookup, so unknown names do
            // not throw here.
            for (int j = 0; j < psdisplayProps.size(); j++) {
                DisplayProperty prop = psdisplayProps.get(j);
                objFactory.addProperty(modelObject, prop.getName(), prop.getUiValues());
            }
        }

        return objects;
    }

    @Override
    public Preferences loadPreferences(com.teamcenter.schemas.soa._2006_03.base.Preferences psPreferences) {
        return ObjectFactory.getObjectFactory().constructPreferences(psPreferences);
    }

    @Override
    public void lockModel() {
        // Each call must be matched by an unlockModel on the same thread; nested calls only raise
        // the hold count.
        m_modelLock.lock();
    }

    @Override
    public void unlockModel() {
        m_modelLock.unlock();
    }

    /**
     * Loads the types of the given objects. Types whose description is flagged for update are removed from the meta
     * model first and the cached objects of that type are set back to the unknown type.
     */
    private void loadTypesForModelObjects(List<com.teamcenter.schemas.soa._2006_03.base.ModelObject> modelObjects) {
        Set<String> types = new HashSet<String>();
        ClientMetaModel metaModel = getClientMetaModel();
        ClientDataModel dataModel = getClientDataModel();
        ObjectFactory objFactory = ObjectFactory.getObjectFactory();

        // Duplicate type names collapse in the set, so each type is requested once.
        for (int i = 0; i < modelObjects.size(); i++) {
            com.teamcenter.schemas.soa._2006_03.base.ModelObject mo = modelObjects.get(i);
            String type = mo.getType();
            if (mo.isSetUpdateDesc() && mo.isUpdateDesc()) {
                for (Enumeration<?> e = dataModel.elements(); e.hasMoreElements();) {
                    ModelObject modelObject = (ModelObject) e.nextElement();
                    // Cached objects of a type being refreshed are reset to the placeholder type
                    // before the type is removed, so none keeps the stale description. The scan
                    // walks the whole store once per flagged object.
                    if (modelObject.getTypeObject().getName().equals(type)) {
                        objFactory.refineType(modelObject, metaModel.getType("UnknownModelObjectName",
                                mConnection));
                    }
                }
                // A flagged object with a null type skips removal and is not added to the
                // requested names.
                if (type == null)
                    continue;
                metaModel.removeType(type);
            }
            types.add(type);
        }
        // Get and save the type descriptions.
        metaModel.getTypes(types.toArray(new String[types.size()]), mConnection);
    }

    @Override
    public void removeObjectsRecursivelyFromStore(Vector<ModelObject> objs) {
        getClientDataModel().removeObjectsRecursively(objs);
    }

    /**
     * Reentrant lock on the model that counts the nested lock requests of the owning thread. The lock is released
     * when the count goes to 0. Locking is skipped when OPT_CACHE_MODEL_OBJECTS is "true".
     */
    private static class ModelLock {
        /**
         * The three state fields are read and written only inside this class's synchronized
         * methods, which all use the instance monitor.
         */
        boolean mIsLocked = false;
        Thread mLockedBy = null;
        int mLockedCount = 0;
        Connection mConnection = null;

        private ModelLock(Connection connection) {
            mConnection = connection;
        }

        private synchronized void lock() {
            // With model-object caching on, lock clears any hold, including one by another thread,
            // and returns without locking.
            if (mConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) {
                mIsLocked = false;
                mLockedBy = null;
                mLockedCount = 0;
                return;
            }
            Thread callingThread = Thread.currentThread();
            // The owning thread passes straight through, which makes the lock reentrant. An
            // interrupt is ignored and the thread waits again.
            while (mIsLocked && mLockedBy != callingThread) {
                try {
                    wait();
                } catch (InterruptedException e) {
                }
            }
            mIsLocked = true;
            // Example: lock, lock, unlock leaves the count at 1 and the lock held. A second unlock
            // drops it to 0, releases it and wakes one waiting thread.
            ++mLockedCount;
            mLockedBy = callingThread;
        }

        private synchronized void unlock() {
            Thread callingThread = Thread.currentThread();

            // An unlock from a thread that does not hold the lock, or when nothing is locked,
            // changes nothing.
            if (mIsLocked && callingThread == mLockedBy) {
                if (--mLockedCount <= 0) {
                    mIsLocked = false;
                    mLockedBy = null;
                    mLockedCount = 0;
                    notify();
                }
            }
        }
    }

    /**
     * Returns the ClientMetaModel shared per host, locale and implementation class, creating it on first use. The
     * option OPT_USE_CLIENT_META_MODEL_CACHE selects the implementation: "true" for the cached one, any other value
     * without a '.' for the cacheless one, otherwise the value is taken as the class name.
     *
     * @return ClientMetaModel
     */
    public synchronized ClientMetaModel getClientMetaModel() {
        if (mClientMetaModel == null) {
            String className;
            // The option is read as a flag when it has no dot and as a class name otherwise.
            // Example: "false" picks the cacheless model; a dotted name other than the three known
            // classes throws.
            if (mConnection.getOption("OPT_USE_CLIENT_META_MODEL_CACHE").indexOf(".") == -1) {
                if (mConnection.getOption("OPT_USE_CLIENT_META_MODEL_CACHE").equalsIgnoreCase("true")) {
                    className = CachedClientMetaModel.class.getName();
                } else {
                    className = CachelessClientMetaModel.class.getName();
                }
            } else {
                className = mConnection.getOption("OPT_USE_CLIENT_META_MODEL_CACHE");
            }

            // Example: host path h and locale en give the key "h::en::" plus the class name.
            // Managers with the same key share one meta model and its loaded types.
            String key = mConnection.getHostPath() + "::" + mConnection.getLocale() + "::" + className;
            if (!metaModels.containsKey(key)) {
                if (className.equals(CachedClientMetaModel.class.getName())) {
                    metaModels.put(key, new CachedClientMetaModel());
                } else if (className.equals(CachelessClientMetaModel.class.getName())) {
                    metaModels.put(key, new CachelessClientMetaModel());
                } else if (className.equals(DefaultClientMetaModel.class.getName())) {
                    metaModels.put(key, new DefaultClientMetaModel());
                } else {
                    String msg = LocaleMessageHandler.getMessage(ErrorCodes.failedToCreateCMM,
                            new String[] { "Do not recognize the class " + className });
                    throw new IllegalArgumentException(msg);
                }
            }

            // Cached in the field on first use, so later changes to the option do not switch this
            // manager's meta model.
            mClientMetaModel = metaModels.get(key);
        }

        return mClientMetaModel;
    }

    /**
     * Returns the ClientDataModel, creating it on first use.
     *
     * @return ClientDataModel
     */
    public synchronized ClientDataModel getClientDataModel() {
        // Unlike the meta model, each manager gets its own data model, created on first use.
        if (mClientDataModel == null) {
            mClientDataModel = new DefaultClientDataModel();
        }
        return mClientDataModel;
    }

    @Override
    public ModelObject getUserSessionObject() {
        return m_userSession;
    }

    private Set<String> getObjUids(List<com.teamcenter.schemas.soa._2006_03.base.ModelObject> objList) {
        Set<String> uids = new HashSet<String>();
        for (com.teamcenter.schemas.soa._2006_03.base.ModelObject obj : objList) {
            uids.add(obj.getUid());
        }
        return uids;
    }

    /**
     * Duplicate uids in the list collapse to one entry.
     */
    protected Set<String> getUids(List<RefId> uidList) {
        Set<String> uids = new HashSet<String>();
        for (RefId refid : uidList) {
            uids.add(refid.getUid());
        }
        return uids;
    }

    /**
     * Method to abstract the print method
     */
    protected void info(String msg) {
        // Log output goes through the event sharer rather than this class's logger.
        m_eventSharer.info(msg);
    }

    /**
     * Method to abstract the print method
     */
    protected void debug(String msg) {
        m_eventSharer.debug(msg);
    }

    /**
     * Returns null when debug logging is off or there are no properties, which logDebug treats as
     * nothing to log. This avoids building the string otherwise. Example: uid U1 with properties a
     * and b gives "U1 - a, b".
     */
    private static String getPropertyNames(ModelObject object, List<Property> props) {
        if (!logger.isDebugEnabled()) {
            return null;
        }
        StringBuffer buf = new StringBuffer();
        for (Property prop : props) {
            if (buf.length() > 0)
            {
                buf.append(", ");
            }
            buf.append(prop.getName());
        }
        if (buf.length() == 0)
        {
            return null;
        } else {
            return object.getUid() + " - " + buf;
        }
    }

    /**
     * Same rules and format as getPropertyNames, applied to display properties.
     */
    private static String getUiPropertyNames(ModelObject object,
                                             List<DisplayProperty> props) {
        if (!logger.isDebugEnabled()) {
            return null;
        }
        StringBuffer buf = new StringBuffer();
        for (DisplayProperty prop : props) {
            if (buf.length() > 0)
            {
                buf.append(", ");
            }
            buf.append(prop.getName());
        }
        if (buf.length() == 0)
        {
            return null;
        } else {
            return object.getUid() + " - " + buf.toString();
        }
    }

    /**
     * Keeps only the simple class name of the logger and left-pads "Class.method" to 45 characters
     * before the correlation id is prefixed. Null or empty messages log nothing, which is why
     * loadServiceData passes a single space.
     */
    public static void logDebug(Logger logger, String methodName, String msg) {
        if (!logger.isDebugEnabled() || msg == null || msg.length() == 0)
            return;
        String name = logger.getName();
        name = name.substring(name.lastIndexOf('.') + 1);
        logger.debug(LogCorrelation.getId() + ": " + String.format("%1$-45s", (name + "." + methodName)) + "( " + msg
                + " )");
    }

    /**
     * Returns the value given to setLOVPolicy, or null if it was never set.
     */
    public String geLOVPolicy() {
        return m_LOVPolicy;
    }

    public void setLOVPolicy(String LOVPolicy) {
        m_LOVPolicy = LOVPolicy;
    }

    /**
     * Used whenever we need to pass booleans by reference. Avoids using the <code>Boolean</code> objects.
     *
     */
    protected static class MutableBool {
        /**
         * Lets loadObjectData report a user session change back to its caller through the
         * argument.
         */
        private boolean value;

        public MutableBool(boolean value) {
            this.value = value;
        }

        public void setValue(boolean value) {
            this.value = value;
        }

        public boolean getValue() {
            return this.value;
        }
    }
}
