package com.teamcenter.net.proxy;

/**
 * Thrown when no proxy destination can be worked out for a resource, for
 * example when a PAC script can't be compiled or evaluated.
 */
public class ProxyResolutionException extends ProxyConfigException
{
	private static final long serialVersionUID = 1L;

	/**
	 * As a ProxyConfigException, it is caught by handlers of that type.
	 */
	public ProxyResolutionException()
	{
		super();
	}

	public ProxyResolutionException(String message)
	{
		super(message);
	}
}
