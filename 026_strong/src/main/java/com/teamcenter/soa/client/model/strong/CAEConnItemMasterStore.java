package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Strong class for business object CAEConnItemMasterStore
 *
 */
public class CAEConnItemMasterStore extends POM_object
{
    /**
     * Constructor for the strong class CAEConnItemMasterStore
     *
     * @param type Teamcenter Business Object Type
     * @param uid Unique identifier for this ModelObject
     */
    public CAEConnItemMasterStore(final Type type, final String uid)
    {
        // This store extends POM_object directly and not Form, so Form-level properties are not
        // available through it.
        super(type, uid);
    }

    /**
     * Get the property for project_id of CAEConnItemMasterStore
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_project_id() throws NotLoadedException
    {
        // The getters mirror CAEConnItem_Master one for one; changing a property name in one class
        // does not change the other.
        return getPropertyObject("project_id").getStringValue();
    }

    /**
     * Get the property for previous_version_id of CAEConnItemMasterStore
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_previous_version_id() throws NotLoadedException
    {
        return getPropertyObject("previous_version_id").getStringValue();
    }

    /**
     * Get the property for serial_number of CAEConnItemMasterStore
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_serial_number() throws NotLoadedException
    {
        return getPropertyObject("serial_number").getStringValue();
    }

    /**
     * Get the property for item_comment of CAEConnItemMasterStore
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_item_comment() throws NotLoadedException
    {
        return getPropertyObject("item_comment").getStringValue();
    }

    /**
     * Get the property for user_data_1 of CAEConnItemMasterStore
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_user_data_1() throws NotLoadedException
    {
        // Each user_data value is read separately, so a missing one fails alone with
        // NotLoadedException.
        return getPropertyObject("user_data_1").getStringValue();
    }

    /**
     * Get the property for user_data_2 of CAEConnItemMasterStore
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_user_data_2() throws NotLoadedException
    {
        return getPropertyObject("user_data_2").getStringValue();
    }

    /**
     * Get the property for user_data_3 of CAEConnItemMasterStore
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_user_data_3() throws NotLoadedException
    {
        return getPropertyObject("user_data_3").getStringValue();
    }

}
