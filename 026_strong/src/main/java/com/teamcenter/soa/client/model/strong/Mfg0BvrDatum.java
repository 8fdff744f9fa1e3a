/*
 * Reads datum properties of a manufacturing feature: two String type values, a String control
 * direction and one boolean for each of the i, j and k control directions, each fetched by its own
 * lookup.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class Mfg0BvrDatum extends Mfg0BvrBopManufacturingFeature
{
    public Mfg0BvrDatum(Type type, String uid)
    {
        super(type, uid);
    }

    public String get_Mfg0datum_type() throws NotLoadedException
    {
        return getPropertyObject("Mfg0datum_type").getStringValue();
    }

    public String get_Mfg0datum_usage_type() throws NotLoadedException
    {
        return getPropertyObject("Mfg0datum_usage_type").getStringValue();
    }

    public String get_Mfg0control_direction() throws NotLoadedException
    {
        return getPropertyObject("Mfg0control_direction").getStringValue();
    }

    /**
     * The three direction flags are independent boolean reads, and nothing here checks them
     * against the Mfg0control_direction string.
     */
    public boolean get_Mfg0cntrl_i_direction() throws NotLoadedException
    {
        return getPropertyObject("Mfg0cntrl_i_direction").getBoolValue();
    }

    public boolean get_Mfg0cntrl_j_direction() throws NotLoadedException
    {
        return getPropertyObject("Mfg0cntrl_j_direction").getBoolValue();
    }

    public boolean get_Mfg0cntrl_k_direction() throws NotLoadedException
    {
        return getPropertyObject("Mfg0cntrl_k_direction").getBoolValue();
    }
}
