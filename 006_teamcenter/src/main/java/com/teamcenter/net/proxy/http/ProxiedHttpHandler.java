package com.teamcenter.net.proxy.http;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/**  Enables accessing HTTP URLs using URLConnection.
    
*/
public final class ProxiedHttpHandler extends URLStreamHandler {
    /** The protocol this handler handles on input, the shim protocol.
     */
    private final String inputProtocol;
    
    /** The protocol this handler handles for output, the actual protocol.
     */
    private final String outputProtocol;

    /** Constructs the handler for the given shim and actual protocols.
     */ 
    public ProxiedHttpHandler(String input, String output) {
        inputProtocol = input;
        outputProtocol = output;
    }

    /** Opens a connection to the URL. The URL's shim protocol is replaced
     * by the actual protocol and a ProxiedHttpURLConnection is opened on it.
     */
    protected URLConnection openConnection(URL url) throws IOException {
        String protocol = url.getProtocol();
        if (!inputProtocol.equals(protocol)){
            throw new IOException("Bad protocol: expected '" + inputProtocol +
                                "', got '" + protocol + "'.");
        }
        
        // The substring starts at the ':' after the scheme, so the separator is kept.
        URL newUrl = new URL(outputProtocol + url.toString().substring(protocol.length()));
        return new ProxiedHttpURLConnection(newUrl);
    }
    
    public String getOutputProtocol()
    {
    	return outputProtocol;
    }
}
