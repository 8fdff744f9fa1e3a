package com.teamcenter.soa.client.model;

/**
 * Told of the objects a response changed. Replaced by ModelEventListener.
 */
public interface ChangeListener
{
    /**
     * objects holds the objects one response changed.
     */
    void modelObjectChange(ModelObject[] objects);
}
