package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

/**
 * @class CM_Base_Configuration
 *
 */
public class CM_Base_Configuration extends Form
{
    /**
     * Constructor CM_Base_Configuration
     *
     * @param type
     *        Type
     * @param uid 
     *        String
     */
    public CM_Base_Configuration(Type type, String uid)
    {
        // Passes type and uid to the parent unchanged. Its accessors match CMBaseRevRuleForm, but
        // this class extends Form.
        super(type, uid);
    }

    /**
     * Get the String value of the
     * property 'end_item_str'.
     * @return String
     * @throws NotLoadedException 
     */
    public String get_end_item_str() throws NotLoadedException
    {
        // The end item is held as a string here, not as a model object reference.
        return getPropertyObject("end_item_str").getStringValue();
    }

    /**
     * Get the int value of the
     * property 'unit_no'.
     * @return int
     * @throws NotLoadedException 
     */
    public int get_unit_no() throws NotLoadedException
    {
        // Returns the raw int. A missing load throws NotLoadedException.
        return getPropertyObject("unit_no").getIntValue();
    }

    /**
     * Get the Calendar value of the
     * property 'from_date'.
     * @return Calendar
     * @throws NotLoadedException 
     */
    public Calendar get_from_date() throws NotLoadedException
    {
        // Returned as loaded, with no time zone adjustment made here.
        return getPropertyObject("from_date").getCalendarValue();
    }
}
