package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Strong class for business object CAEConnItemRevMasterStore
 *
 */
public class CAEConnItemRevMasterStore extends POM_object
{
    /**
     * Constructor for the strong class CAEConnItemRevMasterStore
     *
     * @param type Teamcenter Business Object Type
     * @param uid Unique identifier for this ModelObject
     */
    public CAEConnItemRevMasterStore(final Type type, final String uid)
    {
        // The store holds the same nine properties as CAEConnItemRevision_Master, but it extends
        // POM_object instead of Form.
        super(type, uid);
    }

    /**
     * Get the property for conn_name of CAEConnItemRevMasterStore
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_conn_name() throws NotLoadedException
    {
        return getPropertyObject("conn_name").getStringValue();
    }

    /**
     * Get the property for conn_desc of CAEConnItemRevMasterStore
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_conn_desc() throws NotLoadedException
    {
        return getPropertyObject("conn_desc").getStringValue();
    }

    /**
     * Get the property for conn_type of CAEConnItemRevMasterStore
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_conn_type() throws NotLoadedException
    {
        return getPropertyObject("conn_type").getStringValue();
    }

    /**
     * Get the property for geometry of CAEConnItemRevMasterStore
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_geometry() throws NotLoadedException
    {
        return getPropertyObject("geometry").getStringValue();
    }

    /**
     * Get the property for conn_links of CAEConnItemRevMasterStore
     * 
     * @return String[]
     * @throws NotLoadedException
     */
    public String[] get_conn_links() throws NotLoadedException
    {
        // conn_links is the only multi-valued property here and comes back as a String array, not
        // as model objects.
        return getPropertyObject("conn_links").getStringArrayValue();
    }

    /**
     * Get the property for strength of CAEConnItemRevMasterStore
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_strength() throws NotLoadedException
    {
        // strength is returned as text; any numeric reading is the caller's job.
        return getPropertyObject("strength").getStringValue();
    }

    /**
     * Get the property for owner_form_obj of CAEConnItemRevMasterStore
     * 
     * @return ModelObject
     * @throws NotLoadedException
     */
    public ModelObject get_owner_form_obj() throws NotLoadedException
    {
        // The owner form reference is one ModelObject, not an array.
        return getPropertyObject("owner_form_obj").getModelObjectValue();
    }

    /**
     * Get the property for conn_rev_name of CAEConnItemRevMasterStore
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_conn_rev_name() throws NotLoadedException
    {
        return getPropertyObject("conn_rev_name").getStringValue();
    }

    /**
     * Get the property for conn_rev_id of CAEConnItemRevMasterStore
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_conn_rev_id() throws NotLoadedException
    {
        return getPropertyObject("conn_rev_id").getStringValue();
    }

}
