package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Master business object for MEWEDM.
 */ 
public class MEWEDM_Master extends Form
{
    /**
     * Initialize a newly allocated object.
     *
     * @param type
     *
     * @param uid
     */
    public MEWEDM_Master(Type type, String uid)
    {
        // Same getters as METurning_Master but declared separately; changing one class does not
        // change the other.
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
        // Throws NotLoadedException when target_cost was not loaded.
        return getPropertyObject("target_cost").getDoubleValue();
    }


}
