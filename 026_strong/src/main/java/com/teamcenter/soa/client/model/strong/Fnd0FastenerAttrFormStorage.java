package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The generated strongly-typed model object class for the
 * Fnd0FastenerAttrFormStorage business object.
 *
 */
public class Fnd0FastenerAttrFormStorage extends Fnd0FasnFeatAttrFormStorage
{
	/**
	* Constructs a Fnd0FastenerAttrFormStorage object with the specified 
	* unique identifier in the Teamcenter database.
	*
	* @param type The type for the newly constructed Fnd0FastenerAttrFormStorage object.
	* @param uid
	*            The unique identifier of the Fnd0FastenerAttrFormStorage to create.
	*/
	public Fnd0FastenerAttrFormStorage(Type type, String uid)
	{
		// Uses the same property names as the scalar getters of Fnd0FastenerAttrForm, but offers
		// no sealant or joined-parts table getters.
		super(type, uid);
	}
	

	/**
	* Gets the value of the 'fnd0FastenerType' property.
	*
	* @return String The property value.
	*
	* @exception NotLoadedException
	*                Thrown if the property is not currently loaded.
	*/
	public String get_fnd0FastenerType() throws NotLoadedException
	{
		// The name string is matched only at run time, so the compiler does not catch a
		// misspelling here.
		return getPropertyObject("fnd0FastenerType").getStringValue();
	}

	/**
	* Gets the value of the 'fnd0HoleDia' double property.
	*
	* @return double The property value.
	*
	* @exception NotLoadedException
	*                Thrown if the property is not currently loaded.
	*/
	public double get_fnd0HoleDia() throws NotLoadedException
	{
		return getPropertyObject("fnd0HoleDia").getDoubleValue();
	}

	/**
	* Gets the value of the 'fnd0HoleDiaMin' double property.
	*
	* @return double The property value.
	*
	* @exception NotLoadedException
	*                Thrown if the property is not currently loaded.
	*/
	public double get_fnd0HoleDiaMin() throws NotLoadedException
	{
		// Minimum and maximum hole diameter are read independently; nothing here checks that min
		// <= max or that the nominal value lies between them.
		return getPropertyObject("fnd0HoleDiaMin").getDoubleValue();
	}

	/**
	* Gets the value of the 'fnd0HoleDiaMax' double property.
	*
	* @return double The property value.
	*
	* @exception NotLoadedException
	*                Thrown if the property is not currently loaded.
	*/
	public double get_fnd0HoleDiaMax() throws NotLoadedException
	{
		return getPropertyObject("fnd0HoleDiaMax").getDoubleValue();
	}

	/**
	* Gets the value of the 'fnd0LengthUnits' reference property.
	*
	* @return UnitOfMeasure The reference property value.
	*
	* @exception NotLoadedException
	*                Thrown if the property is not currently loaded.
	*/
	public UnitOfMeasure get_fnd0LengthUnits() throws NotLoadedException
	{
		// A null reference survives the cast and is returned as null; a reference of another class
		// raises ClassCastException.
		return (UnitOfMeasure) getPropertyObject("fnd0LengthUnits").getModelObjectValue();
	}

	/**
	* Gets the value of the 'fnd0FitTypeClass' property.
	*
	* @return String The property value.
	*
	* @exception NotLoadedException
	*                Thrown if the property is not currently loaded.
	*/
	public String get_fnd0FitTypeClass() throws NotLoadedException
	{
		return getPropertyObject("fnd0FitTypeClass").getStringValue();
	}

	/**
	* Gets the value of the 'fnd0HoleType' property.
	*
	* @return String The property value.
	*
	* @exception NotLoadedException
	*                Thrown if the property is not currently loaded.
	*/
	public String get_fnd0HoleType() throws NotLoadedException
	{
		return getPropertyObject("fnd0HoleType").getStringValue();
	}

}
