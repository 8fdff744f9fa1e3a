package com.teamcenter.net.commservice.ssl;

import java.security.GeneralSecurityException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

/**
 * Base of the TCCS SSL stores. A store is made from a set of key managers (client certificates)
 * and trust managers (trusted server certificates); once initialized, its SSL context is the one
 * every https connection of the process uses (java.net and commons-httpclient alike).
 * 
 * @see FileSSLStore
 * @see BrowserSSLStore
 */
public abstract class SSLStore {

    private static final String SSL_PROTOCOL = "TLS";

    /**
     * Builds the SSL context from the given managers and makes it the default of the process.
     * 
     * @param keyManagers the key managers, may be null
     * @param trustManagers the trust managers, may be null
     * @throws GeneralSecurityException when the SSL context can't be created
     */
    protected void init(final KeyManager[] keyManagers, final TrustManager[] trustManagers)
            throws GeneralSecurityException {
        final SSLContext context = SSLContext.getInstance(SSL_PROTOCOL);
        // Null managers make the installed providers supply their default key or trust managers. A
        // null SecureRandom selects the default source.
        context.init(keyManagers, trustManagers, null);

        // Both defaults are replaced for the whole process, so each later init overrides the
        // earlier one. Connections that were already created keep the factory they got.
        SSLContext.setDefault(context);
        HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
    }
}
