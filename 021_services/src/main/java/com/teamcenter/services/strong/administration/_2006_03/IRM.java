package com.teamcenter.services.strong.administration._2006_03;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * Access manager operations of the 2006-03 release.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Administration/2006-03/IRM")
public interface IRM
{
    /**
     * Checks whether a group member has the named privileges on the objects.
     */
    @InputParam(names={"groupMember", "objects", "privilegeNames"})
    public CheckAccessorPrivilegesResponse checkAccessorsPrivileges(ModelObject groupMember, ModelObject[] objects, String[] privilegeNames) throws ServiceException;

    /**
     * Reply of checkAccessorsPrivileges.
     */
    public static class CheckAccessorPrivilegesResponse
    {
        /**
         * Starts as an empty array, and serviceData stays null until it is set.
         */
        public PrivilegeReport[] privilegeReports = new PrivilegeReport[0];
        public ServiceData serviceData;
    }

    /**
     * The privileges checked on one object.
     */
    public static class PrivilegeReport
    {
        /**
         * object starts null and privilegeInfos starts empty, so an unfilled report holds no
         * privileges.
         */
        public ModelObject object = null;
        public Privilege[] privilegeInfos = new Privilege[0];
    }

    /**
     * One privilege and whether it is granted.
     */
    public static class Privilege
    {
        public String privilegeName = "";
        /**
         * verdict defaults to false, so a Privilege that is never set reads as not granted.
         * privilegeName starts as an empty string.
         */
        public boolean verdict;
    }
}
