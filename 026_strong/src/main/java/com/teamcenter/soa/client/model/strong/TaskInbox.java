package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

/**
* This class seems to exist for cases when the workflow 
* list of tasks for a user is of particular interest in the case of 
* wanting to notify a user of pending tasks.  Typically, either all of 
* these Inbox objects exist, or they don't, depending on whether or 
* not email notice/user tracking is needed for workflow related 
* processing.
* <br>
* <br>Type hierarchy:
* <br>ModelObject
* <br>&nbsp&nbsp&nbsp&nbspWorkspaceObject
* <br>&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbspFolder
* <br>
* <br>Override property HashSet:
* <br>&nbsp&nbsp&nbsppseudo_folder_tag
**/
@SuppressWarnings("unused")
public class TaskInbox extends Folder
{
    /**
     * The constructor forwards to Folder; TasksToPerform and TasksToTrack extend this class and
     * inherit every getter below.
     */
    public TaskInbox(Type type, String uid)
    {
        super(type, uid);
    }

    /**
    * Gets the value of the "new_tasks_count" property.
    *
    * @return The number of pending tasks for this user.
    * 			This count is for all tasks to be performed (pending) of which there are 
    * 			ImanRelation objects with ProcessStage, for all tasks where the user 
    * 			should be notified when status changes of store-and-forward resources.
    * 				
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public int get_new_tasks_count()
        throws NotLoadedException
    {
        // The count is read as stored; this getter never derives it from the length of
        // tasks_to_perform.
        return getPropertyObject("new_tasks_count").getIntValue();
    }

    /**
    * Gets the value of the "owner" property.
    *
    * @return Pointer to the container owner that this inbox belongs to.
    * 				
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public POM_system_class get_owner()
        throws NotLoadedException
    {
	    // The owner is cast to POM_system_class, and that cast fails if the model built the
	    // referenced object as an unrelated class.
	    return (POM_system_class)getPropertyObject("owner").getModelObjectValue();
    }

    /**
    * Gets the value of the "new_tasks_flag" property.
    *
    * @return Whether there are pending tasks for this user.
    * 			This flag is true when there are ImanRelation objects with ProcessStage,
    * 			for all tasks to be performed (pending) or all tasks involving 
    * 			store-and-forward resources.
    * 				
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public boolean get_new_tasks_flag()
        throws NotLoadedException
    {
        return getPropertyObject("new_tasks_flag").getBoolValue();
    }

    /**
    * fnd0ScheduleTasks is the additional property added to the TaskInbox for displaying the Schedule Tasks on the TaskInbox.
    *
    * @return The schedule tasks of this inbox, used by Schedule Manager.
    * @exception NotLoadedException     If the property has not been loaded.
    **/
    public ModelObject get_fnd0ScheduleTasks()
        throws NotLoadedException
    {
            // This property is returned as an untyped ModelObject, and no cast is applied to it.
            return getPropertyObject("fnd0ScheduleTasks").getModelObjectValue();
    }

    /**
    * A single property to hold all the objects pertaining to subscriptions.
    *
    * @return A single property (a key) to hold all objects pertaining to subscription.
    * 				
    * @exception NotLoadedException     If the property has not been loaded.
    **/
    public ModelObject get_fnd0SubscriptionMessage()
        throws NotLoadedException
    {
            // A single ModelObject is returned here as well, never a list of subscription objects.
            return getPropertyObject("fnd0SubscriptionMessage").getModelObjectValue();
    }

    /**
    * Gets the value of the "tasks_to_perform" property.
    *
    * @return List of pending tasks for this user.
    * This list includes all tasks to be performed (pending) of which there are 
    * 			ImanRelation objects with ProcessStage, for all tasks where the user 
    * 			should be notified when status changes of store-and-forward resources.
    * 				
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public WorkspaceObject[] get_tasks_to_perform()
        throws NotLoadedException
    {
        // The list is copied into a WorkspaceObject array sized to it, so an empty property gives
        // an empty array.
        List<WorkspaceObject> tempList = getPropertyObject("tasks_to_perform").getModelObjectListValue();
        return tempList.toArray(new WorkspaceObject[tempList.size()]);
    }

    /**
    * Gets the value of the "tasks_to_track" property.
    *
    * @return List of tasks for this user to watch or track.
    * This list includes all tasks watched or tracked.
    * This means users are tracking and notified when a task finished or 
    * 			sidelined ImanRelation objects which link the task to this Inbox.
    * 				
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public WorkspaceObject[] get_tasks_to_track()
        throws NotLoadedException
    {
        // This is the same copy into a fresh array as tasks_to_perform, built from the
        // tasks_to_track property.
        List<WorkspaceObject> tempList = getPropertyObject("tasks_to_track").getModelObjectListValue();
        return tempList.toArray(new WorkspaceObject[tempList.size()]);
    }


}
