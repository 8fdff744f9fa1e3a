/*
 * Signs HTTP requests with a stored access key pair and signing algorithm through a
 * client-security signer, then sends them over TLS. Callers set the key id, secret and algorithm
 * through the setters before signing, because they are read only at signing time.
 * signAndSendRequest wraps the request in an adapter, signs it in place, then hands the same
 * request object to sendRequest. Each send builds a fresh client from createHttpClient.
 * signRequestStreaming only signs, and always with S3S.
 */
package com.teamcenter.fms.dss;

import com.teamcenter.fms.config.FMSLogger;
import com.teamcenter.fms.clientcache.fsccomm.fscproxy.CommonsLogWrapper;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.socket.LayeredConnectionSocketFactory;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.impl.NoConnectionReuseStrategy;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.client.LaxRedirectStrategy;

import siemens.plm.teamcenter.clientsecurity.IClientSecurity;
import siemens.plm.teamcenter.clientsecurity.adapters.IRequestAdapter;
import siemens.plm.teamcenter.clientsecurity.adapters.impl.HttpRequestAdapter;
import siemens.plm.teamcenter.clientsecurity.impl.ClientSecurity;
import siemens.plm.teamcenter.clientsecurity.signatureversions.SignatureVersionFactory;
import siemens.plm.teamcenter.clientsecurity.signatureversions.SigningAlgorithms;

public class ZeusAPIClient {
	/**
	 * Created once in the constructor. Both signing methods reach it through getClientSecurity, so
	 * a subclass that overrides that getter changes the signer for both.
	 */
	protected IClientSecurity clientSecurity;
	private String accountId;
	private String userId;	
	/**
	 * These three credentials are read on each signing call, not copied at construction, so a
	 * change made through a setter applies to the next signed request.
	 */
	protected String accessKeyId;
	protected String secretAccessKey;
	protected SigningAlgorithms signingAlgorithm;

	// connect timeout in milliseconds
	private static final int CONNECT_TIMEOUT = 3000;

	// socket timeout in milliseconds
	private static final int SOCKET_TIMEOUT = 30000;

	protected static final Log LOGGER = LogFactory.getLog(ZeusAPIClient.class);
	protected static final FMSLogger FMS_LOGGER = new CommonsLogWrapper(LOGGER);

	public ZeusAPIClient() {
		super();
		this.clientSecurity = new ClientSecurity(new SignatureVersionFactory());
	}

	protected IClientSecurity getClientSecurity() {
		return this.clientSecurity;
	}

	public String getAccessKeyId() {
		return accessKeyId;
	}

	public void setAccessKeyId(String accessKeyId) {
		this.accessKeyId = accessKeyId;
	}

	public String getSecretAccessKey() {
		return secretAccessKey;
	}

	public void setSecretAccessKey(String secretAccessKey) {
		this.secretAccessKey = secretAccessKey;
	}

	public SigningAlgorithms getSigningAlgorithm() {
		return this.signingAlgorithm;
	}

	public void setSigningAlgorithm(SigningAlgorithms signingAlgorithm) {
		this.signingAlgorithm = signingAlgorithm;
	}

	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	/**
	 * The adapter wraps the caller's request, and signAndSendRequest sends that same request
	 * afterwards, so whatever the signer adds must land on the wrapped request itself.
	 */
	public void signRequest(final IRequestAdapter requestAdapter) {
		final IClientSecurity clientSecurity = getClientSecurity();
		clientSecurity.signRequest(requestAdapter, this.accessKeyId, this.secretAccessKey, this.signingAlgorithm);		
	}

	
	public HttpResponse sendRequest(final HttpUriRequest httpRequest) {


		final HttpClient client = createHttpClient();        
        
		// Stays null when execute throws IOException. The error is only logged at debug level, so
		// callers must check for a null response. The cast holds because clients built by
		// HttpClients.custom() return CloseableHttpResponse, which the caller should close to free
		// the socket.
		CloseableHttpResponse response = null;
        try {
        response = (CloseableHttpResponse) client.execute(httpRequest);
		} catch (final IOException ex) {
            final String errorOutput = String.format("Error executing request %s", ex.toString());
            FMS_LOGGER.debug(errorOutput);
		}

		return response;
	}

	public HttpResponse signAndSendRequest(final HttpUriRequest httpRequest) {

		final IRequestAdapter httpRequestAdapter = new HttpRequestAdapter(httpRequest);
        // Signing must come before sending; reversing the two would send the request without what
        // the signer adds.
        signRequest(httpRequestAdapter);
		return sendRequest(httpRequest);
	}

	public void signRequestStreaming(final HttpUriRequest httpRequest) {

		final IRequestAdapter httpRequestAdapter = new HttpRequestAdapter(httpRequest);
		// Uses S3S whatever signingAlgorithm holds, and leaves sending to the caller.
		getClientSecurity().signRequest(httpRequestAdapter, this.accessKeyId, this.secretAccessKey,
				SigningAlgorithms.S3S);

	}

    public String urlEncode (String message) {

        try {
            // Form-style encoding, for example "a b/c" becomes "a+b%2Fc". UTF-8 is a charset every
            // Java platform must support, so the null return below is not reached in practice.
            return URLEncoder.encode(message,"UTF-8");
        } catch (UnsupportedEncodingException e) {
        	FMS_LOGGER.debug(e.getMessage());
        }
        return null;
    }
    
    private SSLContext getSSLContext() 
    { 
        try { 
               // Pins the protocol to TLSv1.2. Initialising the trust factory with a null KeyStore
               // makes it use the JVM's default trust store, and a null key-manager array means no
               // client certificate is offered.
               SSLContext sc = SSLContext.getInstance("TLSv1.2"); 
               TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()); 
               trustManagerFactory.init((KeyStore)null); 
               sc.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom()); 
               return sc; 
        } catch (Exception e) { 
        } 
        return null; 
 
    } 
	
    /**
     * Builds a new client on every call, so no connection pool or keep-alive is shared between
     * requests; its connection is not kept alive either, so the socket closes once the response
     * is read to its end or closed, or when the request fails. Uses TLSv1.2 with the platform
     * default trust store, strict hostname checks, 3 s connect and 30 s read timeouts, and
     * redirects followed for all methods.
     */
    private HttpClient createHttpClient() {    	
    	SSLContext sslcontext = getSSLContext();
        
       LayeredConnectionSocketFactory sslSocketFactory =  new SSLConnectionSocketFactory(sslcontext, SSLConnectionSocketFactory.STRICT_HOSTNAME_VERIFIER);         

    
        RequestConfig requestConfig = RequestConfig.custom().setConnectTimeout(CONNECT_TIMEOUT)
                .setSocketTimeout(SOCKET_TIMEOUT).build();

        // A new client is built on each sendRequest call and is not closed here. With connection
        // reuse disabled, the socket is released once the response is consumed or closed.
        final HttpClient client = HttpClients.custom().setSSLSocketFactory(sslSocketFactory)
        		.setDefaultRequestConfig(requestConfig).setRedirectStrategy(new LaxRedirectStrategy())
        		.setConnectionReuseStrategy(NoConnectionReuseStrategy.INSTANCE).build();
                         
    	return client;
	}	
}
