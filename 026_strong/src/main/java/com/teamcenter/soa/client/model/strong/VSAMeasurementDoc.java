package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The Teamcenter <code>VSAMeasurementDoc</code> class.
 * 
 * 
 */
public class VSAMeasurementDoc extends Dataset
{
	/**
	 * Parameterized constructor which set the given type and uid
	 * 
	 * @param type model type of the object
	 * @param uid uid of the object
	 */
	public VSAMeasurementDoc(Type type, String uid)
	{
		// Adds no accessors; all behavior comes from Dataset.
		super(type, uid);
	}
}
