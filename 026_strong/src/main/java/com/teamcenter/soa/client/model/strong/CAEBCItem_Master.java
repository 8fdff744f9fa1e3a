package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Strong class for business object CAEBCItem_Master
 *
 */
public class CAEBCItem_Master extends Form
{
    /**
     * Constructor for the strong class CAEBCItem_Master
     *
     * @param type Teamcenter Business Object Type
     * @param uid Unique identifier for this ModelObject
     */
    public CAEBCItem_Master(final Type type, final String uid)
    {
        // The item master carries the same seven properties as CAEConnItem_Master and
        // CAELoadItem_Master, each declared separately in its own class.
        super(type, uid);
    }

    /**
     * Get the property for project_id of CAEBCItem_Master
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_project_id() throws NotLoadedException
    {
        // Property names are passed as fixed literals; renaming one on the server breaks only this
        // lookup, and only at run time.
        return getPropertyObject("project_id").getStringValue();
    }

    /**
     * Get the property for previous_version_id of CAEBCItem_Master
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_previous_version_id() throws NotLoadedException
    {
        return getPropertyObject("previous_version_id").getStringValue();
    }

    /**
     * Get the property for serial_number of CAEBCItem_Master
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_serial_number() throws NotLoadedException
    {
        return getPropertyObject("serial_number").getStringValue();
    }

    /**
     * Get the property for item_comment of CAEBCItem_Master
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_item_comment() throws NotLoadedException
    {
        return getPropertyObject("item_comment").getStringValue();
    }

    /**
     * Get the property for user_data_1 of CAEBCItem_Master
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
     * Get the property for user_data_2 of CAEBCItem_Master
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_user_data_2() throws NotLoadedException
    {
        return getPropertyObject("user_data_2").getStringValue();
    }

    /**
     * Get the property for user_data_3 of CAEBCItem_Master
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_user_data_3() throws NotLoadedException
    {
        return getPropertyObject("user_data_3").getStringValue();
    }

}
