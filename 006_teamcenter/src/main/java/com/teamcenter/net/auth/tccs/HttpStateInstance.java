package com.teamcenter.net.auth.tccs;

import org.apache.commons.httpclient.HttpState;

/**
 * This class maintains a single static HttpState instance that can be shared.
 */
public final class HttpStateInstance {

    /**
     * Only the static accessor is meant to be used.
     */
    private HttpStateInstance() {
        throw new UnsupportedOperationException(
                "Cannot instantiate HttpStateInstance");
    }

    /**
     * A single state object shared by all callers. The synchronized getter guards only the read of
     * this reference, not the use of the HttpState itself.
     */
    private static HttpState state = new HttpState();
    
    public static synchronized HttpState getState(){
    	return state;
    }
   
}
