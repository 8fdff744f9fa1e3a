package com.teamcenter.services.loose.administration._2010_04;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * This is another IRM whose nested class names (ACLInfo, ACLInfos) clash with the _2006_03 types.
 * Qualify imports.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Administration/2010-04/IRM")
public interface IRM{
    
    /**
     * Pairs an internal name with its display form. Both start empty.
     */
    public static class DisplayNameInfo 
    {
        public DisplayNameInfo()
        {
            internalName = "";
            displayName = "";
        }
        public String internalName;
        public String displayName;                
    }
    
    /**
     * This is the counterpart of the _2006_03 Protection, with DisplayNameInfo in place of plain
     * strings for privilege, ACL, accessor type and id. rules and ruleEvaluation stay string
     * arrays, and verdict defaults to false.
     */
    public static class ExtraProtectionInfo 
    {
        public ExtraProtectionInfo()
        {
            privilegeNameInfo = new DisplayNameInfo();
            rules = new String[0];
            ruleEvaluation = new String[0];
            aclNameInfo = new DisplayNameInfo();
            accessorTypeNameInfo = new DisplayNameInfo();
            accessorIdInfo = new DisplayNameInfo();
        }
        public DisplayNameInfo privilegeNameInfo;
        public boolean verdict;
        public String[] rules;
        public String[] ruleEvaluation;
        public DisplayNameInfo aclNameInfo;
        public DisplayNameInfo accessorTypeNameInfo;
        public DisplayNameInfo accessorIdInfo;
    }

    /**
     * The object field is named workSpaceObject here, not object as in _2006_03.
     */
    public static class ExtraProtectionInfoReport 
    {
        public ExtraProtectionInfoReport()
        {
            workSpaceObject = null;
            extraProtectionInfos = new ExtraProtectionInfo[0];
        }
        public ModelObject workSpaceObject;
        public ExtraProtectionInfo[] extraProtectionInfos;
    }

    public static class ExtraProtectionInfoResponse 
    {
        public ExtraProtectionInfoResponse()
        {
            extraProtectionReports = new ExtraProtectionInfoReport[0];
        }        
        public ExtraProtectionInfoReport[] extraProtectionReports;
        public ServiceData serviceData;
    }

    /**
     * Same shape as the _2006_03 ACLInfo, but each name has a display form. All five fields are
     * created by the constructor and are never null by default.
     */
    public static class ACLInfo 
    {
        public ACLInfo()
        {
            grantedPrivsInfo = new DisplayNameInfo[0];
            revokedPrivsInfo = new DisplayNameInfo[0];
            accessorTypeNameInfo = new DisplayNameInfo();
            accessorIdInfo = new DisplayNameInfo();
            aclNameInfo = new DisplayNameInfo();
        }
        public DisplayNameInfo[] grantedPrivsInfo;
        public DisplayNameInfo[] revokedPrivsInfo;
        public DisplayNameInfo accessorTypeNameInfo;
        public DisplayNameInfo accessorIdInfo;
        public DisplayNameInfo aclNameInfo;
    }

    public static class ACLInfos 
    {
        public ACLInfos()
        {
            workSpaceObject = null;
            aclInfos = new ACLInfo[0];
        }        
        public ModelObject workSpaceObject;
        public ACLInfo[] aclInfos;
    }

    /**
     * The list field is aclInfosList, while GetACLInfoResponse uses aclInfoList. The constructor
     * leaves serviceData null.
     */
    public static class ACLInfoResponse 
    {
        public ACLInfoResponse()
        {
            aclInfosList = new ACLInfos[0];
        }        
        public ACLInfos[] aclInfosList;
        public ServiceData serviceData;
    }

    /**
     * The constructor leaves serviceData null, while the name array starts empty.
     */
    public static class AccessorTypesResponse 
    {
        public AccessorTypesResponse()
        {
            accessorTypeNameInfos = new DisplayNameInfo[0];
        }        
        public DisplayNameInfo[] accessorTypeNameInfos;
        public ServiceData serviceData;
    }

    /**
     * The constructor leaves serviceData null, while privNameInfos starts empty.
     */
    public static class PrivNamesInfoResponse 
    {
        public PrivNamesInfoResponse()
        {
            privNameInfos = new DisplayNameInfo[0];
        }        
        public DisplayNameInfo[] privNameInfos;
        public ServiceData serviceData;
    }

    /**
     * This operation retrieves the privileges associated with a specified Workspace Objects. 
     * It lists the privileges that have been granted to the object and the rules that need to be matched for 
     * the specified user to gain the named privilege. For a Workspace Object the access control list is compiled 
     * for the Workspace Object. This consists of the cumulated entries in the inherited and named access control lists 
     * with any revocations removed. The list of privileges is then expanded by adding any children of the 
     * privileges identified in the access control list. The expansion of the privilege list is performed 
     * recursively for the entire set of privileges initially returned. The access control list is then searched, 
     * in order, for each privilege to find a matching entry. If that entry is a revoke entry then the privilege 
     * cannot be used (resulting in verdict = FALSE) and if it is a grant entry then the privilege can be used 
     * (resulting in verdict = TRUE). The last access control list entry for the accessor is used so that 
     * specific entries override the any general entry (i.e. world). The list of privileges together with the 
     * matching access control list entry and the rules in the entry are returned for each privilege. One 
     * special privilege PROTECT_ANY always has a verdict of false; once that privilege is found the 
     * operation returns its current information. This operation supports the partial errors feature. 
     */
    @InputParam(names={"user","objects"})
    ExtraProtectionInfoResponse getExtraProtectionInfo2(ModelObject user, ModelObject[] objects);

    /**
     * Retrieves the effective access control list entries of the input Workspace Objects, with display names.
     */
    @InputParam(names={"objects"})
    ACLInfoResponse getEffectiveACLInfo2(ModelObject[] objects);

    /**
     * This operation retrieves the display values for the policy based privileges.
     */
    @InputParam(names={})
    PrivNamesInfoResponse getPrivilegeNames();

    /**
     * This operation retrieves the accessor type display values for the access control lists defined in the Policy Repository.
     */
    @InputParam(names={})
    AccessorTypesResponse getAccessorTypes();    
}
