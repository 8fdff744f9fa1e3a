/*
 * Exposes a POM_object subtype through getters for six string fields, two Calendar dates, two
 * references cast to User, and a decision comment. Separately, fnd0decision_user and
 * fnd0request_user are read as plain strings beside the User-typed override_decision_user and
 * override_request_user. The class keeps the two forms of each user independent. Each getter reads
 * one named property and propagates NotLoadedException.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

public class OverrideApproval extends POM_object
{
    public OverrideApproval(final Type type, final String uid)
    {
        super(type, uid);
    }

	public String get_override_type() throws NotLoadedException
	{
		return getPropertyObject( "override_type" ).getStringValue();
	}

	public String get_override_to_state() throws NotLoadedException
	{
		return getPropertyObject( "override_to_state" ).getStringValue();
	}

	public String get_override_request_state() throws NotLoadedException
	{
		return getPropertyObject( "override_request_state" ).getStringValue();
	}

	public String get_override_category() throws NotLoadedException
	{
		return getPropertyObject( "override_category" ).getStringValue();
	}

	public String get_override_reason() throws NotLoadedException
	{
		return getPropertyObject( "override_reason" ).getStringValue();
	}

	public String get_override_reason_detail() throws NotLoadedException
	{
		return getPropertyObject( "override_reason_detail" ).getStringValue();
	}

	public Calendar get_override_request_date() throws NotLoadedException
	{
		// Returned as whatever Calendar getCalendarValue yields, with no time zone or format
		// conversion applied here.
		return getPropertyObject( "override_request_date" ).getCalendarValue();
	}

	public User get_override_request_user() throws NotLoadedException
	{
		// The cast to User throws ClassCastException if the stored reference has another type.
		return (User)getPropertyObject( "override_request_user" ).getModelObjectValue();
	}

	public Calendar get_override_decision_date() throws NotLoadedException
	{
		return getPropertyObject( "override_decision_date" ).getCalendarValue();
	}

	public User get_override_decision_user() throws NotLoadedException
	{
		return (User)getPropertyObject( "override_decision_user" ).getModelObjectValue();
	}

	public String get_override_decision_comments() throws NotLoadedException
	{
		return getPropertyObject( "override_decision_comments" ).getStringValue();
	}

	/**
	 * Kept as a string and not linked to override_decision_user, so the two can hold different
	 * values.
	 */
	public String get_fnd0decision_user() throws NotLoadedException
	{
		return getPropertyObject( "fnd0decision_user" ).getStringValue();
	}

	public String get_fnd0request_user() throws NotLoadedException
	{
		return getPropertyObject( "fnd0request_user" ).getStringValue();
	}
}
