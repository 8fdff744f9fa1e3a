package com.teamcenter.services.strong.structuremanagement._2013_05;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.BOMLine;
import com.teamcenter.soa.client.model.strong.BOMWindow;
import com.teamcenter.soa.client.model.strong.Item;
import com.teamcenter.soa.client.model.strong.Variant;
import com.teamcenter.soa.client.model.strong.VariantRule;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * The namespace ties this interface to its schema version and must match the server exactly.
 */
@XMLNamespace("http://teamcenter.com/Schemas/StructureManagement/2013-05/VariantManagement")
public interface VariantManagement
{

    /**
     * This operation returns the variant expressions match info for the given BOM Line set. Equivalent rollup BOM lines are compared with
     * the equivalent rollup BOM lines as well the equivalent non rollup BOM lines. The variant expressions are returned in a vector of
     * strings.
     * <HTML>
     * <BODY>
     * <P ALIGN="Left">Common use cases for this operation include:</P>
     * <UL>
     * <LI>Compare the selected non rollup BOM line variant expressions with other lines to determine if they are common.</LI>
     * 
     * <LI>Compare the selected rollup BOM lines variant expressions with others to determine if they are common.</LI>
     * 
     * </UL>
     * </BODY>
     * </HTML>
     * 
     * @param inputBOMLinesSets
     * 
     * @return GetVariantExpressionsMatchInfoResponse The <code>GetVariantExpressionsMatchInfoResponse</code> object.
     */

    @InputParam(names = {"inputBOMLinesSets"})
    public GetVariantExpressionsMatchInfoResponse getVariantExpressionsMatchInfo(InputBOMLinesSet[] inputBOMLinesSets);
    

    /**
     * This operation returns the active and evaluated BOM Variant rules of a given BOMWindow with configured option
     * values and the configured option values themselves.
     *                  
     * @param variantRuleInput        
     * 
     * @return BOMVariantRulesResponse 
     *             
     * @throws ServiceException            
     */

    @InputParam(names = {"variantRuleInput"})
    public BOMVariantRulesResponse getBOMVariantRules(GetBOMVariantRuleInput[] variantRuleInput) throws ServiceException;
    

    /**
     * This operation sets the active BOM Variant rules to BOMWindow(s) with the give BOM Variant rule contents.
     *                  
     * @param setBOMVariantRuleInput        
     * 
     * @return SetBOMVariantRulesResponse 
     *             
     * @throws ServiceException            
     */

    @InputParam(names = {"setBOMVariantRuleInput"})
    public SetBOMVariantRulesResponse setBOMVariantRules(SetBOMVariantRuleData[] setBOMVariantRuleInput) throws ServiceException;
    

    /**
     * This operation applies the given BOM Variant rule contents to the given BOMWindow.
     *                  
     * @param window
     * @param rules        
     * 
     * @return ApplyBOMVariantRulesResponse 
     *             
     * @throws ServiceException            
     */
    @InputParam(names = {"window", "rules"})
    public ApplyBOMVariantRulesResponse applyBOMVariantRules(BOMWindow window, BOMVariantRuleContents[] rules) throws ServiceException;
    
    
    /**
    * The response of apply BOM Variant rules.
    */
    public static class ApplyBOMVariantRulesResponse 
    {
        /**
         * Returns the rule contents as the service applied them, which may differ from the rules
         * passed in.
         */
        public BOMVariantRuleContents[] rules = new BOMVariantRuleContents[0];
        public ServiceData serviceData;
        /**
         * Returns the window the rules were applied to.
         */
        public BOMWindow window = null;
    }
        
    /**
    * This holds data of BOMVariantOptionValueEntry.
    */
    public static class BOMVariantOptionValueEntry 
    {
        public Variant option = null;
        public Item owningItem = null;
        public String optionName = "";
        public String optionDesc = "";
        /**
         * Holds every value reported for this option; isConfiguredOptionValue marks which one is
         * configured.
         */
        public VariantOptionValue[] variantOptionValue = new VariantOptionValue[0];
    }
        
    /**
    * Holds BOM Variant rule contents.
    */
    public static class BOMVariantRuleContents 
    {
        public VariantRule variantRule = null;
        /**
         * svr stays as a plain ModelObject because no strong type is declared for it here.
         */
        public ModelObject svr = null;
        /**
         * Defaults to false, so a caller must set it to true to report changes to svr.
         */
        public boolean isSVRModified;
        public BOMVariantOptionValueEntry[] bomVariantOptionValueEntry = new BOMVariantOptionValueEntry[0];
        /**
         * Defaults to false unless set by the caller or the service.
         */
        public boolean isConstraintsEvaluated;
    }
        
    /**
    * Holds BOM Variant rule output.
    */
    public static class BOMVariantRuleOutput 
    {
        public BOMWindow window = null;
        public BOMVariantRuleContents[] rules = new BOMVariantRuleContents[0];
        /**
         * clientId echoes the caller's id, so each output can be matched to its input without
         * relying on order.
         */
        public String clientId = "";
    }
        
    /**
    * The response of get BOM Variant rules.
    */
    public static class BOMVariantRulesResponse 
    {
        public BOMVariantRuleOutput[] variantRuleData = new BOMVariantRuleOutput[0];
        public ServiceData serviceData;
    }
        
    /**
    * Holds BOM Variant Rule Input Data.
    */
    public static class GetBOMVariantRuleInput 
    {
        public BOMWindow window = null;
        public VariantRule variantRule = null;
        public ModelObject[] svrs = new ModelObject[0];
        /**
         * The clientId is echoed back in BOMVariantRuleOutput, which lets the caller match outputs
         * to inputs.
         */
        public String clientId = "";
        /**
         * Defaults to 0; the shown code gives no meaning to its values.
         */
        public int svrActionMode;
    }
        
    /**
    * The response of get Variant Expressions Match information.
    */
    public static class GetVariantExpressionsMatchInfoResponse 
    {
        public VariantExpressionsDetails[] variantExpressionsDetails = new VariantExpressionsDetails[0];
        public ServiceData serviceData;
    }
        
    /**
    * Input parameter for the BOM Line sets, split into rollup and non rollup BOM lines.
    */
    public static class InputBOMLinesSet 
    {
        public BOMLine[] rollUpBOMLines = new BOMLine[0];
        public BOMLine[] nonRollUpBOMLines = new BOMLine[0];
        /**
         * Defaults to false; the operation description says rollup lines are compared with both
         * rollup and non-rollup lines.
         */
        public boolean doCompare;
    }
        
    /**
    * Holds BOM Variant Rule Input Data.
    */
    public static class SetBOMVariantRuleData 
    {
        public BOMWindow window = null;
        public BOMVariantRuleContents[] rules = new BOMVariantRuleContents[0];
        /**
         * The clientId is returned in the response data, which lets the caller match results to
         * inputs.
         */
        public String clientId = "";
    }
        
    /**
    * The response of set BOM Variant rules.
    */
    public static class SetBOMVariantRulesResponse 
    {
        /**
         * Returns data of the same type as the input, one entry per request element.
         */
        public SetBOMVariantRuleData[] setBOMVariantRuleData = new SetBOMVariantRuleData[0];
        public ServiceData serviceData;
    }
        
    /**
    * Holds the VariantExpressionClauseList detail.
    */
    public static class VariantExpressionClauseList 
    {
        public String[] clauseListText = new String[0];
        /**
         * clauseList stays as a plain ModelObject because no strong type is declared for it here.
         */
        public ModelObject clauseList = null;
    }
        
    /**
    * Holds the VariantExpressions detail.
    */
    public static class VariantExpressionsDetails 
    {
        public VariantExpressionClauseList[] rollUpClauseList = new VariantExpressionClauseList[0];
        public VariantExpressionClauseList[] nonRollUpClauseList = new VariantExpressionClauseList[0];
        /**
         * Defaults to false, so a details entry the service never filled in reads as "no
         * difference".
         */
        public boolean isDifferent;
    }
        
    /**
    * This holds data of VariantOptionValue.
    */
    public static class VariantOptionValue 
    {
        public String value = "";
        public String howSet = "";
        /**
         * Gives the same setting as howSet, but as an int.
         */
        public int howSetInt;
        public String whereSet = "";
        public int index;
        /**
         * Defaults to false, so values are treated as not configured unless the service marks
         * them.
         */
        public boolean isConfiguredOptionValue;
    }

}
