package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The generated strongly-typed model object class for the Fnd0GnWOTask business
 * object.
 *
 */
public class Fnd0GnWOTask extends ScheduleTask
{
	/**
	* Constructs a Fnd0GnWOTask object with the specified 
	* unique identifier in the Teamcenter database.
	*
	* @param type The type for the newly constructed Fnd0GnWOTask object.
	* @param uid
	*            The unique identifier of the Fnd0GnWOTask to create.
	*/
	public Fnd0GnWOTask(Type type, String uid)
	{
		// Extends ScheduleTask with one extra property getter.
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
		// Same property name as in Fnd0GnWOTaskRevision; the two getters each read their own
		// object independently.
		return getPropertyObject("fnd0activityExecutionType").getStringValue();
	}

}
