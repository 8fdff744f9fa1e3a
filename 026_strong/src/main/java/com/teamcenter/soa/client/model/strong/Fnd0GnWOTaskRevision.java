package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The generated strongly-typed model object class for the
 * Fnd0GnWOTaskRevision business object.
 *
 */
public class Fnd0GnWOTaskRevision extends ScheduleTaskRevision
{
	/**
	* Constructs a Fnd0GnWOTaskRevision object with the specified 
	* unique identifier in the Teamcenter database.
	*
	* @param type The type for the newly constructed Fnd0GnWOTaskRevision object.
	* @param uid
	*            The unique identifier of the Fnd0GnWOTaskRevision to create.
	*/
	public Fnd0GnWOTaskRevision(Type type, String uid)
	{
		// Extends ScheduleTaskRevision with the same single property that Fnd0GnWOTask adds to
		// ScheduleTask.
		super(type, uid);
	}
	

	/**
	* Gets the value of the 'fnd0activityExecutionType' property.
	*
	* @return String The property value.
	*
	* @exception NotLoadedException
	*                Thrown if the property is not currently loaded.
	*/
	public String get_fnd0activityExecutionType() throws NotLoadedException
	{
		// The value comes from this revision's own property, not through any Fnd0GnWOTask object.
		return getPropertyObject("fnd0activityExecutionType").getStringValue();
	}

}
