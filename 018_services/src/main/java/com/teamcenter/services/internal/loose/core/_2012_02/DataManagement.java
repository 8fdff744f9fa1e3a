/*
 * Declares getViewableData, which takes objects, configured viewer IDs and a viewer configuration
 * key and returns ViewerData entries with ServiceData; it may throw ServiceException. Each
 * ViewerData links an input object to a viewer ID and a viewable object, keeps a traversal array
 * of objects, and lists named-reference types with their file tickets.
 */
package com.teamcenter.services.internal.loose.core._2012_02;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace("http://teamcenter.com/Schemas/Internal/Core/2012-02/DataManagement")
public interface DataManagement
{

    @InputParam(names={"input","configuredViewerIDs","viewerConfigKey",})
    public DataManagement.GetViewableDataResponse getViewableData(ModelObject[] input,String[] configuredViewerIDs,String viewerConfigKey)
            throws ServiceException;




    /**
     * Pairs one named-reference type with all of its file tickets.
     */
    public static class TypeToNamedRefPair
    {
        public String namedRefType = "";
        public String[] fileTickets = new String[0];
    }
    public static class ViewerData
    {
        public ModelObject inputObj = null;
        public String viewerID = "";
        public ModelObject viewableObj = null;
        public ModelObject[] traversal = new ModelObject[0];
        public DataManagement.TypeToNamedRefPair[] viewableNamedRefs = new DataManagement.TypeToNamedRefPair[0];
    }
    public static class GetViewableDataResponse
    {
        public ViewerData[] output = new ViewerData[0];
        public ServiceData serviceData;
    }
}
