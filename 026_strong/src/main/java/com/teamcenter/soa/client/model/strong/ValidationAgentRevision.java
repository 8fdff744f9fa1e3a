package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Strong-typed view of a ValidationAgentRevision, extending ItemRevision. It adds read-only
 * accessors for validation agent properties, and each one reads from the property cache of this
 * object.
 */
public class ValidationAgentRevision extends ItemRevision
{

/**
 * This constructor is used by the Metadata framework to create a
 * ModelObject that is represented by the Teamcenter object. Instances
 * of this class should never be created directly.
 * 
 * @param type the type of the represented Teamcenter object
 * @param uid the UID of the represented Teamcenter object
 */
public ValidationAgentRevision(Type type, String uid)
{
	// Type and UID are passed through unchanged, so this object is identified by the same UID as
	// the server object it represents.
	super(type, uid);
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
	// getPropertyObject throws NotLoadedException if the property was not fetched with the object.
	// Callers must load it first instead of expecting a default of false.
	return (getPropertyObject("keep_overridden_result").getBoolValue());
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
	// Like keep_overridden_result, a property that was not loaded raises an exception here rather
	// than reading as false.
	return (getPropertyObject("override_reason_mandatory").getBoolValue());
}

/**
 * Gets the value of the <code>TC_validation_data</code> property. This property
 * is a reference to a list of objects of type <code>ModelObject</code>.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public ModelObject[] get_TC_validation_data() throws NotLoadedException
{
	// The array comes back with elements typed as ModelObject and is not cast to a narrower type,
	// so callers must check each element's type before casting.
	return (getPropertyObject("TC_validation_data").getModelObjectArrayValue());
}

}
