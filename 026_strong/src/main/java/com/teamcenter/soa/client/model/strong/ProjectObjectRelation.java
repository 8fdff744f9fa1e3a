package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;
import java.util.List;

/**
 * Class ProjectObjectRelation
 *
 */
public class ProjectObjectRelation extends POM_object
{
    /**
     * Passes the type and UID to POM_object, and keeps no state of its own.
     */
    public ProjectObjectRelation(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * Top-level occurrence in the structure
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public ModelObject get_top_level_proj_obj() throws NotLoadedException
    {
        // Returned as a plain ModelObject with no cast, unlike get_owning_project.
        return getPropertyObject("top_level_proj_obj").getModelObjectValue(); //$NON-NLS-1$
    }

    /**
     * List of propagator objects.
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public ModelObject[] get_propagation_obj_list() throws NotLoadedException
    {
        return getPropertyObject("propagation_obj_list").getModelObjectArrayValue(); //$NON-NLS-1$
    }

    /**
     * The date on which the list of projects was last modified
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public Calendar get_proj_list_mod_date() throws NotLoadedException
    {
        // proj_list_mod_date tracks changes to the project list, while last_mod_date is a separate
        // property.
        return getPropertyObject("proj_list_mod_date").getCalendarValue(); //$NON-NLS-1$
    }

    /**
     * Date of modification
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public Calendar get_last_mod_date() throws NotLoadedException
    {
        return getPropertyObject("last_mod_date").getCalendarValue(); //$NON-NLS-1$
    }


    /**
     * The intellectual property (IP) classification of this object.
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public String get_ip_classification() throws NotLoadedException
    {
        return getPropertyObject("ip_classification").getStringValue(); //$NON-NLS-1$
    }

    /**
     * The governmental classification of this object.
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public String get_gov_classification() throws NotLoadedException
    {
        return getPropertyObject("gov_classification").getStringValue(); //$NON-NLS-1$
    }

    /**
     * A collection of export licenses that control access to the object.
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public ModelObject[] get_license_list() throws NotLoadedException
    {
        return getPropertyObject("license_list").getModelObjectArrayValue(); //$NON-NLS-1$
    }

    /**
     * The propagation group.
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public String get_fnd0PropagationGroup() throws NotLoadedException
    {
        // The group is held as a string rather than as a reference to an object.
        return getPropertyObject("fnd0PropagationGroup").getStringValue(); //$NON-NLS-1$
    }

    /**
     * List of projects.
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public Project[] get_project_list() throws NotLoadedException
    {
        // The list is assumed to hold only Project elements, so a mismatch surfaces when the array
        // is filled.
        List<Project> list = getPropertyObject("project_list").getModelObjectListValue(); //$NON-NLS-1$
        // The array is sized to the list, so an empty list gives an empty array.
        return list.toArray(new Project[list.size()]);
    }

    /**
     * Owning project.
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public Project get_owning_project() throws NotLoadedException
    {
        // The cast throws ClassCastException if the value is not a Project; a null value passes
        // through the cast.
        return (Project)getPropertyObject("owning_project").getModelObjectValue(); //$NON-NLS-1$
    }
}
