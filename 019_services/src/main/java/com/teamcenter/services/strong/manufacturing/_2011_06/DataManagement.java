/*
 * Declares operations that open and close contexts and views: openContexts and openViews return
 * response holders, and closeContexts and closeViews return only ServiceData. An openContexts
 * reply groups its results as ContextGroup entries, each listing OpenContextInfo records with a
 * context, object, views and structure context. Those records carry the same object types that
 * openViews and closeViews take as arguments.
 */
package com.teamcenter.services.strong.manufacturing._2011_06;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace("http://teamcenter.com/Schemas/Manufacturing/2011-06/DataManagement")
public interface DataManagement 
{
	@InputParam(names = { "input" })
	public OpenContextsResponse openContexts( OpenContextInput[] input );

	@InputParam(names = { "contexts"})
	public ServiceData closeContexts( ModelObject[] contexts );
	
	@InputParam(names = { "context" , "structureContext" , "views" })
	public OpenViewsResponse openViews( ModelObject context , ModelObject structureContext , ModelObject[] views );
	
	@InputParam(names = { "structureContext" , "views" })
	public ServiceData closeViews( ModelObject structureContext , ModelObject[] views );

	
	public static class OpenContextsResponse 
	{
		public ServiceData serviceData;

		public ContextGroup[] output;

		public OpenContextsResponse() 
		{
			super();
			output = new ContextGroup[0];
		}
	}
	
	public static class OpenViewsResponse
	{
		public ServiceData serviceData;

		public ModelObject[] views;
		
		public OpenViewsResponse() 
		{
			super();
			views = new ModelObject[0];
		}
	}
	
	public static class OpenContextInput
	{
		public ModelObject object;

		/**
		 * The constructor does not assign this, so it starts false by Java default, the value
		 * openAssociatedContexts gets explicitly.
		 */
		public boolean openViews;
		
		public boolean openAssociatedContexts;

		/**
		 * Uses the CreateInput type of the 2009-10 service, and the constructor gives each new
		 * input its own instance rather than null.
		 */
		public com.teamcenter.services.strong.manufacturing._2009_10.DataManagement.CreateInput contextSettings;

		public OpenContextInput() 
		{
			super();
			object = null;
			openAssociatedContexts = false;
			contextSettings = new com.teamcenter.services.strong.manufacturing._2009_10.DataManagement.CreateInput();
		}
	}

	public static class ContextGroup
	{
		public OpenContextInfo[] contexts;

		/**
		 * Set to null for each new group; it sits beside the contexts array rather than inside
		 * each OpenContextInfo.
		 */
		public ModelObject collaborationContext;

		public ContextGroup() 
		{
			super();
			contexts = new OpenContextInfo[0];
			collaborationContext = null;
		}
	}

	public static class OpenContextInfo
	{
		public ModelObject context;

		public ModelObject object;

		public ModelObject[] views;
		
		public ModelObject structureContext;

		public OpenContextInfo() 
		{
			super();
			context = null;
			object = null;
			views = new ModelObject[0];
			structureContext = null;
		}
	}
}
