package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Lead constraint.
 */    
public class Mfg0MELeadConstraint extends Mfg0MEPrecedenceCons
{
    /**
     * Holds both a lead time and a lead percentage; mfg0is_percentage says which one applies.
     */
    public Mfg0MELeadConstraint(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * Gets if the lead is a percentage or not.
     *
     */
    public boolean get_mfg0is_percentage() throws NotLoadedException
    {
        // When true, the percentage value is the one that applies rather than the lead time.
        return getPropertyObject("mfg0is_percentage").getBoolValue();
    }

    /**
     * Gets the value of the lead percentage.
     *
     */
    public double get_mfg0lead_percentage() throws NotLoadedException
    {
        // Returned whatever the flag says; the caller must check mfg0is_percentage first.
        return getPropertyObject("mfg0lead_percentage").getDoubleValue();
    }

    /**
     * Gets the value of the lead time.
     *
     */
    public double get_mfg0lead_time() throws NotLoadedException
    {
        // Only meaningful when mfg0is_percentage is false.
        return getPropertyObject("mfg0lead_time").getDoubleValue();
    }

}
