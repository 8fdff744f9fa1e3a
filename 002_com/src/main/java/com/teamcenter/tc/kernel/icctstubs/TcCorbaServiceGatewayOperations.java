package com.teamcenter.tc.kernel.icctstubs;

/**
 * The operations of the server's CORBA service gateway, as the IIOP transport calls them.
 */
public interface TcCorbaServiceGatewayOperations
{
    /**
     * Reads the variable in the server's environment, not the client's.
     */
    String getEnvironmentVariable(String envVarName);

    String getPDIServerIOR();

    void setPoolManagerIOR(String poolMgrIOR);

    String getTcServerMgmtIOR();

    /** Sends a request document to a service operation and returns the response document. */
    byte[] invokeMethod(String class_name, String method_name, byte[] request);

    void shutdown();

    String getTcServerIOR();
}
