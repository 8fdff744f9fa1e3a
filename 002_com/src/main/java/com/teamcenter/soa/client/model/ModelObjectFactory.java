package com.teamcenter.soa.client.model;

/**
 * Builds the client object for a uid of a given type. Factories are registered with
 * ModelManagerImpl.registerModelObjectFactory; the first one that returns an object wins, and
 * without one the plain ModelObjectImpl is used.
 */
public interface ModelObjectFactory
{
    /**
     * Returns a new object of the given type and uid, or null when this factory has no class for
     * the type.
     */
    ModelObject constructObject(Type type, String uid);
}
