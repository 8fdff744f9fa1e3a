package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Policy Definition to define an event type which will be mapped on
 * subscriptions supported by the infrastructure
 *
 */
public class ImanEventType extends POM_object
{
    /**
     * Uses the same eventtype_id key that ImanAction.get_eventtype_id reads; nothing in this class
     * links the two objects.
     */
    public ImanEventType(Type _type, String _uid)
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
     * Storing the Event Type Description
     *
     */
    public String get_eventtype_desc() throws NotLoadedException
    {
        return getPropertyObject("eventtype_desc").getStringValue();
    }
    
    /**
     * Storing the Event Type Display Name
     *
     */
    public String get_fnd0eventtype_name() throws NotLoadedException
    {
        // The display name comes from fnd0eventtype_name, a separate property from eventtype_desc.
        return getPropertyObject("fnd0eventtype_name").getStringValue();
    }
    
}
