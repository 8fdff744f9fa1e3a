package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * @class CFMStatusEntry
 *
 */
public class CFMStatusEntry extends CFMRuleEntry
{
    /**
     * Constructor CFMStatusEntry
     *
     * @param type
     *        Type
     * @param uid 
     *        String
     */
    public CFMStatusEntry(Type type, String uid)
    {
        // Passes type and uid to the parent unchanged.
        super(type, uid);
    }

    /**
     * Get the int value of the
     * property 'date_type'.
     * @return int
     * @throws NotLoadedException 
     */
    public int get_date_type() throws NotLoadedException
    {
        // Returns the raw int, with no range or meaning checked here.
        return getPropertyObject("date_type").getIntValue();
    }

    /**
     * Get the TaskType value of the
     * property 'status_type'.
     * @return TaskType
     * @throws NotLoadedException 
     */
    public TaskType get_status_type() throws NotLoadedException
    {
        // The cast assumes the value is a TaskType. Any other type throws ClassCastException.
        return (TaskType) getPropertyObject("status_type").getModelObjectValue();
    }
}
