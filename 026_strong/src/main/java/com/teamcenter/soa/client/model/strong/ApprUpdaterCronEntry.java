package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The class is the CRON object that wraps the spawning of appearance updater
 * processes in CRON.
 *
 */
public class ApprUpdaterCronEntry extends POM_object
{

    /**
     * The type and uid are passed straight to the parent constructor.
     */
    public ApprUpdaterCronEntry(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * The host name to execute on.
     */
    public String get_machine() throws NotLoadedException
    {
        return getPropertyObject("machine").getStringValue();
    }

    /**
     * The user name to run CRON as on that server.
     */
    public String get_osuser() throws NotLoadedException
    {
        return getPropertyObject("osuser").getStringValue();
    }

    /**
     * The CRON minute.
     */
    public String get_minute() throws NotLoadedException
    {
        // All schedule fields are strings, so they can hold cron syntax such as ranges or
        // asterisks, and none of them is checked here.
        return getPropertyObject("minute").getStringValue();
    }

    /**
     * The CRON hour.
     */
    public String get_hour() throws NotLoadedException
    {
        return getPropertyObject("hour").getStringValue();
    }

    /**
     * The CRON day of month.
     */
    public String get_day_of_month() throws NotLoadedException
    {
        return getPropertyObject("day_of_month").getStringValue();
    }

    /**
     * The CRON month of year.
     */
    public String get_month_of_year() throws NotLoadedException
    {
        return getPropertyObject("month_of_year").getStringValue();
    }

    /**
     * The CRON day of week.
     */
    public String get_day_of_week() throws NotLoadedException
    {
        // This field is read on its own. How it combines with the day of month is left to cron.
        return getPropertyObject("day_of_week").getStringValue();
    }

}
