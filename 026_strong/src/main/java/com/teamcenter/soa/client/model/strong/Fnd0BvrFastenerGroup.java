package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Represents a group of fasteners as a manufacturing feature.
 */
public class Fnd0BvrFastenerGroup extends Mfg0BvrManufacturingFeature
{
    /**
     * The constructor only forwards. This class mirrors Fnd0BopFastenerGroup but extends
     * Mfg0BvrManufacturingFeature.
     */
    public Fnd0BvrFastenerGroup(Type t, String uid)
    {
        super(t,uid);
    }

    /**
     *
     * @return 
     * <br><br>Original Type Name: <b>Integer</b> 
     * @exception NotLoadedException Thrown if the property is not loaded.
     */
    public int get_fnd0FastenerQuantity() throws NotLoadedException
    {
        // This is an integer read, and a missing load throws rather than returning zero.
        return getPropertyObject("fnd0FastenerQuantity").getIntValue();
    }
    /**
     *
     * @return 
     * <br><br>Original Type Name: <b>String</b> 
     * @exception NotLoadedException Thrown if the property is not loaded.
     */
    public String[] get_fnd0HoleSummary() throws NotLoadedException
    {
        // The value is returned as a string array, although the declared type is String.
        return getPropertyObject("fnd0HoleSummary").getStringArrayValue();
    }
    /**
     *
     * @return 
     * <br><br>Original Type Name: <b>String</b> 
     * @exception NotLoadedException Thrown if the property is not loaded.
     */
    public String[] get_fnd0Hardware() throws NotLoadedException
    {
        return getPropertyObject("fnd0Hardware").getStringArrayValue();
    }
}
