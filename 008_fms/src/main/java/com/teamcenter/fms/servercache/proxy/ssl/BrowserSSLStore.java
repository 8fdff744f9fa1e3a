/*
 * Builds an SSL store from the operating system's or browser's certificate stores by reaching
 * deploy-runtime classes through reflection. The constructor calls init, which picks a platform
 * constant and a crypto provider class from the os.name property. It registers the deploy service
 * for that platform, appends the provider to the JVM security providers, and passes a deploy key
 * manager and trust manager to SSLStore.init. debug then lists the client and trusted certificates
 * when debug logging is on. Any exception from init is logged rather than thrown, so construction
 * succeeds even when the store was not set up.
 */
package com.teamcenter.fms.servercache.proxy.ssl;

import com.teamcenter.fms.servercache.proxy.CommonsFSCWholeFileIOImpl;
import com.teamcenter.fms.servercache.proxy.common.ProxyLogWrapper;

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

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * SSL Trust and key store that uses trust root CA certificates from the
 * Operating system browser.
 * Internet explorer trust store is supported only with SUN JRE.
 */
public class BrowserSSLStore extends SSLStore {

    /**
     * The log category is taken from CommonsFSCWholeFileIOImpl, so these messages follow that
     * logger's level settings; the wrapper below wraps this same instance, and debug writes
     * certificate subjects straight to commonsLogger.
     */
    static private Log commonsLogger = LogFactory.getLog(CommonsFSCWholeFileIOImpl.class);//We will be logging exceptions. So pass the commons instance
    static private ProxyLogWrapper logger = new ProxyLogWrapper(commonsLogger);

    /**
     * Callers cannot tell from the constructor whether init succeeded, because every Exception it
     * throws is caught and logged at error level.
     */
    public BrowserSSLStore() {
        try {
            init();
        } catch (Exception e) {
            logger.error("SSL initialization failed. SSL enabled URL such as HTTPS will not work.\n" +
                         "Corrective Action: Internet Explorer certificate store is supported only with Sun JRE.",
                         e);
        }
    }

    /**
     * Initialize the SSL configuration from the browser of the platform
     * @throws GeneralSecurityException
     */
    private void init() throws GeneralSecurityException {
        // Any os.name containing "Windows" takes the first branch and any name starting with "Mac"
        // the second; every other name, Linux included, falls to the Unix branch.
        String OS = System.getProperty("os.name");
        int platformType = 0;
        Provider msCryptoProvider = null;
        if (OS.indexOf("Windows") != -1) {
            // The field value is cast to Integer and unboxed, so a field holding another type
            // throws ClassCastException, which reaches the constructor's catch.
            platformType = ((Integer)ReflectionUtils.readField("com.sun.deploy.services.PlatformType",
                                                               "STANDALONE_TIGER_WIN32",
                                                               null)).intValue();
            // Windows gets its own provider class, while the Mac and Unix branches instantiate the
            // same provider class.
            msCryptoProvider =
                    (Provider)ReflectionUtils.getClassInstance("com.sun.deploy.security.MSCryptoProvider");
        } else if (OS.startsWith("Mac")) {
            platformType = ((Integer)ReflectionUtils.readField("com.sun.deploy.services.PlatformType",
                                                               "STANDALONE_TIGER_MACOSX",
                                                               null)).intValue();
            //add MozillaJSSProvider for MAC
            msCryptoProvider =
                    (Provider)ReflectionUtils.getClassInstance("com.sun.deploy.security.MozillaJSSProvider");
        } else {
            platformType = ((Integer)ReflectionUtils.readField("com.sun.deploy.services.PlatformType",
                                                               "STANDALONE_TIGER_UNIX",
                                                               null)).intValue();
            //add MozillaJSSProvider for Linux
            msCryptoProvider =
                    (Provider)ReflectionUtils.getClassInstance("com.sun.deploy.security.MozillaJSSProvider");
        }
        //set the deploy services manager
        ReflectionUtils.invokeMethod(ReflectionUtils.getMethodInstance("com.sun.deploy.services.ServiceManager",
                                                                       "setService",
                                                                       int.class), null, platformType);
        //add the crypto provider as a security provider
        Security.insertProviderAt(msCryptoProvider, Security.getProviders().length + 1);

        // By now the service is registered and the provider sits at position length + 1, the end
        // of the list, so providers already installed keep priority over it. Each manager array
        // holds one instance created from its class name.
        super.init(new KeyManager[] { (KeyManager)ReflectionUtils.getClassInstance("com.sun.deploy.security.X509DeployKeyManager") },
                   new TrustManager[] { (TrustManager)ReflectionUtils.getClassInstance("com.sun.deploy.security.X509Extended7DeployTrustManager") });

        // Reached only if every earlier step succeeded, since any exception before it skips
        // straight to the constructor's catch.
        debug();
    }

    /**
     * Logs the browser store.
     */
    private void debug() {
        // Failures in this listing are caught and only warned about, so a debug problem never
        // fails the SSL setup.
        try {
            // The reflective lookups and both store loads run only when debug logging is enabled.
            if (logger.isDebugEnabled()) {
                // The deploy service returned here supplies both the client-auth key store and the
                // root certificate store listed below.
                Object deployService =
                    ReflectionUtils.invokeMethod(ReflectionUtils.getMethodInstance("com.sun.deploy.services.ServiceManager",
                                                                                   "getService"), null);

                KeyStore keyStore =
                    (KeyStore)ReflectionUtils.invokeMethod(ReflectionUtils.getMethodInstance("com.sun.deploy.services.Service",
                                                                                             "getBrowserClientAuthKeyStore"),
                                                           deployService);
                // A KeyStore must be loaded before aliases() is called, otherwise it throws
                // KeyStoreException; a null stream and an empty password are passed here.
                keyStore.load(null, new char[0]);
                Enumeration<String> aliases = keyStore.aliases();
                logger.debug("------------------------------CLIENT CERTIFICATES -------------------------------");
                while (aliases.hasMoreElements()) {
                    String alias = aliases.nextElement();
                    // Each entry is cast to X509Certificate; any failure here ends the listing and
                    // goes to the warning below.
                    commonsLogger.debug(((X509Certificate)keyStore.getCertificate(alias)).getSubjectDN());
                }
                logger.debug("---------------------------------------------------------------------------------");

                Object certStore =
                    ReflectionUtils.invokeMethod(ReflectionUtils.getMethodInstance("com.sun.deploy.services.Service",
                                                                                   "getBrowserSSLRootCertStore"),
                                                 deployService);
                // The certificate store is loaded reflectively before getCertificates is called on
                // it.
                ReflectionUtils.invokeMethod(ReflectionUtils.getMethodInstance("com.sun.deploy.security.CertStore",
                                                                               "load"), certStore);
                Collection<X509Certificate> certificates =
                    (Collection<X509Certificate>)ReflectionUtils.invokeMethod(ReflectionUtils.getMethodInstance("com.sun.deploy.security.CertStore",
                                                                                                                "getCertificates"),
                                                                              certStore);
                Iterator<X509Certificate> i = certificates.iterator();
                logger.debug("------------------------------TRUSTED CERTIFICATES ------------------------------");
                while (i.hasNext()) {
                    X509Certificate certificate = i.next();
                    commonsLogger.debug(certificate.getSubjectDN());
                }
                logger.debug("---------------------------------------------------------------------------------");
            }
        } catch (Exception e) {
            logger.warn("Fail to debug browser SSL store", e);
            //Don't re-throw. Debugging failed. Doesnt mean SSL trust will fail.
        }
    }
}
