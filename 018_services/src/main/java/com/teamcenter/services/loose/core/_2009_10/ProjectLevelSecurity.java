package com.teamcenter.services.loose.core._2009_10;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * The dated namespace separates this interface from the 2009-04 ProjectLevelSecurity, so the types
 * declared here are distinct from the ones in that package.
 */
@XMLNamespace ("http://teamcenter.com/Schemas/Core/2009-10/ProjectLevelSecurity")
public interface ProjectLevelSecurity
{
    // isUserPrivileged is a primitive that defaults to false, so an entry whose flag was never set
    // reads as not privileged.
    public static class ProjectInfo
    {
        /**
         * The project modelObject represents Project object.
         */
        public ModelObject project = null;

        /**
         * Boolean value represents if user is privileged in Project object.
         */
        public boolean isUserPrivileged;
    }

    // This output repeats the flags and clientId of UserProjectsInfoInput, and the clientId ties
    // each output back to the input it answers. projectsInfo starts as an empty array, so a user
    // with no matching projects yields a zero-length array.
    public static class UserProjectsInfo
    {
        /**
         * The user modelObject represents User object.
         */
        public ModelObject user = null;

        /**
         * Returns user's projects that are active. False will return user's programs and projects that are inactive too. See 'programsOnly'. 
         */
        public boolean activeProjectsOnly;

        /**
         * Return user's projects where user is privileged else returns projects where user is not privileged. Projects assigned to a user include projects where user is not privileged when privilegedProjectsOnly is set to false.
         */
        public boolean privilegedProjectsOnly;

        /**
         * Returns user's Programs. If set to true ActiveProjectsOnly and PrivilegedProjectsOnly is ignored. 
         */
        public boolean programsOnly;

        /**
         * The clientId of the input that this UserProjectsInfo represents.
         */
        public String clientId = "";

        /**
         * Array of "ProjectInfo" structure.
         */
        public ProjectInfo[] projectsInfo = new ProjectInfo[0];
    }

    // The three flags are primitives that default to false, so leaving them unset is the same as
    // passing false for each. clientId defaults to an empty string.
    public static class UserProjectsInfoInput
    {
        /**
         * The user modelObject represents User object.
         */
        public ModelObject user = null;

        /**
         * Returns user's projects that are active. False will return user's programs and projects that are inactive too. See 'programsOnly'. 
         */
        public boolean activeProjectsOnly;

        /**
         * Return user's projects where user is privileged else returns projects where user is not privileged. Projects assigned to a user include projects where user is not privileged when privilegedProjectsOnly is set to false.
         */
        public boolean privilegedProjectsOnly;

        /**
         * Returns user's Programs. If set to true ActiveProjectsOnly and PrivilegedProjectsOnly is ignored. 
         */
        public boolean programsOnly;

        /**
         * The clientId for the given input.
         */
        public String clientId = "";

    }

    // userProjectInfos starts as an empty array, and serviceData stays null until it is set.
    public static class UserProjectsInfoResponse
    {
        /**
         * Returns array of UserProjectsInfo structure.
         */

        public UserProjectsInfo[] userProjectInfos = new UserProjectsInfo[0];

        /**
         * Collects all reported errors.
         */
        public ServiceData serviceData;
    }

    /**
     * Returns the projects to which a user is assigned, filtered by the flags of each input structure.
     *
     * @param userProjectsInfoInputs
     * Array of UserProjectsInfoInput structure
     *          
     * @return Returns array of UserProjectsInfo structure
     */
    @InputParam (names = { "userProjectsInfoInputs" })
    public UserProjectsInfoResponse getUserProjects (UserProjectsInfoInput[] userProjectsInfoInputs);
}
