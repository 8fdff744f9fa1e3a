/*
 * Adds three typed getters to ProxyLink for a schedule-task link. Each reads one property under a
 * fixed name through the inherited getPropertyObject and converts it to a String, Calendar or int,
 * letting NotLoadedException pass to the caller.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

public class Fnd0ScheduleTaskProxyLink extends ProxyLink
{
    public Fnd0ScheduleTaskProxyLink(Type type, String uid)
    {
        super(type, uid);
    }

    public String get_fnd0Status()throws NotLoadedException
    {
        return getPropertyObject("fnd0Status").getStringValue();
    }

    public Calendar get_fnd0FinishDate()throws NotLoadedException
    {
        return getPropertyObject("fnd0FinishDate").getCalendarValue();
    }

    /**
     * The category comes back as a bare int, with no range check or mapping in this class.
     */
    public int get_fnd0ScheduleParentCategory()throws NotLoadedException
    {
        return getPropertyObject("fnd0ScheduleParentCategory").getIntValue();
    }
}
