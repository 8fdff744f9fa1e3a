package com.teamcenter.net.proxy;

/**
 * This exception is thrown when an invalid address is used.
 */
public class InvalidProxyAddressException extends ProxyConfigException
{
	/**
	 * Constructs a new instance of this exception class. Applications should
	 * not normally construct such exceptions.
	 */
	public InvalidProxyAddressException()
	{
		super();
	}

	/**
	 * Constructs a new instance of this exception class. Applications should
	 * not normally construct such exceptions.
	 * 
	 * @param message
	 *            the message for this exception.
	 */
	public InvalidProxyAddressException(String message)
	{
		super(message);
	}

	/**
	 * Constructs a new instance of this exception class. Applications should
	 * not normally construct such exceptions.
	 * 
	 * @param message
	 *            the message for this exception.
	 * @param throwable
	 *            the root exception that caused this exception to be thrown.
	 */
	public InvalidProxyAddressException(String message, Throwable throwable)
	{
		super(message, throwable);
	}

	/**
	 * Constructs a new instance of this exception class. Applications should
	 * not normally construct such exceptions.
	 * 
	 * @param throwable
	 *            the root exception that caused this exception to be thrown.
	 */
	public InvalidProxyAddressException(Throwable throwable)
	{
		super(throwable);
	}
}
