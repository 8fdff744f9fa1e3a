/*
 * Exposes an effectivity object's properties through typed getters, each reading one property by
 * name with the getPropertyObject it inherits from POM_object. Unit and date values come back as
 * int and Calendar arrays, the range type and the two open-ended states as raw ints, and the range
 * texts as strings. The end item and end item revision references are cast to Item and
 * ItemRevision. Each getter passes on any NotLoadedException.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

public class Effectivity extends POM_object {

    public Effectivity(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * effectivity_units and effectivity_dates are separate arrays; nothing here checks that their
     * lengths or indexes line up.
     */
    public int[] get_effectivity_units()
            throws NotLoadedException
    {
        return getPropertyObject("effectivity_units").getIntArrayValue();
    }

    public Calendar[] get_effectivity_dates()
            throws NotLoadedException
    {
        return getPropertyObject("effectivity_dates").getCalendarArrayValue();
    }

    public boolean get_effectivity_protection()
            throws NotLoadedException
    {
        return getPropertyObject("effectivity_protection").getBoolValue();
    }

    public String get_effectivity_id()
            throws NotLoadedException
    {
        return getPropertyObject("effectivity_id").getStringValue();
    }

    /**
     * Fails with ClassCastException if end_item holds another class; a null reference is returned
     * as null.
     */
    public Item get_end_item()
            throws NotLoadedException
    {
        return (Item)getPropertyObject("end_item").getModelObjectValue();
    }

    public ItemRevision get_end_item_rev()
            throws NotLoadedException
    {
        return (ItemRevision)getPropertyObject("end_item_rev").getModelObjectValue();
    }

    /**
     * range_type and both open-ended status values are raw ints with no mapping to named values
     * here.
     */
    public int get_range_type()
            throws NotLoadedException
    {
        return getPropertyObject("range_type").getIntValue();
    }

    public String get_date_range_text()
            throws NotLoadedException
    {
        return getPropertyObject("date_range_text").getStringValue();
    }

    public int get_unit_open_ended_status()
            throws NotLoadedException
    {
        return getPropertyObject("unit_open_ended_status").getIntValue();
    }

    public String get_unit_range_text()
            throws NotLoadedException
    {
        return getPropertyObject("unit_range_text").getStringValue();
    }

    public int get_date_open_ended_status()
            throws NotLoadedException
    {
        return getPropertyObject("date_open_ended_status").getIntValue();
    }

    public String get_range_text()
            throws NotLoadedException
    {
        return getPropertyObject("range_text").getStringValue();
    }
}
