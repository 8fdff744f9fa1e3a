/*
 * Declares two operations over process objects. getFilteredIPAType returns three ModelObject
 * arrays named flat, nested and unset. deleteFilteredIPA takes per-process inputs, each with an
 * isRecursive flag that starts false, and returns only ServiceData.
 */
package com.teamcenter.services.strong.manufacturing._2012_02;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace("http://teamcenter.com/Schemas/Manufacturing/2012-02/IPAManagement")
public interface IPAManagement 
{
	@InputParam(names = { "processes" })
	public GetFilteredIPATypeResponse getFilteredIPAType(ModelObject[] processes);

	@InputParam(names = { "input" })
	public ServiceData deleteFilteredIPA( DeleteFilteredIPAInputInfo[] input );

	
	
	public static class DeleteFilteredIPAInputInfo
	{
		public ModelObject process;

		public boolean isRecursive;

		public DeleteFilteredIPAInputInfo()
		{
			super();
			process = null;
			isRecursive = false;
		}
	}
	
	public static class GetFilteredIPATypeResponse
	{
		public ServiceData serviceData;

		/**
		 * All three arrays start empty rather than null, while serviceData stays null until
		 * assigned.
		 */
		public ModelObject[] flat;
		public ModelObject[] nested;
		public ModelObject[] unset;
		

		public GetFilteredIPATypeResponse()
		{
			super();
			flat = new ModelObject[0];
			nested = new ModelObject[0];
			unset = new ModelObject[0];
		}
	}
}
