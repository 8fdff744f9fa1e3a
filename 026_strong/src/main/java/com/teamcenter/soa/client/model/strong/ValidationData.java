package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * 
 * Teamcenter model class for the ValidationData business object.
 * 
 */
public class ValidationData extends POM_object
{

/**
 * This constructor is used by the Metadata framework to create a
 * ModelObject that is represented by the Teamcenter object. Instances
 * of this class should never be created directly.
 * 
 * @param type the type of the represented Teamcenter object
 * @param uid the UID of the represented Teamcenter object
 */
public ValidationData(Type type, String uid)
{
	// ValidationData is built only by the metadata framework from a Type and UID, and it holds no
	// state beyond what POM_object keeps.
	super(type, uid);
}

/**
 * Gets the value of the <code>validation_name</code> property.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public String get_validation_name() throws NotLoadedException
{
	return (getPropertyObject("validation_name").getStringValue());
}

/**
 * Gets the value of the <code>validation_description</code> property.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public String get_validation_description() throws NotLoadedException
{
	return (getPropertyObject("validation_description").getStringValue());
}

/**
 * Gets the value of the <code>validation_application</code> property.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public String get_validation_application() throws NotLoadedException
{
	// The three String accessors above each read a separately loaded property. Loading one of them
	// does not make the others available.
	return (getPropertyObject("validation_application").getStringValue());
}

/**
 * Gets the value of the <code>validation_can_group</code> property.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public boolean get_validation_can_group() throws NotLoadedException
{
	// A boolean property must have been loaded; an unloaded flag throws instead of reading as
	// false.
	return (getPropertyObject("validation_can_group").getBoolValue());
}

/**
 * Gets the value of the <code>validation_utility_name</code> property.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public String get_validation_utility_name() throws NotLoadedException
{
	return (getPropertyObject("validation_utility_name").getStringValue());
}

/**
 * Gets the value of the <code>validation_utility_command</code> property.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public String get_validation_utility_command() throws NotLoadedException
{
	return (getPropertyObject("validation_utility_command").getStringValue());
}

/**
 * Gets the value of the <code>validation_arguments</code> property.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public String[] get_validation_arguments() throws NotLoadedException
{
	// validation_arguments is returned as the String array stored in the property, with no
	// splitting or joining done here.
	return (getPropertyObject("validation_arguments").getStringArrayValue());
}

/**
 * Gets the value of the <code>validation_closure_rule</code> property. This
 * property is a reference to an object of type <code>ClosureRule</code>.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public ClosureRule get_validation_closure_rule() throws NotLoadedException
{
	// The cast to ClosureRule assumes the server-side reference type matches; a different type
	// would cause a ClassCastException at this point.
	return (ClosureRule) (getPropertyObject("validation_closure_rule")
			.getModelObjectValue());
}

/**
 * Gets the value of the <code>validation_ext_rule</code> property. This
 * property is a reference to an object of type <code>Dataset</code>.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public Dataset get_validation_ext_rule() throws NotLoadedException
{
	// The cast to Dataset relies on the reference being a Dataset or a subclass such as
	// ValidationRuleSet.
	return (Dataset) (getPropertyObject("validation_ext_rule")
			.getModelObjectValue());
}

/**
 * Gets the value of the <code>validation_category</code> property.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public String get_validation_category() throws NotLoadedException
{
	return (getPropertyObject("validation_category").getStringValue());
}

/**
 * Gets the value of the <code>validation_requirement</code> property. This
 * property is a reference to an object of type <code>ModelObject</code>.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public ModelObject get_validation_requirement() throws NotLoadedException
{
	// Returned as a plain ModelObject, so no cast can fail here. Callers must narrow it
	// themselves.
	return (ModelObject) (getPropertyObject("validation_requirement")
			.getModelObjectValue());
}

/**
 * Gets the value of the <code>override_reason_mandatory</code> property.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public boolean get_override_reason_mandatory() throws NotLoadedException
{
	// Same property name as ValidationAgentRevision.get_override_reason_mandatory, but it is read
	// from this object's own property cache.
	return (getPropertyObject("override_reason_mandatory").getBoolValue());
}

/**
 * Gets the value of the <code>keep_overridden_result</code> property.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public boolean get_keep_overridden_result() throws NotLoadedException
{
	return (getPropertyObject("keep_overridden_result").getBoolValue());
}

/**
 * Gets the value of the <code>validation_parameters</code> property. This
 * property is a reference to an object of type
 * <code>ValidationParams</code>.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public ValidationParams get_validation_parameters() throws NotLoadedException
{
	// The cast to ValidationParams assumes the reference holds that type.
	return (ValidationParams) (getPropertyObject("validation_parameters")
			.getModelObjectValue());
}

/**
 * Gets the value of the <code>TC_Validation</code> property. This property
 * is a reference to a list of objects of type <code>ModelObject</code>.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public ModelObject[] get_TC_Validation() throws NotLoadedException
{
	// The array elements are typed as ModelObject, so any narrowing is left to the caller.
	return (getPropertyObject("TC_Validation").getModelObjectArrayValue());
}

}
