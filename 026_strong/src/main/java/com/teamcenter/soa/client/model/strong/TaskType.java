package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

/**
* Stores information about a specific Task type.
* <br>
* <br>Type hierarchy:
* <br>ModelObject
* <br>&nbsp&nbsp&nbsp&nbspWorkspaceObject
* <br>&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbspPOM_object
* <br>&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbspPOM_application_object
* <br>
* <br>Override property HashSet:
* <br>&nbsp&nbsptask_attachments
* <br>&nbsp&nbsprole_tag
* <br>&nbsp&nbsptask_results
**/
@SuppressWarnings("unused")
public class TaskType extends POM_application_object
{
    /**
     * The constructor forwards to POM_application_object.
     */
    public TaskType(Type type, String uid)
    {
        super(type, uid);
    }

    /**
    * Gets the value of the "approver_roles" property.
    *
    * @return List of roles that can approve this type of task.
    * 				
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public Role[] get_approver_roles()
        throws NotLoadedException
    {
        // The approver roles are copied into a Role array sized to the list, so an empty list
        // gives an empty array.
        List<Role> tempList = getPropertyObject("approver_roles").getModelObjectListValue();
        return tempList.toArray(new Role[tempList.size()]);
    }

    /**
    * Gets the value of the "authorizer_roles" property.
    *
    * @return List of roles that can authorize this type of task.
    * 				
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public Role[] get_authorizer_roles()
        throws NotLoadedException
    {
        // The authorizer roles are copied in the same way, from a separate property.
        List<Role> tempList = getPropertyObject("authorizer_roles").getModelObjectListValue();
        return tempList.toArray(new Role[tempList.size()]);
    }

    /**
    * Gets the value of the "tasktype_name" property.
    *
    * @return The task type name
    * 				
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public String get_tasktype_name()
        throws NotLoadedException
    {
        return getPropertyObject("tasktype_name").getStringValue();
    }

    /**
    * Gets the value of the "description" property.
    *
    * @return A description of the task type
    * 				
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public String get_description()
        throws NotLoadedException
    {
        return getPropertyObject("description").getStringValue();
    }

    /**
    * Gets the value of the "followup_action" property.
    *
    * @return Contains an indication of what action should be taken if the
    * 	    standard actions do not apply. When this field is not set, a routing list is used to
    * 	    determine what the next task should be.
    * 	
    * Refer to the description for the task_results property. The contents of
    * 	followup_action may be:
    * 	
    * 	IF_PERFORMER_DECISION: The performer will be asked to choose one of
    * 	the results at the completion of the task.
    * 	
    * <br>
    * Valid Value: OR_PERFORMER_DECISION
    * 	
    * <br>
    * Valid Value: IF_APPROVED - Then If the task is approved, then perform
    * 	
    * 	the <Rule Text>.
    * 	ELSE IF NOT APPROVED - Then If the task is not approved, then perform
    * 	<Rule Text>
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public String get_followup_action()
        throws NotLoadedException
    {
        // The followup action is returned as a raw string; when it is not set, a routing list
        // picks the next task.
        return getPropertyObject("followup_action").getStringValue();
    }

    /**
    * Gets the value of the "form_name" property.
    *
    * @return Reserved for future use - name of the locator stored in the TC_DATA_IO
    * 	    directory that contains the markup used for this task type.
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public String get_form_name()
        throws NotLoadedException
    {
        // The form name is described as reserved, and the getter returns the string as stored.
        return getPropertyObject("form_name").getStringValue();
    }


}
