package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

/**
* TimeSheetEntry is for time allocations on a daily/hourly basis.
* <br>
* <br>Type hierarchy:
* <br>ModelObject
* <br>&nbsp&nbsp&nbsp&nbspWorkspaceObject
* <br>
* <br>Override property HashSet:
* <br>&nbsp&nbsppseudo_folder_tag
* <br>&nbsp&nbsp&nbsp&nbspdate
* <br>&nbsp&nbsp&nbsp&nbspbill_code
* <br>&nbsp&nbsp&nbsp&nbspuser_tag
* <br>&nbsp&nbsp&nbsp&nbsptime_category
**/
@SuppressWarnings("unused")
public class TimeSheetEntry extends WorkspaceObject
{
    /**
     * The constructor forwards to WorkspaceObject; date, bill_code, user_tag and time_category
     * override inherited properties.
     */
    public TimeSheetEntry(Type type, String uid)
    {
        super(type, uid);
    }

    /**
    * Gets the value of the "date" property.
    *
    * @return Carries information on the specific day when the time is being entered.
    * 				
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public Calendar get_date()
        throws NotLoadedException
    {
        return getPropertyObject("date").getCalendarValue();
    }

    /**
    * Gets the value of the "minutes" property.
    *
    * @return Data entry for the amount of time in minutes being entered.
    * 				
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public int get_minutes()
        throws NotLoadedException
    {
        // The time is held in whole minutes, so 90 minutes means one and a half hours.
        return getPropertyObject("minutes").getIntValue();
    }

    /**
    * Gets the value of the "billrate_tag" property.
    *
    * @return Pointer to a specific non-RCS BillRate for the reference of the associated
    * time allocation.
    * 				
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public BillRate get_billrate_tag()
        throws NotLoadedException
    {
	    // The bill rate reference is cast to BillRate.
	    return (BillRate)getPropertyObject("billrate_tag").getModelObjectValue();
    }

    /**
    * Gets the value of the "bill_code" property.
    *
    * @return The bill code of this entry.
    * 				
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public String get_bill_code()
        throws NotLoadedException
    {
        return getPropertyObject("bill_code").getStringValue();
    }

    /**
    * Gets the value of the "bill_sub_code" property.
    *
    * @return The subcode number up to six digits.
    * 				
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public String get_bill_sub_code()
        throws NotLoadedException
    {
        // The sub code is kept as a string even though the doc calls it a number of up to six
        // digits, so leading zeros are preserved.
        return getPropertyObject("bill_sub_code").getStringValue();
    }

    /**
    * Gets the value of the "bill_type" property.
    *
    * @return Select the type of bill code being entered a value for.
    * 				
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public String get_bill_type()
        throws NotLoadedException
    {
        return getPropertyObject("bill_type").getStringValue();
    }

    /**
    * Gets the value of the "scheduletask_tag" property.
    *
    * @return Pointer to the ScheduleTask within the ScheduleTaskList for whcih the time
    * has been allocated.
    * 				
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public ScheduleTask get_scheduletask_tag()
        throws NotLoadedException
    {
	    // The schedule task reference is cast to ScheduleTask.
	    return (ScheduleTask)getPropertyObject("scheduletask_tag").getModelObjectValue();
    }

    /**
    * Gets the value of the "time_category" property.
    *
    * @return A list of valid values for time categories that are descriminators in the
    * 	    reporting process.  Valid INITIAL time categories include:
    * 	
    * 	        - General
    * 	        - Not Assigned
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public String get_time_category()
        throws NotLoadedException
    {
        // The time category is a free string; General and Not Assigned are only the initial valid
        // values.
        return getPropertyObject("time_category").getStringValue();
    }

    /**
    * Gets the value of the "user_tag" property.
    *
    * @return Pointer to the non-RCS User allocating the time.
    * 				
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public User get_user_tag()
        throws NotLoadedException
    {
	    // The allocating user reference is cast to User.
	    return (User)getPropertyObject("user_tag").getModelObjectValue();
    }


}
