package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Strong class for business object CAEConnItem_Master
 *
 */
public class CAEConnItem_Master extends Form
{
    /**
     * Constructor for the strong class CAEConnItem_Master
     *
     * @param type Teamcenter Business Object Type
     * @param uid Unique identifier for this ModelObject
     */
    public CAEConnItem_Master(final Type type, final String uid)
    {
        // The same item-master property set appears in the BC and Load variants; each class keeps
        // its own copy of the names.
        super(type, uid);
    }

    /**
     * Get the property for project_id of CAEConnItem_Master
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_project_id() throws NotLoadedException
    {
        // The lookup is by exact string, so a misspelt name fails only when this method is called.
        return getPropertyObject("project_id").getStringValue();
    }

    /**
     * Get the property for previous_version_id of CAEConnItem_Master
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_previous_version_id() throws NotLoadedException
    {
        return getPropertyObject("previous_version_id").getStringValue();
    }

    /**
     * Get the property for serial_number of CAEConnItem_Master
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_serial_number() throws NotLoadedException
    {
        return getPropertyObject("serial_number").getStringValue();
    }

    /**
     * Get the property for item_comment of CAEConnItem_Master
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_item_comment() throws NotLoadedException
    {
        return getPropertyObject("item_comment").getStringValue();
    }

    /**
     * Get the property for user_data_1 of CAEConnItem_Master
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_user_data_1() throws NotLoadedException
    {
        // These three user_data getters are the same except for the property suffix.
        return getPropertyObject("user_data_1").getStringValue();
    }

    /**
     * Get the property for user_data_2 of CAEConnItem_Master
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_user_data_2() throws NotLoadedException
    {
        return getPropertyObject("user_data_2").getStringValue();
    }

    /**
     * Get the property for user_data_3 of CAEConnItem_Master
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_user_data_3() throws NotLoadedException
    {
        return getPropertyObject("user_data_3").getStringValue();
    }

}
