/*
 * Gives typed, read-only access to a stored event's properties. Each getter fetches one fixed key
 * through the inherited getPropertyObject and converts it to a String, int, Calendar or
 * ImanEventType. The class keeps no state, and every getter declares NotLoadedException.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

/**
 * Stored event.
 */
@SuppressWarnings({"unused","nls"})
public class Fnd0TcifEventStore extends POM_object
{
    /**
     * @param modelType Type of created model object
     * @param uid Unique identifier of created model object
     */
    public Fnd0TcifEventStore(Type modelType, String uid)
    {
        // Passes the type and uid unchanged to POM_object.
        super(modelType, uid);
    }

    /**
     * time stamp
     */
    public Calendar get_fnd0Audit() throws NotLoadedException
    {
        // fnd0Audit is converted with getCalendarValue, so this property is treated as a date
        // value, not text.
        return getPropertyObject( "fnd0Audit" ).getCalendarValue();
    }

    /**
     * state
     */
    public String get_fnd0State() throws NotLoadedException
    {
        return getPropertyObject( "fnd0State" ).getStringValue();
    }

    /**
     * prerequisite
     */
    public String get_fnd0Prerequisite() throws NotLoadedException
    {
        return getPropertyObject( "fnd0Prerequisite" ).getStringValue();
    }

    /**
     * additional
     */
    public String get_fnd0Additional() throws NotLoadedException
    {
        return getPropertyObject( "fnd0Additional" ).getStringValue();
    }

    /**
     * sequence
     */
    public int get_fnd0Sequence() throws NotLoadedException
    {
        // The sequence is a primitive int, so it is never null here.
        return getPropertyObject( "fnd0Sequence" ).getIntValue();
    }

    /**
     * operation type
     */
    public String get_fnd0OperationType() throws NotLoadedException
    {
        return getPropertyObject( "fnd0OperationType" ).getStringValue();
    }

    /**
     * OID
     */
    public String get_fnd0OID() throws NotLoadedException
    {
        return getPropertyObject( "fnd0OID" ).getStringValue();
    }

    /**
     * event type
     */
    public ImanEventType get_fnd0EventType() throws NotLoadedException
    {
        // The cast to ImanEventType throws ClassCastException for any other model type; a null
        // reference is returned as null.
        return (ImanEventType) getPropertyObject( "fnd0EventType" ).getModelObjectValue();
    }
}
