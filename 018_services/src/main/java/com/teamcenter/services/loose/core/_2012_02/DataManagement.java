/*
 * Declares the 2012-02 data management contract with three operations. validateIdValue takes
 * 2008-06 CreateIn entries, and bulkCreateObjects takes BulkCreIn entries that wrap a 2008-06
 * CreateInput and returns a 2008-06 CreateResponse. whereUsed takes per-object WhereUsedInputData
 * plus one shared WhereUsedConfigParameters, and each of its results pairs an input object and
 * client ID with parent and level entries.
 */
package com.teamcenter.services.loose.core._2012_02;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.math.BigInteger;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
    Services for data management functionality.
 
 **/
@XMLNamespace(value = "http://teamcenter.com/Schemas/Core/2012-02/DataManagement")
public interface DataManagement
{


     /**
      * The constructor leaves quantity unset, so it starts at 0; data starts as a fresh 2008-06
      * CreateInput, so its fields can be filled without creating it first.
      */
     public static class BulkCreIn
    {
        public String clientId;
        public int quantity;
        public ModelObject folder;
        public com.teamcenter.services.loose.core._2008_06.DataManagement.CreateInput data;

        public BulkCreIn()
        {
            this.clientId = "";
            this.folder = null;
            this.data = new com.teamcenter.services.loose.core._2008_06.DataManagement.CreateInput();
        }
    }

     /**
      * Results are held in a HashMap keyed by string; serviceData stays null until filled.
      */
     public static class ValidationResponse
    {
        public Map< String, Boolean> validationResult;
        public ServiceData serviceData;

        public ValidationResponse()
        {
            this.validationResult = new HashMap< String, Boolean> ();
        }
    }

     /**
      * Seven single-value maps split by value type, with no array variants; integers are
      * BigInteger, and each map starts empty.
      */
     public static class WhereUsedConfigParameters
    {
        public Map< String, String> stringMap;
        public Map< String, Double> doubleMap;
        public Map< String, BigInteger> intMap;
        public Map< String, Boolean> boolMap;
        public Map< String, Calendar> dateMap;
        public Map< String, ModelObject> tagMap;
        public Map< String, Float> floatMap;

        public WhereUsedConfigParameters()
        {
            this.stringMap = new HashMap< String, String> ();
            this.doubleMap = new HashMap< String, Double> ();
            this.intMap = new HashMap< String, BigInteger> ();
            this.boolMap = new HashMap< String, Boolean> ();
            this.dateMap = new HashMap< String, Calendar> ();
            this.tagMap = new HashMap< String, ModelObject> ();
            this.floatMap = new HashMap< String, Float> ();
        }
    }

     /**
      * useLocalParams starts false and inputParams starts as an empty parameter set rather than
      * null.
      */
     public static class WhereUsedInputData
    {
        public ModelObject inputObject;
        public boolean useLocalParams;
        public WhereUsedConfigParameters inputParams;
        public String clientId;

        public WhereUsedInputData()
        {
            this.inputObject = null;
            this.inputParams = new WhereUsedConfigParameters();
            this.clientId = "";
        }
    }

     /**
      * Carries inputObject and clientId fields like those of WhereUsedInputData, with the found
      * parents in info.
      */
     public static class WhereUsedOutputData
    {
        public ModelObject inputObject;
        public WhereUsedParentInfo[] info;
        public String clientId;

        public WhereUsedOutputData()
        {
            this.inputObject = null;
            this.info = new WhereUsedParentInfo[0];
            this.clientId = "";
        }
    }

     /**
      * The constructor leaves level unset, so it starts at 0.
      */
     public static class WhereUsedParentInfo
    {
        public ModelObject parentObject;
        public int level;

        public WhereUsedParentInfo()
        {
            this.parentObject = null;
        }
    }

     /**
      * output starts empty and serviceData stays null until filled.
      */
     public static class WhereUsedResponse
    {
        public WhereUsedOutputData[] output;
        public ServiceData serviceData;

        public WhereUsedResponse()
        {
            this.output = new WhereUsedOutputData[0];
        }
    }

    /**
        This operation validates the ID values of the given create inputs and returns a
         validation result for each of them.
     */
	@InputParam( names = {"input"})
	ValidationResponse validateIdValue(com.teamcenter.services.loose.core._2008_06.DataManagement.CreateIn[] input);
   
    /**
        This operation creates business objects in bulk from the given inputs.
     */
	@InputParam( names = {"input"})
	com.teamcenter.services.loose.core._2008_06.DataManagement.CreateResponse bulkCreateObjects(BulkCreIn[] input);
   
    /**
        This operation gets the where-used information for the input objects. It takes
         configuration parameters for all inputs and optionally local parameters per input object,
         and returns for each input object the parents that use it and at which level.
     */
	@InputParam( names = {"input", "configParams"})
	WhereUsedResponse whereUsed(WhereUsedInputData[] input, WhereUsedConfigParameters configParams);
   
	
}
