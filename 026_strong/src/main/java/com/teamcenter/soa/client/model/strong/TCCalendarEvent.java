package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;
import java.util.List;

/**
 * Each getter throws NotLoadedException if its property was not loaded first.
 */
public class TCCalendarEvent extends POM_object {

    public TCCalendarEvent(Type type, String uid) {
        super(type, uid);
    }



	/**
     * The Calendar tag.
     * 
     * @return The "tccalendar_tag" property value.
     * @throws NotLoadedException
     *             If the "tccalendar_tag" property has not been loaded.
     */
    public TCCalendar get_tccalendar_tag() throws NotLoadedException {
        // The owning calendar must be a TCCalendar, or the cast throws ClassCastException.
        return (TCCalendar) getPropertyObject("tccalendar_tag").getModelObjectValue();
    }


    /**
     * The date, time of the first occurrence of the event.
     * 
     * @return The "first_recur_start" property value.
     * @throws NotLoadedException
     *             If the "first_recur_start" property has not been loaded.
     */
    public Calendar get_first_recur_start() throws NotLoadedException {
        // Returns a java.util.Calendar; callers that change it should take a copy, since sharing
        // with the loaded property is not ruled out here.
        return getPropertyObject("first_recur_start").getCalendarValue();
    }


    /**
     * The date, time of the first completion of the event.
     * 
     * @return The "first_recur_end" property value.
     * @throws NotLoadedException
     *             If the "first_recur_end" property has not been loaded.
     */
    public Calendar get_first_recur_end() throws NotLoadedException {
        return getPropertyObject("first_recur_end").getCalendarValue();
    }


    /**
     * Event expiration date.
     * 
     * @return The "event_expiry_date" property value.
     * @throws NotLoadedException
     *             If the "event_expiry_date" property has not been loaded.
     */
    public Calendar get_event_expiry_date() throws NotLoadedException {
        return getPropertyObject("event_expiry_date").getCalendarValue();
    }


    /**
     * The event type. This indicates whether the event is a working unit or a non working unit.
     * 
     * @return The "event_type" property value.
     * @throws NotLoadedException
     *             If the "event_type" property has not been loaded.
     */
    public int get_event_type() throws NotLoadedException {
        // The int is returned as stored; the working and non-working codes are not named in this
        // class.
        return getPropertyObject("event_type").getIntValue();
    }


    /**
     * The number of times the event re-occurs.
     * 
     * @return The "num_recurrences" property value.
     * @throws NotLoadedException
     *             If the "num_recurrences" property has not been loaded.
     */
    public int get_num_recurrences() throws NotLoadedException {
        return getPropertyObject("num_recurrences").getIntValue();
    }


    /**
     * The recurrence interval.
     * 
     * @return The "recur_interval" property value.
     * @throws NotLoadedException
     *             If the "recur_interval" property has not been loaded.
     */
    public int get_recur_interval() throws NotLoadedException {
        return getPropertyObject("recur_interval").getIntValue();
    }


    /**
     * The recurrence days of the week.
     * 
     * @return The "recur_days_of_week" property value.
     * @throws NotLoadedException
     *             If the "recur_days_of_week" property has not been loaded.
     */
    public int get_recur_days_of_week() throws NotLoadedException {
        // Returned as one int; this class does not say how several weekdays are packed into it.
        return getPropertyObject("recur_days_of_week").getIntValue();
    }


    /**
     * The recurrence weeks of the month.
     * 
     * @return The "recur_weeks_of_month" property value.
     * @throws NotLoadedException
     *             If the "recur_weeks_of_month" property has not been loaded.
     */
    public int get_recur_weeks_of_month() throws NotLoadedException {
        // Returned as one int, with no decoding of weeks done here.
        return getPropertyObject("recur_weeks_of_month").getIntValue();
    }


    /**
     * The month of the year when the event occurs.
     * 
     * @return The "recur_month" property value.
     * @throws NotLoadedException
     *             If the "recur_month" property has not been loaded.
     */
    public int get_recur_month() throws NotLoadedException {
        return getPropertyObject("recur_month").getIntValue();
    }


    /**
     * An array of Range instances that represent the logical calendar exceptions for the event.
     * 
     * @return The "event_range" property value.
     * @throws NotLoadedException
     *             If the "event_range" property has not been loaded.
     */
    public Range[] get_event_range() throws NotLoadedException {
        // The list is copied into a new Range array; an empty list gives a zero-length array.
        List temp = getPropertyObject("event_range").getModelObjectListValue();
        return (Range[]) temp.toArray(new Range[temp.size()]);
    }

}
