package com.teamcenter.net.proxy;

/**
 * Thrown when a PAC is invalid.
 */
public class InvalidPACException extends ProxyConfigException
{
	/**
	 * Constructs a new instance of this exception class. Applications should
	 * not normally construct such exceptions.
	 */
	public InvalidPACException()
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
	public InvalidPACException(String message)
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
	public InvalidPACException(String message, Throwable throwable)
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
	public InvalidPACException(Throwable throwable)
	{
		super(throwable);
	}
}
