package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 Basic Mfg feature type added for AutoDrill Feature
 */
public class Fnd0BopFastener extends Mfg0BvrBopManufacturingFeature {


/**
 * Constructs a Fnd0BopFastener instance which has the given instance properties.
 */
	public Fnd0BopFastener( Type type, String uid )
	{
		super(type, uid);
	}

	/**
	 * A property for /cdm-arch/role=instanceattribute ''string'' @ 0..1
	 * The fastener type. Possible values: temporary, permanent, none
	 */
	public String get_fnd0FastenerType() throws NotLoadedException
	{
		// Free text; per the comment above the values are temporary, permanent or none, but this
		// getter does not check them.
		return getPropertyObject("fnd0FastenerType").getStringValue();
	}

	/**
	 * A property for /cdm-arch/role=instanceattribute ''double'' @ 0..1
	 * The nominal hole diameter
	 */
	public double get_fnd0HoleDia() throws NotLoadedException
	{
		// Declared 0..1; with no value set, what comes back depends on how the property object
		// reports a missing double.
		return getPropertyObject("fnd0HoleDia").getDoubleValue();
	}

	/**
	 * A property for /cdm-arch/role=instanceattribute ''double'' @ 0..1
	 * The minimum hole diameter
	 */
	public double get_fnd0HoleDiaMin() throws NotLoadedException
	{
		return getPropertyObject("fnd0HoleDiaMin").getDoubleValue();
	}

	/**
	 * A property for /cdm-arch/role=instanceattribute ''double'' @ 0..1
	 * The maximum hole diameter
	 */
	public double get_fnd0HoleDiaMax() throws NotLoadedException
	{
		return getPropertyObject("fnd0HoleDiaMax").getDoubleValue();
	}

	/**
	 * A property for /cdm-arch/role=instanceattribute ''vt4property'' @ 0..1
	 * Linear / length units object
	 */
	public ModelObject get_fnd0LengthUnits() throws NotLoadedException
	{
		// Units come as a separate object; the diameters are plain doubles with no unit of their
		// own.
		return getPropertyObject("fnd0LengthUnits").getModelObjectValue();
	}

	/**
	 * A property for /cdm-arch/role=instanceattribute ''string'' @ 1..1
	 * The Fit Type Class of the hole
	 */
	public String get_fnd0FitTypeClass() throws NotLoadedException
	{
		return getPropertyObject("fnd0FitTypeClass").getStringValue();
	}

	/**
	 * A property for /cdm-arch/role=instanceattribute ''string'' @ 1..1
	 * The Through All / Blind status of the hole
	 */
	public String get_fnd0HoleType() throws NotLoadedException
	{
		return getPropertyObject("fnd0HoleType").getStringValue();
	}

	/**
	 * A property for /cdm-arch/role=instanceattribute ''string'' @ 0..2147483648
	 * Defines the sealants used for this drill
	 */
	public String[] get_fnd0Sealants() throws NotLoadedException
	{
		// Declared 0..n, so an empty array is a valid result.
		return getPropertyObject("fnd0Sealants").getStringArrayValue();
	}

	/**
	 * A property for /cdm-arch/role=instanceattribute ''string'' @ 0..2147483648
	 * Defines the joined parts
	 */
	public String[] get_fnd0JoinedParts() throws NotLoadedException
	{
		return getPropertyObject("fnd0JoinedParts").getStringArrayValue();
	}

}
