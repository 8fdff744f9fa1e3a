package com.teamcenter.net.commservice.ssl;

import com.teamcenter.mld.logging.Log;
import com.teamcenter.net.commservice.util.ReflectionUtils;
import com.teamcenter.net.commservice.util.TCCSLogFactory;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;

import javax.net.ssl.KeyManager;
import javax.net.ssl.TrustManager;

/**
 * An implementation of SSLStore which reads certificate information from browser and uses them in https connections.
 * This implementation is browser specific: it uses the Microsoft crypto provider on Windows and the Mozilla JSS
 * provider on other platforms.
 * <p>
 * This Browser SSL store provides simple SSL API which works with certificates installed in browser stores.
 * Developers do not need to install certificates anywhere explicitly, if certificate is installed in the browser.
 * <p>
 * <b>Note:</b>
 * <li>The browser stores are accessed through the Sun deployment classes, which must be available at run time.
 * <li>{@link #init(KeyManager[], TrustManager[])} is private to SSLStore, hence it cannot be called directly.
 * 
 * @see SSLStore
 */
public class BrowserSSLStore extends SSLStore {
    private static final Log LOG = TCCSLogFactory.getLog(BrowserSSLStore.class);

    /**
     * Create an instance which reads the default/current browser certificate stores for https communication.
     * 
     * @see {@link BrowserSSLStore}
     */
    public BrowserSSLStore() {
        // Every Throwable is logged, not thrown, including a missing com.sun.deploy class or a
        // failed cast. Construction therefore always returns, but super.init may not have run.
        try {
            this.init();
        } catch (final Throwable e) {
            LOG.error("SSL initialization failed. SSL enabled URL such as HTTPS will not work.\n"
                    + "Corrective Action: Internet Explorer certificate store is supported only with Sun JRE.", e);
        }
    }

    /**
     * Steps run in order: select the platform service, append the provider, then create the deploy
     * key and trust managers. A failure at any step skips the rest, so super.init is reached only
     * when all earlier steps succeed. insertProviderAt at length + 1 appends, so existing
     * providers keep precedence. If the provider is already installed, the call returns -1 and
     * adds nothing.
     */
    private void init() throws GeneralSecurityException {
        // "Windows" may appear anywhere in os.name, but "Mac" must be a prefix. Every other OS,
        // Linux included, takes the Unix branch.
        final String osName = System.getProperty("os.name");
        int platform;
        Provider provider;

        // Initialize platform specific provider and platform type to read certs from browser
        if (osName.indexOf("Windows") != -1) {
            // A null target reads the static constant. The Integer is unboxed into platform, which
            // is later passed to setService(int).
            platform = (Integer) ReflectionUtils.readField("com.sun.deploy.services.PlatformType",
                    "STANDALONE_TIGER_WIN32", null);
            // Windows uses the MS crypto provider. Mac and Unix both use Mozilla JSS and differ
            // only in the platform constant.
            provider = (Provider) ReflectionUtils.getClassInstance("com.sun.deploy.security.MSCryptoProvider");
        } else if (osName.startsWith("Mac")) {
            platform = (Integer) ReflectionUtils.readField("com.sun.deploy.services.PlatformType",
                    "STANDALONE_TIGER_MACOSX", null);
            provider = (Provider) ReflectionUtils.getClassInstance("com.sun.deploy.security.MozillaJSSProvider");
        } else {
            // For Linux and other OSs.
            platform = (Integer) ReflectionUtils.readField("com.sun.deploy.services.PlatformType",
                    "STANDALONE_TIGER_UNIX", null);
            provider = (Provider) ReflectionUtils.getClassInstance("com.sun.deploy.security.MozillaJSSProvider");
        }

        // 1. Run 'com.sun.deploy.services.ServiceManager.setService(platform)'
        ReflectionUtils.invokeMethod(
                ReflectionUtils.getMethodInstance("com.sun.deploy.services.ServiceManager", "setService", int.class),
                null, platform);

        // 2. Install the platform specific provider at the end of the provider list.
        Security.insertProviderAt(provider, Security.getProviders().length + 1);

        // Call super.init() to pass KeyManager and TrustManager, so that the client certificate and browser SSL
        // trust store settings are applied to the https connections. KeyManager and TrustManager come from
        // 'com.sun.deploy.security.'

        super.init(
                new KeyManager[] { (KeyManager) ReflectionUtils
                        .getClassInstance("com.sun.deploy.security.X509DeployKeyManager") },
                new TrustManager[] { (TrustManager) ReflectionUtils
                        .getClassInstance("com.sun.deploy.security.X509Extended7DeployTrustManager") });

        // Debug for informational purpose only
        this.debug();
    }

    /**
     * Just tries to log browser client keystore and trusted certs. Debugging information are written only
     * if log level is DEBUG or less.
     */
    private void debug() {
        // Runs after super.init. Any Exception is logged as a warning and swallowed, so a failed
        // listing never undoes the SSL setup.
        try {
            if (LOG.isDebug()) {
                // Get browser service
                final Object service = ReflectionUtils.invokeMethod(
                        ReflectionUtils.getMethodInstance("com.sun.deploy.services.ServiceManager", "getService"),
                        null);

                // Get browser client auth keystore
                final KeyStore keystore = (KeyStore) ReflectionUtils.invokeMethod(
                        ReflectionUtils.getMethodInstance("com.sun.deploy.services.Service",
                                "getBrowserClientAuthKeyStore"), service);

                // A KeyStore must be loaded before aliases() may be called. No stream is passed
                // because the content comes from the browser service, not a file.
                keystore.load(null, new char[0]);
                final Enumeration<String> aliases = keystore.aliases();

                // Print client certificates
                LOG.debug("------------------------------CLIENT CERTIFICATES -------------------------------");
                while (aliases.hasMoreElements()) {
                    final String alias = aliases.nextElement();
                    // Each entry is assumed to hold an X509Certificate. A missing or other
                    // certificate type throws and ends the listing through the catch.
                    final X509Certificate cert = (X509Certificate) keystore.getCertificate(alias);
                    LOG.debug(cert.getSubjectDN());
                }
                LOG.debug("---------------------------------------------------------------------------------");

                // Get browser trust keystore
                final Object store = ReflectionUtils.invokeMethod(
                        ReflectionUtils.getMethodInstance("com.sun.deploy.services.Service", "getBrowserSSLRootCertStore"),
                        service);
                // The CertStore has to be loaded before getCertificates. Both methods are found by
                // name with no parameters.
                ReflectionUtils.invokeMethod(ReflectionUtils.getMethodInstance("com.sun.deploy.security.CertStore",
                        "load"), store);
                final Collection<X509Certificate> coll = (Collection<X509Certificate>) ReflectionUtils
                        .invokeMethod(ReflectionUtils.getMethodInstance("com.sun.deploy.security.CertStore",
                                "getCertificates"), store);
                final Iterator<X509Certificate> cers = coll.iterator();

                // Print trusted certificates
                LOG.debug("------------------------------TRUSTED CERTIFICATES ------------------------------");
                while (cers.hasNext()) {
                    final X509Certificate cer = cers.next();
                    LOG.debug(cer.getSubjectDN());
                }
                LOG.debug("---------------------------------------------------------------------------------");
            }
        } catch (final Exception e) {
            LOG.warn("Fail to debug broswer SSL store", e);
        }
    }
}
