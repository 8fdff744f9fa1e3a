/*
 * Base checked exception for proxy configuration failures; the four constructors just pass message
 * and cause to Exception.
 */
package com.teamcenter.net.proxy;

public class ProxyConfigException extends Exception {
	public ProxyConfigException() {
	}
	
	public ProxyConfigException( String message ) {
		super( message );
	}
	
	public ProxyConfigException( String message, Throwable cause ) {
		super( message, cause );
	}

    public ProxyConfigException( Throwable cause ) {
        super( cause );
    }
}
