package com.teamcenter.net.tcserverproxy.client;

/**
 * Thrown when a request to the TCCS server proxy (TSP) fails: the proxy answered with an error,
 * or its answer could not be understood.
 */
public class TSPException extends Exception
{
    private static final long serialVersionUID = 1L;

    /** The error number TSP answered with, or 0. */
    private final int errorCode;

    /**
     * Both this and the cause constructor leave the error code at 0, so 0 means TSP gave no
     * number.
     */
    public TSPException(String message)
    {
        this(0, message);
    }

    public TSPException(int errorCode, String message)
    {
        super(message);
        this.errorCode = errorCode;
    }

    /**
     * Wraps a pipe or parse failure. There is no TSP error number, so the code is 0.
     */
    public TSPException(String message, Throwable cause)
    {
        super(message, cause);
        this.errorCode = 0;
    }

    /**
     * @return the error number TSP answered with, or 0
     */
    public int getErrorCode()
    {
        return errorCode;
    }
}
