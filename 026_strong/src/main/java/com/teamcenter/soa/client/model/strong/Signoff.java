package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

/**
 * Typed view of a signoff. Every getter reads one property by its key string, so each key must
 * match the loaded property name exactly, including case.
 */
public class Signoff extends POM_application_object
{
        /**
         * Holds no fields of its own. The type and uid go straight to the parent, which owns all
         * property data.
         */
        public Signoff(final Type type, final String uid)
        {
            super(type, uid);
        }

        /**
         * Get the numeric decision
         * @return the int property
         * @exception NotLoadedException If the property was not loaded.
         */
        public int get_decision() throws NotLoadedException
        {
            // The int return cannot carry null. The numeric code is passed through as is and is
            // not mapped to any constant here.
            return getPropertyObject( "decision" ).getIntValue();
        }

        /**
         * Get the date corresponding to the DATE property
         * @return the Calendar property
         * @exception NotLoadedException If the property was not loaded.
         */
        public Calendar get_decision_date() throws NotLoadedException
        {
            // The Calendar is returned as the property supplies it. This class does no time zone
            // conversion.
            return getPropertyObject( "decision_date" ).getCalendarValue();
        }

        /**
         * Get the string value corresponding to the STRING property
         * @return the String property
         * @exception NotLoadedException If the property was not loaded.
         */
        public String get_comments() throws NotLoadedException
        {
            // Plain text. No trimming, length check or empty-string handling happens here.
            return getPropertyObject( "comments" ).getStringValue();
        }

        /**
         * Get the model object corresponding to the accessor property
         * @return the ModelObject reference
         * @exception NotLoadedException If the property was not loaded.
         */
        public ModelObject get_accessor() throws NotLoadedException
        {
            // Typed only as ModelObject. Callers that need a specific class must check and cast it
            // themselves.
            return getPropertyObject( "accessor" ).getModelObjectValue();
        }

        /**
         * Get the model object corresponding to the resource_pool property
         * @return the ModelObject reference
         * @exception NotLoadedException If the property was not loaded.
         */
        public ModelObject get_resource_pool() throws NotLoadedException
        {
            // There is no cast here, so a reference of any class is returned without error.
            return getPropertyObject( "resource_pool" ).getModelObjectValue();
        }

        /**
         * Get the numeric value of the originated_from property
         * @return the int property
         * @exception NotLoadedException If the property was not loaded.
         */
        public int get_originated_from() throws NotLoadedException
        {
            // This is an integer code, read separately from the origin reference returned by
            // get_origin.
            return getPropertyObject( "originated_from" ).getIntValue();
        }

        /**
         * Get the model object corresponding to the origin_profile property
         * @return the ModelObject reference
         * @exception NotLoadedException If the property was not loaded.
         */
        public ModelObject get_origin_profile() throws NotLoadedException
        {
            return getPropertyObject( "origin_profile" ).getModelObjectValue();
        }

        /**
         * Get the model object corresponding to the origin property
         * @return the ModelObject reference
         * @exception NotLoadedException If the property was not loaded.
         */
        public ModelObject get_origin() throws NotLoadedException
        {
            return getPropertyObject( "origin" ).getModelObjectValue();
        }

        /**
         * Get the string corresponding to the STRING property
         * @return the String property
         * @exception NotLoadedException If the property was not loaded.
         */
        public String get_fnd0DecisionRequired() throws NotLoadedException
        {
            // The value is returned as a raw string. Allowed values are not checked in this class.
            return getPropertyObject( "fnd0DecisionRequired" ).getStringValue();
        }

        /**
         * Get the model object corresponding to the fnd0AssigneeOrigin property
         * @return the ModelObject reference
         * @exception NotLoadedException If the property was not loaded.
         */
        public ModelObject get_fnd0AssigneeOrigin() throws NotLoadedException
        {
            return getPropertyObject( "fnd0AssigneeOrigin" ).getModelObjectValue();
        }

        /**
         * Get the string corresponding to the STRING property
         * @return the String property
         * @exception NotLoadedException If the property was not loaded.
         */
        public String get_fnd0Priority() throws NotLoadedException
        {
            // The priority is a string, so any ordering of priorities is left to the caller.
            return getPropertyObject( "fnd0Priority" ).getStringValue();
        }

        /**
         * Get the model object corresponding to the GroupMember property
         * @return the GroupMember reference
         * @exception NotLoadedException If the property was not loaded.
         */
        public GroupMember get_group_member() throws NotLoadedException
        {
            // The cast throws ClassCastException if the referenced object is not a GroupMember. A
            // null reference passes the cast and is returned as null.
            return (GroupMember)getPropertyObject( "group_member" ).getModelObjectValue();
        }

        /**
         * Get the model object corresponding to the GroupMember property
         * @return the GroupMember reference
         * @exception NotLoadedException If the property was not loaded.
         */
        public GroupMember get_active_surrogate() throws NotLoadedException
        {
            // Same cast rule as get_group_member: any other class fails at this line, but null
            // does not.
            return (GroupMember)getPropertyObject( "active_surrogate" ).getModelObjectValue();
        }

        /**
         * Get the model object corresponding to the User property
         * @return the User reference
         * @exception NotLoadedException If the property was not loaded.
         */
        public User get_fnd0Assigner() throws NotLoadedException
        {
            // The value is cast to User. A reference of any other class throws ClassCastException
            // here.
            return (User)getPropertyObject( "fnd0Assigner" ).getModelObjectValue();
        }

        /**
         * Get the model object corresponding to the User property
         * @return the User reference
         * @exception NotLoadedException If the property was not loaded.
         */
        public User get_fnd0Performer() throws NotLoadedException
        {
            // Same User cast as get_fnd0Assigner. The two properties are read independently of
            // each other.
            return (User)getPropertyObject( "fnd0Performer" ).getModelObjectValue();
        }

        /**
         * Get the model object corresponding to the profile property
         * @return the ModelObject reference
         * @exception NotLoadedException If the property was not loaded.
         */
        public ModelObject get_profile() throws NotLoadedException
        {
            return getPropertyObject( "profile" ).getModelObjectValue();
        }

        /**
         * Get the string value corresponding to the STRING property
         * @return the String property
         * @exception NotLoadedException If the property was not loaded.
         */
        public String get_object_name() throws NotLoadedException
        {
            return getPropertyObject( "object_name" ).getStringValue();
        }

        /**
         * Get the model object corresponding to the signoff_member property
         * @return the ModelObject reference
         * @exception NotLoadedException If the property was not loaded.
         */
        public ModelObject get_signoff_member() throws NotLoadedException
        {
            // This reference is left uncast, unlike group_member, which is cast to GroupMember.
            return getPropertyObject( "signoff_member" ).getModelObjectValue();
        }

        /**
         * Get the Boolean property corresponding to the BOOLEAN property
         * @return the Boolean property
         * @exception NotLoadedException If the property was not loaded.
         */
        public boolean get_user_access() throws NotLoadedException
        {
            // The boolean return is primitive, so the caller only ever sees true or false, never
            // null.
            return getPropertyObject( "user_access" ).getBoolValue();
        }

        /**
         * Get the numeric signoff type
         * @return the int property
         * @exception NotLoadedException If the property was not loaded.
         */
        public int get_signoff_type() throws NotLoadedException
        {
            // This is an int code, read separately from the int returned by get_signoff_action.
            return getPropertyObject( "signoff_type" ).getIntValue();
        }

        /**
         * Get the Boolean property corresponding to the BOOLEAN property
         * @return the Boolean property
         * @exception NotLoadedException If the property was not loaded.
         */
        public boolean get_is_valid_surrogate() throws NotLoadedException
        {
            // Each call reads the property again. This class caches no result.
            return getPropertyObject( "is_valid_surrogate" ).getBoolValue();
        }

        /**
         * Get the Boolean property corresponding to the BOOLEAN property
         * @return the Boolean property
         * @exception NotLoadedException If the property was not loaded.
         */
        public boolean get_is_mine_to_perform() throws NotLoadedException
        {
            return getPropertyObject( "is_mine_to_perform" ).getBoolValue();
        }

        /**
         * Get the string value corresponding to the STRING property
         * @return the String property
         * @exception NotLoadedException If the property was not loaded.
         */
        public String get_object_type() throws NotLoadedException
        {
            // The type name comes back as a string and is not the Type passed to the constructor.
            return getPropertyObject( "object_type" ).getStringValue();
        }

        /**
         * Get the numeric signoff action
         * @return the int property
         * @exception NotLoadedException If the property was not loaded.
         */
        public int get_signoff_action() throws NotLoadedException
        {
            return getPropertyObject( "signoff_action" ).getIntValue();
        }

        /**
         * Get the model object corresponding to the fnd0ParentTask property
         * @return the ModelObject reference
         * @exception NotLoadedException If the property was not loaded.
         */
        public ModelObject get_fnd0ParentTask() throws NotLoadedException
        {
            return getPropertyObject( "fnd0ParentTask" ).getModelObjectValue();
        }

        /**
         * Get the model object corresponding to the fnd0Assignee property
         * @return the ModelObject reference
         * @exception NotLoadedException If the property was not loaded.
         */
        public ModelObject get_fnd0Assignee() throws NotLoadedException
        {
            return getPropertyObject( "fnd0Assignee" ).getModelObjectValue();
        }

        /**
         * Get the string value corresponding to the STRING property
         * @return the String property
         * @exception NotLoadedException If the property was not loaded.
         */
        public String get_job_name() throws NotLoadedException
        {
            // The job name is a string, not a reference to the job object.
            return getPropertyObject( "job_name" ).getStringValue();
        }

        /**
         * Get the date corresponding to the DATE property
         * @return the Calendar property
         * @exception NotLoadedException If the property was not loaded.
         */
        public Calendar get_due_date() throws NotLoadedException
        {
            // The due date is read on its own. It is not compared with the start or end dates
            // here.
            return getPropertyObject( "due_date" ).getCalendarValue();
        }

        /**
         * Get the date corresponding to the DATE property
         * @return the Calendar property
         * @exception NotLoadedException If the property was not loaded.
         */
        public Calendar get_fnd0StartDate() throws NotLoadedException
        {
            // fnd0StartDate and fnd0EndDate are separate properties, and this class enforces no
            // order between them.
            return getPropertyObject( "fnd0StartDate" ).getCalendarValue();
        }

        /**
         * Get the string value corresponding to the STRING property
         * @return the String property
         * @exception NotLoadedException If the property was not loaded.
         */
        public String get_object_desc() throws NotLoadedException
        {
            return getPropertyObject( "object_desc" ).getStringValue();
        }

        /**
         * Get the model objects corresponding to the signoff_attachments property
         * @return the ModelObject array
         * @exception NotLoadedException If the property was not loaded.
         */
        public ModelObject[] get_signoff_attachments() throws NotLoadedException
        {
            // The value is an array. Callers should handle both an empty array and several
            // entries.
            return getPropertyObject( "signoff_attachments" ).getModelObjectArrayValue();
        }

        /**
         * Get the model objects corresponding to the root_reference_attachments property
         * @return the ModelObject array
         * @exception NotLoadedException If the property was not loaded.
         */
        public ModelObject[] get_root_reference_attachments() throws NotLoadedException
        {
            // Reference and target attachments are read as two independent arrays.
            return getPropertyObject( "root_reference_attachments" ).getModelObjectArrayValue();
        }

        /**
         * Get the model objects corresponding to the root_target_attachments property
         * @return the ModelObject array
         * @exception NotLoadedException If the property was not loaded.
         */
        public ModelObject[] get_root_target_attachments() throws NotLoadedException
        {
            return getPropertyObject( "root_target_attachments" ).getModelObjectArrayValue();
        }

        /**
         * Get the model object corresponding to the fnd0WorkflowInitiator property
         * @return the ModelObject reference
         * @exception NotLoadedException If the property was not loaded.
         */
        public ModelObject get_fnd0WorkflowInitiator() throws NotLoadedException
        {
            return getPropertyObject( "fnd0WorkflowInitiator" ).getModelObjectValue();
        }

        /**
         * Get the string value corresponding to the STRING property
         * @return the String property
         * @exception NotLoadedException If the property was not loaded.
         */
        public String get_fnd0AssigneeGroupRole() throws NotLoadedException
        {
            return getPropertyObject( "fnd0AssigneeGroupRole" ).getStringValue();
        }

        /**
         * Get the Boolean property corresponding to the BOOLEAN property
         * @return the Boolean property
         * @exception NotLoadedException If the property was not loaded.
         */
        public boolean get_is_modifiable() throws NotLoadedException
        {
            // This is a primitive boolean, so there is no null case. The value is only read here
            // and grants nothing by itself.
            return getPropertyObject( "is_modifiable" ).getBoolValue();
        }

        /**
         * Get the model objects corresponding to the fnd0ActuatedInteractiveTsks property
         * @return the ModelObject array
         * @exception NotLoadedException If the property was not loaded.
         */
        public ModelObject[] get_fnd0ActuatedInteractiveTsks() throws NotLoadedException
        {
            return getPropertyObject( "fnd0ActuatedInteractiveTsks" ).getModelObjectArrayValue();
        }

        /**
         * Get the string value corresponding to the STRING property
         * @return the String property
         * @exception NotLoadedException If the property was not loaded.
         */
        public String get_fnd0AliasTaskName() throws NotLoadedException
        {
            return getPropertyObject( "fnd0AliasTaskName" ).getStringValue();
        }

        /**
         * Get the string corresponding to the STRING property
         * @return the String property
         * @exception NotLoadedException If the property was not loaded.
         */
        public String get_fnd0Status() throws NotLoadedException
        {
            return getPropertyObject( "fnd0Status" ).getStringValue();
        }

        /**
         * Get the date corresponding to the DATE property
         * @return the Calendar property
         * @exception NotLoadedException If the property was not loaded.
         */
        public Calendar get_fnd0EndDate() throws NotLoadedException
        {
            return getPropertyObject( "fnd0EndDate" ).getCalendarValue();
        }

        /**
         * Get the model object corresponding to the fnd0DecisionSetLOV property
         * @return the ModelObject reference
         * @exception NotLoadedException If the property was not loaded.
         */
        public ModelObject get_fnd0DecisionSetLOV() throws NotLoadedException
        {
            return getPropertyObject( "fnd0DecisionSetLOV" ).getModelObjectValue();
        }

        /**
         * Get the numeric task execution status
         * @return the int property
         * @exception NotLoadedException If the property was not loaded.
         */
        public int get_fnd0TaskExecutionStatus() throws NotLoadedException
        {
            // The int status is read separately from the error strings returned by
            // get_fnd0TaskExecutionErrors.
            return getPropertyObject( "fnd0TaskExecutionStatus" ).getIntValue();
        }

        /**
         * Get the string value array corresponding to the STRINGARRAY property
         * @return the String array
         * @exception NotLoadedException If the property was not loaded.
         */
        public String [] get_fnd0TaskExecutionErrors() throws NotLoadedException
        {
            // The value is a string array, and an empty array is a possible result. Entries are
            // returned unparsed.
            return getPropertyObject( "fnd0TaskExecutionErrors" ).getStringArrayValue();
        }

        /**
         * Get the model objects corresponding to the fnd0RootScheduleTask property
         * @return the ModelObject array
         * @exception NotLoadedException If the property was not loaded.
         */
        public ModelObject[] get_fnd0RootScheduleTask() throws NotLoadedException
        {
            // The value is array-typed even though the name is singular, so callers must handle
            // zero or several entries.
            return getPropertyObject( "fnd0RootScheduleTask" ).getModelObjectArrayValue();
        }

        /**
         * Get the Boolean property corresponding to the BOOLEAN property
         * @return the Boolean property
         * @exception NotLoadedException If the property was not loaded.
         */
        public boolean get_fnd0RequireCompleteConfirm() throws NotLoadedException
        {
            // This is a primitive boolean. It is read fresh on every call.
            return getPropertyObject( "fnd0RequireCompleteConfirm" ).getBoolValue();
        }
}
