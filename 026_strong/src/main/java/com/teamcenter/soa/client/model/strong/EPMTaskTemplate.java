/*
 * Gives typed, read-only access to the properties of a workflow task template object held on the
 * client. Each getter looks up one property by its fixed name through the inherited
 * getPropertyObject and converts it with the matching typed accessor: string, int, boolean, one of
 * their arrays, a single model object, or a list or array of model objects. Single references are
 * cast to the strong class the getter returns, and reference lists are copied into a typed array
 * of exact size. No state is kept here, so calls may come in any order. No getter catches
 * anything, so any NotLoadedException from the lookup reaches the caller on every read.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

/**
 * Subclasses in this package, such as EPMValidateTaskTemplate, inherit every getter below
 * unchanged, so a change to a property name here changes what they read too.
 */
public class EPMTaskTemplate extends POM_application_object {

    /**
     * Passes type and uid straight to the superclass and sets nothing else, so every value the
     * getters return comes from the inherited property lookup.
     */
    public EPMTaskTemplate(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * Returns whatever getStringValue yields for template_name, with no trimming or null check, so
     * callers see an unset value in that form.
     */
    public String get_template_name()
            throws NotLoadedException
    {
        return getPropertyObject("template_name").getStringValue();
    }

    /**
     * description is read as a string array rather than one string, so a caller that wants a
     * single text must join the elements itself.
     */
    public String[] get_description()
            throws NotLoadedException
    {
        return getPropertyObject("description").getStringArrayValue();
    }

    public String get_icon_key()
            throws NotLoadedException
    {
        return getPropertyObject("icon_key").getStringValue();
    }

    /**
     * The cast holds only if the referenced object was built as EPMTaskTemplate or a subclass; any
     * other class raises ClassCastException here, while a null reference passes the cast and is
     * returned as null.
     */
    public EPMTaskTemplate get_parent_task_template()
            throws NotLoadedException
    {
        return (EPMTaskTemplate)getPropertyObject("parent_task_template").getModelObjectValue();
    }

    public EPMTaskTemplate[] get_dependency_task_templates()
            throws NotLoadedException
    {
        // The raw List is copied so the caller gets a typed array; toArray is given an array of
        // exactly list.size() slots, so it fills and returns that same array, e.g. a list of 3
        // templates gives a 3-element array and an empty list gives a zero-length array.
        List list = getPropertyObject("dependency_task_templates").getModelObjectListValue();
        // If any list element is not an EPMTaskTemplate, toArray throws ArrayStoreException
        // instead of returning a partly filled array.
        return (EPMTaskTemplate[])list.toArray(new EPMTaskTemplate[list.size()]);
    }

    /**
     * Returned as a plain int array with no link to get_dependency_task_templates; any pairing of
     * the two by index is left to the caller and is not checked here.
     */
    public int[] get_dependency_task_actions()
            throws NotLoadedException
    {
        return getPropertyObject("dependency_task_actions").getIntArrayValue();
    }

    /**
     * signoff_quorum, stage and template_classification come back as raw ints, with no range check
     * or mapping to named values in this class.
     */
    public int get_signoff_quorum()
            throws NotLoadedException
    {
        return getPropertyObject("signoff_quorum").getIntValue();
    }

    public int get_stage()
            throws NotLoadedException
    {
        return getPropertyObject("stage").getIntValue();
    }

    public int get_template_classification()
            throws NotLoadedException
    {
        return getPropertyObject("template_classification").getIntValue();
    }

    /**
     * location and location1 are separate properties, each read under its own name, so changing
     * one getter leaves the other as it is.
     */
    public String get_location()
            throws NotLoadedException
    {
        return getPropertyObject("location").getStringValue();
    }

    /**
     * The ImanType cast makes a value of any other class fail with ClassCastException in this
     * getter rather than later in the caller.
     */
    public ImanType get_object_type()
            throws NotLoadedException
    {
        return (ImanType)getPropertyObject("object_type").getModelObjectValue();
    }

    public boolean get_show_in_process_stage()
            throws NotLoadedException
    {
        return getPropertyObject("show_in_process_stage").getBoolValue();
    }

    /**
     * Returns an int, not a boolean, because the property is fetched with getIntValue, so callers
     * must compare the number.
     */
    public int get_wait_for_all_reviewers()
            throws NotLoadedException
    {
        return getPropertyObject("wait_for_all_reviewers").getIntValue();
    }

    /**
     * fnd0origin_uid is returned as a plain string and is not resolved to a model object here.
     */
    public String get_fnd0origin_uid()
            throws NotLoadedException
    {
        return getPropertyObject("fnd0origin_uid").getStringValue();
    }

    /**
     * Uses the same exact-size toArray copy as get_dependency_task_templates, but into EPMAction
     * slots, so a list holding any other class throws ArrayStoreException.
     */
    public EPMAction[] get_actions()
            throws NotLoadedException
    {
        List list = getPropertyObject("actions").getModelObjectListValue();
        return (EPMAction[])list.toArray(new EPMAction[list.size()]);
    }

    public boolean get_fnd0ExecuteAsync()
            throws NotLoadedException
    {
        return getPropertyObject("fnd0ExecuteAsync").getBoolValue();
    }

    /**
     * Optional and required participants come from two separate properties, each copied into an
     * ImanType array in the same way; an empty list gives a zero-length array.
     */
    public ImanType[] get_fnd0OptionalParticipants()
            throws NotLoadedException
    {
        List list = getPropertyObject("fnd0OptionalParticipants").getModelObjectListValue();
        return (ImanType[])list.toArray(new ImanType[list.size()]);
    }

    public ImanType[] get_fnd0RequiredParticipants()
            throws NotLoadedException
    {
        List list = getPropertyObject("fnd0RequiredParticipants").getModelObjectListValue();
        return (ImanType[])list.toArray(new ImanType[list.size()]);
    }

    public String get_fnd0DecisionSetLOV()
            throws NotLoadedException
    {
        return getPropertyObject("fnd0DecisionSetLOV").getStringValue();
    }

    public String get_fnd0TaskPathName()
            throws NotLoadedException
    {
        return getPropertyObject("fnd0TaskPathName").getStringValue();
    }

    public boolean get_fnd0RequireCompleteConfirm()
            throws NotLoadedException
    {
        return getPropertyObject("fnd0RequireCompleteConfirm").getBoolValue();
    }

    /**
     * The Condition cast lets a null reference through as null, so callers must check it before
     * use.
     */
    public Condition get_fnd0FilterCondition()
            throws NotLoadedException
    {
        return (Condition)getPropertyObject("fnd0FilterCondition").getModelObjectValue();
    }

    /**
     * Unlike the list-based getters, this getter and the other handler, rule, successor and
     * predecessor getters return the ModelObject[] from getModelObjectArrayValue uncast, so
     * callers must check and cast each element themselves.
     */
    public ModelObject[] get_resume_action_rules()
            throws NotLoadedException
    {
        return getPropertyObject("resume_action_rules").getModelObjectArrayValue();
    }

    public String get_location1()
            throws NotLoadedException
    {
        return getPropertyObject("location1").getStringValue();
    }

    public String get_complete_node_location()
            throws NotLoadedException
    {
        return getPropertyObject("complete_node_location").getStringValue();
    }

    /**
     * Each action kind has its own _action_handlers property and its own _action_rules property;
     * the getters do not merge them, so callers must pick the getter whose property name matches.
     */
    public ModelObject[] get_add_attachment_action_handlers()
            throws NotLoadedException
    {
        return getPropertyObject("add_attachment_action_handlers").getModelObjectArrayValue();
    }

    public ModelObject[] get_abort_action_rules()
            throws NotLoadedException
    {
        return getPropertyObject("abort_action_rules").getModelObjectArrayValue();
    }

    public ModelObject[] get_start_action_handlers()
            throws NotLoadedException
    {
        return getPropertyObject("start_action_handlers").getModelObjectArrayValue();
    }

    public ModelObject[] get_action_handlers()
            throws NotLoadedException
    {
        return getPropertyObject("action_handlers").getModelObjectArrayValue();
    }

    public ModelObject[] get_assign_action_handlers()
            throws NotLoadedException
    {
        return getPropertyObject("assign_action_handlers").getModelObjectArrayValue();
    }

    public ModelObject[] get_user_action_handlers()
            throws NotLoadedException
    {
        return getPropertyObject("user_action_handlers").getModelObjectArrayValue();
    }

    public ModelObject[] get_assignment_lists()
            throws NotLoadedException
    {
        return getPropertyObject("assignment_lists").getModelObjectArrayValue();
    }

    /**
     * object_name is read separately from template_name, and the two are not compared or kept in
     * step here.
     */
    public String get_object_name()
            throws NotLoadedException
    {
        return getPropertyObject("object_name").getStringValue();
    }

    public ModelObject[] get_promote_action_handlers()
            throws NotLoadedException
    {
        return getPropertyObject("promote_action_handlers").getModelObjectArrayValue();
    }

    public String get_named_acl()
            throws NotLoadedException
    {
        return getPropertyObject("named_acl").getStringValue();
    }

    public ModelObject[] get_assign_approver_action_rules()
            throws NotLoadedException
    {
        return getPropertyObject("assign_approver_action_rules").getModelObjectArrayValue();
    }

    public ModelObject[] get_add_attachment_action_rules()
            throws NotLoadedException
    {
        return getPropertyObject("add_attachment_action_rules").getModelObjectArrayValue();
    }

    public ModelObject[] get_perform_action_handlers()
            throws NotLoadedException
    {
        return getPropertyObject("perform_action_handlers").getModelObjectArrayValue();
    }

    /**
     * template_stage is a different property from stage; both are ints and are read independently.
     */
    public int get_template_stage()
            throws NotLoadedException
    {
        return getPropertyObject("template_stage").getIntValue();
    }

    public ModelObject[] get_promote_action_rules()
            throws NotLoadedException
    {
        return getPropertyObject("promote_action_rules").getModelObjectArrayValue();
    }

    public ModelObject[] get_undo_action_handlers()
            throws NotLoadedException
    {
        return getPropertyObject("undo_action_handlers").getModelObjectArrayValue();
    }

    public ModelObject[] get_rem_attachment_action_handlers()
            throws NotLoadedException
    {
        return getPropertyObject("rem_attachment_action_handlers").getModelObjectArrayValue();
    }

    /**
     * the_task_duration and path_type come back as string arrays, and neither is parsed here.
     */
    public String[] get_the_task_duration()
            throws NotLoadedException
    {
        return getPropertyObject("the_task_duration").getStringArrayValue();
    }

    public String[] get_path_type()
            throws NotLoadedException
    {
        return getPropertyObject("path_type").getStringArrayValue();
    }

    public ModelObject[] get_refuse_action_rules()
            throws NotLoadedException
    {
        return getPropertyObject("refuse_action_rules").getModelObjectArrayValue();
    }

    public ModelObject[] get_demote_action_rules()
            throws NotLoadedException
    {
        return getPropertyObject("demote_action_rules").getModelObjectArrayValue();
    }

    public ModelObject[] get_suspend_action_rules()
            throws NotLoadedException
    {
        return getPropertyObject("suspend_action_rules").getModelObjectArrayValue();
    }

    public String get_object_desc()
            throws NotLoadedException
    {
        return getPropertyObject("object_desc").getStringValue();
    }

    /**
     * Successor and predecessor links are separate properties; nothing here checks that links in
     * one direction match the other.
     */
    public ModelObject[] get_start_successors()
            throws NotLoadedException
    {
        return getPropertyObject("start_successors").getModelObjectArrayValue();
    }

    public ModelObject[] get_reject_action_handlers()
            throws NotLoadedException
    {
        return getPropertyObject("reject_action_handlers").getModelObjectArrayValue();
    }

    /**
     * Unlike get_parent_task_template, based_on is returned uncast, so any ModelObject class may
     * come back.
     */
    public ModelObject get_based_on()
            throws NotLoadedException
    {
        return getPropertyObject("based_on").getModelObjectValue();
    }

    public ModelObject[] get_remove_attachment_action_rules()
            throws NotLoadedException
    {
        return getPropertyObject("remove_attachment_action_rules").getModelObjectArrayValue();
    }

    /**
     * has_subtask_template is its own boolean property; it is not derived from
     * get_subtask_template and the two are not checked against each other.
     */
    public boolean get_has_subtask_template()
            throws NotLoadedException
    {
        return getPropertyObject("has_subtask_template").getBoolValue();
    }

    public ModelObject[] get_successors()
            throws NotLoadedException
    {
        return getPropertyObject("successors").getModelObjectArrayValue();
    }

    /**
     * parent_task_template1 is a different property from parent_task_template and, unlike that
     * getter, returns an uncast ModelObject.
     */
    public ModelObject get_parent_task_template1()
            throws NotLoadedException
    {
        return getPropertyObject("parent_task_template1").getModelObjectValue();
    }

    public ModelObject[] get_skip_action_rules()
            throws NotLoadedException
    {
        return getPropertyObject("skip_action_rules").getModelObjectArrayValue();
    }

    /**
     * show_in_process_stage_list and show_in_process_stage are two different boolean properties,
     * read independently.
     */
    public boolean get_show_in_process_stage_list()
            throws NotLoadedException
    {
        return getPropertyObject("show_in_process_stage_list").getBoolValue();
    }

    public ModelObject[] get_suspend_action_handlers()
            throws NotLoadedException
    {
        return getPropertyObject("suspend_action_handlers").getModelObjectArrayValue();
    }

    public ModelObject[] get_demote_action_handlers()
            throws NotLoadedException
    {
        return getPropertyObject("demote_action_handlers").getModelObjectArrayValue();
    }

    public ModelObject[] get_refuse_action_handlers()
            throws NotLoadedException
    {
        return getPropertyObject("refuse_action_handlers").getModelObjectArrayValue();
    }

    public ModelObject[] get_start_action_rules()
            throws NotLoadedException
    {
        return getPropertyObject("start_action_rules").getModelObjectArrayValue();
    }

    public ModelObject[] get_perform_action_rules()
            throws NotLoadedException
    {
        return getPropertyObject("perform_action_rules").getModelObjectArrayValue();
    }

    public ModelObject[] get_complete_action_handlers()
            throws NotLoadedException
    {
        return getPropertyObject("complete_action_handlers").getModelObjectArrayValue();
    }

    public ModelObject[] get_undo_action_rules()
            throws NotLoadedException
    {
        return getPropertyObject("undo_action_rules").getModelObjectArrayValue();
    }

    public ModelObject[] get_reject_action_rules()
            throws NotLoadedException
    {
        return getPropertyObject("reject_action_rules").getModelObjectArrayValue();
    }

    public ModelObject[] get_complete_predecessors()
            throws NotLoadedException
    {
        return getPropertyObject("complete_predecessors").getModelObjectArrayValue();
    }

    public ModelObject[] get_resume_action_handlers()
            throws NotLoadedException
    {
        return getPropertyObject("resume_action_handlers").getModelObjectArrayValue();
    }

    public ModelObject[] get_complete_action_rules()
            throws NotLoadedException
    {
        return getPropertyObject("complete_action_rules").getModelObjectArrayValue();
    }

    /**
     * flowline_conditions is a boolean array and flowline_pred_tasks a ModelObject array; any
     * index pairing between them is left to the caller.
     */
    public boolean[] get_flowline_conditions()
            throws NotLoadedException
    {
        return getPropertyObject("flowline_conditions").getBoolArrayValue();
    }

    public ModelObject[] get_rules()
            throws NotLoadedException
    {
        return getPropertyObject("rules").getModelObjectArrayValue();
    }

    public ModelObject[] get_abort_action_handlers()
            throws NotLoadedException
    {
        return getPropertyObject("abort_action_handlers").getModelObjectArrayValue();
    }

    public ModelObject[] get_approve_action_rules()
            throws NotLoadedException
    {
        return getPropertyObject("approve_action_rules").getModelObjectArrayValue();
    }

    public ModelObject[] get_flowline_pred_tasks()
            throws NotLoadedException
    {
        return getPropertyObject("flowline_pred_tasks").getModelObjectArrayValue();
    }

    public String get_start_node_location()
            throws NotLoadedException
    {
        return getPropertyObject("start_node_location").getStringValue();
    }

    public ModelObject[] get_user_action_rules()
            throws NotLoadedException
    {
        return getPropertyObject("user_action_rules").getModelObjectArrayValue();
    }

    /**
     * process_template and root_task_template both return uncast ModelObjects, so callers that
     * need a specific class must cast and handle a mismatch.
     */
    public ModelObject get_process_template()
            throws NotLoadedException
    {
        return getPropertyObject("process_template").getModelObjectValue();
    }

    public ModelObject[] get_predecessors()
            throws NotLoadedException
    {
        return getPropertyObject("predecessors").getModelObjectArrayValue();
    }

    public ModelObject[] get_fail_predecessors()
            throws NotLoadedException
    {
        return getPropertyObject("fail_predecessors").getModelObjectArrayValue();
    }

    public ModelObject[] get_restart_predecessors()
            throws NotLoadedException
    {
        return getPropertyObject("restart_predecessors").getModelObjectArrayValue();
    }

    public ModelObject[] get_refail_predecessors()
            throws NotLoadedException
    {
        return getPropertyObject("refail_predecessors").getModelObjectArrayValue();
    }

    public ModelObject[] get_recipients()
            throws NotLoadedException
    {
        return getPropertyObject("recipients").getModelObjectArrayValue();
    }

    public ModelObject[] get_assign_action_rules()
            throws NotLoadedException
    {
        return getPropertyObject("assign_action_rules").getModelObjectArrayValue();
    }

    public ModelObject get_root_task_template()
            throws NotLoadedException
    {
        return getPropertyObject("root_task_template").getModelObjectValue();
    }

    /**
     * subtask_template is fetched with getModelObjectArrayValue, so it returns an array even
     * though the property name is singular.
     */
    public ModelObject[] get_subtask_template()
            throws NotLoadedException
    {
        return getPropertyObject("subtask_template").getModelObjectArrayValue();
    }

    public String get_task_type()
            throws NotLoadedException
    {
        return getPropertyObject("task_type").getStringValue();
    }

    public ModelObject[] get_approve_action_handlers()
            throws NotLoadedException
    {
        return getPropertyObject("approve_action_handlers").getModelObjectArrayValue();
    }

    public ModelObject[] get_assign_approve_action_handlers()
            throws NotLoadedException
    {
        return getPropertyObject("assign_approve_action_handlers").getModelObjectArrayValue();
    }

    public ModelObject[] get_skip_action_handlers()
            throws NotLoadedException
    {
        return getPropertyObject("skip_action_handlers").getModelObjectArrayValue();
    }

    /**
     * parent_predecessor is read as a single boolean, not as a reference to another object.
     */
    public boolean get_parent_predecessor()
            throws NotLoadedException
    {
        return getPropertyObject("parent_predecessor").getBoolValue();
    }

    /**
     * fnd0publication_sites is read with getStringValue, so it arrives as one string rather than
     * an array.
     */
    public String get_fnd0publication_sites()
            throws NotLoadedException
    {
        return getPropertyObject("fnd0publication_sites").getStringValue();
    }
}
