package com.teamcenter.net.proxy;

/**
 * Config file problem; ProxyConfig.create wraps the cause in this when a manual address or the PAC
 * URL entry cannot be used, and throws it with no cause for an unknown connection type.
 */
public class BadConfigFileException extends ProxyConfigException
{
	/**
	 * Constructs a new instance of this exception class. Applications should
	 * not normally construct such exceptions.
	 */
	public BadConfigFileException()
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
	public BadConfigFileException(String message)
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
	public BadConfigFileException(String message, Throwable throwable)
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
	public BadConfigFileException(Throwable throwable)
	{
		super(throwable);
	}
}
