/*
 * Holds the five result lists of one service response (plain, created, updated and deleted
 * objects, and partial errors) and hands each one out by a count and an index. The constructor
 * keeps the given arrays themselves, so each size method and its get method read the same array.
 */
package com.teamcenter.soa.internal.client.model;

import com.teamcenter.soa.client.model.ErrorStack;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.PartialErrors;
import com.teamcenter.soa.client.model.ServiceData;

/**
 * The service data of a response, with its objects resolved in the client data model.
 */
public class ServiceDataImpl implements ServiceData, PartialErrors
{
    private final ModelObject[] mPlain;
    private final ModelObject[] mCreated;
    private final ModelObject[] mUpdated;
    /**
     * Deleted objects are held only as strings, not as model objects like the other lists.
     */
    private final String[] mDeleted;
    private final ErrorStack[] mErrors;

    public ServiceDataImpl(ModelObject[] plain, ModelObject[] created, ModelObject[] updated, String[] deleted,
            ErrorStack[] errors)
    {
        mPlain = plain;
        mCreated = created;
        mUpdated = updated;
        mDeleted = deleted;
        mErrors = errors;
    }

    @Override
    public int sizeOfPlainObjects()
    {
        return mPlain.length;
    }

    /**
     * Valid indexes run from 0 to sizeOfPlainObjects() minus one; any other index throws
     * ArrayIndexOutOfBoundsException, and the same holds for every get method here.
     */
    @Override
    public ModelObject getPlainObject(int index)
    {
        return mPlain[index];
    }

    @Override
    public int sizeOfCreatedObjects()
    {
        return mCreated.length;
    }

    @Override
    public ModelObject getCreatedObject(int index)
    {
        return mCreated[index];
    }

    @Override
    public int sizeOfUpdatedObjects()
    {
        return mUpdated.length;
    }

    @Override
    public ModelObject getUpdatedObject(int index)
    {
        return mUpdated[index];
    }

    @Override
    public int sizeOfDeletedObjects()
    {
        return mDeleted.length;
    }

    @Override
    public String getDeletedObject(int index)
    {
        return mDeleted[index];
    }

    @Override
    public int sizeOfPartialErrors()
    {
        return mErrors.length;
    }

    @Override
    public ErrorStack getPartialError(int index)
    {
        return mErrors[index];
    }
}
