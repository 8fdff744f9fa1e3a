/*
 * Declares three context-ID and property-update operations under the 2016-05 namespace. Each takes
 * arrays of the nested input structs and returns either a response struct or bare ServiceData. The
 * nested classes are public-field holders whose collections default to empty, so a caller only
 * fills in what it needs.
 */
package com.teamcenter.services.loose.core._2016_05;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

@XMLNamespace("http://teamcenter.com/Schemas/Core/2016-05/DataManagement")
public interface DataManagement
{
    @InputParam(names={"generateContextIDsIn"})
    GenerateContextSpecificIDsResponse generateContextSpecificIDs(GenerateContextIDsInput[] inputs);
    
    @InputParam(names={"contextNames"})
    ServiceData resetContextID(String[] contextNames);

    /**
     * The names array is positional: its first entry labels propData and its second labels
     * options.
     */
    @InputParam(names={"propData", "options"})
    DataManagement.SetPropsAndDetectOverwriteResponse setPropertiesAndDetectOverwrite(PropData[] propData, Map<String, String[]> options);

    public static class GenerateContextIDsInput
    {
        public String clientID = "";
        public String contextName = "";
        /**
         * This int has no initializer, so it is 0 unless the caller sets it.
         */
        public int numberOfIDs;
    }
    
    public static class GeneratedContextIDs
    {
        public String contextName = "";
        public String[] generatedIDs = new String[0];
    }
    
    public static class GenerateContextSpecificIDsResponse
    {
        public ServiceData serviceData;
        public DataManagement.GeneratedContextIDs[] generatedContextIDValues = new DataManagement.GeneratedContextIDs[0];
    }

    public static class PropData
    {
        public ModelObject businessObject = null;
        public DataManagement.PropertyNameValuesStruct[] vecPropNameVal = new DataManagement.PropertyNameValuesStruct[0];
        /**
         * Unlike the other fields, this Calendar has no default and stays null unless set.
         */
        public Calendar lastSavedDateExportedToClient;
    }

    public static class PropertyNameValuesStruct
    {
        public String propertyName = "";
        public String[] oldValues = new String[0];
        public String[] newValues = new String[0];
    }

    public static class SetPropsAndDetectOverwriteResponse
    {
        /**
         * Unlike the other responses here, the service data sits in a field named data.
         */
        public ServiceData data;
        /**
         * The map is keyed by ModelObject, so lookups rely on that type's equals and hashCode; the
         * field starts as an empty HashMap.
         */
        public Map<ModelObject, String[]> overwriteDetectedObjPropMap = new HashMap<ModelObject, String[]>();
    }
}
