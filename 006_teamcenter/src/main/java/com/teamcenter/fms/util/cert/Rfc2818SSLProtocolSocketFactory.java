/*
 * Makes TLS sockets for commons-httpclient 3 from the JVM's default SSLSocketFactory. Every
 * createSocket overload builds or connects a socket and passes it through checked. When strict,
 * checked turns on the JVM's host name check, so the handshake fails unless the server certificate
 * matches the host. The timed overload falls back to the untimed three-argument one when there is
 * no timeout.
 */
package com.teamcenter.fms.util.cert;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.UnknownHostException;

import javax.net.SocketFactory;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.apache.commons.httpclient.ConnectTimeoutException;
import org.apache.commons.httpclient.params.HttpConnectionParams;
import org.apache.commons.httpclient.protocol.SecureProtocolSocketFactory;

/**
 * HTTPS sockets for commons-httpclient 3 that check, besides the certificate chain, that the
 * server's certificate names the host connected to (RFC 2818 section 3.1).
 */
public class Rfc2818SSLProtocolSocketFactory implements SecureProtocolSocketFactory
{
    /**
     * Fixed at construction; when false, checked hands every socket back unchanged.
     */
    private final boolean strict;

    /**
     * @param strict Whether the host name check is made (false gives the plain JVM TLS sockets).
     */
    public Rfc2818SSLProtocolSocketFactory(final boolean strict)
    {
        this.strict = strict;
    }

    private Socket checked(final Socket socket)
    {
        // Sockets that are not SSLSocket pass through as they are. The parameters are set before
        // any read or write, and JSSE starts the handshake at the first I/O, so they apply to it.
        if (strict && socket instanceof SSLSocket)
        {
            final SSLSocket ssl = (SSLSocket) socket;
            final SSLParameters params = ssl.getSSLParameters();
            // HTTPS is the RFC 2818 host name check of the JVM.
            params.setEndpointIdentificationAlgorithm("HTTPS");
            // getSSLParameters returns a copy, so the change takes effect only once it is written
            // back with setSSLParameters.
            ssl.setSSLParameters(params);
        }
        return socket;
    }

    private static SSLSocketFactory factory()
    {
        return (SSLSocketFactory) SSLSocketFactory.getDefault();
    }

    @Override
    public Socket createSocket(final String host, final int port, final InetAddress localAddress, final int localPort)
            throws IOException, UnknownHostException
    {
        return checked(factory().createSocket(host, port, localAddress, localPort));
    }

    @Override
    public Socket createSocket(final String host, final int port, final InetAddress localAddress, final int localPort,
            final HttpConnectionParams params) throws IOException, UnknownHostException, ConnectTimeoutException
    {
        // A null params or a connection timeout of 0 means connecting without a limit, through the
        // plain overload.
        final int timeout = params == null ? 0 : params.getConnectionTimeout();
        if (timeout == 0)
        {
            return createSocket(host, port, localAddress, localPort);
        }
        final SocketFactory socketFactory = factory();
        // The socket is made unconnected and bound to the local address first, so that connect
        // below can take the timeout.
        final Socket socket = socketFactory.createSocket();
        final SocketAddress local = new InetSocketAddress(localAddress, localPort);
        socket.bind(local);
        try
        {
            socket.connect(new InetSocketAddress(host, port), timeout);
        }
        catch (final java.net.SocketTimeoutException e)
        {
            // The half-made socket is closed before the timeout is reported as the
            // ConnectTimeoutException that this interface declares.
            socket.close();
            throw new ConnectTimeoutException("Connecting to " + host + ":" + port + " timed out");
        }
        return checked(socket);
    }

    @Override
    public Socket createSocket(final String host, final int port) throws IOException, UnknownHostException
    {
        return checked(factory().createSocket(host, port));
    }

    @Override
    public Socket createSocket(final Socket socket, final String host, final int port, final boolean autoClose)
            throws IOException, UnknownHostException
    {
        // Layers TLS over an already connected socket; host and port name the server the host name
        // check is made against.
        return checked(factory().createSocket(socket, host, port, autoClose));
    }
}
