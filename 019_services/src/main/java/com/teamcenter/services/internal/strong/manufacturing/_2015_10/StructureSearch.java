package com.teamcenter.services.internal.strong.manufacturing._2015_10;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.HashMap;
import java.util.Map;

/**
 * This service provides structure find operations and can be used to find equivalent/reference/cloned lines.
 *
 */
@XMLNamespace("http://teamcenter.com/Schemas/Internal/Manufacturing/2015-10/StructureSearch")
public interface StructureSearch 
{
    /**
     * Maps each source line to its target lines. Lookups depend on the key object's equals and
     * hashCode. HashMap defines no iteration order, so callers should not rely on the order of
     * entries.
     */
    public static class EquivalenceResult
    {
       
        /**
         * Source line model object in hash map with corresponding vector of target model objects.
         * 
         */
        public Map<ModelObject, ModelObject[] >  equivalenceResults = new HashMap<>();


    }
    /**
     * foundCPCs starts empty. serviceData stays null until the response is filled.
     */
    public static class FindCPCResponse
    {
       
        /** 
         *  Collaboration planning context path.
         *  
         */
        public ModelObject[] foundCPCs = new ModelObject[0];


        /**
         * Service data of the operation.
         * 
         * @see com.teamcenter.soa.client.model.ServiceData
         */
        public ServiceData serviceData;


    }
    /**
     * One search request. The arrays start empty, and isSourceAScope starts false, so an unfilled
     * request treats its sources as part lines. searchCriteria defaults to 0, which the listed
     * table gives as IMAN_Clone. Unlike most holders here, additionalInfo has no initializer and
     * starts null.
     */
    public static class FindEquivalentLinesIn
    {
       
        /**
         * List of source result line properties. The order is not important. These properties are custom properties.  
         * 
         */
        public ModelObject[] sourceLines = new ModelObject[0];


        /**
         * List of target scopes. Order of scopes is not important.
         * 
         */
        public ModelObject[] targetScopes = new ModelObject[0];


        /**
         * If true, source lines are expected to be assembly line(s), if false, they are expected to be part line(s)
         * 
         */
        public boolean isSourceAScope;


        /** 
         * Name of the closure rule to be used to fetch source line's contents. If empty, it will be treated as 'Precise'.
         * 
         */
        public String sourceClosureRule = "";


        /** 
         * Search criteria for finding equivalent lines for source line(s)
         * 0 IMAN_Clone 1 IMAN_Reference 2 IMAN_Equivalence 3 Version Equivalence 4 Weak Equivalence 5 Weak equivalence OR version equivalence 6 Cloned or reference line 7 Weak cloned, reference or equivalence 8 WeakCloned, weak reference or weak equivalence 15 Cloned, reference or equivalence 25 version cloned, version reference or version equivalence 30 Weak version cloned, weak version reference or weak version equivalence 35 Weak version cloned, weak version reference or weak version equivalence or version equivalence 49 Version cloned, reference or equivalence, IMAN_Clone, Version reference, version equivalence 63 Weak version cloned,cloned,  version reference, reference, weak version equivalence, equivalence, version equivalence 86 Weak clone,weak version clone, weak reference or version weak reference, weak equivalence or version weak equivalence 127 Weak version cloned, cloned, weak version reference, reference, weak version equivalence, equivalence, version equivalence and weak equivalence
         * 
         */
        public int searchCriteria;


        /**
         * Additional information to be used in the search for the input line.
         * valid inputs for this are: <br/>
         * followAlternates  Boolean bool_val - Whether to use alternates of source lines. Default is false <br/>
         * lineCondition  String str_val  Whether to search only 'OWN' lines etc. - Default is empty. <br/>
         * equivalenceClassFilter  String str_val  This is a SQL class name like "SW". If active, we will return only those equivalents which have source line of this class in their equivalence. Default is empty.     <br/>
         * targetFolderScope  tag tag_val  POM_table_folder in which we need to look the equivalent lines. If this is specified, targetScopes will be ignored and this will be used.  <br/>
         * searchAbove BOMView  tag bom_val  useful in case we are getting equivalent for an assembly line. Whether to search in entire BOMView to which target closure rule belongs or only in BOMLine's parent BOMView context (if not specified or we send NULL, it will be same top line as target's top line)  <br/>
         * For more information refer AdditionalInfo. <br/>
         * 
         */
        public com.teamcenter.services.strong.manufacturing._2014_12.StructureSearch.AdditionalInfo additionalInfo;


    }
    /**
     * equivalenceResults starts empty. serviceData and additionalInfo have no initializer and
     * start null, so readers check them before use.
     */
    public static class FindEquivalentLinesResp
    {
       
        /**
         * List of pair of hash map target line model object as key and corresponding vector of source model objects as vector value.
         * 
         */
        public EquivalenceResult[] equivalenceResults = new EquivalenceResult[0];


        /**
         * Service data of the operation.
         * 
         * @see com.teamcenter.soa.client.model.ServiceData
         */
        public ServiceData serviceData;


        /**
         * Additional information to be used in the search for the input line.
         * valid inputs for this are:<br/>
         * followAlternates  Boolean bool_val - Whether to use alternates of source lines. Default is false<br/>
         * lineCondition  String str_val  Whether to search only 'OWN' lines etc. - Default is empty.<br/>
         * equivalenceClassFilter  String str_val  This is a SQL class name like "SW". If active, we will return only those equivalents which have source line of this class in their equivalence. Default is empty.<br/>
         * targetFolderScope  tag tag_val  POM_table_folder in which we need to look the equivalent lines. If this is specified, targetScopes will be ignored and this will be used.<br/>
         * searchAbove BOMView  tag bom_val  useful in case we are getting equivalent for an assembly line. Whether to search in entire BOMView to which target closure rule belongs or only in BOMLine's parent BOMView context (if not specified or we send NULL, it will be same top line as target's top line)<br/>
         * For more information refer AdditionalInfo.
         * 
         * @see com.teamcenter.services.strong.manufacturing._2014_12.StructureSearch.AdditionalInfo
         */
        public com.teamcenter.services.strong.manufacturing._2014_12.StructureSearch.AdditionalInfo additionalInfo;


    }

    /**
     * This operation exposes functionality for finding the Collaboration supported planning context(CPC).
     *
     */
    @InputParam(names = "inputScopes")
    public  FindCPCResponse findCollabPlanningContext(ModelObject[] inputScopes);


    /**
     * This operation exposes functionality for finding the equivalent lines.
     *
     */
    @InputParam(names = "searchInputs")
    public  FindEquivalentLinesResp findEquivalentLines(FindEquivalentLinesIn[] searchInputs);



}
