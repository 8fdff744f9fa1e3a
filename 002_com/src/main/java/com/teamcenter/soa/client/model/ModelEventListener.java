package com.teamcenter.soa.client.model;

/**
 * Told of the objects a response changed, created or deleted, locally or (when events are
 * shared) by other clients.
 */
public interface ModelEventListener
{
    /**
     * The local methods report this client's responses. The shared methods report changes made by
     * other clients.
     */
    void localObjectChange(ModelObject[] objects);

    void localObjectCreate(ModelObject[] objects);

    /**
     * Deletions carry uids only, in the local and the shared form alike.
     */
    void localObjectDelete(String[] uids);

    void sharedObjectChange(ModelObject[] objects);

    void sharedObjectCreate(ModelObject[] objects);

    void sharedObjectDelete(String[] uids);
}
