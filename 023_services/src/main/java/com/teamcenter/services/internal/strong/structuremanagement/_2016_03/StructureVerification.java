package com.teamcenter.services.internal.strong.structuremanagement._2016_03;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

@XMLNamespace(value = "http://teamcenter.com/Schemas/Internal/StructureManagement/2016-03/StructureVerification")
public interface StructureVerification {
    
    /**
     * One alignment request: a source, a target and the action to apply between them. References
     * start null and the action starts as an empty string.
     */
    public static class AlignMatchedCandidateElem
    {
        public ModelObject sourceObject;
        public ModelObject targetObject;
        public String alignAction;

        public AlignMatchedCandidateElem()
        {
            sourceObject = null;
            targetObject = null;
            alignAction = "";
        }
    }

    /**
     * Extension data passed both into and out of the alignment and matching calls. Each map binds
     * a string key to an array of one value type. All five maps start empty, and HashMap keeps no
     * key order.
     */
    public static class AdditionalData
    {
        public Map<String, int[]> intMap;
        public Map<String, double[]> dblMap;
        public Map<String, String[]> strMap;
        public Map<String, ModelObject[]> objMap;
        public Map<String, Calendar[]> dateMap;

        public AdditionalData()
        {
            intMap = new HashMap<String, int[]>();
            dblMap = new HashMap<String, double[]>();
            strMap = new HashMap<String, String[]>();
            objMap = new HashMap<String, ModelObject[]>();
            dateMap = new HashMap<String, Calendar[]>();
        }
    }

    /**
     * additionalInfo is never null after construction, but serviceData stays null until a response
     * fills it.
     */
    public static class AlignMatchedCandidatesResp     
    {
        public AdditionalData additionalInfo;
        public ServiceData serviceData;

        public AlignMatchedCandidatesResp()
        {
            additionalInfo = new AdditionalData();
            serviceData = null;
        }
    }

    /**
     * Candidates found for a single searched object. Both arrays start empty, which reads as no
     * match rather than null.
     */
    public static class MatchingCandidateElemForSingleObj
    {
        public ModelObject objectToSearchFor;
        public ModelObject[] matchingCandidates;
        public String[] howMatched;

        public MatchingCandidateElemForSingleObj()
        {
            objectToSearchFor = null;
            matchingCandidates = new ModelObject[0];
            howMatched = new String[0];
        }
    }

    /**
     * Groups the per-object results; the array starts empty.
     */
    public static class MatchingCandidateElems
    {
        public MatchingCandidateElemForSingleObj[] matches;

        public MatchingCandidateElems()
        {
            matches = new MatchingCandidateElemForSingleObj[0];
        }
    }

    /**
     * matchedCandidates has two array levels: the outer holds MatchingCandidateElems, the inner
     * holds one entry per searched object.
     */
    public static class FindMatchingCandidatesResp
    {
        public MatchingCandidateElems[] matchedCandidates;
        public ServiceData serviceData;

        public FindMatchingCandidatesResp()
        {
            matchedCandidates = new MatchingCandidateElems[0];
            serviceData = null;
        }
    }

    /**
     * Scope objects searched together under one closure rule. The rule defaults to an empty
     * string.
     */
    public static class TargetScopeElem
    {
        public ModelObject[] scopes;
        public String closureRule;

        public TargetScopeElem()
        {
            scopes = new ModelObject[0];
            closureRule = "";
        }
    }

    /**
     * Input element for findMatchingCandidates. All three arrays start empty rather than null.
     */
    public static class SearchCandidateElems
    {
        public ModelObject[] objectsToSearchFor;
        public ModelObject[] searchCandidates;
        public TargetScopeElem[] scopesToSearchIn;

        public SearchCandidateElems()
        {
            objectsToSearchFor = new ModelObject[0];
            searchCandidates = new ModelObject[0];
            scopesToSearchIn = new TargetScopeElem[0];
        }
    }

    /**
     * This service aligns the specified source objects with the target objects.
     * 
     * @param inputObjects Input objects containing the source object, target object and the alignment action.
     * @param additionalInfo Additional data which may be required by the framework.
     * @return Additional data and the ServiceData of the alignment.
     */
    @InputParam(names = { "inputObjects", "additionalInfo" })
    public AlignMatchedCandidatesResp alignMatchedCandidates(AlignMatchedCandidateElem[] inputObjects,
                                                             AdditionalData additionalInfo);

    /**
     * This service finds matching candidates for the specified objects among the given search candidates
     * and target scopes.
     * @param inputObjects Input objects containing the objects to search for, candidates to match against and the target scopes.
     * @param additionalInfo Additional data which may be required by the framework.
     * @return The matching candidates found for each object to search for, and the ServiceData.
     */
    @InputParam(names = { "inputObjects", "additionalInfo" })
    public FindMatchingCandidatesResp findMatchingCandidates(SearchCandidateElems[] inputObjects,
                                                             AdditionalData additionalInfo);
}
