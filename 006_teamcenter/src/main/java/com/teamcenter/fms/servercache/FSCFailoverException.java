package com.teamcenter.fms.servercache;

/**
 * A request to an FSC failed in a way (e.g. an I/O error on the connection) that calls for
 * trying the next FSC.
 */
public class FSCFailoverException extends Exception
{
    private static final long serialVersionUID = 1L;

    /**
     * @param cause The failure.
     */
    public FSCFailoverException(final Exception cause)
    {
        // Only the cause is kept. The message is the cause's toString.
        super(cause);
    }
}
