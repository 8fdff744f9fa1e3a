package com.teamcenter.fms.servercache.proxy.common;

/**
 * The outcome of the last request of a client connection to an FSC: HTTP status, the FSC error
 * code and index (X-FSC-ERROR-CODE, X-FSC-ERROR-INDEX) and the dead route links it reported.
 */
public interface ConnectionStatusInterface
{
    public String getUrlStr();

    /**
     * These values describe only the last request; a new request on the connection replaces them.
     */
    public int getFscErrorCode();

    public int getFscErrorIndex();

    public String getDeadLinks();

    public String getRawStatusMsg();

    public int getStatusCode();

    public String getStatusMsg();
}
