package com.teamcenter.tctp.client;

import com.teamcenter.tctp.TctpClientParamNames;

/**
 * Creates a client TCTP POST request that will be sent to a server.
 * 
 */
public final class PostRequest extends TwoWayRequest {

    /**
     * TCTP POST request method name.
     */
    public static final String METHOD_NAME = "POST";

    /**
     * Create a TCTP POST client request. 
     * 
     * @param client Client sending the TCTP request.
     * @param pname TC pipe name, e.g., "server_name:port_number".
     * @param paccess TC pipe access, e.g., "r", "w", or "rw". This is 
     * case-insensitive.
     * @param uri Request uniform resource identifier (URI)
     */
    public PostRequest(TctpClient client, String pname, String paccess, 
    	    String uri) {
        // The version is read from the client's parameters while the request is built. Because
        // client.getParams() runs before the superclass null check, a null client fails here with
        // a NullPointerException, not an IllegalArgumentException.
        super(client, pname, paccess, METHOD_NAME, uri, 
        	TctpClientParamNames.getTctpVersion(client.getParams()));
    }
}
