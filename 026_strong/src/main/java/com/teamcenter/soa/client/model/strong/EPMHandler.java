/*
 * Read-only accessors over a POM_object's properties: name, argument count, two argument string
 * arrays, two integer type codes, untyped parent task template and parent action references, and
 * an object name. Each getter reads one property by a fixed name and lets NotLoadedException from
 * the lookup reach the caller. EPMBRHandler extends this class, and EPMAction.get_action_handlers
 * returns arrays of it.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class EPMHandler extends POM_object
{
    public EPMHandler(Type type, String uid)
    {
        super(type, uid);
    }

    public String get_handler_name() throws NotLoadedException
    {
        return getPropertyObject("handler_name").getStringValue();
    }

    public int get_number_of_arguments() throws NotLoadedException
    {
        // The count is returned as stored; it is not checked against the length of either argument
        // array.
        return getPropertyObject("number_of_arguments").getIntValue();
    }

    public String[] get_arguments() throws NotLoadedException
    {
        return getPropertyObject("arguments").getStringArrayValue();
    }

    public String[] get_handler_arguments() throws NotLoadedException
    {
        // Read from a separate property than get_arguments, and the two arrays are not merged or
        // compared here.
        return getPropertyObject("handler_arguments").getStringArrayValue();
    }

    public int get_parent_action_type() throws NotLoadedException
    {
        // Returned as a raw int; it is not resolved to the parent action or compared with
        // EPMAction.get_action_type here.
        return getPropertyObject("parent_action_type").getIntValue();
    }

    public int get_handler_type() throws NotLoadedException
    {
        return getPropertyObject("handler_type").getIntValue();
    }

    public ModelObject get_parent_task_template() throws NotLoadedException
    {
        // Both parent references come back untyped, so callers must cast them to reach
        // EPMTaskTemplate or EPMAction members.
        return getPropertyObject("parent_task_template").getModelObjectValue();
    }

    public ModelObject get_parent_action() throws NotLoadedException
    {
        return getPropertyObject("parent_action").getModelObjectValue();
    }

    public String get_object_name() throws NotLoadedException
    {
        return getPropertyObject("object_name").getStringValue();
    }

}
