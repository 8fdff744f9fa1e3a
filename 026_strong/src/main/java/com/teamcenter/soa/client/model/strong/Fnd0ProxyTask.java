package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;
import java.util.List;

/**
 * The class represents the Fnd0ProxyTask business object.
 * This class provides access to all the properties of the object. Refer to the
 * Business Object Model Reference Guide for more information regarding the Fnd0ProxyTask business object.
 * 
 */
public class Fnd0ProxyTask extends WorkspaceObject
{
    /**
     * The property Fnd0constraint which is a <b>int</b>.
     */
    public static final String FND0CONSTRAINT_INT = "fnd0constraint";

    /**
     * The property Fnd0finish_date which is a <b>dateTime</b>.
     */
    public static final String FND0FINISH_DATE_DATE = "fnd0finish_date";

    /**
     * The property Fnd0percent_complete which is a <b>double</b>.
     */
    public static final String FND0PERCENT_COMPLETE_DOUBLE = "fnd0percent_complete";

    /**
     * The property Fnd0percent_work_complete which is a <b>double</b>.
     */
    public static final String FND0PERCENT_WORK_COMPLETE_DOUBLE = "fnd0percent_work_complete";

    /**
     * The property Fnd0ref which is a <b>POM_object</b>.
     */
    public static final String FND0REF_POM_OBJECT = "fnd0ref";

    /**
     * The property Fnd0start_date which is a <b>dateTime</b>.
     */
    public static final String FND0START_DATE_DATE = "fnd0start_date";

    /**
     * The property Fnd0status which is a <b>String</b>.
     */
    public static final String FND0STATUS_STRING = "fnd0status";

    /**
     * The property Fnd0task_tag which is a <b>POM_object</b>.
     */
    public static final String FND0TASK_TAG_POM_OBJECT = "fnd0task_tag";

    /**
     * The property Fnd0type which is a <b>int</b>.
     */
    public static final String FND0TYPE_INT = "fnd0type";

    /**
     * The property Fnd0schedule_tag which is a <b>POM_object</b>.
     */
    public static final String FND0SCHEDULE_TAG_POM_OBJECT = "fnd0schedule_tag";

    /**
     * The property Fnd0WhatIfMode which is a <b>int</b>.
     */
    public static final String FND0WHAT_IF_MODE_INT = "fnd0WhatIfMode";

    /**
     * The property Fnd0sched_name which is a <b>String</b>.
     */
    public static final String FND0SCHED_NAME_STRING = "fnd0sched_name";

    /**
     * The property Fnd0WhatIfData which is a <b>POM_object</b>.
     */
    public static final String FND0WHAT_IF_DATA_POM_OBJECT_ARRAY = "fnd0WhatIfData";

   /**
    * Constructor used by the framework to create the 
    * Fnd0ProxyTask object.
    *
    * @param type The type object.
    * @param uid The Fnd0ProxyTask uid.
    */
    public Fnd0ProxyTask(Type type, String uid)
    {
        // Forwards to WorkspaceObject; the thirteen constants below add task and schedule data.
        super(type, uid);
    }

   /**
    * Gets the <b>Fnd0constraint</b> property.
    * @return the value of <b>Fnd0constraint</b> property.
    * @exception NotLoadedException This exception is thrown if the property was not loaded.
    */
    public int get_fnd0constraint() throws NotLoadedException
    {
        // The constraint is an int code with no meaning defined in this class; it is returned as
        // stored.
        return (int)(getPropertyObject( FND0CONSTRAINT_INT ).getIntValue());
    }

   /**
    * Gets the <b>Fnd0finish_date</b> property.
    * @return the value of <b>Fnd0finish_date</b> property.
    * @exception NotLoadedException This exception is thrown if the property was not loaded.
    */
    public Calendar get_fnd0finish_date() throws NotLoadedException
    {
        // Dates come back as Calendar objects from the property; the value is not adjusted here.
        return (Calendar)(getPropertyObject( FND0FINISH_DATE_DATE ).getCalendarValue());
    }

   /**
    * Gets the <b>Fnd0percent_complete</b> property.
    * @return the value of <b>Fnd0percent_complete</b> property.
    * @exception NotLoadedException This exception is thrown if the property was not loaded.
    */
    public double get_fnd0percent_complete() throws NotLoadedException
    {
        // The percentage is a double returned as stored; this class does not clamp it to any
        // range.
        return (double)(getPropertyObject( FND0PERCENT_COMPLETE_DOUBLE ).getDoubleValue());
    }

   /**
    * Gets the <b>Fnd0percent_work_complete</b> property.
    * @return the value of <b>Fnd0percent_work_complete</b> property.
    * @exception NotLoadedException This exception is thrown if the property was not loaded.
    */
    public double get_fnd0percent_work_complete() throws NotLoadedException
    {
        // Work percentage is held in its own property, separate from fnd0percent_complete.
        return (double)(getPropertyObject( FND0PERCENT_WORK_COMPLETE_DOUBLE ).getDoubleValue());
    }

   /**
    * Gets the <b>Fnd0ref</b> property.
    * @return the value of <b>Fnd0ref</b> property.
    * @exception NotLoadedException This exception is thrown if the property was not loaded.
    */
    public WorkspaceObject get_fnd0ref() throws NotLoadedException
    {
        // The reference is cast to WorkspaceObject; any other class throws ClassCastException.
        return (WorkspaceObject)(getPropertyObject( FND0REF_POM_OBJECT ).getModelObjectValue());
    }

   /**
    * Gets the <b>Fnd0start_date</b> property.
    * @return the value of <b>Fnd0start_date</b> property.
    * @exception NotLoadedException This exception is thrown if the property was not loaded.
    */
    public Calendar get_fnd0start_date() throws NotLoadedException
    {
        // Returns the start date as a Calendar, the same way as the finish date; the order of the
        // two dates is not checked.
        return (Calendar)(getPropertyObject( FND0START_DATE_DATE ).getCalendarValue());
    }

   /**
    * Gets the <b>Fnd0status</b> property.
    * @return the value of <b>Fnd0status</b> property.
    * @exception NotLoadedException This exception is thrown if the property was not loaded.
    */
    public String get_fnd0status() throws NotLoadedException
    {
        // The status is a free string, returned as stored.
        return (String)(getPropertyObject( FND0STATUS_STRING ).getStringValue());
    }

   /**
    * Gets the <b>Fnd0task_tag</b> property.
    * @return the value of <b>Fnd0task_tag</b> property.
    * @exception NotLoadedException This exception is thrown if the property was not loaded.
    */
    public ScheduleTask get_fnd0task_tag() throws NotLoadedException
    {
        // The task tag is cast to ScheduleTask; a reference of any other class throws
        // ClassCastException.
        return (ScheduleTask)(getPropertyObject( FND0TASK_TAG_POM_OBJECT ).getModelObjectValue());
    }

   /**
    * Gets the <b>Fnd0type</b> property.
    * @return the value of <b>Fnd0type</b> property.
    * @exception NotLoadedException This exception is thrown if the property was not loaded.
    */
    public int get_fnd0type() throws NotLoadedException
    {
        // The type is an int code returned without interpretation.
        return (int)(getPropertyObject( FND0TYPE_INT ).getIntValue());
    }

   /**
    * Gets the <b>Fnd0schedule_tag</b> property.
    * @return the value of <b>Fnd0schedule_tag</b> property.
    * @exception NotLoadedException This exception is thrown if the property was not loaded.
    */
    public Schedule get_fnd0schedule_tag() throws NotLoadedException
    {
        // The schedule tag is cast to Schedule.
        return (Schedule)(getPropertyObject( FND0SCHEDULE_TAG_POM_OBJECT ).getModelObjectValue());
    }

   /**
    * Gets the <b>Fnd0WhatIfMode</b> property.
    * @return the value of <b>Fnd0WhatIfMode</b> property.
    * @exception NotLoadedException This exception is thrown if the property was not loaded.
    */
    public int get_fnd0WhatIfMode() throws NotLoadedException
    {
        // The what-if mode is an int code returned as stored.
        return (int)(getPropertyObject( FND0WHAT_IF_MODE_INT ).getIntValue());
    }

   /**
    * Gets the <b>Fnd0sched_name</b> property.
    * @return the value of <b>Fnd0sched_name</b> property.
    * @exception NotLoadedException This exception is thrown if the property was not loaded.
    */
    public String get_fnd0sched_name() throws NotLoadedException
    {
        // The schedule name is held as a string on the proxy, separate from the fnd0schedule_tag
        // reference.
        return (String)(getPropertyObject( FND0SCHED_NAME_STRING ).getStringValue());
    }

   /**
    * Gets the <b>Fnd0WhatIfData</b> property.
    * @return the value of <b>Fnd0WhatIfData</b> property.
    * @exception NotLoadedException This exception is thrown if the property was not loaded.
    */
    public Fnd0NameValue[] get_fnd0WhatIfData() throws NotLoadedException
    {
      // The list form is read so the elements can be copied into a typed array; the raw List is
      // used with no generic type.
      List modelObjectValues = getPropertyObject( FND0WHAT_IF_DATA_POM_OBJECT_ARRAY ).getModelObjectListValue();
      // The array is sized to the list, so toArray fills it in place; an element that is not a
      // Fnd0NameValue throws ArrayStoreException. An empty list gives an empty array.
      return (Fnd0NameValue[]) modelObjectValues.toArray( new Fnd0NameValue[modelObjectValues.size()]);
    }

 }
