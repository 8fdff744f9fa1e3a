package com.teamcenter.soa.internal.client.model;

import com.teamcenter.soa.client.model.ModelObject;

/**
 * Told of the objects whose children a response changed.
 */
public interface ChildChangeListener
{
    void childObjectChange(ModelObject[] parents);
}
