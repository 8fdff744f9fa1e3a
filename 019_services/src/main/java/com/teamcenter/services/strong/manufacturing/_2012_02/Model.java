/*
 * Declares four tool-requirement and flow operations. resolveToolRequirement and
 * getCandidateToolsForToolRequirement take near-identical inputs: ResolveDataInfo adds a
 * toolObject to the parent, trObject and toolSource that ToolRequirementInput holds. Candidate
 * results nest CandidateTool entries, each holding a parentObject and Tool entries, and each Tool
 * is a trObject with its toolObjects. getToolRequirements returns ToolRequirementResult entries of
 * a parent and its requirement objects, and updateFlows returns only ServiceData.
 */
package com.teamcenter.services.strong.manufacturing._2012_02;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace("http://teamcenter.com/Schemas/Manufacturing/2012-02/Model")
public interface Model 
{
	@InputParam(names = { "resolveObjects" })
	public ServiceData resolveToolRequirement(ResolveDataInfo[] resolveObjects);
	
	/**
	 * The annotation calls this parameter resolveObjects, as it does for resolveToolRequirement,
	 * though this one takes ToolRequirementInput rather than ResolveDataInfo.
	 */
	@InputParam(names = { "resolveObjects" })
	public CandidateToolsForToolRequirement getCandidateToolsForToolRequirement(ToolRequirementInput[] resolveObjects);
	
	@InputParam(names = { "parentObject" , "toolRequirementStatus" })
	public ToolRequirementResponse getToolRequirements(ModelObject[] parentObject, String[] toolRequirementStatus);
	
	@InputParam(names = { "input" , "isSubHierarchies" })
	public ServiceData updateFlows(ModelObject[] input, boolean isSubHierarchies);

	
	public static class ResolveDataInfo
	{
		public ModelObject parent;

		public ModelObject trObject;

		public ModelObject toolObject;

		/**
		 * In both input types toolSource starts as "" rather than null.
		 */
		public String toolSource;

		public ResolveDataInfo() 
		{
			super();
			parent = null;
			trObject = null;
			toolObject = null;
			toolSource = "";
		}
	}
	
	public static class ToolRequirementInput
	{
		public ModelObject parent;

		public ModelObject trObject;

		public String toolSource;
		

		public ToolRequirementInput() 
		{
			super();
			parent = null;
			trObject = null;
			toolSource = "";
		}
	}
	
	public static class CandidateToolsForToolRequirement
	{
		public ServiceData serviceData;

		public CandidateTool[] candidateTools;

		public CandidateToolsForToolRequirement() 
		{
			super();
			candidateTools = new CandidateTool[0];
		}
	}
	
	public static class CandidateTool
	{
		public ModelObject parentObject;

		public Tool[] tools;

		public CandidateTool() 
		{
			super();
			parentObject = null;
			tools = new Tool[0];
		}
	}
	
	public static class Tool
	{
		public ModelObject trObject;

		public ModelObject[] toolObjects;

		public Tool() 
		{
			super();
			trObject = null;
			toolObjects = new ModelObject[0];
		}
	}

	public static class ToolRequirementResponse
	{
		public ServiceData serviceData;
		
		/**
		 * This field shares its name with the array field of ToolRequirementResult, but it holds
		 * ToolRequirementResult entries, not ModelObject values.
		 */
		public ToolRequirementResult[] toolRequirements;

		public ToolRequirementResponse() 
		{
			super();
			toolRequirements = new ToolRequirementResult[0];
		}
	}
	
	public static class ToolRequirementResult
	{
		public ModelObject parentObject;

		public ModelObject[] toolRequirements;

		public ToolRequirementResult() 
		{
			super();
			parentObject = null;
			toolRequirements = new ModelObject[0];
		}
	}
}
