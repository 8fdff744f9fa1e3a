package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

/**
 * This is property descriptor inteface object for Person.
 */
public class Person extends POM_application_object
{

    /**
     * Constructs a strongly typed object
     *
     * @param objType
     *        - the Type of this object.
     * @param uid
     *        - the UID of this object.
     */
    public Person(Type objType,String uid)
    {
        // Only forwards to POM_application_object.
        super(objType,uid);
    }
    /**
     * Gets the user name property.
     *
     * @return The user name of this attribute.
     */
    public String get_user_name()throws NotLoadedException
    {
        return getPropertyObject("user_name").getStringValue();
    }
    /**
     * Gets the form name property.
     *
     * @return The form name of this attribute.
     */
    public String get_form_name()throws NotLoadedException
    {
        return getPropertyObject("form_name").getStringValue();
    }
    /**
     * Gets the PA1 property.
     *
     * @return The PA1 of this attribute.
     */
    public String get_PA1()throws NotLoadedException
    {
        // PA1 to PA10 are ten separate string keys, each read independently with the same call.
        return getPropertyObject("PA1").getStringValue();
    }
    /**
     * Gets the PA2 property.
     *
     * @return The PA2 of this attribute.
     */
    public String get_PA2()throws NotLoadedException
    {
        return getPropertyObject("PA2").getStringValue();
    }
    /**
     * Gets the PA3 property.
     *
     * @return The PA3 of this attribute.
     */
    public String get_PA3()throws NotLoadedException
    {
        return getPropertyObject("PA3").getStringValue();
    }
    /**
     * Gets the PA4 property.
     *
     * @return The PA4 of this attribute.
     */
    public String get_PA4()throws NotLoadedException
    {
        return getPropertyObject("PA4").getStringValue();
    }
    /**
     * Gets the PA5 property.
     *
     * @return The PA5 of this attribute.
     */
    public String get_PA5()throws NotLoadedException
    {
        return getPropertyObject("PA5").getStringValue();
    }
    /**
     * Gets the PA6 property.
     *
     * @return The PA6 of this attribute.
     */
    public String get_PA6()throws NotLoadedException
    {
        return getPropertyObject("PA6").getStringValue();
    }
    /**
     * Gets the PA7 property.
     *
     * @return The PA7 of this attribute.
     */
    public String get_PA7()throws NotLoadedException
    {
        return getPropertyObject("PA7").getStringValue();
    }
    /**
     * Gets the PA8 property.
     *
     * @return The PA8 of this attribute.
     */
    public String get_PA8()throws NotLoadedException
    {
        return getPropertyObject("PA8").getStringValue();
    }
    /**
     * Gets the PA9 property.
     *
     * @return The PA9 of this attribute.
     */
    public String get_PA9()throws NotLoadedException
    {
        return getPropertyObject("PA9").getStringValue();
    }
    /**
     * Gets the PA10 property.
     *
     * @return The PA10 of this attribute.
     */
    public String get_PA10()throws NotLoadedException
    {
        return getPropertyObject("PA10").getStringValue();
    }
    /**
     * Gets the data source property.
     *
     * @return The data source of this attribute.
     */
    public int get_data_source()throws NotLoadedException
    {
        // Returned as a primitive int.
        return getPropertyObject("data_source").getIntValue();
    }
    /**
     * Gets the last sync date property.
     *
     * @return The last sync date of this attribute.
     */
    public Calendar get_last_sync_date()throws NotLoadedException
    {
        // This is the only date field and is read with getCalendarValue.
        return getPropertyObject("last_sync_date").getCalendarValue();
    }
    /**
     * Gets the timezone property.
     *
     * @return The timezone of this attribute.
     */
    public String get_timezone()throws NotLoadedException
    {
        // Timezone and locale are returned as raw strings; no parsing is done here.
        return getPropertyObject("timezone").getStringValue();
    }
    /**
     * Gets the locale property.
     *
     * @return The locale of this attribute.
     */
    public String get_locale()throws NotLoadedException
    {
        return getPropertyObject("locale").getStringValue();
    }
    /**
     * Gets the fnd0export sites property.
     *
     * @return The fnd0export sites of this attribute.
     */
    public String get_fnd0export_sites()throws NotLoadedException
    {
        // Although the name is plural, this is read as a single string, not an array.
        return getPropertyObject("fnd0export_sites").getStringValue();
    }
    /**
     * Gets the fnd0OrganizationAuditLogs property.
     *
     * @return The fnd0OrganizationAuditLogs of this attribute.
     */
    public ModelObject[] get_fnd0OrganizationAuditLogs()throws NotLoadedException
    {
        // Returns an array of model objects.
        return getPropertyObject("fnd0OrganizationAuditLogs").getModelObjectArrayValue();
    }
    /**
     * Gets the is modifiable property.
     *
     * @return The is modifiable of this attribute.
     */
    public boolean get_is_modifiable()throws NotLoadedException
    {
        // Returns a primitive boolean.
        return getPropertyObject("is_modifiable").getBoolValue();
    }
}
