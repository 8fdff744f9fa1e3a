package com.teamcenter.net.proxy;

import static org.junit.Assert.assertEquals;

import java.net.URI;
import java.util.List;

import org.junit.Test;

/**
 * A PAC script, run in Rhino, picks the proxy destinations of a URL: a proxy with a fallback for
 * one domain, a direct connection for the others.
 */
public class PacProxyConfigTest
{
    static
    {
        // The TCCS logs of the test go to the temporary folder.
        if (System.getProperty("com.teamcenter.mld.logging.dir") == null)
            System.setProperty("com.teamcenter.mld.logging.dir", System.getProperty("java.io.tmpdir"));
    }

    /**
     * Proxy entries are separated by ';' and become destinations in the same order.
     */
    private static final String PAC = "function FindProxyForURL(url, host) {\n"
            + "  if (dnsDomainIs(host, \".corp.example\") || shExpMatch(url, \"*/wiki/*\"))\n"
            + "    return \"PROXY proxy1.example:3128; SOCKS socks.example:1080; DIRECT\";\n"
            + "  return \"DIRECT\";\n"
            + "}\n";

    @Test
    public void pacScriptResolvesProxyForUrl() throws Exception
    {
        ProxyConfig config = ProxyConfig.loadFromPAC(PAC);

        // The host is in the domain, so the result is three destinations in script order: HTTP
        // proxy, SOCKS, direct.
        List<Destination> dests = config.getDestinations(new URI("http://files.corp.example/a/b"));
        assertEquals(3, dests.size());
        assertEquals(DestinationType.HTTP, dests.get(0).getType());
        assertEquals("proxy1.example", dests.get(0).getAddress().getHost());
        assertEquals(3128, dests.get(0).getAddress().getPort());
        assertEquals(DestinationType.SOCKS, dests.get(1).getType());
        assertEquals(1080, dests.get(1).getAddress().getPort());
        assertEquals(DestinationType.DIRECT, dests.get(2).getType());

        // The host is outside the domain and the URL has no "/wiki/", so only a direct connection
        // is returned.
        dests = config.getDestinations(new URI("http://other.example/index.html"));
        assertEquals(1, dests.size());
        assertEquals(DestinationType.DIRECT, dests.get(0).getType());
    }

    @Test
    public void isInNetAppliesAPartialMaskOctet() throws Exception
    {
        ProxyConfig config = ProxyConfig.loadFromPAC("function FindProxyForURL(url, host) {\n"
                + "  if (isInNet(host, \"10.1.16.0\", \"255.255.240.0\")) return \"PROXY proxy1.example:3128\";\n"
                + "  return \"DIRECT\";\n"
                + "}\n");

        // Third octet under mask 240: 20 & 240 = 16 matches 16, so the proxy is used.
        assertEquals(DestinationType.HTTP, config.getDestinations(new URI("http://10.1.20.5/a")).get(0).getType());
        // 40 & 240 = 32, not 16, so the connection is direct.
        assertEquals(DestinationType.DIRECT, config.getDestinations(new URI("http://10.1.40.5/a")).get(0).getType());
    }
}
