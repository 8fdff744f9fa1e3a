package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
* Form Business Object represents a master form of an item revision object.
*
*/
@SuppressWarnings({"unused"})
public class ItemRevision_Master extends Form 
{
    // Like ItemRevision, this form's getters only read properties that were already loaded into
    // the cache. Each one throws NotLoadedException otherwise.
    public ItemRevision_Master(Type type, String uid) {super(type, uid);}

    /**
     * Gets the value of the project_id property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public String get_project_id()
           throws NotLoadedException
    {
        // Each getter uses the exact server property name as its key. Renaming the string breaks
        // the lookup with NotLoadedException or an unknown property, not with a compile error.
        return getPropertyObject("project_id").getStringValue();
    }

    /**
     * Gets the value of the previous_version_id property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public String get_previous_version_id()
           throws NotLoadedException
    {
        return getPropertyObject("previous_version_id").getStringValue();
    }

    /**
     * Gets the value of the serial_number property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public String get_serial_number()
           throws NotLoadedException
    {
        return getPropertyObject("serial_number").getStringValue();
    }

    /**
     * Gets the value of the item_comment property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public String get_item_comment()
           throws NotLoadedException
    {
        return getPropertyObject("item_comment").getStringValue();
    }

    /**
     * Gets the value of the user_data_1 property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public String get_user_data_1()
           throws NotLoadedException
    {
        // The user_data_1, user_data_2 and user_data_3 getters are independent string reads. The
        // class assigns no meaning to their numbering.
        return getPropertyObject("user_data_1").getStringValue();
    }

    /**
     * Gets the value of the user_data_2 property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public String get_user_data_2()
           throws NotLoadedException
    {
        return getPropertyObject("user_data_2").getStringValue();
    }

    /**
     * Gets the value of the user_data_3 property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public String get_user_data_3()
           throws NotLoadedException
    {
        return getPropertyObject("user_data_3").getStringValue();
    }

}
