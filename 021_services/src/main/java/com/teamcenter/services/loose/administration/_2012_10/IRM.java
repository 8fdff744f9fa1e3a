/*
 * Declares two operations. getAMImpactedObjects takes one boolean filter and answers with an array
 * of UID strings, a global flag and ServiceData. getSessionValues takes nothing, may throw
 * ServiceException, and returns a map from string keys to string arrays.
 */
package com.teamcenter.services.loose.administration._2012_10;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.HashMap;

@XMLNamespace("http://teamcenter.com/Schemas/Administration/2012-10/IRM")
public interface IRM
{
	@InputParam(names = {"filterByIndexedStatus"})
	AMImpactedObjectsResponse getAMImpactedObjects( boolean filterByIndexedStatus );

	@InputParam(names = {})
	GetSessionValuesResponse getSessionValues()
	throws ServiceException;

	/**
	 * impactedUids starts empty and isImpactGlobal false; serviceData stays null until assigned.
	 */
	public static class AMImpactedObjectsResponse
	{
		public String[] impactedUids;
		public boolean isImpactGlobal;
		public ServiceData serviceData;

	    public AMImpactedObjectsResponse()
	    {
	      this.impactedUids = new String[0];
	    }
		
	}

	/**
	 * The map starts as an empty HashMap, so reading it before it is filled gives no entries
	 * rather than null.
	 */
	public static class GetSessionValuesResponse
	{
		public java.util.Map<String,String[]> sessionValues;
		public GetSessionValuesResponse()
		{
			sessionValues=new HashMap<String,String[]>();
		}
	}
}
