/*
 * AppearanceGroup subtype exposing two typed getters, each of which looks up a property by its
 * name and converts the stored value on every call.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class Mfg0MEDynamicIPA extends AppearanceGroup
{
    public Mfg0MEDynamicIPA(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * Gets whether this object is persistent.
     *
     */
    public boolean get_fnd0IsPersistent() throws NotLoadedException
    {
        // Unwraps the property as a primitive boolean, and this class keeps no copy of it. A
        // NotLoadedException is not caught here and reaches the caller.
        return getPropertyObject("fnd0IsPersistent").getBoolValue();
    }

    /**
     * Gets the simulation ID.
     *
     */
    public String get_fnd0SimulationID() throws NotLoadedException
    {
        // Same by-name lookup, returned as a String.
        return getPropertyObject("fnd0SimulationID").getStringValue();
    }

}
