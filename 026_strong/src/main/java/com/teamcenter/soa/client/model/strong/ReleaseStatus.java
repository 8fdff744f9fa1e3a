/*
 * Exposes the stored properties of a ReleaseStatus as typed getters: names and texts as strings,
 * dates as Calendar, serial numbers as int, and linked objects as ModelObject or arrays of them.
 * Each getter reads one property by its exact quoted name from the POM_object base, and nothing is
 * cached in this class.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 *
 * This class represents a ReleaseStatus object.
 */

public class ReleaseStatus extends POM_object {

    public ReleaseStatus(Type type, String uid)
    {
        super(type, uid);
    }

    public String get_name() throws NotLoadedException
    {
        return getPropertyObject("name").getStringValue();
    }
    public java.util.Calendar get_start_date() throws NotLoadedException
    {
        // Start and end come back as separate Calendar values, and no ordering between them is
        // checked here.
        return getPropertyObject("start_date").getCalendarValue();
    }
    public java.util.Calendar get_end_date() throws NotLoadedException
    {
        return getPropertyObject("end_date").getCalendarValue();
    }
    public int get_start_serial_number() throws NotLoadedException
    {
        // The start and end serial numbers are read as two independent ints, with no range check
        // between them.
        return getPropertyObject("start_serial_number").getIntValue();
    }
    public int get_end_serial_number() throws NotLoadedException
    {
        return getPropertyObject("end_serial_number").getIntValue();
    }
    public ModelObject get_authorization() throws NotLoadedException
    {
        return getPropertyObject("authorization").getModelObjectValue();
    }
    public java.util.Calendar get_date_released() throws NotLoadedException
    {
        return getPropertyObject("date_released").getCalendarValue();
    }
    public ModelObject[] get_effectivities() throws NotLoadedException
    {
        // Both effectivities and effs_to_destroy are returned as untyped ModelObject arrays, so
        // callers cast the elements themselves.
        return getPropertyObject("effectivities").getModelObjectArrayValue();
    }
    public ModelObject[] get_effs_to_destroy() throws NotLoadedException
    {
        return getPropertyObject("effs_to_destroy").getModelObjectArrayValue();
    }
    public String get_effectivity_text() throws NotLoadedException
    {
        return getPropertyObject("effectivity_text").getStringValue();
    }
    public String get_object_name() throws NotLoadedException
    {
        return getPropertyObject("object_name").getStringValue();
    }
    public String get_object_type() throws NotLoadedException
    {
        return getPropertyObject("object_type").getStringValue();
    }

 }
