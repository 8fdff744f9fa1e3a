package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * BusinessRule subtype that exposes functionality, type, subGroup and context_filter.
 */
public class VerificationRule extends BusinessRule
{

/**
 * This constructor is used by the Metadata framework to create a
 * ModelObject that is represented by the Teamcenter object. Instances
 * of this class should never be created directly.
 * 
 * @param type the type of the represented Teamcenter object
 * @param uid the UID of the represented Teamcenter object
 */
public VerificationRule(Type type, String uid)
{
	// Type and UID are forwarded to BusinessRule unchanged.
	super(type, uid);
}

/**
 * Gets the value of the <code>functionality</code> property. This property
 * is a reference to an object of type <code>FunctionalityRule</code>.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public FunctionalityRule get_functionality() throws NotLoadedException
{
	// The cast assumes the reference is a FunctionalityRule.
	return (FunctionalityRule) (getPropertyObject("functionality")
			.getModelObjectValue());
}

/**
 * Gets the value of the <code>type</code> property.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public String get_type() throws NotLoadedException
{
	// This reads the string property named type. It is not the Type passed to the constructor.
	return (getPropertyObject("type").getStringValue());
}

/**
 * Gets the value of the <code>subGroup</code> property.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public String get_subGroup() throws NotLoadedException
{
	return (getPropertyObject("subGroup").getStringValue());
}

/**
 * Gets the value of the <code>context_filter</code> property. This property
 * is a reference to an object of type <code>Condition</code>.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public Condition get_context_filter() throws NotLoadedException
{
	// The cast assumes context_filter references a Condition.
	return (Condition) (getPropertyObject("context_filter").getModelObjectValue());
}

}
