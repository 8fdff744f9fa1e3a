package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

/**
 * Several keys match ImanAction (objectstr_of_target, event_time, event_state, modified_obj,
 * attribute arrays), but reference data differs: reference_data_names here against
 * fnd0ReferenceDataNames there.
 */
public class ImanEvent extends POM_object
{
    public ImanEvent(Type _type, String _uid)
    {
        super(_type, _uid);
    }
    
    /**
     * Reference to the Target Object
     *
     */
    public ModelObject get_target_obj() throws NotLoadedException 
    {
        // Untyped ModelObject, while the target type below is cast to ImanType.
        return getPropertyObject("target_obj").getModelObjectValue();
    }
    
    /**
     * Reference to the Target Object Type
     *
     */
    public ImanType get_target_object_type() throws NotLoadedException 
    {
        // The cast fails with ClassCastException if the referenced object is not an ImanType.
        return (ImanType)getPropertyObject("target_object_type").getModelObjectValue();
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
     * Storing the Event Time
     *
     */
    public Calendar get_event_time() throws NotLoadedException
    {
        return getPropertyObject("event_time").getCalendarValue();
    }
    
    /**
     * Current Status
     *
     */
    public int get_event_state() throws NotLoadedException
    {
        // A raw int code; its values are not decoded here.
        return getPropertyObject("event_state").getIntValue();
    }
    
    /**
     * Storing the Source Object in case of checkin, otherwise reference to
     * Target Object
     *
     */
    public ModelObject get_modified_obj() throws NotLoadedException
    {
        return getPropertyObject("modified_obj").getModelObjectValue();
    }
    
    /**
     * Storing the Attribute Names
     *
     */
    public String[] get_attribute_names() throws NotLoadedException
    {
        // Names and values are separate arrays; nothing here checks that their lengths match
        // before pairing by index.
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
     * Storing the Reference Data Name
     *
     */
    public String[] get_reference_data_names() throws NotLoadedException
    {
        // The same pairing rule applies to reference data names and values.
        return getPropertyObject("reference_data_names").getStringArrayValue();
    }
    
    /**
     * Storing the Reference Data Value
     *
     */
    public String[] get_reference_data_values() throws NotLoadedException
    {
        return getPropertyObject("reference_data_values").getStringArrayValue();
    }
    
    /**
     * Storing the Priority
     *
     */
    public String get_fnd0Priority() throws NotLoadedException
    {
        return getPropertyObject("fnd0Priority").getStringValue();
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
     * Subscribed Event Type 
     *
     */
    public ImanEventType get_event_type() throws NotLoadedException 
    {
        // The cast fails for any non-null object that is not an ImanEventType.
        return (ImanEventType)getPropertyObject("event_type").getModelObjectValue();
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
