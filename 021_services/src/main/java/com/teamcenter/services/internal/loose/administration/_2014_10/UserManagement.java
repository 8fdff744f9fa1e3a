/*
 * Redeclares activateUsers2 with an ActivateUserInput that adds a licenseServer string to the
 * 2013-05 fields. It keeps the 2013-05 LicenseStatusResponse as the return type, so both versions
 * share one response shape.
 */
package com.teamcenter.services.internal.loose.administration._2014_10;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace("http://teamcenter.com/Schemas/Internal/Administration/2014-10/UserManagement")
public interface UserManagement 
{
	
    public static class ActivateUserInput
    {
       	public int licenseLevel;
    	public String licenseBundle = "";
    	public ModelObject targetUser = null;
    	public String licenseServer = "";
    }
    
    @InputParam(names = "activateUsers")
    com.teamcenter.services.internal.loose.administration._2013_05.UserManagement.LicenseStatusResponse activateUsers2(ActivateUserInput [] activateUsersInput);
}
