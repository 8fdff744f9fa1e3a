package com.teamcenter.services.loose.core._2009_04;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * The dated namespace separates this interface from the ProjectLevelSecurity interface of the same
 * name in other dated packages.
 */
@XMLNamespace ("http://teamcenter.com/Schemas/Core/2009-04/ProjectLevelSecurity")
public interface ProjectLevelSecurity
{

    // applicableProjects starts as an empty array, so a response with no projects holds a
    // zero-length array, not null. serviceData has no initial value and stays null until it is
    // set.
    public static class LoadProjectDataForUserResponse
    {
        public ModelObject[] applicableProjects = new ModelObject[0];

        public ServiceData serviceData;
    }

    /**
     * Loads the projects applicable to the given user in the context of the given group and role.
     *
     * @param user
     * The user whose project data is loaded.
     * @param group
     * The user's group.
     * @param role
     * The user's role.
     *
     * @return An object of <tt>LoadProjectDataForUserResponse</tt> type that contains the applicable projects and a standard ServiceData object.
     */
    @InputParam (names = { "user", "group", "role" })
    public LoadProjectDataForUserResponse loadProjectDataForUser (final ModelObject user, final ModelObject group, final ModelObject role);
}
