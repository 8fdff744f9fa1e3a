package com.teamcenter.fms.servercache.admincommands;

import com.teamcenter.fms.servercache.FSCErrorInfo;

/**
 * Signals that a general exception has occurred during the servicing
 * of a general request.  Provides specific error information for the
 * failure.
 *
 */
public class GeneralRequestException extends Exception {
	/** The error associated with this exception. */
	private final FSCErrorInfo errorInfo;
	
	/** The full log message for this exception. */
	private final String logMsg;
	
	/** A reference to an underlying exception that caused the error.  Will
	 * be <code>null</code> if no underlying exception. */
	private final Exception exception;

	/** Prevent accidental construction.  Must provide error information. */
	public GeneralRequestException() {
		// The no-argument constructor always throws, so error information must be supplied.
		throw new UnsupportedOperationException();
	}

	/**
	 * Constructor.
	 *
	 * @param error   The error that has occurred.  Must be non-<code>null</code>.
	 * @param loggerMsg The log message for the exception.  Must be non-<code>null</code>.
	 */
	public GeneralRequestException( final FSCErrorInfo error, final String loggerMsg) {
		this(error, loggerMsg, null);
	}

	/**
	 * Constructor.
	 *
	 * @param error   The error that has occurred.  Must be non-<code>null</code>.
	 * @param loggerMsg The log message for the exception.  Must be non-<code>null</code>.
	 * @param ex      A reference to an underlying exception that caused this
	 *                exception.
	 */
	public GeneralRequestException( final FSCErrorInfo error, final String loggerMsg, final Exception ex) {
		// The log message also becomes the exception message, and ex becomes the cause.
		super(loggerMsg, ex);

		this.errorInfo = error;
		this.logMsg = loggerMsg;
		// The cause is also kept here and returned as given by getException; it may be null.
		this.exception = ex;
	}

	/**
	 * Returns the error information for this exception.
	 *
	 * @return The error information for this exception.
	 */
	public FSCErrorInfo getErrorInfo() {
		return errorInfo;
	}

	/**
	 * Returns the full log message for the exception.
	 *
	 * @return The full log message for the exception.
	 */
	public String getLogMsg() {
		return logMsg;
	}

	/**
	 * Returns the underlying exception that caused this general request
	 * exception.
	 *
	 * @return The underlying exception that caused this general request
	 *         exception.  May be <code>null</code> if no underlying
	 *         exception caused the error.
	 */
	public Exception getException() {
		return exception;
	}
}
