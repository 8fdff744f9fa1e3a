/*
 * Declares one deprecated operation. It takes an ImportInput holding a file name and a root object
 * and returns an ImportResponse with ServiceData and a log file path; both holders start with
 * empty strings and null references.
 */
package com.teamcenter.services.strong.manufacturing._2010_09;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace("http://teamcenter.com/Schemas/Manufacturing/2010-09/ImportExport")
public interface ImportExport 
{
	@Deprecated
	@InputParam(names = { "input" })
	public ImportResponse importManufaturingFeatures( ImportInput input );	
	
	
	public static class ImportResponse 
	{
		public ServiceData serviceData;

		public String logFileFullPath;

		public ImportResponse()
		{
			super();
			logFileFullPath = "";
		}
	}
	
	public static class ImportInput
	{
		public String fileName;

		public ModelObject root;		
		
		public ImportInput()
		{
			super();
			fileName = "";
			root = null;
		}
	}
}
