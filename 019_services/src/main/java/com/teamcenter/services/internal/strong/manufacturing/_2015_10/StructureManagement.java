package com.teamcenter.services.internal.strong.manufacturing._2015_10;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.ItemRevision;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * This service provides structure operations
 * 
 */
@XMLNamespace("http://teamcenter.com/Schemas/Internal/Manufacturing/2015-10/StructureManagement")
public interface StructureManagement 
{
    /**
     * Typed name-to-array maps carried alongside requests and responses. Each map starts empty,
     * and each holder creates its own instance, so filling one request's maps never changes
     * another's. The same name may appear in several maps, and nothing here ties the maps
     * together. HashMap keeps no key order and allows one null key.
     */
    public static class AdditionalInfo
    {
       
        /** Mapping of String attribute name to vector of Calendar values.  */
        public Map<String, Calendar[]>  strToDateVectorMap = new HashMap<>();


        /** Mapping of String attribute name to vector of double values. */
        public Map<String, double[]>  strToDoubleVectorMap = new HashMap<>();


        /** Mapping of String attribute name to vector of string values. */
        public Map<String, String[]>  strToStrVectorMap = new HashMap<>();


        /** Mapping of String attribute name to vector of Model Objects. */
        public Map<String, ModelObject []> strToObjVectorMap = new HashMap<>();


        /** Mapping of String attribute name to vector of Integer values. */
        public Map<String, int[]>  strToIntVectorMap = new HashMap<>();


    }
    /**
     * One alignment request. The arrays start empty rather than null, so an unfilled request can
     * still be sent as is. alignmentMode starts as the empty string, which is none of the listed
     * modes, so callers set it to TERMINATE, EXPAND or ALIGN ONLY themselves. Both booleans start
     * false.
     */
    public static class  AlignLinesInBOMData
    {
       
        /**
         * Scope for which proposals need to be generated.
         * <br/>
         * Complex Types BOMLine
         * 
         */
        public AlignmentScopeElement[] scopeElements = new AlignmentScopeElement[0];


        /**  
         * List of lines for which alignment actions need to be taken. In alignment processing these lines are processed in two ways - 
         * Aligned - The lines are given alignment status as aligned, their property alignment action is also taken if selected in proposal 
         * Not Aligned - The lines are given alignment status as Not Aligned and counter alignment line, if any, is removed. To update equivalence, user has to create equivalence again
         * Complex Type EquivalentLinesPair
         * 
         */
        public EquivalentLinesPair[] equivalentLines = new EquivalentLinesPair[0];


        /** 
         * Type of alignment to be processed for the equivalent lines pair above. Valid values are:  
         * TERMINATE -  Scope level equivalence rules for the lines would be terminated further downward.  
         * EXPAND - Scope level equivalence rules for the lines would be expanded further down by copying the rules of the given source and target scopes below the aligned lines.   
         * ALIGN ONLY - Only the given lines are aligned without any further expansion of rules 
         * 
         */
        public String alignmentMode = "";


        /** 
         * Indicates if children lines under equivalent lines are also to be aligned. This is applicable only in case of EXPAND alignment mode.
         * Default is FALSE.
         *
         */
        public boolean alignProperties;


        /** 
         * If TRUE, auto align all assemblies according to the given list of lines. 
         * Property alignment will be done also if alignParentProperties is TRUE.
         *
         */
        public boolean alignAllAssemblies;


        /** 
         * Contains name value pair list of input additional information like alignImmediateParentOnly flag: If TRUE, in case of expansion, only children lines will be aligned and not the hierarchy. Default is FALSE.
         * Refer AdditionalInfo
         * 
         */
        public AdditionalInfo additionalInfo = new AdditionalInfo();


    }
    /**
     * Result of alignLinesInBOM. logTickets and summaries start as empty arrays. serviceData has
     * no initializer and stays null until the response is filled.
     */
    public static class AlignLinesInBOMResponse
    {
        /** 
         * Holder for the handles to the error logs. This service can produce several error logs that can be retrieved through another service operation. 
         *
         */
        public String[] logTickets = new String[0];


        /**
         * List of summaries of alignments done for given align line pairs
         * Complex Type AlignmentSummary
         * 
         */
        public AlignmentSummary[] summaries = new AlignmentSummary[0];


        /**
         * Service data for model object create.
         * 
         * @see com.teamcenter.soa.client.model.ServiceData
         */
        public ServiceData serviceData;


        /** 
         * Contains name value pair list of output information like alignImmediateParentOnly flag: If TRUE, in case of expansion, only children lines will be aligned and not the hierarchy. Default is FALSE.
         * Refer AdditionalInfo
         * 
         */
        public AdditionalInfo additionalInfo = new AdditionalInfo();


    }
    /**
     * sourceScope starts null. targetScopes and reusedNodes start empty, so an element with
     * nothing to reuse sends an empty list rather than null.
     */
    public static class AlignmentScopeElement
    {
       
        /** Source scope for which equivalence is to be established.
         * BOMLine type
         * 
         */
        public ModelObject sourceScope = null;


        /**  
         * Target scopes for source scope for checking equivalence presence.
         * BOMLine type
         * 
         */
        public ModelObject[] targetScopes = new ModelObject[0];


        /**
         * Vector of existing counter alignment parts of the source scope which are to be reused in its new counter alignment.
         * BOMLine type
         * 
         */
        public ModelObject[] reusedNodes = new ModelObject[0];


    }
    /**
     * All counters start at zero, so an unfilled summary reads as nothing aligned and no failures.
     */
    public static class AlignmentSummary
    {
       
        /**  Number of lines aligned.   */
        public int aligned;


        /**  Number of lines aligned where alignment did not happen due to error.  */
        public int notAlignedWithError;


        /**  Number of lines not aligned due to under reused.  */
        public int notAlignedUnderReused;


    }
    /**
     * relationName and action are plain strings with no check here against allowed values.
     * secondary starts null.
     */
    public static class Attachment
    {
       
        /**  This is relation between secondary object and primary target object.  */
        public String relationName = "";


        /**  Action on the primary object like CREATE, SAVEAS.  */
        public String action = "";


        /** 
         * Secondary object that has to be linked to the newly created object.
         * 
         */
        public ModelObject secondary = null;


    }
    /**
     * Both lines start null, and a pair is only meaningful once both ends are set.
     */
    public static class EquivalentLinesPair
    {
       
        /**
         * Source line for given pair of equivalent lines.
         * 
         */
        public ModelObject sourceLine = null;


        /** Target line for given pair of equivalent lines
         * 
         */
        public ModelObject targetLine = null;


    }
    /**
     * A category and the property names looked up in it. The names start as an empty array, not
     * null.
     */
    public static class EquivalentPropertyNames
    {
       
        /**  Property category for which equivalent properties are passed.  */
        public String propertyCategory = "";


        /** 
         * Names of properties in given category for which equivalent values are to be returned.
         * 
         */
        public String[] propertyNames = new String[0];


    }
    /**
     * Input for getEquivalentPropertyValues. Both revisions start null and propertyNamesByCategory
     * starts empty, so callers fill all three.
     */
    public static class GetEquivalentPropValuesElement
    {
       
        /**
         * Property names for equivalent values to be returned.
         * 
         */
        public EquivalentPropertyNames[] propertyNamesByCategory = new EquivalentPropertyNames[0];


        /** Item Revision of original assembly's essential info part dataset which contains the mapping of properties.
         * 
         */
        public ItemRevision originalItemRevision = null;


        /**  ItemRevision of base assembly part or other assembly for which equivalent values are to be returned.
         *   
         */
        public ItemRevision newItemRevision = null;


    }
    /**
     * equivalentPropValuesElements starts empty. serviceData stays null until the response is
     * filled.
     */
    public static class GetEquivalentPropValuesResp
    {
       
        /**
         * Elements of equivalent properties response.
         * 
         */
        public GetEquivalentPropValuesRespElem[] equivalentPropValuesElements = new GetEquivalentPropValuesRespElem[0];


        /**
         * Service data for model object create.
         * 
         * @see com.teamcenter.soa.client.model.ServiceData
         */
        public ServiceData serviceData;


    }
    /**
     * Results for one category. equivalentPropertyValues and attachments start empty rather than
     * null.
     */
    public static class GetEquivalentPropValuesRespElem
    {
       
        /**  Property category and corresponding category based properties equivalent values.  Property values are of type String.   */
        public String propertyCategory = "";


        /**
         * The Equivalent Property Name
         * 
         */
        public PropertyNamePairValue[] equivalentPropertyValues = new PropertyNamePairValue[0];


        /**
         * This is the attachment either the bopline is to be attached to the itemRevision or the other way. This depends on the configuration.
         * 
         */
        public Attachment[] attachments = new Attachment[0];


    }
    /**
     * sourceObject, targetObject and newObject all start null. additionalInfo gets its own
     * non-null instance per holder.
     */
    public static class PasteOrReplaceAssemblyInContextInfo
    {
       
        /**
         * The source input line which has to be cut-paste replaced on the original target assembly
         * 
         */
        public ModelObject sourceObject = null;


        /**
         * The original target assembly line which is to be taken out of context of containing assembly
         * 
         */
        public ModelObject targetObject = null;


        /**
         * The replacement part which gets substituted in place of target
         * 
         */
        public ModelObject newObject = null;


        /** 
         * Contains name value pair list of output information like ability to modify the no of occurrences of newObject
         * Refer AdditionalInfo
         * 
         */
        public AdditionalInfo additionalInfo = new AdditionalInfo();


    }
    /**
     * serviceData is null until filled. additionalInfo starts as an empty holder that is not null.
     */
    public static class PasteOrReplaceAssemblyInContextResponse
    {
        /**
         * Service data for model object create.
         * 
         * @see com.teamcenter.soa.client.model.ServiceData
         */
        public ServiceData serviceData;


        /** 
         * Additional information as AdditionalInfo.
         * Refer AdditionalInfo
         * 
         */
        public AdditionalInfo additionalInfo = new AdditionalInfo();


    }
    /**
     * All three strings start empty, so an unset value reads as "" and not null.
     */
    public static class PropertyNamePairValue
    {
       
        /**  Source property name.  */
        public String sourcePropName = "";


        /**  Equivalent target property name.  */
        public String targetPropName = "";


        /**  Value of source property with the given source property name.  */
        public String sourceValue = "";


    }

    /**
     * This operation provides capability to align lines in BOM.
     *
     */
    @InputParam(names = "alignInputs")
    public  AlignLinesInBOMResponse alignLinesInBOM(AlignLinesInBOMData[] alignInputs);


    /**
     * This operation returns the equivalent property with values for each property required for the new item rev and provides options from
     * which they can be selected for attachment if needed. For each requested property category, list of property and its equivalent values is returned.
     *
     */
    @InputParam(names = "input")
    public  GetEquivalentPropValuesResp getEquivalentPropertyValues(GetEquivalentPropValuesElement[] input);


    /**
     * This operation replaces the target line with the new line. This is as well a cut paste operation
     *
     */
    @InputParam(names = "assemblyInContextInput")
    public  PasteOrReplaceAssemblyInContextResponse pasteOrReplaceAssemblyInContext(PasteOrReplaceAssemblyInContextInfo[] assemblyInContextInput);



}
