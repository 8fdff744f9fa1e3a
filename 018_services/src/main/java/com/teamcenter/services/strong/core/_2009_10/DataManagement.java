package com.teamcenter.services.strong.core._2009_10;

import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.Item;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;
import java.util.HashMap;
import java.util.Map;

/**
 * Core data management operations of the 2009-10 release: finding items by attribute.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Core/2009-10/DataManagement")
public interface DataManagement
{
    /**
     * Finds the items whose attributes have the given values.
     */
    @InputParam(names={"infos", "nRev", "pref"})
    public GetItemFromAttributeResponse getItemFromAttribute(GetItemFromAttributeInfo[] infos, int nRev, com.teamcenter.services.strong.core._2007_01.DataManagement.GetItemFromIdPref pref);

    /**
     * Attribute values an item must have.
     */
    public static class GetItemFromAttributeInfo
    {
        /**
         * Attribute names map to the values to match. The HashMap keeps no order.
         */
        public Map<String,String> itemAttributes = new HashMap<String,String>();
        /**
         * revIds starts empty, not null.
         */
        public String[] revIds = new String[0];
    }

    /**
     * Reply of getItemFromAttribute.
     */
    public static class GetItemFromAttributeResponse
    {
        /**
         * output starts empty, while serviceData starts null.
         */
        public GetItemFromAttributeItemOutput[] output = new GetItemFromAttributeItemOutput[0];
        public ServiceData serviceData;
    }

    /**
     * One item found.
     */
    public static class GetItemFromAttributeItemOutput
    {
        /**
         * Stays null until the reply sets it.
         */
        public Item item = null;
    }
}
