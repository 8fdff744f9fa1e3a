package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

/**
 * This class represents an instance of an ScheduleTaskRevision object
 * @see ModelObject
 */
public class ScheduleTaskRevision extends WorkspaceObject
{
    
    public ScheduleTaskRevision(Type type, String uid)
    {
        // Passes type and uid to WorkspaceObject unchanged. No property is read until a getter is
        // called.
        super(type, uid);
    }

    /**
     * Retrieves the value of the priority property.
     *
     * @return the priority property value.
     *
     * @throws NotLoadedException
     *          if the property, priority, is not loaded
     */
    public int get_priority() throws NotLoadedException
    {
        return getPropertyObject("priority").getIntValue();
    }

    /**
     * Retrieves the value of the fixed_type property.
     *
     * @return the fixed_type property value.
     *
     * @throws NotLoadedException
     *          if the property, fixed_type, is not loaded
     */
    public int get_fixed_type() throws NotLoadedException
    {
        return getPropertyObject("fixed_type").getIntValue();
    }

    /**
     * Retrieves the value of the auto_complete property.
     *
     * @return the auto_complete property value.
     *
     * @throws NotLoadedException
     *          if the property, auto_complete, is not loaded
     */
    public boolean get_auto_complete() throws NotLoadedException
    {
        return getPropertyObject("auto_complete").getBoolValue();
    }

    /**
     * Retrieves the value of the task_type property.
     *
     * @return the task_type property value.
     *
     * @throws NotLoadedException
     *          if the property, task_type, is not loaded
     */
    public int get_task_type() throws NotLoadedException
    {
        return getPropertyObject("task_type").getIntValue();
    }

    /**
     * Retrieves the value of the constraint property.
     *
     * @return the constraint property value.
     *
     * @throws NotLoadedException
     *          if the property, constraint, is not loaded
     */
    public int get_constraint() throws NotLoadedException
    {
        return getPropertyObject("constraint").getIntValue();
    }

    /**
     * Retrieves the value of the child_task_taglist property.
     *
     * @return the child_task_taglist property value.
     *
     * @throws NotLoadedException
     *          if the property, child_task_taglist, is not loaded
     */
    public ScheduleTask [] get_child_task_taglist() throws NotLoadedException
    {
        // The child list is copied into a ScheduleTask array, not a ScheduleTaskRevision array.
        List<ModelObject> temp =  getPropertyObject("child_task_taglist").getModelObjectListValue();
        // An element that is not a ScheduleTask makes toArray throw ArrayStoreException. An empty
        // list yields a zero-length array.
        return temp.toArray(new ScheduleTask[temp.size()]);
    }

    /**
     * Retrieves the value of the privileged_user property.
     *
     * @return the privileged_user property value.
     *
     * @throws NotLoadedException
     *          if the property, privileged_user, is not loaded
     */
    public ModelObject get_privileged_user() throws NotLoadedException
    {
        return getPropertyObject("privileged_user").getModelObjectValue();
    }

    /**
     * Retrieves the value of the fnd0workflow_owner property.
     *
     * @return the fnd0workflow_owner property value.
     *
     * @throws NotLoadedException
     *          if the property, fnd0workflow_owner, is not loaded
     */
    public User get_fnd0workflow_owner() throws NotLoadedException
    {
        // The cast throws ClassCastException unless the referenced object is a User. A null
        // reference passes the cast.
        return (User)getPropertyObject("fnd0workflow_owner").getModelObjectValue();
    }

    /**
     * Retrieves the value of the TaskExecution_Form_RType property.
     *
     * @return the TaskExecution_Form_RType property value.
     *
     * @throws NotLoadedException
     *          if the property, TaskExecution_Form_RType, is not loaded
     */
    public ModelObject get_TaskExecution_Form_RType() throws NotLoadedException
    {
        // This form getter and the next two return plain ModelObject with no cast. Callers must
        // check the form's type before narrowing it.
        return getPropertyObject("TaskExecution_Form_RType").getModelObjectValue();
    }

    /**
     * Retrieves the value of the TaskScheduling_Form_RType property.
     *
     * @return the TaskScheduling_Form_RType property value.
     *
     * @throws NotLoadedException
     *          if the property, TaskScheduling_Form_RType, is not loaded
     */
    public ModelObject get_TaskScheduling_Form_RType() throws NotLoadedException
    {
        return getPropertyObject("TaskScheduling_Form_RType").getModelObjectValue();
    }

    /**
     * Retrieves the value of the TaskCost_Form_RType property.
     *
     * @return the TaskCost_Form_RType property value.
     *
     * @throws NotLoadedException
     *          if the property, TaskCost_Form_RType, is not loaded
     */
    public ModelObject get_TaskCost_Form_RType() throws NotLoadedException
    {
        return getPropertyObject("TaskCost_Form_RType").getModelObjectValue();
    }

    /**
     * Retrieves the value of the ResourceAssignment property.
     *
     * @return the ResourceAssignment property value.
     *
     * @throws NotLoadedException
     *          if the property, ResourceAssignment, is not loaded
     */
    public ModelObject [] get_ResourceAssignment() throws NotLoadedException
    {
        // Returned as the raw ModelObject array without conversion to a narrower element type.
        return getPropertyObject("ResourceAssignment").getModelObjectArrayValue();
    }
}
