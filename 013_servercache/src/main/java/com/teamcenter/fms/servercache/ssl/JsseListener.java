package com.teamcenter.fms.servercache.ssl;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.StringTokenizer;

import javax.net.ssl.SSLServerSocket;

import org.mortbay.util.InetAddrPort;

/**
 * The FSC's https listener: Jetty's JSSE listener with the cipher suites
 * limited to the ones named by FSC_SSLEnabledCiphers.
 */
public abstract class JsseListener extends org.mortbay.http.JsseListener
{
    /**
     * Null means the cipher suites that Jetty enables are left as they are.
     */
    private String[] sslEnabledCiphers;

    /**
     * @param ciphers cipher suite names separated by commas or blanks
     */
    public void setSslEnabledCiphers(String ciphers)
    {
        List<String> list = new ArrayList<String>();
        // Names may be separated by commas, blanks or tabs. An empty string gives an empty list,
        // which makes newServerSocket fail.
        StringTokenizer st = new StringTokenizer(ciphers, ", \t");
        while (st.hasMoreTokens())
        {
            list.add(st.nextToken());
        }
        sslEnabledCiphers = list.toArray(new String[list.size()]);
    }

    protected ServerSocket newServerSocket(InetAddrPort address, int acceptQueueSize) throws IOException
    {
        ServerSocket socket = super.newServerSocket(address, acceptQueueSize);
        // Only SSL sockets are restricted; any other socket is returned unchanged.
        if (sslEnabledCiphers != null && socket instanceof SSLServerSocket)
        {
            SSLServerSocket sslSocket = (SSLServerSocket) socket;
            List<String> supported = Arrays.asList(sslSocket.getSupportedCipherSuites());
            List<String> enabled = new ArrayList<String>();
            for (String cipher : sslEnabledCiphers)
            {
                // Names the provider does not support are dropped without notice. The kept ones
                // stay in the configured order.
                if (supported.contains(cipher))
                {
                    enabled.add(cipher);
                }
            }
            if (enabled.isEmpty())
            {
                // The socket is closed before throwing, so the port is not left bound.
                socket.close();
                throw new IOException("None of the enabled SSL ciphers is supported: " + Arrays.asList(sslEnabledCiphers));
            }
            sslSocket.setEnabledCipherSuites(enabled.toArray(new String[enabled.size()]));
        }
        return socket;
    }
}
