package com.teamcenter.net.proxy.internal;

import com.teamcenter.net.proxy.Destination;
import com.teamcenter.net.proxy.ProxyConfig;

import java.net.URI;
import java.util.Collections;
import java.util.List;

/**
 * This class represents a configuration that uses no HTTP proxy.
 * 
 */
public class DirectConfig extends ProxyConfig {

    /** Used for all URIs. */
    private List<Destination> destList = Collections.singletonList(DirectDestination.INSTANCE);

    /**
     * The same single DIRECT entry for every URI, including null; the list is immutable.
     */
    public List<Destination> getDestinations(URI uri) {
	return destList;
    }
}
