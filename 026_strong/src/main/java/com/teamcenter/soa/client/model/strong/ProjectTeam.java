package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Class ProjectTeam
 * Project team
 *
 */
public class ProjectTeam extends Group
{
    /**
     * Members are read on top of whatever Group already exposes.
     */
    public ProjectTeam(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * List of project team members
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public ModelObject[] get_project_members() throws NotLoadedException
    {
        // Elements are untyped ModelObjects, and no cast is applied.
        return getPropertyObject("project_members").getModelObjectArrayValue(); //$NON-NLS-1$
    }
}
