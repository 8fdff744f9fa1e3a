/*
 * Builds an HttpClient TLS socket factory whose certificate checks and host name check do nothing,
 * so the handshake goes ahead with any server certificate. The class offers only the static
 * getSocketFactory, and each call makes a new SSLContext.
 */
package com.teamcenter.fms.servercache.proxy;

import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.apache.http.conn.ssl.NoopHostnameVerifier;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.conn.socket.LayeredConnectionSocketFactory;

/**
 * The https socket factory DefaultHttpClientFactory registers when
 * com.teamcenter.fms.allowuntrustedcertificates is true: it accepts self-signed and otherwise
 * untrusted FSC certificates (and, like the commons-httpclient 3 factory of c.t.net.proxy.http,
 * does not check the host name).
 */
public final class EasySSLProtocolSocketFactory
{
    /**
     * Throwing here means even a reflective caller cannot make an instance.
     */
    private EasySSLProtocolSocketFactory()
    {
        throw new UnsupportedOperationException();
    }

    public static LayeredConnectionSocketFactory getSocketFactory()
    {
        try
        {
            SSLContext context = SSLContext.getInstance("TLS");
            // With null key managers no client certificate is offered, and with a null
            // SecureRandom the provider picks its default source.
            context.init(null, new TrustManager[] { new AcceptAllTrustManager() }, null);
            return new SSLConnectionSocketFactory(context, NoopHostnameVerifier.INSTANCE);
        }
        catch (GeneralSecurityException e)
        {
            // Callers get an unchecked exception, so getSocketFactory declares no checked
            // exceptions.
            throw new IllegalStateException(e.toString(), e);
        }
    }

    private static final class AcceptAllTrustManager implements X509TrustManager
    {
        /**
         * Returning normally without throwing is how an X509TrustManager accepts a chain, and both
         * check methods do only that.
         */
        public void checkClientTrusted(X509Certificate[] chain, String authType)
        {
        }

        public void checkServerTrusted(X509Certificate[] chain, String authType)
        {
        }

        public X509Certificate[] getAcceptedIssuers()
        {
            return new X509Certificate[0];
        }
    }
}
