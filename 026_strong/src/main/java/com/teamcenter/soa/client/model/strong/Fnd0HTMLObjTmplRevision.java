package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The generated strongly-typed model object class for the
 * Fnd0HTMLObjTmplRevision business object.
 *
 */
public class Fnd0HTMLObjTmplRevision extends ExportTemplateRevision
{
	/**
	* Constructs a Fnd0HTMLObjTmplRevision object with the specified 
	* unique identifier in the Teamcenter database.
	*
	* @param type The type for the newly constructed Fnd0HTMLObjTmplRevision object.
	* @param uid
	*            The unique identifier of the Fnd0HTMLObjTmplRevision to create.
	*/
	public Fnd0HTMLObjTmplRevision(Type type, String uid)
	{
		// Adds one string-array property to what ExportTemplateRevision provides.
		super(type, uid);
	}
	

	/**
	* Gets the value of the 'fnd0AssociatedWith' array of strings property.
	*
	* @return String[] The array of property values.
	*
	* @exception NotLoadedException
	*                Thrown if the property is not currently loaded.
	*/
	public String[] get_fnd0AssociatedWith() throws NotLoadedException
	{
		// Each element of the array is a separate string; this class enforces no order or
		// uniqueness.
		return getPropertyObject("fnd0AssociatedWith").getStringArrayValue();
	}

}
