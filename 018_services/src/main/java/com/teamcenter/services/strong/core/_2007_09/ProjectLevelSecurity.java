package com.teamcenter.services.strong.core._2007_09;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.TC_Project;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * Project level security operations of the 2007-09 release.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Core/2007-09/ProjectLevelSecurity")
public interface ProjectLevelSecurity
{
    /**
     * Assigns objects to projects, or removes them.
     */
    @InputParam(names={"assignedOrRemovedobjects"})
    public ServiceData assignOrRemoveObjects(AssignedOrRemovedObjects[] assignedOrRemovedobjects);

    /**
     * Objects to assign to, and remove from, the projects.
     */
    public static class AssignedOrRemovedObjects
    {
        /**
         * All three arrays start empty, so an entry may assign only, remove only, or do both.
         */
        public TC_Project[] projects = new TC_Project[0];
        /**
         * The names are singular, but each array holds any number of objects.
         */
        public ModelObject[] objectToAssign = new ModelObject[0];
        public ModelObject[] objectToRemove = new ModelObject[0];
    }
}
