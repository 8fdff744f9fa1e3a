/*
 * Reads an ImanType reference, an int array of descriptors and a typed array of valid event types
 * for one event type mapping.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

public class EventTypeMapping extends POM_object
{
    /**
     * Constructor
     */
    public EventTypeMapping(Type type, String uid)
    {
        super(type, uid);
    }

    public ImanType get_imantype() throws NotLoadedException
    {
        return (ImanType) getPropertyObject("imantype").getModelObjectValue();
    }

    public int[] get_eventtype_descriptors() throws NotLoadedException
    {
        return getPropertyObject("eventtype_descriptors").getIntArrayValue();
    }

    public ImanEventType[] get_valid_eventtypes() throws NotLoadedException
    {
        // The raw list is copied into an ImanEventType array of exactly its size, so an empty list
        // gives a zero-length array; an element of another class throws ArrayStoreException, and
        // the cast is needed because raw toArray is typed Object[].
        List listValid_eventtypes = getPropertyObject("valid_eventtypes")
                .getModelObjectListValue();
        return (ImanEventType[]) listValid_eventtypes
                .toArray(new ImanEventType[listValid_eventtypes.size()]);
    }
}
