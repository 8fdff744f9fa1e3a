package com.teamcenter.services.internal.strong.manufacturing._2017_11;

import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 *  This service provides Resource Management specific operations like CRUD operations on Resource objects.
 **/
@XMLNamespace("http://teamcenter.com/Schemas/Internal/Manufacturing/2017-11/ResourceManagement")
public interface ResourceManagement
{
    
    
    /**
     * Adds multi tool cutter along with the newly created item to the ResourceAllocationLine
     **/
    @InputParam(names={"strItemRevUID"} )
    public AddMultiToolCutterResponse addMultiToolCutter(
            String   strItemRevUID
            );
    
    /**
     * Removes multi tool cutter and its related item.
     **/
    @InputParam(names={"deleteICOUID"} )
    public DeleteMultiToolCutterResponse deleteMultiToolCutter(
            String    deleteICOUID
            );
    
    /**
     * AddMultiToolCutter response
     **/
    public static class AddMultiToolCutterResponse
    {
        /**
         * newly created ICO
         **/
    	public  String                      strNewICOUID;
        /**
         * Object containing newly created Item id, Item rev id
         **/
    	public  String                      strNewCutterID;
        /**
         * The ServiceData object returned from the service
         **/
    	public ServiceData                 serviceData;

        /**
         * UID and id strings start as "" rather than null; an empty value here means no object was
         * created.
         */
        public AddMultiToolCutterResponse()
        {
        	strNewICOUID = "";
        	strNewCutterID = "";
        	serviceData = null;
        }
    }
    
    /**
     * DeleteMultiToolCutter Response
     **/
    public static class DeleteMultiToolCutterResponse
    {
        /**
         * last cutter ICO UID
         **/
    	public String                      lastICOUID;
        /**
         * The ServiceData object returned from the service
         **/
    	public ServiceData                 serviceData;

        /**
         * lastICOUID starts as "", so an empty string, not null, means none was returned.
         */
        public DeleteMultiToolCutterResponse()
        {
        	lastICOUID = "";
        	serviceData = null;
        }
    }

}
