package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The Teamcenter <code>ValReqResult</code> class.
 * 
 * 
 */
public class ValReqResult extends ValidationResult
{
	/**
	 * Parameterized constructor which set the given type and uid
	 * 
	 * @param type model type of the object
	 * @param uid uid of the object
	 */
	public ValReqResult(Type type, String uid)
	{
		// Stores the type and uid through ValidationResult; one typed accessor follows.
		super(type, uid);
	}
	
	/**
	 * Returns the <code>validation_requirement</code> attribute value.
	 * Reference to the Validation Requirement Revision for which given
	 * Requirement Result is created.
	 * 
	 * @return The <code>validation_requirement</code> attribute value.
	 */
	public ValidationReqRevision get_validation_requirement()
	throws com.teamcenter.soa.exceptions.NotLoadedException
	{
		// An unchecked cast to ValidationReqRevision; any other type throws ClassCastException,
		// and a missing property throws NotLoadedException.
		return (ValidationReqRevision)getPropertyObject("validation_requirement").getModelObjectValue();
	}
}
