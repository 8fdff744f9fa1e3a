/*
 * Declares the 2011-06 organization service contract, bound to its XML namespace by the
 * annotation. The one operation, getOrganizationGroups, takes an array of role inputs and returns
 * a response whose outputs array holds a GetOrganizationGroupOutput for the request. Each output
 * carries a flat groups array and an OrganizationTree. The tree links its root GroupStructure
 * entries to a map from group object to structure. Each structure names its parent and subgroups
 * and lists RoleUsers pairs of role and members. Array and object fields start empty rather than
 * null.
 */
package com.teamcenter.services.internal.loose.administration._2011_06;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.HashMap;
import java.util.Map;

@XMLNamespace("http://teamcenter.com/Schemas/Internal/Administration/2011-06/OrganizationManagement")
public interface OrganizationManagement 
{
    /**
     * The annotation labels the single array argument "inputs" in the request.
     */
    @InputParam(names="inputs")
    GetOrganizationGroupResponse getOrganizationGroups(GetGroupsForRoleInput[] p_input);
    
	public static class GetOrganizationGroupOutput
	{
	    public ModelObject[] groups = new ModelObject[0];
	    public OrganizationTree orgTree = new OrganizationTree();
	}
	
	public static class GetGroupsForRoleInput
	{
	    public ModelObject role = null;
	    public boolean includeOrgTree;
	}
	
	public static class GetOrganizationGroupResponse
	{
	    public GetOrganizationGroupOutput[] outputs = new GetOrganizationGroupOutput[0];
	    
	    public ServiceData serviceData;
	}
	
	public static class RoleUsers
    {
        public ModelObject role = null;
        public ModelObject[] members = new ModelObject[0];
    }
    
    public static class GroupStructure
    {
        public ModelObject group = null;
        public ModelObject parent = null;
        public ModelObject[] subgroups = new ModelObject[0];
		public RoleUsers[] groupRoles = new RoleUsers[0];
	}

    public static class OrganizationTree
    {
        public GroupStructure[] rootLevelGroups = new GroupStructure[0];
        /**
         * Keyed by group ModelObject, so lookups depend on that type's equals and hashCode; the
         * initial capacity of 0 only sizes the first table.
         */
        public Map<ModelObject, GroupStructure> groupStructureMap = new HashMap<ModelObject, GroupStructure>(0);
    }
}
