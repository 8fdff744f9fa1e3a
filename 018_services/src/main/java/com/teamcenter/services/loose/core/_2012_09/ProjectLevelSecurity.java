package com.teamcenter.services.loose.core._2012_09;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
* Defines the service operations on Teamcenter Projects
*
*/
@XMLNamespace("http://teamcenter.com/Schemas/Core/2012-09/ProjectLevelSecurity")
public interface ProjectLevelSecurity
{
    /**
    * Input structure to create a project
    *
    */
    public static class ProjectInformation
    {
        /**
        * Specifies ID of the project. The system uses the id to uniquely identify
        * a project.
        *
        */
        public String projectId = "";
        /**
        * Specifies name of the project.
        *
        */
        public String projectName = "";
        /**
        * Specifies description of the project.
        *
        */
        public String projectDescription = "";
        /**
        * Specifies if project context support should be added to this project.
        *
        */
        public boolean useProgramContext;
        /**
        * Specifies if the project is active.
        *
        */
        public boolean active;
        /**
        * Specifies if by default the objects created in this project to be visible
        * in all projects.
        *
        */
        public boolean visible;
        /**
        * Specifies the team members of the project.
        *
        */
        public TeamMemberInfo[] teamMembers = new TeamMemberInfo[0];
        /**
        * An ID client uses to reference the <B>ProjectInformation</B> structure in
        * the output.
        *
        */
        public String clientId = "";
    }

    /**
    * Adds team members to a project.
    *
    */
    public static class TeamMemberInfo
    {
        /**
        * Specifies the TcPerformer object which could be an object of type User,
        * Group or Role.
        *
        */
        public ModelObject teamMember = null;
        /**
        * Specifies the type of user which can be regular, privileged, project
        * team administrator.
        *
        */
        public int teamMemberType;
    }

    /**
    * Input structure to modify the given project.
    *
    */
    public static class ModifyProjectsInfo
    {
        /**
        * Reference to a project whose attributes are to be modified.
        *
        */
        public ModelObject sourceProject = null;
        /**
        * Specifies the updated attribute values.
        *
        */
        public ProjectInformation projectInfo = new ProjectInformation();
        /**
        * An ID client uses to reference the <B>ModifyProjectsInfo</B> structure in
        * the output.
        *
        */
        public String clientId = "";
    }

    /**
    * Input structure for copying information from a source project. Attributes
    * specified in the copy input can be edited as a part of copy operation.
    *
    */
    public static class CopyProjectsInfo
    {
        /**
        * Reference to a project whose information is to be used to create new
        * project.
        *
        */
        public ModelObject sourceProject = null;
        /**
        * Specifies the attributes of the new project.
        *
        */
        public ProjectInformation projectInfo = new ProjectInformation();
        /**
        * An ID client uses to reference the <B>CopyProjectsInfo</B> structure in
        * the output.
        *
        */
        public String clientId = "";
    }

    /**
    * This structure contains a project and its client ID.
    *
    */
    public static class ProjectOpsOutput
    {
        /**
        * Reference to the project being created or modified.
        *
        */
        public ModelObject project = null;
        /**
        * The client ID from the corresponding input structure to differentiate
        * between other inputs.
        *
        */
        public String clientId = "";
    }

    /**
    * This structure is returned by the operations createProjects, copyProjects
    * and modifyProjects.
    *
    */
    public static class ProjectOpsResponse
    {
        /**
        * Contains the client ID and output attributes corresponding to a
        * particular project.
        *
        */
        public ProjectOpsOutput[] projectOpsOutputs = new ProjectOpsOutput[0];
        /**
        * The ServiceData for the operation.
        *
        */
        public ServiceData serviceData;
    }

    /**
    * Team data of the given project.
    *
    */
    public static class ProjectTeamData
    {
        /**
        * The ModelObject of the <B>Project</B> object to report the team
        * information.
        *
        */
        public ModelObject project = null;
        /**
        * The list of users in the <I>regular</I> member type of this project.
        *
        */
        public ModelObject[] regularMembers = new ModelObject[0];
        /**
        * The list of users in the <I>projteam-admins</I> member type of this
        * project.
        *
        */
        public ModelObject[] projectTeamAdmins = new ModelObject[0];
        /**
        * The list of users in the <I>priv-members</I> member type of this project.
        *
        */
        public ModelObject[] privMembers = new ModelObject[0];
    }

    /**
    * Contains output data from the get project teams operation.
    *
    */
    public static class ProjectTeamsResponse
    {
        /**
        * The team information of the given project.
        *
        */
        public ProjectTeamData[] projectTeams = new ProjectTeamData[0];
        /**
        * The service data of the get project team operation.
        *
        */
        public ServiceData serviceData;
    }

    /**
    * A project together with the client ID used to reference it.
    *
    */
    public static class ProjectClientId
    {
        /**
        * Project in question.
        *
        */
        public ModelObject tcProject = null;
        /**
        * ClientId of the project in question.
        *
        */
        public String clientId = "";
    }

    /**
    * This operation creates projects from the given project information.
    *
    * @param projectInfos A list of project information structures, one per project to create.
    *
    * @return ProjectOpsResponse Contains the list of created projects with their client Ids and ServiceData information.
    *
    */
    @InputParam(names = "projectInfos")
    public ProjectLevelSecurity.ProjectOpsResponse createProjects(ProjectLevelSecurity.ProjectInformation[] projectInfos);

    /**
    * This operation copy the attributes of a a given project. This operation
    * employs reference as value to create a new project inheriting attributes
    * with few attributes can be set by the user, reason is to avoid deep copy.
    * When the caller selects the operation to create the new project by copying
    * the attributes of a existing project, this operation retrieves all the
    * relevant attributes/properties of the existing project provided as input to
    * the operation. If the client has also provided any additional attributes
    * with the new project creation to be overridden, this operation overrides
    * the values of all the requested attributes/properties for the new project.
    * Finally the operation creates the new project provided the newly created
    * project is valid.
    *
    * @param copyProjectsInfos A list of the source project to be copied and the fields to be changed in the new project copied.
    *
    * @return ProjectOpsResponse Contains the list of created projects and the ServiceData information.
    *
    */
    @InputParam(names = "copyProjectsInfos")
    public ProjectLevelSecurity.ProjectOpsResponse copyProjects(ProjectLevelSecurity.CopyProjectsInfo[] copyProjectsInfos);

    /**
    * Sets the project properties for the given project.
    *
    * @param modifyProjectsInfo A list of projects with the new project property values.
    *
    * @return ProjectOpsResponse Contains the list of modified projects and the ServiceData information.
    *
    */
    @InputParam(names = "modifyProjectsInfos")
    public ProjectLevelSecurity.ProjectOpsResponse modifyProjects(ProjectLevelSecurity.ModifyProjectsInfo[] modifyProjectsInfo);

    /**
    * This operation retrieves the team (regular member, project Team
    * administrator and privileged member) information for an input list of
    * projects.
    *
    * @param projectObjs A list of projects with objects client Ids to report the team information.
    *
    * @return ProjectTeamsResponse Contains list of project team information for the input projects and ServiceData information.
    *
    */
    @InputParam(names = "projectObjs")
    public ProjectLevelSecurity.ProjectTeamsResponse getProjectTeams(ProjectLevelSecurity.ProjectClientId[] projectObjs);
}
