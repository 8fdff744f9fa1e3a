/*
 * Declares activateUsers2, which sends an array of ActivateUserInput, each holding a license
 * level, bundle name and target user, under the label activateUsers. It returns a
 * LicenseStatusResponse whose LicenseStatus entries carry purchased and used counts of licenses
 * and bundles as plain ints, alongside ServiceData. The 2014-10 contract returns this same
 * response type.
 */
package com.teamcenter.services.internal.loose.administration._2013_05;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace("http://teamcenter.com/Schemas/Internal/Administration/2013-05/UserManagement")
public interface UserManagement 
{
    public static class LicenseStatus
    {
        public int numPurchasedLicenses;
        public int numUsedLicenses;
        public int numPurchasedLicenseBundles;
        public int numUsedLicenseBundles;
    }
    
    public static class ActivateUserInput
    {
       	public int licenseLevel;
    	public String licenseBundle = "";
    	public ModelObject targetUser = null;
    }
    
    public static class LicenseStatusResponse
    {
        /**
         * Starts as an empty array, so callers can iterate it without a null check before it is
         * filled.
         */
        public LicenseStatus[] licStatus = new LicenseStatus[0];
        
        public ServiceData serviceData;
    }
    
    @InputParam(names = "activateUsers")
    LicenseStatusResponse activateUsers2(ActivateUserInput [] activateUsersInput);
}
