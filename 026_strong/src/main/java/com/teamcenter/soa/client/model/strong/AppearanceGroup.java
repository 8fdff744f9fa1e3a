package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * This class represents the AppearanceGroup BusinessObject on the Teamcenter server and
 * provides convenience methods for accessing its properties.
 */
public class AppearanceGroup extends WorkspaceObject
{
    /**
     * Create an appearancegroup object of the specified type with the specified unique id.
     */
    public AppearanceGroup(Type type, String uid)
    {
        // Inherits the WorkspaceObject properties; the getters below add the group-specific ones.
        super(type, uid);
    }

    /**
     * Gets the value of the app_path_root property.
     * @return the app_path_root property
     * @throws NotLoadedException
     */
    public MEAppearancePathRoot get_app_path_root() throws NotLoadedException
    {
        // The cast assumes app_path_root holds an MEAppearancePathRoot or null.
        return (MEAppearancePathRoot)(getPropertyObject("app_path_root").getModelObjectValue());
    }

    /**
     * Gets the value of the fnd0clone_stable_id property.
     * @return the fnd0clone_stable_id property
     * @throws NotLoadedException
     */
    public String get_fnd0clone_stable_id() throws NotLoadedException
    {
        return getPropertyObject("fnd0clone_stable_id").getStringValue();
    }

    /**
     * Gets the value of the search_criteria property.
     * @return the search_criteria property
     * @throws NotLoadedException
     */
    public ApprSearchCriteria get_search_criteria() throws NotLoadedException
    {
        // The cast assumes search_criteria holds an ApprSearchCriteria or null.
        return (ApprSearchCriteria)(getPropertyObject("search_criteria").getModelObjectValue());
    }

    /**
     * Gets the value of the IMAN_3D_snap_shot property.
     * @return the IMAN_3D_snap_shot property
     * @throws NotLoadedException
     */
    public ModelObject[] get_IMAN_3D_snap_shot() throws NotLoadedException
    {
        // The relation getters return untyped ModelObject arrays, so callers must check element
        // types themselves.
        return (getPropertyObject("IMAN_3D_snap_shot").getModelObjectArrayValue());
    }

    /**
     * Gets the value of the TC_ProductManual property.
     * @return the TC_ProductManual property
     * @throws NotLoadedException
     */
    public ModelObject[] get_TC_ProductManual() throws NotLoadedException
    {
        return (getPropertyObject("TC_ProductManual").getModelObjectArrayValue());
    }

    /**
     * Gets the value of the appearance_groups property.
     * @return the appearance_groups property
     * @throws NotLoadedException
     */
    public ModelObject[] get_appearance_groups() throws NotLoadedException
    {
        // Child groups come back as generic ModelObjects, not as AppearanceGroup.
        return (getPropertyObject("appearance_groups").getModelObjectArrayValue());
    }

    /**
     * Gets the value of the appearances property.
     * @return the appearances property
     * @throws NotLoadedException
     */
    public ModelObject[] get_appearances() throws NotLoadedException
    {
        return (getPropertyObject("appearances").getModelObjectArrayValue());
    }

    /**
     * Gets the value of the parents property.
     * @return the parents property
     * @throws NotLoadedException
     */
    public ModelObject[] get_parents() throws NotLoadedException
    {
        // parents is read as an array, so a group may report more than one parent.
        return (getPropertyObject("parents").getModelObjectArrayValue());
    }

    /**
     * Gets the value of the IMAN_reference property.
     * @return the IMAN_reference property
     * @throws NotLoadedException
     */
    public ModelObject[] get_IMAN_reference() throws NotLoadedException
    {
        return (getPropertyObject("IMAN_reference").getModelObjectArrayValue());
    }

    /**
     * Gets the value of the end_item property.
     * @return the end_item property
     * @throws NotLoadedException
     */
    public ModelObject get_end_item() throws NotLoadedException
    {
        // end_item is returned untyped; no cast is made, unlike the typed references above.
        return (getPropertyObject("end_item").getModelObjectValue());
    }

    /**
     * Gets the value of the IMAN_MEWorkInstruction property.
     * @return the IMAN_MEWorkInstruction property
     * @throws NotLoadedException
     */
    public ModelObject[] get_IMAN_MEWorkInstruction() throws NotLoadedException
    {
        return (getPropertyObject("IMAN_MEWorkInstruction").getModelObjectArrayValue());
    }

    /**
     * Gets the value of the VisSession property.
     * @return the VisSession property
     * @throws NotLoadedException
     */
    public ModelObject[] get_VisSession() throws NotLoadedException
    {
        return (getPropertyObject("VisSession").getModelObjectArrayValue());
    }

}
