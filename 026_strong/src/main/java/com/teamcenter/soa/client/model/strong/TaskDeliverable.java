package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
    TaskDeliverable is a subclass of {@link POM_object}.
*/

public class TaskDeliverable extends POM_object
{
    /**
    * Constructor
    */
    public TaskDeliverable(Type type,String uid)
    {
        // Passes type and uid unchanged to the superclass; the two getters below read from its
        // property store.
        super(type,uid);
    }


    /**
    * Gets the single value of the 'scheduledeliverable_tag' property.
    * @return The value
    * @throws NotLoadedException If the property was not retrieved or the property value was not present.
    */
    public ScheduleDeliverable get_scheduledeliverable_tag() throws NotLoadedException
    {
      // Cast to ScheduleDeliverable; a non-null value of another type throws ClassCastException.
      return (ScheduleDeliverable)getPropertyObject("scheduledeliverable_tag").getModelObjectValue();
    }


    /**
    * Gets the single value of the 'submit_type' property.
    * @return The value
    * @throws NotLoadedException If the property was not retrieved or the property value was not present.
    */
    public int get_submit_type() throws NotLoadedException
    {
      // Returned as a raw primitive int with no range check or mapping applied here.
      return getPropertyObject("submit_type").getIntValue();
    }
}
