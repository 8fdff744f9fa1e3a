package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Master business object for METurningRevision.
 */ 
public class METurningRevision_Master extends Form
{
    /**
     * Initialize a newly allocated object.
     *
     * @param type
     *
     * @param uid
     */
    public METurningRevision_Master(Type type, String uid)
    {
        // The revision master exposes scheduled_time and scheduled_cost, while METurning_Master
        // exposes target_time and target_cost.
        super(type, uid);
    }

    /**
     * Returns the program_id property value as a string value.
     */
    public String get_program_id()
        throws NotLoadedException
    {
        return getPropertyObject("program_id").getStringValue();
    }

    /**
     * Returns the process_comment property value as a string value.
     */
    public String get_process_comment()
        throws NotLoadedException
    {
        // Read as a string straight from the loaded property; NotLoadedException is thrown if it
        // is absent.
        return getPropertyObject("process_comment").getStringValue();
    }

    /**
     * Returns the scheduled_time property value as a double value.
     */
    public double get_scheduled_time()
        throws NotLoadedException
    {
        return getPropertyObject("scheduled_time").getDoubleValue();
    }

    /**
     * Returns the scheduled_cost property value as a double value.
     */
    public double get_scheduled_cost()
        throws NotLoadedException
    {
        // Returned as a primitive double, so the getter cannot report a missing value as null.
        return getPropertyObject("scheduled_cost").getDoubleValue();
    }


}
