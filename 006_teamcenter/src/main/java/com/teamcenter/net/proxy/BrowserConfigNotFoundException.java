package com.teamcenter.net.proxy;

/**
 * Browser proxy settings could not be found; ProxyConfig.create catches it from
 * autoDetectFromBrowser and falls back to a direct connection rather than failing.
 */
public class BrowserConfigNotFoundException extends ProxyConfigException
{
	/**
	 * Constructs a new instance of this exception class. Applications should
	 * not normally construct such exceptions.
	 */
	public BrowserConfigNotFoundException()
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
	public BrowserConfigNotFoundException(String message)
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
	public BrowserConfigNotFoundException(String message, Throwable throwable)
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
	public BrowserConfigNotFoundException(Throwable throwable)
	{
		super(throwable);
	}
}
