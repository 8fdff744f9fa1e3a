package com.teamcenter.fms.servercache.proxy;

import com.teamcenter.fms.config.ConfigurationException;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.util.authentication.FMSHttpState;
import com.teamcenter.fms.util.authentication.ProxyConfiguration;

import org.apache.http.HttpHost;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.config.SocketConfig;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.LayeredConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;

/** factory class to return either a blocking HttpClient w/o a socket timeout, or a non-blocking with a default socket timeout. */
public final class DefaultHttpClientFactory
{
    private static PoolingHttpClientConnectionManager CM = null; //HTTP Connection Management

    private static LayeredConnectionSocketFactory sslSocketFactory = null;
    private static SocketConfig socketConfig = null;
    private static final ProxyConfiguration proxy = ProxyConfiguration.getInstance();
    //overridden from sun.net.client.defaultReadTimeout in the static initializer
    private static int DEFAULT_SOCKET_TIMEOUT = 90000;
    private static final String DEFAULT_DEFAULT_SOCKET_TIMEOUT = "90000";
    private static final FMSHttpState STATE = FMSHttpState.getInstance();
    private static final boolean ALLOW_OUTPUT = false;


    /** Static initializer. */
    static
    {
        // Only the value "true", in any letter case, selects EasySSLProtocolSocketFactory. An
        // unset property or any other value keeps HttpClient's default SSL socket factory.
        String envStr = System.getProperty("com.teamcenter.fms.allowuntrustedcertificates");

        if ("true".equalsIgnoreCase(envStr))
        {
            sslSocketFactory = EasySSLProtocolSocketFactory.getSocketFactory();
        }
        else
        {
            sslSocketFactory = SSLConnectionSocketFactory.getSocketFactory();
        }

        Registry<ConnectionSocketFactory> socketFactoryRegistry = RegistryBuilder
            .<ConnectionSocketFactory> create()
            .register("http", PlainConnectionSocketFactory.INSTANCE)
            .register("https", sslSocketFactory)
            .build();

        // One pool for the whole process. Every client returned by this factory shares it.
        CM = new PoolingHttpClientConnectionManager(socketFactoryRegistry);

        // This runs after the field initializer, so the system property overrides 90000. A
        // non-numeric value throws NumberFormatException and fails class initialization.
        DEFAULT_SOCKET_TIMEOUT = Integer.parseInt( System.getProperty("sun.net.client.defaultReadTimeout", DEFAULT_DEFAULT_SOCKET_TIMEOUT) );

        //setting no limit on our connection - we should monitor the number of current connections somewhere
        CM.setMaxTotal( Integer.MAX_VALUE );
        // Both limits are Integer.MAX_VALUE, so requests never wait for a free pooled connection;
        // they always open a new one.
        CM.setDefaultMaxPerRoute( Integer.MAX_VALUE );

        //check for anything to set at the socket level
        int size = FSCConstants.getSocketBuffSize();

        // A size of zero or less leaves the pool's default socket config, so the operating
        // system's buffer sizes apply.
        if ( size > 0 )
        {
            //set it only if we have to
            socketConfig = SocketConfig.custom().setSndBufSize( size ).setRcvBufSize( size ).build();
            CM.setDefaultSocketConfig( socketConfig );
        }

    }


    /**
     * Static-only class. The throw also blocks reflective instantiation.
     */
    private DefaultHttpClientFactory()
    {
        throw new UnsupportedOperationException();
    }


    /** Obtains a particular HttpClient with a default socket timeout and set up as retryable.
     * @param connectTimeout the amount of time that this HttpClient should wait for a connection
     * @return the HttpClient
     * @throws ConfigurationException
     */
    public static CloseableHttpClient getHttpClient(int connectTimeout) throws ConfigurationException
    {
        //builds a retryable HttpClient
        return getHttpClient( connectTimeout, DEFAULT_SOCKET_TIMEOUT, true);
    }

    /** Obtains a particular HttpClient with a default socket timeout
     * @param connectTimeout the amount of time that this HttpClient should wait for a connection
     * @param isRetryable is the HttpClient retryable if fails
     * @return the HttpClient
     * @throws ConfigurationException
     */
    public static CloseableHttpClient getHttpClient(int connectTimeout, boolean isRetryable) throws ConfigurationException
    {
        return getHttpClient( connectTimeout, DEFAULT_SOCKET_TIMEOUT, isRetryable);
    }

    /** Obtains a particular HttpClient with no default socket timeout.
     * @param connectTimeout the amount of time that this HttpClient should wait for a connection
     * @return the HttpClient
     * @throws ConfigurationException
     */
    public static CloseableHttpClient getBlockingHttpClient(int connectTimeout) throws ConfigurationException
    {
       // A socket timeout of 0 waits indefinitely for data, which is what makes this client
       // blocking.
       return getHttpClient( connectTimeout, 0, true);
    }

    /** Obtains a particular HttpClient with no default socket timeout
     * @param connectTimeout the amount of time that this HttpClient should wait for a connection
     * @param isRetryable is the HttpClient retryable if fails
     * @return the HttpClient
     * @throws ConfigurationException
     */
    public static CloseableHttpClient getBlockingHttpClient(int connectTimeout, boolean isRetryable) throws ConfigurationException
    {
       return getHttpClient( connectTimeout, 0, isRetryable);
    }

    /**
     * Every call builds a new client on the shared pool CM. Timeouts and the retry choice are per
     * client, while pooled connections are common to all.
     */
    private static CloseableHttpClient getHttpClient(int connectTimeout, int socketTimeout, boolean isRetryable) throws ConfigurationException
    {
        RequestConfig config = RequestConfig.custom()
            .setConnectTimeout(connectTimeout)
            .setSocketTimeout(socketTimeout)
            .setCircularRedirectsAllowed(true)
            .setCookieSpec( "compatibility" )
            .build();


        HttpClientBuilder builder = HttpClientBuilder.create();

        // Retryable clients keep the builder's default retry handler.
        if ( !isRetryable )
        {
            builder.setRetryHandler( NoRetryHandler.INSTANCE );
        }

        builder.setConnectionManager( CM );
        // Without this flag, closing any returned client would shut down CM for every other
        // client.
        builder.setConnectionManagerShared( true );
        builder.setDefaultRequestConfig( config );
        // Connections are reused only after 200, 204, 206 or 416 responses.
        builder.setConnectionReuseStrategy( CustomConnectionReuseStrategy.INSTANCE );

        builder.setDefaultCredentialsProvider( STATE.getCredentialsProvider() );

        // With no proxy configured, the builder's default routing applies.
        if ( DefaultHttpClientFactory.proxy.isProxyUsed() )
        {
            String host = DefaultHttpClientFactory.proxy.getProxyHost();
            int port = DefaultHttpClientFactory.proxy.getProxyPort();
            HttpHost proxy = new HttpHost(host, port);

            builder.setProxy(proxy);
        }

        CloseableHttpClient client = builder.build();

        return client;
    }
}
