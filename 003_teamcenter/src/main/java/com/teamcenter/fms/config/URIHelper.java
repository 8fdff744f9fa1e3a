package com.teamcenter.fms.config;

/**
 * Takes FSC addresses apart and puts them together. An address is
 * <code>[protocol://]host[:port][/context]</code>; without a protocol it is http.
 */
public final class URIHelper
{
    private static final String PROTOCOL_SEP = "://";
    private static final String DEFAULT_PROTOCOL = "http";

    private URIHelper()
    {
    }

    /**
     * @return protocol://host:port/context (the context with one leading slash)
     */
    public static String buildUri(String protocol, String host, String port, String context)
    {
        StringBuilder sb = new StringBuilder();
        sb.append(protocol).append(PROTOCOL_SEP).append(host);
        if (port != null && port.length() != 0)
        {
            sb.append(':').append(port);
        }
        if (context != null && context.length() != 0)
        {
            // The slash is added only when it is missing, so "fms" and "/fms" both give
            // host:port/fms.
            if (!context.startsWith("/"))
            {
                sb.append('/');
            }
            sb.append(context);
        }
        return sb.toString();
    }

    /**
     * @return uri and context joined by exactly one slash
     */
    public static String appendContext(String uri, String context)
    {
        if (context == null || context.length() == 0)
        {
            return uri;
        }
        boolean uriSlash = uri.endsWith("/");
        boolean contextSlash = context.startsWith("/");
        if (uriSlash && contextSlash)
        {
            return uri + context.substring(1);
        }
        if (uriSlash || contextSlash)
        {
            return uri + context;
        }
        return uri + "/" + context;
    }

    /**
     * @return the address with its protocol (http when it has none) and context, or null for an
     *         address without a host
     */
    public static String getAddressFullUri(String address)
    {
        String[] parts = split(address);
        if (parts == null)
        {
            return null;
        }
        return buildUri(parts[0], parts[1], parts[2], parts[3]);
    }

    /**
     * @return protocol://host:port of the address, or null for an address without a host
     */
    public static String getAddressRootUri(String address)
    {
        String[] parts = split(address);
        if (parts == null)
        {
            return null;
        }
        return buildUri(parts[0], parts[1], parts[2], null);
    }

    /**
     * @return the protocol in lower case, http when the address names none
     */
    public static String getAddressProtocol(String address)
    {
        String[] parts = split(address);
        return parts == null ? null : parts[0];
    }

    public static String getAddressHost(String address)
    {
        String[] parts = split(address);
        return parts == null ? null : parts[1];
    }

    /**
     * @return the port, or null when the address has none
     */
    public static String getAddressPort(String address)
    {
        String[] parts = split(address);
        return parts == null ? null : parts[2];
    }

    /**
     * @return protocol, host, port (or null), context (or null); null when there is no host
     */
    private static String[] split(String address)
    {
        if (address == null)
        {
            return null;
        }
        // Surrounding whitespace is dropped. A null address makes every getter return null.
        String rest = address.trim();
        String protocol = DEFAULT_PROTOCOL;
        int sep = rest.indexOf(PROTOCOL_SEP);
        if (sep >= 0)
        {
            // Only the protocol is lower-cased; the host keeps its case.
            protocol = rest.substring(0, sep).toLowerCase();
            rest = rest.substring(sep + PROTOCOL_SEP.length());
        }
        String context = null;
        // The first slash after the protocol starts the context, which keeps its leading slash.
        // For example "h:4544/fms/x" gives context "/fms/x".
        int slash = rest.indexOf('/');
        if (slash >= 0)
        {
            context = rest.substring(slash);
            rest = rest.substring(0, slash);
        }
        String host = rest;
        String port = null;
        // The last colon after any closing bracket splits off the port. So "[::1]:4544" gives host
        // "[::1]" and port "4544", while "[::1]" has no port.
        int colon = rest.lastIndexOf(':');
        // an IPv6 literal is [..]:port
        if (colon >= 0 && colon > rest.lastIndexOf(']'))
        {
            host = rest.substring(0, colon);
            port = rest.substring(colon + 1);
            // A trailing colon, as in "h:", means no port rather than an empty one.
            if (port.length() == 0)
            {
                port = null;
            }
        }
        if (host.length() == 0)
        {
            return null;
        }
        return new String[] { protocol, host, port, context };
    }
}
