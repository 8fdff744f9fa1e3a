package com.teamcenter.net.proxy.http;

import java.net.URL;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;
import java.util.TreeMap;

/**  Manages shim protocol assignments.
    
 *<p>
 *  A singleton instance assigns shim protocols to 
 *  ProxiedHttpHandler instances created for each protocol.
 */
public final class ProxiedURLStreamHandlerFactory
                implements URLStreamHandlerFactory {
    /** The list of protocols for which shim handlers exist.
     */
    public static final String[] PROTOCOL_LIST = { "phtp", "phtps" };
    
    /**
     * The actual protocol associated with the shim for the same index in
     * PROTOCOL_LIST.
     */
    private static final String[] ACTUAL_PROTOCOL_LIST = { "http", "https" };
    
    /** Maps shim protocols to handlers
     */ 
    private static final TreeMap<String, ProxiedHttpHandler> PROTOCOL_MAP = new TreeMap<String, ProxiedHttpHandler>();
    
    /** The singleton instance.
     */
    private static ProxiedURLStreamHandlerFactory instance = null;
    
    /**
     * The handlers are held in a static map, so the private constructor must run only once,
     * through init.
     */
    private ProxiedURLStreamHandlerFactory()
    {
    	/* Map the shim protocols to handlers for the actual http and https */
    	for( int i = 0; i < PROTOCOL_LIST.length; ++i ) 
    	{
    		String inputProtocol = PROTOCOL_LIST[i];
    		String outputProtocol = ACTUAL_PROTOCOL_LIST[i];
    		
    		ProxiedHttpHandler handler = new ProxiedHttpHandler( inputProtocol, outputProtocol);
    		
			PROTOCOL_MAP.put( inputProtocol, handler );
    	}
    }
	  
	/**
	 * The JVM accepts URL.setURLStreamHandlerFactory only once per process, so the null check
	 * keeps repeat calls from throwing an Error.
	 */
	public static synchronized void init()
	{
		if( instance != null ) return;
		instance = new ProxiedURLStreamHandlerFactory();
		
		java.net.URL.setURLStreamHandlerFactory(instance);
	}
    
	/**
	 * Returns null for any protocol other than the shims, which leaves those protocols to the
	 * JVM's own handlers.
	 */
	public synchronized URLStreamHandler createURLStreamHandler(String protocol) 
	{
		return PROTOCOL_MAP.get(protocol);
	}
	
    /**
     *
     * Takes a URL string and checks the protocol of that URL against
     * those which have been remapped. If the protocol is remapped
     * the new protocol string is reconstructed and returned, otherwise
     * the given string is returned unchanged. The given URL must contain
     * the protocol section (e.g. 'http://').
     * 
     * @param    original The original URL string to process
     * 
     * @return   The URL string with its actual protocol replaced by the
     * shim protocol, or the original string if its protocol is not remapped
     */
    public static String remapUrl( String original )
    {
    	int protocolLength = original.indexOf(':');
    	if( protocolLength > 0)
    	{
    		String protocol = original.substring(0, protocolLength );
    		for( int i = 0; i < PROTOCOL_LIST.length; ++i ) 
    		{
    			String outputProtocol = ACTUAL_PROTOCOL_LIST[i];
    			if( outputProtocol.compareTo(protocol) == 0 )
    			{
    				/* the protocol has been matched so return input protocol plus input address */
    				return PROTOCOL_LIST[i] + original.toString().substring(protocolLength);
    			}
    		}
    	}
    	/* The protocol didn't map so return the original address */
    	return original;
    }
    
}
