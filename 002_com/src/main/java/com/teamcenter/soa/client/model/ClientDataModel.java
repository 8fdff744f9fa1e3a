package com.teamcenter.soa.client.model;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The model objects a connection holds, one instance per uid. Service responses add objects and
 * fill in their properties; the service stubs empty it after each call unless objects are to be
 * kept (OPT_CACHE_MODEL_OBJECTS).
 */
public interface ClientDataModel
{
    /**
     * Returns the object of the uid, building it for the type when it is not held yet. An object
     * held under a less specific type is given the new type.
     */
    ModelObject constructObject(Type type, String uid);

    /** Returns the object of the uid, building it of the unknown type when it is not held yet. */
    ModelObject constructObject(String uid);

    void addObject(ModelObject object);

    /** The object of the uid, or null. */
    ModelObject getObject(String uid);

    /**
     * True when the uid is held; unlike constructObject, it builds nothing.
     */
    boolean containsObject(String uid);

    /** All objects held. */
    Enumeration<ModelObject> elements();

    /**
     * Removes just this object; removeObjectsRecursively also drops the objects it references.
     */
    void removeObject(String uid);

    void removeObjects(ModelObject[] objects);

    void removeObjects(String[] uids);

    /** Removes the objects and the objects their reference properties lead to. */
    void removeObjectsRecursively(Vector<ModelObject> objects);

    void removeAllObjects();
}
