/*
 * Builds the process-wide SSLStore from the HTTP configuration and caches it in static state
 * guarded by the class lock. getInstance builds it on first use only, while getNewInstance always
 * rebuilds it and replaces the cached value. init reads the SSL-enabled flag, the key store
 * settings and the certificate-type flag. When untrusted certificates are not allowed, it also
 * registers a strict https protocol and reads the trust store settings. The mix of key store,
 * trust store and that flag then picks the store class returned, or null.
 */
package com.teamcenter.net.commservice.ssl;

import com.teamcenter.fms.util.cert.Rfc2818SSLProtocolSocketFactory;
import com.teamcenter.mld.logging.Log;
import com.teamcenter.net.commservice.HttpConfig;
import com.teamcenter.net.commservice.TCCSConfiguration;
import com.teamcenter.net.commservice.util.TCCSLogFactory;

import java.io.File;

import org.apache.commons.httpclient.protocol.Protocol;

/**
 * SSLStore Factory. Constructs SSLStore based on the HTTP configuration.
 */
public class SSLStoreFactory {

    private static final Log LOG = TCCSLogFactory.getLog(SSLStoreFactory.class);

    private static SSLStore sslStore;
    /**
     * Set after the first build attempt even when that attempt failed, so getInstance keeps
     * returning a null store without retrying until getNewInstance is called.
     */
    private static boolean isInitialized = false;

    private SSLStoreFactory() {
        // nothing
    }

    public static SSLStore getNewInstance() {
        synchronized (SSLStoreFactory.class) {
            try {
                // Any Throwable from init is logged and turns into a null store instead of
                // propagating, including the SecurityException for a missing store file.
                sslStore = init();
            }
            catch (Throwable e) {
                LOG.error("Fail to initialize SSLStore", e);
                sslStore = null;
            }

            isInitialized = true;

            return sslStore;
        }
    }

    /**
     * Create SSLStore for HTTP SSL connection
     *
     * @return the shared SSLStore, or null if SSL is disabled or initialization failed
     */
    public static SSLStore getInstance() {
        synchronized (SSLStoreFactory.class) {
            if (!isInitialized)
                return getNewInstance();
            else
                return sslStore;
        }
    }

    private static SSLStore init() {

        HttpConfig httpConfig = TCCSConfiguration.getInstance().getHttpConfig();

        String tmp = null;

        tmp = httpConfig.getSSLEnabled().getValue().toString();

        // A blank value leaves SSL on. Only a non-blank value that parseBoolean does not read as
        // true, such as "no" or "false", disables SSL and returns null.
        if ((tmp != null) && (tmp.trim().length() > 0)) {
            if (!Boolean.parseBoolean(tmp.trim()))
                return null;
        }

        // Key store and its password
        File keyStoreFile = null;
        char[] keyStorePassword = null;
        FileSSLStore.FILE_SSLSTORE_TYPE keyStoreType = null;

        tmp = httpConfig.getKeystore().getValue().toString();

        if ((tmp != null) && (tmp.trim().length() > 0)) {
            keyStoreFile = new File(tmp.trim());
        }

        // A configured path must name an existing regular file. A directory or a missing path
        // aborts init, and the caller then stores null.
        if ((keyStoreFile != null) && (!keyStoreFile.exists() || !keyStoreFile.isFile()))
            throw new SecurityException("Key store file doesn't exist or not a file: " + tmp);

        if (keyStoreFile != null) {
            tmp = httpConfig.getKeystorePassword().getValue().toString();

            // The blank check uses the trimmed text, but the password keeps any surrounding
            // spaces.
            if ((tmp != null) && (tmp.trim().length() > 0))
                keyStorePassword = tmp.toCharArray();

            tmp = httpConfig.getKeystoreType().getValue().toString();

            if ((tmp != null) && (tmp.trim().length() > 0)) {
                try {
                    // The type name is matched ignoring case by upper-casing it. An unknown name
                    // falls back to JKS with a warning, while a blank name leaves the type null.
                    keyStoreType = FileSSLStore.FILE_SSLSTORE_TYPE.valueOf(tmp.trim()
                            .toUpperCase());
                }
                catch (IllegalArgumentException e) {
                    LOG.warn("Key store file type is in-correct", e);
                    keyStoreType = FileSSLStore.FILE_SSLSTORE_TYPE.JKS; // default type
                }
            }
        }

        boolean isAllowUnTrustedCerts = false;

        // Trust store and its password
        File trustStoreFile = null;
        FileSSLStore.FILE_SSLSTORE_TYPE trustStoreType = null;
        char[] trustStorePassword = null;

        tmp = httpConfig.getCertificateType().getValue().toString();

        // Unlike the SSL-enabled check, this value is parsed untrimmed, so only text equal to
        // "true", ignoring case, allows untrusted certificates.
        if ((tmp != null) && (tmp.trim().length() > 0) && Boolean.parseBoolean(tmp))
            isAllowUnTrustedCerts = true;

        // The trust store is read only in this branch, so it stays null whenever untrusted
        // certificates are allowed.
        if (!isAllowUnTrustedCerts) {
            Protocol
                    stricthttps =
                    new Protocol("https", new Rfc2818SSLProtocolSocketFactory(true), 443);
            // Replaces the commons-httpclient default for the "https" scheme, on port 443, for the
            // whole process, not just for this store.
            Protocol.registerProtocol("https", stricthttps);

            tmp = httpConfig.getTruststore().getValue().toString();

            // The trust store path is used untrimmed, unlike the key store path.
            if ((tmp != null) && (tmp.trim().length() > 0))
                trustStoreFile = new File(tmp);

            if ((trustStoreFile != null) && (!trustStoreFile.exists() || !trustStoreFile.isFile()))
                throw new SecurityException("Trust store file doesn't exist or not a file: " + tmp);

            if (trustStoreFile != null) {
                tmp = httpConfig.getTruststorePassword().getValue().toString();

                if ((tmp != null) && (tmp.trim().length() > 0))
                    trustStorePassword = tmp.toCharArray();

                tmp = httpConfig.getTruststoreType().getValue().toString();

                if ((tmp != null) && (tmp.trim().length() > 0)) {
                    try {
                        trustStoreType = FileSSLStore.FILE_SSLSTORE_TYPE.valueOf(tmp.trim()
                                .toUpperCase());
                    }
                    catch (IllegalArgumentException e) {
                        LOG.warn("Trust store file type is in-correct", e);
                        trustStoreType = FileSSLStore.FILE_SSLSTORE_TYPE.JKS; // default type
                    }
                }
            }

        }

        // Initialize and return appropriate instance
        // based on the two store properties

        // key is null, untrusted certificates allowed
        if ((keyStoreFile == null) && isAllowUnTrustedCerts)
            return new AlwaysTrustFileSSLStore();

        // key is set, untrusted certificates allowed
        else if ((keyStoreFile != null) && isAllowUnTrustedCerts)
            return new AlwaysTrustFileSSLStore(keyStoreFile, keyStorePassword, keyStorePassword,
                    keyStoreType);

        // both key and trust null
        else if ((keyStoreFile == null) && (trustStoreFile == null))
            return new BrowserSSLStore();

        // key is set, trust is null
        else if ((keyStoreFile != null) && (trustStoreFile == null)) {
            // Reached only when certificates are verified, because both allowing cases returned
            // above. Example: key store "client.p12", blank trust store and certificate type
            // "false" log this and return null instead of throwing.
            LOG.error("TCCS configuration error. trust store must be set if key store is set");

            return null;
        }

        // key is null, trust is set
        else if ((keyStoreFile == null) && (trustStoreFile != null))
            return new FileSSLStore(trustStoreFile, trustStorePassword, trustStoreType);

        // both key and trust are set
        else if ((keyStoreFile != null) && (trustStoreFile != null))
            return new FileSSLStore(keyStoreFile, keyStorePassword, keyStorePassword, keyStoreType,
                    trustStoreFile, trustStorePassword, trustStoreType);

        // Once the two allowing cases have returned, the four key and trust null combinations
        // above cover every remaining case, so this line is not reached.
        throw new SecurityException("Unreachable code");
    }
}
