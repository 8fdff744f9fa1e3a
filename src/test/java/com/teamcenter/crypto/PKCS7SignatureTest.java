/*
 * Loads a PKCS12 key store from the test resources and wraps it in a read-only KeyStore whose key
 * lookup ignores the caller's password. PKCS7Signature then signs a message with that wrapper. The
 * PEM result has its armour removed and is decoded, then parsed by reflection with the JDK's
 * internal PKCS#7 class. The test checks the embedded signer certificate and that the signature
 * verifies only against the exact signed bytes.
 */
package com.teamcenter.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.Date;
import java.util.Enumeration;

import org.junit.Test;

/**
 * PKCS#7 signing with the certificates of a PKCS12 key store (test data signer.p12: a client
 * authentication certificate "Test Signer" and a server certificate "Test Server"). Needs
 * --add-exports java.base/sun.security.{pkcs,x509,util}=ALL-UNNAMED.
 */
public class PKCS7SignatureTest
{
    private static final char[] PASSWORD = "changeit".toCharArray();

    /**
     * The signing code reads keys without a password, as from the Windows certificate store; the
     * PKCS12 file's keys are read with its password.
     */
    private static KeyStore keyStoreWithoutKeyPasswords(final KeyStore p12) throws Exception
    {
        // Every read goes straight to the loaded PKCS12 store and every write method throws, so
        // the signing code can look at the test data but never change it. KeyStore's constructor
        // is protected, hence the empty anonymous subclass closing this expression.
        KeyStore ks = new KeyStore(new KeyStoreSpi() {
            public Key engineGetKey(String alias, char[] password) throws UnrecoverableKeyException
            {
                // The password argument is discarded: whatever the signing code passes, including
                // null, the key is recovered with the PKCS12 file's password. Any failure is
                // rethrown as the checked exception that getKey declares.
                try { return p12.getKey(alias, PASSWORD); }
                catch (Exception e) { throw new UnrecoverableKeyException(e.toString()); }
            }
            public Certificate[] engineGetCertificateChain(String alias) { return call(() -> p12.getCertificateChain(alias)); }
            public Certificate engineGetCertificate(String alias) { return call(() -> p12.getCertificate(alias)); }
            public Enumeration<String> engineAliases() { return call(p12::aliases); }
            public boolean engineIsKeyEntry(String alias) { return call(() -> p12.isKeyEntry(alias)); }
            public boolean engineContainsAlias(String alias) { return call(() -> p12.containsAlias(alias)); }
            public int engineSize() { return call(p12::size); }
            public boolean engineIsCertificateEntry(String alias) { return call(() -> p12.isCertificateEntry(alias)); }
            public String engineGetCertificateAlias(Certificate c) { return call(() -> p12.getCertificateAlias(c)); }
            public Date engineGetCreationDate(String alias) { return call(() -> p12.getCreationDate(alias)); }
            public void engineSetKeyEntry(String a, Key k, char[] p, Certificate[] c) { throw new UnsupportedOperationException(); }
            public void engineSetKeyEntry(String a, byte[] k, Certificate[] c) { throw new UnsupportedOperationException(); }
            public void engineSetCertificateEntry(String a, Certificate c) { throw new UnsupportedOperationException(); }
            public void engineDeleteEntry(String a) { throw new UnsupportedOperationException(); }
            public void engineStore(OutputStream o, char[] p) { throw new UnsupportedOperationException(); }
            public void engineLoad(InputStream i, char[] p) { }
        }, p12.getProvider(), "PKCS12") { };
        // A KeyStore throws KeyStoreException on every query until load has been called, so the
        // wrapper is initialised with null arguments, which reach the empty engineLoad.
        ks.load(null, null);
        return ks;
    }

    private interface Call<T> { T get() throws KeyStoreException; }

    /**
     * The SPI methods declare no KeyStoreException, so the checked accessors of the wrapped store
     * are run through here, and the exception becomes an unchecked one that keeps the cause.
     */
    private static <T> T call(Call<T> c)
    {
        try { return c.get(); }
        catch (KeyStoreException e) { throw new IllegalStateException(e); }
    }

    @Test
    public void signsWithTheClientCertificateAndSignatureVerifies() throws Exception
    {
        KeyStore p12 = KeyStore.getInstance("PKCS12");
        try (InputStream in = getClass().getResourceAsStream("signer.p12"))
        {
            p12.load(in, PASSWORD);
        }
        final KeyStore ks = keyStoreWithoutKeyPasswords(p12);
        PKCS7Signature signature = new PKCS7Signature() { { setKeyStore(ks); } };

        byte[] message = "the message to sign".getBytes(StandardCharsets.UTF_8);
        Object[] result = signature.sign(new byte[][] { message, null }, "SHA-256");
        assertNull(result[1]);
        String pem = new String((byte[]) result[0], StandardCharsets.US_ASCII);
        assertTrue(pem, pem.startsWith("-----BEGIN PKCS7-----\r\n") && pem.endsWith("-----END PKCS7-----"));
        // pem.length() - 19 cuts off the 19-character END footer. The MIME decoder skips line
        // separators, so the wrapped Base64 body decodes without rejoining its lines.
        byte[] der = Base64.getMimeDecoder().decode(pem.substring(22, pem.length() - 19));

        // read and check it with the JDK's own PKCS#7 code
        Class<?> pkcs7Class = Class.forName("sun.security.pkcs.PKCS7");
        // The class sits in a JDK-internal package, reachable only with the add-exports options,
        // so it is loaded and called by reflection rather than compiled against.
        Object pkcs7 = pkcs7Class.getConstructor(byte[].class).newInstance(der);
        X509Certificate[] certs = (X509Certificate[]) pkcs7Class.getMethod("getCertificates").invoke(pkcs7);
        // The first certificate must be the client-authentication one, which shows the signer
        // chose it over the server certificate in the same store.
        assertEquals("CN=Test Signer", certs[0].getSubjectX500Principal().getName());
        // verify returns the signer infos that check out against the given content, and null when
        // none does.
        assertNotNull(pkcs7Class.getMethod("verify", byte[].class).invoke(pkcs7, message));
        assertNull(pkcs7Class.getMethod("verify", byte[].class).invoke(pkcs7, "another message".getBytes(StandardCharsets.UTF_8)));
    }
}
