/*
 * Turns a PAC-style result string such as 'PROXY host:8080; DIRECT' into a list of Destination
 * objects. The parsed lists and the individual destinations are cached in static maps that every
 * instance shares. The lists are keyed by the exact input string and the destinations by each
 * trimmed entry.
 */
package com.teamcenter.net.proxy.internal;

import com.teamcenter.net.proxy.Destination;
import com.teamcenter.net.proxy.InvalidProxyAddressException;
import com.teamcenter.net.proxy.ProxyAddress;
import com.teamcenter.net.proxy.ProxyConfig;
import com.teamcenter.net.proxy.ProxyResolutionException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DestinationManager {

    private static Map<String, Destination> destMap = new HashMap<String, Destination>();

    private static Map<String, List<Destination>> destLists = new HashMap<String, List<Destination>>();

    DestinationManager(ProxyConfig conf){

    }

    public DestinationManager(){

    }

    public synchronized List<Destination> getDestinations( String destinations) {

	// A repeated string returns the same cached list object, so the list is shared between callers
	// and should be treated as read-only.
	if(destLists.containsKey(destinations)){
	    return destLists.get(destinations);
	}else{
	    List<Destination> destObjs = new ArrayList<Destination>();
	    // Entries are split on ';' and trimmed. An entry that fails to parse, including the empty
	    // one after a trailing ';', is left out, and because the list is cached that entry is
	    // never parsed again for this string.
	    String destArray[] = destinations.split(";");

	    for (int loopItr = 0; loopItr < destArray.length; loopItr++) {
		String destString = destArray[loopItr].trim();

		if(destMap.containsKey(destString)){
		    destObjs.add(destMap.get(destString));
		}else{
		    Destination dest = null;
		    try {
			dest = createDestination(destString);
			destObjs.add(dest);
			destMap.put(destString, dest);
		    } catch (ProxyResolutionException e) {
			e.getMessage();
		    }
		}
	    }
	    destLists.put(destinations, destObjs);
	    return destObjs;
	}
    }

    private Destination createDestination(String descriptor) throws ProxyResolutionException {
	String address = null;
	// The keyword is matched as a prefix, and anything after DIRECT is ignored. For PROXY and
	// SOCKS, the text after the five-letter keyword is trimmed and parsed as a ProxyAddress; an
	// invalid address becomes a ProxyResolutionException.
	if( descriptor.startsWith("DIRECT")){
	    return DirectDestination.INSTANCE;
	}else if( descriptor.startsWith("PROXY")){
	    //PROXY  203.0.113.10:8080
	    address = descriptor.substring(5).trim();
	    try {
		ProxyAddress proxyAdd = new ProxyAddress(address);
		return new HttpProxyDestination(proxyAdd);
	    } catch (InvalidProxyAddressException ie) {
		throw new ProxyResolutionException("InvalidProxyAddress" + address);
	    }

	}else if(descriptor.startsWith("SOCKS")){
	    //SOCKS 203.0.113.10:8080
	    address = descriptor.substring(5).trim();
	    try {
		ProxyAddress proxyAdd = new ProxyAddress(address);
		return new SocksProxyDestination(proxyAdd);
	    } catch (InvalidProxyAddressException ie) {
		throw new ProxyResolutionException("Invalid Proxy Address");
	    }
	}else{
	    throw new ProxyResolutionException("Invalid Descriptor");
	}
    }

}
