package com.teamcenter.services.internal.strong.manufacturing._2017_11;

import com.teamcenter.services.internal.strong.manufacturing._2015_10.StructureManagement.AdditionalInfo;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.HashMap;
import java.util.Map;

/**
 *  This service provides BOM level specific operations.
 **/

@XMLNamespace("http://teamcenter.com/Schemas/Internal/Manufacturing/2017-11/StructureManagement")

public interface StructureManagement
{
    
    
    /**
     * This operation creates an alternative scope object under a product and then adds the object(s) and group(s) on it.
     **/
    @InputParam(names={"altenativeScpForProdInfo"} )
    public AlternativeScopeForProductResponse createAlternativeScopeForProduct(
            AlternativeScopeForProductInputInfo[]        altenativeScpForProdInfo
            );
    
    /**
     * Pastes the source lines under the target lines.
     **/
    @InputParam(names={"inputInfo"} )
    public PasteByRuleResponse pasteByRule(
            PasteByRuleInfoInput        inputInfo
            );
    
    /**
     * In pasteByRule, This structure is an information unit for source productNode and target structureContext
     **/
    public static class PasteByRuleInfo
    {
        /**
         * productNode as source for re-assign reuse.
         **/
    	public ModelObject                 sourceLine;
        /**
         * structureContext as target for re-assign reuse.
         **/
    	public ModelObject                 targetLine;
    	/**
    	 * Unlike the 2017-05 structures, the extra info here is created up front, so callers can
    	 * add entries without a null check.
    	 */
    	public AdditionalInfo              additionalInfo;

        /**
         * additionalInfo is created rather than left null, so it is never null on a new instance.
         */
        public PasteByRuleInfo()
        {
        	sourceLine = null;
        	targetLine = null;
        	additionalInfo = new AdditionalInfo();
        }
    }
    
    /**
     * In pasteByRule,each input information unit for paste by rule consists of source and target pair
     **/
    public static class PasteByRuleInfoInput
    {
        /**
         * Information for source and target structures contexts
         **/
		public PasteByRuleInfo[]           sourceTargetLineInfo;
        /**
         * TargetLine under which the children need to be pasted.
         **/
    	public ModelObject                 targetLine;
    	/**
    	 * Extra options for the whole paste request; created empty, never null on a new instance.
    	 */
    	public AdditionalInfo              additionalInfo;

        /**
         * The pair list starts empty and additionalInfo is created, so only targetLine must be set
         * before sending.
         */
        public PasteByRuleInfoInput()
        {
            sourceTargetLineInfo = new PasteByRuleInfo[0];
        	targetLine = null;
        	additionalInfo = new AdditionalInfo();
        }
    }
    
    /**
     * In pasteByRule,This structure provides the output from existing operation. It has the objects (or items)
     * that are derived and the errors which were encountered while generating those derived objects (or items).
     **/
    public static class PasteByRuleResponse
    {
        /**
         * Derived objects that are created
         **/
    	public ModelObject[]               createdLines;
        /**
         * The ServiceData object returned from the service
         **/
    	public ServiceData                 serviceData;
    	/**
    	 * Extra output; created in the constructor, so it is never null on a new instance.
    	 */
    	public AdditionalInfo              additionalInfo;

        /**
         * createdLines starts empty, so a paste that creates nothing yields a zero-length array.
         */
        public PasteByRuleResponse()
        {
            createdLines = new ModelObject[0];
        	serviceData = null;
        	additionalInfo = new AdditionalInfo();
        }
    }
    
    /**
     * In createAlternativeScopeForProduct, Information specific to input container which need to add under Alternative
     * Scope.
     **/
    public static class AlternativeScopeForProductInputInfo
    {
        /**
         * The Top product under Alternative Scope will be created.
         **/
    	public ModelObject                 productNode;
        /**
         * Alternative Scope name
         **/
    	public String                      newAlternativeScpName;
        /**
         * Alternative Scope description
         **/
    	public String                      newAlternativeScpDesc;
        /**
         * Objects/ Groups/ Participants to add under each Alternative Scope Dboject.
         **/
    	public Map<String, ModelObject[]>                containerInfo;

        /**
         * The name and description start as "", and the container map starts empty, so no objects
         * are added unless the caller fills it.
         */
        public AlternativeScopeForProductInputInfo()
        {
        	productNode = null;
        	newAlternativeScpName = "";
        	newAlternativeScpDesc = "";
        	containerInfo = new HashMap<String, ModelObject[]>();
        }
    }
    
    /**
     * In createAlternativeScopeForProduct, Response of createAlternativeScopeForProduct operation.
     **/
    public static class AlternativeScopeForProductResponse
    {
        /**
         * Map of Top product and correspond Alternative Scope.
         **/
    	public Map<ModelObject, ModelObject>             productNodeAlternativeScp;
    	/**
    	 * Null until the service replies; check it for errors before trusting the map.
    	 */
    	public ServiceData                 serviceData;

        /**
         * The map starts empty, so products with no scope created simply have no entry.
         */
        public AlternativeScopeForProductResponse()
        {
        	productNodeAlternativeScp = new HashMap<ModelObject, ModelObject>();
        	serviceData = null;
        }
    }

}
