package com.teamcenter.services.internal.strong.manufacturing._2016_09;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.HashMap;
import java.util.Map;

/**
 * This service provides Item Process Assignment(IPA) operations
 *
 */
@XMLNamespace("http://teamcenter.com/Schemas/Internal/Manufacturing/2016-09/IPAManagement")
public interface IPAManagement 
{
    /**
     * serviceData and logFileTicket have no initializer, so both start null.
     */
    public static class CleanDynamicIPALinesResponse
    {
       
        /**
         * Output containing ServiceData and list of handlers to error logs.
         * 
         */
        public ServiceData serviceData;


        /**
         * Output containing file ticket of the name and email.
         * 
         */
        public com.teamcenter.services.strong.manufacturing._2013_05.IPAManagement.FileTicketDetails logFileTicket;


    }
    /**
     * inputLine starts null and isRecursive starts false, so an unfilled input does not ask for
     * recursion.
     */
    public static class DynamicIPAInputInfo
    {
       
        /**
         * This is list of bopline objects and user selection typically passed by ui.
         * 
         */
        public ModelObject inputLine = null;


        /**
         * This represents whether input lines are selected as recursive or not.
         * 
         */
        public boolean isRecursive;


    }
    /**
     * Maps each BOP line to its IPA lines. Because keys are ModelObjects, lookups depend on their
     * equals and hashCode, and entry order is undefined. serviceData and logFileTicket start null.
     */
    public static class DynamicIPALinesResponse
    {
       
        /**
         * Mapping of model objects to array of model objects.
         * 
         */
        public Map<ModelObject, ModelObject[]> bopLineToIPALinesMap = new HashMap<>();


        /**
         * Output containing ServiceData and list of handlers to error logs.
         * 
         */
        public ServiceData serviceData;


        /**
         * Output containing file ticket of the name and email.
         * 
         */
        public com.teamcenter.services.strong.manufacturing._2013_05.IPAManagement.FileTicketDetails logFileTicket;


    }
    /**
     * The ticket field here is named logFile, not logFileTicket as in the other two responses.
     * Both fields start null.
     */
    public static class SaveDynamicIPALinesResponse
    {
       
        /**
         * Output containing ServiceData and list of handlers to error logs.
         * 
         */
        public ServiceData serviceData;


        /**
         * Output containing file ticket of the name and email.
         * 
         */
        public com.teamcenter.services.strong.manufacturing._2013_05.IPAManagement.FileTicketDetails logFile;


    }

    /**
     * This operation removes the dynamic content from specified BOPLines.
     *
     */
    @InputParam(names = "inputLines")
    public  CleanDynamicIPALinesResponse cleanDynamicIPALines(DynamicIPAInputInfo[] inputLines);


    /**
     * This operation creates the lazy IPA content for the child of specified BOPLines.
     *
     */
    @InputParam(names = "inputLines")
    public  DynamicIPALinesResponse createDynamicIPALines(DynamicIPAInputInfo[] inputLines);


    /**
     * This operation updates the dynamic line contents into static ones for the specified DIPALines.
     *
     */
    @InputParam(names = "inputDIPALines")
    public  SaveDynamicIPALinesResponse saveContentOfDynamicIPALines(ModelObject[] inputDIPALines);


    /**
     * This operation updates the dynamic content for specified BOPLines.
     *
     */
    @InputParam(names = "inputLines")
    public  DynamicIPALinesResponse updateDynamicIPALines(DynamicIPAInputInfo[] inputLines);



}
