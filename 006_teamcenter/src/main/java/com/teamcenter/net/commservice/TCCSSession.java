package com.teamcenter.net.commservice;

import java.util.HashMap;
import java.util.Map;

/**
 * This is a utility class to store the TCCS session objects.
 */
public final class TCCSSession
{
    /**
     * Global scope session object.
     */
    private static Map<String, Object> globalSession = new HashMap<String, Object>();
    
    /**
     * Constant instance of the session.
     */
    private static final TCCSSession INSTANCE = new TCCSSession();

    /**
     * Default constructor.
     */
    private TCCSSession()
    {
    }

    /**
     * This method returns an instance of the TCCSSession:
     * static factory method to limit instances to exactly one.
     * 
     * @return  TCCS session object.
     */
    public static TCCSSession getInstance()
    {
        // There is one instance, but the map behind it is static, so all state is process-wide
        // either way.
        return INSTANCE;
    }

    /**
     * This method sets the values in the session.
     * 
     * @param name   Session key.
     * @param value  Session object value.
     */
    public synchronized void set(String name, Object value)
    {
        // Both methods synchronize on the single instance, so every access to the shared map is
        // serialized. A null value is stored as given.
        globalSession.put(name, value);
    }

    /**
     * Gets the session object value held by the key provided.
     * 
     * @param name   Session key.
     * 
     * @return       Session object value.
     */
    public synchronized Object get(String name)
    {
        // Returns null both for a missing key and for a key stored with a null value.
        return globalSession.get(name);
    }
}
