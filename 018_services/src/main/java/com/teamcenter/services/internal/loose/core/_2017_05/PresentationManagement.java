package com.teamcenter.services.internal.loose.core._2017_05;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.HashMap;
import java.util.Map;

/**
 * Request and response classes here are bound to this schema version by the namespace, so their
 * field names form the message contract.
 */
@XMLNamespace(value = "http://teamcenter.com/Schemas/Internal/Core/2017-05/PresentationManagement")
public interface PresentationManagement {

    /**
     * For input objects and page, returns the xrt, html and any child business 
     *         objects. This service can also return the stylesheets for all the 
     *         pages in the object.
     *         
     * @param
     *                pref   The preferences object
     * 
     * @param
     *                inputData   The input business object and its page information
     * 
     * @return           Output struct
     * 
     * 
     */

    @InputParam(names = { "pref", "inputData" })
    GetStylesheetPerPageResponse getStylesheetPerPage(
    GetStylesheetPerPagePref pref, 
        StylesheetPerPageInputData[] inputData
    );

    /**
     * The preferences object
     */
    public static class GetStylesheetPerPagePref {

        /**
         * Both flags default to false, so unless set no thumbnail tickets are asked for and only
         * the parts tied to boReference are processed.
         */
        public GetStylesheetPerPagePref() {

        }
        /**
         * Specifies that thumbnail file tickets should be returned.    
    	 */
        public boolean returnThumbnailTickets ;
        /**
         * File format in which the stylesheet is required as output.    
    	 */
        public String stylesheetFormat  = "";
        /**
         * Specifies whether to process the entire XRT or to process the parts sensitive to the specified boReference.    
    	 */
        public boolean processEntireXRT ;
    }

	/**
	* The response with the stylesheets for each input
    */ 
    public static class GetStylesheetPerPageResponse {

        /**
         * outputs starts empty rather than null, while serviceData stays null until a response
         * fills it.
         */
        public GetStylesheetPerPageResponse() {

        }
        /**
         * Array of output struct for multiple input objects  
    	 */
        public StylesheetPerPageOutput[] outputs =  new StylesheetPerPageOutput[0];
    	/**
    	 * contain the Partial Errors for operations performed on the input objects
    	 */
        public ServiceData serviceData;
    }

	/**
	* The input business object and its page information
    */ 
    public static class StylesheetPerPageInputData {

        /**
         * boName and boReference stand in for each other: at least one of them must be given, and
         * clientId is what pairs each input with its output.
         */
        public StylesheetPerPageInputData() {

        }
        /**
         * Unique Id to identify inputs and outputs  
    	 */
        public String clientId  = "";
        /**
         * Internal business object name for which the xrt / stylesheet has to be returned. This can be null when boReference is non null but cannot be null when boReference is null.    
    	 */
        public String boName  = "";
        /**
         * Business object for which the xrt or stylesheet has to be returned. This can be null when boName is non null.    
    	 */
        public ModelObject boReference  = null;
        /**
         * Stylesheet types which are required. If this value is null then all supported stylesheet types are returned.    
    	 */
        public String stylesheetType  = "";
        /**
         * Page for which the relevant xrt or stylesheet has to be returned.    
    	 */
        public String targetPage  = "";
    }

	/**
	* The Output struct contain the XRT, HTML built for client
    */ 
    public static class StylesheetPerPageOutput {

        /**
         * clientId echoes the input's clientId, so outputs are matched to inputs by this value
         * rather than by position.
         */
        public StylesheetPerPageOutput() {

        }
        /**
         * Unique Id to identify inputs and outputs  
    	 */
        public String clientId  = "";
        /**
         * Formatted XRT / XML containing the XRT (processed as per the input parameters)    
    	 */
        public String xrtStylesheet  = "";
        /**
         * Formatted HTML (processed as per the input parameters).    
    	 */
        public String htmlStylesheet  = "";
        /**
         * Map of child business objects and their children.    
    	 */
        public Map<String,ModelObject[]> childrenMap =  new HashMap<String,ModelObject[]>();
        /**
         * Thumbnail file tickets for the returned objects    
    	 */
        public Map<ModelObject,String> thumbnailFileTicketMap =  new HashMap<ModelObject,String>();
        /**
         * The page which is actually processed and xrt is returned for it    
    	 */
        public String processedPage  = "";
        /**
         * List of visible pages    
    	 */
        public String[] visiblePages =  new String[0];
    }

}
