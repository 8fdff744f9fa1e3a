package com.teamcenter.services.internal.loose.administration._2008_06;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/** 
 * Service for getting the list of ACLs.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Internal/Administration/2008-06/IRM")
public interface IRM
{
    /**
     *
     *This operation is used to retrieve a list of ACLs associated to the IREDesigns(or engineering parts or design revisions) ordered by latest to oldest.
     *@return the list of ACLs and failed iredesign objects with teamcenter errors.
     * @param getAclsType:Only 0 and 1 is an acceptable input. If it is set to '0', it returns both shared and unshared ACLs and if set to '1' returns shared ACLs.
     */
    @InputParam(names={"aclsType"})
    public ACLInfoResponse getACLsByType(int getAclsType);

    /** 
     * Inner class for holding acl name information.
     */
    public static class ACLNameInfo
    {
        /**
         * The default is null, so every entry should be checked before use.
         */
        public ModelObject aclObject = null; // ACL object
        public String aclName = ""; // ACL name
    }   

    /** 
     * Inner class for holding acl name response information.
     */
    public static class ACLInfoResponse
    {
        /**
         * The documentation orders ACLs from latest to oldest, and the default is an empty array.
         */
        public ACLNameInfo[] aclNameInfos = new ACLNameInfo[0];
        /**
         * Design objects that failed are reported here rather than in aclNameInfos.
         */
        public ServiceData serviceData;
    }
}
