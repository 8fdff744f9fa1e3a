/*
 * Wraps a JDK X509TrustManager built from a trust store file on the first trust check. Each
 * X509TrustManager method reads the volatile isInitialized flag without locking and calls the
 * synchronized init only while it is false. init loads the store, builds a TrustManagerFactory of
 * the default algorithm from it and keeps the factory's first manager as the delegate. When
 * loading fails with an exception whose direct cause is UnrecoverableKeyException, the user enters
 * a new password through the JAAS default callback handler and the load is retried. Other failures
 * become a SecurityException.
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
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.Security;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.Locale;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.PasswordCallback;

/**
 * This implementation of {@link X509TrustManager} is useful for one way SSL communication.
 * <p>
 * <b>NOTE</b>: It performs lazy loading of trusted certificate store using the password supplied to constructor. If
 * that password is incorrect, users are prompted for a password to access the trust store.
 * 
 * @see {@link FileSSLStore}
 */
class ReactiveX509TrustManager implements X509TrustManager {

    private static final Log LOG = TCCSLogFactory.getLog(ReactiveX509TrustManager.class);

    private static final LocaleMessageHandler LOCALIZER = new LocaleMessageHandler(
            "com.teamcenter.net.commservice.ssl.i18n.TextBundle");

    /**
     * When null, every trust check fails inside init with "no trust manager installed".
     */
    private File trustStoreFile;

    /**
     * Passed to KeyStore.load and replaced by the prompted password before a retry.
     */
    private char[] trustStorePassword;

    private FileSSLStore.FILE_SSLSTORE_TYPE trustStoreType;

    /**
     * Null until init completes a pass; each public method dereferences it only after init.
     */
    private X509TrustManager delegate;

    /**
     * volatile lets the unlocked checks in the public methods see a true value written by another
     * thread's init.
     */
    private volatile boolean isInitialized;

    /**
     * @param trustStoreFile server certificate store. Keystore can be either JKS or PKCS12 key store.
     * @param trustStorePassword password for the supplied trust store. Password can be <b>NULL</b> if there is no password.
     * @param trustStoreType type of trust store.
     */
    public ReactiveX509TrustManager(final File trustStoreFile, final char[] trustStorePassword,
            final FileSSLStore.FILE_SSLSTORE_TYPE trustStoreType) {
        this.trustStoreFile = trustStoreFile;
        this.trustStorePassword = trustStorePassword;
        this.trustStoreType = trustStoreType;
    }

    /**
     * Checks the flag again under the lock, so threads racing past the unlocked check load the
     * store only once.
     */
    private synchronized void init() {
        if (isInitialized) {
            return;
        }

        if (this.trustStoreFile == null) {
            throw new SecurityException("no trust manager installed");
        }
        InputStream inputStream = null;
        KeyStore trustStore = null;
        boolean retry = false;

        // retry is cleared each pass, so only a recognised password error repeats; prompting has
        // no limit.
        do {
            retry = false;
            try {
                inputStream = new FileInputStream(this.trustStoreFile);
                // A null type throws NullPointerException, which the catch below wraps as "Fail to
                // load trust store".
                trustStore = KeyStore.getInstance(this.trustStoreType.name());
                trustStore.load(inputStream, this.trustStorePassword);

                printKeystoreInfo(trustStore);

                final TrustManagerFactory trustFactory = TrustManagerFactory.getInstance(TrustManagerFactory
                        .getDefaultAlgorithm());
                // Only certificates are read here, so no password is passed beyond the one already
                // used by load.
                trustFactory.init(trustStore);

                final TrustManager[] trustManagers = trustFactory.getTrustManagers();
                if (trustManagers == null || trustManagers.length == 0) {
                    // Caught by the catch below and, having no cause, rethrown wrapped as "Fail to
                    // load trust store".
                    throw new SecurityException("Valid trust manager is not installed");
                }

                this.delegate = (X509TrustManager) trustManagers[0];
            } catch (final Exception e) {
                // Only the direct cause is checked: an UnrecoverableKeyException thrown directly,
                // or a BadPaddingException cause, is not treated as a password error.
                if (e.getCause() instanceof UnrecoverableKeyException) {
                    // incorrect password. prompt user and retry
                    LOG.warn("Supplied password is wrong.. Prompting user for correct password", e);
                    this.trustStorePassword = promptPassword(LOCALIZER.getMessage("password",
                            new String[] { this.trustStoreFile.getName() }, Locale.getDefault()));
                    retry = true;
                } else {
                    throw new SecurityException("Fail to load trust store", e);
                }
            } finally {
                // Closes each pass's stream, so every retry opens the file again.
                close(inputStream);
            }
        } while (retry);
        // Reached only after a pass without any exception.
        isInitialized = true;
    }

    @Override
    public void checkClientTrusted(final X509Certificate[] chain, final String authType) throws CertificateException {
        // An unlocked fast path; once loaded, checks skip the lock entirely.
        if (!this.isInitialized) {
            this.init();
        }
        this.delegate.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(final X509Certificate[] chain, final String authType) throws CertificateException {
        if (!this.isInitialized) {
            this.init();
        }
        this.delegate.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        if (!this.isInitialized) {
            this.init();
        }
        // Asking for accepted issuers also loads the store if it is not yet loaded.
        return this.delegate.getAcceptedIssuers();
    }

    /**
     * Instantiates the handler named by the security property auth.login.defaultCallbackHandler.
     * It returns the password the handler set, or null if the handler set none.
     */
    protected static char[] promptPassword(final String msg) {
        final PasswordCallback callback = new PasswordCallback(msg, false);
        final CallbackHandler handler = (CallbackHandler) ReflectionUtils.getClassInstance(Security
                .getProperty("auth.login.defaultCallbackHandler"));
        try {
            handler.handle(new Callback[] { callback });
            return callback.getPassword();
        } catch (final Throwable e) {
            throw new SecurityException("Fail to receive credential", e);
        }
    }

    /**
     * Close errors on the read-only stream are ignored so they never replace the load result.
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
     * Logs only store metadata and alias names, and only when debug logging is enabled.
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
