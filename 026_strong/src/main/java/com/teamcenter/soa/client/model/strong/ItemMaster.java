package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * This is a 'strongly typed' class for the Teamcenter object of type <Strong>ItemMaster</Strong>.
 * The ItemMaster type is a subclass of the <Strong>POM_application_object</Strong> class.
 *
 */
@SuppressWarnings("unused")
public class ItemMaster extends POM_application_object
{
    /**
    * The constructor for the <code>ItemMaster</code> class.
    *
    * @param classType The <code>Type</code> object from which this instance's 
    *                  Type object can be obtained.
    * @param uid The UID of this object.
    */
    public ItemMaster(Type classType, String uid)
    {
        // Only the superclass constructor runs; all the getters below return strings.
        super(classType, uid);
    }

    /**
    * Get the value of the 'project_id' property.
    *
    * @return The string property "project_id".
    *
    * @exception NotLoadedException The "project_id" was not loaded.
    */
    public String get_project_id() throws NotLoadedException
    {
        return getPropertyObject("project_id").getStringValue();
    }

    /**
    * Get the value of the 'previous_item_id' property.
    *
    * @return The string property "previous_item_id".
    *
    * @exception NotLoadedException The "previous_item_id" was not loaded.
    */
    public String get_previous_item_id() throws NotLoadedException
    {
        return getPropertyObject("previous_item_id").getStringValue();
    }

    /**
    * Get the value of the 'serial_number' property.
    *
    * @return The string property "serial_number".
    *
    * @exception NotLoadedException The "serial_number" was not loaded.
    */
    public String get_serial_number() throws NotLoadedException
    {
        return getPropertyObject("serial_number").getStringValue();
    }

    /**
    * Get the value of the 'item_comment' property.
    *
    * @return The string property "item_comment".
    *
    * @exception NotLoadedException The "item_comment" was not loaded.
    */
    public String get_item_comment() throws NotLoadedException
    {
        return getPropertyObject("item_comment").getStringValue();
    }

    /**
    * Get the value of the 'user_data_1' property.
    *
    * @return The string property "user_data_1".
    *
    * @exception NotLoadedException The "user_data_1" was not loaded.
    */
    public String get_user_data_1() throws NotLoadedException
    {
        // user_data_1 to user_data_3 are three separate string properties, each of which can be
        // unloaded on its own.
        return getPropertyObject("user_data_1").getStringValue();
    }

    /**
    * Get the value of the 'user_data_2' property.
    *
    * @return The string property "user_data_2".
    *
    * @exception NotLoadedException The "user_data_2" was not loaded.
    */
    public String get_user_data_2() throws NotLoadedException
    {
        return getPropertyObject("user_data_2").getStringValue();
    }

    /**
    * Get the value of the 'user_data_3' property.
    *
    * @return The string property "user_data_3".
    *
    * @exception NotLoadedException The "user_data_3" was not loaded.
    */
    public String get_user_data_3() throws NotLoadedException
    {
        return getPropertyObject("user_data_3").getStringValue();
    }

}
