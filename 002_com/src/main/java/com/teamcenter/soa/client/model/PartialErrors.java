package com.teamcenter.soa.client.model;

/**
 * The partial errors an operation returned on their own, outside a ServiceData.
 */
public interface PartialErrors
{
    /**
     * Valid indexes for getPartialError run from 0 to sizeOfPartialErrors() - 1.
     */
    int sizeOfPartialErrors();

    ErrorStack getPartialError(int index);
}
