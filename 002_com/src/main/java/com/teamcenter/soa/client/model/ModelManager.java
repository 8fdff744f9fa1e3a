/*
 * Declares the client side of a connection's model: looking up objects by uid and types by name,
 * building and dropping objects in the store, registering listeners and shared session handlers,
 * and turning the wire forms of service data, partial errors, preferences and objects into their
 * client forms. Only signatures are declared, so callers rely on these contracts and on whichever
 * class implements them.
 */
package com.teamcenter.soa.client.model;

import com.teamcenter.soa.client.SessionHandler;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Vector;

/**
 * The model of a connection: its objects (ClientDataModel), its types (ClientMetaModel) and the
 * listeners told of the changes the responses bring.
 */
public interface ModelManager
{
    ClientDataModel getClientDataModel();

    ClientMetaModel getClientMetaModel();

    ModelObject getObject(String uid);

    Vector<ModelObject> getObjectsFromStore();

    /**
     * @throws NotLoadedException when a type cannot be loaded
     */
    Vector<Type> getTypes(String[] typeNames) throws NotLoadedException;

    ModelObject constructObject(String type, String uid);

    ModelObject constructObject(String uid);

    /**
     * Objects can be dropped by instance or by uid; the uid form fits the deleted uids that
     * DeleteListener and ServiceData.getDeletedObject hand out.
     */
    void removeObjectsFromStore(ModelObject[] objects);

    void removeObjectsFromStore(String[] uids);

    void removeAllObjectsFromStore();

    void removeObjectsRecursivelyFromStore(Vector<ModelObject> objects);

    void addModelEventListener(ModelEventListener listener);

    void removeModelEventListener(ModelEventListener listener);

    /**
     * The deprecated pairs below register the single-event listeners, while one ModelEventListener
     * receives local and shared change, create and delete events through its six methods.
     */
    @Deprecated
    void addChangeListener(ChangeListener listener);

    @Deprecated
    void removeChangeListener(ChangeListener listener);

    @Deprecated
    void addCreateListener(CreateListener listener);

    @Deprecated
    void removeCreateListener(CreateListener listener);

    @Deprecated
    void addDeleteListener(DeleteListener listener);

    @Deprecated
    void removeDeleteListener(DeleteListener listener);

    void addSharedSessionHandler(SessionHandler handler);

    void removeSharedSessionHandler(SessionHandler handler);

    void addPartialErrorListener(PartialErrorListener listener);

    void removePartialErrorListener(PartialErrorListener listener);

    /**
     * Each load method takes the wire type of the same simple name from the _2006_03 base schema
     * package and returns its client-model counterpart.
     */
    ServiceData loadServiceData(com.teamcenter.schemas.soa._2006_03.base.ServiceData serviceData);

    PartialErrors loadPartialErrors(com.teamcenter.schemas.soa._2006_03.base.PartialErrors partialErrors);

    Preferences loadPreferences(com.teamcenter.schemas.soa._2006_03.base.Preferences preferences);

    ModelObject loadObjectData(com.teamcenter.schemas.soa._2006_03.base.ModelObject modelObject);

    ModelObject[] loadObjectData(java.util.List<com.teamcenter.schemas.soa._2006_03.base.ModelObject> modelObjects);

    void lockModel();

    void unlockModel();

    /** The user session object of the connection, or null before login. */
    ModelObject getUserSessionObject();
}
