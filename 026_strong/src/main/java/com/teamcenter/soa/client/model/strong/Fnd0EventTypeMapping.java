package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Maps an event type to an object type and audit type, with audit and subscription flags.
 */
public class Fnd0EventTypeMapping extends POM_object
{




    
    public Fnd0EventTypeMapping(Type type, String uid)
    {
        super(type,uid);
    }





    
    /**
     * The audit manager type.
     */
    public ImanType get_fnd0AuditType() throws NotLoadedException
    {
        // Casts to ImanType; null when no audit type is set.
        return (ImanType) getPropertyObject("fnd0AuditType").getModelObjectValue();
    }
    
    /**
     * The event type.
     */
    public ImanEventType get_fnd0EventType() throws NotLoadedException
    {
        return (ImanEventType) getPropertyObject("fnd0EventType").getModelObjectValue();
    }
    
    /**
     * The object type the event is mapped to.
     */
    public ImanType get_fnd0ObjectType() throws NotLoadedException
    {
        return (ImanType) getPropertyObject("fnd0ObjectType").getModelObjectValue();
    }
    
    /**
     * Whether Audit manager should be informed of this event.
     */
    public boolean get_fnd0Auditable() throws NotLoadedException
    {
        // Boolean flags come straight from the loaded property.
        return getPropertyObject("fnd0Auditable").getBoolValue();
    }
    
    /**
     * Whether this event should be supported in subscriptions.
     */
    public boolean get_fnd0Subscribable() throws NotLoadedException
    {
        return getPropertyObject("fnd0Subscribable").getBoolValue();
    }
    
    /**
     * Description of the event type mapping.
     */
    public String get_fnd0Description() throws NotLoadedException
    {
        return getPropertyObject("fnd0Description").getStringValue();
    }
    
    /**
     * Audit type identifying the audit for secondary object of this event.
     */
    public ImanType get_fnd0SecPropAuditType() throws NotLoadedException
    {
        // Audit type for the secondary object, separate from the main audit type.
        return (ImanType) getPropertyObject("fnd0SecPropAuditType").getModelObjectValue();
    }
}
