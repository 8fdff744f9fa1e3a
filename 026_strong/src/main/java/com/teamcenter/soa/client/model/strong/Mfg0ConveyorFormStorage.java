package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The Mfg0ConveyorFormStorage class represents the Mfg0ConveyorFormStorage Business Object.
 */
public class Mfg0ConveyorFormStorage extends POM_object 
{


    /**
     * Constructs a Mfg0ConveyorFormStorage Business Object using the specified Type object.
     *
     * @param type The Type object of the referenced Business Object
     */
    public Mfg0ConveyorFormStorage(Type type, String dataOptions)
    {
        // Both arguments go unchanged to POM_object. No fields are kept, so every getter reads its
        // property afresh on each call.
        super(type, dataOptions);
    }


    /**
     * Get the <b>mfg0reversible</b> property of this object.
     *
     * @return value of <b>mfg0reversible</b>
     */
    public boolean get_mfg0reversible() throws NotLoadedException
    {
        // Uses the same property names and value types as Mfg0ConveyorForm; a rename in one needs
        // the same rename in the other.
        return getPropertyObject("mfg0reversible").getBoolValue();
    }

    /**
     * Get the <b>mfg0conveyorType</b> property of this object.
     *
     * @return value of <b>mfg0conveyorType</b>
     */
    public String get_mfg0conveyorType() throws NotLoadedException
    {
        // The quoted name is the lookup key, so a misspelling is not caught at compile time.
        return getPropertyObject("mfg0conveyorType").getStringValue();
    }

    /**
     * Get the <b>mfg0conveyorLength</b> property of this object.
     *
     * @return value of <b>mfg0conveyorLength</b>
     */
    public double get_mfg0conveyorLength() throws NotLoadedException
    {
        // The stored double is returned as is, with no unit conversion.
        return getPropertyObject("mfg0conveyorLength").getDoubleValue();
    }

    /**
     * Get the <b>mfg0inclineAngle</b> property of this object.
     *
     * @return value of <b>mfg0inclineAngle</b>
     */
    public double get_mfg0inclineAngle() throws NotLoadedException
    {
        // No range check is made on the angle; the stored value is returned unchanged.
        return getPropertyObject("mfg0inclineAngle").getDoubleValue();
    }

    /**
     * Get the <b>mfg0turnAngle</b> property of this object.
     *
     * @return value of <b>mfg0turnAngle</b>
     */
    public double get_mfg0turnAngle() throws NotLoadedException
    {
        // Read the same way as the incline angle: a loaded double, or NotLoadedException.
        return getPropertyObject("mfg0turnAngle").getDoubleValue();
    }

    /**
     * Get the <b>mfg0sidedness</b> property of this object.
     *
     * @return value of <b>mfg0sidedness</b>
     */
    public String get_mfg0sidedness() throws NotLoadedException
    {
        // Returned as a raw string; no check against allowed values is made here.
        return getPropertyObject("mfg0sidedness").getStringValue();
    }

    /**
     * Get the <b>mfg0speed</b> property of this object.
     *
     * @return value of <b>mfg0speed</b>
     */
    public double get_mfg0speed() throws NotLoadedException
    {
        // The stored double is returned as is; an unloaded property throws rather than yielding
        // zero.
        return getPropertyObject("mfg0speed").getDoubleValue();
    }

    /**
     * Get the <b>mfg0drivenFrom</b> property of this object.
     *
     * @return value of <b>mfg0drivenFrom</b>
     */
    public String get_mfg0drivenFrom() throws NotLoadedException
    {
        // Read as a string via getStringValue, and throws if not loaded.
        return getPropertyObject("mfg0drivenFrom").getStringValue();
    }

    /**
     * Get the <b>mfg0driveSide</b> property of this object.
     *
     * @return value of <b>mfg0driveSide</b>
     */
    public String get_mfg0driveSide() throws NotLoadedException
    {
        // Returned as a raw string, as stored.
        return getPropertyObject("mfg0driveSide").getStringValue();
    }

    /**
     * Get the <b>mfg0driveOrientation</b> property of this object.
     *
     * @return value of <b>mfg0driveOrientation</b>
     */
    public String get_mfg0driveOrientation() throws NotLoadedException
    {
        // Returned as a raw string, as stored.
        return getPropertyObject("mfg0driveOrientation").getStringValue();
    }

}
