/*
 * Subtype of ProxyConfigException that adds no state; its constructors pass message and cause on
 * unchanged, and catching the base type covers it.
 */
package com.teamcenter.net.proxy;

public class ProxyConfigNotFoundException extends ProxyConfigException {
	public ProxyConfigNotFoundException() {
	}
	
	public ProxyConfigNotFoundException( String message ) {
		super( message );
	}
	
	public ProxyConfigNotFoundException( String message, Throwable cause ) {
		super( message, cause );
	}

    public ProxyConfigNotFoundException( Throwable cause ) {
        super( cause );
    }
}
