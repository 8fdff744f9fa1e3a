package com.teamcenter.services.internal.loose.core._2007_06;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/** 
 * This service operation provides access to the ProjectLevelSecurity service.
 * 
 */
@XMLNamespace("http://teamcenter.com/Schemas/Internal/Core/2007-06/ProjectLevelSecurity")

public interface ProjectLevelSecurity
{
    /**
     * A SmartFolder names its parent by string, so the hierarchy is rebuilt by matching parentName
     * against name.
     */
    public static class SmartFolderOutputInfo
    {

        /**
         * The name of the parent SmartFolder in the hierarchy.
         */
        public String parentName = "";

        /**
         * The name of the SmartFolder.
         */
        public String name = "";

        /**
         * The list of filters applied to the SmartFolder.
         */
        public Filter[] filters = new Filter[0];

        /**
         * This field is true if this SmartFolder is the leaf node in the hierarchy.
         */
        public boolean isLeaf;
    }

    /**
     * Pairs a project ID with the flat list of SmartFolders that make up its hierarchy.
     */
    public static class ProjectSmartFolderHierarchyOutput
    {

        /**
         * The project Id as a string.
         */
        public String projectID = "";

        /**
         * The SmartFolder hierarchy for the selected project.
         */
        public SmartFolderOutputInfo[] projectSmartFolderHierarchy = new SmartFolderOutputInfo[0];
    }

    /**
     * Shared by input and output types; all three strings default to empty rather than null.
     */
    public static class Filter
    {

        /**
         * The source type the filter applies to.
         */
        public String sourceTypeName = "";

        /**
         * The name of the filtering property.
         */
        public String name = "";

        /**
         * The expected filter value.
         */
        public String value = "";
    }

    /**
     * The filters select which data of the one named project is returned.
     */
    public static class GetFilteredProjectDataInputData
    {

        /**
         * The ID of the project.
         */
        public String projectID = "";

        /**
         * The list of filters that describe which data of this project to return.
         */
        public Filter[] filters = new Filter[0];
    }

    /**
     * A project object with its filters; project starts as null.
     */
    public static class UserProjectsOutput
    {

        /**
         * The project  as a ModelObject.
         */
        public com.teamcenter.soa.client.model.ModelObject project = null;

        /**
         * The filters for the project.
         */
        public Filter[] filters = new Filter[0];
    }

    /**
     * The projectID ties each result back to its input entry.
     */
    public static class GetFilteredProjectDataOutput
    {

        /**
         * The ID of the project.
         */
        public String projectID = "";

        /**
         * The list of objects that match the filter criteria.
         */
        public com.teamcenter.soa.client.model.ModelObject[] filteredData = new com.teamcenter.soa.client.model.ModelObject[0];
    }

    /**
     * Holds one output per input project.
     */
    public static class GetFilteredProjectDataResponse
    {

        /**
         * The output structure.
         */
        public GetFilteredProjectDataOutput[] output = new GetFilteredProjectDataOutput[0];

        /**
         * Has no default and stays null until set.
         */
        public com.teamcenter.soa.client.model.ServiceData serviceData;
    }

    /**
     * Holds one hierarchy per requested project ID.
     */
    public static class ProjectSmartFolderHierarchyOutputResponse
    {

        /**
         * The list of hierarchies.
         */
        public ProjectSmartFolderHierarchyOutput[] output = new ProjectSmartFolderHierarchyOutput[0];

        /**
         * Has no default and stays null until set.
         */
        public com.teamcenter.soa.client.model.ServiceData serviceData;
    }

    /**
     * Returned by the operation with no inputs, so its content depends only on the calling user.
     */
    public static class TopLevelHierarchyOutputResponse
    {

        /**
         * The list of top-level SmartFolders.
         */
        public SmartFolderOutputInfo[] topHierarchy = new SmartFolderOutputInfo[0];

        /**
         * The list of projects for the user, with their filters.
         */
        public UserProjectsOutput[] userProjects = new UserProjectsOutput[0];

        /**
         * Has no default and stays null until set.
         */
        public com.teamcenter.soa.client.model.ServiceData serviceData;
    }

    /**
     * Returns the data of each given project that matches its filters.
     */
    @InputParam(names ="input")
    com.teamcenter.services.internal.loose.core._2007_06.ProjectLevelSecurity.GetFilteredProjectDataResponse getFilteredProjectData(GetFilteredProjectDataInputData[] inputData)
            throws ServiceException;

    /**
     * Returns the SmartFolder hierarchy for the given projects.
     */
    @Deprecated
    @InputParam(names ="projectIDs")
    com.teamcenter.services.internal.loose.core._2007_06.ProjectLevelSecurity.ProjectSmartFolderHierarchyOutputResponse getProjectsSmartFolderHierarchy(String[] projectIDs)
            throws ServiceException;

    /**
     * Returns the top-level SmartFolder hierarchy and the projects of the user.
     */
    @InputParam(names ={})
    com.teamcenter.services.internal.loose.core._2007_06.ProjectLevelSecurity.TopLevelHierarchyOutputResponse getTopLevelSmartFolderHierarchy()
            throws ServiceException;
}
