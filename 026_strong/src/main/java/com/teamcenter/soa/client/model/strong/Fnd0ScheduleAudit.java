/*
 * Exposes the properties of a schedule audit record as typed Java getters on top of the
 * Fnd0AuditLog base class. Every getter follows the same path. It passes a fixed property name to
 * the inherited getPropertyObject, then converts the result with the accessor that matches its
 * return type: string, int, double, boolean, Calendar or model object. The class declares no
 * fields, so all state sits in what the base class builds from the constructor's type and uid. The
 * getters are independent of one another and need no call order, and none catches
 * NotLoadedException, so any such exception reaches the caller unchanged.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

/**
 * The subclass adds only getters. Its whole behaviour rests on the inherited property lookup, so a
 * change to that lookup affects every method below.
 */
public class Fnd0ScheduleAudit extends Fnd0AuditLog
{
    /**
     * Passes type and uid straight to the base constructor with no checks here, so null arguments
     * reach Fnd0AuditLog exactly as given.
     */
    public Fnd0ScheduleAudit(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * The literal keeps its capital D and is passed to the lookup as written, so any change to its
     * spelling or case changes what is requested. Casting null succeeds in Java, so a null
     * reference from getModelObjectValue comes back as null rather than failing.
     */
    public ModelObject get_Discipline()throws NotLoadedException
    {
        return (ModelObject)getPropertyObject("Discipline").getModelObjectValue();
    }

    /**
     * The Disp variant reads the text rendering as its own String property. It is fetched
     * separately from the object returned by get_Discipline, and nothing here keeps the two in
     * step.
     */
    public String get_DisciplineDisp()throws NotLoadedException
    {
        return getPropertyObject("DisciplineDisp").getStringValue();
    }

    /**
     * The result is a primitive boolean, so this method itself can never return null. It returns
     * whatever getBoolValue yields.
     */
    public boolean get_dates_linked()throws NotLoadedException
    {
        return getPropertyObject("dates_linked").getBoolValue();
    }

    /**
     * dependency_type is handed back as a bare int. This class gives the codes no meaning and does
     * no range check, so the caller interprets the value.
     */
    public int get_dependency_type()throws NotLoadedException
    {
        return getPropertyObject("dependency_type").getIntValue();
    }

    /**
     * The Calendar is passed through exactly as getCalendarValue returns it. This method makes no
     * copy and applies no time zone adjustment.
     */
    public Calendar get_earliest_finish_date()throws NotLoadedException
    {
        return getPropertyObject("earliest_finish_date").getCalendarValue();
    }

    public boolean get_end_date_scheduling()throws NotLoadedException
    {
        return getPropertyObject("end_date_scheduling").getBoolValue();
    }

    public String get_fnd0ChangeID()throws NotLoadedException
    {
        return getPropertyObject("fnd0ChangeID").getStringValue();
    }

    public String get_fnd0Reason()throws NotLoadedException
    {
        return getPropertyObject("fnd0Reason").getStringValue();
    }

    /**
     * lag_time is returned as an int with no unit conversion in this method.
     */
    public int get_lag_time()throws NotLoadedException
    {
        return getPropertyObject("lag_time").getIntValue();
    }

    public Calendar get_latest_start_date()throws NotLoadedException
    {
        return getPropertyObject("latest_start_date").getCalendarValue();
    }

    /**
     * Despite its list-like name, this property is read as a single String through getStringValue.
     * This method does not split it into elements.
     */
    public String get_schedule_deliverable_list()throws NotLoadedException
    {
        return getPropertyObject("schedule_deliverable_list").getStringValue();
    }

    public String get_schedule_tagDisp()throws NotLoadedException
    {
        return getPropertyObject("schedule_tagDisp").getStringValue();
    }

    /**
     * schedulemember_taglist is also read as one String and not as a collection of references. Its
     * Disp counterpart further down reads a separate property.
     */
    public String get_schedulemember_taglist()throws NotLoadedException
    {
        return getPropertyObject("schedulemember_taglist").getStringValue();
    }

    public String get_wbsformat()throws NotLoadedException
    {
        return getPropertyObject("wbsformat").getStringValue();
    }

    public String get_wbsvalue()throws NotLoadedException
    {
        return getPropertyObject("wbsvalue").getStringValue();
    }

    /**
     * resource_level is read with getDoubleValue, so fractional values survive. The int getters in
     * this class, by contrast, return only whole numbers.
     */
    public double get_resource_level()throws NotLoadedException
    {
        return getPropertyObject("resource_level").getDoubleValue();
    }

    /**
     * fnd0Object returns a model object reference that goes through the same ModelObject cast as
     * the other reference getters.
     */
    public ModelObject get_fnd0Object()throws NotLoadedException
    {
        return (ModelObject)getPropertyObject("fnd0Object").getModelObjectValue();
    }

    public String get_object_name()throws NotLoadedException
    {
        return getPropertyObject("object_name").getStringValue();
    }

    public String get_object_type()throws NotLoadedException
    {
        return getPropertyObject("object_type").getStringValue();
    }

    public String get_fnd0ObjectDisplayName()throws NotLoadedException
    {
        return getPropertyObject("fnd0ObjectDisplayName").getStringValue();
    }

    public String get_fnd0EventTypeName()throws NotLoadedException
    {
        return getPropertyObject("fnd0EventTypeName").getStringValue();
    }

    public String get_fnd0UserId()throws NotLoadedException
    {
        return getPropertyObject("fnd0UserId").getStringValue();
    }

    public String get_fnd0GroupName()throws NotLoadedException
    {
        return getPropertyObject("fnd0GroupName").getStringValue();
    }

    public String get_fnd0RoleName()throws NotLoadedException
    {
        return getPropertyObject("fnd0RoleName").getStringValue();
    }

    /**
     * fnd0LoggedDate is read as a Calendar, as the schedule dates are, so callers compare them
     * with the same Calendar API.
     */
    public Calendar get_fnd0LoggedDate()throws NotLoadedException
    {
        return getPropertyObject("fnd0LoggedDate").getCalendarValue();
    }

    public ModelObject get_schedule_tag()throws NotLoadedException
    {
        return (ModelObject)getPropertyObject("schedule_tag").getModelObjectValue();
    }

    public ModelObject get_workflow_process()throws NotLoadedException
    {
        return (ModelObject)getPropertyObject("workflow_process").getModelObjectValue();
    }

    /**
     * task_type and schedule_type both come back as unchecked ints. Any mapping of those numbers
     * to meanings lives outside this class.
     */
    public int get_task_type()throws NotLoadedException
    {
        return getPropertyObject("task_type").getIntValue();
    }

    public int get_schedule_type()throws NotLoadedException
    {
        return getPropertyObject("schedule_type").getIntValue();
    }

    public Calendar get_start_date()throws NotLoadedException
    {
        return getPropertyObject("start_date").getCalendarValue();
    }

    public Calendar get_finish_date()throws NotLoadedException
    {
        return getPropertyObject("finish_date").getCalendarValue();
    }

    /**
     * work_complete is an int, while complete_percent below is read as a double. The getters do
     * not convert between the two, so they are not assumed to share a scale.
     */
    public int get_work_complete()throws NotLoadedException
    {
        return getPropertyObject("work_complete").getIntValue();
    }

    public ModelObject get_workflow_template()throws NotLoadedException
    {
        return (ModelObject)getPropertyObject("workflow_template").getModelObjectValue();
    }

    public double get_complete_percent()throws NotLoadedException
    {
        return getPropertyObject("complete_percent").getDoubleValue();
    }

    public Calendar get_actual_start_date()throws NotLoadedException
    {
        return getPropertyObject("actual_start_date").getCalendarValue();
    }

    public Calendar get_actual_finish_date()throws NotLoadedException
    {
        return getPropertyObject("actual_finish_date").getCalendarValue();
    }

    public int get_fixed_type()throws NotLoadedException
    {
        return getPropertyObject("fixed_type").getIntValue();
    }

    /**
     * The error message and fnd0ErrorCode are separate properties, each read independently. A
     * caller that wants both makes two lookups.
     */
    public String get_fnd0ErrorMessage()throws NotLoadedException
    {
        return getPropertyObject("fnd0ErrorMessage").getStringValue();
    }

    public int get_fnd0ErrorCode()throws NotLoadedException
    {
        return getPropertyObject("fnd0ErrorCode").getIntValue();
    }

    public String get_item_id()throws NotLoadedException
    {
        return getPropertyObject("item_id").getStringValue();
    }

    public String get_fnd0state()throws NotLoadedException
    {
        return getPropertyObject("fnd0state").getStringValue();
    }

    public String get_fnd0status()throws NotLoadedException
    {
        return getPropertyObject("fnd0status").getStringValue();
    }


    /**
     * deliverable_inst returns the object reference. The three getters that follow read its
     * display text, name and type as separate strings.
     */
    public ModelObject get_deliverable_inst()throws NotLoadedException
    {
        return (ModelObject)getPropertyObject("deliverable_inst").getModelObjectValue();
    }

    public String get_deliverable_instDisp()throws NotLoadedException
    {
        return getPropertyObject("deliverable_instDisp").getStringValue();
    }

    public String get_deliverable_name()throws NotLoadedException
    {
        return getPropertyObject("deliverable_name").getStringValue();
    }

    public String get_deliverable_type()throws NotLoadedException
    {
        return getPropertyObject("deliverable_type").getStringValue();
    }

    public ModelObject get_schedule_deliverable()throws NotLoadedException
    {
        return (ModelObject)getPropertyObject("schedule_deliverable").getModelObjectValue();
    }

    public String get_schedule_deliverableDisp()throws NotLoadedException
    {
        return getPropertyObject("schedule_deliverableDisp").getStringValue();
    }

    public int get_submit_type()throws NotLoadedException
    {
        return getPropertyObject("submit_type").getIntValue();
    }

    public int get_member_priv()throws NotLoadedException
    {
        return getPropertyObject("member_priv").getIntValue();
    }

    public ModelObject get_resource_tag()throws NotLoadedException
    {
        return (ModelObject)getPropertyObject("resource_tag").getModelObjectValue();
    }

    public String get_resource_tagDisp()throws NotLoadedException
    {
        return getPropertyObject("resource_tagDisp").getStringValue();
    }

    public ModelObject get_schedule_as_member()throws NotLoadedException
    {
        return (ModelObject)getPropertyObject("schedule_as_member").getModelObjectValue();
    }

    public String get_schedule_as_memberDisp()throws NotLoadedException
    {
        return getPropertyObject("schedule_as_memberDisp").getStringValue();
    }

    public String get_customer_name()throws NotLoadedException
    {
        return getPropertyObject("customer_name").getStringValue();
    }

    public String get_customer_number()throws NotLoadedException
    {
        return getPropertyObject("customer_number").getStringValue();
    }

    /**
     * These flags are read with getBoolValue, each under its own name. This method applies no
     * default for an absent value.
     */
    public boolean get_is_public()throws NotLoadedException
    {
        return getPropertyObject("is_public").getBoolValue();
    }

    public boolean get_is_template()throws NotLoadedException
    {
        return getPropertyObject("is_template").getBoolValue();
    }

    public boolean get_percent_linked()throws NotLoadedException
    {
        return getPropertyObject("percent_linked").getBoolValue();
    }

    public boolean get_published()throws NotLoadedException
    {
        return getPropertyObject("published").getBoolValue();
    }

    public String get_user_name()throws NotLoadedException
    {
        return getPropertyObject("user_name").getStringValue();
    }

    public String get_workflow_templateDisp()throws NotLoadedException
    {
        return getPropertyObject("workflow_templateDisp").getStringValue();
    }

    public int get_constraint()throws NotLoadedException
    {
        return getPropertyObject("constraint").getIntValue();
    }

    public int get_duration()throws NotLoadedException
    {
        return getPropertyObject("duration").getIntValue();
    }

    public int get_workflow_trigger_type()throws NotLoadedException
    {
        return getPropertyObject("workflow_trigger_type").getIntValue();
    }

    public String get_wbs_code()throws NotLoadedException
    {
        return getPropertyObject("wbs_code").getStringValue();
    }

    public String get_workflow_processDisp()throws NotLoadedException
    {
        return getPropertyObject("workflow_processDisp").getStringValue();
    }

    public String get_sch_task_deliverable_list()throws NotLoadedException
    {
        return getPropertyObject("sch_task_deliverable_list").getStringValue();
    }

    /**
     * The literal ends in Dp, not Disp, and is kept exactly as written. Renaming the method does
     * not require changing the string, and changing the string changes the property read.
     */
    public String get_sch_task_deliverable_listDp()throws NotLoadedException
    {
        return getPropertyObject("sch_task_deliverable_listDp").getStringValue();
    }

    public int get_priority()throws NotLoadedException
    {
        return getPropertyObject("priority").getIntValue();
    }

    public ModelObject get_privileged_user()throws NotLoadedException
    {
        return (ModelObject)getPropertyObject("privileged_user").getModelObjectValue();
    }

    public String get_privileged_userDisp()throws NotLoadedException
    {
        return getPropertyObject("privileged_userDisp").getStringValue();
    }

    /**
     * The Ovl-suffixed names, here and further down, are distinct properties with their own
     * literals. They do not fall back to the unsuffixed property.
     */
    public String get_object_nameOvl()throws NotLoadedException
    {
        return getPropertyObject("object_nameOvl").getStringValue();
    }

    public String get_schedulemember_taglistDisp()throws NotLoadedException
    {
        return getPropertyObject("schedulemember_taglistDisp").getStringValue();
    }

    public String get_sch_deliverable_listDisp()throws NotLoadedException
    {
        return getPropertyObject("sch_deliverable_listDisp").getStringValue();
    }

    public int get_work_estimate()throws NotLoadedException
    {
        return getPropertyObject("work_estimate").getIntValue();
    }

    /**
     * Several nearby getters read near-identical names: sch_task_deliv_list, sch_task_deli_list,
     * sch_task_del_listDisp and sch_task_deliverable_list. Each is a distinct literal, so a getter
     * copied from another one must carry its exact string.
     */
    public String get_sch_task_deliv_listDisp()throws NotLoadedException
    {
        return getPropertyObject("sch_task_deliv_listDisp").getStringValue();
    }

    public int get_approved_work()throws NotLoadedException
    {
        return getPropertyObject("approved_work").getIntValue();
    }

    public int get_work_remaining()throws NotLoadedException
    {
        return getPropertyObject("work_remaining").getIntValue();
    }

    public String get_sch_task_del_listDisp()throws NotLoadedException
    {
        return getPropertyObject("sch_task_del_listDisp").getStringValue();
    }
    
    public String get_sch_task_deli_list()throws NotLoadedException
    {
        return getPropertyObject("sch_task_deli_list").getStringValue();
    }

    public String get_sch_task_deli_listDisp()throws NotLoadedException
    {
        return getPropertyObject("sch_task_deli_listDisp").getStringValue();
    }

    public String get_sch_task_deliv_list()throws NotLoadedException
    {
        return getPropertyObject("sch_task_deliv_list").getStringValue();
    }

    public ModelObject get_activeschbaseline_tag()throws NotLoadedException
    {
        return (ModelObject)getPropertyObject("activeschbaseline_tag").getModelObjectValue();
    }

    /**
     * The display getter uses the shortened literal activeschbsl_tagDisp, while its object
     * counterpart reads activeschbaseline_tag. The two names are not derived from one another.
     */
    public String get_activeschbsl_tagDisp()throws NotLoadedException
    {
        return getPropertyObject("activeschbsl_tagDisp").getStringValue();
    }

    public boolean get_is_baseline()throws NotLoadedException
    {
        return getPropertyObject("is_baseline").getBoolValue();
    }

    /**
     * Primary_object and Secondary_object are passed with capital first letters, unlike
     * fnd0SecondaryObject further down, which is a separate property.
     */
    public ModelObject get_Primary_object()throws NotLoadedException
    {
        return (ModelObject)getPropertyObject("Primary_object").getModelObjectValue();
    }

    public ModelObject get_Secondary_object()throws NotLoadedException
    {
        return (ModelObject)getPropertyObject("Secondary_object").getModelObjectValue();
    }

    public ModelObject get_schedule_deliverableOvl()throws NotLoadedException
    {
        return (ModelObject)getPropertyObject("schedule_deliverableOvl").getModelObjectValue();
    }

    public String get_schedule_deliverableOvlDisp()throws NotLoadedException
    {
        return getPropertyObject("schedule_deliverableOvlDisp").getStringValue();
    }

    /**
     * submit_typeOvl is read as an int, alongside the unsuffixed submit_type. Neither getter
     * consults the other.
     */
    public int get_submit_typeOvl()throws NotLoadedException
    {
        return getPropertyObject("submit_typeOvl").getIntValue();
    }

    public String get_child_task_taglist()throws NotLoadedException
    {
        return getPropertyObject("child_task_taglist").getStringValue();
    }

    public String get_child_task_taglistDisp()throws NotLoadedException
    {
        return getPropertyObject("child_task_taglistDisp").getStringValue();
    }

    public ModelObject get_schedule()throws NotLoadedException
    {
        return (ModelObject)getPropertyObject("schedule").getModelObjectValue();
    }

    public ModelObject get_schedule_task()throws NotLoadedException
    {
        return (ModelObject)getPropertyObject("schedule_task").getModelObjectValue();
    }

    /**
     * cost is read as text, not as a number, and currency is a separate String. Parsing or
     * combining the two is left to the caller.
     */
    public String get_cost()throws NotLoadedException
    {
        return getPropertyObject("cost").getStringValue();
    }

    public String get_currency()throws NotLoadedException
    {
        return getPropertyObject("currency").getStringValue();
    }

    /**
     * The fnd0SecondaryObject group returns the reference itself. Its type, name, ID and revision
     * ID come back as strings, and its sequence ID as an int, each from its own lookup.
     */
    public ModelObject get_fnd0SecondaryObject()throws NotLoadedException
    {
        return (ModelObject)getPropertyObject("fnd0SecondaryObject").getModelObjectValue();
    }

    public String get_fnd0SecondaryObjectType()throws NotLoadedException
    {
        return getPropertyObject("fnd0SecondaryObjectType").getStringValue();
    }

    public String get_fnd0SecondaryObjectName()throws NotLoadedException
    {
        return getPropertyObject("fnd0SecondaryObjectName").getStringValue();
    }

    public String get_fnd0SecondaryObjectID()throws NotLoadedException
    {
        return getPropertyObject("fnd0SecondaryObjectID").getStringValue();
    }

    public String get_fnd0SecondaryObjectRevID()throws NotLoadedException
    {
        return getPropertyObject("fnd0SecondaryObjectRevID").getStringValue();
    }

    public int get_fnd0SecondaryObjectSeqID()throws NotLoadedException
    {
        return getPropertyObject("fnd0SecondaryObjectSeqID").getIntValue();
    }

    public String get_fnd0SecondaryObjDispName()throws NotLoadedException
    {
        return getPropertyObject("fnd0SecondaryObjDispName").getStringValue();
    }

    public String get_schedule_taskDisp()throws NotLoadedException
    {
        return getPropertyObject("schedule_taskDisp").getStringValue();
    }
    /**
     * The last getter follows the same lookup-and-convert pattern. Each new property added here
     * needs its own literal name and the matching typed accessor.
     */
    public String get_fnd0SponsoringUserID()throws NotLoadedException
    {
        return getPropertyObject("fnd0SponsoringUserID").getStringValue();
    }


}
