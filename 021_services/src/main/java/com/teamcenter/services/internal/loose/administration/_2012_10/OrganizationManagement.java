/*
 * Declares the 2012-10 contract whose single operation, getOrganizationGroupMembers, takes one
 * OrganizationMembersInput and returns a map from group object to GroupElement. The input holds
 * user, group and role string filters plus two flags, all defaulting to empty strings or false.
 * GroupElement reuses the 2011-06 RoleUsers type for its members, so changing that type changes
 * both contracts. Array fields default to empty arrays.
 */
package com.teamcenter.services.internal.loose.administration._2012_10;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.HashMap;
import java.util.Map;

@XMLNamespace("http://teamcenter.com/Schemas/Internal/Administration/2012-10/OrganizationManagement")
public interface OrganizationManagement 
{
    public static class GroupElement
    {
        public ModelObject group = null;
        public ModelObject parent = null;
        public ModelObject[] subGroups = new ModelObject[0];
        /**
         * Fully qualified because importing the 2011-06 OrganizationManagement would clash with
         * the simple name of the interface declared here.
         */
        public com.teamcenter.services.internal.loose.administration._2011_06.OrganizationManagement.RoleUsers[] members 
                                                                    = new com.teamcenter.services.internal.loose.administration._2011_06.OrganizationManagement.RoleUsers[0];
        public ModelObject[] roles = new ModelObject[0];
    }
    
    	
	public static class OrganizationMembersInput
	{
	    public String userID = "";
	    public String userName = "";
        public String groupName = "";
        public String roleName = "";
        public boolean includeInactive;
        public boolean includeSubGroups;
	}
	
	public static class GetOrganizationUserMembersResponse
	{	   
		public ServiceData serviceData;
		public Map<ModelObject, GroupElement> groupElementMap = new HashMap<ModelObject, GroupElement>(0);
	}
	
	/**
	 * The label is singular, "input", because this operation takes one object rather than an
	 * array.
	 */
	@InputParam(names="input")
	GetOrganizationUserMembersResponse getOrganizationGroupMembers(OrganizationMembersInput p_input);
    
}
