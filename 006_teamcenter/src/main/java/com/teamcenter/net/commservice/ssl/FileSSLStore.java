package com.teamcenter.net.commservice.ssl;

import java.io.File;
import java.security.GeneralSecurityException;

import javax.net.ssl.KeyManager;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509KeyManager;
import javax.net.ssl.X509TrustManager;

/**
 * An implementation of SSLStore which loads SSL keystores present at file system at run time. This
 * implementation is useful for client side certificates (mutual authentication) and certificates that are not installed
 * in the browsers (out of band certificates).
 * <p>
 * Currently FileSSLStore supports JKS and PKCS12 formats.
 * 
 * @see SSLStore
 */
public class FileSSLStore extends SSLStore {
    /**
     * Supported keystore type.
     */
    public static enum FILE_SSLSTORE_TYPE {
        /**
         * KeyStore type defined by Sun Microsystems. Can contain Trust Certificates (for public key certificate only) and
         * Key Certificate (for key entry) and hence can be used for trust manager as well as key manager.
         */
        JKS,
        /**
         * Standard KeyStore type defined by RSA Laboratories. More often used to store Key Certificate (key entry) and
         * hence used by key manager only.
         */
        PKCS12
    };

    /**
     * Create SSL store without any key store or trust store file.
     * 
     * @see #FileSSLStore(File, char[], FILE_SSLSTORE_TYPE)
     */
    public FileSSLStore() {
        // With all nulls, both managers are still created and construction succeeds. Each throws
        // SecurityException on first use because its file is null.
        this(null, null, null, null, null, null, null);
    }

    /**
     * Create one way SSL store such that only server certificate is installed, which is used to create
     * {@link X509TrustManager}.
     * 
     * @param trustStoreFile server key store file. Trust store can be one of JKS or PKCS12 key store.
     * @param trustStorePassword password for the supplied trust store. Password can be <b>NULL</b> if there is no
     *            password.
     * @param trustStoreType type of key store.
     * @see {@link ReactiveX509TrustManager}
     * @see #init(KeyManager[], TrustManager[])
     */
    public FileSSLStore(final File trustStoreFile, final char[] trustStorePassword,
            final FILE_SSLSTORE_TYPE trustStoreType) {
        // With no key store, any call into the key manager, such as a server requesting a client
        // certificate, throws SecurityException.
        this(null, null, null, null, trustStoreFile, trustStorePassword, trustStoreType);
    }

    /**
     * Create mutual SSL store such that only client certificate is installed, which is used to create
     * {@link X509KeyManager}.
     * 
     * @param keyStoreFile client certificate key store.
     * @param keyStorePassword password for the supplied key store. Password can be <b>NULL</b> if there is no password.
     * @param keyPassword password for client private key entry
     * @param keyStoreType type of key store.
     * @see {@link ReactiveX509KeyManager}
     * @see #init(KeyManager[], TrustManager[])
     */
    public FileSSLStore(final File keyStoreFile, final char[] keyStorePassword, final char[] keyPassword,
            final FILE_SSLSTORE_TYPE keyStoreType) {
        try {
            // With no trust store, every trust check throws SecurityException. Handshakes fail
            // unless a subclass supplies other trust managers, as AlwaysTrustFileSSLStore does.
            this.init(keyStoreFile, keyStorePassword, keyPassword, keyStoreType, null, null, null);
        } catch (final GeneralSecurityException e) {
            throw new SecurityException(e);
        }
    }

    /**
     * Create mutual SSL store such that client certificate and server certificate <b>both</b> are installed, which is
     * used to create {@link X509KeyManager} and {@link X509TrustManager} respectively.
     * 
     * @param keyStoreFile Client certificate key store.
     * @param keyStorePassword Password for the supplied key store. Password can be <b>NULL</b> if there is no password.
     * @param keyPassword Password for client private key entry
     * @param keyStoreType Type of key store.
     * @param trustStoreFile Server key store file. Trust store can be one of JKS or PKCS12.
     * @param trustStorePassword Password for the supplied trust store. Password can be <b>NULL</b> if there is no
     *            password.
     * @param trustStoreType Type of key store.
     * @see {@link ReactiveX509TrustManager}
     * @see {@link ReactiveX509KeyManager}
     * @see #init(KeyManager[], TrustManager[])
     */
    public FileSSLStore(final File keyStoreFile, final char[] keyStorePassword, final char[] keyPassword,
            final FILE_SSLSTORE_TYPE keyStoreType, final File trustStoreFile, final char[] trustStorePassword,
            final FILE_SSLSTORE_TYPE trustStoreType) {
        try {
            this.init(keyStoreFile, keyStorePassword, keyPassword, keyStoreType, trustStoreFile, trustStorePassword,
                    trustStoreType);
        } catch (final GeneralSecurityException e) {
            // A GeneralSecurityException from super.init is rethrown unchecked.
            throw new SecurityException(e);
        }
    }

    private void init(final File keyStoreFile, final char[] keyStorePassword, final char[] keyPassword,
            final FILE_SSLSTORE_TYPE keyStoreType, final File trustStoreFile, final char[] trustStorePassword,
            final FILE_SSLSTORE_TYPE trustStoreType) throws GeneralSecurityException {
        // No file is read here. Both stores load lazily on first use, so a bad path, type or
        // password surfaces during the first handshake, not in the constructor.
        final KeyManager[] keyManagers = createKeyManagers(keyStoreFile, keyStorePassword, keyPassword, keyStoreType);
        final TrustManager[] trustManagers = createTrustManagers(trustStoreFile, trustStorePassword, trustStoreType);
        super.init(keyManagers, trustManagers);
    }

    /**
     * Protected and static so subclasses can reuse the lazy key manager while supplying their own
     * trust managers. Always returns a one-element array.
     */
    protected static KeyManager[] createKeyManagers(final File keyStoreFile, final char[] keyStorePassword,
            final char[] keyPassword, final FILE_SSLSTORE_TYPE keyStoreType) {
        return new X509KeyManager[] { new ReactiveX509KeyManager(keyStoreFile, keyStorePassword, keyPassword,
                keyStoreType) };
    }

    protected static TrustManager[] createTrustManagers(final File trustStoreFile, final char[] trustStorePassword,
            final FILE_SSLSTORE_TYPE trustStoreType) {
        // Always returns a one-element array holding the lazy trust manager.
        return new X509TrustManager[] { new ReactiveX509TrustManager(trustStoreFile, trustStorePassword, trustStoreType) };
    }
}
