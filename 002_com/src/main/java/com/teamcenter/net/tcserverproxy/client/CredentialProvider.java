package com.teamcenter.net.tcserverproxy.client;

/**
 * Supplies the credentials for a forward proxy when the TCCS server proxy (TSP) asks the client
 * for them during a request (the proxy names the host, port and realm that want them).
 */
public interface CredentialProvider
{
    /**
     * @param host the proxy host asking for credentials
     * @param port the proxy port
     * @param realm the authentication realm, may be null
     * @return the user name, password and domain as three strings (any may be empty), or null when
     *         the user gives none
     */
    String[] getCredentials(String host, int port, String realm);
}
