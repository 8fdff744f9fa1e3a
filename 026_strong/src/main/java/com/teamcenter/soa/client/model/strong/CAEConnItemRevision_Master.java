package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Strong class for business object CAEConnItemRevision_Master
 *
 */
public class CAEConnItemRevision_Master extends Form
{
    /**
     * Constructor for the strong class CAEConnItemRevision_Master
     *
     * @param type Teamcenter Business Object Type
     * @param uid Unique identifier for this ModelObject
     */
    public CAEConnItemRevision_Master(final Type type, final String uid)
    {
        // These getters repeat CAEConnItemRevMasterStore's property names; keep both classes in
        // step when a name changes.
        super(type, uid);
    }

    /**
     * Get the property for conn_name of CAEConnItemRevision_Master
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_conn_name() throws NotLoadedException
    {
        return getPropertyObject("conn_name").getStringValue();
    }

    /**
     * Get the property for conn_desc of CAEConnItemRevision_Master
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_conn_desc() throws NotLoadedException
    {
        return getPropertyObject("conn_desc").getStringValue();
    }

    /**
     * Get the property for conn_type of CAEConnItemRevision_Master
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_conn_type() throws NotLoadedException
    {
        return getPropertyObject("conn_type").getStringValue();
    }

    /**
     * Get the property for geometry of CAEConnItemRevision_Master
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_geometry() throws NotLoadedException
    {
        return getPropertyObject("geometry").getStringValue();
    }

    /**
     * Get the property for conn_links of CAEConnItemRevision_Master
     * 
     * @return String[]
     * @throws NotLoadedException
     */
    public String[] get_conn_links() throws NotLoadedException
    {
        // This returns whatever String array the property holds; no check on length or duplicates
        // is made here.
        return getPropertyObject("conn_links").getStringArrayValue();
    }

    /**
     * Get the property for strength of CAEConnItemRevision_Master
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_strength() throws NotLoadedException
    {
        return getPropertyObject("strength").getStringValue();
    }

    /**
     * Get the property for owner_form_obj of CAEConnItemRevision_Master
     * 
     * @return ModelObject
     * @throws NotLoadedException
     */
    public ModelObject get_owner_form_obj() throws NotLoadedException
    {
        // The returned owner object may itself be unloaded; reading its properties can still throw
        // NotLoadedException.
        return getPropertyObject("owner_form_obj").getModelObjectValue();
    }

    /**
     * Get the property for conn_rev_name of CAEConnItemRevision_Master
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_conn_rev_name() throws NotLoadedException
    {
        return getPropertyObject("conn_rev_name").getStringValue();
    }

    /**
     * Get the property for conn_rev_id of CAEConnItemRevision_Master
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_conn_rev_id() throws NotLoadedException
    {
        return getPropertyObject("conn_rev_id").getStringValue();
    }

}
