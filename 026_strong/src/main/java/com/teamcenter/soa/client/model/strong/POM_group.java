/*
 * Gives typed access to a group record: names, a privilege code, a data-source code, the last sync
 * date and the parent group. Each getter performs one fixed-name property lookup and conversion;
 * nothing is cached on the instance.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

/**
* Represents a "POM_group" business object.
*/
public class POM_group extends POM_system_class
{
    public POM_group(Type type, String uid)
    {
        super(type, uid);
    }

    public String get_name() throws NotLoadedException
    {
        return getPropertyObject("name").getStringValue();
    }
    public int get_privilege() throws NotLoadedException
    {
        return getPropertyObject("privilege").getIntValue();
    }
    /**
     * The parent is cast to POM_group, so repeated calls can walk up the group hierarchy, each
     * step a separate lookup. A non-group value raises ClassCastException.
     */
    public POM_group get_parent() throws NotLoadedException
    {
        return (POM_group) getPropertyObject("parent").getModelObjectValue();
    }
    public Calendar get_group_last_sync_date() throws NotLoadedException
    {
        return getPropertyObject("group_last_sync_date").getCalendarValue();
    }
    public int get_group_data_source() throws NotLoadedException
    {
        return getPropertyObject("group_data_source").getIntValue();
    }
    public String get_display_name() throws NotLoadedException
    {
        return getPropertyObject("display_name").getStringValue();
    }
    public String get_full_name() throws NotLoadedException
    {
        return getPropertyObject("full_name").getStringValue();
    }
}
