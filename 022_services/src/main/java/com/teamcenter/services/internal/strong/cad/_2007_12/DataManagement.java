package com.teamcenter.services.internal.strong.cad._2007_12;

import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * These operations create UID objects that can be used for CAD interop to apply
 * UIDs on various Tc objects.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Internal/Cad/2007-12/DataManagement")
public interface DataManagement
{
    /**
     * This operation is used by RAC to obtain an ordered contiguous list of
     * UIDs for requested number.
     * 
     * This operation should only be used by RAC
     */
    @InputParam(names={"count"})
    public ServiceData createAppUidObjects(int count );
    
}
