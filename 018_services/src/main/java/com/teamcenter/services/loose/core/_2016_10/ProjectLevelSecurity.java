/*
 * Declares one operation taking a user, group and role as ModelObject values and returning the
 * 2009-04 LoadProjectDataForUserResponse, named in full to avoid the name clash.
 */
package com.teamcenter.services.loose.core._2016_10;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace("http://teamcenter.com/Schemas/Core/2016-10/ProjectLevelSecurity")
public interface ProjectLevelSecurity
{
    @InputParam(names={"tcUser", "tcGroup", "tcRole"})
    com.teamcenter.services.loose.core._2009_04.ProjectLevelSecurity.LoadProjectDataForUserResponse getDefaultProject(ModelObject tcUser, ModelObject tcGroup, ModelObject tcRole);
}
