package com.teamcenter.services.strong.manufacturing._2013_05;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.RuntimeBusinessObject;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.HashMap;
import java.util.Map;

/**
 * Declares the 2013-05 Core operations. findNodeInContext takes one FindNodeInContextInputInfo per
 * request and answers with the FindNodeInContextResponse type of the 2010-09 Core package.
 * matchObjectsAgainstVariantRules takes one MatchObjectsAgainstVariantRulesArg per request. The
 * names listed in each InputParam follow the parameter order, so renaming or reordering a
 * parameter means updating that list as well. Array fields start as empty arrays and matrix starts
 * as an empty HashMap, so an input left untouched sends empty lists rather than null. Because
 * matrix is keyed by RuntimeBusinessObject, looking up a result relies on that type's equals and
 * hashCode matching the instance used as the key.
 */
@XMLNamespace(value = "http://teamcenter.com/Schemas/Manufacturing/2013-05/Core")
public interface Core {

    /**
     * A helper struct for finding requested nodes within a context. It has a
     * client ID for easy use for returning the result.
     */
    public static class FindNodeInContextInputInfo {
        /**
         * A client ID to identify the result belonging to this input.
         */
        public String clientID = "";
        /**
         * A context to find the nodes in.
         */
        public ModelObject context = null;
        /**
         * A list of nodes to find in the context.
         */
        public ModelObject[] nodes = new ModelObject[0];
        /**
         * When true, assume a node in given context is found if it is the same
         * node that was given (i.e. proper superset).
         */
        public boolean byIdOnly;
        /**
         * When true, all found nodes of inputNode are returned.
         */
        public boolean allContexts;
        /**
         * The line in the context used for the relation search.
         */
        public ModelObject inContextLine = null;
        /**
         * Relation types to be checked during the relation search.
         */
        public String[] relationTypes = new String[0];
        /**
         * Direction of relation search.
         */
        public int relationDirection;
        /**
         * Depth i.e. number of levels of relation search.
         */
        public int relationDepth;
    }

    /**
     * A structure to hold all values that are necessary to succesfully evaluate
     * several combinations of business objects against several variant rules.
     */
    public static class MatchObjectsAgainstVariantRulesArg {
        /**
         * A set of business objects that will be matched against all variant
         * rules.
         */
        public RuntimeBusinessObject[] objects = new RuntimeBusinessObject[0];
        /**
         * A list of variant rules to match the objects against.
         */
        public ModelObject[] variantRules = new ModelObject[0];
    }

    /**
     * Holds the results of matching business objects against variant rules.
     */
    public static class MatchObjectsAgainstVariantRulesResponse {
        /**
         * Standard
         * com.teamcenter.soa.client.model.ServiceData
         * for strong SOA model.
         */
        public ServiceData serviceData;
        /**
         * A result for each combination of object and variant rule.
         */
        public MatchObjectsAgainstVariantRulesResult[] results = new MatchObjectsAgainstVariantRulesResult[0];
    }

    /**
     * The result of matching business objects against variant rules.
     */
    public static class MatchObjectsAgainstVariantRulesResult {
        /**
         * Maps each business object to the variant rules it matches.
         */
        public Map<RuntimeBusinessObject, ModelObject[]> matrix = new HashMap<RuntimeBusinessObject, ModelObject[]>();
        /**
         * Warnings raised during matching.
         */
        public String[] warnings = new String[0];
    }

    /**
     * Finds/creates corresponding node(s) in given later configuration context.
     **/
    @InputParam(names = { "input" })
    public com.teamcenter.services.strong.manufacturing._2010_09.Core.FindNodeInContextResponse findNodeInContext(
            final FindNodeInContextInputInfo[] input);

    /**
     * Tries to get one product variant rule that matches the given
     * business/plant objects. This is done for each combination of business
     * object and plant, and the results are returned in a structure from where
     * they can be matched by their appearance in the input.
     **/
    @InputParam(names = { "args" })
    public MatchObjectsAgainstVariantRulesResponse matchObjectsAgainstVariantRules(
            final MatchObjectsAgainstVariantRulesArg[] args);

}
