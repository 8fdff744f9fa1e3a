package com.teamcenter.net.tcmodeleventmanager.client;

/**
 * Thrown when the model event manager (TcMEM) answers a request with an error, or with an answer
 * the client does not recognize.
 */
public class TcMEMUnrecognizedException extends Exception
{
    private static final long serialVersionUID = 1L;

    /**
     * Carries only the message; no error number from TcMEM is kept.
     */
    public TcMEMUnrecognizedException(String message)
    {
        super(message);
    }
}
