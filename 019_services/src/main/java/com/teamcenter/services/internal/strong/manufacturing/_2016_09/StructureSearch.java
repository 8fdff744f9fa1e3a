package com.teamcenter.services.internal.strong.manufacturing._2016_09;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.HashMap;
import java.util.Map;

/**
 * This service provides structure search operations.
 *
 */
@XMLNamespace("http://teamcenter.com/Schemas/Internal/Manufacturing/2016-09/StructureSearch")
public interface StructureSearch 
{
    /**
     * inputScopes starts empty. searchCriteria is a string-to-string map, empty per instance, so
     * every criterion value is passed as text.
     */
    public static class SearchBOEInputInfo
    {
       
        /**
         * Represents multiple selection of top BOMLines of any structure of a BOE or PlantBOP. InputInfo as PlantBOP Asm or BOE Asm or both.
         * 
         */
        public ModelObject[] inputScopes = new ModelObject[0];


        /**
         * Represents Object Set ID and if particular type of Objects are allowed to search above or above.
         * 
         */
        public Map<String, String> searchCriteria = new HashMap<>();


    }
    /**
     * resultObjects starts empty. serviceData stays null until filled. getBOEForPlantBOPScope
     * takes a single SearchBOEInputInfo, not an array.
     */
    public static class SearchBOEResponse
    {
       
        /**
         * It is list of BOE Objects as input is BOE else respective BOE Master Objects if input is PlantBOP.
         * 
         */
        public ModelObject[] resultObjects = new ModelObject[0];


        /**
         * Partial error information for optional input array.
         * 
         * @see com.teamcenter.soa.client.model.ServiceData
         */
        public ServiceData serviceData;


    }

    /**
     * This operation exposes functionality to receive the respective BOE objects if Plant BOP is provided in input and if BOE is provided in input then provides respective BOEMaster objects.
     *
     */
    @InputParam(names = "searchInput")
    public  SearchBOEResponse getBOEForPlantBOPScope(SearchBOEInputInfo searchInput);



}
