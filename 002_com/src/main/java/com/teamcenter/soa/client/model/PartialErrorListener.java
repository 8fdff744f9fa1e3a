package com.teamcenter.soa.client.model;

/**
 * Told of the partial errors of each response.
 */
public interface PartialErrorListener
{
    /**
     * The array holds one ErrorStack per input that failed.
     */
    void handlePartialError(ErrorStack[] errors);
}
