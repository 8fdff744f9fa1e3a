package com.teamcenter.net.proxy.internal;

import com.teamcenter.net.proxy.Destination;
import com.teamcenter.net.proxy.ProxyConfig;

import java.net.URI;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * This class caches and associates lists of proxy destinations with the
 * provided URI.
 * 
*/
public class ProxyListCache
{
	/**
	 * Keys come from resolveAddress, so URIs with the same host and port share one entry
	 * regardless of scheme or path.
	 */
	private Map<String, List<Destination>> cache = new ConcurrentHashMap<String, List<Destination>>();
  
	ProxyListCache(ProxyConfig pc)
  {
	}
	protected ProxyListCache()
  {
  }
	/*
	 *  takes in a uri and converts it to the cache key:
	 *  the host (or the path if there is no host), followed
	 *  by ":port" when a port is given
	 * @param uri the uri
	 * @return the uri in its text processing format
	 */
	private String resolveAddress(URI uri)
	{
		int port=uri.getPort();
		String host=uri.getHost();
		String tempAddress=null;
		if(host==null)
		{
			// Used for URIs without a host, such as "file:/tmp/x"; an opaque URI has a null path
			// and yields the key null, which ConcurrentHashMap rejects.
			tempAddress=uri.getPath();
		}
		else
		{
			tempAddress=host;
		}
		if(port!=-1)
		{
			tempAddress=tempAddress+":"+port;
		}
		return tempAddress;
	}
	/** Gets a list of destinations from cache based on a given uri
	 * @param uri the unified resource identifier
	 * @return the parsed address (if any) in a list of Destinations */
	synchronized List<Destination> get(URI uri)
	{
    return cache.get(resolveAddress(uri));
  }
	/** Associates a list of destinations with a given uri and stores this
	 * pair in the cache
	 * @param uri the unified resource identifier
	 * @param dests a List of destinations
	 * @return the previously cached list of destinations, if any*/
	synchronized List<Destination> put(URI uri, List<Destination> dests)
  {
    return cache.put(resolveAddress(uri), dests);
  }
	/** removes the destinations cached for the given uri
	 * */
	synchronized List<Destination> remove(URI uri)
  {
    return cache.remove(resolveAddress(uri));
    
  }
}
