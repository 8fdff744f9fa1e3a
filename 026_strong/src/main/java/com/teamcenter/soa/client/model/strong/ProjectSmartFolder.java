package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Class ProjectSmartFolder
 *
 */
public class ProjectSmartFolder extends RuntimeBusinessObject
{
    /**
     * It extends RuntimeBusinessObject rather than POM_object.
     */
    public ProjectSmartFolder(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * The owning project.
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public ModelObject get_owning_project() throws NotLoadedException
    {
        // This returns an untyped ModelObject, whereas ProjectObjectRelation casts the same
        // property name to Project.
        return getPropertyObject("owning_project").getModelObjectValue(); //$NON-NLS-1$
    }

    /**
     * The folder name.
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public String get_folder_name() throws NotLoadedException
    {
        return getPropertyObject("folder_name").getStringValue(); //$NON-NLS-1$
    }

    /**
     * Objects in this folder.
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public ModelObject[] get_project_data() throws NotLoadedException
    {
        // Elements are untyped, so callers should check each object's type before casting.
        return getPropertyObject("project_data").getModelObjectArrayValue(); //$NON-NLS-1$
    }
}
