package com.teamcenter.services.strong.structuremanagement._2014_06;

import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.Dataset;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * The namespace is separate from the other StructureVerification schemas, even though ACInput is
 * reused from 2012-02.
 */
@XMLNamespace("http://teamcenter.com/Schemas/StructureManagement/2014-06/StructureVerification")
public interface StructureVerification
{

    /**
     * Gets AC Favorite dataset from favorites folder.
     *  
     * @param datasetUID
     * 
     * @return ACFavoriteInfo 
     *              
     */
    @InputParam(names = {"datasetUID"})
    public ACFavoriteInfo getACFavorite(String datasetUID);
    
    
    /**
     * This operation manages ACConfiguration in persisted Management Folder. This operation
     * delete, adds the ACConfiguration 
     * 
     * @param input 
     * 
     * @return ACFavoritesResponse 
     *              
     */

    @InputParam(names = {"input"})
    public ACFavoritesResponse manageACFavorites(ACFavoritesInput input);
    
       
    /**
    * Get AC Favorites response containing AC Favorite dataset.
    */
    public static class ACFavoriteInfo 
    {
        /**
         * Starts as a new, empty ACInput rather than null, so the field can be read without a null
         * check.
         */
        public com.teamcenter.services.strong.structuremanagement._2012_02.StructureVerification.ACInput accSettings = new com
                .teamcenter.services.strong.structuremanagement._2012_02.StructureVerification.ACInput();
        public ServiceData serviceData;
    }
        
    /**
    * Input element to manage AC Favorites dataset.
    */
    public static class ACFavoritesInput 
    {
        public com.teamcenter.services.strong.structuremanagement._2012_02.StructureVerification.ACInput accSettings = new com
                .teamcenter.services.strong.structuremanagement._2012_02.StructureVerification.ACInput();
        public String name = "";
        public String description = "";
        /**
         * datasetUID picks out an existing dataset to act on; it starts as an empty string.
         */
        public String datasetUID = "";
        /**
         * action is a plain string that chooses between the add and delete behaviour named on
         * manageACFavorites.
         */
        public String action = "";
    }
        
    /**
    * Get AC Favorites response.
    */
    public static class ACFavoritesResponse 
    {
        /**
         * Defaults to null; the caller must check it before use.
         */
        public Dataset dataset = null;
        public ServiceData serviceData;
    }

}
