package com.teamcenter.services.internal.strong.structuremanagement._2007_12;

import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.BOMLine;
import com.teamcenter.soa.client.model.strong.RevisionRule;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * This service gives you the ability to repair or find candidates for broken links.
 * 
 * 
 */
@XMLNamespace("http://teamcenter.com/Schemas/Internal/StructureManagement/2007-12/BrokenLinks")
public interface BrokenLinks
{

    /**
     * Searches for candidates for broken links using the given criteria.
     * 
     * @param inputStructure
     *            BrokenLinks#FindAndFixInput structures.
     *            This specifies multiple structures to be searched at the same time for potential candidates.
     * 
     * @return
     *         FindCandidatesResponse - Response structure.
     *         FindCandidatesResponse object carries the following ::
     *         1. CandidatesList array
     *         2. ServiceData
     * 
     */
    @InputParam(names = { "input" })
    public FindCandidatesResponse getBrokenLinkInfoWithFixOpt(FindAndFixInput[] inputStructure);


    /**
     * Repairs broken links by connecting each broken BOMLine with its chosen candidate.
     * 
     * @param repairInputStructure
     *            BrokenLinks#RepairBrokenLinksParam stores information of mapping of broken link with its new candidate.
     * 
     * @return
     *         serviceData -ServiceData that stores BOMLines changed during the repair action.
     * 
     */
    @InputParam(names = { "input" })
    public ServiceData repairBrokenLinks(RepairBrokenLinksParam[] repairInputStructure);


    /**
     * CandidatesList with given criteria for a particular occurrence line.
     */
    public static class CandidatesList
    {
        /**
         * Pairs with candidates below, so each broken line carries its own result list.
         */
        public BOMLine brokenLink = null;// BOMLine that is broken.
        /**
         * Empty by default, so a broken line with no matches still yields an iterable list.
         */
        public BOMLine[] candidates = new BOMLine[0];// List return for this BOMLine by the search criteria.
    }


    /**
     * Stores value for a specific property.
     */
    public static class CriteriaStruct
    {
        /**
         * The propertyName and operatorName fields form one search condition together; both
         * default to empty strings.
         */
        public String propertyName = "";// Property name of BOMLine.
        public String operatorName = "";// Operator to be used on that particular property name for search.
    }


    /**
     * This structure stores an list of BOMLines that are broken along with its search criteria.
     */
    public static class FindAndFixInput
    {
        /**
         * Several broken lines can share one criteria object and the two flags in a single input
         * entry.
         */
        public BOMLine[] brokenLinkBOMLines = new BOMLine[0];// Array of BOMLines that are broken.
        /**
         * A primitive, so it defaults to false, which matches the default the comment describes.
         */
        public boolean quickSearch;// If this parameter is set to true then its fast but client can not filter the search results.
                                  // If quick search is false client has the option to filter the search results. default is "false".
        public SearchCandidatesCriteria criteria = new SearchCandidatesCriteria();// SearchCandidatesCriteria object.
        /**
         * Defaults to false, so broken lines come back unpaired unless auto-fixing is asked for.
         */
        public boolean autofixAllowed;// If the entry is specified as true then the autopairing of the broken link with any one of the candidate found takes place otherwise the brokenlines will be returned as is.
    }


    /**
     * This structure is returned with the list of candidate found for a particular broken BOMLine.
     */
    public static class FindCandidatesResponse
    {
        /**
         * One CandidatesList per broken line searched; it starts empty.
         */
        public CandidatesList[] foundCandidates = new CandidatesList[0];
        /**
         * Null until the response is filled in.
         */
        public ServiceData serviceData;
    }


    /**
     * This structure stores the BOMLine that is broken and the candidate that needs to be connected to it.
     */
    public static class RepairBrokenLinksParam
    {
        /**
         * Each entry links exactly one broken line to one chosen candidate, typically one taken
         * from a CandidatesList result.
         */
        public BOMLine brokenLink = null;// BOMLine that is broken.
        public BOMLine candidate = null;// Its candidate, which needs to be connected with this broken BOMLine.
    }


    /**
     * The SearchCandidatesCriteria structure stores an array of BOMLines.
     * This structure also stores an array of objects of type CriteriaStruct.
     */
    public static class SearchCandidatesCriteria
    {
        /**
         * Empty by default; it lists the BOMLines that form the candidate scope.
         */
        public BOMLine[] candidateScopeBOMLines = new BOMLine[0];// Candidate scope BOMLines.
        /**
         * Each entry supplies one propertyName and operatorName pair.
         */
        public CriteriaStruct[] criteria = new CriteriaStruct[0];// Each element of the array represents the propertyName, operation pair.
        /**
         * May stay null, since it defaults to null.
         */
        public RevisionRule previousConfiguration = null;// This stores the revision rule with which the each of the input structure line is broken.
    }
}
