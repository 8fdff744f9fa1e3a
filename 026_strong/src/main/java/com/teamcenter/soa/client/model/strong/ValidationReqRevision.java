package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * 
 * Teamcenter model class for the ValidationReqRevision business object.
 * 
 */
public class ValidationReqRevision extends ModelReqRevision
{

/**
 * This constructor is used by the Metadata framework to create a
 * ModelObject that is represented by the Teamcenter object. Instances
 * of this class should never be created directly.
 * 
 * @param type the type of the represented Teamcenter object
 * @param uid the UID of the represented Teamcenter object
 */
public ValidationReqRevision(Type type, String uid)
{
	// Inherits everything from ModelReqRevision and adds formula and severity accessors below.
	super(type, uid);
}

/**
 * Gets the value of the <code>requirement_formula</code> property.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public String get_requirement_formula() throws NotLoadedException
{
	// The formula text is returned as stored; it is not parsed or validated here.
	return (getPropertyObject("requirement_formula").getStringValue());
}

/**
 * Gets the value of the <code>severity</code> property.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public int get_severity() throws NotLoadedException
{
	// Severity is an int returned as stored. No range is enforced on the client side.
	return (getPropertyObject("severity").getIntValue());
}

}
