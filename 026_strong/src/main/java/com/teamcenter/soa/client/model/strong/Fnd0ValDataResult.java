package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

/**
 * This business object holds the validation status of the validation
 * with the validation data. When validation is registered its status is stored with&nbsp;<br>
 * this child object. If validation failed then user can ask validation override
 * and escalate to approvers.
 *
 */
public class Fnd0ValDataResult extends WorkspaceObject
{
	/**
	 * This constructor is used by Teamcenter to construct Java objects for model objects returned from a SOA operation.
	 * Users are not expected to call the constructor directly.
	 */
	public Fnd0ValDataResult(Type type, String uid)
	{
		// The type and uid come from the SOA response, and the superclass keeps them; this class
		// adds only typed getters over that state.
		super(type, uid);
	}

	/**
	 * This is the name of the validation data against which validation has been performed.
	 *
	 * @return
	 *		The String representing this property.
	 *
	 * @throws NotLoadedException
	 *
	 */
	public String get_fnd0parent_valdata_name() throws NotLoadedException
	{
		// Each getter reads the cached property by its schema name, so the string must match the
		// server property name exactly. If the property was not loaded, NotLoadedException is
		// thrown instead of a default being returned.
		return getPropertyObject("fnd0parent_valdata_name").getStringValue();
	}

	/**
	 * This is the identification number of validation data against which validation has been performed.
	 *
	 * @return
	 *		The String representing this property.
	 *
	 * @throws NotLoadedException
	 *
	 */
	public String get_fnd0parent_validation_id() throws NotLoadedException
	{
		// This is the parent validation data identifier, kept as a string. It is separate from the
		// rule identifier returned by get_fnd0validation_id.
		return getPropertyObject("fnd0parent_validation_id").getStringValue();
	}

	/**
	 * This is the name of the validation rule against which validation has been performed.
	 *
	 * @return
	 *		The String representing this property.
	 *
	 * @throws NotLoadedException
	 *
	 */
	public String get_fnd0valdata_name() throws NotLoadedException
	{
		return getPropertyObject("fnd0valdata_name").getStringValue();
	}

	/**
	 * This is identification number of the validation rule against which validation has been performed.
	 *
	 *
	 * @return
	 *		The String representing this property.
	 *
	 * @throws NotLoadedException
	 *
	 */
	public String get_fnd0validation_id() throws NotLoadedException
	{
		// This is the rule identifier, not the parent validation data identifier. Callers pairing
		// results with rules should use this one.
		return getPropertyObject("fnd0validation_id").getStringValue();
	}

	/**
	 * This is validation result. Value false represents validation failure and value true represents success.
	 *
	 * @return
	 *		The boolean representing this property.
	 *
	 * @throws NotLoadedException
	 *
	 */
	public boolean get_fnd0validation_result() throws NotLoadedException
	{
		// This is the raw rule outcome before any override, so a false value can still sit beside
		// a true final result.
		return getPropertyObject("fnd0validation_result").getBoolValue();
	}

	/**
	 * This is a collection of error codes that has been raised on validation.
	 * Invalidation status values correspond to the validation rules specified by validation data.
	 *
	 * @return
	 *		The int representing this property.
	 *
	 * @throws NotLoadedException
	 *
	 */
	public int get_fnd0validation_status() throws NotLoadedException
	{
		// The status is read as one int although the property describes error codes. Callers get a
		// single value, not a list.
		return getPropertyObject("fnd0validation_status").getIntValue();
	}

	/**
	 * These are to handle nuance result comment text when result is true.
	 *
	 * @return
	 *		The String representing this property.
	 *
	 * @throws NotLoadedException
	 *
	 */
	public String get_fnd0validation_comments() throws NotLoadedException
	{
		// The comment text applies to a passing result. Read it together with
		// get_fnd0validation_result.
		return getPropertyObject("fnd0validation_comments").getStringValue();
	}

	/**
	 * This contains link to the OverrideApproval instance where override request data is stored.
	 *
	 * @return
	 *		The model object of type <b>OverrideApproval</b>
	 *
	 * @throws NotLoadedException
	 *
	 */
	public OverrideApproval get_fnd0override_approval_data() throws NotLoadedException
	{
		// The cast assumes the server returns an OverrideApproval or null here. Any other model
		// type fails with ClassCastException.
		return (OverrideApproval)getPropertyObject("fnd0override_approval_data").getModelObjectValue();
	}

	/**
	 * This is pointed to a Workspace Object to which the validation result is attached to.
	 *
	 * @return
	 *		The model object of type <b>ModelObject</b>
	 *
	 * @throws NotLoadedException
	 *
	 */
	public ModelObject get_fnd0_owning_obj_of_result() throws NotLoadedException
	{
		// The owner is returned as a plain ModelObject with no cast, so any workspace type can
		// come back.
		return getPropertyObject("fnd0_owning_obj_of_result").getModelObjectValue();
	}

	/**
	 * This is final result representing effective status from validation result and override approval process.
	 *
	 * @return
	 *		The boolean representing this property.
	 *
	 * @throws NotLoadedException
	 *
	 */
	public boolean get_fnd0_final_val_result() throws NotLoadedException
	{
		// Prefer this over get_fnd0validation_result when deciding pass or fail, because it folds
		// in the override decision.
		return getPropertyObject("fnd0_final_val_result").getBoolValue();
	}

	/**
	 * This is the name of the state object is to be transitioned if it is not required to wait for approval process.
	 *
	 * @return
	 *		The String representing this property.
	 *
	 * @throws NotLoadedException
	 *
	 */
	public String get_fnd0override_to_state() throws NotLoadedException
	{
		// This holds a state name as text, not a reference, so renaming the state on the server is
		// not reflected here.
		return getPropertyObject("fnd0override_to_state").getStringValue();
	}

	/**
	 * This is the request state of which the validation aspect failed.
	 *
	 * @return
	 *		The String representing this property.
	 *
	 * @throws NotLoadedException
	 *
	 */
	public String get_fnd0override_request_state() throws NotLoadedException
	{
		// This is the state where the validation failed, which differs from the target state
		// returned by get_fnd0override_to_state.
		return getPropertyObject("fnd0override_request_state").getStringValue();
	}

	/**
	 * This is the value from the rule category (lov - check_validation_or_other list of value).
	 *
	 * @return
	 *		The String representing this property.
	 *
	 * @throws NotLoadedException
	 *
	 */
	public String get_fnd0override_category() throws NotLoadedException
	{
		// The value comes from a list of values, so compare it against that list's entries rather
		// than free text.
		return getPropertyObject("fnd0override_category").getStringValue();
	}

	/**
	 * This is the value from the override reason category (lov - override_reason_type list of value).
	 *
	 * @return
	 *		The String representing this property.
	 *
	 * @throws NotLoadedException
	 *
	 */
	public String get_fnd0override_reason() throws NotLoadedException
	{
		// This is the reason category from a list of values. The free text is kept separately in
		// get_fnd0override_reason_detail.
		return getPropertyObject("fnd0override_reason").getStringValue();
	}

	/**
	 * This is the detailed reason from the requestor of the approval.
	 *
	 * @return
	 *		The String representing this property.
	 *
	 * @throws NotLoadedException
	 *
	 */
	public String get_fnd0override_reason_detail() throws NotLoadedException
	{
		return getPropertyObject("fnd0override_reason_detail").getStringValue();
	}

	/**
	 * This represents a timestamp from when the approval request was submitted.
	 *
	 * @return
	 *		The Calendar representing this property.
	 *
	 * @throws NotLoadedException
	 *
	 */
	public Calendar get_fnd0override_request_date() throws NotLoadedException
	{
		// The Calendar is built from the loaded property; it is empty or unset when no request has
		// been made.
		return getPropertyObject("fnd0override_request_date").getCalendarValue();
	}

	/**
	 * This is the link to the requestor of the approval.
	 *
	 * @return
	 *		The model object of type <b>ModelObject</b>
	 *
	 * @throws NotLoadedException
	 *
	 */
	public ModelObject get_fnd0override_request_user() throws NotLoadedException
	{
		// This is a reference to the requesting user. The plain user name string comes from
		// get_fnd0request_user.
		return getPropertyObject("fnd0override_request_user").getModelObjectValue();
	}

	/**
	 * This represents a timestamp from when the decision was made.
	 *
	 * @return
	 *		The Calendar representing this property.
	 *
	 * @throws NotLoadedException
	 *
	 */
	public Calendar get_fnd0override_decision_date() throws NotLoadedException
	{
		// This is read independently of the request date; neither getter enforces any order
		// between the two dates.
		return getPropertyObject("fnd0override_decision_date").getCalendarValue();
	}

	/**
	 * This is the link to the decision maker of the approval.
	 *
	 * @return
	 *		The model object of type <b>ModelObject</b>
	 *
	 * @throws NotLoadedException
	 *
	 */
	public ModelObject get_fnd0override_decision_user() throws NotLoadedException
	{
		// This is a reference to the decision maker. The plain user name string comes from
		// get_fnd0decision_user.
		return getPropertyObject("fnd0override_decision_user").getModelObjectValue();
	}

	/**
	 * This contains the decision comments.
	 *
	 * @return
	 *		The String representing this property.
	 *
	 * @throws NotLoadedException
	 *
	 */
	public String get_fnd0override_decision_comments() throws NotLoadedException
	{
		return getPropertyObject("fnd0override_decision_comments").getStringValue();
	}

	/**
	 * This is name of the requested approval.
	 *
	 * @return
	 *		The String representing this property.
	 *
	 * @throws NotLoadedException
	 *
	 */
	public String get_fnd0override_type() throws NotLoadedException
	{
		return getPropertyObject("fnd0override_type").getStringValue();
	}

	/**
	 * This is the user name of the person who submitted the approval request.
	 *
	 * @return
	 *		The String representing this property.
	 *
	 * @throws NotLoadedException
	 *
	 */
	public String get_fnd0request_user() throws NotLoadedException
	{
		// This is a string copy of the requester and may be read without loading the referenced
		// user object.
		return getPropertyObject("fnd0request_user").getStringValue();
	}

	/**
	 * This is the user name of the person who submitted approval decision
	 *
	 * @return
	 *		The String representing this property.
	 *
	 * @throws NotLoadedException
	 *
	 */
	public String get_fnd0decision_user() throws NotLoadedException
	{
		// This is a string copy of the decision maker, paired with the reference returned by
		// get_fnd0override_decision_user.
		return getPropertyObject("fnd0decision_user").getStringValue();
	}
}
