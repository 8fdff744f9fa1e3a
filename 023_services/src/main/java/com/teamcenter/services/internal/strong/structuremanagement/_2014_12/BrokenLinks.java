package com.teamcenter.services.internal.strong.structuremanagement._2014_12;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.RevisionRule;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 *  Operations for fixing broken links in a structure.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Internal/StructureManagement/2014-12/BrokenLinks")
public interface BrokenLinks {
    /**
     *  A property search criterion, for example -
     *  
     *  <ul>
     *  <li>operatorName = "StartsWith" </li>
     *  <li>propertyName = "item_name"</li>
     *  <li>propertyValue = "Dr"</li>
     *  </ul>
     */
    public static class ReplacementCandidateSearchCriteria {
        /**
         *  The search operator.
         */
        public String operatorName = "";
        /**
         *  The name of the property for which search needs to be performed.
         */
        public String propertyName = "";
        /**
         *  Value for the property.
         */
        public String propertyValue = "";
    }

    /**
     *  Contains candidates to be used for locating replacements.
     */
    public static class ReplacementCandidateSearchInput {
        /**
         *  Scopes in which replacement candidates are searched for.
         */
        public ModelObject[] searchScopes = new ModelObject[0];
        /**
         *  Criteria for searching replacement candidates.
         */
        public ReplacementCandidateSearchCriteria[] replacementCandidateSearchCriteria = new ReplacementCandidateSearchCriteria[0];
        /**
         *  If specified, used to find the replacements for the broken link.
         */
        public RevisionRule revisionRule = null;
    }

    /**
     *  A candidate to replace a broken link.
     */
    public static class ReplacementCandidate {
        /**
         *  Candidate which can serve as a replacement of the broken link.
         */
        public ModelObject candidate = null;
        /**
         *  List of property names which matched between the broken link and the replacement candidate.
         */
        public String[] matchedProps = new String[0];
    }

    /**
     *  A structure to hold an array of replacement candidates for a broken link.
     */
    public static class BrokenLinkWithReplacementCandidate {
        /**
         *  Broken Link for which the replacement candidates are searched.
         */
        public ModelObject brokenLink = null;
        /**
         *  An array of replacement candidates for the broken link.
         */
        public ReplacementCandidate[] replacementCandidates = new ReplacementCandidate[0];
    }

    /**
     *  Contains a list of input scope and ReplacementCandidateSearchInput for finding a list of replacements
     */
    public static class BrokenLinkSearchInput {
        /**
         *  List of model objects in which broken links are searched for.
         */
        public ModelObject[] searchScope = new ModelObject[0];
        /**
         *  Search filters for finding replacements.
         */
        public ReplacementCandidateSearchInput replacementCandidateSearchInput = new ReplacementCandidateSearchInput();
        /**
         *  If set to true then the broken link would be replaced with the top replacement found.
         */
        public boolean autoRepair;
        /**
         *  If set to true then the structure below the broken link is taken over by the replacement.
         */
        public boolean fullStructure;
    }

    /**
     *  Response of getBrokenLinkAndReplacements.
     */
    public static class BrokenLinkReplacementResponse {
        /**
         *  List of broken links with a list of replacement candidates for those broken links.
         */
        public BrokenLinkWithReplacementCandidate[] brokenLinkWithReplacementCandidates = new BrokenLinkWithReplacementCandidate[0];
        /**
         *  Contains partial errors.
         */
        public ServiceData serviceData;
    }

    /**
     *  Finds the broken links within the given search scope together with candidates to replace them.
     */
    @InputParam(names="brokenLinkInput")
    BrokenLinkReplacementResponse getBrokenLinkAndReplacements(BrokenLinkSearchInput brokenLinkInput);

}
