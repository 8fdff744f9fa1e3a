package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

/**
* Represents a dependency between a pair of tasks in a workflow process.
* <br>
* <br>Type hierarchy:
* <br>WorkspaceObject
* <br>&nbsp&nbsp&nbsp&nbspImanRelation
* <br>
* <br>Override property HashSet:
* <br>&nbsp&nbsp&nbsp&nbsppseudo_folder_tag
* <br>&nbsp&nbsp&nbsp&nbspfnd0WhatIfData
**/
@SuppressWarnings("unused")
public class TaskDependency extends ImanRelation
{
    /**
     * The constructor only forwards the type and uid to ImanRelation; the relation's properties
     * are read later through getPropertyObject.
     */
    public TaskDependency(Type type, String uid)
    {
        super(type, uid);
    }

    /**
    * Gets the value of the "dependency_type" property.
    *
    * @return Indicates the type of this dependency.
    * 
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public int get_dependency_type()
        throws NotLoadedException
    {
        // The dependency type comes back as a raw int; the lag_time rule above applies only when
        // it is 0 or 2.
        return getPropertyObject("dependency_type").getIntValue();
    }

    /**
    * Gets the value of the "lag_time" property.
    *
    * @return Time in minutes to lag when moving the successor's
    * 	    start time in relation to the the predecessor's task.  This can
    * 	    be seen as the time which must elapse between the completion
    * 	    of the predecessor and the start of the successor.  Note that
    * 	    this is only applicable when the dependency_type=0 or 2.  Should
    * 	    also always be zero or positive.
    * 				
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public int get_lag_time()
        throws NotLoadedException
    {
        // The lag is in minutes, and the property doc expects it to be zero or positive; this
        // getter passes the stored value through without checking it.
        return getPropertyObject("lag_time").getIntValue();
    }

    /**
    * Gets the value of the "fnd0WhatIfMode" property.
    *
    * @return Property indicating whether Schedule propagation in 'WHAT-IF' mode is enabled or not.
    * 				
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public int get_fnd0WhatIfMode()
        throws NotLoadedException
    {
        return getPropertyObject("fnd0WhatIfMode").getIntValue();
    }

    /**
    * fnd0WhatIfData is a transient property used when users of schedule management
    * want to gather data on schedule alternatives without affecting actual schedule data. 
    * Scheduling and rescheduling functions with this option will calculate schedule dates, 
    * but use this data instead of committing to the database. This can be used to display 
    * alternative schedule data without affecting the actual project schedule.
    *
    * @return 
    * @exception NotLoadedException     If the property has not been loaded.
    **/
    public Fnd0NameValue[] get_fnd0WhatIfData()
        throws NotLoadedException
    {
        // The property list is copied into a typed array, so changes to the returned array do not
        // alter the list held by the property.
        List<Fnd0NameValue> tempList = getPropertyObject("fnd0WhatIfData").getModelObjectListValue();
        // The array is sized to the list, so toArray fills it in place, and an empty list gives a
        // zero-length array rather than null.
        return tempList.toArray(new Fnd0NameValue[tempList.size()]);
    }


}
