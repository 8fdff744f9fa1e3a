/*
 * Declares four time-related operations: calculateCriticalPathEx and getActivityTimes return
 * response holders, while populateAllocatedTimeProperties and updateTimeManagementProperties
 * return only ServiceData. Each response pairs a ServiceData with a results array whose entries
 * tie a ModelObject to computed data: either a component list with a duration, or a map of times
 * per category.
 */
package com.teamcenter.services.strong.manufacturing._2010_09;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.HashMap;
import java.util.Map;

@XMLNamespace("http://teamcenter.com/Schemas/Manufacturing/2010-09/TimeManagement")
public interface TimeManagement 
{
	@InputParam(names = { "roots" , "processLeafNodes"})
	public CalculateCriticalPathResponseEx calculateCriticalPathEx( ModelObject[] roots , boolean processLeafNodes );

	@InputParam(names = { "rootNodes" })
	public GetActivityTimesResponse getActivityTimes( ModelObject[] rootNodes );

	/**
	 * The annotation names are fixed strings, so renaming a Java parameter such as
	 * propogateZeroValues leaves the listed name propagateZeroValues unchanged.
	 */
	@InputParam(names = { "rootNodes" , "propagateZeroValues" , "stopLevel" , "precedence"})
	public ServiceData populateAllocatedTimeProperties( ModelObject[] rootNodes , boolean propogateZeroValues, int stopLevel, String[] precedence );

	@InputParam(names = { "rootNodes" , "fieldNames"})
	public ServiceData updateTimeManagementProperties( ModelObject[] rootNodes , String[] fieldNames );
	

	public static class CalculateCriticalPathResponseEx 
	{
		public ServiceData serviceData;

		public CalculateCriticalPathResultEx[] results;

		public CalculateCriticalPathResponseEx() 
		{
			super();
			results = new CalculateCriticalPathResultEx[0];
		}
	}
	
	public static class CalculateCriticalPathResultEx
	{
		public ModelObject object; 
		
		public ModelObject[] components;

		/**
		 * The constructor does not assign this, so it starts at 0.0.
		 */
		public double duration;

		public CalculateCriticalPathResultEx() 
		{
			super();
			object = null;
			components = new ModelObject[0];
		}
	}
	
	public static class GetActivityTimesResponse
	{
		public ServiceData serviceData;

		public GetActivityTimesResult[] results;

		public GetActivityTimesResponse()
		{
			super();
			results = new GetActivityTimesResult[0];
		}
	}
	
	public static class GetActivityTimesResult
	{
		public ModelObject rootNode;

		/**
		 * HashMap.get on an absent category returns null, not 0.0, so unboxing that result into a
		 * double throws NullPointerException.
		 */
		public Map<String, Double> timePerCategoryMap;

		public GetActivityTimesResult() 
		{
			super();
			rootNode = null;
			timePerCategoryMap = new HashMap<String, Double>();
		}
	}
}
