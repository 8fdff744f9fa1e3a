/*
 * Declares one list-of-values lookup. Each LOVInfo names a type and some property names, and the
 * response maps a String key to LOVOutput entries that pair a property name with a model object,
 * next to a ServiceData. The method declares the checked ServiceException, so callers must catch
 * or rethrow it.
 */
package com.teamcenter.services.loose.core._2007_06;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.HashMap;
import java.util.Map;

@XMLNamespace("http://teamcenter.com/Schemas/Core/2007-06/LOV")
public interface LOV
{
    @Deprecated
    @InputParam(names={"inputs"})
    public AttachedLOVsResponse getAttachedLOVs(
                                       LOVInfo[] inputs) throws ServiceException;

    public static class LOVOutput
    {
        public String propName = "";
        public ModelObject lov = null;
    }

    public static class AttachedLOVsResponse
    {
        public Map<String,LOVOutput[]> inputTypeNameToLOVOutput =
            new HashMap<String,LOVOutput[]>();
        public ServiceData serviceData;
    }

    public static class LOVInfo
    {
        public String typeName = "";
        public String[] propNames = new String[0];
    }
}
