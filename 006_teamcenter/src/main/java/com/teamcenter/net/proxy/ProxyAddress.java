package com.teamcenter.net.proxy;

import java.net.InetSocketAddress;

/**
 * This class is used to represent a proxy address. A proxy address
 * consists of a hostname (or IP address) and a port.
 */
public class ProxyAddress
{
    
    /**
     * Left unresolved so building an address does no DNS lookup.
     */
    private InetSocketAddress addr=null;

    /**
     * Constructs a new instance of this class using the given host name
     * (or IP address) and port.
     *
     * @param host the host name (or IP address) of this proxy address.
     * @param port the port on the host for communication.
     *
     * @exception InvalidProxyAddressException thrown if the given
     *     arguments are invalid.
     */
    public ProxyAddress (String host, int port) throws InvalidProxyAddressException
    {
        init (host,port);
    }


    /**
     * Constructs a new instance of this class using the given host name
     * (or IP address) and port formated as: <host>:<port>
     *
     * @param address the host name (or IP address) and port of this proxy address.
     *
     * @exception InvalidProxyAddressException thrown if the given
     *     arguments are invalid.
     */
    public ProxyAddress (String address) throws InvalidProxyAddressException
    {
        String host=null;
        // Without ":" or with a trailing ":" the port becomes 0, e.g. "proxy:" gives host "proxy",
        // port 0.
        String portString="0";
        
        // Splits at the first colon only, so a bracketless IPv6 literal is split wrongly.
        int colon=address.indexOf (':');
        if (colon>=0) {
            host=address.substring (0,colon);
            if (colon+1<address.length ()) {
                portString=address.substring (colon+1);
            }
        } else {
            host=address;
        }

        // A non-numeric port is rethrown as InvalidProxyAddressException.
        int port;
        try {
            port=Integer.parseInt (portString);
        } catch (NumberFormatException e) {
            throw new InvalidProxyAddressException (e.getMessage (),e);
        }
        init (host,port);
    }
    
    
    private void init (String host, int port) throws InvalidProxyAddressException
    {
        if ((host==null) || (host.length ()==0)) {
            throw new InvalidProxyAddressException ("MissingHost");
        }

        try {
            // createUnresolved rejects ports outside 0 to 65535 with IllegalArgumentException,
            // which is rethrown as InvalidProxyAddressException.
            this.addr=InetSocketAddress.createUnresolved (host,port);
            if (this.addr==null) {
                throw new InvalidProxyAddressException ("InvalidProxyAddress");
            }
        } catch (IllegalArgumentException e) {
            throw new InvalidProxyAddressException (e.getMessage (),e);
        }
    }


	/**
	 * Get the host name (or IP address) of this proxy address.
	 *
	 * @return the host name (or IP address) of this proxy address.
	 */
	public String getHost ()
	{
        return this.addr.getHostName ();
	}


    /**
     * Get the port on the host for communication.
     *
     * @return the port on the host for communication.
     */
    public int getPort ()
    {
        return this.addr.getPort ();
    }
}
