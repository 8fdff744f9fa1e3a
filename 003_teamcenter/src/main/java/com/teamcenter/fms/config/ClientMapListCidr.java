package com.teamcenter.fms.config;

/**
 * The IPv6 CIDR client maps of the FSC groups.
 */
public class ClientMapListCidr extends ClientMapList<ClientMapCidr>
{
    private static final long serialVersionUID = 1L;

    /**
     * Holds ClientMapCidr, so these maps are sorted and checked only against each other.
     */
    public ClientMapListCidr()
    {
    }
}
