package com.teamcenter.services.internal.loose.core._2007_01;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/** 
 * This service operation provides access to the DataManagement service.
 * 
 */
@XMLNamespace("http://teamcenter.com/Schemas/Internal/Core/2007-01/DataManagement")

public interface DataManagement
{
    /**
     * One entry per class and attribute pair to look up; both fields default to empty strings
     * rather than null, so an unset field is sent as an empty value.
     */
    public static class GetAttributeValuesInputData
    {

        /**
         * The class in which the Teamcenter attribute is defined.
         */
        public String className = "";

        /**
         * The name of the attribute for which the list of values are requested.
         */
        public String attributeName = "";
    }

    /**
     * Echoes the input pair so each result can be matched to its request without relying on array
     * position alone.
     */
    public static class GetAttributeValuesOutputData
    {

        /**
         * The class and attribute pair the values belong to.
         */
        public GetAttributeValuesInputData classAttribute = new GetAttributeValuesInputData();

        /**
         * The list of values for the specified attribute.
         */
        public String[] values = new String[0];
    }

    /**
     * One node of the group tree; subGroups and roleUsers start as empty arrays, while group and
     * parent start as null until filled.
     */
    public static class GroupHierarchyData
    {

        /**
         * The group.
         */
        public com.teamcenter.soa.client.model.ModelObject group = null;

        /**
         * Sub-groups of this group.
         */
        public com.teamcenter.soa.client.model.ModelObject[] subGroups = new com.teamcenter.soa.client.model.ModelObject[0];

        /**
         * Parent group of this group.
         */
        public com.teamcenter.soa.client.model.ModelObject parent = null;

        /**
         * List of roles supported by the group and the list of users under them.
         */
        public RoleUsers[] roleUsers = new RoleUsers[0];
    }

    /**
     * The three flags are independent booleans defaulting to false, so by default every sub-group
     * level is returned with no roles and no users.
     */
    public static class GetOrganizationInformationInputData
    {

        /**
         * The group(s) under which the information to be found.
         */
        public String groupName = "";

        /**
         * if TRUE, specifies that only the first level sub-groups under the supplied group to be found.
         */
        public boolean onlyFirstLevelSubGroups;

        /**
         * if TRUE, specifies that the supported roles in each of the group to be found.
         */
        public boolean includeRoleInGroupInfo;

        /**
         * if TRUE, specifies that the users corresponding to the supported role in each group to be found.
         */
        public boolean includeUsersInGroupRoleInfo;
    }

    /**
     * Pairs one role with its users within a group; users is an empty array, not null, when none
     * are present.
     */
    public static class RoleUsers
    {

        /**
         * Role supported by the group.
         */
        public com.teamcenter.soa.client.model.ModelObject role = null;

        /**
         * List of users supporting the role.
         */
        public com.teamcenter.soa.client.model.ModelObject[] users = new com.teamcenter.soa.client.model.ModelObject[0];
    }

    /**
     * Holds one output entry per input pair.
     */
    public static class GetAttributeValuesResponse
    {

        /**
         * A list of structure, one for each input pair.
         */
        public GetAttributeValuesOutputData[] output = new GetAttributeValuesOutputData[0];

        /**
         * Carries the partial errors and model objects of the call; it has no default and stays
         * null until set.
         */
        public com.teamcenter.soa.client.model.ServiceData serviceData;
    }

    /**
     * The same group data is reachable both through the map, keyed by group object, and through
     * the root-level array for walking down from the top.
     */
    public static class GetOrganizationInformationResponse
    {

        /**
         * Hierarchy data keyed by group.
         */
        public java.util.Map<com.teamcenter.soa.client.model.ModelObject, GroupHierarchyData> hierDataMap = new java.util.HashMap<com.teamcenter.soa.client.model.ModelObject, GroupHierarchyData>();

        /**
         * Root level group objects.
         */
        public GroupHierarchyData[] rootLevelGroups = new GroupHierarchyData[0];

        /**
         * Has no default and stays null until set.
         */
        public com.teamcenter.soa.client.model.ServiceData serviceData;
    }

    /**
     * Returns the possible values for each of the given class and attribute pairs.
     */
    @InputParam(names ="classAttributeValues")
    com.teamcenter.services.internal.loose.core._2007_01.DataManagement.GetAttributeValuesResponse getAttributeValues(GetAttributeValuesInputData[] classAttributeValues)
            throws ServiceException;

    /**
     * Returns the group hierarchy, and optionally the role and user information, for the given groups.
     */
    @InputParam(names ="options")
    com.teamcenter.services.internal.loose.core._2007_01.DataManagement.GetOrganizationInformationResponse getOrganizationInformation(GetOrganizationInformationInputData[] options)
            throws ServiceException;
}
