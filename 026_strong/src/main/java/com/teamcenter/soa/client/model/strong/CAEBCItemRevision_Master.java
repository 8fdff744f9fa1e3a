package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Strong class for business object CAEBCItemRevision_Master
 *
 */
public class CAEBCItemRevision_Master extends Form
{
    /**
     * Constructor for the strong class CAEBCItemRevision_Master
     *
     * @param type Teamcenter Business Object Type
     * @param uid Unique identifier for this ModelObject
     */
    public CAEBCItemRevision_Master(final Type type, final String uid)
    {
        // This revision master is a Form, not a POM_object like the parallel MasterStore classes,
        // so inherited Form getters also apply.
        super(type, uid);
    }

    /**
     * Get the property for bc_name of CAEBCItemRevision_Master
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_bc_name() throws NotLoadedException
    {
        // Each getter reads its property fresh from the loaded object on every call; nothing is
        // cached in this class.
        return getPropertyObject("bc_name").getStringValue();
    }

    /**
     * Get the property for bc_desc of CAEBCItemRevision_Master
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_bc_desc() throws NotLoadedException
    {
        return getPropertyObject("bc_desc").getStringValue();
    }

    /**
     * Get the property for bc_type of CAEBCItemRevision_Master
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_bc_type() throws NotLoadedException
    {
        return getPropertyObject("bc_type").getStringValue();
    }

    /**
     * Get the property for geometry of CAEBCItemRevision_Master
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_geometry() throws NotLoadedException
    {
        return getPropertyObject("geometry").getStringValue();
    }

    /**
     * Get the property for constraint_type of CAEBCItemRevision_Master
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_constraint_type() throws NotLoadedException
    {
        return getPropertyObject("constraint_type").getStringValue();
    }

    /**
     * Get the property for coord_type of CAEBCItemRevision_Master
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_coord_type() throws NotLoadedException
    {
        return getPropertyObject("coord_type").getStringValue();
    }

    /**
     * Get the property for components of CAEBCItemRevision_Master
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_components() throws NotLoadedException
    {
        // The components value is returned as one string, not an array, so any splitting into
        // parts falls to the caller.
        return getPropertyObject("components").getStringValue();
    }

    /**
     * Get the property for magnitude of CAEBCItemRevision_Master
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_magnitude() throws NotLoadedException
    {
        // The magnitude comes back as text; parsing it into a number is left to the caller.
        return getPropertyObject("magnitude").getStringValue();
    }

    /**
     * Get the property for owner_form_obj of CAEBCItemRevision_Master
     * 
     * @return ModelObject
     * @throws NotLoadedException
     */
    public ModelObject get_owner_form_obj() throws NotLoadedException
    {
        // This is the only reference-typed getter here; it returns one ModelObject, which the
        // caller still has to load before reading its own properties.
        return getPropertyObject("owner_form_obj").getModelObjectValue();
    }

    /**
     * Get the property for bc_link_path of CAEBCItemRevision_Master
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_bc_link_path() throws NotLoadedException
    {
        // These bc_-prefixed names are separate properties from link_path, eint_form_type and
        // vault_mode on CAEBCItemRevision; the two are not linked in this class.
        return getPropertyObject("bc_link_path").getStringValue();
    }

    /**
     * Get the property for bc_eint_form_type of CAEBCItemRevision_Master
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_bc_eint_form_type() throws NotLoadedException
    {
        return getPropertyObject("bc_eint_form_type").getStringValue();
    }

    /**
     * Get the property for bc_vault_mode of CAEBCItemRevision_Master
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_bc_vault_mode() throws NotLoadedException
    {
        return getPropertyObject("bc_vault_mode").getStringValue();
    }

    /**
     * Get the property for bc_rev_id of CAEBCItemRevision_Master
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_bc_rev_id() throws NotLoadedException
    {
        return getPropertyObject("bc_rev_id").getStringValue();
    }

    /**
     * Get the property for bc_rev_name of CAEBCItemRevision_Master
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_bc_rev_name() throws NotLoadedException
    {
        return getPropertyObject("bc_rev_name").getStringValue();
    }

}
