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
 * The https listener over the JSSE of the running Java. The server key is read
 * from the keystore named by the Jetty properties jetty.ssl.keystore,
 * jetty.ssl.keystore.type, jetty.ssl.password and jetty.ssl.keypassword.
 */
public class SunJsseListener extends JsseListener
{
    private String keystore = System.getProperty(KEYSTORE_PROPERTY, DEFAULT_KEYSTORE);
    private String keystoreType = System.getProperty(KEYSTORE_TYPE_PROPERTY, KeyStore.getDefaultType());
    private String password = System.getProperty(PASSWORD_PROPERTY);
    private String keyPassword = System.getProperty(KEYPASSWORD_PROPERTY);

    /**
     * @return true when the running Java has a JSSE with TLS and X.509 key managers
     */
    public static boolean isAvailable()
    {
        try
        {
            SSLContext.getInstance("TLS");
            KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            return true;
        }
        catch (Exception e)
        {
            return false;
        }
    }

    protected SSLServerSocketFactory createFactory() throws Exception
    {
        char[] storePass = password == null ? null : password.toCharArray();
        char[] keyPass = keyPassword == null ? storePass : keyPassword.toCharArray();
        KeyStore ks = KeyStore.getInstance(keystoreType);
        InputStream in = new FileInputStream(new File(keystore));
        try
        {
            ks.load(in, storePass);
        }
        finally
        {
            in.close();
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, keyPass);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(ks);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), tmf.getTrustManagers(), new SecureRandom());
        return context.getServerSocketFactory();
    }
}
