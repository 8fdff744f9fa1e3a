/*
 * Reads a subscription object's properties by fixed key through getPropertyObject: its target and
 * subscriber, event type, timing dates, handler parameters, attribute condition arrays, handlers,
 * notification template and several fnd0 settings. Single linked objects are either returned as a
 * plain ModelObject or cast to a known class. fnd0EventHandlers is copied from a List into a typed
 * array. Each getter does its own lookup, so they may be called in any order.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;
import java.util.List;

/**
 *
 * Model object represents monitoring. contains target and subscriber attributes
 * which point to business objects.
 * 
 */

public class ImanSubscription extends POM_object
{
    public ImanSubscription(Type objectType, String obj_uid)
    {
        super(objectType, obj_uid);
    }

    /**
     * Target and subscriber are returned untyped; callers cast them to the class they expect.
     */
    public ModelObject get_target() throws NotLoadedException
    {
        return getPropertyObject("target").getModelObjectValue();
    }

    public ModelObject get_subscriber() throws NotLoadedException
    {
        return getPropertyObject("subscriber").getModelObjectValue();
    }

    /**
     * Cast to ImanEventType. A stored object of another class raises ClassCastException, as do the
     * casts in the other typed getters below.
     */
    public ImanEventType get_event_type() throws NotLoadedException
    {
        return (ImanEventType) getPropertyObject("event_type").getModelObjectValue();
    }

    public Calendar get_execution_time() throws NotLoadedException
    {
        return getPropertyObject("execution_time").getCalendarValue();
    }

    public Calendar get_expiration_date() throws NotLoadedException
    {
        return getPropertyObject("expiration_date").getCalendarValue();
    }

    public String[] get_handler_parameters() throws NotLoadedException
    {
        return getPropertyObject("handler_parameters").getStringArrayValue();
    }

    /**
     * attribute_names and attribute_values are read by separate lookups into separate arrays;
     * nothing here pairs them or checks that their lengths agree.
     */
    public String[] get_attribute_names() throws NotLoadedException
    {
        return getPropertyObject("attribute_names").getStringArrayValue();
    }

    public String[] get_attribute_values() throws NotLoadedException
    {
        return getPropertyObject("attribute_values").getStringArrayValue();
    }

    /**
     * The operator arrays likewise come back as raw strings, not parsed.
     */
    public String[] get_math_operators() throws NotLoadedException
    {
        return getPropertyObject("math_operators").getStringArrayValue();
    }

    public String[] get_logic_operators() throws NotLoadedException
    {
        return getPropertyObject("logic_operators").getStringArrayValue();
    }

    public ImanActionHandler get_event_handler() throws NotLoadedException
    {
        return (ImanActionHandler) getPropertyObject("event_handler").getModelObjectValue();
    }

    public Fnd0NotificationTemplate get_notification() throws NotLoadedException
    {
        return (Fnd0NotificationTemplate) getPropertyObject("notification").getModelObjectValue();
    }

    /**
     * get_event_handler returns one handler, while this returns the whole list, read from a
     * different property.
     */
    public ImanActionHandler[] get_fnd0EventHandlers() throws NotLoadedException
    {
        List tempModelObjects = getPropertyObject("fnd0EventHandlers").getModelObjectListValue();
        // toArray fills a new ImanActionHandler array of the list's size. An element of another
        // class raises ArrayStoreException, and an empty list gives a zero-length array.
        return (ImanActionHandler[]) tempModelObjects.toArray(new ImanActionHandler[tempModelObjects.size()]);
    }

    public String get_fnd0Name() throws NotLoadedException
    {
        return getPropertyObject("fnd0Name").getStringValue();
    }

    public boolean get_fnd0IsActive() throws NotLoadedException
    {
        return getPropertyObject("fnd0IsActive").getBoolValue();
    }

    /**
     * Priority, frequency and execution day are strings, not ints or Calendars, so callers must
     * parse them if needed.
     */
    public String get_fnd0Priority() throws NotLoadedException
    {
        return getPropertyObject("fnd0Priority").getStringValue();
    }

    public String get_fnd0Frequency() throws NotLoadedException
    {
        return getPropertyObject("fnd0Frequency").getStringValue();
    }

    public String get_fnd0ExecutionDay() throws NotLoadedException
    {
        return getPropertyObject("fnd0ExecutionDay").getStringValue();
    }

    public ModelObject get_fnd0TemporaryNotifier() throws NotLoadedException
    {
        return getPropertyObject("fnd0TemporaryNotifier").getModelObjectValue();
    }

    /**
     * The start and end of the temporary notification are separate Calendar lookups; no ordering
     * between them is checked here.
     */
    public Calendar get_fnd0TempNotifyStartDate() throws NotLoadedException
    {
        return getPropertyObject("fnd0TempNotifyStartDate").getCalendarValue();
    }

    public Calendar get_fnd0TempNotifyEndDate() throws NotLoadedException
    {
        return getPropertyObject("fnd0TempNotifyEndDate").getCalendarValue();
    }

    public Condition get_fnd0Condition() throws NotLoadedException
    {
        return (Condition) getPropertyObject("fnd0Condition").getModelObjectValue();
    }

    public boolean get_is_modifiable() throws NotLoadedException
    {
        return getPropertyObject("is_modifiable").getBoolValue();
    }

    public boolean get_fnd0IsClassBased() throws NotLoadedException
    {
        return getPropertyObject("fnd0IsClassBased").getBoolValue();
    }

    public String get_fnd0TransferState() throws NotLoadedException
    {
        return getPropertyObject("fnd0TransferState").getStringValue();
    }

}
