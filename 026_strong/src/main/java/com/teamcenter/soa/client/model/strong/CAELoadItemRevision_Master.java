package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Strong class for business object CAELoadItemRevision_Master
 *
 */
public class CAELoadItemRevision_Master extends Form
{
    /**
     * Constructor for the strong class CAELoadItemRevision_Master
     *
     * @param type Teamcenter Business Object Type
     * @param uid Unique identifier for this ModelObject
     */
    public CAELoadItemRevision_Master(final Type type, final String uid)
    {
        // This is a Form version of CAELoadItemRevMasterStore with the same property names; keep
        // both in step.
        super(type, uid);
    }

    /**
     * Get the property for load_name of CAELoadItemRevision_Master
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_load_name() throws NotLoadedException
    {
        return getPropertyObject("load_name").getStringValue();
    }

    /**
     * Get the property for load_desc of CAELoadItemRevision_Master
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_load_desc() throws NotLoadedException
    {
        return getPropertyObject("load_desc").getStringValue();
    }

    /**
     * Get the property for load_type of CAELoadItemRevision_Master
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_load_type() throws NotLoadedException
    {
        return getPropertyObject("load_type").getStringValue();
    }

    /**
     * Get the property for geometry of CAELoadItemRevision_Master
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_geometry() throws NotLoadedException
    {
        return getPropertyObject("geometry").getStringValue();
    }

    /**
     * Get the property for load_component_type of CAELoadItemRevision_Master
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_load_component_type() throws NotLoadedException
    {
        // The component type and component value are read separately and are not checked against
        // each other here.
        return getPropertyObject("load_component_type").getStringValue();
    }

    /**
     * Get the property for load_component_value of CAELoadItemRevision_Master
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_load_component_value() throws NotLoadedException
    {
        return getPropertyObject("load_component_value").getStringValue();
    }

    /**
     * Get the property for owner_form_obj of CAELoadItemRevision_Master
     * 
     * @return ModelObject
     * @throws NotLoadedException
     */
    public ModelObject get_owner_form_obj() throws NotLoadedException
    {
        // This is the only getter here that returns a reference and not a string.
        return getPropertyObject("owner_form_obj").getModelObjectValue();
    }

    /**
     * Get the property for load_rev_name of CAELoadItemRevision_Master
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_load_rev_name() throws NotLoadedException
    {
        return getPropertyObject("load_rev_name").getStringValue();
    }

    /**
     * Get the property for load_rev_id of CAELoadItemRevision_Master
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_load_rev_id() throws NotLoadedException
    {
        return getPropertyObject("load_rev_id").getStringValue();
    }

    /**
     * Get the property for load_link_path of CAELoadItemRevision_Master
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_load_link_path() throws NotLoadedException
    {
        // The link path is returned as plain text; this class does not resolve it.
        return getPropertyObject("load_link_path").getStringValue();
    }

    /**
     * Get the property for load_eint_form_type of CAELoadItemRevision_Master
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_load_eint_form_type() throws NotLoadedException
    {
        return getPropertyObject("load_eint_form_type").getStringValue();
    }

    /**
     * Get the property for load_vault_mode of CAELoadItemRevision_Master
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_load_vault_mode() throws NotLoadedException
    {
        return getPropertyObject("load_vault_mode").getStringValue();
    }

}
