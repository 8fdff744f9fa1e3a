/*
 * Declares the thumbnail service calls: getThumbnailFileTickets takes business objects plus a
 * SearchOrders and returns file tickets with ServiceData, and updateThumbnail takes an array of
 * objects and an array of UpdateThumbnailInputs. The nested classes are plain data holders whose
 * array fields start empty rather than null.
 */
package com.teamcenter.services.internal.loose.core._2009_10;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace("http://teamcenter.com/Schemas/Internal/Core/2009-10/Thumbnail")
public interface Thumbnail
{

    @InputParam(names={"businessObjects","searchOrders",})
    public Thumbnail.ThumbnailFileTicketsResponse getThumbnailFileTickets(ModelObject[] businessObjects,Thumbnail.SearchOrders searchOrders);




    @InputParam(names={"businessObject","updateThumbnailInputs",})
    public ServiceData updateThumbnail(ModelObject[] businessObject,Thumbnail.UpdateThumbnailInputs[] updateThumbnailInputs);




    public static class UpdateThumbnailInputs
    {
        public boolean isNone;
        public boolean isAutoSelect;
        public ModelObject thumbnailSource = null;
    }
    public static class ThumbnailFileTicketsResponse
    {
        public String[] thumbnailFileTickets = new String[0];
        public ServiceData serviceData;
    }
    public static class SearchOrders
    {
        public String[] relationSearchOrder = new String[0];
        public String[] datasetTypeSearchOrder = new String[0];
    }
}
