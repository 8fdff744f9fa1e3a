package com.teamcenter.net.proxy.internal;

/**
 * Thrown when a value can't be read from the Windows registry (the reg query tool failed or its
 * output could not be parsed).
 */
public class RegistryAccessException extends Exception
{
	private static final long serialVersionUID = 1L;

	/**
	 * cause keeps the underlying failure.
	 */
	public RegistryAccessException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
