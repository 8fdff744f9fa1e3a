/*
 * Lazily creates one shared ProxiedHttpClient on the first getInstance call and returns that same
 * client on every later call; the synchronized method keeps two concurrent first calls from
 * building two clients.
 */
package com.teamcenter.fms.clientcache.fsccomm.fscproxy;

import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.net.proxy.http.ProxiedHttpClient;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.params.HttpConnectionManagerParams;

final public class FCCProxyClientFactory
{
  private static ProxiedHttpClient defaultHttpClient = null;

  private FCCProxyClientFactory()
  {
    // Throwing here stops the class from being instantiated, even through reflection, so only the
    // static getInstance is used.
    throw new UnsupportedOperationException();
  }

  public static synchronized HttpClient getInstance()
  {
    if(defaultHttpClient == null)
    {
      defaultHttpClient = new ProxiedHttpClient();
      defaultHttpClient.setRPExclusionServer("FMS-FSC");
      HttpConnectionManagerParams params = defaultHttpClient.getConnectionManagerParams();
      int size = FSCConstants.getSocketBuffSize();
      // A configured size of zero or less keeps the connection manager's default socket send and
      // receive buffer sizes.
      if(size > 0)
      {
        params.setSendBufferSize(size);
        params.setReceiveBufferSize(size);
      }
    }
    
    return defaultHttpClient;
  }
  
}
