package com.teamcenter.services.strong.manufacturing._2008_12;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * This service provide operations to access Manufacturing process documents and generate other
 * process applicability rules.
 *  
 */
@XMLNamespace(value="http://teamcenter.com/Schemas/Manufacturing/2008-12/IPAManagement")
public interface IPAManagement
{
    /**
     * This operation finds the filtered IPA for the given process.
     */
    @InputParam (names="processes") 
    public IPAManagementGetFilteredIPAResponse getFilteredIPA(ModelObject[] processes);

    /**
     * This operation deletes the filtered IPA for the given process.
     */
    @InputParam (names="processes") 
    public ServiceData deletefilteredIPA(ModelObject[] processes);

    /**
     * This operation generates the search scope for the given processes.
     */
    @InputParam (names="processes") 
    public IPAManagementGenerateSearchScopeResponse generateSearchScope(ModelObject[] processes);

    /**
     * This operation copies the provided set of structureLines to the filteredIPA object for the
     * given process.
     */
    @InputParam (names="input") 
    public IPAManagementSaveSearchResultResponse saveSearchResult(IPAManagementSaveSearchResultInput[] input);

    //------------------------------ Structures ---------------------------------

    /**
     * This struct holds the input process and bomline list to generate Filtered IPA Structure at Process
     *  level.
     */

    public static class IPAManagementSaveSearchResultInput
    {
        public ModelObject        process          = null; //Process for which filtered IPA has to be created.
        /**
         * Each entry is expected to be a BOMLine to copy into the filtered IPA of the process.
         */
        public ModelObject[]      searchResultList = new ModelObject[0]; //Array of BOMLines.
        public java.lang.String   name             = ""; //Filtered IPA object name.
    }



    /**
     * This struct is used to get the result of the search scope generation.
     */

    public static class IPAManagementGenerateSearchScopeResponse
    {
        public ServiceData        serviceData;                 //The ServiceData object. Stores possible partial errors while processing input data.
        public ModelObject[]      bomlines    = new ModelObject[0]; //result bomlines.
    }


    /**
     * This struct is used to get the result of a filtered IPA objects for given process.
     */

    public static class IPAManagementGetFilteredIPAResponse
    {
        public ServiceData        serviceData;                 //The ServiceData object. Stores possible partial errors while processing input data.
        public ModelObject[]      filteredIPAs = new ModelObject[0]; //array of filtered IPAs.
    }


    /**
     * This struct is used to get the result of a the save operation for the filtered IPA structure.
     */

    public static class IPAManagementSaveSearchResultResponse
    {
        public ServiceData        serviceData;                 //The ServiceData object. Stores possible partial errors while processing input data.
        /**
         * Both outputs stay null when nothing was saved; check serviceData first.
         */
        public ModelObject        filteredIPA      = null; //Complete object of the saved filtered IPA Template.
        public ModelObject        filteredIPARoot  = null; //filtered IPA Root Dataset.
        /**
         * Occurrences left out of the filtered structure appear here; an empty array means none
         * were rejected.
         */
        public ModelObject[]      rejectedList     = new ModelObject[0]; //If any occurrences are rejected while creating filtered IPA structure
        //get them in this array.
    }


}
