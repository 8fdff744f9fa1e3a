package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Class ProxyLinkRemoteWkf
 *
 */
public class ProxyLinkRemoteWkf extends ProxyLink
{
    public ProxyLinkRemoteWkf(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * Number of unviewed tasks
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public int get_unviewed_task_count() throws NotLoadedException
    {
        // The count is an int, and no bound is checked here.
        return getPropertyObject("unviewed_task_count").getIntValue(); //$NON-NLS-1$
    }

}
