package com.teamcenter.net.tcmodeleventmanager.client;

/**
 * Thrown when the TCCS model event manager (TcMEM) can't be reached over its pipe, when the pipe
 * breaks, or when TcMEM refuses the client (version or TCCS_CONFIG_HOME mismatch).
 */
public class TcMEMConnectionException extends Exception
{
    private static final long serialVersionUID = 1L;

    /**
     * Carries only the message; the cause of the failure is not kept.
     */
    public TcMEMConnectionException(String message)
    {
        super(message);
    }
}
