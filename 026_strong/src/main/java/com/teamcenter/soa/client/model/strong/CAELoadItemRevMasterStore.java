package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Strong class for business object CAELoadItemRevMasterStore
 *
 */
public class CAELoadItemRevMasterStore extends POM_object
{
    /**
     * Constructor for the strong class CAELoadItemRevMasterStore
     *
     * @param type Teamcenter Business Object Type
     * @param uid Unique identifier for this ModelObject
     */
    public CAELoadItemRevMasterStore(final Type type, final String uid)
    {
        // The store holds the same twelve properties as CAELoadItemRevision_Master but extends
        // POM_object instead of Form.
        super(type, uid);
    }

    /**
     * Get the property for load_name of CAELoadItemRevMasterStore
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_load_name() throws NotLoadedException
    {
        return getPropertyObject("load_name").getStringValue();
    }

    /**
     * Get the property for load_desc of CAELoadItemRevMasterStore
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_load_desc() throws NotLoadedException
    {
        return getPropertyObject("load_desc").getStringValue();
    }

    /**
     * Get the property for load_type of CAELoadItemRevMasterStore
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_load_type() throws NotLoadedException
    {
        return getPropertyObject("load_type").getStringValue();
    }

    /**
     * Get the property for geometry of CAELoadItemRevMasterStore
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_geometry() throws NotLoadedException
    {
        return getPropertyObject("geometry").getStringValue();
    }

    /**
     * Get the property for load_component_type of CAELoadItemRevMasterStore
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_load_component_type() throws NotLoadedException
    {
        // The component type and component value are separate strings; nothing here pairs or
        // checks them against each other.
        return getPropertyObject("load_component_type").getStringValue();
    }

    /**
     * Get the property for load_component_value of CAELoadItemRevMasterStore
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_load_component_value() throws NotLoadedException
    {
        // The component value is returned as text, so parsing it is left to the caller.
        return getPropertyObject("load_component_value").getStringValue();
    }

    /**
     * Get the property for owner_form_obj of CAELoadItemRevMasterStore
     * 
     * @return ModelObject
     * @throws NotLoadedException
     */
    public ModelObject get_owner_form_obj() throws NotLoadedException
    {
        // The owner form comes back as one ModelObject, which may itself be unloaded.
        return getPropertyObject("owner_form_obj").getModelObjectValue();
    }

    /**
     * Get the property for load_rev_name of CAELoadItemRevMasterStore
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_load_rev_name() throws NotLoadedException
    {
        return getPropertyObject("load_rev_name").getStringValue();
    }

    /**
     * Get the property for load_rev_id of CAELoadItemRevMasterStore
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_load_rev_id() throws NotLoadedException
    {
        return getPropertyObject("load_rev_id").getStringValue();
    }

    /**
     * Get the property for load_link_path of CAELoadItemRevMasterStore
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_load_link_path() throws NotLoadedException
    {
        // These load_-prefixed properties are separate from link_path, eint_form_type and
        // vault_mode on CAELoadItemRevision.
        return getPropertyObject("load_link_path").getStringValue();
    }

    /**
     * Get the property for load_eint_form_type of CAELoadItemRevMasterStore
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_load_eint_form_type() throws NotLoadedException
    {
        return getPropertyObject("load_eint_form_type").getStringValue();
    }

    /**
     * Get the property for load_vault_mode of CAELoadItemRevMasterStore
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_load_vault_mode() throws NotLoadedException
    {
        return getPropertyObject("load_vault_mode").getStringValue();
    }

}
