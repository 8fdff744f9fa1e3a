package com.teamcenter.services.strong.cad._2018_06;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * The namespace matches the package name. writeAssemblyConfigurationDetails sends bomWindow and
 * optionSetName under the same wire names. In the response, readFileTicketForStructureData starts
 * empty and serviceData starts as null until they are set.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Cad/2018-06/StructureManagement")
public interface StructureManagement
{
	/**
	 * API that gets a set of variant configured assembly information written in a TEU file.
	 * @param bomWindow       The BOM Window for which the variant configured assembly information
	 *                        has to be written in TEU file.
	 * @param optionSetName   This is the var rule instance name that is applied on the BOM
	 *                        window.
	 * 
	 * @return AssemblyConfigurationResponse , which holds the read file ticket for the
	 * file containing variant configured assembly information
	 */
	@InputParam(names={"bomWindow", "optionSetName"})
	AssemblyConfigurationResponse writeAssemblyConfigurationDetails(ModelObject bomWindow, String optionSetName);
	
	/**
	 * This class holds the read file ticket for the file containing variant
	 * configured assembly information
	 * 
	 */
	public static class AssemblyConfigurationResponse
	{
		/**
		 * Read file ticket to the structure data file that was uploaded to the FMS
		 */
		public String readFileTicketForStructureData = "";
		
		/**
		 * Contains partial errors accumulated while operating on the objects.
		 */
		public ServiceData serviceData;
	}
}
