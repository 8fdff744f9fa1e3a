/*
 * Declares setUserProfileProperties, which sends an array of UserProfileProperties, each pairing a
 * user object with a string-to-string-array property map. It returns a map from ModelObject to
 * ModelObject together with ServiceData.
 */
package com.teamcenter.services.loose.administration._2015_03;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.HashMap;

@XMLNamespace("http://teamcenter.com/Schemas/Administration/2015-03/UserManagement")
public interface UserManagement
{
	@InputParam(names = {"userProfileInputs"})
	UserProfilePropertiesResponse setUserProfileProperties( UserProfileProperties[] userProfileInputs );

	/**
	 * user starts null and propertyMap as an empty HashMap, so entries can be put straight into it
	 * without first creating the map.
	 */
	public static class UserProfileProperties
    {
        public ModelObject user;
        public java.util.Map<String,String[]> propertyMap;
        
        public UserProfileProperties()
        {
          this.user = null;
          this.propertyMap = new HashMap<String,String[]>();
        }
    }

    /**
     * Lookups in this HashMap go through ModelObject's equals and hashCode; serviceData stays null
     * until assigned.
     */
    public static class UserProfilePropertiesResponse
    {
        public java.util.Map<ModelObject,ModelObject> userProfileMap;
        public ServiceData serviceData;

        public UserProfilePropertiesResponse()
        {
          this.userProfileMap = new HashMap<ModelObject,ModelObject>();
        }
        
    }
}
