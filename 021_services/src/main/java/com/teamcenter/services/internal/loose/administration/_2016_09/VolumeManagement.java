/*
 * Declares getAccessibleVolumes, which takes a user and a group and returns a VolumeInfoResponse.
 * The response lists accessible volumes plus a default and a default local volume; both defaults
 * stay null unless filled.
 */
package com.teamcenter.services.internal.loose.administration._2016_09;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace("http://teamcenter.com/Schemas/Internal/Administration/2016-09/VolumeManagement")
public interface VolumeManagement 
{
    /**
     * The labels "user" and "group" follow the parameter order.
     */
    @InputParam(names = { "user", "group" })
    VolumeInfoResponse getAccessibleVolumes(ModelObject user,
			ModelObject group) ;

	public static class VolumeInfoResponse
	{
	    public ModelObject[] accessibleVolumes = new ModelObject[0];
	    public ModelObject defaultVolume = null;
	    public ModelObject defaultLocalVolume = null;
	    
	    public ServiceData serviceData;
	}    
}
