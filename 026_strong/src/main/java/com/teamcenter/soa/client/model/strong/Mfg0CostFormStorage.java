package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The Mfg0CostFormStorage class represents the Mfg0CostFormStorage Business Object.
 */
public class Mfg0CostFormStorage extends POM_object 
{


    /**
     * Constructs a Mfg0CostFormStorage Business Object using the specified Type object.
     *
     * @param type The Type object of the referenced Business Object
     */
    public Mfg0CostFormStorage(Type type, String dataOptions)
    {
        // Both arguments go unchanged to POM_object. No fields are kept, so each getter queries
        // its property on every call.
        super(type, dataOptions);
    }


    /**
     * Get the <b>mfg0investCost</b> property of this object.
     *
     * @return value of <b>mfg0investCost</b>
     */
    public double get_mfg0investCost() throws NotLoadedException
    {
        // Reads the same property names as Mfg0CostForm; a rename in one needs the same rename in
        // the other.
        return getPropertyObject("mfg0investCost").getDoubleValue();
    }

    /**
     * Get the <b>mfg0operatingCost</b> property of this object.
     *
     * @return value of <b>mfg0operatingCost</b>
     */
    public double get_mfg0operatingCost() throws NotLoadedException
    {
        // The quoted name is the lookup key, so a misspelling is not caught at compile time.
        return getPropertyObject("mfg0operatingCost").getDoubleValue();
    }

    /**
     * Get the <b>mfg0estimatedMaterialCost</b> property of this object.
     *
     * @return value of <b>mfg0estimatedMaterialCost</b>
     */
    public double get_mfg0estimatedMaterialCost() throws NotLoadedException
    {
        // Returned as a raw double; no currency handling or rounding is applied here.
        return getPropertyObject("mfg0estimatedMaterialCost").getDoubleValue();
    }

    /**
     * Get the <b>mfg0estimatedTimeMechanical</b> property of this object.
     *
     * @return value of <b>mfg0estimatedTimeMechanical</b>
     */
    public double get_mfg0estimatedTimeMechanical() throws NotLoadedException
    {
        // Each estimated-time getter returns the stored double unchanged, with no unit conversion.
        return getPropertyObject("mfg0estimatedTimeMechanical").getDoubleValue();
    }

    /**
     * Get the <b>mfg0estimatedTimeAutoElect</b> property of this object.
     *
     * @return value of <b>mfg0estimatedTimeAutoElect</b>
     */
    public double get_mfg0estimatedTimeAutoElect() throws NotLoadedException
    {
        // Same pattern: the loaded double, or NotLoadedException.
        return getPropertyObject("mfg0estimatedTimeAutoElect").getDoubleValue();
    }

    /**
     * Get the <b>mfg0estimatedTimeConstruct</b> property of this object.
     *
     * @return value of <b>mfg0estimatedTimeConstruct</b>
     */
    public double get_mfg0estimatedTimeConstruct() throws NotLoadedException
    {
        // Same pattern: the loaded double, or NotLoadedException.
        return getPropertyObject("mfg0estimatedTimeConstruct").getDoubleValue();
    }

    /**
     * Get the <b>mfg0estimatedTimeInstall</b> property of this object.
     *
     * @return value of <b>mfg0estimatedTimeInstall</b>
     */
    public double get_mfg0estimatedTimeInstall() throws NotLoadedException
    {
        // Same pattern: the loaded double, or NotLoadedException.
        return getPropertyObject("mfg0estimatedTimeInstall").getDoubleValue();
    }

    /**
     * Get the <b>mfg0estimatedTimeCommission</b> property of this object.
     *
     * @return value of <b>mfg0estimatedTimeCommission</b>
     */
    public double get_mfg0estimatedTimeCommission() throws NotLoadedException
    {
        // Same pattern: the loaded double, or NotLoadedException.
        return getPropertyObject("mfg0estimatedTimeCommission").getDoubleValue();
    }

}
