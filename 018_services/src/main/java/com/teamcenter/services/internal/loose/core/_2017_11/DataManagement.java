package com.teamcenter.services.internal.loose.core._2017_11;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.HashMap;
import java.util.Map;

/**
 * This namespace keeps this DataManagement separate from the 2016-10 one of the same name.
 */
@XMLNamespace(value = "http://teamcenter.com/Schemas/Internal/Core/2017-11/DataManagement")
public interface DataManagement {

    /**
     * Use this operation to retrieve the Teamcenter UserSession business object 
     *         and analytics meta data.
     *         
     * @param
     *                extraInfoIn       The extra session information requested
     * 
     * @return           Returns UserSession business object and the Analytics meta data. The service data may contain partial errors for service execution.
     * 
     */

    @InputParam(names = "extraInfoIn")
    TCSessionAndAnalyticsInfo getTCSessionAnalyticsInfo(
    String[] extraInfoIn
    );
    /**
     * A structure with analytics meta information.
    */ 
    public static class AnalyticsData {

        /**
         * A fresh instance has collection disabled, the internal server off and a burst interval
         * of 0, and no unit for the interval is given here.
         */
        public AnalyticsData() {

        }
        /**
         * Whether analytics data collection is possible or not.    
    	 */
        public boolean isDataCollectionEnabled ;
        /**
         * true or false. Represents whether to use Teamcenter's analytics internal server.    
    	 */
        public boolean useInternalServer ;
        /**
         * The time interval between two data bursts.    
    	 */
        public int burstTimeInterval ;
        /**
         * The extra information about the analytics.    
    	 */
        public Map<String,String> analyticsExtraInfo =  new HashMap<String,String>();
    }
    /**
     * Structure to hold the required information regarding user session and usage analytics meta data.
    */ 
    public static class TCSessionAndAnalyticsInfo {

        /**
         * analyticsData starts as a non-null default object, so a reader can check its flags
         * without a null test, while serviceData starts null.
         */
        public TCSessionAndAnalyticsInfo() {

        }
        /**
         * The Teamcenter UserSession business object    
    	 */
        public ModelObject userSession  = null;
        /**
         * Additional information about the user session    
    	 */
        public Map<String,String> extraInfoOut =  new HashMap<String,String>();
        /**
         * The analytics meta data.    
    	 */
        public AnalyticsData analyticsData  = new AnalyticsData();
    	/**
    	 * Struct representing errors or any other extra information as a result of
                this service operation
    	 */
        public ServiceData serviceData;
    }

}
