/*
 * Gives typed, read-only access to a schedule revision's properties. Every getter looks up a fixed
 * property name with the inherited getPropertyObject and applies the accessor matching its return
 * type, and each propagates the declared NotLoadedException. Many property names match those read
 * by Schedule, but each class fetches them independently. References return either as a single
 * object cast to ScheduleTask, Schedule or User, or as a raw list copied into a typed array of
 * ScheduleMember or Fnd0ProxyTask. No fields are declared here, so call order does not matter.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;
import java.util.List;

/**
 * Extends WorkspaceObject directly rather than Schedule, so a ScheduleRevision cannot be passed
 * where a Schedule is expected, even though it shares many getters.
 */
public class ScheduleRevision extends WorkspaceObject {
    public ScheduleRevision(final Type type, final String uid) {
        super(type, uid);
    }

    public Calendar get_start_date() throws NotLoadedException {
        return getPropertyObject("start_date").getCalendarValue();
    }

    public Calendar get_finish_date() throws NotLoadedException {
        return getPropertyObject("finish_date").getCalendarValue();
    }

    public int get_priority() throws NotLoadedException {
        return getPropertyObject("priority").getIntValue();
    }

    /**
     * The status is an int here, while get_fnd0status returns a separate string property. Neither
     * is derived from the other in this class.
     */
    public int get_status() throws NotLoadedException {
        return getPropertyObject("status").getIntValue();
    }

    public boolean get_published() throws NotLoadedException {
        return getPropertyObject("published").getBoolValue();
    }

    public boolean get_links_allowed() throws NotLoadedException {
        return getPropertyObject("links_allowed").getBoolValue();
    }

    public int get_rights_mask() throws NotLoadedException {
        return getPropertyObject("rights_mask").getIntValue();
    }

    public boolean get_dates_linked() throws NotLoadedException {
        return getPropertyObject("dates_linked").getBoolValue();
    }

    public boolean get_percent_linked() throws NotLoadedException {
        return getPropertyObject("percent_linked").getBoolValue();
    }

    public boolean get_is_template() throws NotLoadedException {
        return getPropertyObject("is_template").getBoolValue();
    }

    public int get_schedule_type() throws NotLoadedException {
        return getPropertyObject("schedule_type").getIntValue();
    }

    public boolean get_is_public() throws NotLoadedException {
        return getPropertyObject("is_public").getBoolValue();
    }

    public boolean get_notifications_enabled() throws NotLoadedException {
        return getPropertyObject("notifications_enabled").getBoolValue();
    }

    /**
     * Booleans in this class come straight from getBoolValue with no default supplied, so a failed
     * lookup reaches the caller as the declared exception.
     */
    public boolean get_archive_notification_events() throws NotLoadedException {
        return getPropertyObject("archive_notification_events")
                .getBoolValue();
    }

    public boolean get_act_date_preference() throws NotLoadedException {
        return getPropertyObject("act_date_preference").getBoolValue();
    }

    public int get_recalc_type() throws NotLoadedException {
        return getPropertyObject("recalc_type").getIntValue();
    }

    public String get_wbsformat() throws NotLoadedException {
        return getPropertyObject("wbsformat").getStringValue();
    }

    public String get_wbsvalue() throws NotLoadedException {
        return getPropertyObject("wbsvalue").getStringValue();
    }

    public boolean get_end_date_scheduling() throws NotLoadedException {
        return getPropertyObject("end_date_scheduling").getBoolValue();
    }

    /**
     * The cast throws ClassCastException if the summary task is not a ScheduleTask. A null
     * reference passes the cast unchanged.
     */
    public ScheduleTask get_sch_summary_task() throws NotLoadedException {
        return (ScheduleTask) getPropertyObject("sch_summary_task")
                .getModelObjectValue();
    }

    public Calendar get_latest_start_date() throws NotLoadedException {
        return getPropertyObject("latest_start_date").getCalendarValue();
    }

    public Calendar get_earliest_finish_date() throws NotLoadedException {
        return getPropertyObject("earliest_finish_date")
                .getCalendarValue();
    }

    /**
     * The raw list is copied into a ScheduleMember array sized to it, so toArray fills and returns
     * that array. For example, 4 members give a length-4 array and an empty list gives a
     * zero-length array, while any non-ScheduleMember element makes toArray throw
     * ArrayStoreException.
     */
    public ScheduleMember[] get_schedulemember_taglist()
            throws NotLoadedException {
        final List modelObjectListValue = getPropertyObject(
                "schedulemember_taglist").getModelObjectListValue();
        return (ScheduleMember[]) modelObjectListValue
                .toArray(new ScheduleMember[modelObjectListValue.size()]);
    }

    public String get_fnd0state() throws NotLoadedException {
        return getPropertyObject("fnd0state").getStringValue();
    }

    public String get_fnd0status() throws NotLoadedException {
        return getPropertyObject("fnd0status").getStringValue();
    }

    /**
     * Same sized copy as get_schedulemember_taglist, but with Fnd0ProxyTask elements. This differs
     * from Schedule, which exposes fnd0ProxyTasks as an untyped array.
     */
    public Fnd0ProxyTask[] get_fnd0proxy_tasks() throws NotLoadedException {
        final List modelObjectListValue = getPropertyObject(
                "fnd0proxy_tasks").getModelObjectListValue();
        return (Fnd0ProxyTask[]) modelObjectListValue
                .toArray(new Fnd0ProxyTask[modelObjectListValue.size()]);
    }

    /**
     * Narrows to Schedule, so the referenced object must be a Schedule or a subclass of it.
     */
    public Schedule get_fnd0master_sched() throws NotLoadedException {
        return (Schedule) getPropertyObject("fnd0master_sched")
                .getModelObjectValue();
    }

    public boolean get_fnd0allowExecUpdates() throws NotLoadedException {
        return getPropertyObject("fnd0allowExecUpdates").getBoolValue();
    }

    /**
     * The cast requires a User. Null is returned unchanged and any other class throws
     * ClassCastException.
     */
    public User get_fnd0Schmgt_Lock() throws NotLoadedException {
        return (User) getPropertyObject("fnd0Schmgt_Lock")
                .getModelObjectValue();
    }
}
