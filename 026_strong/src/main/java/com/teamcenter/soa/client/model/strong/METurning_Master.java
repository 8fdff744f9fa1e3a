package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Master business object for METurning.
 */ 
public class METurning_Master extends Form
{
    /**
     * Initialize a newly allocated object.
     *
     * @param type
     *
     * @param uid
     */
    public METurning_Master(Type type, String uid)
    {
        // Exposes target_time and target_cost; the revision master uses the scheduled_ names for
        // its time and cost.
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
        return getPropertyObject("process_comment").getStringValue();
    }

    /**
     * Returns the target_time property value as a double value.
     */
    public double get_target_time()
        throws NotLoadedException
    {
        return getPropertyObject("target_time").getDoubleValue();
    }

    /**
     * Returns the target_cost property value as a double value.
     */
    public double get_target_cost()
        throws NotLoadedException
    {
        // Throws NotLoadedException when target_cost was not loaded with the object.
        return getPropertyObject("target_cost").getDoubleValue();
    }


}
