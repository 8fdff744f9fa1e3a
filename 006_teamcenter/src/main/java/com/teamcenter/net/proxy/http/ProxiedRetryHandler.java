package com.teamcenter.net.proxy.http;

import com.teamcenter.net.commservice.util.TCCSLogFactory;
import com.teamcenter.net.commservice.util.TCCSMLDLog;

import java.io.IOException;
import java.net.BindException;
import java.net.ConnectException;
import java.net.SocketException;

import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.HttpMethodBase;
import org.apache.commons.httpclient.HttpMethodRetryHandler;
import org.apache.commons.httpclient.NoHttpResponseException;

/**
 * An implementation of RetryHandler from Jakarta's commons. This implementation
 * retries on a subset of IOExceptions. Cf. DefaultHttpMethodRetryHandler.
 * 
 * Retries on following:
 * 1. bindException 
 * 2. NoHttpResponseException
 * 3. SocketException 
 * 
 */
public final class ProxiedRetryHandler implements HttpMethodRetryHandler { 

    protected static final TCCSMLDLog TCCS_LOGGER = TCCSLogFactory.getLog(ProxiedRetryHandler.class);
    
	/**
	 * An instance field, not a static one; it is only the fallback value, and the constructor
	 * always replaces it.
	 */
	private final int DEFAULT_TOTAL_MAXCONNECTIONS = 10;
	private static final boolean DEFAULT_STALE_CHECKING = false;
	private int maxConnPerHost = DEFAULT_TOTAL_MAXCONNECTIONS;
	private Boolean staleCheck = DEFAULT_STALE_CHECKING;
	
	/**
	 * Constructs a {@link ProxiedRetryHandler} with the given retry limit
	 * and stale checking setting.
	 */
	public ProxiedRetryHandler(int mConnPerHost, Boolean sCheck) {
		
		maxConnPerHost = mConnPerHost;
		staleCheck = sCheck;
	}
	
    /**
     * Determines if a method should be retried after an IOException 
     * occurs during execution.
     * 
     * @param method the method being executed
     * @param exception the exception that occurred
     * @param count the number of times this method has been
     * already been executed
     */
    public boolean retryMethod(final HttpMethod method, final IOException exception, int count) {
		if (method == null) {
			throw new IllegalArgumentException("HTTP method may not be null");
		}
		if (exception == null) {
			throw new IllegalArgumentException
				   ("Exception parameter may not be null");
		}
		// Do not retry if the method has been aborted
		if (       (method instanceof HttpMethodBase) &&
				   ((HttpMethodBase)method).isAborted()) { 
			return false;
		}
		// Do not retry if over the max number already
		if (count > maxConnPerHost) {
			return false;
		}
		// ConnectException extends SocketException, so this check must come before the
		// SocketException check or it would be retried.
		if (exception instanceof ConnectException)
		{
			return false;
		}
		// BindException also extends SocketException and is retried even when stale checking is
		// on.
		if (exception instanceof BindException) {
			if(TCCS_LOGGER.isWarn()){
				TCCS_LOGGER.warn("Captured BindException. Retry the HTTP method. " +
            			"Retry count: " + (count + 1));
			}
			return true;
		}
		if (!staleCheck && exception instanceof NoHttpResponseException) {
			if(TCCS_LOGGER.isWarn()){
				TCCS_LOGGER.warn("Captured NoHttpResponseException. Retry the HTTP method. " +
            		"Retry count: " + (count + 1));
			}
			return true;
		}
		if (!staleCheck && (exception instanceof SocketException)) {
			if(TCCS_LOGGER.isInfo()){
				TCCS_LOGGER.info("Captured SocketException. Retry the HTTP method. " +
            		"Retry count: " + (count + 1));
			}
			return true;
		}
   	 
		return false;
	}
}
