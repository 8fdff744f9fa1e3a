package com.teamcenter.services.strong.manufacturing._2014_12;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.HashMap;
import java.util.Map;

/**
This abstruct class provides method signatures for operations; <c>getMaturityReport</c>.
*/
@XMLNamespace ( value = "http://teamcenter.com/Schemas/Manufacturing/2014-12/Validation" )
public interface Validation
{
    /**
        This operation takes in list of mfg objects and list of mfg validation rules to be tested from pre-configured rules. The operation returns a configurable maturity report for the requested object/s.
    */
    @InputParam (names={"maturityReportRequest"})
    public MaturityReportResponse getMaturityReport(
        MaturityReportRequest maturityReportRequest
    );

    /**
        This structure contains the list of properties that are used to establish current level of maturity of an object and the information needed to provide business context.These properties contain key WP attributes of the object. For example, owning user and group, user working on the object, URL of the object stored in the web folder, object local ID of attached PDF file, etc.
    */
    public class PropertyData
    {
        /**
         * Name of the property; the same structure is reused for rule options, rule results and
         * status.
         */
        public String                   propertyName      = "";
        /**
         * An array of values, so a single property may carry several values.
         */
        public String[]                 value             = new String[] {};
        /**
         * Data type of the values, given as a string; empty by default.
         */
        public String                   dataType          = "";
    }

    /**
        This structure contains the list of rules along with their selected options that needs to be tested on the objects. This structure is used to send the single rule information for single object to the operation.
    */
    public class MaturityReportRequest
    {
        /**
         * The objects to test against the selected rules.
         */
        public ModelObject[]            inputObjects      = new ModelObject[] {};
        /**
         * Keyed by rule name, each mapped to the options chosen for that rule.
         */
        public Map<String,PropertyData[]> selectedRules     = new HashMap<String,PropertyData[]>();
        /**
         * Business context information sent with the request.
         */
        public PropertyData[]           supportingInformation= new PropertyData[] {};
    }

    /**
        This structure contains structure to send the current progrses on all requested rules for all requested objects.
    */
    public class MaturityData
    {
        public ModelObject              evaluatedObject   = null;
        /**
         * Keyed by rule name, each mapped to that rule's result for this object.
         */
        public Map<String,PropertyData[]> ruleResults       = new HashMap<String,PropertyData[]>();
        /**
         * The overall maturity status of this object.
         */
        public PropertyData[]           objectLevelStatus = new PropertyData[] {};
    }

    /**
        This structure contains response object that contains mapping to store the results of the executed rules on the selected objects. The operation may return partial errors back if it is not able to process a particular rule for a particular object.
    */
    public class MaturityReportResponse
    {
        public ServiceData              serviceData       = null;
        /**
         * Keyed by input object; an object is left out when processing fails, and partial errors
         * are reported in serviceData.
         */
        public Map<ModelObject,MaturityData> maturityResult     = new HashMap<ModelObject,MaturityData>();
    }

}
