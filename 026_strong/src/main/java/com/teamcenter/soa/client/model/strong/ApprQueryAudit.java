package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

/**
 * This class represents the ApprQueryAudit BusinessObject on the Teamcenter server and
 * provides convenience methods for accessing its properties.
 */
public class ApprQueryAudit extends POM_object
{
    /**
     * Create an apprqueryaudit object of the specified type with the specified unique id.
     */
    public ApprQueryAudit(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * Gets the value of the start_date property.
     * @return the start_date property
     * @throws NotLoadedException
     */
    public Calendar get_start_date() throws NotLoadedException
    {
        // start_date and end_date are returned without checking their order.
        return getPropertyObject("start_date").getCalendarValue();
    }

    /**
     * Gets the value of the end_date property.
     * @return the end_date property
     * @throws NotLoadedException
     */
    public Calendar get_end_date() throws NotLoadedException
    {
        return getPropertyObject("end_date").getCalendarValue();
    }

    /**
     * Gets the value of the start_unit_no property.
     * @return the start_unit_no property
     * @throws NotLoadedException
     */
    public int get_start_unit_no() throws NotLoadedException
    {
        // The unit-number bounds are raw ints with no range check.
        return getPropertyObject("start_unit_no").getIntValue();
    }

    /**
     * Gets the value of the end_unit_no property.
     * @return the end_unit_no property
     * @throws NotLoadedException
     */
    public int get_end_unit_no() throws NotLoadedException
    {
        return getPropertyObject("end_unit_no").getIntValue();
    }

    /**
     * Gets the value of the last_worthiness_update_date property.
     * @return the last_worthiness_update_date property
     * @throws NotLoadedException
     */
    public Calendar get_last_worthiness_update_date() throws NotLoadedException
    {
        return getPropertyObject("last_worthiness_update_date").getCalendarValue();
    }

    /**
     * Gets the value of the validation_worthiness property.
     * @return the validation_worthiness property
     * @throws NotLoadedException
     */
    public double get_validation_worthiness() throws NotLoadedException
    {
        // validation_worthiness is a stored double; nothing here scales or bounds it.
        return getPropertyObject("validation_worthiness").getDoubleValue();
    }

    /**
     * Gets the value of the count property.
     * @return the count property
     * @throws NotLoadedException
     */
    public int get_count() throws NotLoadedException
    {
        // count is the stored value, not computed on the client.
        return getPropertyObject("count").getIntValue();
    }

    /**
     * Gets the value of the appearance_root property.
     * @return the appearance_root property
     * @throws NotLoadedException
     */
    public AppearanceRoot get_appearance_root() throws NotLoadedException
    {
        // The cast assumes appearance_root is an AppearanceRoot or null.
        return (AppearanceRoot)(getPropertyObject("appearance_root").getModelObjectValue());
    }

}
