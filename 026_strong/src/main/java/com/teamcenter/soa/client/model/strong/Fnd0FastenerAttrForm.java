package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

/**
 * The generated strongly-typed model object class for the Fnd0FastenerAttrForm
 * business object.
 *
 */
public class Fnd0FastenerAttrForm extends Fnd0FasnFeatAttrForm
{
	/**
	* Constructs a Fnd0FastenerAttrForm object with the specified 
	* unique identifier in the Teamcenter database.
	*
	* @param type The type for the newly constructed Fnd0FastenerAttrForm object.
	* @param uid
	*            The unique identifier of the Fnd0FastenerAttrForm to create.
	*/
	public Fnd0FastenerAttrForm(Type type, String uid)
	{
		// Declares no fields; every getter below reads from the property store held by the
		// superclass chain.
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
		// The property name is a plain string, so a misspelling compiles and only fails when the
		// lookup runs.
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
		// The result is a primitive double. The min and max below are separate properties, and
		// this class never checks the nominal value against them.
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
		// A null reference passes the cast and comes back as null; a referenced object of another
		// class raises ClassCastException.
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

	/**
	* Gets the value of the 'fnd0Sealants' property.
	*
	* @return Fnd0SealantTableRow[] The array of property values.
	*
	* @exception NotLoadedException
	*                Thrown if the property is not currently loaded.
	*/
	public Fnd0SealantTableRow[] get_fnd0Sealants() throws NotLoadedException
	{
		List<? extends ModelObject> list = getPropertyObject("fnd0Sealants").getModelObjectListValue();
		// Sizing the array from list.size() lets toArray fill it in place, e.g. three rows give an
		// array of length 3 and an empty list gives length 0. A list element that is not a
		// Fnd0SealantTableRow raises ArrayStoreException.
		return list.toArray(new Fnd0SealantTableRow[list.size()]);
	}

	/**
	* Gets the value of the 'fnd0JoinedParts' property.
	*
	* @return Fnd0JoinedPartsTableRow[] The array of property values.
	*
	* @exception NotLoadedException
	*                Thrown if the property is not currently loaded.
	*/
	public Fnd0JoinedPartsTableRow[] get_fnd0JoinedParts() throws NotLoadedException
	{
		List<? extends ModelObject> list = getPropertyObject("fnd0JoinedParts").getModelObjectListValue();
		// Same conversion as get_fnd0Sealants, with each element stored as a
		// Fnd0JoinedPartsTableRow.
		return list.toArray(new Fnd0JoinedPartsTableRow[list.size()]);
	}

}
