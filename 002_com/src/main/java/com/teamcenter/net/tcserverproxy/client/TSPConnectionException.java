package com.teamcenter.net.tcserverproxy.client;

/**
 * Thrown when the TCCS server proxy (TSP) can't be reached over its pipe, when the pipe breaks,
 * or when TSP refuses the client (version or TCCS_CONFIG_HOME mismatch).
 */
public class TSPConnectionException extends TSPException
{
    private static final long serialVersionUID = 1L;

    public TSPConnectionException(String message)
    {
        super(message);
    }

    /**
     * Used for TSP error number 1001, so callers can tell an unreachable server from other TSP
     * errors.
     */
    public TSPConnectionException(int errorCode, String message)
    {
        super(errorCode, message);
    }
}
