/*
 * Storage-side twin of the lag constraint, built on Mfg0MEPrecedenceConsStorage, with the same one
 * getter.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class Mfg0MELagConstraintStorage extends Mfg0MEPrecedenceConsStorage
{
    public Mfg0MELagConstraintStorage(Type type, String uid)
    {
        // Forwards type and uid unchanged to Mfg0MEPrecedenceConsStorage.
        super(type, uid);
    }

    /**
     * Gets the value of the lag time.
     *
     */
    public double get_mfg0lag_time() throws NotLoadedException
    {
        // Reads the same property name as the constraint class, unwrapped as a double, and a
        // NotLoadedException passes to the caller.
        return getPropertyObject("mfg0lag_time").getDoubleValue();
    }

}
