/*
 * Declares getThumbnailFileTickets2, which reuses SearchOrders from the other Thumbnail interface
 * and returns the tickets as a map from each business object to its ticket array, with
 * ServiceData.
 */
package com.teamcenter.services.internal.loose.core._2013_05;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.HashMap;
import java.util.Map;

@XMLNamespace("http://teamcenter.com/Schemas/Internal/Core/2013-05/Thumbnail")
public interface Thumbnail
{

    @InputParam(names={"businessObjects","searchOrders",})
    public Thumbnail.ThumbnailFileTicketsResponse2 getThumbnailFileTickets2(ModelObject[] businessObjects,com.teamcenter.services.internal.loose.core._2009_10.Thumbnail.SearchOrders searchOrders);


    public static class ThumbnailFileTicketsResponse2
    {
        /**
         * Keyed by ModelObject, so a lookup relies on that class's equals and hashCode; the map
         * starts empty.
         */
        public Map<ModelObject, String[]> thumbnailFileTicketsMap = new HashMap<ModelObject, String[]>();
        public ServiceData serviceData;
    }

}
