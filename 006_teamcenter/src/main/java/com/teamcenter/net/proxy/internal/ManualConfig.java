package com.teamcenter.net.proxy.internal;

import com.teamcenter.net.proxy.Destination;
import com.teamcenter.net.proxy.InvalidProxyAddressException;
import com.teamcenter.net.proxy.Protocol;
import com.teamcenter.net.proxy.ProxyAddress;
import com.teamcenter.net.proxy.ProxyConfig;

import java.net.URI;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Manually configured proxy
 */
public class ManualConfig extends ProxyConfig
{
    /**
     * Shared single-entry list returned whenever no proxy applies.
     */
    private List<Destination> directDestList =
            Collections.singletonList((Destination) DirectDestination.INSTANCE);

    /**
     * At most one destination per protocol; ALL, HTTP and HTTPS all map to HTTP proxy
     * destinations.
     */
    private Map<Protocol, List<Destination>> protocolMap =
            new HashMap<Protocol, List<Destination>>();

    private List<String> exceptions = null;

    private static Map<String, Protocol> protMap = new HashMap<String, Protocol>();

    static
    {
        protMap.put("http", Protocol.HTTP);
        protMap.put("https", Protocol.HTTPS);
        protMap.put("socks", Protocol.SOCKS);
    }


    public ManualConfig(Map<Protocol, ProxyAddress> protConfs)
    {
        for ( Map.Entry<Protocol, ProxyAddress> entr : protConfs.entrySet() )
        {
            Protocol prot = entr.getKey();
            List<Destination> destList;

            switch (prot)
            {
            // ALL is treated as an HTTP proxy, so a shared SOCKS address would be used as an HTTP
            // proxy.
            case ALL:
            case HTTP:
            case HTTPS:
                HttpProxyDestination httpDest = new HttpProxyDestination(entr.getValue());
                destList = Collections.singletonList((Destination) httpDest);
                protocolMap.put(prot, destList);
                break;

            case SOCKS:
                SocksProxyDestination socksDest = new SocksProxyDestination(entr.getValue());
                destList = Collections.singletonList((Destination) socksDest);
                protocolMap.put(Protocol.SOCKS, destList);
                break;

            default:
                break;
            }
        }
    }


    public ManualConfig(Map<Protocol, ProxyAddress> protConfs, List<String> exceptionsList)
    {
        this(protConfs);

        exceptions = exceptionsList;
    }


    /**
     * @see ProxyConfig#getDestinations
     */
    @Override
    public List<Destination> getDestinations(URI uri)
    {
        List<Destination> destList = protocolMap.get(Protocol.ALL);

        // Exceptions are checked before the ALL entry, so excluded hosts always go direct.
        if (isException(uri))
        {
            return directDestList;
        }

        // If there is a single proxy address for all protocols,
        // return that.  Otherwise, determine a proxy address
        // based on the protocol of the URI.
        if (destList != null)
        {
            return destList;
        }

        // Schemes other than http, https and socks map to null and fall back to a direct
        // connection.
        Protocol protocol = getProtocol(uri.getScheme());

        destList = protocolMap.get(protocol);

        if (destList != null)
        {
            return destList;
        }

        return directDestList;
    }


    /**
     * Parse a string describing a manual proxy configuration into
     * a Map of Protocol to ProxyAddress.
     *
     * @param config a String in the format specified by the JDK
     * System Property https.proxy, or http.proxy.  E.g.
     *
     * http=203.0.113.10:8080;https=203.0.113.10:8080
     *
     * @return a Map of Protocol to ProxyAddress representing the
     * config parameter
     *
     * @throws InvalidProxyAddressException for invalid config string
     */
    public static Map<Protocol, ProxyAddress> parseManualConfig(String config)
    throws InvalidProxyAddressException
    {
        Pattern destSeparator = Pattern.compile(";");

        String[] dests = destSeparator.split(config);

        Map<Protocol, ProxyAddress> map = new HashMap<Protocol, ProxyAddress>();

        for ( String dest : dests )
        {
            String protocolString = null;

            Protocol protocol = null;

            int equalSign = dest.indexOf('=');
            if ( equalSign >= 0 )
            {
                protocolString = dest.substring(0, equalSign);
            }

            if ( protocolString == null )
            {
                protocol = Protocol.ALL;
            }
            else
            {
                protocol = getProtocol(protocolString);
            }

            if ( protocol == null )
            {
                // An unknown name, e.g. "ftp=host:21", rejects the whole string rather than
                // skipping the entry.
                throw new IllegalArgumentException("Unrecognized protocol: " + protocolString);
            }

            // Parse the address
            String addrString = "";
            // Always true since indexOf is at most length-1; with no "=", equalSign is -1 and the
            // whole entry becomes the address.
            if ( equalSign < dest.length() )
            {
                addrString = dest.substring(equalSign + 1);
            }

            ProxyAddress addr = new ProxyAddress(addrString);

            // A repeated protocol keeps the last address given.
            map.put(protocol, addr);
        }

        return map;
    }


    /**
     * Convert a String representing a URL protocol to a Protocol enum value
     * @param prot
     * @return Protocol enum.  If the Protocol is not one we explicitly represent,
     *  return null.
     */
    public static Protocol getProtocol(String prot)
    {
        // Lookup is case-sensitive, so "HTTP" returns null.
        return protMap.get(prot);
    }


    private boolean isException(URI uri)
    {
        if (exceptions == null)
        {
            return false;
        }

        String host = uri.getHost();
        for ( String exception : exceptions )
        {
            if ( host != null && ( host.startsWith(exception)
                    || ( exception.startsWith("*") && host.endsWith(exception.substring(1)) )
                    || ( exception.startsWith(".") && host.endsWith(exception) )
                    || ( exception.endsWith("*")
                            && host.startsWith(exception.substring(0, exception.length() - 1)) ) ) )
            {
                return true;
            }
        }

        return false;
    }
}
