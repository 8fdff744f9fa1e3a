package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

/**
 * Getters read only loaded properties and never fetch from the server.
 */
public class TCCalendar extends POM_object {

    public TCCalendar(Type type, String uid) {
        super(type, uid);
    }



	/**
     * The Calendar name.
     * 
     * @return The "tccal_name" property value.
     * @throws NotLoadedException
     *             If the "tccal_name" property has not been loaded.
     */
    public String get_tccal_name() throws NotLoadedException {
        return getPropertyObject("tccal_name").getStringValue();
    }


    /**
     * The Calendar description.
     * 
     * @return The "tccal_desc" property value.
     * @throws NotLoadedException
     *             If the "tccal_desc" property has not been loaded.
     */
    public String get_tccal_desc() throws NotLoadedException {
        return getPropertyObject("tccal_desc").getStringValue();
    }


    /**
     * The base calendar reference tag.
     * 
     * @return The "base_calendar_tag" property value.
     * @throws NotLoadedException
     *             If the "base_calendar_tag" property has not been loaded.
     */
    public TCCalendar get_base_calendar_tag() throws NotLoadedException {
        // The cast requires the referenced base calendar to be a TCCalendar, otherwise
        // ClassCastException.
        return (TCCalendar) getPropertyObject("base_calendar_tag").getModelObjectValue();
    }


    /**
     * This setting tells whether this calendar is used as default calendar
     * for a server, group, or user.
     * 
     * @return The "tccal_type" property value.
     * @throws NotLoadedException
     *             If the "tccal_type" property has not been loaded.
     */
    public int get_tccal_type() throws NotLoadedException {
        // The int is returned raw; its mapping to server, group or user defaults is not decoded
        // here.
        return getPropertyObject("tccal_type").getIntValue();
    }


    /**
     * The time zone in which the calendar exists.
     * 
     * @return The "time_zone" property value.
     * @throws NotLoadedException
     *             If the "time_zone" property has not been loaded.
     */
    public String get_time_zone() throws NotLoadedException {
        return getPropertyObject("time_zone").getStringValue();
    }


    /**
     * An array of Range instances that represent the logical calendar exceptions for Sunday.
     * 
     * @return The "sun_ranges" property value.
     * @throws NotLoadedException
     *             If the "sun_ranges" property has not been loaded.
     */
    public Range[] get_sun_ranges() throws NotLoadedException {
        // The seven weekday getters share this pattern: the loaded list is copied into a fresh
        // Range array, and an empty list gives a zero-length array.
        List temp = getPropertyObject("sun_ranges").getModelObjectListValue();
        // A non-Range element in the list makes toArray throw ArrayStoreException.
        return (Range[]) temp.toArray(new Range[temp.size()]);
    }


    /**
     * An array of Range instances that represent the logical calendar exceptions for Monday.
     * 
     * @return The "mon_ranges" property value.
     * @throws NotLoadedException
     *             If the "mon_ranges" property has not been loaded.
     */
    public Range[] get_mon_ranges() throws NotLoadedException {
        // Same copy as Sunday, reading "mon_ranges".
        List temp = getPropertyObject("mon_ranges").getModelObjectListValue();
        return (Range[]) temp.toArray(new Range[temp.size()]);
    }


    /**
     * An array of Range instances that represent the logical calendar exceptions for Tuesday.
     * 
     * @return The "tue_ranges" property value.
     * @throws NotLoadedException
     *             If the "tue_ranges" property has not been loaded.
     */
    public Range[] get_tue_ranges() throws NotLoadedException {
        // Same copy as Sunday, reading "tue_ranges".
        List temp = getPropertyObject("tue_ranges").getModelObjectListValue();
        return (Range[]) temp.toArray(new Range[temp.size()]);
    }


    /**
     * An array of Range instances that represent the logical calendar exceptions for Wednesday.
     * 
     * @return The "wed_ranges" property value.
     * @throws NotLoadedException
     *             If the "wed_ranges" property has not been loaded.
     */
    public Range[] get_wed_ranges() throws NotLoadedException {
        // Same copy as Sunday, reading "wed_ranges".
        List temp = getPropertyObject("wed_ranges").getModelObjectListValue();
        return (Range[]) temp.toArray(new Range[temp.size()]);
    }


    /**
     * An array of Range instances that represent the logical calendar exceptions for Thursday.
     * 
     * @return The "thu_ranges" property value.
     * @throws NotLoadedException
     *             If the "thu_ranges" property has not been loaded.
     */
    public Range[] get_thu_ranges() throws NotLoadedException {
        // Same copy as Sunday, reading "thu_ranges".
        List temp = getPropertyObject("thu_ranges").getModelObjectListValue();
        return (Range[]) temp.toArray(new Range[temp.size()]);
    }


    /**
     * An array of Range instances that represent the logical calendar exceptions for Friday.
     * 
     * @return The "fri_ranges" property value.
     * @throws NotLoadedException
     *             If the "fri_ranges" property has not been loaded.
     */
    public Range[] get_fri_ranges() throws NotLoadedException {
        // Same copy as Sunday, reading "fri_ranges".
        List temp = getPropertyObject("fri_ranges").getModelObjectListValue();
        return (Range[]) temp.toArray(new Range[temp.size()]);
    }


    /**
     * An array of Range instances that represent the logical calendar exceptions for Saturday.
     * 
     * @return The "sat_ranges" property value.
     * @throws NotLoadedException
     *             If the "sat_ranges" property has not been loaded.
     */
    public Range[] get_sat_ranges() throws NotLoadedException {
        // Same copy as Sunday, reading "sat_ranges".
        List temp = getPropertyObject("sat_ranges").getModelObjectListValue();
        return (Range[]) temp.toArray(new Range[temp.size()]);
    }


    /**
     * 
     * @return The "fnd0OrganizationAuditLogs" property value.
     * @throws NotLoadedException
     *             If the "fnd0OrganizationAuditLogs" property has not been loaded.
     */
    public ModelObject[] get_fnd0OrganizationAuditLogs() throws NotLoadedException {
        // Unlike the range getters, this returns the array form directly, with no copy made in
        // this class.
        return getPropertyObject("fnd0OrganizationAuditLogs").getModelObjectArrayValue();
    }

}
