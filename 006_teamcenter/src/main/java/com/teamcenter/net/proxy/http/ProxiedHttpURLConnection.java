/*
 * Adapts commons-httpclient 3 to the HttpURLConnection API. Bytes written to getOutputStream are
 * buffered in memory. connect() maps the request method, headers, body and timeouts onto an
 * HttpMethodBase and runs it with the client from ProxyClientFactory. It then copies the whole
 * response body into memory and releases the connection. Each header and stream getter calls
 * connect() first, so the request goes out on the first access and later calls read the stored
 * method and bytes. The output stream must therefore be taken before any response getter, since
 * getOutputStream refuses once connected.
 */
package com.teamcenter.net.proxy.http;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethodBase;
import org.apache.commons.httpclient.methods.ByteArrayRequestEntity;
import org.apache.commons.httpclient.methods.DeleteMethod;
import org.apache.commons.httpclient.methods.EntityEnclosingMethod;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.HeadMethod;
import org.apache.commons.httpclient.methods.OptionsMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.PutMethod;
import org.apache.commons.httpclient.methods.TraceMethod;

/**
 * An {@link HttpURLConnection} for the shim protocols "phtp" and "phtps" of
 * {@link ProxiedURLStreamHandlerFactory}: the request is carried out by a
 * {@link ProxiedHttpClient}, so it goes through the forward proxy (and its
 * credentials) that the TCCS proxy configuration picks for the URL.
 */
public class ProxiedHttpURLConnection extends HttpURLConnection
{
    /**
     * Kept after its connection is released so that the header getters can still read the status
     * line and response headers; null until connect runs.
     */
    private HttpMethodBase method = null;
    /**
     * Non-null once getOutputStream was called, which marks the request as having a body.
     */
    private ByteArrayOutputStream requestBody = null;
    /**
     * The full response body in memory, empty when the server sent none. getInputStream returns it
     * below status 400 and getErrorStream from 400 up.
     */
    private InputStream responseStream = null;

    /**
     * @param url the http or https URL to connect to
     */
    public ProxiedHttpURLConnection(URL url)
    {
        super(url);
    }

    private HttpMethodBase createMethod() throws ProtocolException
    {
        String uri = url.toExternalForm();
        if (requestBody != null && "GET".equals(getRequestMethod()))
        {
            // A body was written without choosing a method: HttpURLConnection turns it into a POST.
            setRequestMethod("POST");
        }
        String m = getRequestMethod();
        if ("GET".equals(m)) return new GetMethod(uri);
        if ("POST".equals(m)) return new PostMethod(uri);
        if ("HEAD".equals(m)) return new HeadMethod(uri);
        if ("PUT".equals(m)) return new PutMethod(uri);
        if ("DELETE".equals(m)) return new DeleteMethod(uri);
        if ("OPTIONS".equals(m)) return new OptionsMethod(uri);
        if ("TRACE".equals(m)) return new TraceMethod(uri);
        throw new ProtocolException("Unsupported request method: " + m);
    }

    @Override
    public synchronized void connect() throws IOException
    {
        // This guard turns repeated calls from the getters into no-ops, and synchronized keeps two
        // threads from both sending.
        if (connected)
        {
            return;
        }
        HttpMethodBase m = createMethod();
        // Redirects are followed only for methods without a body, because httpclient 3 rejects
        // automatic redirects on entity-enclosing methods.
        m.setFollowRedirects(getInstanceFollowRedirects() && !(m instanceof EntityEnclosingMethod));
        // Each value of a multi-valued property becomes its own header line.
        for (Map.Entry<String, List<String>> e : getRequestProperties().entrySet())
        {
            for (String value : e.getValue())
            {
                m.addRequestHeader(e.getKey(), value);
            }
        }
        // The body is sent only for POST and PUT. An unset Content-Type gives an entity with no
        // content type.
        if (requestBody != null && m instanceof EntityEnclosingMethod)
        {
            ((EntityEnclosingMethod) m).setRequestEntity(
                    new ByteArrayRequestEntity(requestBody.toByteArray(), getRequestProperty("Content-Type")));
        }
        // In HttpURLConnection a timeout of 0 means infinite, so only a positive value overrides
        // the client's default.
        if (getReadTimeout() > 0)
        {
            m.getParams().setSoTimeout(getReadTimeout());
        }
        HttpClient client = ProxyClientFactory.getInstance();
        if (getConnectTimeout() > 0)
        {
            // Set on the connection manager's params rather than on this method, so it applies to
            // every connection that manager opens afterwards.
            client.getHttpConnectionManager().getParams().setConnectionTimeout(getConnectTimeout());
        }
        this.method = m;
        // If executeMethod throws, connected stays false, so a later getter sends the request
        // again.
        this.responseCode = client.executeMethod(m);
        this.responseMessage = m.getStatusText();
        InputStream body = m.getResponseBodyAsStream();
        // The body is read at once so that the connection is released to the manager.
        this.responseStream = new ByteArrayInputStream(body == null ? new byte[0] : readAll(body));
        // Safe to release here because the body has been fully read; the connection returns to the
        // manager for reuse.
        m.releaseConnection();
        connected = true;
    }

    private static byte[] readAll(InputStream in) throws IOException
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0)
        {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    @Override
    public void disconnect()
    {
        if (method != null)
        {
            // connected stays true, so afterwards getInputStream returns null instead of sending
            // again.
            method.releaseConnection();
        }
        responseStream = null;
    }

    @Override
    public boolean usingProxy()
    {
        // True only after connect, and only when the host configuration chose a proxy host.
        return method != null && method.getHostConfiguration() != null
                && method.getHostConfiguration().getProxyHost() != null;
    }

    @Override
    public synchronized OutputStream getOutputStream() throws IOException
    {
        if (connected)
        {
            throw new ProtocolException("Cannot write output after reading input.");
        }
        if (!getDoOutput())
        {
            throw new ProtocolException("cannot write to a URLConnection if doOutput=false - call setDoOutput(true)");
        }
        // Repeated calls return the same buffer, so several writes add up to one body.
        if (requestBody == null)
        {
            requestBody = new ByteArrayOutputStream();
        }
        return requestBody;
    }

    @Override
    public InputStream getInputStream() throws IOException
    {
        connect();
        // Matches the JDK connection, which throws at 400 and above; the body is still available
        // from getErrorStream.
        if (responseCode >= 400)
        {
            throw new IOException("Server returned HTTP response code: " + responseCode + " for URL: " + url);
        }
        return responseStream;
    }

    @Override
    public InputStream getErrorStream()
    {
        if (connected && responseCode >= 400)
        {
            return responseStream;
        }
        return null;
    }

    @Override
    public String getHeaderField(String name)
    {
        try
        {
            // IOException is swallowed because these getters declare none; they return null, or an
            // empty map for getHeaderFields.
            connect();
        }
        catch (IOException e)
        {
            return null;
        }
        Header h = method.getResponseHeader(name);
        return (h == null) ? null : h.getValue();
    }

    @Override
    public String getHeaderField(int n)
    {
        try
        {
            connect();
        }
        catch (IOException e)
        {
            return null;
        }
        // Index 0 is the status line, for example "HTTP/1.1 200 OK". Index n from 1 maps to
        // headers[n-1], and any other index gives null.
        if (n == 0)
        {
            return method.getStatusLine().toString();
        }
        Header[] headers = method.getResponseHeaders();
        return (n > 0 && n <= headers.length) ? headers[n - 1].getValue() : null;
    }

    @Override
    public String getHeaderFieldKey(int n)
    {
        try
        {
            connect();
        }
        catch (IOException e)
        {
            return null;
        }
        Header[] headers = method.getResponseHeaders();
        return (n > 0 && n <= headers.length) ? headers[n - 1].getName() : null;
    }

    @Override
    public Map<String, List<String>> getHeaderFields()
    {
        try
        {
            connect();
        }
        catch (IOException e)
        {
            return Collections.emptyMap();
        }
        // LinkedHashMap keeps the arrival order, and values of a repeated name are appended in
        // order under that name as the server sent it.
        Map<String, List<String>> fields = new LinkedHashMap<String, List<String>>();
        for (Header h : method.getResponseHeaders())
        {
            List<String> values = fields.get(h.getName());
            if (values == null)
            {
                values = new ArrayList<String>();
                fields.put(h.getName(), values);
            }
            values.add(h.getValue());
        }
        return Collections.unmodifiableMap(fields);
    }
}
