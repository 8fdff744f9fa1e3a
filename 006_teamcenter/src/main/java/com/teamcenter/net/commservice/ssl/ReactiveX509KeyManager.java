/*
 * Wraps a JDK X509KeyManager that is built only when key material is first needed. Each
 * X509KeyManager method calls the synchronized init, which loads the configured key store file
 * with the store password. It then builds a KeyManagerFactory of the default algorithm using the
 * key password and keeps the factory's first manager as the delegate. A password error makes the
 * user enter one password through the JAAS default callback handler, and that value replaces both
 * passwords before the load is retried. Any other failure becomes a SecurityException.
 */
package com.teamcenter.net.commservice.ssl;

import com.teamcenter.mld.logging.Log;
import com.teamcenter.net.commservice.util.LocaleMessageHandler;
import com.teamcenter.net.commservice.util.ReflectionUtils;
import com.teamcenter.net.commservice.util.TCCSLogFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.Security;
import java.security.UnrecoverableKeyException;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.X509KeyManager;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.PasswordCallback;

/**
 * This implementation of {@link X509KeyManager} is useful for mutual authentication.
 * <p>
 * <b>NOTE</b>: It performs lazy loading of client store and private key while accessing the private key material for the
 * first time.
 * <p>
 * If the supplied password is wrong, the user is prompted for the password through the default JAAS callback handler
 * and loading is retried.
 * 
 * @see {@link FileSSLStore}
 */
class ReactiveX509KeyManager implements X509KeyManager {
    private static final Log LOG = TCCSLogFactory.getLog(ReactiveX509KeyManager.class);

    private static final LocaleMessageHandler LOCALIZER = new LocaleMessageHandler(
            "com.teamcenter.net.commservice.ssl.i18n.TextBundle");

    /**
     * When null, every X509KeyManager method fails inside init with "key store is not installed".
     */
    private File keyStoreFile;

    private char[] keyStorePassword;

    /**
     * Used only by KeyManagerFactory.init to recover the private keys, and overwritten by a
     * prompted password.
     */
    private char[] keyPassword;

    private FileSSLStore.FILE_SSLSTORE_TYPE keyStoreType;

    /**
     * Null until init completes a pass without an exception; every public method dereferences it
     * only after init.
     */
    private X509KeyManager delegate;

    /**
     * Read and written only inside the synchronized init. If init throws, it stays false, so the
     * next call starts loading again from the file.
     */
    private boolean isInitialized;

    /**
     * @param keyStoreFile client certificate store. Keystore can be either JKS or PKCS12 key store.
     * @param keyStorePassword password for the supplied key store. Password can be <b>NULL</b> if there is no password.
     * @param keyPassword password for client private key entry
     * @param keyStoreType type of key store.
     */
    public ReactiveX509KeyManager(final File keyStoreFile, final char[] keyStorePassword, final char[] keyPassword,
            final FileSSLStore.FILE_SSLSTORE_TYPE keyStoreType) {
        this.keyStoreFile = keyStoreFile;
        this.keyStorePassword = keyStorePassword;
        this.keyPassword = keyPassword;
        this.keyStoreType = keyStoreType;
    }

    /**
     * After one success this returns at once, so later calls cost only the lock.
     */
    private synchronized void init() {
        if (isInitialized) {
            return;
        }

        if (this.keyStoreFile == null) {
            throw new SecurityException("key store is not installed");
        }
        InputStream inputStream = null;
        KeyStore ks = null;
        boolean retry = false;

        // retry is cleared at the start of each pass, so only a recognised password error repeats
        // the loop. A user who keeps giving a wrong password is prompted again each time, with no
        // limit.
        do {
            retry = false;

            try {
                inputStream = new FileInputStream(this.keyStoreFile);
                // The enum constant's name, "JKS" or "PKCS12", is the KeyStore type. A null type
                // throws NullPointerException, which the catch below wraps as "Fail to load key
                // store".
                ks = KeyStore.getInstance(this.keyStoreType.name());
                ks.load(inputStream, this.keyStorePassword);

                printKeystoreInfo(ks);

                final KeyManagerFactory keyFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                keyFactory.init(ks, this.keyPassword);

                final KeyManager[] keyManagers = keyFactory.getKeyManagers();
                // This SecurityException is caught by the catch below and, having no cause, is
                // rethrown wrapped as "Fail to load key store".
                if (keyManagers == null || keyManagers.length == 0) {
                    throw new SecurityException("Valid key store is not installed");
                }

                this.delegate = (X509KeyManager) keyManagers[0];
            } catch (final Exception e) {
                char[] tmp = null;
                // Checks the exception and its direct cause only, so a password error wrapped one
                // level deep by load or KeyManagerFactory.init is recognised; deeper causes are
                // not.
                if ((e instanceof UnrecoverableKeyException) || (e.getCause() instanceof UnrecoverableKeyException)
                        || (e.getCause() instanceof BadPaddingException)) {
                    // incorrect password. prompt user and retry
                    LOG.warn("Supplied password is wrong.. Prompting user for correct password", e);
                    tmp = promptPassword(LOCALIZER.getMessage("password", new String[] { this.keyStoreFile.getName() },
                            Locale.getDefault()));
                    // Both passwords take the single prompted value on the next pass. A store
                    // whose key password differs from its store password is therefore loaded with
                    // one value for both.
                    this.keyPassword = tmp;
                    this.keyStorePassword = tmp;
                    retry = true;
                } else {
                    throw new SecurityException("Fail to load key store", e);
                }
            } finally {
                // Runs on every pass, so each retry opens a new stream.
                close(inputStream);
            }
        } while (retry);
        // Reached only when a pass ends without any exception.
        isInitialized = true;
    }

    @Override
    public String[] getClientAliases(final String keyType, final Principal[] issuers) {
        // Each delegating method loads first, so the file is read on the first handshake that
        // needs client keys.
        init();
        return this.delegate.getClientAliases(keyType, issuers);
    }

    @Override
    public String chooseClientAlias(final String[] keyTypes, final Principal[] issuers, final Socket socket) {
        init();
        return this.delegate.chooseClientAlias(keyTypes, issuers, socket);
    }

    @Override
    public String[] getServerAliases(final String keyType, final Principal[] issuers) {
        init();
        return this.delegate.getServerAliases(keyType, issuers);
    }

    @Override
    public String chooseServerAlias(final String keyType, final Principal[] issuers, final Socket socket) {
        init();
        return this.delegate.chooseServerAlias(keyType, issuers, socket);
    }

    @Override
    public X509Certificate[] getCertificateChain(final String alias) {
        init();
        return this.delegate.getCertificateChain(alias);
    }

    @Override
    public PrivateKey getPrivateKey(final String alias) {
        init();
        return this.delegate.getPrivateKey(alias);
    }

    /**
     * The handler class name comes from the security property auth.login.defaultCallbackHandler
     * and is instantiated by ReflectionUtils. The result is whatever the handler put into the
     * PasswordCallback, which is null if it set none.
     */
    protected static char[] promptPassword(final String msg) {
        final PasswordCallback callback = new PasswordCallback(msg, false);
        final CallbackHandler handler = (CallbackHandler) ReflectionUtils.getClassInstance(Security
                .getProperty("auth.login.defaultCallbackHandler"));
        try {
            handler.handle(new Callback[] { callback });
            return callback.getPassword();
        } catch (final Throwable e) {
            // Catching Throwable also turns UnsupportedCallbackException and errors raised by the
            // handler into a SecurityException.
            throw new SecurityException("Fail to receive credential", e);
        }
    }

    /**
     * A close failure on a stream that was only read is ignored, so it never hides the load
     * result.
     */
    private static void close(final InputStream is) {
        if (is != null) {
            try {
                is.close();
            } catch (final IOException e) {
                // Ignore
            }
        }
    }

    /**
     * Logs only store metadata and alias names, never keys, and does so only at debug level.
     */
    private static void printKeystoreInfo(final KeyStore keystore) throws KeyStoreException {
        if (LOG.isDebug()) {
            LOG.debug("Provider : " + keystore.getProvider().getName());
            LOG.debug("Type : " + keystore.getType());
            LOG.debug("Size : " + keystore.size());

            final Enumeration<String> en = keystore.aliases();
            while (en.hasMoreElements()) {
                LOG.debug("Alias: " + en.nextElement());
            }
        }
    }

}
