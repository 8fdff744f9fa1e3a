/*
 * Declares getFilteredObjectsInProject, which takes filter input of a type from another package
 * and returns, per project ID, the objects in that project as strings, with ServiceData.
 */
package com.teamcenter.services.internal.loose.core._2013_05;

import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace("http://teamcenter.com/Schemas/Internal/Core/2013-05/ProjectLevelSecurity")
public interface ProjectLevelSecurity
{

    /**
     * The input type is written fully qualified because its interface has the same simple name,
     * ProjectLevelSecurity, as this one.
     */
    @InputParam(names={"input",})
    public ProjectLevelSecurity.GetFilteredProjectObjectsResponse getFilteredObjectsInProject(com.teamcenter.services.internal.loose.core._2007_06.ProjectLevelSecurity.GetFilteredProjectDataInputData[] input);




    public static class GetFilteredProjectObjectsOutput
    {
        public String projectID = "";
        public String[] objectsInProject = new String[0];
    }
    public static class GetFilteredProjectObjectsResponse
    {
        public ProjectLevelSecurity.GetFilteredProjectObjectsOutput[] filteredObjectsInProjects = new ProjectLevelSecurity.GetFilteredProjectObjectsOutput[0];
        public ServiceData serviceData;
    }
}
