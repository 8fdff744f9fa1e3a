package com.teamcenter.soa.client.model;

/**
 * Told of the objects a response created. Replaced by ModelEventListener.
 */
public interface CreateListener
{
    /**
     * Created objects arrive as ModelObject instances; deletions arrive only as uids.
     */
    void modelObjectCreate(ModelObject[] objects);
}
