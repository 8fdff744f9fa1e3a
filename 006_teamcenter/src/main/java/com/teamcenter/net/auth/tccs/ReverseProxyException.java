/*
 * Checked exception for reverse proxy authentication failures; ReverseProxyBase throws it with a
 * localized message when SSO returns no cookies for a form challenge, and each constructor passes
 * its message or cause straight to Exception.
 */
package com.teamcenter.net.auth.tccs;

public class ReverseProxyException extends Exception
{
	private static final long serialVersionUID = 1L;

	/**
	 * No constructor stores this code, so it never travels with an exception instance.
	 */
	public final static int REVERSE_PROXY_WARNING_PROXY_DETECTED             = 100;
	public final static String REVERSE_PROXY_WARNING_STRING_PROXY_DETECTED   =
						"Reverse Proxy Form Authentication event detected";

	/**
	* Constructor
	*/
	public ReverseProxyException()
	{
		super(REVERSE_PROXY_WARNING_STRING_PROXY_DETECTED );
	}

    /**
     * Constructor
     * 
     * @param nMessageNumber not used
     * @param strMessage
     */
    public ReverseProxyException( int nMessageNumber,
                                  String strMessage )
    {
        super( strMessage );
    }

    /**
     * Constructor
     * 
     * @param message
     */
    public ReverseProxyException( String message )
    {
        super( message );
    }

    /**
     * Constructor
     * 
     * @param cause
     */
    public ReverseProxyException( Throwable cause )
    {
        // With a non-null cause, Exception takes cause.toString() as this exception's message.
        super( cause );
    }

    /**
     * Constructor
     * 
     * @param message
     * @param cause
     */
    public ReverseProxyException( String message, Throwable cause )
    {
        super( message, cause );
    }
}
