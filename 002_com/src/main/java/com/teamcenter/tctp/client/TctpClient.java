package com.teamcenter.tctp.client;

import com.teamcenter.tctp.TctpClientParamNames;
import com.teamcenter.tctp.TctpParams;
import com.teamcenter.tctp.TctpVersion;

/**
 * TCTP client that holds the connection manager used to reach a server and 
 * the TCTP parameters used to customize TCTP processing.
 * 
 */
public final class TctpClient {

    //------------------------------------------------------------------------
    // Member fields
    //------------------------------------------------------------------------
    /**
     * Connection manager used by this TCTP client to communicate with the 
     * server.
     */
    private TctpConnectionManager conManager;

    /**
     * TCTP parameters used by this client to handle TCTP messages.
     */
    private final TctpParams params;

    //------------------------------------------------------------------------
    // Public constructors
    //------------------------------------------------------------------------
    /**
     * Create a TCTP client with default parameters and using DefaultTctpConnectionManager.
     */
    public TctpClient() {
        // Each default client gets its own new parameter set.
        this(new TctpParams());
    }
    
    /**
     * Create a TCTP client with specific parameters and using DefaultTctpConnectionManager.
     * @param params TCTP parameters used to customize this client.
     */
    public TctpClient(TctpParams params) {
    	// The default connection manager is built with this same parameter instance, so later
    	// changes made through this client's setters also reach that manager.
    	this(params, new DefaultTctpConnectionManager(params));
    }

    /**
     * Create a TCTP client with default parameters and a specific connection 
     * manager.
     * 
     * @param cxnManager TCTP connection manager used to manage TcPipe resources.
     */
    public TctpClient(TctpConnectionManager cxnManager) {
        this(new TctpParams(), cxnManager);
    }

    /**
     * Create a TCTP client to use specific parameters and a specific connection 
     * manager.
     * 
     * @param params TCTP parameters used to customize this client.
     * @param cxnManager TCTP connection manager used to manage TcPipe resources.
     */
    public TctpClient(TctpParams params, TctpConnectionManager cxnManager) {
        // Parameters are checked here. The connection manager is checked inside
        // SetConnectionManager, so both constructors and the setter share one null rule.
        if (params == null) {
            throw new IllegalArgumentException(
                    "TCTP parameters may not be null.");
        }

        // Assign the member variables now that everything has been validated.
        this.params = params;

        // Goes through the public setter so the null check lives in one place.
        SetConnectionManager(cxnManager);
    }

    //------------------------------------------------------------------------
    // Public methods
    //------------------------------------------------------------------------
    /**
     * Get the TCTP version used by this client.
     * 
     * @return Version of the TCTP protocol used when sending requests.
     */
    public TctpVersion getTctpVersion() {
    	// Read from the parameters on every call, so a version changed after construction is
    	// picked up by later requests.
    	return TctpClientParamNames.getTctpVersion(this.params);
    }

    public TctpParams getParams() {
        return params;
    }

    /**
     * Get the connection manager used by this client.
     * 
     * @return TctpConnectionManager for this client.
     * @see TctpConnectionManager
     */
    public TctpConnectionManager getConnectionManager() {
        return conManager;
    }

    /**
     * Set the connection manager used by this client.
     * 
     * @param cxnManager The TCTP connection manager to be used. Must not be null.
     * @see TctpConnectionManager
     */
    public void SetConnectionManager(TctpConnectionManager cxnManager) {
        if (cxnManager == null) {
            throw new IllegalArgumentException(
                    "Connection manager may not be null.");
        }

        // Not final. Requests read the manager when they execute, so a replacement affects only
        // requests executed afterwards.
        this.conManager = cxnManager;
    }

    //------------------------------------------------------------------------
    // Public utility methods
    //------------------------------------------------------------------------
    /**
     * Get the user-agent header value used by this client when creating 
     * requests.
     * 
     * @return User-agent header value.
     */
    public String getUserAgent() {
        return TctpClientParamNames.getUserAgent(params);
    }

    /**
     * Set the client's request user-agent.
     * @param userAgent The new user-agent string value.
     */
    public void setUserAgent(String userAgent) {
        // Writes into the shared parameter set, so every request executed later through this
        // client sends the new value.
        TctpClientParamNames.setUserAgent(params, userAgent);
    }

    /**
     * The timeout in milliseconds used by this client for connecting 
     * pipes before throwing an exception.
     *
     * @return The connect timeout value in milliseconds.
     */
    public int getConnectTimeout() {
        return TctpClientParamNames.getPipeConnectTimeout(params);
    }

    /**
     * Set the timeout in milliseconds to be used by this client for connecting 
     * pipes before throwing an exception.
     * @param ms The connect timeout value in milliseconds.
     */
    public void setConnectTimeout(int ms) {
        // Stored in the shared parameters; the value is in milliseconds.
        TctpClientParamNames.setPipeConnectTimeout(params, ms);
    }
}
