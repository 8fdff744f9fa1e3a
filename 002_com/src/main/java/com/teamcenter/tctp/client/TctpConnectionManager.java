package com.teamcenter.tctp.client;

import com.teamcenter.io.TcPipe;
import com.teamcenter.io.TcPipeException;

/**
 * A TCTP connection manager handles the creation, use, and release of 
 * TCTP connections. TCTP connections are individual TCTP pipes that are 
 * used by a TCTP client to communicate with a server.
 * 
 */
public interface TctpConnectionManager {

    /**
     * Get a connected TCTP pipe.
     * 
     * @param pname TC pipe name, e.g., "server_name:port_number".
     * @param paccess TC pipe access, e.g., "r", "w", or "rw".
     * @return A connected TCTP pipe
     * @throws TcPipeException When the TCTP pipe cannot be established
     */
    TcPipe getConnection(String pname, String paccess) throws TcPipeException;

    /**
     * Release the TCTP pipe back to the TCTP connection manager
     * so that it can be re-used.
     * 
     * @param pipe The TCTP pipe to be released back to the TCTP connection manager
     * @throws TcPipeException When the TCTP pipe cannot be released
     */
    void releaseConnection(TcPipe pipe) throws TcPipeException;

    /**
     * Closes the specified TCTP pipe.
     * 
     * @param pipe The TCTP pipe to be closed.
     * @throws TcPipeException When the TCTP pipe cannot be closed
     */
    void closeConnection(TcPipe pipe) throws TcPipeException;
}
