package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

/**
   Anchor holding a set of managed objects.
 */
public class Anchor extends POM_application_object
{
    /**
     * @param type This object's Type object.
     * @param uid This Object's UID.
     */
    public Anchor(Type type, String uid)
    {
       // The type and UID are passed unchanged to the superclass.
       super(type, uid);
    }

    /**
   		Maximum objects count allowed to be managed by this anchor. 
   
     */
    public int get_keep_limit( ) throws NotLoadedException
    {
        // This returns the raw int; nothing here enforces the limit against the size of
        // managed_objects.
        return getPropertyObject("keep_limit").getIntValue();
    }
    
    /**
   		List of managed objects.
   
     */
    public WorkspaceObject[] get_managed_objects( ) throws NotLoadedException
    {
        // The list is copied into a typed array of the same size, and an empty list gives a
        // zero-length array.
        List modelObjectListValue = getPropertyObject("managed_objects").getModelObjectListValue();
        return (WorkspaceObject[]) modelObjectListValue.toArray(new WorkspaceObject[modelObjectListValue.size()]);
    }
    
    /**
   		List of immune objects, that are not managed by this anchor.
   
     */
    public WorkspaceObject[] get_immune_objects( ) throws NotLoadedException
    {
        // toArray throws ArrayStoreException if any element is not a WorkspaceObject.
        List modelObjectListValue = getPropertyObject("immune_objects").getModelObjectListValue();
        return (WorkspaceObject[]) modelObjectListValue.toArray(new WorkspaceObject[modelObjectListValue.size()]);
    }
    
}
