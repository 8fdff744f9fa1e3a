package com.teamcenter.services.loose.core._2012_02;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.HashMap;
import java.util.Map;

/**
    The Operation Descriptor services provide operations for retrieving descriptors which can
     be used by the client application to fill in property values and supply them to an
     operation through an appropriate input data structure.
 
 **/
@XMLNamespace(value = "http://teamcenter.com/Schemas/Core/2012-02/OperationDescriptor")
public interface OperationDescriptor
{


     /**
      * Both fields start empty or null; operation is a plain string not checked in this class.
      */
     public static class DeepCopyDataInput
    {
        public String operation;
        public ModelObject object;

        public DeepCopyDataInput()
        {
            this.operation = "";
            this.object = null;
        }
    }

     public static class GetDeepCopyDataResponse
    {
        public Map< ModelObject, com.teamcenter.services.loose.core._2011_06.OperationDescriptor.DeepCopyData[]> deepCopyInfoMap;
        public ServiceData serviceData;

        public GetDeepCopyDataResponse()
        {
            this.deepCopyInfoMap = new HashMap< ModelObject, com.teamcenter.services.loose.core._2011_06.OperationDescriptor.DeepCopyData[]> ();
        }
    }

    /**
        Returns deep copy/Save As hierarchy data.
     */
	@Deprecated
	@InputParam( names = {"deepCopyDataInput"})
	GetDeepCopyDataResponse getDeepCopyData(DeepCopyDataInput[] deepCopyDataInput);
   
	
}
