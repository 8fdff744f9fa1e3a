package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Class ProjectWkf
 * Object for remote workflows
 *
 */
public class ProjectWkf extends ProxyLink
{
    /**
     * Only the status, text and site accessors inherited from ProxyLink are available.
     */
    public ProjectWkf(Type type, String uid)
    {
        super(type, uid);
    }
}
