package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

/**
 * Policy definition to define an action, which will be satisfied when a certain
 * event occurs by issuing subscription on the object for particular event types.
 *
 */
public class ImanAction extends POM_object
{
    /**
     * Type and UID pass to the superclass unchanged.
     */
    public ImanAction(Type _type, String _uid)
    {
        super(_type, _uid);
    }
    
    /**
     * Storing the Event Type ID
     *
     */
    public String get_eventtype_id() throws NotLoadedException
    {
        return getPropertyObject("eventtype_id").getStringValue();
    }
    
    /**
     * Storing the Reference to the Target Object
     *
     */
    public ModelObject get_subscription_target() throws NotLoadedException
    {
        // Typed only as ModelObject, so the target may be of any class; get_objectstr_of_target
        // reads the same target as a string.
        return getPropertyObject("subscription_target").getModelObjectValue();
    }
    
    /**
     * Storing the Target Object UID
     *
     */
    public String get_objectstr_of_target() throws NotLoadedException
    {
        return getPropertyObject("objectstr_of_target").getStringValue();
    }
    
    /**
     * Storing the Subscriber
     *
     */
    public ModelObject get_subscriber() throws NotLoadedException
    {
        return getPropertyObject("subscriber").getModelObjectValue();
    }
    
    /**
     * Storing the Handler Parameters (Task Parameters) 
     *
     */
    public String[] get_handler_parameters() throws NotLoadedException
    {
        // Parameters come back as an unparsed string array; their order is kept as returned.
        return getPropertyObject("handler_parameters").getStringArrayValue();
    }
    
    /**
     * Storing the Task execution Time
     *
     */
    public Calendar get_execution_time() throws NotLoadedException
    {
        // Both this and get_event_time return Calendar values; this class does not relate the two
        // times.
        return getPropertyObject("execution_time").getCalendarValue();
    }
    
    /**
     * Storing the Target Object Type Name
     *
     */
    public String get_target_object_type_name() throws NotLoadedException
    {
        return getPropertyObject("target_object_type_name").getStringValue();
    }
    
    /**
     * Storing the node name
     *
     */
    public String get_node_name() throws NotLoadedException
    {
        return getPropertyObject("node_name").getStringValue();
    }
    
    /**
     * Storing the Event Time
     *
     */
    public Calendar get_event_time() throws NotLoadedException
    {
        return getPropertyObject("event_time").getCalendarValue();
    }
    
    /**
     * Storing the Retries left
     *
     */
    public int get_retries_togo() throws NotLoadedException
    {
        // A plain int with no lower bound enforced here; ImanActionHandler.get_retry_count holds
        // the number of retries to perform.
        return getPropertyObject("retries_togo").getIntValue();
    }
    
    /**
     * Storing the Current Status
     *
     */
    public int get_event_state() throws NotLoadedException
    {
        // A raw int code; its values are not decoded in this class.
        return getPropertyObject("event_state").getIntValue();
    }
    
    /**
     * Storing the Source Object in case of checkin, otherwise reference to
     * Target Object
     *
     */
    public ModelObject get_modified_obj() throws NotLoadedException
    {
        // Typed only as ModelObject, so no class is checked for either the source or target case.
        return getPropertyObject("modified_obj").getModelObjectValue();
    }
    
    /**
     * Storing the Attribute Names
     *
     */
    public String[] get_attribute_names() throws NotLoadedException
    {
        // Names and values are separate arrays; nothing here checks that their lengths match, so
        // check both sizes before pairing by index.
        return getPropertyObject("attribute_names").getStringArrayValue();
    }
    
    /**
     * Storing the Attribute Values
     *
     */
    public String[] get_attribute_values() throws NotLoadedException
    {
        return getPropertyObject("attribute_values").getStringArrayValue();
    }
    
    /**
     * Storing the Application Type
     *
     */
    public String get_fnd0ApplicationType() throws NotLoadedException
    {
        return getPropertyObject("fnd0ApplicationType").getStringValue();
    }
    
    /**
     * Storing the Priority
     *
     */
    public String get_fnd0Priority() throws NotLoadedException
    {
        // Priority is a string property here, not an int.
        return getPropertyObject("fnd0Priority").getStringValue();
    }
    
    /**
     * Storing the Reference Data Name
     *
     */
    public String[] get_fnd0ReferenceDataNames() throws NotLoadedException
    {
        // Same pairing rule as the attribute arrays applies to these reference data names and
        // values.
        return getPropertyObject("fnd0ReferenceDataNames").getStringArrayValue();
    }
    
    /**
     * Storing the Reference Data Value
     *
     */
    public String[] get_fnd0ReferenceDataValues() throws NotLoadedException
    {
        return getPropertyObject("fnd0ReferenceDataValues").getStringArrayValue();
    }
    
    /**
     * Storing the Periodic Digest Type
     *
     */
    public int get_fnd0PeriodicDigestType() throws NotLoadedException
    {
        // A raw int code, not decoded here.
        return getPropertyObject("fnd0PeriodicDigestType").getIntValue();
    }
    
    /**
     * Action Handler created for this event
     *
     */
    public ImanActionHandler get_action_handler() throws NotLoadedException
    {
        // The cast fails with ClassCastException if the referenced object is not an
        // ImanActionHandler.
        return (ImanActionHandler)getPropertyObject("action_handler").getModelObjectValue();
    }
    
    /**
     * User who initiated the event
     *
     */
    public User get_event_initiator() throws NotLoadedException
    {
        // The cast fails for any non-null object that is not a User.
        return (User)getPropertyObject("event_initiator").getModelObjectValue();
    }
    
}
