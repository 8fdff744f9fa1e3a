package com.teamcenter.net.commservice.ssl;

import java.io.File;
import java.security.GeneralSecurityException;

import javax.net.ssl.KeyManager;
import javax.net.ssl.TrustManager;

/**
 * An alternative file based SSL store. This SSL store accepts <b>all</b> server certificates, and hence should be used
 * ONLY for test purpose only.
 */
public class AlwaysTrustFileSSLStore extends FileSSLStore {

    /**
     * Create SSL store with client key store and AlwaysTrustManager. Needs to be called before creating any SSL
     * connection.
     * 
     * @see {@link AlwaysTrustManager}
     */
    public AlwaysTrustFileSSLStore() {
        // With a null key store file the key manager throws SecurityException the first time it is
        // used, so no client certificate can be offered. Trust checks still go to
        // AlwaysTrustManager.
        this(null, null, null, null);
    }

    /**
     * Create SSL store with client key store and AlwaysTrustManager. Needs to be called before creating any SSL
     * connection.
     * 
     * @param keyStoreFile The path of the SSL key store containing client certificate
     * @param keyStorePassword password for SSL key store
     * @param keyPassword password for client private key entry
     * @param keyStoreType type of key store
     * @see {@link AlwaysTrustManager}
     */
    public AlwaysTrustFileSSLStore(final File keyStoreFile, final char[] keyStorePassword, final char[] keyPassword,
            final FILE_SSLSTORE_TYPE keyStoreType) {
        try {
            this.init(keyStoreFile, keyStorePassword, keyPassword, keyStoreType);
        } catch (final GeneralSecurityException e) {
            // The checked exception is rethrown unchecked, so the constructor either returns a
            // fully initialized store or fails.
            throw new SecurityException(e);
        }
    }

    private void init(final File keyStoreFile, final char[] keyStorePassword, final char[] keyPassword,
            final FILE_SSLSTORE_TYPE keyStoreType) throws GeneralSecurityException {
        final KeyManager[] keyManagers = createKeyManagers(keyStoreFile, keyStorePassword, keyPassword, keyStoreType);
        // This replaces createTrustManagers, so no trust store file is read by this class.
        final TrustManager[] trustManagers = new TrustManager[] { new AlwaysTrustManager() };
        super.init(keyManagers, trustManagers);
    }
}
