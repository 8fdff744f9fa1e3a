/*
 * Creates TLS sockets for commons-httpclient 3 from a single SSLContext whose only trust manager
 * is an AlwaysTrustManager. The context is built on first use and shared by all four createSocket
 * overloads, which differ only in how the socket is addressed and connected.
 */
package com.teamcenter.net.proxy.http;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.UnknownHostException;
import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.commons.httpclient.ConnectTimeoutException;
import org.apache.commons.httpclient.HttpClientError;
import org.apache.commons.httpclient.params.HttpConnectionParams;
import org.apache.commons.httpclient.protocol.SecureProtocolSocketFactory;

import com.teamcenter.net.commservice.ssl.AlwaysTrustManager;

/**
 * An https socket factory for commons-httpclient 3 that accepts self-signed and otherwise
 * untrusted server certificates. {@link CommonsTrustConfigurator} registers it as the "https"
 * protocol while untrusted certificates are allowed.
 */
public class EasySSLProtocolSocketFactory implements SecureProtocolSocketFactory
{
    /**
     * Null until the first socket is requested; getSSLContext fills it once, and every later
     * socket reuses it.
     */
    private SSLContext sslcontext = null;

    public EasySSLProtocolSocketFactory()
    {
        super();
    }

    /**
     * Synchronized so that concurrent first calls build one context. A GeneralSecurityException is
     * rethrown as the unchecked HttpClientError because the factory methods declare only
     * IOException.
     */
    private synchronized SSLContext getSSLContext()
    {
        if (this.sslcontext == null)
        {
            try
            {
                SSLContext context = SSLContext.getInstance("TLS");
                // Null key managers mean no client certificate is offered; a null SecureRandom
                // lets the provider choose its default.
                context.init(null, new TrustManager[] { new AlwaysTrustManager() }, null);
                // Assigned only after init succeeds, so a failed attempt leaves the field null and
                // the next call tries again.
                this.sslcontext = context;
            }
            catch (GeneralSecurityException e)
            {
                throw new HttpClientError(e.toString());
            }
        }
        return this.sslcontext;
    }

    public Socket createSocket(String host, int port, InetAddress clientHost, int clientPort)
            throws IOException, UnknownHostException
    {
        return getSSLContext().getSocketFactory().createSocket(host, port, clientHost, clientPort);
    }

    public Socket createSocket(final String host, final int port, final InetAddress localAddress,
            final int localPort, final HttpConnectionParams params)
            throws IOException, UnknownHostException, ConnectTimeoutException
    {
        if (params == null)
        {
            throw new IllegalArgumentException("Parameters may not be null");
        }
        int timeout = params.getConnectionTimeout();
        // A timeout of 0 means no connect timeout, so the plain overload connects inside
        // createSocket without one.
        if (timeout == 0)
        {
            return createSocket(host, port, localAddress, localPort);
        }
        // An unconnected socket is created so that connect can take the timeout. Binding first
        // fixes the local end; port 0 picks any free port.
        Socket socket = getSSLContext().getSocketFactory().createSocket();
        SocketAddress localaddr = new InetSocketAddress(localAddress, localPort);
        SocketAddress remoteaddr = new InetSocketAddress(host, port);
        socket.bind(localaddr);
        socket.connect(remoteaddr, timeout);
        return socket;
    }

    public Socket createSocket(String host, int port) throws IOException, UnknownHostException
    {
        return getSSLContext().getSocketFactory().createSocket(host, port);
    }

    /**
     * Layers TLS over a socket that is already connected, as httpclient does for a tunnel through
     * a proxy. autoClose decides whether closing the TLS socket also closes the one underneath.
     */
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose)
            throws IOException, UnknownHostException
    {
        return getSSLContext().getSocketFactory().createSocket(socket, host, port, autoClose);
    }
}
