/*
 * Declares five project-level-security operations under the 2017-05 namespace: assigning or
 * removing objects from projects, copying, creating and modifying projects, and fetching projects
 * with paging. The copy, create and modify methods share the 2012-09 ProjectOpsResponse, named in
 * full because its interface shares this one's name. Every nested class is a public-field data
 * holder, and nested structs are created eagerly as defaults. A freshly built struct therefore has
 * null only in its ModelObject, Calendar and ServiceData fields.
 */
package com.teamcenter.services.loose.core._2017_05;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

@XMLNamespace("http://teamcenter.com/Schemas/Core/2017-05/ProjectLevelSecurity")
public interface ProjectLevelSecurity
{
    /**
     * Returns bare ServiceData, with no response struct of its own.
     */
    @InputParam(names={"assignOrRemoveInput"})
    ServiceData assignOrRemoveObjectsFromProjects(ProjectLevelSecurity.ProjectAssignOrRemoveInput[] input);

    @InputParam(names={"copyProjectInfos"})
    com.teamcenter.services.loose.core._2012_09.ProjectLevelSecurity.ProjectOpsResponse copyProjects2(ProjectLevelSecurity.CopyProjectsInfo2[] copyProjectInfos);

    @InputParam(names={"projectInfos"})
    com.teamcenter.services.loose.core._2012_09.ProjectLevelSecurity.ProjectOpsResponse createProjects2(ProjectLevelSecurity.ProjectInformation2[] projectInfos);

    /**
     * Takes an array of ProjectsInput but returns one ProjectsOutputResponse holding a single
     * projectOutput.
     */
    @InputParam(names={"projectsInput"})
    ProjectsOutputResponse getProjectsForAssignOrRemove(ProjectLevelSecurity.ProjectsInput[] projectsInput);

    @InputParam(names={"modifyProjectsInfos"})
    com.teamcenter.services.loose.core._2012_09.ProjectLevelSecurity.ProjectOpsResponse modifyProjects2(ProjectLevelSecurity.ModifyProjectsInfo2[] modifyProjectsInfos);

    public static class ConfigurationContextChoice
    {
        public String internalValue = "";
        public String displayValue = "";
        public boolean isDefaultValue;
    }

    public static class CopyProjectsInfo2
    {
        public ModelObject sourceProject = null;
        public ProjectLevelSecurity.ProjectInformation2 projectInfo = new ProjectLevelSecurity.ProjectInformation2();
        public String clientId = "";
    }

    /**
     * Has the same fields as CopyProjectsInfo2, kept as a separate type so the modify operation
     * has its own input type.
     */
    public static class ModifyProjectsInfo2
    {
        public ModelObject sourceProject = null;
        public ProjectLevelSecurity.ProjectInformation2 projectInfo = new ProjectLevelSecurity.ProjectInformation2();
        public String clientId = "";
    }

    public static class OverrideInfo
    {
        public ModelObject ruleEntry = null;
        public ModelObject folder = null;
    }

    public static class PaginationInfo
    {
        /**
         * Both ints default to 0 when the caller does not set them.
         */
        public int startIndexForAvailableProjects;
        public int maxToReturnForAvailableProjects;
    }

    public static class ProjectAssignOrRemoveInput
    {
        /**
         * The arrays form two pairs: projectsToAssign with objectsForAssignment, and
         * projectsForRemoval with objectsToRemoveFromProjects.
         */
        public ModelObject[] projectsToAssign = new ModelObject[0];
        public ModelObject[] objectsForAssignment = new ModelObject[0];
        public ModelObject[] projectsForRemoval = new ModelObject[0];
        public ModelObject[] objectsToRemoveFromProjects = new ModelObject[0];
        public ProjectLevelSecurity.PropagationConfigurationContext contextInfo = new ProjectLevelSecurity.PropagationConfigurationContext();
        /**
         * This is a primitive boolean, so it is false unless set.
         */
        public boolean processAsynchronously;
    }


    public static class ProjectInformation2
    {
        public String projectId = "";
        public String projectName = "";
        public String projectDescription = "";
        public boolean useProgramContext;
        public boolean active;
        public boolean visible;
        public com.teamcenter.services.loose.core._2012_09.ProjectLevelSecurity.TeamMemberInfo[] teamMembers = new com.teamcenter.services.loose.core._2012_09.ProjectLevelSecurity.TeamMemberInfo[0];
        public String clientId = "";
        /**
         * Maps a property name to its string values and starts as an empty HashMap.
         */
        public Map<String, String[]> propertyMap = new HashMap<String, String[]>();
    }

    public static class ProjectOrLicenseDataInput
    {
        public ModelObject[] selectedObjects = new ModelObject[0];
        public String[] selectedProjectsOrLicenses = new String[0];
        public String[] eadParagraph = new String[0];
        public String propertyName = "";
    }

    public static class ProjectsInput
    {
        public ModelObject user = null;
        public ModelObject[] selectedObjects = new ModelObject[0];
        public ModelObject[] assignedObjects = new ModelObject[0];
        /**
         * Created with a default PaginationInfo, so both paging ints start at 0.
         */
        public ProjectLevelSecurity.PaginationInfo paginationInfo = new ProjectLevelSecurity.PaginationInfo();
        public String filterText = "";
        public boolean isAceContext;
    }

    public static class ProjectsOutput
    {
        public ModelObject[] assignedProjectsList = new ModelObject[0];
        public ModelObject[] selectedObjects = new ModelObject[0];
    }

    public static class ProjectsOutputResponse
    {
        /**
         * Only projectOutput, the list and the map are preset; serviceData stays null until
         * filled, and the three counters start at 0.
         */
        public ProjectLevelSecurity.ProjectsOutput projectOutput = new ProjectLevelSecurity.ProjectsOutput();
        public ServiceData serviceData;
        public ModelObject[] availableProjectList = new ModelObject[0];
        /**
         * Maps a string key to the ConfigurationContextChoice options for it; each choice holds an
         * internal value, a display value and a default flag.
         */
        public Map<String, ProjectLevelSecurity.ConfigurationContextChoice[]> projectOptions = new HashMap<String, ProjectLevelSecurity.ConfigurationContextChoice[]>();
        public int totalFound;
        public int totalLoaded;
        public int endIndex;
    }

    public static class PropagationConfigurationContext
    {
        public ModelObject selectedTopLevelObject = null;
        public ModelObject variantRule = null;
        public ModelObject revisionRule = null;
        /**
         * These are plain ints with no default, so both are 0 unless set.
         */
        public int typeOption;
        public int depth;
    }

    public static class PropagationDataInput
    {
        /**
         * Each ProjectOrLicenseDataInput pairs selected objects with project or license names, an
         * eadParagraph string array and a property name.
         */
        public ProjectLevelSecurity.ProjectOrLicenseDataInput[] assignOrAttachData = new ProjectLevelSecurity.ProjectOrLicenseDataInput[0];
        public ProjectLevelSecurity.ProjectOrLicenseDataInput[] removeOrDetachData = new ProjectLevelSecurity.ProjectOrLicenseDataInput[0];
        public ProjectLevelSecurity.PropertyChangeData[] propertyDataToSetAndPropagate = new ProjectLevelSecurity.PropertyChangeData[0];
        public ProjectLevelSecurity.PropagationConfigurationContext configInfo = new ProjectLevelSecurity.PropagationConfigurationContext();
        /**
         * Both nested structs are built eagerly, so callers can set their fields directly without
         * creating them first.
         */
        public ProjectLevelSecurity.ReconstructBOMWindowsInfo reconstructConfigurationInfo = new ProjectLevelSecurity.ReconstructBOMWindowsInfo();
    }

    public static class PropertyChangeData
    {
        public ModelObject[] selectedObjects = new ModelObject[0];
        public String propertyName = "";
        public String[] newPropertyValues = new String[0];
    }

    public static class ReconstructBOMWindowsInfo
    {
        public ModelObject item = null;
        public ModelObject itemRev = null;
        public ModelObject bomView = null;
        public ModelObject[] objectsForConfigure = new ModelObject[0];
        public ProjectLevelSecurity.RevisionRuleConfigInfo revRuleConfigInfo = new ProjectLevelSecurity.RevisionRuleConfigInfo();
        public ModelObject activeAssemblyArrangement = null;
        public ModelObject configContext = null;
        /**
         * Holds string-to-string flags keyed by name and starts as an empty HashMap.
         */
        public Map<String, String> bomWinPropFlagMap = new HashMap<String, String>();
    }

    public static class RevisionRuleConfigInfo
    {
        public ModelObject revRule = null;
        public ProjectLevelSecurity.RevisionRuleEntryProps props = new ProjectLevelSecurity.RevisionRuleEntryProps();
    }

    public static class RevisionRuleEntryProps
    {
        public int unitNo;
        /**
         * This is the only Calendar here; it has no default and stays null, while unitNo is 0 and
         * today is false unless set.
         */
        public Calendar date;
        public boolean today;
        public ModelObject endItem = null;
        public ModelObject endItemRevision = null;
        /**
         * Each OverrideInfo pairs a ruleEntry with a folder, and both are null until set.
         */
        public ProjectLevelSecurity.OverrideInfo[] overrideFolders = new ProjectLevelSecurity.OverrideInfo[0];
    }
}
