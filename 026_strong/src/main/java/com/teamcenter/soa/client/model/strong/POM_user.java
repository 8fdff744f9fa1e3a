package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

/**
 * Strongly type model object for <b>POM_user</b> business objects.
 * 
 */
public class POM_user extends POM_system_class
{
    /**
     * All state lives in the superclass; this constructor only forwards the type and uid.
     */
    public POM_user( Type type, String uid )
    {
        super( type, uid );
    }
    
    /**
     * Gets the value of the <b>user_id</b> property.
     * 
     * @return String
     * @throws NotLoadedException the property was not loaded.
     */
    public String get_user_id() throws NotLoadedException
    {
        // Every getter in this class reads only what is already loaded and makes no server call; a
        // property not fetched throws NotLoadedException.
        return getPropertyObject("user_id").getStringValue();
    }
    
    /**
     * Gets the value of the <b>password</b> property.
     * 
     * @return String
     * @throws NotLoadedException the property was not loaded.
     */
    public String get_password() throws NotLoadedException
    {
        // The value is returned exactly as it was loaded, with no masking or decoding.
        return getPropertyObject("password").getStringValue();
    }

    /**
     * Gets the value of the <b>newpassword</b> property.
     * 
     * @return String
     * @throws NotLoadedException the property was not loaded.
     */
    public String get_newpassword() throws NotLoadedException
    {
        return getPropertyObject("newpassword").getStringValue();
    }

    /**
     * Gets the value of the <b>user_name</b> property.
     * 
     * @return String
     * @throws NotLoadedException the property was not loaded.
     */
    public String get_user_name() throws NotLoadedException
    {
        return getPropertyObject("user_name").getStringValue();
    }

    /**
     * Gets the value of the <b>status</b> property.
     * 
     * @return int
     * @throws NotLoadedException the property was not loaded.
     */
    public int get_status() throws NotLoadedException
    {
        // The int is passed through unchanged; this class gives no meaning to its values.
        return getPropertyObject("status").getIntValue();
    }

    /**
     * Gets the value of the <b>def_acl</b> property.
     * 
     * @return int
     * @throws NotLoadedException the property was not loaded.
     */
    public int get_def_acl() throws NotLoadedException
    {
        return getPropertyObject("def_acl").getIntValue();
    }

    /**
     * Gets the value of the <b>default_group</b> property.
     * 
     * @return ModelObject
     * @throws NotLoadedException the property was not loaded.
     */
    public ModelObject get_default_group() throws NotLoadedException
    {
        // Typed as a plain ModelObject with no cast, so any referenced object type is accepted
        // here.
        return getPropertyObject("default_group").getModelObjectValue();
    }

    /**
     * Gets the value of the <b>last_login_time</b> property.
     * 
     * @return Calendar
     * @throws NotLoadedException the property was not loaded.
     */
    public Calendar get_last_login_time() throws NotLoadedException
    {
        // The Calendar comes straight from the property object; callers that change it may affect
        // the value later reads return.
        return getPropertyObject("last_login_time").getCalendarValue();
    }

    /**
     * Gets the value of the <b>user_last_sync_date</b> property.
     * 
     * @return Calendar
     * @throws NotLoadedException the property was not loaded.
     */
    public Calendar get_user_last_sync_date() throws NotLoadedException
    {
        return getPropertyObject("user_last_sync_date").getCalendarValue();
    }

    /**
     * Gets the value of the <b>user_data_source</b> property.
     * 
     * @return int
     * @throws NotLoadedException the property was not loaded.
     */
    public int get_user_data_source() throws NotLoadedException
    {
        // Returned as a raw int; this class does not map it to named constants.
        return getPropertyObject("user_data_source").getIntValue();
    }

    /**
     * Gets the value of the <b>license_level</b> property.
     * 
     * @return int
     * @throws NotLoadedException the property was not loaded.
     */
    public int get_license_level() throws NotLoadedException
    {
        return getPropertyObject("license_level").getIntValue();
    }

    /**
     * Gets the value of the <b>fnd0LoginLicenseLevel</b> property.
     * 
     * @return int
     * @throws NotLoadedException the property was not loaded.
     */
    public int get_fnd0LoginLicenseLevel() throws NotLoadedException
    {
        // Kept apart from license_level, read from its own property name, although both are ints.
        return getPropertyObject("fnd0LoginLicenseLevel").getIntValue();
    }

    /**
     * Gets the value of the <b>fnd0Sponsorable</b> property.
     * 
     * @return int
     * @throws NotLoadedException the property was not loaded.
     */
    public int get_fnd0Sponsorable() throws NotLoadedException
    {
        return getPropertyObject("fnd0Sponsorable").getIntValue();
    }
}
