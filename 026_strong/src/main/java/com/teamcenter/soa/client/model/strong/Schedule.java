/*
 * Gives typed, read-only access to a schedule object's properties. Every getter passes a fixed
 * property name to the inherited getPropertyObject and then calls the accessor that matches its
 * Java return type, so nothing here holds state and the getters can be called in any order. Each
 * getter lets the declared NotLoadedException from the lookup propagate to the caller. Reference
 * properties come back in three shapes: a single object cast to a concrete class, an untyped
 * ModelObject array, or a list copied into an array of a concrete element class.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;
import java.util.List;

/**
 * Adds no fields to WorkspaceObject. The constructor only forwards type and uid, so identity and
 * property storage come entirely from the superclass chain.
 */
public class Schedule extends WorkspaceObject {
    public Schedule(final Type type, final String uid) {
        super(type, uid);
    }

    /**
     * The cast narrows the reference to Schedule. A referenced object of another class makes it
     * throw ClassCastException, while a null reference passes the cast unchanged.
     */
    public Schedule get_activeschbaseline_tag() throws NotLoadedException {
        return (Schedule) getPropertyObject("activeschbaseline_tag")
                .getModelObjectValue();
    }

    /**
     * String getters like this one return whatever getStringValue yields, with no trimming,
     * defaulting or null handling in this class.
     */
    public String get_customer_name() throws NotLoadedException {
        return getPropertyObject("customer_name").getStringValue();
    }

    public String get_customer_number() throws NotLoadedException {
        return getPropertyObject("customer_number").getStringValue();
    }

    /**
     * The flag comes straight from getBoolValue. This class supplies no fallback value, so a
     * failed lookup reaches the caller as the declared exception, not as false.
     */
    public boolean get_is_baseline() throws NotLoadedException {
        return getPropertyObject("is_baseline").getBoolValue();
    }

    /**
     * A plain double with no rounding or unit conversion applied here.
     */
    public double get_base_schedule_cost() throws NotLoadedException {
        return getPropertyObject("base_schedule_cost").getDoubleValue();
    }

    /**
     * The value is read as a raw List, so its element type is unchecked at compile time and is
     * checked only when toArray stores each element.
     */
    public SchDeliverable[] get_schedule_deliverable_list()
            throws NotLoadedException {
        final List modelObjectListValue = getPropertyObject(
                "schedule_deliverable_list").getModelObjectListValue();
        // The target array is sized to the list, so toArray fills and returns that same array. For
        // example, a list of 3 elements gives a length-3 SchDeliverable array, and an empty list
        // gives a zero-length array. An element that is not a SchDeliverable makes toArray throw
        // ArrayStoreException.
        return (SchDeliverable[]) modelObjectListValue
                .toArray(new SchDeliverable[modelObjectListValue.size()]);
    }

    /**
     * Uses the same list-to-array copy as get_schedule_deliverable_list, but reads a different
     * property and produces ScheduleDeliverable elements instead of SchDeliverable.
     */
    public ScheduleDeliverable[] get_sch_deliverable_taglist()
            throws NotLoadedException {
        final List modelObjectListValue = getPropertyObject(
                "sch_deliverable_taglist").getModelObjectListValue();
        return (ScheduleDeliverable[]) modelObjectListValue
                .toArray(new ScheduleDeliverable[modelObjectListValue.size()]);
    }

    public boolean get_fnd0IsLegacy() throws NotLoadedException {
        return getPropertyObject("fnd0IsLegacy").getBoolValue();
    }

    public String get_item_id() throws NotLoadedException {
        return getPropertyObject("item_id").getStringValue();
    }

    /**
     * Date properties such as this one go through getCalendarValue and are returned without any
     * time-zone adjustment in this class, even though get_fnd0TimeZone exposes a separate zone
     * string.
     */
    public Calendar get_start_date() throws NotLoadedException {
        return getPropertyObject("start_date").getCalendarValue();
    }

    public Calendar get_finish_date() throws NotLoadedException {
        return getPropertyObject("finish_date").getCalendarValue();
    }

    /**
     * The integer is returned as stored. Any meaning of particular values is not interpreted here.
     */
    public int get_priority() throws NotLoadedException {
        return getPropertyObject("priority").getIntValue();
    }

    public boolean get_published() throws NotLoadedException {
        return getPropertyObject("published").getBoolValue();
    }

    public boolean get_links_allowed() throws NotLoadedException {
        return getPropertyObject("links_allowed").getBoolValue();
    }

    /**
     * The mask is returned as a single int. No bits are tested or decoded in this class.
     */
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

    /**
     * Read independently of get_fnd0ScheduleTypeString, which fetches a different property as a
     * string. Nothing here converts one into the other.
     */
    public int get_schedule_type() throws NotLoadedException {
        return getPropertyObject("schedule_type").getIntValue();
    }

    public boolean get_is_public() throws NotLoadedException {
        return getPropertyObject("is_public").getBoolValue();
    }

    public boolean get_notifications_enabled() throws NotLoadedException {
        return getPropertyObject("notifications_enabled").getBoolValue();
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

    public Calendar get_latest_start_date() throws NotLoadedException {
        return getPropertyObject("latest_start_date").getCalendarValue();
    }

    public Calendar get_earliest_finish_date() throws NotLoadedException {
        return getPropertyObject("earliest_finish_date")
                .getCalendarValue();
    }

    public String get_fnd0state() throws NotLoadedException {
        return getPropertyObject("fnd0state").getStringValue();
    }

    public String get_fnd0status() throws NotLoadedException {
        return getPropertyObject("fnd0status").getStringValue();
    }

    /**
     * Same narrowing cast as get_activeschbaseline_tag, applied to a different property.
     * ScheduleRevision has an identical getter for this property name.
     */
    public Schedule get_fnd0master_sched() throws NotLoadedException {
        return (Schedule) getPropertyObject("fnd0master_sched")
                .getModelObjectValue();
    }

    public boolean get_fnd0allowExecUpdates() throws NotLoadedException {
        return getPropertyObject("fnd0allowExecUpdates").getBoolValue();
    }

    public boolean get_fnd0IsExternal() throws NotLoadedException {
        return getPropertyObject("fnd0IsExternal").getBoolValue();
    }

    /**
     * No cast is applied, so a referenced object of any model class is returned as a plain
     * ModelObject.
     */
    public ModelObject get_fnd0SummaryTask() throws NotLoadedException {
        return getPropertyObject("fnd0SummaryTask").getModelObjectValue();
    }

    public Calendar get_fnd0ForecastStartDate() throws NotLoadedException {
        return getPropertyObject("fnd0ForecastStartDate")
                .getCalendarValue();
    }

    public Calendar get_fnd0ForecastEndDate() throws NotLoadedException {
        return getPropertyObject("fnd0ForecastEndDate")
                .getCalendarValue();
    }

    /**
     * The string form and get_fnd0BudgetedEffortInt read two separate properties. Neither is
     * parsed from or checked against the other here.
     */
    public String get_fnd0BudgetedEffort() throws NotLoadedException {
        return getPropertyObject("fnd0BudgetedEffort").getStringValue();
    }

    public int get_fnd0BudgetedEffortInt() throws NotLoadedException {
        return getPropertyObject("fnd0BudgetedEffortInt").getIntValue();
    }

    public int get_fnd0WhatIfMode() throws NotLoadedException {
        return getPropertyObject("fnd0WhatIfMode").getIntValue();
    }

    /**
     * The cast requires the referenced object to be a User. Any other class throws
     * ClassCastException, and null is returned as null.
     */
    public User get_fnd0Schmgt_Lock() throws NotLoadedException {
        return (User) getPropertyObject("fnd0Schmgt_Lock")
                .getModelObjectValue();
    }

    public int get_fnd0user_priv() throws NotLoadedException {
        return getPropertyObject("fnd0user_priv").getIntValue();
    }

    public String get_fnd0TimeZone() throws NotLoadedException {
        return getPropertyObject("fnd0TimeZone").getStringValue();
    }

    /**
     * Unlike the list-based getters, this returns the accessor's ModelObject array directly, with
     * no copying or element cast, so callers get untyped elements.
     */
    public ModelObject[] get_fnd0Schedulemember_taglist()
            throws NotLoadedException {
        return getPropertyObject("fnd0Schedulemember_taglist")
                .getModelObjectArrayValue();
    }

    public Calendar get_fnd0ShiftDate() throws NotLoadedException {
        return getPropertyObject("fnd0ShiftDate").getCalendarValue();
    }

    public String get_fnd0ScheduleTemplate() throws NotLoadedException {
        return getPropertyObject("fnd0ScheduleTemplate").getStringValue();
    }

    public ModelObject[] get_fnd0ProxyTasks() throws NotLoadedException {
        return getPropertyObject("fnd0ProxyTasks")
                .getModelObjectArrayValue();
    }

    public ModelObject[] get_fnd0ScheduleAuditLogs()
            throws NotLoadedException {
        return getPropertyObject("fnd0ScheduleAuditLogs")
                .getModelObjectArrayValue();
    }

    /**
     * A separate string property from the int returned by get_priority. The two are fetched
     * independently.
     */
    public String get_fnd0PriorityString() throws NotLoadedException {
        return getPropertyObject("fnd0PriorityString").getStringValue();
    }

    /**
     * The SST progress and date-offset values in this group that are strings are returned as text.
     * No numeric parsing happens in this class, so callers must parse them themselves.
     */
    public String get_fnd0SSTCompletePercent() throws NotLoadedException {
        return getPropertyObject("fnd0SSTCompletePercent")
                .getStringValue();
    }

    public String get_fnd0SSTWorkEstimate() throws NotLoadedException {
        return getPropertyObject("fnd0SSTWorkEstimate").getStringValue();
    }

    public String get_fnd0SSTWorkComplete() throws NotLoadedException {
        return getPropertyObject("fnd0SSTWorkComplete").getStringValue();
    }

    public Calendar get_fnd0SSTActualStart() throws NotLoadedException {
        return getPropertyObject("fnd0SSTActualStart").getCalendarValue();
    }

    public Calendar get_fnd0SSTActualFinish() throws NotLoadedException {
        return getPropertyObject("fnd0SSTActualFinish")
                .getCalendarValue();
    }

    public String get_fnd0SSTState() throws NotLoadedException {
        return getPropertyObject("fnd0SSTState").getStringValue();
    }

    public String get_fnd0SSTStatus() throws NotLoadedException {
        return getPropertyObject("fnd0SSTStatus").getStringValue();
    }

    /**
     * The day counts are strings, not ints, so a caller needing arithmetic must convert them and
     * handle text that does not parse.
     */
    public String get_fnd0DaysLateStart() throws NotLoadedException {
        return getPropertyObject("fnd0DaysLateStart").getStringValue();
    }

    public String get_fnd0DaysLateFinish() throws NotLoadedException {
        return getPropertyObject("fnd0DaysLateFinish").getStringValue();
    }

    public String get_fnd0DaysUntilStart() throws NotLoadedException {
        return getPropertyObject("fnd0DaysUntilStart").getStringValue();
    }

    public String get_fnd0DaysUntilFinish() throws NotLoadedException {
        return getPropertyObject("fnd0DaysUntilFinish").getStringValue();
    }

    public String get_fnd0ScheduleTypeString() throws NotLoadedException {
        return getPropertyObject("fnd0ScheduleTypeString")
                .getStringValue();
    }

    /**
     * Returned as an untyped ModelObject array, like the other getModelObjectArrayValue getters.
     */
    public ModelObject[] get_IMAN_reference() throws NotLoadedException {
        return getPropertyObject("IMAN_reference")
                .getModelObjectArrayValue();
    }

    /**
     * Same sized toArray copy as the other list getters. Elements must be Fnd0NameValue or toArray
     * throws ArrayStoreException, and an empty list yields a zero-length array.
     */
    public Fnd0NameValue[] get_fnd0WhatIfData() throws NotLoadedException {
        final List modelObjectListValue = getPropertyObject(
                "fnd0WhatIfData").getModelObjectListValue();
        return (Fnd0NameValue[]) modelObjectListValue
                .toArray(new Fnd0NameValue[modelObjectListValue.size()]);
    }
}
