package com.teamcenter.fms.config;

/**
 * The DNS zone and host name client maps of the FSC groups.
 */
public class ClientMapListDN extends ClientMapList<ClientMapDN>
{
    private static final long serialVersionUID = 1L;

    /**
     * Holds ClientMapDN, so these maps are sorted and checked only against each other.
     */
    public ClientMapListDN()
    {
    }
}
