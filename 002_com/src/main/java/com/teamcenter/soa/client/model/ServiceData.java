package com.teamcenter.soa.client.model;

/**
 * The model data a service operation returned, with the objects resolved in the client data
 * model: the plain objects (the operation's own results), the created, updated and deleted
 * objects, and the partial errors of the inputs that failed.
 */
public interface ServiceData
{
    /**
     * Each group has its own size method, and its indexes run from 0 to that size minus 1.
     */
    int sizeOfPlainObjects();

    ModelObject getPlainObject(int index);

    int sizeOfCreatedObjects();

    ModelObject getCreatedObject(int index);

    int sizeOfUpdatedObjects();

    ModelObject getUpdatedObject(int index);

    int sizeOfDeletedObjects();

    /** The uid of a deleted object. */
    String getDeletedObject(int index);

    int sizeOfPartialErrors();

    ErrorStack getPartialError(int index);
}
