/*
 * Declares one operation that takes CreateIn2 inputs from the 2015-07 interface and returns
 * CreateAttachOut entries, plus service data. Each entry holds a clientId, its objects and
 * DatasetOutput values from the 2010-04 interface.
 */
package com.teamcenter.services.loose.core._2016_09;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace("http://teamcenter.com/Schemas/Core/2016-09/DataManagement")
public interface DataManagement {
    /**
     * The earlier types are named in full because each lives in an interface also called
     * DataManagement, which would clash with this one.
     */
    @InputParam(names={"inputs"})
    DataManagement.CreateAttachResponse createAttachAndSubmitObjects(com.teamcenter.services.loose.core._2015_07.DataManagement.CreateIn2[] inputs);
    
    public static class CreateAttachOut
    {
    	public String clientId = "";
    	public ModelObject[] objects = new ModelObject[0];
    	public com.teamcenter.services.loose.core._2010_04.DataManagement.DatasetOutput[] datasets = new com.teamcenter.services.loose.core._2010_04.DataManagement.DatasetOutput[0];
    }
    
    public static class CreateAttachResponse
    {
    	public DataManagement.CreateAttachOut[] output = new DataManagement.CreateAttachOut[0];
    	public ServiceData serviceData;
    }
}
