package com.teamcenter.fms.servercache.ssl;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * The https listener over the IBM JSSE provider (IBMJSSE2), used when the
 * running Java has no other JSSE. Keystore settings as for SunJsseListener.
 */
public class IbmJsseListener extends JsseListener
{
    private static final String PROVIDER = "IBMJSSE2";
    private static final String PROVIDER_CLASS = "com.ibm.jsse2.IBMJSSEProvider2";
    /**
     * All three factories below are requested from IBMJSSE2 with this algorithm, so an IBM JSSE
     * must be present at run time.
     */
    private static final String ALGORITHM = "IbmX509";

    /**
     * These system properties are read when the listener is constructed. Changing them later has
     * no effect on this instance.
     */
    private String keystore = System.getProperty(KEYSTORE_PROPERTY, DEFAULT_KEYSTORE);
    private String keystoreType = System.getProperty(KEYSTORE_TYPE_PROPERTY, KeyStore.getDefaultType());
    private String password = System.getProperty(PASSWORD_PROPERTY);
    private String keyPassword = System.getProperty(KEYPASSWORD_PROPERTY);

    /**
     * @return true when the IBM JSSE provider can be loaded
     */
    public static boolean isAvailable()
    {
        try
        {
            // Throwable is caught so that linkage errors while loading also report the provider as
            // not available.
            Class.forName(PROVIDER_CLASS);
            return true;
        }
        catch (Throwable t)
        {
            return false;
        }
    }

    protected SSLServerSocketFactory createFactory() throws Exception
    {
        // With no password, the keystore is loaded without an integrity check.
        char[] storePass = password == null ? null : password.toCharArray();
        // When no key password is given, the store password also unlocks the private key.
        char[] keyPass = keyPassword == null ? storePass : keyPassword.toCharArray();
        KeyStore ks = KeyStore.getInstance(keystoreType);
        // The keystore must be a readable file, or an exception ends the setup here.
        InputStream in = new FileInputStream(new File(keystore));
        try
        {
            ks.load(in, storePass);
        }
        finally
        {
            in.close();
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(ALGORITHM, PROVIDER);
        kmf.init(ks, keyPass);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(ALGORITHM, PROVIDER);
        // The same keystore also serves as the trust store.
        tmf.init(ks);
        SSLContext context = SSLContext.getInstance("TLS", PROVIDER);
        context.init(kmf.getKeyManagers(), tmf.getTrustManagers(), new SecureRandom());
        return context.getServerSocketFactory();
    }
}
