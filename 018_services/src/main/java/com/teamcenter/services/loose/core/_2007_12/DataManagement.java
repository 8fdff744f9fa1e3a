package com.teamcenter.services.loose.core._2007_12;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.HashMap;
import java.util.Map;

/**
 * The namespace URI must match the 2007-12 DataManagement schema exactly.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Core/2007-12/DataManagement")
public interface DataManagement
{
    /**
     * The typeTags passed in become the keys of the returned contextAndIdentifierTypesMap.
     */
    @InputParam(names={"typeTags"})
    public GetContextAndIdentifiersResponse getContextsAndIdentifierTypes(
            ModelObject[] typeTags);

    @InputParam(names={"inputs"})
    public ValidateAlternateIdResponse validateAlternateIds(
            ValidateAlternateIdInput[] inputs);

    @InputParam(names={"input"})
    public ServiceData createAlternateIdentifiers(
            AlternateIdentifiersInput[] input);

    /**
     * This call takes a single input struct instead of an array, unlike the other calls in this
     * interface.
     */
    @InputParam(names={"input"})
    public ListAlternateIdDisplayRulesResponse 
        listAlternateIdDisplayRules(
            ListAlternateIdDisplayRulesInfo input);

    /**
     * Both mainObject and revObject start out non-null, so a caller only fills in the fields it
     * needs.
     */
    public static class AlternateIdentifiersInput
    {
        /**
         * The context that has been associated with the given identifier type.
         */
        public ModelObject context = null;

        /**
         *   The identifier type.
         */
        public ModelObject identifierType = null;

        /**
         * The main target object.
         */
        public IdentifierData mainObject = new IdentifierData();

        /**
         * The revision to be tagged.
         */
        public IdentifierData revObject = new IdentifierData();
    }

    /**
     * The field name identfierTypes is misspelled, but it has to stay that way because it is the
     * serialized element name.
     */
    public static class ContextAndIdentifierTypes
    {
        /**
        * The context.
        */
        public ModelObject context = null;

        /**
        * The Identifier Types in the context.
        */
        public ModelObject[] identfierTypes = new ModelObject[0];
    }

    public static class GetContextAndIdentifiersResponse
    {
        /**
         * Keys in this map are the type ModelObjects given in typeTags, so a type passed twice
         * yields only one entry.
         */
        public Map<ModelObject,ContextAndIdentifierTypes[]>
        contextAndIdentifierTypesMap = new HashMap<ModelObject,
        ContextAndIdentifierTypes[]>();
        public ServiceData serviceData;
    }

    /**
     * Outputs are matched to their inputs by clientId and not by array position.
     */
    public static class ValidateAlternateIdOutput
    {
        /**
        * The client specified index to the ValidateAlternateIdInput[] .
        */
        public String clientId = "";    

        /**
        * The modified alternate id for the main object.
        */
        public String modifiedAltId = "";

        /**
        * The modified revision alternate id for the main object.
        */
        public String modifiedAltRevId = "";

        /**
        * Validity of alternate id.
        */
        public String validityId = "";

        /**
        * Validity of revision alternate id.
        */
        public String validityRevId = "";
    }

    /**
     * The clientId comes back unchanged in ValidateAlternateIdOutput, so it should be unique
     * within a single request.
     */
    public static class ValidateAlternateIdInput
    {
        /**
         * The client specified index to the ValidateAlternateIdInput[] to be 
         * passed to the output.
         */
        public String clientId = "";

        /**
         * The unique alternate id entered by the user.
         */
        public String alternateId = "";

        /**
         * The user specified alternate revision id.
         */
        public String alternateRevId = "";

        /**
         * The pattern name that can be used as an override for the default pattern associated with 
         * the object.
         */
        public String patternName = "";

        /** The context that can be used to validate the entered id.
        */ 
        public ModelObject context = null;

        /**
        * The identifier type object.
        */
        public ModelObject identifierType = null;
    }

    public static class ValidateAlternateIdResponse
    {
        public ValidateAlternateIdOutput[] output =
            new ValidateAlternateIdOutput[0];
        public ServiceData serviceData;
    }

    /**
     * Each key in additionalProps maps to an array, which lets a single property carry several
     * values.
     */
    public static class IdentifierData
    {
        /**
         * The object which needs to be tagged.
         */
        public ModelObject identifiableObject = null;

        /**
         * The user entered or system generated alternate Id.
         */
        public String alternateId = "";

        /**
         * The name value pairs of additional properties that need to be saved with the 
         * alternate identifier.
         */
        public Map<String,String[]> additionalProps =
            new HashMap<String,String[]>();

        /**
         * An indicator(default=false) which indicates whether to use this 
         * alternate Ids for the object as default.
         */
        public boolean makeDefault = false;
    }

    /**
     * The users array and the currentUser flag are separate inputs, and only currentUser set to
     * true populates currentRuleInDB in the response.
     */
    public static class ListAlternateIdDisplayRulesInfo
    {
        /**
         * The user refers to the object which should populate the 
         * currentRuleInDB.
         */
        public ModelObject[] users = new ModelObject[0];

        /**
         * An indicator(default = false) whether the current user 
         * should be used.
         */
        public boolean currentUser =false;
    }

    /**
     * Keys in this map are user objects, and each value lists the display rules for that user.
     */
    public static class ListAlternateIdDisplayRulesResponse
    {
        /**
         * The User and display rule map.
         */
        public Map<ModelObject,ModelObject[]> userDisplayRuleMaps =
            new HashMap<ModelObject,ModelObject[]>();

        /**
         * This will have the rule stored in database for the current user.
         */
        public ModelObject currentRuleInDB = null;

        /**
         * Any partial errors for the users in the request are reported through this serviceData.
         */
        public ServiceData serviceData;
    }
}
