package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The generated strongly-typed model object class for the
 * Fnd0GenericConversionRule business object.
 *
 */
public class Fnd0GenericConversionRule extends POM_application_object
{
	/**
	* Constructs a Fnd0GenericConversionRule object with the specified 
	* unique identifier in the Teamcenter database.
	*
	* @param type The type for the newly constructed Fnd0GenericConversionRule object.
	* @param uid
	*            The unique identifier of the Fnd0GenericConversionRule to create.
	*/
	public Fnd0GenericConversionRule(Type type, String uid)
	{
		// Superclass of Fnd0FormulaConversion; it holds only the name and description getters
		// below.
		super(type, uid);
	}
	

	/**
	* Gets the value of the 'fnd0Name' property.
	*
	* @return String The property value.
	*
	* @exception NotLoadedException
	*                Thrown if the property is not currently loaded.
	*/
	public String get_fnd0Name() throws NotLoadedException
	{
		// Name and description are read by property name; a misspelt key compiles and fails only
		// when the lookup runs.
		return getPropertyObject("fnd0Name").getStringValue();
	}

	/**
	* Gets the value of the 'fnd0Description' property.
	*
	* @return String The property value.
	*
	* @exception NotLoadedException
	*                Thrown if the property is not currently loaded.
	*/
	public String get_fnd0Description() throws NotLoadedException
	{
		return getPropertyObject("fnd0Description").getStringValue();
	}

}
