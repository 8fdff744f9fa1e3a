package com.teamcenter.net.commservice.ssl;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * A trust manager that accepts every certificate. Used by {@link AlwaysTrustFileSSLStore}, which
 * the TCCS configuration selects when untrusted certificates are allowed (for tests only).
 */
public class AlwaysTrustManager implements X509TrustManager {

    /**
     * Returning without throwing accepts the chain, whatever it holds.
     */
    public void checkClientTrusted(final X509Certificate[] chain, final String authType) {
        // every client certificate is trusted
    }

    public void checkServerTrusted(final X509Certificate[] chain, final String authType) {
        // every server certificate is trusted
    }

    public X509Certificate[] getAcceptedIssuers() {
        // An empty array, so no issuers are named to the peer when a client certificate is asked
        // for.
        return new X509Certificate[0];
    }
}
