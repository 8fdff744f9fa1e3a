package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The class represents the Fnd0Profiler business object.
 * This class provides access to all the properties of the object. Refer to the
 * Business Object Model Reference Guide for more information regarding the Fnd0Profiler business object.
 * 
 */
public class Fnd0Profiler extends RuntimeBusinessObject
{
    /**
     * The property Fnd0server_request_id which is a <b>String</b>.
     */
    public static final String FND0SERVER_REQUEST_ID_STRING = "fnd0server_request_id";

    /**
     * The property Fnd0server_request_name which is a <b>String</b>.
     */
    public static final String FND0SERVER_REQUEST_NAME_STRING = "fnd0server_request_name";

    /**
     * The property Fnd0sql_count which is a <b>int</b>.
     */
    public static final String FND0SQL_COUNT_INT = "fnd0sql_count";

    /**
     * The property Fnd0db_time which is a <b>double</b>.
     */
    public static final String FND0DB_TIME_DOUBLE = "fnd0db_time";

    /**
     * The property Fnd0cpu_time which is a <b>double</b>.
     */
    public static final String FND0CPU_TIME_DOUBLE = "fnd0cpu_time";

    /**
     * The property Fnd0wall_clock_time which is a <b>double</b>.
     */
    public static final String FND0WALL_CLOCK_TIME_DOUBLE = "fnd0wall_clock_time";

    /**
     * The property Fnd0process_memory_usage which is a <b>double</b>.
     */
    public static final String FND0PROCESS_MEMORY_USAGE_DOUBLE = "fnd0process_memory_usage";

    /**
     * The property Fnd0sm_memory_usage which is a <b>double</b>.
     */
    public static final String FND0SM_MEMORY_USAGE_DOUBLE = "fnd0sm_memory_usage";

   /**
    * Constructor used by the framework to create the 
    * Fnd0Profiler object.
    *
    * @param type The type object.
    * @param uid The Fnd0Profiler uid.
    */
    public Fnd0Profiler(Type type, String uid)
    {
        // Forwards to RuntimeBusinessObject; the getters read one request's figures by property
        // name.
        super(type, uid);
    }

   /**
    * Gets the <b>Fnd0server_request_id</b> property.
    * @return the value of <b>Fnd0server_request_id</b> property.
    * @exception NotLoadedException This exception is thrown if the property was not loaded.
    */
    public String get_fnd0server_request_id() throws NotLoadedException
    {
        // The request id comes back as a string; an unloaded property raises NotLoadedException.
        return (String)(getPropertyObject( FND0SERVER_REQUEST_ID_STRING ).getStringValue());
    }

   /**
    * Gets the <b>Fnd0server_request_name</b> property.
    * @return the value of <b>Fnd0server_request_name</b> property.
    * @exception NotLoadedException This exception is thrown if the property was not loaded.
    */
    public String get_fnd0server_request_name() throws NotLoadedException
    {
        // Reads the request name by its property name.
        return (String)(getPropertyObject( FND0SERVER_REQUEST_NAME_STRING ).getStringValue());
    }

   /**
    * Gets the <b>Fnd0sql_count</b> property.
    * @return the value of <b>Fnd0sql_count</b> property.
    * @exception NotLoadedException This exception is thrown if the property was not loaded.
    */
    public int get_fnd0sql_count() throws NotLoadedException
    {
        // The cast to int only restates the return type of getIntValue; the count is returned as
        // the property holds it.
        return (int)(getPropertyObject( FND0SQL_COUNT_INT ).getIntValue());
    }

   /**
    * Gets the <b>Fnd0db_time</b> property.
    * @return the value of <b>Fnd0db_time</b> property.
    * @exception NotLoadedException This exception is thrown if the property was not loaded.
    */
    public double get_fnd0db_time() throws NotLoadedException
    {
        // Time values are doubles; the units are whatever the property stores, and this getter
        // does not convert them.
        return (double)(getPropertyObject( FND0DB_TIME_DOUBLE ).getDoubleValue());
    }

   /**
    * Gets the <b>Fnd0cpu_time</b> property.
    * @return the value of <b>Fnd0cpu_time</b> property.
    * @exception NotLoadedException This exception is thrown if the property was not loaded.
    */
    public double get_fnd0cpu_time() throws NotLoadedException
    {
        // The CPU time is read the same way as the database time, with no unit conversion.
        return (double)(getPropertyObject( FND0CPU_TIME_DOUBLE ).getDoubleValue());
    }

   /**
    * Gets the <b>Fnd0wall_clock_time</b> property.
    * @return the value of <b>Fnd0wall_clock_time</b> property.
    * @exception NotLoadedException This exception is thrown if the property was not loaded.
    */
    public double get_fnd0wall_clock_time() throws NotLoadedException
    {
        // The wall clock time is returned as the raw double held in the property.
        return (double)(getPropertyObject( FND0WALL_CLOCK_TIME_DOUBLE ).getDoubleValue());
    }

   /**
    * Gets the <b>Fnd0process_memory_usage</b> property.
    * @return the value of <b>Fnd0process_memory_usage</b> property.
    * @exception NotLoadedException This exception is thrown if the property was not loaded.
    */
    public double get_fnd0process_memory_usage() throws NotLoadedException
    {
        // Process memory usage is returned as stored, with no scaling.
        return (double)(getPropertyObject( FND0PROCESS_MEMORY_USAGE_DOUBLE ).getDoubleValue());
    }

   /**
    * Gets the <b>Fnd0sm_memory_usage</b> property.
    * @return the value of <b>Fnd0sm_memory_usage</b> property.
    * @exception NotLoadedException This exception is thrown if the property was not loaded.
    */
    public double get_fnd0sm_memory_usage() throws NotLoadedException
    {
        // The sm memory usage is read as a double; NotLoadedException is thrown if it was not
        // fetched.
        return (double)(getPropertyObject( FND0SM_MEMORY_USAGE_DOUBLE ).getDoubleValue());
    }

 }
