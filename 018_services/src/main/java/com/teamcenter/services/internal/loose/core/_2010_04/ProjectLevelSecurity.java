/*
 * Declares a service call that takes project IDs and returns, per project, a flat array of smart
 * folder entries; it may throw ServiceException. Each SmartFolderOutputInfo2 names its parent by
 * display name and internal name, so the hierarchy is carried through these parent links rather
 * than through nesting, and isLeaf flags an entry.
 */
package com.teamcenter.services.internal.loose.core._2010_04;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace("http://teamcenter.com/Schemas/Internal/Core/2010-04/ProjectLevelSecurity")
public interface ProjectLevelSecurity
{

    @InputParam(names={"projectIDs",})
    public ProjectLevelSecurity.ProjectSmartFolderHierarchyOutputResponse2 getProjectsSmartFolderHierarchy2(String[] projectIDs)
            throws ServiceException;






    public static class SmartFolderOutputInfo2
    {
        public String parentName = "";
        public String parentInternalName = "";
        public String name = "";
        public String internalName = "";
        /**
         * Written fully qualified because the Filter type comes from another package whose
         * interface has the same simple name, ProjectLevelSecurity, as this one.
         */
        public com.teamcenter.services.internal.loose.core._2007_06.ProjectLevelSecurity.Filter[] filters = new com.teamcenter.services.internal.loose.core._2007_06.ProjectLevelSecurity.Filter[0];
        public boolean isLeaf;
    }
    public static class ProjectSmartFolderHierarchyOutput2
    {
        public String projectID = "";
        public ProjectLevelSecurity.SmartFolderOutputInfo2[] projectSmartFolderHierarchy = new ProjectLevelSecurity.SmartFolderOutputInfo2[0];
    }
    public static class ProjectSmartFolderHierarchyOutputResponse2
    {
        public ProjectLevelSecurity.ProjectSmartFolderHierarchyOutput2[] output = new ProjectLevelSecurity.ProjectSmartFolderHierarchyOutput2[0];
        public ServiceData serviceData;
    }
}
