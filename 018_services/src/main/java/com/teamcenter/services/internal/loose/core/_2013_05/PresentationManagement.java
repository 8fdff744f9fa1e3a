/*
 * Declares two calls. getSharedCommonClientFiles returns a map from string keys to DatasetInfo
 * entries, each holding a modification date and file tickets. getStylesheet takes a
 * GetStylesheetPref and StylesheetInputData entries and returns StylesheetOutput entries tagged
 * with clientId, with ServiceData.
 */
package com.teamcenter.services.internal.loose.core._2013_05;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

@XMLNamespace("http://teamcenter.com/Schemas/Internal/Core/2013-05/PresentationManagement")
public interface PresentationManagement
{

    @InputParam(names={"prefNames",})
    public PresentationManagement.GetSharedCommonClientFilesResponse getSharedCommonClientFiles(String[] prefNames);




    @InputParam(names={"pref","inputData",})
    public PresentationManagement.GetStylesheetResponse getStylesheet(PresentationManagement.GetStylesheetPref pref,PresentationManagement.StylesheetInputData[] inputData);





    public static class StylesheetInputData
    {
        public String clientId = "";
        public String boName = "";
        public ModelObject boReference = null;
        public String stylesheetType = "";
    }
    /**
     * Holds the stylesheet in XML and HTML form, child objects grouped under string keys, and a
     * ticket per object in thumbnailFileTicketMap. Both maps start empty.
     */
    public static class StylesheetOutput
    {
        public String clientId = "";
        public String xrtStylesheet = "";
        public String htmlStylesheet = "";
        public Map<String, ModelObject[]> childrenMap = new HashMap<String, ModelObject[]>();
        /**
         * Keyed by ModelObject, so lookups depend on that class's equals and hashCode.
         */
        public Map<ModelObject, String> thumbnailFileTicketMap = new HashMap<ModelObject, String>();
    }
    public static class GetStylesheetResponse
    {
        public PresentationManagement.StylesheetOutput[] outputs = new PresentationManagement.StylesheetOutput[0];
        public ServiceData serviceData;
    }
    public static class GetStylesheetPref
    {
        /**
         * returnThumbnailTickets defaults to false and stylesheetFormat to an empty string when a
         * caller leaves them unset.
         */
        public boolean returnThumbnailTickets;
        public String stylesheetFormat = "";
    }
    public static class DatasetInfo
    {
        public Calendar lastModDate;
        public String[] fileTickets = new String[0];
    }
    public static class GetSharedCommonClientFilesResponse
    {
        public Map<String, DatasetInfo> datasetInfoMap =  new HashMap<String, DatasetInfo>();
        public ServiceData serviceData;
    }
}
