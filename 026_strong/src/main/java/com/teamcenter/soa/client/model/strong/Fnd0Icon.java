package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The generated strongly-typed model object class for the Fnd0Icon business
 * object.
 *
 */
public class Fnd0Icon extends POM_object
{
	/**
	* Constructs a Fnd0Icon object with the specified 
	* unique identifier in the Teamcenter database.
	*
	* @param type The type for the newly constructed Fnd0Icon object.
	* @param uid
	*            The unique identifier of the Fnd0Icon to create.
	*/
	public Fnd0Icon(Type type, String uid)
	{
		// Holds icon content only as String properties; no image decoding happens in this class.
		super(type, uid);
	}
	

	/**
	* Gets the value of the 'fnd0SVG' property.
	*
	* @return String The property value.
	*
	* @exception NotLoadedException
	*                Thrown if the property is not currently loaded.
	*/
	public String get_fnd0SVG() throws NotLoadedException
	{
		// The SVG and the three PNG sizes are four independent properties; none is derived from
		// another here.
		return getPropertyObject("fnd0SVG").getStringValue();
	}

	/**
	* Gets the value of the 'fnd0PNGSmall' property.
	*
	* @return String The property value.
	*
	* @exception NotLoadedException
	*                Thrown if the property is not currently loaded.
	*/
	public String get_fnd0PNGSmall() throws NotLoadedException
	{
		// Returned as a String like the SVG value; any conversion to image bytes is left to the
		// caller.
		return getPropertyObject("fnd0PNGSmall").getStringValue();
	}

	/**
	* Gets the value of the 'fnd0PNGMedium' property.
	*
	* @return String The property value.
	*
	* @exception NotLoadedException
	*                Thrown if the property is not currently loaded.
	*/
	public String get_fnd0PNGMedium() throws NotLoadedException
	{
		return getPropertyObject("fnd0PNGMedium").getStringValue();
	}

	/**
	* Gets the value of the 'fnd0PNGLarge' property.
	*
	* @return String The property value.
	*
	* @exception NotLoadedException
	*                Thrown if the property is not currently loaded.
	*/
	public String get_fnd0PNGLarge() throws NotLoadedException
	{
		return getPropertyObject("fnd0PNGLarge").getStringValue();
	}

	/**
	* Gets the value of the 'fnd0IconId' property.
	*
	* @return String The property value.
	*
	* @exception NotLoadedException
	*                Thrown if the property is not currently loaded.
	*/
	public String get_fnd0IconId() throws NotLoadedException
	{
		// The icon ID is read as stored; this class does not check its uniqueness.
		return getPropertyObject("fnd0IconId").getStringValue();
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
