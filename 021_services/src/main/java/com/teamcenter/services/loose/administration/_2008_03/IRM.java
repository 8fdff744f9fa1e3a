package com.teamcenter.services.loose.administration._2008_03;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * The date in this namespace matches the _2008_03 package.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Administration/2008-03/IRM")
public interface IRM{

    /**
     * licenseLevel is an int and defaults to 0 when not set. targetUser starts null.
     */
    public static class ActivateUserInput 
    {
        public ActivateUserInput()
        {
            targetUser = null;
        }
        public ModelObject targetUser;
        public int licenseLevel;        
    }

    /**
     * Both counts are ints that default to 0, so the constructor has nothing to set up.
     */
    public static class LicenseStatus 
    {
        public LicenseStatus()
        {
        }
        public int numPurchasedLicenses;
        public int numUsedLicenses;                
    }

    public static class LicenseStatusResponse 
    {
        public LicenseStatusResponse()
        {
            licStatus = new LicenseStatus[0];
        }
        public LicenseStatus[] licStatus;
        /**
         * The constructor leaves serviceData null. Users whose activation failed are named in its
         * error list.
         */
        public ServiceData serviceData;
    }
    /**This operation is used to activate the input list of users. This change would be done by making the status 
     * of the user active in the database. 
     * If the activation of a user causes the number of users to exceed the license purchased limit of the 
     * current license level, the new users will be assigned the floating level of license for a day. After a 
     * grace period of 24 hours, if the number of floating level users is still more than the maximum floating 
     * licenses purchased, none of the users will be active. The error list contains the names of the users for 
     * whom the activation failed.
     */
    @InputParam(names={"activateUser"})
    LicenseStatusResponse activateUsers( ActivateUserInput[] activateUser );

    /**
     * targetUser, newUser and newGroup all start null.
     */
    public static class DeactivateUserInput 
    {
        public DeactivateUserInput()
        {
            targetUser = null;
            newUser = null;
            newGroup = null;
        }
        public ModelObject targetUser;
        public ModelObject newUser;
        public ModelObject newGroup;        
    }
    /**
     * This operation is used to deactivate the input list of users(if currently active) with another user(if currently active).
     */
    @InputParam(names={"deactivateUser"})
    ServiceData deactivateUsers( DeactivateUserInput[] deactivateUser );            
}
