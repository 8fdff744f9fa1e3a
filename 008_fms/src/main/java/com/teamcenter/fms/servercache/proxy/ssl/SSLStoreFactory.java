/*
 * Chooses, from system properties, which SSLStore the process uses for HTTPS and caches the
 * choice. getInstance builds the store on its first call and afterwards returns the cached value,
 * even when that value is null; getNewInstance always rebuilds and replaces the cache. init
 * returns null when SSL is off or the settings conflict. Otherwise it picks an always-trust store,
 * a file-based store or the browser store, depending on which of the key store, trust store and
 * allow-untrusted properties are set. Both accessors lock the class monitor, so two threads making
 * the first call at once do not build twice.
 */
package com.teamcenter.fms.servercache.proxy.ssl;

import com.teamcenter.fms.servercache.proxy.CommonsFSCWholeFileIOImpl;
import com.teamcenter.fms.servercache.proxy.common.ProxyLogWrapper;
import com.teamcenter.fms.util.cert.Rfc2818SSLProtocolSocketFactory;

import java.io.File;
import java.security.Security;

import org.apache.commons.httpclient.protocol.Protocol;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Factory that creates SSLStore for FSC based on the configuration settings
 */
public class SSLStoreFactory {

    static private Log commonsLogger = LogFactory.getLog(CommonsFSCWholeFileIOImpl.class);//We will be logging exceptions. So pass the commons instance
    static private ProxyLogWrapper logger = new ProxyLogWrapper(commonsLogger);

    private SSLStoreFactory() {
    }

    /**
     * A null here can mean SSL is disabled, configuration failed or nothing has been built yet;
     * isInitialized tells the last case apart.
     */
    private static SSLStore sslStore = null;
    private static boolean isInitialized = false;


    /**
     * Factory method to initialize a new SSL store.
     * @return Instance of SSL store
     */
    public static SSLStore getNewInstance() {
        synchronized (SSLStoreFactory.class) {
            try {
                // A SecurityException from init, such as one for a missing key store file, is
                // caught here, and the cache becomes null.
                sslStore = init();
            } catch (Exception e) {
                logger.error("Fail to initialize SSLStore", e);
                //Dont rethrow exceptions.
                sslStore = null;
            }
            // The flag is set even after a failure, so getInstance keeps returning null until
            // getNewInstance is called again.
            isInitialized = true;

            return sslStore;
        }
    }


    /**
     * Accessor method that initializes the SSL store on first use.
     * @return Singleton instance of SSLStore
     */
    public static SSLStore getInstance() {
        synchronized (SSLStoreFactory.class) {
            if (!isInitialized) {
                // The nested synchronized block in getNewInstance uses the same monitor, and
                // intrinsic locks are reentrant, so this call does not deadlock.
                return getNewInstance();
            } else {
                return sslStore;
            }
        }
    }

    /**
     * These properties are read only inside init, so they must be set before the first getInstance
     * call; later changes take effect only through getNewInstance.
     */
    static public final String FSC_SSL_ENABLED = "com.teamcenter.fms.servercache.ssl.enabled";
    static public final String FSC_SSL_KEYSTORE = "com.teamcenter.fms.servercache.ssl.keystore";
    static public final String FSC_SSL_KEYSTOREPASSWORD = "com.teamcenter.fms.servercache.ssl.keystorepassword";
    static public final String FSC_SSL_KEYSTORETYPE = "com.teamcenter.fms.servercache.ssl.keystoretype";
    static public final String FSC_SSL_TRUSTSTORE = "com.teamcenter.fms.servercache.ssl.truststore";
    static public final String FSC_SSL_TRUSTSTOREPASSWORD = "com.teamcenter.fms.servercache.ssl.truststorepassword";
    static public final String FSC_SSL_TRUSTSTORETYPE = "com.teamcenter.fms.servercache.ssl.truststoretype";
    static public final String FSC_SSL_ALLOWUNTRUSTED = "com.teamcenter.fms.servercache.ssl.allowuntrusted";

    /**
     * Creates the SSL Store from the system property configuration
     * @return Instance of SSL Store for operations involving HTTPS URL
     */
    private static SSLStore init() {
        // This security property is set before the enabled check, so it is written even when SSL
        // turns out to be off.
        Security.setProperty("auth.login.defaultCallbackHandler",
                             "com.teamcenter.fms.servercache.proxy.ssl.DialogCallbackHandler");

        //Check the configuration
        String tmp = null;

        //If SSL is not enabled, simply return null;
        tmp = System.getProperty(FSC_SSL_ENABLED);
        // An empty or whitespace-only value counts as unset. Any value other than a
        // case-insensitive "true" after trimming, such as "yes", also disables SSL.
        if (tmp == null || tmp.trim().length() <=
            0) {//Not set, simply return.
            return null;
        } else if (!Boolean.parseBoolean(tmp.trim())) {//Disabled. We will not watch for any more parameter
            return null;
        }

        File keyStoreFile = null;
        char[] keyStorePassword = null;
        FileSSLStore.FILE_SSLSTORE_TYPE keyStoreType = null;

        tmp = System.getProperty(FSC_SSL_KEYSTORE);
        if (tmp == null || tmp.trim().length() <= 0) {
        } else {
            keyStoreFile = new File(tmp.trim());
        }

        // A configured path must name an existing regular file; for example, a path to a directory
        // fails isFile and throws, and getNewInstance turns that into a null store.
        if (keyStoreFile != null && (!keyStoreFile.exists() || !keyStoreFile.isFile())) {
            throw new SecurityException("Key store file doesn't exist or not a file: " +
                                        tmp);
        }

        if (keyStoreFile != null) {
            tmp = System.getProperty(FSC_SSL_KEYSTOREPASSWORD);
            if (tmp == null || tmp.trim().length() <= 0) {
            } else {
                // The password is kept untrimmed, but a value made only of spaces counts as unset
                // and leaves the password null.
                keyStorePassword = tmp.toCharArray();
            }

            tmp = System.getProperty(FSC_SSL_KEYSTORETYPE);
            if (tmp == null || tmp.trim().length() <= 0) {
            } else {
                try {
                    // The type name is trimmed and upper-cased before the enum lookup, so "jks"
                    // maps to JKS, an unknown name falls back to JKS with a warning, and a blank
                    // value leaves the type null.
                    keyStoreType = FileSSLStore.FILE_SSLSTORE_TYPE.valueOf(tmp.trim().toUpperCase());
                } catch (IllegalArgumentException e) {
                    //Fall back to JKS
                    logger.warn("Key store file type is in-correct", e);
                    keyStoreType = FileSSLStore.FILE_SSLSTORE_TYPE.JKS;
                }
            }
        }

        boolean isAllowUnTrustedCerts = false;
        File trustStoreFile = null;
        FileSSLStore.FILE_SSLSTORE_TYPE trustStoreType = null;
        char[] trustStorePassword = null;

        //If allow-all, trust all the certificates
        tmp = System.getProperty(FSC_SSL_ALLOWUNTRUSTED);
        // parseBoolean is given the untrimmed value, so only a case-insensitive "true" with no
        // surrounding spaces sets the flag.
        if (tmp == null || tmp.trim().length() <= 0) {
        } else if (Boolean.parseBoolean(tmp)) {
            isAllowUnTrustedCerts = true;
        }

        // The strict socket factory is registered globally for the https scheme on port 443, but
        // only when untrusted certificates are not allowed.
        if (!isAllowUnTrustedCerts) {
            //Make the type of ProtocolSocketFactory as strict.
            Protocol stricthttps =
                new Protocol("https", new Rfc2818SSLProtocolSocketFactory(true),
                             443);
            Protocol.registerProtocol("https", stricthttps);

            tmp = System.getProperty(FSC_SSL_TRUSTSTORE);
            if (tmp == null || tmp.trim().length() <= 0) {
            } else {
                // The trust store path is used exactly as given, without trimming.
                trustStoreFile = new File(tmp);
            }

            if (trustStoreFile != null && (!trustStoreFile.exists() || !trustStoreFile.isFile())) {
                throw new SecurityException("Trust store file doesn't exist or not a file: " +
                                            tmp);
            }

            if (trustStoreFile != null) {
                tmp = System.getProperty(FSC_SSL_TRUSTSTOREPASSWORD);
                if (tmp == null || tmp.trim().length() <= 0) {
                } else {
                    trustStorePassword = tmp.toCharArray();
                }

                tmp = System.getProperty(FSC_SSL_TRUSTSTORETYPE);
                if (tmp == null || tmp.trim().length() <= 0) {
                } else {
                    try {
                        trustStoreType = FileSSLStore.FILE_SSLSTORE_TYPE.valueOf(tmp.trim().toUpperCase());
                    } catch (IllegalArgumentException e) {
                        //Fall back to JKS
                        logger.warn("Trust store file type is in-correct", e);
                        trustStoreType = FileSSLStore.FILE_SSLSTORE_TYPE.JKS;
                    }
                }
            }

        }
        // With allowuntrusted set, an always-trust store is returned, with the key store added if
        // one is configured. Otherwise the two file settings choose the store. For example, a key
        // store set with no trust store logs an error and returns null.
        if (keyStoreFile == null && isAllowUnTrustedCerts) {
            return new AlwaysTrustFileSSLStore();
        } else if (keyStoreFile != null && isAllowUnTrustedCerts) {
            // The key store password array is passed for both password parameters.
            return new AlwaysTrustFileSSLStore(keyStoreFile, keyStorePassword,
                                               keyStorePassword,
                                               keyStoreType);
        } else if ((keyStoreFile == null && trustStoreFile == null)) {
            // The BrowserSSLStore constructor catches its own init failures, so this branch
            // returns an object even when browser setup failed.
            return new BrowserSSLStore();
        } else if (keyStoreFile != null && trustStoreFile == null) {
            logger.error("FSC configuration error. trust store must be set if key store is set");
            return null;
        } else if (keyStoreFile == null && trustStoreFile != null) {
            return new FileSSLStore(trustStoreFile, trustStorePassword,
                                    trustStoreType);
        } else if (keyStoreFile != null && trustStoreFile != null) {
            return new FileSSLStore(keyStoreFile, keyStorePassword,
                                    keyStorePassword,
                                    keyStoreType, trustStoreFile,
                                    trustStorePassword, trustStoreType);
        } else {
            // The branches above cover every combination of the two file settings, with and
            // without allowuntrusted, so control does not reach this throw.
            throw new SecurityException("Unreachable code");
        }
    }
}
