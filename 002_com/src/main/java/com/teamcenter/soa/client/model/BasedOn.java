package com.teamcenter.soa.client.model;

/**
 * The property another property takes its description from.
 */
public class BasedOn
{
    private final String mSourceType;
    private final String mSourceProperty;

    /**
     * Both names are fixed at construction.
     */
    public BasedOn(String sourceType, String sourceProperty)
    {
        mSourceType = sourceType;
        mSourceProperty = sourceProperty;
    }
}
