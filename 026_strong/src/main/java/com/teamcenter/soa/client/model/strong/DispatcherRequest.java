package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;
import java.util.List;

/**
 * StrongObjects of the type DispatcherRequest are loaded
 * when that type name is passed to the
 * Teamcenter::Soa::Client::Model::StrongObjectFactory::create(...) method.
 *
 * The Type that represents this StrongObject is
 * Subclass of POM_application_object,
 */
public class DispatcherRequest extends POM_application_object
{
    public DispatcherRequest( final Type objType, final String uid )
    {
        super( objType, uid );
    }

	/**
     * Provider name (string, single)
     *
     * Java Type: String
     */
    public String get_providerName() throws NotLoadedException
    {
        return getPropertyObject("providerName").getStringValue();    
    }

	/**
     * Service name (string, single)
     *
     * Java Type: String
     */
    public String get_serviceName() throws NotLoadedException
    {
        return getPropertyObject("serviceName").getStringValue();    
    }

	/**
     * Priority of the request (int, single)
     *
     * Java Type: int
     */
    public int get_priority() throws NotLoadedException
    {
        // The int priority and the other primitive getters return a plain value, so an unset
        // property cannot be told apart from one holding zero.
        return getPropertyObject("priority").getIntValue();    
    }

	/**
     * Primary objects of the request (ModelObject, list)
     *
     * Java Type: ModelObject
     */
    public ModelObject[] get_primaryObjects() throws NotLoadedException
    {
        return getPropertyObject("primaryObjects").getModelObjectArrayValue();    
    }

	/**
     * Secondary objects of the request (ModelObject, list)
     *
     * Java Type: ModelObject
     */
    public ModelObject[] get_secondaryObjects() throws NotLoadedException
    {
        return getPropertyObject("secondaryObjects").getModelObjectArrayValue();    
    }

	/**
     * ID of the task for this request (string, single)
     *
     * Java Type: String
     */
    public String get_taskID() throws NotLoadedException
    {
        return getPropertyObject("taskID").getStringValue();    
    }

	/**
     * Argument keys of the request (string, list)
     *
     * Java Type: String
     */
    public String[] get_argumentKeys() throws NotLoadedException
    {
        // Keys here and values in argumentData are separate arrays; nothing in this class checks
        // that they pair up by index or have equal length.
        return getPropertyObject("argumentKeys").getStringArrayValue();    
    }

	/**
     * Argument data of the request (string, list)
     *
     * Java Type: String
     */
    public String[] get_argumentData() throws NotLoadedException
    {
        return getPropertyObject("argumentData").getStringArrayValue();    
    }

	/**
     * Type of the request (string, single)
     *
     * Java Type: String
     */
    public String get_type() throws NotLoadedException
    {
        return getPropertyObject("type").getStringValue();    
    }

	/**
     * Starting date for request (date, single)
     *
     * Java Type: Calendar
     */
    public Calendar get_startTime() throws NotLoadedException
    {
        // The start and end times are returned as Calendar objects as the property layer gives
        // them, with no check that start comes before end.
        return getPropertyObject("startTime").getCalendarValue();    
    }

	/**
     * End date for request (date, single)
     *
     * Java Type: Calendar
     */
    public Calendar get_endTime() throws NotLoadedException
    {
        return getPropertyObject("endTime").getCalendarValue();    
    }

	/**
     * Interval of the request (int, single)
     *
     * Java Type: int
     */
    public int get_interval() throws NotLoadedException
    {
        return getPropertyObject("interval").getIntValue();    
    }

	/**
     * Keys of the data files (string, list)
     *
     * Java Type: String
     */
    public String[] get_dataFilesKeys() throws NotLoadedException
    {
        return getPropertyObject("dataFilesKeys").getStringArrayValue();    
    }

	/**
     * Data files of the request (ImanFile, list)
     *
     * Java Type: ImanFile
     */
    public ImanFile[] get_dataFiles() throws NotLoadedException
    {
        // Unlike the ModelObject array getters, this reads the list form so it can build an
        // ImanFile array.
        List<ModelObject> propItems =  getPropertyObject("dataFiles").getModelObjectListValue();
        // The toArray call throws ArrayStoreException if any element is not an ImanFile. An empty
        // list yields a zero-length array.
        return propItems.toArray( new ImanFile[propItems.size()] );
    }

	/**
     * Log of the state changes of the task (string, list)
     *
     * Java Type: String
     */
    public String[] get_historyStates() throws NotLoadedException
    {
        return getPropertyObject("historyStates").getStringArrayValue();    
    }

	/**
     * Log of the dates of the state changes of the task (date, list)
     *
     * Java Type: Calendar
     */
    public Calendar[] get_historyDates() throws NotLoadedException
    {
        // Dates are returned separately from historyStates; keeping the two in step by index is
        // left to the caller.
        return getPropertyObject("historyDates").getCalendarArrayValue();    
    }

	/**
     * Current task state (string, single)
     *
     * Java Type: String
     */
    public String get_currentState() throws NotLoadedException
    {
        return getPropertyObject("currentState").getStringValue();    
    }

	/**
     * Mode of the request (int, single)
     *
     * Java Type: int
     */
    public int get_mode() throws NotLoadedException
    {
        return getPropertyObject("mode").getIntValue();    
    }
}
