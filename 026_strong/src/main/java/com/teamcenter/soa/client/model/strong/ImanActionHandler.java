package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

/**
 * Policy definition of a subscription action handler.
 *
 */
public class ImanActionHandler extends POM_application_object
{
    /**
     * Type and UID pass to the superclass unchanged.
     */
    public ImanActionHandler(Type _type, String _uid)
    {
        super(_type, _uid);
    }
    
    /**
     * Storing the Handler ID
     *
     */
    public String get_handler_id() throws NotLoadedException
    {
        return getPropertyObject("handler_id").getStringValue();
    }
    
    /**
     * Storing the Handler Description
     *
     */
    public String get_handler_desc() throws NotLoadedException
    {
        return getPropertyObject("handler_desc").getStringValue();
    }
    
    /**
     * Storing the Handler Function Name (Method name)
     *
     */
    public String get_function_name() throws NotLoadedException
    {
        return getPropertyObject("function_name").getStringValue();
    }
    
    /**
     * Storing the Handler Type
     *
     */
    public int get_function_type() throws NotLoadedException
    {
        // Both this and the execution mode are raw int codes; neither is decoded in this class.
        return getPropertyObject("function_type").getIntValue();
    }
    
    /**
     * Storing the Handler Execution Mechanism
     *
     */
    public int get_handler_execution_mode() throws NotLoadedException
    {
        return getPropertyObject("handler_execution_mode").getIntValue();
    }
    
    /**
     * Storing the Static Arguments
     *
     */
    public String[] get_static_args_list() throws NotLoadedException
    {
        return getPropertyObject("static_args_list").getStringArrayValue();
    }
    
    /**
     * Storing the Number of Retries to Perform
     *
     */
    public int get_retry_count() throws NotLoadedException
    {
        // A plain int; no non-negative check is made here.
        return getPropertyObject("retry_count").getIntValue();
    }
    
    /**
     * Storing the Task Execution Time
     *
     */
    public Calendar get_execution_time() throws NotLoadedException
    {
        return getPropertyObject("execution_time").getCalendarValue();
    }
    
    /**
     * Storing the Time Interval Between Retries 
     *
     */
    public int get_handler_retry_interval() throws NotLoadedException
    {
        // A plain int; the time unit of the interval is not stated or checked in this class.
        return getPropertyObject("handler_retry_interval").getIntValue();
    }
    
    /**
     *  Storing the Override Event Posting Node Execution Time
     *
     */
    public int get_okto_override_exectime() throws NotLoadedException
    {
        // Read as an int, not a boolean, so it may hold values other than 0 and 1.
        return getPropertyObject("okto_override_exectime").getIntValue();
    }
    
    public String get_fnd0LibraryName() throws NotLoadedException
    {
        // A plain string read by name; no format is checked here.
        return getPropertyObject("fnd0LibraryName").getStringValue();
    }
}
