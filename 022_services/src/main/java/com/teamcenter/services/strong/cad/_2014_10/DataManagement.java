/*
 * Declares a CAD data-management service interface, bound to an XML namespace, with one operation.
 * The operation takes an array of filters, each naming an item type, a dataset type and a client
 * ID. It returns attribute mapping entries plus service data. Each entry pairs a mapping
 * definition object with a property descriptor, given as a business object type name and a
 * property name, and carries its own client ID.
 */
package com.teamcenter.services.strong.cad._2014_10;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.CadAttrMappingDefinition;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace("http://teamcenter.com/Schemas/Cad/2014-10/DataManagement")
public interface DataManagement
{
	/**
	 * The annotation names the single wire parameter "filter", although the Java parameter is
	 * called input.
	 */
	@InputParam(names={"filter"})
	public GetAttrMappingsResponse getAttrMappings(GetAttrMappingsFilter[] input) throws ServiceException;
	
	//********************************************************************************
	// Structures
	//********************************************************************************
	
	public static class AttrMappingInfo
	{
		/**
		 * This field starts as null, while the strings and the nested descriptor start as empty
		 * values.
		 */
		public CadAttrMappingDefinition cadAttrMappingDefinition = null;
		public PropDescInfo propDescInfo = new PropDescInfo();
		public String clientId = "";
	}
	
	public static class GetAttrMappingsFilter
	{
		public String itemTypeName = "";
		public String datasetTypeName = "";
		public String clientId = "";
	}
	
	public static class GetAttrMappingsResponse
	{
		/**
		 * This defaults to an empty array rather than null, whereas serviceData has no initializer
		 * and stays null until assigned.
		 */
		public AttrMappingInfo[] attrMappingInfos = new AttrMappingInfo[0];
		public ServiceData serviceData;
	}
	
	public static class PropDescInfo
	{
		public String boTypeName = "";
		public String propDescName = "";
	}
}
