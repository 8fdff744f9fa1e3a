/*
 * Declares one project-assignment operation that takes an array of AssignedOrRemovedObjects and
 * returns a ServiceData.
 */
package com.teamcenter.services.loose.core._2007_09;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace("http://teamcenter.com/Schemas/Core/2007-09/ProjectLevelSecurity")
public interface ProjectLevelSecurity
{


    @InputParam(names = {"assignedOrRemovedobjects"})
    public ServiceData assignOrRemoveObjects(
            AssignedOrRemovedObjects[] assignedOrRemovedobjects);


    /**
     * Each entry lists projects along with separate arrays of objects to assign and objects to
     * remove, and all three start as empty arrays rather than null.
     */
    public static class AssignedOrRemovedObjects
    {
        public ModelObject[] projects = new ModelObject[0];
        public ModelObject[] objectToAssign = new ModelObject[0];
        public ModelObject[] objectToRemove = new ModelObject[0];
    }
}
