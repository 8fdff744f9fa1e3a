/*
 * Declares one service call that takes a child-type option string and returns type name and
 * display name pairs with ServiceData. The response starts with an empty array and a null
 * serviceData until filled.
 */
package com.teamcenter.services.internal.loose.core._2010_04;

import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace("http://teamcenter.com/Schemas/Internal/Core/2010-04/DataManagement")
public interface DataManagement
{

    @InputParam(names={"childTypeOption",})
    public DataManagement.GetSubscribableTypesAndSubtypesResponse getSubscribableTypesAndSubTypes(String childTypeOption);






    public static class TypesAndSubtypesData
    {
        public String displayName = "";
        public String typeName = "";
    }
    public static class GetSubscribableTypesAndSubtypesResponse
    {
        public TypesAndSubtypesData[] typesNames = new TypesAndSubtypesData[0];
        public ServiceData serviceData;
    }
}
