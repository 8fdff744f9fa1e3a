package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class Mfg0MELeadConstraintStorage extends Mfg0MEPrecedenceConsStorage
{
    /**
     * Mirrors Mfg0MELeadConstraint, so the three property names must stay identical in both
     * classes.
     */
    public Mfg0MELeadConstraintStorage(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * Gets if the lead is a percentage or not.
     *
     */
    public boolean get_mfg0is_percentage() throws NotLoadedException
    {
        // Selects which of the two values below applies.
        return getPropertyObject("mfg0is_percentage").getBoolValue();
    }

    /**
     * Gets the value of the lead percentage.
     *
     */
    public double get_mfg0lead_percentage() throws NotLoadedException
    {
        // Only meaningful when the percentage flag is true.
        return getPropertyObject("mfg0lead_percentage").getDoubleValue();
    }

    /**
     * Gets the value of the lead time.
     *
     */
    public double get_mfg0lead_time() throws NotLoadedException
    {
        // Only meaningful when the percentage flag is false.
        return getPropertyObject("mfg0lead_time").getDoubleValue();
    }

}
