package com.teamcenter.services.strong.manufacturing._2014_12;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.HashMap;
import java.util.Map;

/**
This abstruct class provides method signatures for operations; <c>findAndRepopulateDynamicIPAs</c>, <c>repopulateDynamicIPAs</c>.
*/
@XMLNamespace ( value = "http://teamcenter.com/Schemas/Manufacturing/2014-12/IPAManagement" )
public interface IPAManagement
{
    /**
        This operation returns corresponding dynamic in-process assemblies for the given bop lines and populates the consumed parts of each one of them.
    */
    @InputParam (names={"inputBOPLines"})
    public FindAndRepopulateDynamicIPAsResponse findAndRepopulateDynamicIPAs(
        ModelObject[] inputBOPLines
    );

    /**
        This operation allows the forced recalculation of the consumed parts of an array of given dynamic in-process assemblies according to a specific ordered list of those recipes passed into the operation.
    */
    @InputParam (names={"input"})
    public RepopulateDynamicIPAsResponse repopulateDynamicIPAs(
        RepopulateDynamicIPAsData input
    );

    // Pairs a dynamic in-process assembly with its consumed parts after repopulation.
    public class DynamicIPAData
    {
        public ModelObject              dynamicIPA        = null;
        /**
         * This array is empty when nothing is consumed.
         */
        public ModelObject[]            consumedParts     = new ModelObject[] {};
    }

    // Groups the dynamic in-process assemblies found for one input BOP line.
    public class DynamicIPAsOfLine
    {
        public ModelObject              bopLine           = null;
        public DynamicIPAData[]         dynamicIPAsData   = new DynamicIPAData[] {};
    }

    // Response of findAndRepopulateDynamicIPAs, with one element per input BOP line.
    public class FindAndRepopulateDynamicIPAsResponse
    {
        public DynamicIPAsOfLine[]      dynamicIPAsData   = new DynamicIPAsOfLine[] {};
        public ServiceData              serviceData       = null;
    }

    // Input for repopulateDynamicIPAs.
    public class RepopulateDynamicIPAsData
    {
        public ModelObject              topLine           = null;
        /**
         * These IDs are processed in the order given, since recalculation follows that ordered
         * list.
         */
        public String[]                 ids               = new String[] {};
    }

    // Links a consumed part to the part it references, along with occurrence details.
    public class ConsumedPartsInfo
    {
        public ModelObject              consumedPart      = null;
        public ModelObject              referencedPart    = null;
        /**
         * Occurrence details as string key and value pairs, empty by default.
         */
        public Map<String,String>       occInformation    = new HashMap<String,String>();
    }

    // A dynamic in-process assembly with its consumed-part details.
    public class DynamicIPAInfo
    {
        public ModelObject              dynamicIPA        = null;
        public ConsumedPartsInfo[]      consumedParts     = new ConsumedPartsInfo[] {};
        public Map<String,String>       occInformation    = new HashMap<String,String>();
    }

    // Groups the dynamic in-process assembly details found for one process line.
    public class DynamicIPAsProcLineInfo
    {
        public ModelObject              bopLine           = null;
        public DynamicIPAInfo[]         dynamicIPAsInfo   = new DynamicIPAInfo[] {};
    }

    // Response of repopulateDynamicIPAs.
    public class RepopulateDynamicIPAsResponse
    {
        public DynamicIPAsProcLineInfo[] dynamicIPAsData   = new DynamicIPAsProcLineInfo[] {};
        public ServiceData              serviceData       = null;
    }

}
