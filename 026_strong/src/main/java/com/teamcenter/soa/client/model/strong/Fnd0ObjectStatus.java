package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Status object to hold information related to an action being performed on an object
 *
 **/
public class Fnd0ObjectStatus extends POM_application_object
{
    /**
     * Application object; the constructor only forwards type and uid.
     */
    public Fnd0ObjectStatus(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * Status Type
     * @return int
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public int get_fnd0StatusType() throws NotLoadedException
    {
        // The status type is a raw int with no mapping to named constants here.
        return getPropertyObject("fnd0StatusType").getIntValue();        
    }

    /**
     * Contains Detailed Messages
     * @return Fnd0DetailedMessage[]
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public Fnd0DetailedMessage[] get_fnd0DetailedMessages() throws NotLoadedException
    {
        // The list is raw and has no generic type, so the element type is only checked when the
        // elements are copied into the array.
        java.util.List val = getPropertyObject("fnd0DetailedMessages").getModelObjectListValue();
        // Sizing the array to the list makes toArray fill it in place; an element that is not an
        // Fnd0DetailedMessage throws ArrayStoreException.
        return (Fnd0DetailedMessage[]) val.toArray(new Fnd0DetailedMessage[val.size()]);
    }

    /**
     * Contains KeyValue pairs
     * @return Fnd0KeyValuePair[]
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public Fnd0KeyValuePair[] get_fnd0KeyValuePairs() throws NotLoadedException
    {
        // Same pattern as above: a raw list copied into a typed array.
        java.util.List val = getPropertyObject("fnd0KeyValuePairs").getModelObjectListValue();
        // An empty list gives a zero-length array, not null.
        return (Fnd0KeyValuePair[]) val.toArray(new Fnd0KeyValuePair[val.size()]);
    }

    /**
     * Contains Resources
     * @return POM_system_class[]
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public POM_system_class[] get_fnd0Resources() throws NotLoadedException
    {
        java.util.List val = getPropertyObject("fnd0Resources").getModelObjectListValue();
        // The array is typed as POM_system_class, so every resource must be that type or a subtype
        // of it.
        return (POM_system_class[]) val.toArray(new POM_system_class[val.size()]);
    }

    /**
     * The status claimed by user for this particular status
     * @return boolean
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public boolean get_fnd0MyStatus() throws NotLoadedException
    {
        // Primitive boolean; unset reads as false.
        return getPropertyObject("fnd0MyStatus").getBoolValue();        
    }

}
