package com.teamcenter.services.strong.structuremanagement._2014_06;

import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.BOMLine;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * The namespace ties this interface to its schema version and must match the server exactly.
 */
@XMLNamespace("http://teamcenter.com/Schemas/StructureManagement/2014-06/StructureFilterWithExpand")
public interface StructureFilterWithExpand
{

    /**
     * Expands the input BOM lines and applies the given search conditions on the expanded lines. For each
     * resulting line the indexes of the satisfied conditions are returned.
     * 
     * @param lines
     * @param searchConditions
     * 
     * @return ExpandAndSearchResponse 
     *              
     */

    @InputParam(names = {"lines", "searchConditions"})
    public ExpandAndSearchResponse expandAndSearch(BOMLine[] lines, SearchCondition[] searchConditions);
    
    
    /**
    * This holds a resulting line and the conditions it satisfied.
    */
    public static class ExpandAndSearchOutput 
    {
        public BOMLine resultLine = null;
        /**
         * The indexes point into the searchConditions array passed to expandAndSearch; for
         * example, {0, 2} means the first and third conditions matched.
         */
        public int[] satisfiedConditions = new int[0];
    }
        
    /**
    * This holds the search output data for the expanded lines.
    */
    public static class ExpandAndSearchResponse 
    {
        /**
         * Only lines that meet the conditions are listed, so this array can be shorter than the
         * expanded structure.
         */
        public ExpandAndSearchOutput[] outputLines = new ExpandAndSearchOutput[0];
        public ServiceData serviceData;
    }
        
    /**
    * This holds the search condition used to search the expanded object based on the specified property name and its
    * value.
    */
    public static class SearchCondition 
    {
        /**
         * The logical operator joins this condition to the ones around it; values are plain
         * strings with no check in this code.
         */
        public String logicalOperator = "";
        public String propertyName = "";
        public String relationalOperator = "";
        public String inputValue = "";
    }

}
