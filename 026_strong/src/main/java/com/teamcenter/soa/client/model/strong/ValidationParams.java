package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * ValidationParams holds three string arrays: names, values and ops. Each one is loaded and read
 * separately.
 */
public class ValidationParams extends POM_object
{

/**
 * This constructor is used by the Metadata framework to create a
 * ModelObject that is represented by the Teamcenter object. Instances
 * of this class should never be created directly.
 * 
 * @param type the type of the represented Teamcenter object
 * @param uid the UID of the represented Teamcenter object
 */
public ValidationParams(Type type, String uid)
{
	super(type, uid);
}

/**
 * Gets the value of the <code>names</code> property.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public String[] get_names() throws NotLoadedException
{
	// Each property array is returned separately. No check is made that names, values and ops have
	// the same length.
	return (getPropertyObject("names").getStringArrayValue());
}

/**
 * Gets the value of the <code>values</code> property.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public String[] get_values() throws NotLoadedException
{
	// Any index pairing with names is up to the caller; this accessor only returns the stored
	// array.
	return (getPropertyObject("values").getStringArrayValue());
}

/**
 * Gets the value of the <code>ops</code> property.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public String[] get_ops() throws NotLoadedException
{
	// Throws NotLoadedException if ops was not loaded together with the object.
	return (getPropertyObject("ops").getStringArrayValue());
}

}
