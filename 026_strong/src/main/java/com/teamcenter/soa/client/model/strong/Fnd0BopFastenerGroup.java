package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Represents a group of fasteners as a manufacturing feature in a bill of process.
 */
public class Fnd0BopFastenerGroup extends Mfg0BvrBopManufacturingFeature
{
    /**
     * The Type and uid are passed straight to the superclass, and this class adds no state of its
     * own. Each getter below reads the server value that is cached under the property name it
     * passes.
     */
    public Fnd0BopFastenerGroup(Type t, String uid)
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
        // This is the same property name and read as the fastener-group manufacturing feature. A
        // change to one of the two classes is usually needed in the other.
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
        // The value comes back as a string array even though the declared type is String.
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
