package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

/**
 * Typed client view of an audit record that mirrors schedule task fields; every getter reads a
 * named property from the loaded object and throws NotLoadedException if that property was not
 * fetched from the server first.
 */
public  class Fnd0SecondaryAudit extends POM_object 
{

    /**
     * The type and uid are passed straight to the parent; this class keeps no state of its own.
     */
    public Fnd0SecondaryAudit( Type type, String uid )
    {
        super(type, uid );
    }

    /**
	*
	* @return the value of fnd0Object 
	* 
	*/
    public ModelObject get_fnd0Object()
    
      throws NotLoadedException
    {
      // Returns the referenced object as a plain ModelObject, so a caller must check its type
      // before casting.
      return getPropertyObject("fnd0Object").getModelObjectValue();
    }

    
    /**
	*
	* @return the value of object_type 
	* 
	*/
    public String get_object_type()
    
      throws NotLoadedException
    {
      return getPropertyObject("object_type").getStringValue();
    }

    
    /**
	*
	* @return the value of object_name 
	* 
	*/
    public String get_object_name()
    
      throws NotLoadedException
    {
      return getPropertyObject("object_name").getStringValue();
    }

    
    /**
	*
	* @return the value of sequence_id 
	* 
	*/
    public int get_sequence_id()
    
      throws NotLoadedException
    {
      // Integer properties come back as a primitive int, so a caller cannot tell an unset value
      // from zero here.
      return getPropertyObject("sequence_id").getIntValue();
    }

    
    /**
	*
	* @return the value of fnd0ObjectDisplayName 
	* 
	*/
    public String get_fnd0ObjectDisplayName()
    
      throws NotLoadedException
    {
      return getPropertyObject("fnd0ObjectDisplayName").getStringValue();
    }

    
    /**
	*
	* @return the value of cost 
	* 
	*/
    public String get_cost()
    
      throws NotLoadedException
    {
      // Cost is read as a string, not a number, so a caller must parse it and handle text that is
      // not numeric.
      return getPropertyObject("cost").getStringValue();
    }

    
    /**
	*
	* @return the value of currency 
	* 
	*/
    public String get_currency()
    
      throws NotLoadedException
    {
      return getPropertyObject("currency").getStringValue();
    }

    
    /**
	*
	* @return the value of lag_time 
	* 
	*/
    public int get_lag_time()
    
      throws NotLoadedException
    {
      return getPropertyObject("lag_time").getIntValue();
    }

    
    /**
	*
	* @return the value of dependency_type 
	* 
	*/
    public int get_dependency_type()
    
      throws NotLoadedException
    {
      return getPropertyObject("dependency_type").getIntValue();
    }

    
    /**
	*
	* @return the value of Primary_object 
	* 
	*/
    public ModelObject get_Primary_object()
    
      throws NotLoadedException
    {
      return getPropertyObject("Primary_object").getModelObjectValue();
    }

    
    /**
	*
	* @return the value of Secondary_object 
	* 
	*/
    public ModelObject get_Secondary_object()
    
      throws NotLoadedException
    {
      return getPropertyObject("Secondary_object").getModelObjectValue();
    }

    
    /**
	*
	* @return the value of schedule_tag 
	* 
	*/
    public ModelObject get_schedule_tag()
    
      throws NotLoadedException
    {
      // The reference and its display string are separate properties, and loading one does not
      // load the other.
      return getPropertyObject("schedule_tag").getModelObjectValue();
    }

    /**
	*
	* @return the value of schedule_tagDisp 
	* 
	*/    
    public String get_schedule_tagDisp()
    
      throws NotLoadedException
    {
      // Display-string form of schedule_tag; it needs its own property load.
      return getPropertyObject("schedule_tagDisp").getStringValue();
    }
    
    /**
	*
	* @return the value of start_date 
	* 
	*/
    public Calendar get_start_date()
    
      throws NotLoadedException
    {
      // Dates come back as Calendar objects; each date property must be loaded on its own.
      return getPropertyObject("start_date").getCalendarValue();
    }

    
    /**
	*
	* @return the value of os_username 
	* 
	*/
    public String get_os_username()
    
      throws NotLoadedException
    {
      return getPropertyObject("os_username").getStringValue();
    }

    
    /**
	*
	* @return the value of finish_date 
	* 
	*/
    public Calendar get_finish_date()
    
      throws NotLoadedException
    {
      return getPropertyObject("finish_date").getCalendarValue();
    }

    
    /**
	*
	* @return the value of task_type 
	* 
	*/
    public int get_task_type()
    
      throws NotLoadedException
    {
      return getPropertyObject("task_type").getIntValue();
    }

    
    /**
	*
	* @return the value of priority 
	* 
	*/
    public int get_priority()
    
      throws NotLoadedException
    {
      return getPropertyObject("priority").getIntValue();
    }

    
    /**
	*
	* @return the value of constraint 
	* 
	*/
    public int get_constraint()
    
      throws NotLoadedException
    {
      // Both constraint and fnd0constraint are read here as distinct properties; changing one
      // getter does not affect the other.
      return getPropertyObject("constraint").getIntValue();
    }

    
    /**
	*
	* @return the value of fixed_type 
	* 
	*/
    public int get_fixed_type()
    
      throws NotLoadedException
    {
      return getPropertyObject("fixed_type").getIntValue();
    }

    
    /**
	*
	* @return the value of fnd0status 
	* 
	*/
    public String get_fnd0status()
    
      throws NotLoadedException
    {
      return getPropertyObject("fnd0status").getStringValue();
    }

    
    /**
	*
	* @return the value of fnd0state 
	* 
	*/
    public String get_fnd0state()
    
      throws NotLoadedException
    {
      return getPropertyObject("fnd0state").getStringValue();
    }

    
    /**
	*
	* @return the value of duration 
	* 
	*/
    public int get_duration()
    
      throws NotLoadedException
    {
      return getPropertyObject("duration").getIntValue();
    }

    
    /**
	*
	* @return the value of work_estimate 
	* 
	*/
    public int get_work_estimate()
    
      throws NotLoadedException
    {
      return getPropertyObject("work_estimate").getIntValue();
    }

    
    /**
	*
	* @return the value of workflow_template 
	* 
	*/
    public ModelObject get_workflow_template()
    
      throws NotLoadedException
    {
      return getPropertyObject("workflow_template").getModelObjectValue();
    }

    /**
	*
	* @return the value of workflow_templateDisp 
	* 
	*/    
    public String get_workflow_templateDisp()
    
      throws NotLoadedException
    {
      return getPropertyObject("workflow_templateDisp").getStringValue();
    }
    
    /**
	*
	* @return the value of workflow_trigger_type 
	* 
	*/
    public int get_workflow_trigger_type()
    
      throws NotLoadedException
    {
      return getPropertyObject("workflow_trigger_type").getIntValue();
    }

    
    /**
	*
	* @return the value of wbs_code 
	* 
	*/
    public String get_wbs_code()
    
      throws NotLoadedException
    {
      return getPropertyObject("wbs_code").getStringValue();
    }

    
    /**
	*
	* @return the value of actual_start_date 
	* 
	*/
    public Calendar get_actual_start_date()
    
      throws NotLoadedException
    {
      return getPropertyObject("actual_start_date").getCalendarValue();
    }

    
    /**
	*
	* @return the value of actual_finish_date 
	* 
	*/
    public Calendar get_actual_finish_date()
    
      throws NotLoadedException
    {
      return getPropertyObject("actual_finish_date").getCalendarValue();
    }

    
    /**
	*
	* @return the value of complete_percent 
	* 
	*/
    public double get_complete_percent()
    
      throws NotLoadedException
    {
      // Percentages are read as doubles, unlike the work figures, which are ints.
      return getPropertyObject("complete_percent").getDoubleValue();
    }

    
    /**
	*
	* @return the value of approved_work 
	* 
	*/
    public int get_approved_work()
    
      throws NotLoadedException
    {
      return getPropertyObject("approved_work").getIntValue();
    }

    
    /**
	*
	* @return the value of work_complete 
	* 
	*/
    public int get_work_complete()
    
      throws NotLoadedException
    {
      return getPropertyObject("work_complete").getIntValue();
    }

    
    /**
	*
	* @return the value of work_remaining 
	* 
	*/
    public int get_work_remaining()
    
      throws NotLoadedException
    {
      return getPropertyObject("work_remaining").getIntValue();
    }

    
    /**
	*
	* @return the value of workflow_process 
	* 
	*/
    public ModelObject get_workflow_process()
    
      throws NotLoadedException
    {
      return getPropertyObject("workflow_process").getModelObjectValue();
    }

    /**
	*
	* @return the value of workflow_processDisp 
	* 
	*/    
    public String get_workflow_processDisp()
    
      throws NotLoadedException
    {
      return getPropertyObject("workflow_processDisp").getStringValue();
    }
    
    /**
	*
	* @return the value of sch_task_deli_list 
	* 
	*/
    public String get_sch_task_deli_list()
    
      throws NotLoadedException
    {
      // The deliverable list is read as a single string, not as an array of objects.
      return getPropertyObject("sch_task_deli_list").getStringValue();
    }

    /**
	*
	* @return the value of sch_task_deli_listDisp 
	* 
	*/    
    public String get_sch_task_deli_listDisp()
    
      throws NotLoadedException
    {
      return getPropertyObject("sch_task_deli_listDisp").getStringValue();
    }
    
    /**
	*
	* @return the value of discipline 
	* 
	*/
    public ModelObject get_discipline()
    
      throws NotLoadedException
    {
      return getPropertyObject("discipline").getModelObjectValue();
    }

    /**
	*
	* @return the value of disciplineDisp 
	* 
	*/    
    public String get_disciplineDisp()
    
      throws NotLoadedException
    {
      return getPropertyObject("disciplineDisp").getStringValue();
    }
    
    /**
	*
	* @return the value of resource_level 
	* 
	*/
    public double get_resource_level()
    
      throws NotLoadedException
    {
      return getPropertyObject("resource_level").getDoubleValue();
    }

    
    /**
	*
	* @return the value of user_id 
	* 
	*/
    public String get_user_id()
    
      throws NotLoadedException
    {
      return getPropertyObject("user_id").getStringValue();
    }

    
    /**
	*
	* @return the value of user_name 
	* 
	*/
    public String get_user_name()
    
      throws NotLoadedException
    {
      return getPropertyObject("user_name").getStringValue();
    }

    
    /**
	*
	* @return the value of all_members 
	* 
	*/
    public boolean get_all_members()
    
      throws NotLoadedException
    {
      // Boolean property; it must be loaded before the call just like the others.
      return getPropertyObject("all_members").getBoolValue();
    }

    
    /**
	*
	* @return the value of role_name 
	* 
	*/
    public String get_role_name()
    
      throws NotLoadedException
    {
      return getPropertyObject("role_name").getStringValue();
    }

    
    /**
	*
	* @return the value of discipline_name 
	* 
	*/
    public String get_discipline_name()
    
      throws NotLoadedException
    {
      return getPropertyObject("discipline_name").getStringValue();
    }

    
    /**
	*
	* @return the value of group 
	* 
	*/
    public ModelObject get_group()
    
      throws NotLoadedException
    {
      return getPropertyObject("group").getModelObjectValue();
    }

    /**
	*
	* @return the value of groupDisp 
	* 
	*/    
    public String get_groupDisp()
    
      throws NotLoadedException
    {
      return getPropertyObject("groupDisp").getStringValue();
    }
    
    /**
	*
	* @return the value of role 
	* 
	*/
    public ModelObject get_role()
    
      throws NotLoadedException
    {
      return getPropertyObject("role").getModelObjectValue();
    }

    /**
	*
	* @return the value of roleDisp 
	* 
	*/    
    public String get_roleDisp()
    
      throws NotLoadedException
    {
      return getPropertyObject("roleDisp").getStringValue();
    }
    
    /**
	*
	* @return the value of name 
	* 
	*/
    public String get_name()
    
      throws NotLoadedException
    {
      return getPropertyObject("name").getStringValue();
    }

    
    /**
	*
	* @return the value of resourcepool_name 
	* 
	*/
    public String get_resourcepool_name()
    
      throws NotLoadedException
    {
      return getPropertyObject("resourcepool_name").getStringValue();
    }

    
    /**
	*
	* @return the value of fnd0PrimaryObjectID 
	* 
	*/
    public String get_fnd0PrimaryObjectID()
    
      throws NotLoadedException
    {
      // The primary object's ID and revision ID are kept as strings beside the fnd0Object
      // reference, so they can be read without loading that object.
      return getPropertyObject("fnd0PrimaryObjectID").getStringValue();
    }

    
    /**
	*
	* @return the value of fnd0PrimaryObjectRevID 
	* 
	*/
    public String get_fnd0PrimaryObjectRevID()
    
      throws NotLoadedException
    {
      return getPropertyObject("fnd0PrimaryObjectRevID").getStringValue();
    }

    
    /**
	*
	* @return the value of fnd0constraint 
	* 
	*/
    public int get_fnd0constraint()
    
      throws NotLoadedException
    {
      return getPropertyObject("fnd0constraint").getIntValue();
    }

    
    /**
	*
	* @return the value of fnd0finish_date 
	* 
	*/
    public Calendar get_fnd0finish_date()
    
      throws NotLoadedException
    {
      return getPropertyObject("fnd0finish_date").getCalendarValue();
    }

    
    /**
	*
	* @return the value of fnd0percent_complete 
	* 
	*/
    public double get_fnd0percent_complete()
    
      throws NotLoadedException
    {
      return getPropertyObject("fnd0percent_complete").getDoubleValue();
    }

    
    /**
	*
	* @return the value of fnd0percent_work_complete 
	* 
	*/
    public double get_fnd0percent_work_complete()
    
      throws NotLoadedException
    {
      return getPropertyObject("fnd0percent_work_complete").getDoubleValue();
    }

    
    /**
	*
	* @return the value of fnd0ref 
	* 
	*/
    public ModelObject get_fnd0ref()
    
      throws NotLoadedException
    {
      return getPropertyObject("fnd0ref").getModelObjectValue();
    }

    /**
	*
	* @return the value of fnd0refDisp 
	* 
	*/    
    public String get_fnd0refDisp()
    
      throws NotLoadedException
    {
      return getPropertyObject("fnd0refDisp").getStringValue();
    }
    
    /**
	*
	* @return the value of fnd0schedule_tag 
	* 
	*/
    public ModelObject get_fnd0schedule_tag()
    
      throws NotLoadedException
    {
      return getPropertyObject("fnd0schedule_tag").getModelObjectValue();
    }

    /**
	*
	* @return the value of fnd0schedule_tagDisp 
	* 
	*/    
    public String get_fnd0schedule_tagDisp()
    
      throws NotLoadedException
    {
      return getPropertyObject("fnd0schedule_tagDisp").getStringValue();
    }
    
    /**
	*
	* @return the value of fnd0start_date 
	* 
	*/
    public Calendar get_fnd0start_date()
    
      throws NotLoadedException
    {
      return getPropertyObject("fnd0start_date").getCalendarValue();
    }

    
    /**
	*
	* @return the value of fnd0task_tag 
	* 
	*/
    public ModelObject get_fnd0task_tag()
    
      throws NotLoadedException
    {
      return getPropertyObject("fnd0task_tag").getModelObjectValue();
    }

    /**
	*
	* @return the value of fnd0task_tagDisp 
	* 
	*/    
    public String get_fnd0task_tagDisp()
    
      throws NotLoadedException
    {
      return getPropertyObject("fnd0task_tagDisp").getStringValue();
    }
    
    /**
	*
	* @return the value of fnd0type 
	* 
	*/
    public int get_fnd0type()
    
      throws NotLoadedException
    {
      return getPropertyObject("fnd0type").getIntValue();
    }

    
    /**
	*
	* @return the value of fnd0ReleaseStatusList 
	* 
	*/
    public String get_fnd0ReleaseStatusList()
    
      throws NotLoadedException
    {
      return getPropertyObject("fnd0ReleaseStatusList").getStringValue();
    }

    /**
	*
	* @return the value of fnd0ReleaseStatusListDisp 
	* 
	*/    
    public String get_fnd0ReleaseStatusListDisp()
    
      throws NotLoadedException
    {
      // Display form of fnd0ReleaseStatusList, loaded separately from the list itself.
      return getPropertyObject("fnd0ReleaseStatusListDisp").getStringValue();
    }
    
}
