package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Strong class for business object CAELoadItemMasterStore
 *
 */
public class CAELoadItemMasterStore extends POM_object
{
    /**
     * Constructor for the strong class CAELoadItemMasterStore
     *
     * @param type Teamcenter Business Object Type
     * @param uid Unique identifier for this ModelObject
     */
    public CAELoadItemMasterStore(final Type type, final String uid)
    {
        // This store extends POM_object directly and repeats the item-master property names used
        // by CAELoadItem_Master.
        super(type, uid);
    }

    /**
     * Get the property for project_id of CAELoadItemMasterStore
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_project_id() throws NotLoadedException
    {
        // The property literal must match the server name exactly; a property not loaded makes the
        // call throw NotLoadedException.
        return getPropertyObject("project_id").getStringValue();
    }

    /**
     * Get the property for previous_version_id of CAELoadItemMasterStore
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_previous_version_id() throws NotLoadedException
    {
        return getPropertyObject("previous_version_id").getStringValue();
    }

    /**
     * Get the property for serial_number of CAELoadItemMasterStore
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_serial_number() throws NotLoadedException
    {
        return getPropertyObject("serial_number").getStringValue();
    }

    /**
     * Get the property for item_comment of CAELoadItemMasterStore
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_item_comment() throws NotLoadedException
    {
        return getPropertyObject("item_comment").getStringValue();
    }

    /**
     * Get the property for user_data_1 of CAELoadItemMasterStore
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_user_data_1() throws NotLoadedException
    {
        // The three user_data getters differ only in the numeric suffix of the property name.
        return getPropertyObject("user_data_1").getStringValue();
    }

    /**
     * Get the property for user_data_2 of CAELoadItemMasterStore
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_user_data_2() throws NotLoadedException
    {
        return getPropertyObject("user_data_2").getStringValue();
    }

    /**
     * Get the property for user_data_3 of CAELoadItemMasterStore
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_user_data_3() throws NotLoadedException
    {
        return getPropertyObject("user_data_3").getStringValue();
    }

}
