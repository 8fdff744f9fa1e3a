package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Represents a fastener as a manufacturing feature.
 */
public class Fnd0BvrFastener extends Mfg0BvrManufacturingFeature
{
    /**
     * The constructor only forwards the Type and uid to Mfg0BvrManufacturingFeature.
     */
    public Fnd0BvrFastener(Type t, String uid)
    {
        super(t,uid);
    }

    /**
     *
     * @return 
     * <br><br>Original Type Name: <b>STRING</b> 
     * @exception NotLoadedException Thrown if the property is not loaded.
     */
    public String get_fnd0FastenerType() throws NotLoadedException
    {
        return getPropertyObject("fnd0FastenerType").getStringValue();
    }
    /**
     *
     * @return 
     * <br><br>Original Type Name: <b>DOUBLE</b> 
     * @exception NotLoadedException Thrown if the property is not loaded.
     */
    public double get_fnd0HoleDia() throws NotLoadedException
    {
        // The nominal diameter is a double. Its unit is given separately by fnd0LengthUnits, not
        // by this value.
        return getPropertyObject("fnd0HoleDia").getDoubleValue();
    }
    /**
     *
     * @return 
     * <br><br>Original Type Name: <b>DOUBLE</b> 
     * @exception NotLoadedException Thrown if the property is not loaded.
     */
    public double get_fnd0HoleDiaMin() throws NotLoadedException
    {
        // This is the lower bound that pairs with fnd0HoleDiaMax. The code here does not check
        // that min is at most max.
        return getPropertyObject("fnd0HoleDiaMin").getDoubleValue();
    }
    /**
     *
     * @return 
     * <br><br>Original Type Name: <b>DOUBLE</b> 
     * @exception NotLoadedException Thrown if the property is not loaded.
     */
    public double get_fnd0HoleDiaMax() throws NotLoadedException
    {
        // This is the upper bound of the hole diameter range, in the same units as fnd0HoleDia.
        return getPropertyObject("fnd0HoleDiaMax").getDoubleValue();
    }
    /**
     *
     * @return 
     * <br><br>Original Type Name: <b>UOMTag</b> 
     * @exception NotLoadedException Thrown if the property is not loaded.
     */
    public ModelObject get_fnd0LengthUnits() throws NotLoadedException
    {
        // The units are returned as a ModelObject, typed UOMTag on the server. Diameters should be
        // read together with this value.
        return getPropertyObject("fnd0LengthUnits").getModelObjectValue();
    }
    /**
     *
     * @return 
     * <br><br>Original Type Name: <b>STRING</b> 
     * @exception NotLoadedException Thrown if the property is not loaded.
     */
    public String get_fnd0FitTypeClass() throws NotLoadedException
    {
        return getPropertyObject("fnd0FitTypeClass").getStringValue();
    }
    /**
     *
     * @return 
     * <br><br>Original Type Name: <b>STRING</b> 
     * @exception NotLoadedException Thrown if the property is not loaded.
     */
    public String get_fnd0HoleType() throws NotLoadedException
    {
        return getPropertyObject("fnd0HoleType").getStringValue();
    }
    /**
     *
     * @return 
     * <br><br>Original Type Name: <b>STRING</b> 
     * @exception NotLoadedException Thrown if the property is not loaded.
     */
    public String[] get_fnd0Sealants() throws NotLoadedException
    {
        // Multiple sealants are returned as a string array, with one entry per value held in the
        // property.
        return getPropertyObject("fnd0Sealants").getStringArrayValue();
    }
    /**
     *
     * @return 
     * <br><br>Original Type Name: <b>STRING</b> 
     * @exception NotLoadedException Thrown if the property is not loaded.
     */
    public String[] get_fnd0JoinedParts() throws NotLoadedException
    {
        // Joined parts are returned as strings, not as model object references.
        return getPropertyObject("fnd0JoinedParts").getStringArrayValue();
    }
}
