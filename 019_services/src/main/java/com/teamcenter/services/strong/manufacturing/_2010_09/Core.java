/*
 * Declares a client-side service interface with two operations, getAffectedProperties and
 * findNodeInContext, bound by the class annotation to one XML namespace, and the plain data
 * holders they take and return. findNodeInContext answers with a FindNodeInContextResponse whose
 * resultInfo nests FoundNodesInfo entries, then NodeInfo entries, then the found objects. Each
 * holder's constructor replaces null arrays and strings with empty ones, while ModelObject fields
 * start null.
 */
package com.teamcenter.services.strong.manufacturing._2010_09;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace("http://teamcenter.com/Schemas/Manufacturing/2010-09/Core")
public interface Core 
{
	/**
	 * The annotation strings arguments and requestedProperties are fixed, so renaming the Java
	 * parameters does not change them.
	 */
	@InputParam(names = { "arguments" , "requestedProperties" })
	public ServiceData getAffectedProperties( GetAffectedPropertiesArg[] inputs , String[] requestedPropNames );

	@InputParam(names = { "input" })
	public FindNodeInContextResponse findNodeInContext( FindNodeInContextInputInfo[] inputs );	
	
	public static class FindNodeInContextResponse
	{
		/**
		 * The constructor does not set this, so it stays null until assigned.
		 */
		public ServiceData serviceData;

		public FoundNodesInfo[] resultInfo;
		
		public FindNodeInContextResponse() {
			super();
			this.resultInfo = new FoundNodesInfo[0];
		}		
	}

	public static class FoundNodesInfo 
	{
		public String clientID;

		public NodeInfo[] resultNodes;
		
		public FoundNodesInfo() {
			super();
			this.clientID = "";
			this.resultNodes = new NodeInfo[0];
		}
	}

	public static class NodeInfo 
	{
		public ModelObject originalNode;

		public ModelObject[] foundNodes;
		
		public NodeInfo() {
			super();
			this.originalNode = null;
			this.foundNodes = new ModelObject[0];
		}
	}

	public static class FindNodeInContextInputInfo 
	{
		public String clientID;

		public ModelObject context;

		public ModelObject[] nodes;		
		
		/**
		 * The constructor assigns neither boolean, so both start false by Java default.
		 */
		public boolean byIdOnly;
		
		public boolean allContexts;

		public ModelObject inContextLine;
		
		public FindNodeInContextInputInfo() {
			super();
			this.clientID = "";
			this.context = null;
			this.nodes = new ModelObject[0];			
			this.inContextLine = null;
		}
	}	

	public static class GetAffectedPropertiesArg
	{
		public ModelObject rootNode;

		public ModelObject[] changedNodes;
		
		public String[] changedProperties;

	
		public GetAffectedPropertiesArg() 
		{
			super();
			this.rootNode = null;
			this.changedNodes = new ModelObject[0];			
			this.changedProperties = new String[0];
		}
	}	
}
