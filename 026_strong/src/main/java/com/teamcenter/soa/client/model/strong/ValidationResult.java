package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;
import java.util.List;

/**
 * ValidationResult gathers one validation run's outcome, target, override request and decision
 * data, and child results. Every accessor reads one property from the cache and throws
 * NotLoadedException if that property was not loaded.
 */
public class ValidationResult extends POM_object
{

/**
 * This constructor is used by the Metadata framework to create a
 * ModelObject that is represented by the Teamcenter object. Instances
 * of this class should never be created directly.
 * 
 * @param type the type of the represented Teamcenter object
 * @param uid the UID of the represented Teamcenter object
 */
public ValidationResult(Type type, String uid)
{
	super(type, uid);
}

/**
 * Gets the value of the <code>validation_result</code> property.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public boolean get_validation_result() throws NotLoadedException
{
	// A validation_result that was not loaded throws rather than reading as false. It is a
	// separate property from fnd0_final_val_result, further down.
	return (getPropertyObject("validation_result").getBoolValue());
}

/**
 * Gets the value of the <code>validation_status</code> property.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public int get_validation_status() throws NotLoadedException
{
	// The int status is returned as stored; no mapping is done on the client side.
	return (getPropertyObject("validation_status").getIntValue());
}

/**
 * Gets the value of the <code>validation_comments</code> property.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public String get_validation_comments() throws NotLoadedException
{
	return (getPropertyObject("validation_comments").getStringValue());
}

/**
 * Gets the value of the <code>validation_target</code> property. This
 * property is a reference to an object of type <code>ModelObject</code>.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public ModelObject get_validation_target() throws NotLoadedException
{
	// The cast is to ModelObject only, so it cannot fail whatever the target type is.
	return (ModelObject) (getPropertyObject("validation_target")
			.getModelObjectValue());
}

/**
 * Gets the value of the <code>validation_date</code> property.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public Calendar get_validation_date() throws NotLoadedException
{
	// The Calendar comes from the property object; it is not copied or converted to a time zone
	// here.
	return (getPropertyObject("validation_date").getCalendarValue());
}

/**
 * Gets the value of the <code>validation_user</code> property. This property
 * is a reference to an object of type <code>ModelObject</code>.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public ModelObject get_validation_user() throws NotLoadedException
{
	// The user reference is returned untyped as a ModelObject.
	return (ModelObject) (getPropertyObject("validation_user")
			.getModelObjectValue());
}

/**
 * Gets the value of the <code>validation_is_adhoc</code> property.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public boolean get_validation_is_adhoc() throws NotLoadedException
{
	return (getPropertyObject("validation_is_adhoc").getBoolValue());
}

/**
 * Gets the value of the <code>validation_report</code> property. This
 * property is a reference to a list of <code>Dataset</code> object(s).
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public Dataset[] get_validation_report() throws NotLoadedException
{
	// Reads the report reference list before converting it to a typed array.
	List<ModelObject> temp = getPropertyObject("validation_report").getModelObjectListValue();
	// An empty list gives an empty array. Any element that is not a Dataset throws
	// ArrayStoreException.
	return (Dataset[]) temp.toArray(new Dataset[temp.size()]);
}

/**
 * Gets the value of the <code>validation_id</code> property.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public String get_validation_id() throws NotLoadedException
{
	return (getPropertyObject("validation_id").getStringValue());
}

/**
 * Gets the value of the <code>validation_user_n</code> property.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public String get_validation_user_n() throws NotLoadedException
{
	// A string property that is separate from the validation_user reference above. Loading one
	// does not load the other.
	return (getPropertyObject("validation_user_n").getStringValue());
}

/**
 * Gets the value of the <code>object_name</code> property.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public String get_object_name() throws NotLoadedException
{
	return (getPropertyObject("object_name").getStringValue());
}

/**
 * Gets the value of the <code>result_state_flag</code> property.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public int get_result_state_flag() throws NotLoadedException
{
	return (getPropertyObject("result_state_flag").getIntValue());
}

/**
 * Gets the value of the <code>valdata_revision</code> property. This
 * property is a reference to an object of type
 * <code>ValDataRevision</code>.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public ValDataRevision get_valdata_revision() throws NotLoadedException
{
	// The cast assumes the reference is a ValDataRevision, otherwise a ClassCastException is
	// thrown.
	return (ValDataRevision) (getPropertyObject("valdata_revision")
			.getModelObjectValue());
}

/**
 * Gets the value of the <code>validation_data_obj</code> property. This
 * property is a reference to an object of type <code>ValidationData</code>.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public ValidationData get_validation_data_obj() throws NotLoadedException
{
	// The cast to ValidationData relies on the server reference type.
	return (ValidationData) (getPropertyObject("validation_data_obj")
			.getModelObjectValue());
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
	// The cast to ValidationParams relies on the server reference type.
	return (ValidationParams) (getPropertyObject("validation_parameters")
			.getModelObjectValue());
}

/**
 * Gets the value of the <code>override_approval_data</code> property. This
 * property is a reference to an object of type <code>OverrideApproval</code>
 * .
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public OverrideApproval get_override_approval_data() throws NotLoadedException
{
	// The cast to OverrideApproval relies on the server reference type.
	return (OverrideApproval) (getPropertyObject("override_approval_data")
			.getModelObjectValue());
}

/**
 * Gets the value of the <code>fnd0child_valdata_names</code> property.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public String[] get_fnd0child_valdata_names() throws NotLoadedException
{
	// Each of the three fnd0child arrays is read separately. Nothing here checks that their
	// lengths match.
	return (getPropertyObject("fnd0child_valdata_names").getStringArrayValue());
}

/**
 * Gets the value of the <code>fnd0child_validation_ids</code> property.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public String[] get_fnd0child_validation_ids() throws NotLoadedException
{
	// Any pairing of these ids with names or results by index is left to the caller.
	return (getPropertyObject("fnd0child_validation_ids").getStringArrayValue());
}

/**
 * Gets the value of the <code>fnd0child_results</code> property.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public boolean[] get_fnd0child_results() throws NotLoadedException
{
	// Returns a primitive boolean array as stored. An unloaded property throws instead of giving
	// an empty array.
	return (getPropertyObject("fnd0child_results").getBoolArrayValue());
}

/**
 * Gets the value of the <code>fnd0OwningObject</code> property. This
 * property is a reference to an object of type
 * <code>WorkspaceObject</code>.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public WorkspaceObject get_fnd0OwningObject() throws NotLoadedException
{
	// The cast assumes the owner is a WorkspaceObject or a subclass of it.
	return (WorkspaceObject) (getPropertyObject("fnd0OwningObject")
			.getModelObjectValue());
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
	// Same property name as on ValidationData, but it is read from this result's own property
	// cache.
	return (getPropertyObject("validation_utility_name").getStringValue());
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
	return (getPropertyObject("validation_application").getStringValue());
}

/**
 * Gets the value of the <code>validation_is_up_to_date</code> property.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public boolean get_validation_is_up_to_date() throws NotLoadedException
{
	// Throws NotLoadedException if this flag was not loaded, instead of reading as false.
	return (getPropertyObject("validation_is_up_to_date").getBoolValue());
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
	// The array elements are ModelObject, so callers must narrow them.
	return (getPropertyObject("TC_Validation").getModelObjectArrayValue());
}

/**
 * Gets the value of the <code>target_item_rev</code> property. This property
 * is a reference to an object of type <code>ModelObject</code>.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public ModelObject get_target_item_rev() throws NotLoadedException
{
	// Returned untyped as ModelObject even though the name refers to an item revision.
	return (ModelObject) (getPropertyObject("target_item_rev")
			.getModelObjectValue());
}

/**
 * Gets the value of the <code>override_type</code> property.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public String get_override_type() throws NotLoadedException
{
	return (getPropertyObject("override_type").getStringValue());
}

/**
 * Gets the value of the <code>override_to_state</code> property.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public String get_override_to_state() throws NotLoadedException
{
	// Each override string is a separate property and must be loaded on its own.
	return (getPropertyObject("override_to_state").getStringValue());
}

/**
 * Gets the value of the <code>override_request_state</code> property.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public String get_override_request_state() throws NotLoadedException
{
	return (getPropertyObject("override_request_state").getStringValue());
}

/**
 * Gets the value of the <code>override_category</code> property.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public String get_override_category() throws NotLoadedException
{
	return (getPropertyObject("override_category").getStringValue());
}

/**
 * Gets the value of the <code>override_reason</code> property.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public String get_override_reason() throws NotLoadedException
{
	return (getPropertyObject("override_reason").getStringValue());
}

/**
 * Gets the value of the <code>override_reason_detail</code> property.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public String get_override_reason_detail() throws NotLoadedException
{
	return (getPropertyObject("override_reason_detail").getStringValue());
}

/**
 * Gets the value of the <code>override_request_date</code> property.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public Calendar get_override_request_date() throws NotLoadedException
{
	// The Calendar is returned as provided by the property object.
	return (getPropertyObject("override_request_date").getCalendarValue());
}

/**
 * Gets the value of the <code>override_request_user</code> property. This
 * property is a reference to an object of type <code>ModelObject</code>.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public ModelObject get_override_request_user() throws NotLoadedException
{
	// The requesting user is returned untyped as a ModelObject.
	return (ModelObject) (getPropertyObject("override_request_user")
			.getModelObjectValue());
}

/**
 * Gets the value of the <code>override_decision_date</code> property.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public Calendar get_override_decision_date() throws NotLoadedException
{
	// The Calendar is returned as stored, without any conversion.
	return (getPropertyObject("override_decision_date").getCalendarValue());
}

/**
 * Gets the value of the <code>override_decision_user</code> property. This
 * property is a reference to an object of type <code>ModelObject</code>.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public ModelObject get_override_decision_user() throws NotLoadedException
{
	// The deciding user is returned untyped as a ModelObject.
	return (ModelObject) (getPropertyObject("override_decision_user")
			.getModelObjectValue());
}

/**
 * Gets the value of the <code>override_decision_comments</code> property.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public String get_override_decision_comments() throws NotLoadedException
{
	return (getPropertyObject("override_decision_comments").getStringValue());
}

/**
 * Gets the value of the <code>fnd0_valdata_checker_name</code> property.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public String get_fnd0_valdata_checker_name() throws NotLoadedException
{
	return (getPropertyObject("fnd0_valdata_checker_name").getStringValue());
}

/**
 * Gets the value of the <code>fnd0_final_val_result</code> property.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public boolean get_fnd0_final_val_result() throws NotLoadedException
{
	// A separate property from validation_result; each must be loaded on its own.
	return (getPropertyObject("fnd0_final_val_result").getBoolValue());
}

/**
 * Gets the value of the <code>fnd0_owning_obj_of_result</code> property.
 * This property is a reference to an object of type
 * <code>ModelObject</code>.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public ModelObject get_fnd0_owning_obj_of_result() throws NotLoadedException
{
	// Returned untyped as ModelObject, which differs from fnd0OwningObject above, which is cast to
	// WorkspaceObject.
	return (ModelObject) (getPropertyObject("fnd0_owning_obj_of_result")
			.getModelObjectValue());
}

}
