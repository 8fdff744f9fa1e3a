package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Master business object for MEWEDM_Revision.
 */ 
public class MEWEDM_Revision_Master extends Form
{
    /**
     * Initialize a newly allocated object.
     *
     * @param type
     *
     * @param uid
     */
    public MEWEDM_Revision_Master(Type type, String uid)
    {
        // Uses the scheduled_ names for time and cost, unlike MEWEDM_Master, which uses target_.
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
        // Returned as a double; reading it before the property is loaded throws
        // NotLoadedException.
        return getPropertyObject("scheduled_cost").getDoubleValue();
    }


}
