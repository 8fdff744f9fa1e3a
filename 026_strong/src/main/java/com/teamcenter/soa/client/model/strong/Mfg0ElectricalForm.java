package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The Mfg0ElectricalForm class represents the Mfg0ElectricalForm Business Object.
 */
public class Mfg0ElectricalForm extends Form 
{


    /**
     * Constructs a Mfg0ElectricalForm Business Object using the specified Type object.
     *
     * @param type The Type object of the referenced Business Object
     */
    public Mfg0ElectricalForm(Type type, String dataOptions)
    {
        // Both arguments go unchanged to Form. Nothing is cached, so the getters query their
        // properties each time.
        super(type, dataOptions);
    }


    /**
     * Get the <b>mfg0networkAddress</b> property of this object.
     *
     * @return value of <b>mfg0networkAddress</b>
     */
    public boolean get_mfg0networkAddress() throws NotLoadedException
    {
        // mfg0networkAddress is read through getBoolValue as a boolean, not as a string.
        return getPropertyObject("mfg0networkAddress").getBoolValue();
    }

    /**
     * Get the <b>mfg0maxPowerConsumption</b> property of this object.
     *
     * @return value of <b>mfg0maxPowerConsumption</b>
     */
    public double get_mfg0maxPowerConsumption() throws NotLoadedException
    {
        // Maximum and average consumption are separate properties, and each must be loaded before
        // it is read.
        return getPropertyObject("mfg0maxPowerConsumption").getDoubleValue();
    }

    /**
     * Get the <b>mfg0avgPowerConsumption</b> property of this object.
     *
     * @return value of <b>mfg0avgPowerConsumption</b>
     */
    public double get_mfg0avgPowerConsumption() throws NotLoadedException
    {
        return getPropertyObject("mfg0avgPowerConsumption").getDoubleValue();
    }

    /**
     * Get the <b>mfg0voltage</b> property of this object.
     *
     * @return value of <b>mfg0voltage</b>
     */
    public double get_mfg0voltage() throws NotLoadedException
    {
        // The stored voltage is returned as is; no unit conversion is applied.
        return getPropertyObject("mfg0voltage").getDoubleValue();
    }

    /**
     * Get the <b>mfg0cosinePhi</b> property of this object.
     *
     * @return value of <b>mfg0cosinePhi</b>
     */
    public double get_mfg0cosinePhi() throws NotLoadedException
    {
        // No range check is applied; the stored double is returned unchanged.
        return getPropertyObject("mfg0cosinePhi").getDoubleValue();
    }

}
