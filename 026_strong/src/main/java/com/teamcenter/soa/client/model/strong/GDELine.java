package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Adds direction and name string properties to a BOM line.
 */
public class GDELine extends BOMLine
{
    /**
     * @param type
     *        The type; input value, do not update.
     * @param uid
     *        The uid; input value, do not update.
     */
    public GDELine(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * @return the individual value for the get_fnd0_bl_direction property
     * 
     * @throws NotLoadedException
     */
    public String get_fnd0_bl_direction() throws NotLoadedException
    {
        // Direction is returned as the raw string.
        return getPropertyObject("fnd0_bl_direction").getStringValue();
    }

    /**
     * @return the individual value for the get_fnd0bl_gde_name property
     * 
     * @throws NotLoadedException
     */
    public String get_fnd0bl_gde_name() throws NotLoadedException
    {
        return getPropertyObject("fnd0bl_gde_name").getStringValue();
    }
}
