package com.teamcenter.fms.config;

/**
 * What an FCC configuration request version can take: the request formats are
 * configFCCConfigRequest (0), configClientConfigRequest (120, load balancing: priorities are
 * passed on), configMultiSiteConfigRequest (132, multi-site) and configFCCSiteConfigRequest (138,
 * site ids).
 */
public class FCCConfigVersionManagementTool
{
    public static final int VERSION_LOAD_BALANCING = 120;
    public static final int VERSION_MULTI_SITE = 132;
    public static final int VERSION_SITE_ID = 138;

    private final int version;

    public FCCConfigVersionManagementTool(int aVersion)
    {
        this.version = aVersion;
    }

    public boolean supportsLoadBalancing()
    {
        // The checks are cumulative. Version 132 supports load balancing and multi-site but not
        // site ids.
        return version >= VERSION_LOAD_BALANCING;
    }

    public boolean supportsMultiSite()
    {
        return version >= VERSION_MULTI_SITE;
    }

    public boolean supportsSiteId()
    {
        return version >= VERSION_SITE_ID;
    }
}
