/*
 * Extends the precedence constraint type with a single numeric property that is read on demand.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Lag constraint.
 */    
public class Mfg0MELagConstraint extends Mfg0MEPrecedenceCons
{
    public Mfg0MELagConstraint(Type type, String uid)
    {
        // Forwards type and uid unchanged to Mfg0MEPrecedenceCons.
        super(type, uid);
    }

    /**
     * Gets the value of the lag time.
     *
     */
    public double get_mfg0lag_time() throws NotLoadedException
    {
        // Looks up mfg0lag_time by name and unwraps it as a primitive double. This class stores no
        // copy, so each call repeats the lookup, and a NotLoadedException reaches the caller
        // uncaught.
        return getPropertyObject("mfg0lag_time").getDoubleValue();
    }

}
