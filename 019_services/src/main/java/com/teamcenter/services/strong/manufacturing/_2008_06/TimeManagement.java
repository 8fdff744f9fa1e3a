package com.teamcenter.services.strong.manufacturing._2008_06;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.HashMap;
import java.util.Map;

/**
 * This service provides operations to support various aggregation functions over the times in time
 * based manufacturing structures.
 *  
 */
@XMLNamespace(value="http://teamcenter.com/Schemas/Manufacturing/2008-06/TimeManagement")
public interface TimeManagement
{
    /**
     * Operation to calculate allocated time values recursively for a given set of MEAssemblyLine objects.
     * The allocated time of a line object is computed by aggregating the allocated times of its children,
     * using the rollup given in the input (summation, maximum or minimum).
     */
    @InputParam (names="object") 
    public AllocatedTimeResponse allocatedTimeRollUp(AllocatedTime object);

    /**
     * This operation traverses the given input trees and calculates the desired time values for the
     * time elements; and provides them as the response.
     */
    @InputParam (names="inputs") 
    public TimeAnalysisRollupResponse timeAnalysisRollup(TimeAnalysisInputs inputs);

    //------------------------------ Structures ---------------------------------

    /**
     * This struct holds the object information to perform allocated time rollup for a set of MEAssemblyLine
     *  objects.
     */

    public static class AllocatedTime
    {
        public ModelObject[]      roots         = new ModelObject[0]; //MEAssemblyLine objects on which allocated time roll up will be
        //performed.
        public java.lang.String   calculatedBy  = ""; //Specifies the allocated time calculation: SUMMATION / MAXIMUM /
                                                      //MINIMUM based time rollup.
    }


    /**
     * This struct holds the return information after performing time analysis.
     */

    public static class TimeAnalysisResult
    {
        public ModelObject        object                                = null; //Object for which calculations have been performed
        /**
         * Keyed by time category name. A category missing from the map has no result for this
         * object.
         */
        public Map<java.lang.String,java.lang.Double> categoryResults  = new HashMap<java.lang.String,java.lang.Double>(); //Results of the time rollups for the object categorized by time category
        //names.
        public Map<java.lang.String,java.lang.Double> mapRunTimeResult       = new HashMap<java.lang.String,java.lang.Double>(); //Details of the run time, categorized by name.
    }


    /**
     * This structure holds the input information for the time analysis rollup operation
     */

    public static class TimeAnalysisInputs
    {
        public ModelObject[]      roots                        = new ModelObject[0]; //Time Entities (Assembly line / Line / Station / Activity) with
                                                                                     //children for which calculations are to be performed
        public java.lang.String[] runTimePropertiesToRecalc = new java.lang.String[0]; //Array of properties of runtime which should be forcibly recalculated
                                                                                       //while doing time analysis.
    }


    /**
     * This structure is used to return the result of a the grand rollup operation
     */

    public static class TimeAnalysisRollupResponse
    {
        public ServiceData        serviceData;  //The ServiceData object. Stores possible partial errors while processing input data.
        /**
         * One result per analysed object, each carrying its object reference, so results can be
         * matched back to the input.
         */
        public TimeAnalysisResult[] results     = new TimeAnalysisResult[0]; //Time analysis results for the input objects.
    }


    /**
     * This struct holds the return information after performing allocated time rollup for a set of
     * MEAssemblyLine objects.
     */

    public static class AllocatedTimeResponse
    {
        public ServiceData        serviceData;  //The ServiceData object. Stores possible partial errors while processing input data.
        /**
         * Keyed by the line object itself, so results are looked up by object rather than by input
         * order.
         */
        public Map<ModelObject,java.lang.Double> results       = new HashMap<ModelObject,java.lang.Double>(); //Allocated time values rolled up and returned for each MEAssemblyLine
        //object.
    }


}
