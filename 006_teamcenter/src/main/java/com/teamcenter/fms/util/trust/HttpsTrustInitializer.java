/*
 * Sets the process-wide HttpsURLConnection defaults from system properties through one static
 * method, initializeTrust(). Its only shared state is that class's default socket factory and
 * default host name verifier, so each call replaces them for connections opened afterwards. The
 * method is synchronized so that two calls cannot interleave their settings.
 */
package com.teamcenter.fms.util.trust;

import com.teamcenter.fms.util.FMSException;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Sets up whom HTTPS connections made with HttpsURLConnection trust, from system properties:
 * with com.teamcenter.fms.allowuntrustedcertificates=true every server certificate and host name
 * is accepted; otherwise a trust store given by com.teamcenter.fms.servercache.ssl.truststore
 * (with ...truststorepassword and ...truststoretype, default JKS) replaces the JVM's trusted
 * certificates; with neither the JVM's defaults stay.
 */
public final class HttpsTrustInitializer
{
    private static final String ALLOW_UNTRUSTED = "com.teamcenter.fms.allowuntrustedcertificates";
    private static final String TRUSTSTORE = "com.teamcenter.fms.servercache.ssl.truststore";
    private static final String TRUSTSTORE_PASSWORD = "com.teamcenter.fms.servercache.ssl.truststorepassword";
    private static final String TRUSTSTORE_TYPE = "com.teamcenter.fms.servercache.ssl.truststoretype";

    private HttpsTrustInitializer()
    {
    }

    /**
     * @throws FMSException When the trust store cannot be read or TLS cannot be set up.
     */
    public static synchronized void initializeTrust() throws FMSException
    {
        try
        {
            // The value is trimmed, so " true " turns this on; any other value, or an unset
            // property, falls through to the trust store.
            if (Boolean.parseBoolean(System.getProperty(ALLOW_UNTRUSTED, "false").trim()))
            {
                final SSLContext context = SSLContext.getInstance("TLS");
                context.init(null, new TrustManager[] { new TrustAll() }, null);
                HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
                // The host name check is also switched off, and the return skips the trust store
                // even when one is configured.
                HttpsURLConnection.setDefaultHostnameVerifier((host, session) -> true);
                return;
            }
            final String trustStore = System.getProperty(TRUSTSTORE);
            // An unset or blank path returns without touching the defaults, so whatever an earlier
            // call set stays in force.
            if (trustStore == null || trustStore.trim().length() == 0)
            {
                return;
            }
            // With no password, KeyStore.load still reads the store but does not check its
            // integrity.
            final String password = System.getProperty(TRUSTSTORE_PASSWORD);
            final String type = System.getProperty(TRUSTSTORE_TYPE, "JKS").trim();
            // A type that trims to "" falls back to JKS, just as an unset property does.
            final KeyStore store = KeyStore.getInstance(type.length() == 0 ? "JKS" : type);
            try (InputStream in = new FileInputStream(trustStore.trim()))
            {
                store.load(in, password == null ? null : password.toCharArray());
            }
            final TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(store);
            final SSLContext context = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered; null randomness means the
            // default SecureRandom is used.
            context.init(null, tmf.getTrustManagers(), null);
            // Only the socket factory is set here; the default host name verifier keeps its
            // current value.
            HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
        }
        catch (final Exception e)
        {
            // Every failure (missing file, wrong password, unknown type) ends here, described by
            // the exception's text.
            throw new FMSException("Cannot set up HTTPS trust: " + e);
        }
    }

    /** Accepts every certificate. */
    private static final class TrustAll implements X509TrustManager
    {
        @Override
        public void checkClientTrusted(final X509Certificate[] chain, final String authType)
        {
        }

        @Override
        public void checkServerTrusted(final X509Certificate[] chain, final String authType)
        {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers()
        {
            // The empty array names no issuers to the peer.
            return new X509Certificate[0];
        }
    }
}
