package com.teamcenter.services.internal.loose.core._2007_12;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * The internal session operations of release 2007-12.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Internal/Core/2007-12/Session")
public interface Session
{
    /**
     * Loads the named properties of the objects; with no names, the properties the current policy
     * names.
     */
    @InputParam(names = { "objects", "attributes" })
    public ServiceData getProperties(ModelObject[] objects, String[] attributes);
}
