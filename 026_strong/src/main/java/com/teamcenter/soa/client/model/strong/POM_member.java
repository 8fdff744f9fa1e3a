/*
 * Links one user to one group: the user and group references are cast to POM_user and POM_group,
 * alongside a ga flag, a data-source code and a last sync date. Each getter is a single fixed-name
 * property lookup with a typed conversion.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

/**
* Represents a "POM_member" business object.
*/
public class POM_member extends POM_system_class
{
    public POM_member(Type type, String uid)
    {
        super(type, uid);
    }

    public boolean get_ga() throws NotLoadedException
    {
        return getPropertyObject("ga").getBoolValue();
    }
    public Calendar get_membership_last_sync_date() throws NotLoadedException
    {
        return getPropertyObject("membership_last_sync_date").getCalendarValue();
    }
    public int get_membership_data_source() throws NotLoadedException
    {
        return getPropertyObject("membership_data_source").getIntValue();
    }
    /**
     * A reference of another type raises ClassCastException at the cast.
     */
    public POM_user get_user() throws NotLoadedException
    {
        return (POM_user) getPropertyObject("user").getModelObjectValue();
    }
    public POM_group get_group() throws NotLoadedException
    {
        return (POM_group) getPropertyObject("group").getModelObjectValue();
    }
}
