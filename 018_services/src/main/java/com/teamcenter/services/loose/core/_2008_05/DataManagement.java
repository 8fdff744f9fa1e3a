/*
 * Declares the unloadObjects remote operation, which takes an array of model objects and returns
 * only the call's ServiceData, with no typed output.
 */
package com.teamcenter.services.loose.core._2008_05;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace("http://teamcenter.com/Schemas/Core/2008-05/DataManagement")
public interface DataManagement
{
    @InputParam(names = "objsToUnload")
    public ServiceData unloadObjects(ModelObject[] objsToUnload);
}
