package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The generated strongly-typed model object class for the
 * Fnd0FormulaConversion business object.
 *
 */
public class Fnd0FormulaConversion extends Fnd0GenericConversionRule
{
	/**
	* Constructs a Fnd0FormulaConversion object with the specified 
	* unique identifier in the Teamcenter database.
	*
	* @param type The type for the newly constructed Fnd0FormulaConversion object.
	* @param uid
	*            The unique identifier of the Fnd0FormulaConversion to create.
	*/
	public Fnd0FormulaConversion(Type type, String uid)
	{
		// Adds expression, constants and formula reference to the name and description inherited
		// from Fnd0GenericConversionRule.
		super(type, uid);
	}
	

	/**
	* Gets the value of the 'fnd0Expression' property.
	*
	* @return String The property value.
	*
	* @exception NotLoadedException
	*                Thrown if the property is not currently loaded.
	*/
	public String get_fnd0Expression() throws NotLoadedException
	{
		return getPropertyObject("fnd0Expression").getStringValue();
	}

	/**
	* Gets the value of the 'fnd0ConstValues' array of strings property.
	*
	* @return String[] The array of property values.
	*
	* @exception NotLoadedException
	*                Thrown if the property is not currently loaded.
	*/
	public String[] get_fnd0ConstValues() throws NotLoadedException
	{
		// Constant values come back as strings; any numeric parsing is left to the caller.
		return getPropertyObject("fnd0ConstValues").getStringArrayValue();
	}

	/**
	* Gets the value of the 'fnd0AlgebraicFormula' reference property.
	*
	* @return Fnd0AlgebraicFormula The reference property value.
	*
	* @exception NotLoadedException
	*                Thrown if the property is not currently loaded.
	*/
	public Fnd0AlgebraicFormula get_fnd0AlgebraicFormula() throws NotLoadedException
	{
		// Cast to Fnd0AlgebraicFormula; null passes through, while a reference of another class
		// raises ClassCastException.
		return (Fnd0AlgebraicFormula) getPropertyObject("fnd0AlgebraicFormula").getModelObjectValue();
	}

}
