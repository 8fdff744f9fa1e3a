package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The generated strongly-typed model object class for the Fnd0FeatureData
 * business object.
 *
 */
public class Fnd0FeatureData extends POM_object
{
	/**
	* Constructs a Fnd0FeatureData object with the specified 
	* unique identifier in the Teamcenter database.
	*
	* @param type The type for the newly constructed Fnd0FeatureData object.
	* @param uid
	*            The unique identifier of the Fnd0FeatureData to create.
	*/
	public Fnd0FeatureData(Type type, String uid)
	{
		// Adds only the checksum getter below; all other state lives in the superclass.
		super(type, uid);
	}
	

	/**
	* Gets the value of the 'fnd0sync_checksums' array of strings property.
	*
	* @return String[] The array of property values.
	*
	* @exception NotLoadedException
	*                Thrown if the property is not currently loaded.
	*/
	public String[] get_fnd0sync_checksums() throws NotLoadedException
	{
		// Each element is one string of the 'fnd0sync_checksums' array; this class enforces no
		// ordering or count.
		return getPropertyObject("fnd0sync_checksums").getStringArrayValue();
	}

}
