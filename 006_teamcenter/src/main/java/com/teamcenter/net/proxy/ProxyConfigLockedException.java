/*
 * Subtype of ProxyConfigException, so callers that catch the base type also catch it; each
 * constructor only forwards message and cause.
 */
package com.teamcenter.net.proxy;

public class ProxyConfigLockedException extends ProxyConfigException {
	public ProxyConfigLockedException() {
	}
	
	public ProxyConfigLockedException( String message ) {
		super( message );
	}
	
	public ProxyConfigLockedException( String message, Throwable cause ) {
		super( message, cause );
	}

    public ProxyConfigLockedException( Throwable cause ) {
        super( cause );
    }
}
