package com.teamcenter.fms.clientcache;

import com.teamcenter.fms.clientcache.exception.ClientRequestException;
import com.teamcenter.fms.clientcache.exception.NoContentException;
import com.teamcenter.fms.clientcache.exception.ServerDownException;
import com.teamcenter.fms.clientcache.fsccomm.fscproxy.FCCProxyClientFactory;
import com.teamcenter.fms.config.URIHelper;
import com.teamcenter.fms.i18n.LocalizableMessage;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.util.ExceptionCauseFinder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.net.UnknownHostException;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.params.HttpMethodParams;

/**
 * Reads FSC configuration over HTTP. One instance keeps the master hash from the last response, so
 * concurrent use of one instance can mix hashes between requests.
 */
public final class FSCConfigReader
{
  private String md5 = null;
  /**
   * Either "?client=<local IP>" or empty. It is fixed once per class load and appended only to the
   * multi-site request.
   */
  private static String clientIPQueryParam;

  static
  {
    String localQueryParam = "";
    String localClientIP = "";
    // The property defaults to "true", so the client IP is sent unless the property is set to some
    // other value.
    boolean localIpToParent = "true".equalsIgnoreCase(System.getProperty("com.teamcenter.fms.clientcache.iptoparent", "true"));

    try
    {
      InetAddress clientIP = InetAddress.getLocalHost();
      localClientIP = clientIP.getHostAddress();
      // If the local host cannot be resolved, this stays empty, and the request goes out without a
      // client parameter even when the feature is enabled.
      localQueryParam = "?client=" + localClientIP;
    }
    catch (UnknownHostException ignore)
    {
    }

    if (localIpToParent)
    {
      System.out.println("Client IP to parent FSC is enabled.");
      clientIPQueryParam = localQueryParam;
    }
    else
    {
      System.out.println("Client IP to parent FSC is disabled.");
      clientIPQueryParam = "";
    }

  }

  // This method looks for the 'Content-Length' header and returns it if it is
  // present, otherwise a ClientRequestException is thrown
  private long getContentSize(HttpMethod httpMethod) throws Exception
  {
    // A missing header throws. A non-numeric value throws NumberFormatException, which
    // getConfigFromFSC turns into a ServerDownException. A value that parses, including a negative
    // one, is returned as is.
    long target = -1;
    Header strContentHeader =
      httpMethod.getResponseHeader("Content-Length");

    if(strContentHeader != null)
    {
      target = Long.parseLong(strContentHeader.getValue());
    }
    else
    {
      System.err.println("ERROR: Missing configuration length!");

      throw new ClientRequestException(
        400,
        "ERROR_STRING_UNKNOWN_SIZE");
    }

    return (target);
  }

  /**
   *  <p>Gets the FSC configuration data from a given configuration and server
   *  resource URI.</p>
   *
   *  @param  server Server to get configation information from
   *  @param  resource Server resource to use in configation request URI
   *  @return The configuration data as a String object
   *  @throws ClientRequestException Raised on FSC request problem
   */
  private String getConfigFromFSC(String server, String resource)
    throws ClientRequestException
  {
    InputStream is = null;
    String strConfig = "";
    HttpMethod getMethod = null;

    try
    {
      int httpStatus = 0;
      String configRequestURI = getUriString(server, resource);

      // Send our request
      HttpClient httpClient = FCCProxyClientFactory.getInstance();
      getMethod = new GetMethod(configRequestURI);

      // Disable the expect-continue handshake
      HttpMethodParams methodParams = getMethod.getParams();
      methodParams.setParameter("http.protocol.expect-continue", false);
      methodParams.setParameter("http.useragent",
        FMSClientCacheInfo.getUserAgent());
      getMethod.setParams(methodParams);

      // Report our client version to the FSC
      getMethod.setRequestHeader("User-Agent",
        FMSClientCacheInfo.getUserAgent());

      // Cleared before each request so that a failed request never leaves a previous request's
      // hash behind.
      this.md5 = null;
      long start = System.currentTimeMillis();
      try
      {
        httpStatus = httpClient.executeMethod(getMethod);
        checkElapsedTime(start);
      }
      catch (IOException ioe)
      {
        System.out.println("WARNING: TCCS transport Exception detected. " +
          " For transport error details, edit FMS_HOME/log4j.xml and set the TCCS logging level to debug."); //NON-NLS-1
        System.out.println(ExceptionCauseFinder.getStackTraceAsString(ioe));
        checkElapsedTime(start);
        throw ioe;
      }

      // Process our response
      checkResponseCode(httpStatus, getMethod);

      // Check for good data stream
      is = getMethod.getResponseBodyAsStream();

      // Read from input stream and build string representation
      long contentSize = getContentSize(getMethod);
      // The length is cast to int below, and the buffer is sized from it, so lengths outside
      // 0..Integer.MAX_VALUE are rejected. A length of 0 skips the read loop and yields "".
      if (contentSize < 0 || contentSize > Integer.MAX_VALUE)
      {
        throw new ServerDownException(105, LocalizableMessage.placeMsgParams("ERROR_STRING_NETWORK_ERROR", "Invalid content length"));
      }
      int leftToTransfer = (int) contentSize;

      byte[] buff = new byte[8192];
      // The initial capacity is capped at 8192. For example, a length of 300 allocates 300 bytes,
      // while a length of 1,000,000 starts at 8192 and grows as needed.
      ByteArrayOutputStream received = new ByteArrayOutputStream(Math.min(leftToTransfer, buff.length));
      int bytesRead = 0;
      // The loop never reads past the declared length. An early end of stream (read returning -1)
      // leaves leftToTransfer above zero and triggers the check below.
      while (leftToTransfer > 0 && (bytesRead = is.read(buff, 0, Math.min(buff.length, leftToTransfer))) > 0)
      {
        received.write(buff, 0, bytesRead);
        leftToTransfer -= bytesRead;
      }

      if (leftToTransfer > 0)
      {
        throw new ServerDownException(105, LocalizableMessage.placeMsgParams("ERROR_STRING_NETWORK_ERROR", "Unexpected EOF"));
      }

      // The body is decoded as UTF-8 regardless of any charset in the response headers.
      strConfig = new String(received.toByteArray(), "UTF-8");

    }
    catch (ClientRequestException cre)
    {
      // Exceptions from checkResponseCode() land here, keeping their error code
      throw cre;
    }
    catch(Exception ioe)
    {
      ioe.printStackTrace();
      System.err.println();
      throw new ServerDownException(105, LocalizableMessage.placeMsgParams("ERROR_STRING_NETWORK_ERROR", ExceptionCauseFinder.describeCause(ioe)));
    }
    finally
    {
      try
      {
        if (is != null)
        {
          is.close();
        }
      }
      catch (IOException ioe) { /* ignore this, since dead inputstream is not a problem */ }

      if (getMethod != null)
      {
        // The connection is released in all cases so the pooled client does not run out of
        // connections.
        getMethod.releaseConnection();
      }
    }

    return(strConfig);
  }

  /**
   * This only logs when a request takes longer than one second. It never throws.
   */
  private void checkElapsedTime(long start)
  {
    long elapsed = System.currentTimeMillis() - start;
    long elapsedTimeThreshold = 1000L;
    if (elapsed > elapsedTimeThreshold)
    {
      System.out.println("WARNING: FCC configuration transaction (ProxiedHttpClient.executeMethod()) took " + elapsed + " ms."); //NON-NLS-1
    }
  }

  /**
   * <p>Request the Multi Site default configuration from the FSC</p>
   *
   * @param server Server to get configation information from
   * @return The configuration data as a String object
   * @throws ClientRequestException Raised on FSC request problem
   */
  protected String getMultiSiteFCCDefaultsFromFSC(String server) throws ClientRequestException
  {
    String config = "";
    try
    {
      config = getConfigFromFSC(server, "configMultiSiteConfigRequest"+clientIPQueryParam);
    }
    catch (ClientRequestException cre)
    {
      // A missing ticket error means the FSC does not support
      //  "configMultiSiteConfigRequest", so fall through and get the previous FCCConfig.
      if (cre.getErrorCode() == FSCConstants.ERROR_MISSING_TICKET.errorCode)
        config = getNewFCCDefaultsFromFSC(server);
      else
        throw cre;
    }
    return config;
  }

  /**
   * <p>Request the site default configuration from the FSC</p>
   *
   * @param server Server to get configation information from
   * @return The configuration data as a String object
   * @throws ClientRequestException Raised on FSC request problem
   */
  protected String getNewFCCDefaultsFromFSC(String server) throws ClientRequestException
  {
    String config = "";

    try
    {
      config = getConfigFromFSC(server, "configClientConfigRequest");
    }
    catch (ClientRequestException cre)
    {
      // A missing ticket error means the FSC does not support
      //  "configClientConfigRequest", so fall through and get the previous FCCConfig.
      if (cre.getErrorCode() == FSCConstants.ERROR_MISSING_TICKET.errorCode)
        config = getFCCDefaultsFromFSC(server);
      else
        throw cre;
    }
    return config;
  }

  /**
   *  <p>Requests the site default configuration from the FSC</p>
   *
   *  @param  server Server to get configation information from
   *  @return The configuration data as a String object
   *  @throws ClientRequestException Raised on FSC request problem
   */
  protected String getFCCDefaultsFromFSC(String server)
    throws ClientRequestException
  {
    return getConfigFromFSC(server, "configFCCConfigRequest");
  }

  /**
   * Sends "Ping" only to collect the X-FMS-Master-Hash header. Client errors are swallowed because
   * the header is parsed before the status is checked, but ServerDownException and
   * NoContentException still propagate. Returns null if the header is absent.
   */
  protected String getMD5FromFSC(String server) throws ClientRequestException
  {
    try
    {
      getConfigFromFSC(server, "Ping");
    }
    catch (ClientRequestException cre)
    {
      // Exceptions from checkResponseCode() land here
    }

    return md5;
  }

  /**
   *  <p>This method checks a HTTP response code to ensure the response was
   *  good. If the response code indicates bad output then the subtype of
   *  ClientRequestException that denotes the class of bad request is thrown.</p>
   *
   *  @param responseCode HTTP response code from the server
   *  @param httpMethod The object responsible for connecting to the server
   */
  private void checkResponseCode(int responseCode, HttpMethod httpMethod)
    throws Exception
  {
    // Always parse X-FMS-Master-Hash header even if response code is bad.
    Header thisHeader =
      httpMethod.getResponseHeader("X-FMS-Master-Hash");

    // Read before any status check, so an error response still updates the hash.
    if(thisHeader != null) md5 = thisHeader.getValue();

    // If we're this specific error code, pass the specific error back up
    if(FSCConstants.fscHttpErrorTypes(responseCode))
    {
      thisHeader =
        httpMethod.getResponseHeader("X-FSC-ERROR-CODE");
      if(thisHeader != null)
      {
        int fscErrorCode = Integer.parseInt(thisHeader.getValue());
        String response =
          URLDecoder.decode(httpMethod.getStatusText(), "UTF-8");

        throw new ClientRequestException(fscErrorCode, response);
      }
    }
    String response;
    // Statuses not listed here, including other 2xx codes and 3xx, pass without an exception, and
    // the caller goes on to read the body.
    switch(responseCode)
    {
      case 400:
      case 401:
      case 402:
      case 403:
      case 404:
      case 405:
      case 406:
      case 407:
      case 408:
      case 409:
      case 410:
      case 411:
      case 412:
      case 413:
      case 414:
      case 415:
        response =
          URLDecoder.decode(httpMethod.getStatusText(), "UTF-8");
        throw new ClientRequestException(responseCode, response);

      case 500:
      case 501:
      case 502:
      case 503:
      case 504:
      case 505:
        response =
          URLDecoder.decode(httpMethod.getStatusText(), "UTF-8");
        throw new ServerDownException(responseCode, response);

      // 204 and 416 count as no content, not as client errors.
      case 204:
      case 416:
        response =
          URLDecoder.decode(httpMethod.getStatusText(), "UTF-8");
        throw new NoContentException(responseCode, response);
    }
  }

  public String getMd5()
  {
    return md5;
  }

  private String getUriString (String strFSCServer, String strSubCall)
  {
     return(URIHelper.appendContext(strFSCServer, strSubCall));
  }
}
