package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 *  This persists information for a CAE BC Item Master Store.<br>
 *  <br>
 * CAEBCItemMasterStore is used to define the data that is associated to a cae boundary conditions and loads.<br>
 * <br>
 * Keywords: CAEBCItemMasterStore, boundary condition, load.
 */
public class CAEBCItemMasterStore extends POM_object
{

    /**
     * CAEBCItemMasterStore Constructor.  Dynamically created Views
     * invoke this constructor dynamically using Java reflection.
     *
     * @param typeObject
     * @param uid
     */
    public CAEBCItemMasterStore(final Type typeObject, final String uid) 
    {
        // Reflection finds this constructor by its (Type, String) signature to instantiate the
        // class.
        super(typeObject, uid);
    }

    //-------------------------------------------------------------
    // Accessors for all the properties in this ModelObject
    //-------------------------------------------------------------

    /**
     * project_id<hr>
     * project id
     *
     * @return project_id to String.
     */
    public String get_project_id()
    throws NotLoadedException
    {
        // Every property of this store is a plain string, including the ids and the serial number.
        return getPropertyObject("project_id").getStringValue();
    }


    /**
     * previous_version_id<hr>
     * previous version id
     *
     * @return previous_version_id to String.
     */
    public String get_previous_version_id()
    throws NotLoadedException
    {
        // Version ids are strings, so comparing them is textual, not numeric.
        return getPropertyObject("previous_version_id").getStringValue();
    }


    /**
     * serial_number<hr>
     * serial number
     *
     * @return serial_number to String.
     */
    public String get_serial_number()
    throws NotLoadedException
    {
        return getPropertyObject("serial_number").getStringValue();
    }


    /**
     * item_comment<hr>
     * item comment
     *
     * @return item_comment to String.
     */
    public String get_item_comment()
    throws NotLoadedException
    {
        return getPropertyObject("item_comment").getStringValue();
    }


    /**
     * user_data_1<hr>
     * user data 1
     *
     * @return user_data_1 to String.
     */
    public String get_user_data_1()
    throws NotLoadedException
    {
        // The three user_data properties are separate string slots, each read by its own name.
        return getPropertyObject("user_data_1").getStringValue();
    }


    /**
     * user_data_2<hr>
     * user data 2
     *
     * @return user_data_2 to String.
     */
    public String get_user_data_2()
    throws NotLoadedException
    {
        return getPropertyObject("user_data_2").getStringValue();
    }


    /**
     * user_data_3<hr>
     * user data 3
     *
     * @return user_data_3 to String.
     */
    public String get_user_data_3()
    throws NotLoadedException
    {
        return getPropertyObject("user_data_3").getStringValue();
    }


}
