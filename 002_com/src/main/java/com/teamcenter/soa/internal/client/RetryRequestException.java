package com.teamcenter.soa.internal.client;

/**
 * Tells the sender that the request was not carried out and is to be sent again, for example
 * after the session cookies were renewed.
 */
public class RetryRequestException extends RuntimeException
{
    private static final long serialVersionUID = 1L;

    public RetryRequestException()
    {
        super();
    }

    public RetryRequestException(String message)
    {
        super(message);
    }
}
