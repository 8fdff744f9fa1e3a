/*
 * Declares the request and response shapes for a lightweight structure expansion service, along
 * with the two operations that use them. expandNext3 sends lines to expand with a Controls2 and
 * returns an ExpansionResponse3. getUndelivered3 sends line UIDs with the smaller Controls3 and
 * returns the same response type, so one reader can handle both. Every holder class sets its
 * strings to empty, its arrays to empty and its maps to new HashMaps in the constructor, and
 * leaves object references and serviceData null.
 */
package com.teamcenter.services.internal.strong.structuremanagement._2017_05;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.Dataset;
import com.teamcenter.soa.client.model.strong.RuntimeBusinessObject;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

@XMLNamespace(value = "http://teamcenter.com/Schemas/Internal/StructureManagement/2017-05/StructureExpansionLite")
public interface StructureExpansionLite {


    /**
     * Wraps the array of AbsoccDataOverrideInfo entries; Controls2 always creates one, so
     * absoccFilterList starts non-null and holds an empty array.
     */
    public static class AbsoccDataIncludeList
    {
        public AbsoccDataOverrideInfo[] absoccDataTypeInclusionList;

        public AbsoccDataIncludeList()
        {
            this.absoccDataTypeInclusionList = new AbsoccDataOverrideInfo[0];
        }
    }

    public static class AbsoccDataOverrideInfo
    {
        /**
         * Integer code for a kind of absolute occurrence data; it defaults to 0, and
         * additionalInfo defaults to an empty string.
         */
        public int absoccDataType;
        public String additionalInfo;

        public AbsoccDataOverrideInfo()
        {
            this.absoccDataType = 0;
            this.additionalInfo = "";
        }
    }

    public static class ChildLineInfo2
    {
        public RuntimeBusinessObject line;
        /**
         * Integer indexes kept for each child line; a child built by the constructor keeps an
         * empty array until it is filled.
         */
        public int[] indexToAttachedObjInfos;
        public int unSupportedInfo;

        public ChildLineInfo2()
        {
            this.line = null;
            this.indexToAttachedObjInfos = new int[0];
            this.unSupportedInfo = 0;
        }
    }

    public static class ExpansionResponse3
    {
        /**
         * Keyed by the parent line object, so lookups depend on how RuntimeBusinessObject
         * implements equals and hashCode; each value lists that parent's child line entries.
         */
        public Map<RuntimeBusinessObject, ChildLineInfo2[]> parentChildInfo;
        public DatasetInfo3[] datasetInfo;
        /**
         * Each parent maps to String UIDs, which is the same type getUndelivered3 takes as
         * undeliveredLineUids.
         */
        public Map<RuntimeBusinessObject, String[]> parentUndeliveredChildrenUids;
        /**
         * Starts null, unlike the other fields, which start empty, so a default-built response has
         * no ServiceData to read.
         */
        public ServiceData serviceData;

        public ExpansionResponse3()
        {
            this.parentChildInfo = new HashMap<RuntimeBusinessObject, ChildLineInfo2[]>();
            this.datasetInfo = new DatasetInfo3[0];
            this.parentUndeliveredChildrenUids = new HashMap<RuntimeBusinessObject, String[]>();
            this.serviceData = null;
        }
    }

    public static class NamedRefInfo3
    {
        public String name;   // Name of the named reference
        public String type;     // Type of the named reference
        public ModelObject namedReference;  // Reference to the named reference object
        public String originalFileName;  // Original file name
        public String fileTicket;   // Ticket for reading the file

        public NamedRefInfo3()
        {
            this.name = "";
            this.type = "";
            this.namedReference = null;
            this.originalFileName = "";
            this.fileTicket = "";
        }
    }

    public static class DatasetInfo3
    {
        public String relationName;                  // Relation name of attached dataset
        public Dataset dataset;                      // Reference to the attached dataset
        public NamedRefInfo3[] namedRefInfo;         // Vector of named references

        public DatasetInfo3()
        {
            this.relationName = "";
            this.dataset = null;
            this.namedRefInfo = new NamedRefInfo3[0];
        }
    }
    public static class Controls2
    {
        /**
         * Preference names map to BigInteger values; a Controls2 built by the constructor carries
         * an empty map.
         */
        public Map<String, BigInteger> expansionPref;  // Expansion preferences
        /**
         * Reuses the relation criteria type declared in the 2013_05 StructureExpansionLite
         * interface instead of declaring one here.
         */
        public com.teamcenter.services.internal.strong.structuremanagement._2013_05.StructureExpansionLite.RelationTypesAndCriteria[] relationCriteria;              // Criteria for including relations
        public boolean processLeafNodesFirst;          // Process leaf nodes first
        public AbsoccDataIncludeList absoccFilterList;      // List indicating which types of absolute occurrence data to include
        /**
         * Integer code defaulting to 0; Controls3 has neither this field nor absoccFilterList.
         */
        public int configurationSolveType;
    
        public Controls2()
        {
            this.expansionPref = new HashMap<String, BigInteger>();
            this.relationCriteria = new com.teamcenter.services.internal.strong.structuremanagement._2013_05.StructureExpansionLite.RelationTypesAndCriteria[0];
            this.processLeafNodesFirst = false;
            this.absoccFilterList = new AbsoccDataIncludeList();
            this.configurationSolveType = 0;
        }
    }

    /**
     * Holds only the first three fields of Controls2 and is the control type used by
     * getUndelivered3.
     */
    public static class Controls3
    {
        public Map<String, BigInteger> expansionPref;  // Expansion preferences
        public com.teamcenter.services.internal.strong.structuremanagement._2013_05.StructureExpansionLite.RelationTypesAndCriteria[] relationCriteria;              // Criteria for including relations
        public boolean processLeafNodesFirst;          // Process leaf nodes first
    
        public Controls3()
        {
            this.expansionPref = new HashMap<String, BigInteger>();
            this.relationCriteria = new com.teamcenter.services.internal.strong.structuremanagement._2013_05.StructureExpansionLite.RelationTypesAndCriteria[0];
            this.processLeafNodesFirst = false;
        }
    }

    /**
     * InputParam supplies the wire names in parameter order, so the second argument travels as
     * controls even though its Java name is control.
     */
    @InputParam(names = { "linesToExpand", "controls" })
    public ExpansionResponse3 expandNext3(RuntimeBusinessObject[] linesToExpand, Controls2 control);

    /**
     * Takes UIDs as strings rather than line objects, and returns the same ExpansionResponse3
     * shape as expandNext3.
     */
    @InputParam(names = { "undeliveredLineUids", "controls" })
    public ExpansionResponse3 getUndelivered3(String[] undeliveredLineUids, Controls3 control);
}
