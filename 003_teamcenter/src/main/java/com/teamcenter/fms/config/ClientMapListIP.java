package com.teamcenter.fms.config;

/**
 * The IPv4 subnet and IPv4 CIDR client maps of the FSC groups.
 */
public class ClientMapListIP extends ClientMapList<ClientMapIPv4>
{
    private static final long serialVersionUID = 1L;

    /**
     * Holds ClientMapIPv4, so subnet maps and IPv4 CIDR maps are checked for duplicates against
     * each other.
     */
    public ClientMapListIP()
    {
    }
}
