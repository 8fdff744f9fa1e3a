package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

/**
 * POM-level ValidationMaster that exposes compound results; it mirrors the accessors of
 * ValidationMaster_Form.
 */
public class ValidationMaster extends POM_object
{

/**
 * This constructor is used by the Metadata framework to create a
 * ModelObject that is represented by the Teamcenter object. Instances
 * of this class should never be created directly.
 * 
 * @param type the type of the represented Teamcenter object
 * @param uid the UID of the represented Teamcenter object
 */
public ValidationMaster(Type type, String uid)
{
	super(type, uid);
}

/**
 * Gets the value of the <code>compound_result</code> property.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public boolean get_compound_result() throws NotLoadedException
{
	// An unloaded compound_result throws NotLoadedException instead of reading as false.
	return (getPropertyObject("compound_result").getBoolValue());
}

/**
 * Gets the value of the <code>compound_status</code> property.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public int get_compound_status() throws NotLoadedException
{
	// The int status is returned exactly as stored; its meaning is defined by the server.
	return (getPropertyObject("compound_status").getIntValue());
}

/**
 * Gets the value of the <code>validation_result_objs</code> property. This
 * property is a reference to a list of <code>ValidationResult</code>
 * object(s).
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public ValidationResult[] get_validation_result_objs()
	throws NotLoadedException
{
	// Reads the reference list; it is then copied into a typed array.
	List<ModelObject> temp = getPropertyObject("validation_result_objs").getModelObjectListValue();
	// The array is sized from the list, so an empty list gives a zero-length array. Any element
	// that is not a ValidationResult throws ArrayStoreException.
	return (ValidationResult[]) temp.toArray(new ValidationResult[temp.size()]);
}

}
