package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

/**
 * This class represents the AppearanceRoot BusinessObject on the Teamcenter server and
 * provides convenience methods for accessing its properties.
 */
public class AppearanceRoot extends POM_object
{
    /**
     * Create an appearanceroot object of the specified type with the specified unique id.
     */
    public AppearanceRoot(Type type, String uid)
    {
        // The type and uid go straight to POM_object.
        super(type, uid);
    }

    /**
     * Gets the value of the config_context property.
     * @return the config_context property
     * @throws NotLoadedException
     */
    public AppearanceConfigContext get_config_context() throws NotLoadedException
    {
        // The cast assumes config_context is an AppearanceConfigContext or null.
        return (AppearanceConfigContext)(getPropertyObject("config_context").getModelObjectValue());
    }

    /**
     * Gets the value of the tracked_item_info property.
     * @return the tracked_item_info property
     * @throws NotLoadedException
     */
    public AppearanceTrackedItemInfo get_tracked_item_info() throws NotLoadedException
    {
        // The cast assumes tracked_item_info is an AppearanceTrackedItemInfo or null.
        return (AppearanceTrackedItemInfo)(getPropertyObject("tracked_item_info").getModelObjectValue());
    }

    /**
     * Gets the value of the has_spatial_data property.
     * @return the has_spatial_data property
     * @throws NotLoadedException
     */
    public boolean get_has_spatial_data() throws NotLoadedException
    {
        return getPropertyObject("has_spatial_data").getBoolValue();
    }

    /**
     * Gets the value of the is_for_pre_release property.
     * @return the is_for_pre_release property
     * @throws NotLoadedException
     */
    public boolean get_is_for_pre_release() throws NotLoadedException
    {
        return getPropertyObject("is_for_pre_release").getBoolValue();
    }

    /**
     * Gets the value of the corruption_status property.
     * @return the corruption_status property
     * @throws NotLoadedException
     */
    public int get_corruption_status() throws NotLoadedException
    {
        // corruption_status is a raw int; this class gives its values no meaning.
        return getPropertyObject("corruption_status").getIntValue();
    }

    /**
     * Gets the value of the ok_date property.
     * @return the ok_date property
     * @throws NotLoadedException
     */
    public Calendar get_ok_date() throws NotLoadedException
    {
        return getPropertyObject("ok_date").getCalendarValue();
    }

    /**
     * Gets the value of the is_active property.
     * @return the is_active property
     * @throws NotLoadedException
     */
    public boolean get_is_active() throws NotLoadedException
    {
        return getPropertyObject("is_active").getBoolValue();
    }

    /**
     * Gets the value of the is_available property.
     * @return the is_available property
     * @throws NotLoadedException
     */
    public boolean get_is_available() throws NotLoadedException
    {
        return getPropertyObject("is_available").getBoolValue();
    }

    /**
     * Gets the value of the last_fix_date property.
     * @return the last_fix_date property
     * @throws NotLoadedException
     */
    public Calendar get_last_fix_date() throws NotLoadedException
    {
        // last_fix_date and last_check_date are independent reads; their order is not checked
        // here.
        return getPropertyObject("last_fix_date").getCalendarValue();
    }

    /**
     * Gets the value of the last_check_date property.
     * @return the last_check_date property
     * @throws NotLoadedException
     */
    public Calendar get_last_check_date() throws NotLoadedException
    {
        return getPropertyObject("last_check_date").getCalendarValue();
    }

    /**
     * Gets the value of the last_aucp property.
     * @return the last_aucp property
     * @throws NotLoadedException
     */
    public ApprUpdChangePkg get_last_aucp() throws NotLoadedException
    {
        // last_aucp must be an ApprUpdChangePkg or a subtype of it, or null.
        return (ApprUpdChangePkg)(getPropertyObject("last_aucp").getModelObjectValue());
    }

    /**
     * Gets the value of the owning_group property.
     * @return the owning_group property
     * @throws NotLoadedException
     */
    public ModelObject get_owning_group() throws NotLoadedException
    {
        // owning_group is returned as a generic ModelObject, with no cast.
        return (getPropertyObject("owning_group").getModelObjectValue());
    }

    /**
     * Gets the value of the object_desc property.
     * @return the object_desc property
     * @throws NotLoadedException
     */
    public String get_object_desc() throws NotLoadedException
    {
        return getPropertyObject("object_desc").getStringValue();
    }

    /**
     * Gets the value of the owning_user property.
     * @return the owning_user property
     * @throws NotLoadedException
     */
    public ModelObject get_owning_user() throws NotLoadedException
    {
        // owning_user is returned untyped, like owning_group.
        return (getPropertyObject("owning_user").getModelObjectValue());
    }

    /**
     * Gets the value of the object_id property.
     * @return the object_id property
     * @throws NotLoadedException
     */
    public String get_object_id() throws NotLoadedException
    {
        return getPropertyObject("object_id").getStringValue();
    }

    /**
     * Gets the value of the object_name property.
     * @return the object_name property
     * @throws NotLoadedException
     */
    public String get_object_name() throws NotLoadedException
    {
        return getPropertyObject("object_name").getStringValue();
    }

    /**
     * Gets the value of the description property.
     * @return the description property
     * @throws NotLoadedException
     */
    public String get_description() throws NotLoadedException
    {
        return getPropertyObject("description").getStringValue();
    }

    /**
     * Gets the value of the pubr_object_id property.
     * @return the pubr_object_id property
     * @throws NotLoadedException
     */
    public String get_pubr_object_id() throws NotLoadedException
    {
        return getPropertyObject("pubr_object_id").getStringValue();
    }

    /**
     * Gets the value of the is_published property.
     * @return the is_published property
     * @throws NotLoadedException
     */
    public boolean get_is_published() throws NotLoadedException
    {
        return getPropertyObject("is_published").getBoolValue();
    }

    /**
     * Gets the value of the creation_date property.
     * @return the creation_date property
     * @throws NotLoadedException
     */
    public Calendar get_creation_date() throws NotLoadedException
    {
        return getPropertyObject("creation_date").getCalendarValue();
    }

    /**
     * Gets the value of the object_type property.
     * @return the object_type property
     * @throws NotLoadedException
     */
    public String get_object_type() throws NotLoadedException
    {
        return getPropertyObject("object_type").getStringValue();
    }

    /**
     * Gets the value of the num_appearances property.
     * @return the num_appearances property
     * @throws NotLoadedException
     */
    public int get_num_appearances() throws NotLoadedException
    {
        // num_appearances is a stored int, not a count made on the client.
        return getPropertyObject("num_appearances").getIntValue();
    }

}
