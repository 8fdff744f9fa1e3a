/*
 * Declares two operations, one to set referenced contexts and one to read them.
 * setReferenceContexts takes ReferencedContexts entries that list objects to add and to remove for
 * one context, and returns only ServiceData. getReferenceContexts returns a
 * ReferencedContextsResponse.
 */
package com.teamcenter.services.strong.manufacturing._2011_06;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace("http://teamcenter.com/Schemas/Manufacturing/2011-06/StructureManagement")
public interface StructureManagement 
{
	@InputParam(names = { "input" })
	public ServiceData setReferenceContexts( ReferencedContexts[] input );
	
	@InputParam(names = { "contexts" })
	public ReferencedContextsResponse getReferenceContexts( ModelObject[] contexts );
	
	public static class ReferencedContextsResponse
	{
		public ServiceData serviceData;

		/**
		 * Each ContextsArray wraps one ModelObject array, so the result is in effect an array of
		 * arrays.
		 */
		public ContextsArray[] refcontexts;

		public ReferencedContextsResponse() 
		{
			super();
			refcontexts = new ContextsArray[0];
		}
	}
	
	public static class ReferencedContexts
	{
		public ModelObject context;

		public ModelObject[] addRefContexts;

		public ModelObject[] removeRefContexts;
		
		/**
		 * The constructor sets this to false, the same value Java would give it.
		 */
		public boolean removeExistingRef;
		

		public ReferencedContexts() 
		{
			super();
			this.context = null;
			this.addRefContexts = new ModelObject[0];
			this.removeRefContexts = new ModelObject[0];
			this.removeExistingRef = false;
		}
	}
	
	public static class ContextsArray
	{
		public ModelObject[] contextsarray;

		public ContextsArray() 
		{
			super();
			contextsarray = new ModelObject[0];
		}
	}
}
