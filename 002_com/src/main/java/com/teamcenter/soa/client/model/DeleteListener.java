package com.teamcenter.soa.client.model;

/**
 * Told of the uids of the objects a response deleted. Replaced by ModelEventListener.
 */
public interface DeleteListener
{
    /**
     * Deleted objects are given by uid alone, not as ModelObject instances.
     */
    void modelObjectDelete(String[] uids);
}
