package com.teamcenter.services.loose.administration._2006_03;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * The date in this namespace matches the _2006_03 package. The interface name IRM is reused under
 * later dated packages with different types, so imports must name the package.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Administration/2006-03/IRM")
public interface IRM{

    /**
     * One privilege change for one object. The constructor sets grant, revoke and unset to empty
     * arrays, not null, so all three are present even when only one is filled. object stays null
     * until the caller sets it.
     */
    public static class PrivilegeSettingInput 
    {
        public PrivilegeSettingInput()
        {
            object = null;
            grant = new String[0];
            revoke = new String[0];
            unset = new String[0];
        }
        public ModelObject object;
        public String[] grant;
        public String[] revoke;
        public String[] unset;            
    }

    /**
     * verdict is a primitive and defaults to false, so a Privilege that is never filled reads as
     * not granted.
     */
    public static class Privilege 
    {
        public Privilege()
        {
            privilegeName = "";
        }            
        public String privilegeName;
        public boolean verdict;   
    }

    /**
     * One row of a protection report. When built here, the strings and arrays start empty rather
     * than null, and verdict defaults to false.
     */
    public static class Protection 
    {
        public Protection()
        {
            privilege = "";
            rules = new String[0];
            ruleEvaluation = new String[0];
            acl = "";
            accessorType = "";
            accessorId = "";
        }            
        public String privilege;
        public boolean verdict;
        public String[] rules;
        public String[] ruleEvaluation;
        public String acl;
        public String accessorType;
        public String accessorId;        
    }

    /**
     * Ties one object to its access control entries. object starts null and aclInfos starts empty.
     */
    public static class ACLInfos
    {
        public ACLInfos()
        {
            object = null;
            aclInfos = new ACLInfo[0];
        }
        public ModelObject object;                
        public ACLInfo[] aclInfos;        
    }

    /**
     * Granted and revoked privilege names are kept in separate arrays, so one entry can carry both
     * grants and revocations for the same accessor.
     */
    public static class ACLInfo 
    {
        public ACLInfo()
        {
            grantedNames = new String[0];
            revokedNames = new String[0];
            accessorType = "";
            accessorId = "";
            namedACL = "";
        }            
        public String[] grantedNames;
        public String[] revokedNames;
        public String accessorType;
        public String accessorId;
        public String namedACL;
    }

    public static class GetACLInfoResponse 
    {
        public GetACLInfoResponse()
        {
            aclInfoList = new ACLInfos[0];
        }            
             
        public ACLInfos[] aclInfoList;                
        /**
         * The constructor leaves serviceData null, unlike aclInfoList, which starts empty. Check
         * it before reading partial errors.
         */
        public ServiceData serviceData;
    }

    public static class PrivilegeReport 
    {
        public PrivilegeReport()
        {
            object = null;
            privilegeInfos = new Privilege[0];
        }            
        public ModelObject object;        
        public Privilege[] privilegeInfos;        
    }

    public static class CheckAccessorPrivilegesResponse 
    {
        public CheckAccessorPrivilegesResponse()
        {
            privilegeReports = new PrivilegeReport[0];
        }            
        public PrivilegeReport[] privilegeReports;                
        /**
         * The constructor leaves serviceData null, while privilegeReports starts empty.
         */
        public ServiceData serviceData;
    }

    public static class ProtectionReport 
    {
        public ProtectionReport()
        {
            object = null;
            protections = new Protection[0];
        }            
        public ModelObject object;        
        public Protection[] protections;        
    }

    public static class GetProtectionReportResponse 
    {
        public GetProtectionReportResponse()
        {
            protectionReports = new ProtectionReport[0];
        }            
        public ProtectionReport[] protectionReports;                
        public ServiceData serviceData;
    }


    /**
     * The InputParam names follow the parameter order. Every element of privilegeSettings applies
     * to the single accessor given by accessorType and accessorId.
     */
    @InputParam(names={"privilegeSettings","accessorType","accessorId"})
    ServiceData setPrivileges(PrivilegeSettingInput[] privilegeSettings,String accessorType,String accessorId)
        throws ServiceException;        
    /**
     * Removes the access control list entry of the specified type for each input Workspace Object. This 
     * operation supports the partial errors feature.  
     */
    @InputParam(names={"objects","accessorType","accessorId"})
    ServiceData removeAccessor(ModelObject[] objects,String accessorType,String accessorId)
        throws ServiceException;        
    /**
     * Retrieves a description of the effective rights on the specified Workspace Object for the specified 
     * accessor. A list of output elements is returned, one for each accessor (user, group pair). For each 
     * accessor, the effective rights held are determined as follows. The access control list is compiled for the 
     * object. This consists of the cumulated entries in the inherited and named access control lists with any 
     * revocations removed. Then any rights not granted to the specified accessor are removed from the list. 
     * This operation supports the partial errors feature. 
     */
    @InputParam(names={"groupMember","objects","privilegeNames"})
    CheckAccessorPrivilegesResponse checkAccessorsPrivileges(ModelObject groupMember, ModelObject[] objects,String[] privilegeNames)
        throws ServiceException;        
    
    /**
     * Retrieves a description of the effective rights on the input Workspace Objects.
     */
    @InputParam(names={"objects"})
    GetACLInfoResponse getEffectiveACLInfo(ModelObject[] objects)
        throws ServiceException;        

    /**
     * Retrieves the privileges associated with the input Workspace Objects. 
     * It lists the privileges that have been granted to the object and the rules that need to be matched for 
     * the specified user to gain the named privilege. For this operation the access control list is compiled 
     * for the object. This consists of the cumulated entries in the inherited and named access control lists 
     * with any revocations removed. The list of privileges is then expanded by adding any children of the 
     * privileges identified in the access control list. The expansion of the privilege list is performed 
     * recursively for the entire set of privileges initially returned. The access control list is then searched, 
     * in order, for each privilege to find a matching entry. If that entry is a revoke entry then the privilege 
     * cannot be used (resulting in verdict = FALSE) and if it is a grant entry then the privilege can be used 
     * (resulting in verdict = TRUE). The last access control list entry for the accessor is used so that 
     * specific entries override the any general entry (i.e. world). The list of privileges together with the 
     * matching access control list entry and the rules in the entry are returned for each privilege. One 
     * special privilege PROTECT_ANY always has a verdict of false, once that privilege is found the 
     * operation returns its current information. This operation supports the partial errors feature. 
     */
    @InputParam(names={"user","objects"})
    GetProtectionReportResponse getExtraProtectionInfo(ModelObject user, ModelObject[] objects)
        throws ServiceException;        
}
