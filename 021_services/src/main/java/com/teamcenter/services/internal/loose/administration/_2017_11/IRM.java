/*
 * Declares getAccessorsInfo, which sends an array of model objects and returns an
 * AccessorsInfoResponse. That response holds one AccessorInformation per returned accessor, giving
 * its type string, name string and object, plus ServiceData.
 */
package com.teamcenter.services.internal.loose.administration._2017_11;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace("http://teamcenter.com/Schemas/Internal/Administration/2017-11/IRM")
public interface IRM 
{
    public static class AccessorInformation
    {
        public String accessorType = "";
        public String accessorName = "";
        public ModelObject accessorObject = null;
    }
    
    public static class AccessorsInfoResponse
    {
        public AccessorInformation[] accessorInformations = new AccessorInformation[0];
        
        public ServiceData serviceData;
    }
    
    /**
     * The annotation labels this argument "accessorObjects", which differs from the Java parameter
     * name.
     */
    @InputParam(names = { "accessorObjects" })
    AccessorsInfoResponse getAccessorsInfo(ModelObject[] IAdministrationData);
}
