package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The Teamcenter <code>ValDataRevision</code> class.
 * 
 * 
 */
public class ValDataRevision extends ItemRevision
{
	/**
	 * Parameterized constructor which set the given type and uid
	 * 
	 * @param type model type of the object
	 * @param uid uid of the object
	 */
	public ValDataRevision(Type type, String uid)
	{
		// Stores the type and uid through the ItemRevision constructor; two typed accessors
		// follow.
		super(type, uid);
	}
	
	/**
	 * Returns the <code>usage_status</code> attribute value. 
	 * Shows that given Validation Data is used in at least one Requirement Result
	 * or Requirement specification 
	 * 
	 * @return The <code>usage_status</code> attribute value.
	 */
	public int get_usage_status()
	throws com.teamcenter.soa.exceptions.NotLoadedException
	{
		// Returns a primitive int, so an unset value cannot come back as null.
		return getPropertyObject("usage_status").getIntValue();
	}
	
	/**
	 * Returns the <code>validation_parameters</code> attribute value.
	 * Reference to the multipart string containing parameters inside
	 * Validation Data. Values may refer parameter values from Requirement
	 * Definition.
	 * 
	 * @return The <code>validation_parameters</code> attribute value.
	 */
	public ValidationParams get_validation_parameters()
	throws com.teamcenter.soa.exceptions.NotLoadedException
	{
		// An unchecked cast: a value that is not ValidationParams throws ClassCastException.
		return (ValidationParams)getPropertyObject("validation_parameters").getModelObjectValue();
	}
}
