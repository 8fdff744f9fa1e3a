package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;

import java.util.Calendar;
import java.util.List;

/**
 * The Teamcenter <code>User_Inbox</code> class.
 * 
 * 
 */
public class User_Inbox extends Folder
{
	/**
	 * Parameterized constructor which set the given type and uid
	 * 
	 * @param type model type of the object
	 * @param uid uid of the object
	 */
	public User_Inbox(Type type, String uid)
	{
		// Stores the type and uid through the Folder constructor, so the inbox also exposes the
		// Folder accessors.
		super(type, uid);
	}
	
	/**
	 * Returns the <code>inbox_delegate</code> attribute value. 
	 * The value of this attribute is the current delegate mailbox to which
	 * tasks are sent when the user is on vacation.
	 * 
	 * @return The <code>inbox_delegate</code> attribute value.
	 */
	public com.teamcenter.soa.client.model.ModelObject get_inbox_delegate()
	throws com.teamcenter.soa.exceptions.NotLoadedException
	{
		return getPropertyObject("inbox_delegate").getModelObjectValue();
	}
	
	/**
	 * Returns the <code>start_date</code> attribute value. 
	 * The value of this attribute is the current starting time and date of the
	 * user's vacation.
	 * 
	 * @return The <code>start_date</code> attribute value.
	 */
	public Calendar get_start_date()
	throws com.teamcenter.soa.exceptions.NotLoadedException
	{
		return getPropertyObject("start_date").getCalendarValue();
	}
	
	/**
	 * Returns the <code>end_date</code> attribute value. 
	 * The value of this attribute is the current ending time and date of the
	 * user's vacation.
	 * 
	 * @return The <code>end_date</code> attribute value.
	 */
	public Calendar get_end_date()
	throws com.teamcenter.soa.exceptions.NotLoadedException
	{
		return getPropertyObject("end_date").getCalendarValue();
	}
	
	/**
	 * Returns the <code>new_tasks</code> attribute value. 
	 * The value of this attribute is the number of tasks received since the last
	 * time the user read the inbox.
	 * 
	 * @return The <code>new_tasks</code> attribute value.
	 */
	public int get_new_tasks()
	throws com.teamcenter.soa.exceptions.NotLoadedException
	{
		return getPropertyObject("new_tasks").getIntValue();
	}
	
	/**
	 * Returns the <code>surrogate_list</code> attribute value. 
	 * The surrogate list in the inbox is an array of POM object tags with the
	 * surrogate and surrogate start and end dates stored in the other inbox
	 * attributes. The surrogate_list attribute is a reference list. Refer to
	 * references. This is a Multi-Level Security (MLS) exempt attribute. At this
	 * time there is no security level currently defined.
	 * 
	 * @return The <code>surrogate_list</code> attribute value.
	 */
	public com.teamcenter.soa.client.model.ModelObject[] get_surrogate_list()
	throws com.teamcenter.soa.exceptions.NotLoadedException
	{
		// Entries line up by index with the start-date and end-date arrays; element i of each
		// describes the same surrogate.
		return getPropertyObject("surrogate_list").getModelObjectArrayValue();
	}
	
	/**
	 * Returns the <code>surrogate_st_dates</code> attribute value. 
	 * The surrogate start date attribute is an array of Date structures, each of
	 * which indicates the start date associated with the corresponding surrogate
	 * in the surrogate list.
	 * Structure: The fields in struct Date are defined as follows.string year; 
	 * The year.string month; The month.string day; The day.string hour; The hour.
	 * string minute; The minute.string second; The second.
	 * This is a Multi-Level Security (MLS) exempt attribute. At this time
	 * there is no security level currently defined.
	 * 
	 * @return The <code>surrogate_st_dates</code> attribute value.
	 */
	public Calendar[] get_surrogate_st_dates()
	throws com.teamcenter.soa.exceptions.NotLoadedException
	{
		// Index i is the start date of surrogate_list element i; the lengths are not checked
		// against each other here.
		return getPropertyObject("surrogate_st_dates").getCalendarArrayValue();
	}
	
	/**
	 * Returns the <code>surrogate_end_dates</code> attribute value. 
	 * The surrogate end date attribute is an array of Date structures, each of
	 * which indicates the end date associated with the corresponding surrogate in
	 * the surrogate list.
	 * Structure: The fields in struct Date are defined as follows.string year; 
	 * The year.string month; The month.string day; The day.string hour; The hour.
	 * string minute; The minute.string second; The second.
	 * This is a Multi-Level Security (MLS) exempt attribute. At this time there
	 * is no security level currently defined.
	 * 
	 * @return The <code>surrogate_end_dates</code> attribute value.
	 */
	public Calendar[] get_surrogate_end_dates()
	throws com.teamcenter.soa.exceptions.NotLoadedException
	{
		// Matched by index with the start dates and the surrogate list; the lengths are not
		// checked here.
		return getPropertyObject("surrogate_end_dates").getCalendarArrayValue();
	}
	
	/**
	 * Returns the <code>is_valid_surrogate</code> attribute value. 
	 * The valid surrogate boolean property indicates to the user if there is a
	 * valid surrogate (based on the current date) and if they should use the
	 * task_list property to display their list of tasks.
	 * This is a Multi-Level Security (MLS) exempt attribute. At this time there
	 * is no security level currently defined.
	 * 
	 * @return The <code>is_valid_surrogate</code> attribute value.
	 */
	public boolean get_is_valid_surrogate()
	throws com.teamcenter.soa.exceptions.NotLoadedException
	{
		return getPropertyObject("is_valid_surrogate").getBoolValue();
	}
	
	/**
	 * Returns the <code>is_out_of_office</code> attribute value. 
	 * The is_out_of_office boolean property indicates to the user if the user is
	 * out of office based on the current date. This is a Multi-Level Security
	 * (MLS) exempt attribute. At this time there is no security level currently
	 * defined.
	 * 
	 * @return The <code>is_out_of_office</code> attribute value.
	 */
	public boolean get_is_out_of_office()
	throws com.teamcenter.soa.exceptions.NotLoadedException
	{
		return getPropertyObject("is_out_of_office").getBoolValue();
	}
	
	/**
	 * Tasks To Perform location in Inbox.
	 * 
	 * @return The <code>tasks_to_perform</code> attribute value.
	 */
	public WorkspaceObject[] get_tasks_to_perform()
	throws com.teamcenter.soa.exceptions.NotLoadedException
	{
		// The list form gives a typed WorkspaceObject array below, instead of the plain
		// ModelObject array.
		List<ModelObject> list = getPropertyObject("tasks_to_perform")
		.getModelObjectListValue();
		// toArray throws ArrayStoreException if an element is not a WorkspaceObject; an empty list
		// gives an empty array.
		return list.toArray(new WorkspaceObject[list.size()]);
	}
	
	/**
	 * Tasks To Track location in Inbox.
	 * 
	 * @return The <code>tasks_to_track</code> attribute value.
	 */
	public WorkspaceObject[] get_tasks_to_track()
	throws com.teamcenter.soa.exceptions.NotLoadedException
	{
		List<ModelObject> list = getPropertyObject("tasks_to_track")
		.getModelObjectListValue();
		return list.toArray(new WorkspaceObject[list.size()]);
	}
}
