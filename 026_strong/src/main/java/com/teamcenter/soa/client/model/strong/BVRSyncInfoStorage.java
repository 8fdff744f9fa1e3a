package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

/**
 * Same four property names and types as BVRSyncInfo, but this one extends POM_object rather than
 * Form.
 */
@SuppressWarnings("unused")
public class BVRSyncInfoStorage extends POM_object 
{
    public BVRSyncInfoStorage(Type type,String uid)
    {
        super(type, uid);
    }

    /**
     * Dates come back as Calendar values. No conversion happens in this class.
     */
    public Calendar get_last_sync_date() throws NotLoadedException
    {
        return getPropertyObject("last_sync_date").getCalendarValue();
    }

    public Calendar get_last_struct_mod() throws NotLoadedException
    {
        return getPropertyObject("last_struct_mod").getCalendarValue();
    }

    public String get_view_type() throws NotLoadedException
    {
        return getPropertyObject("view_type").getStringValue();
    }

    public String get_appl_data() throws NotLoadedException
    {
        return getPropertyObject("appl_data").getStringValue();
    }
}
