package com.teamcenter.net.proxy;

/**
 * This exception is thrown to indicate that no proxy configuration
 * could be found.
 */
public class PACNotFoundException extends ProxyConfigException
{
	/**
	 * Constructs a new instance of this exception class. Applications should
	 * not normally construct such exceptions.
	 */
	public PACNotFoundException()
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
	public PACNotFoundException(String message)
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
	public PACNotFoundException(String message, Throwable throwable)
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
	public PACNotFoundException(Throwable throwable)
	{
		super(throwable);
	}
}
