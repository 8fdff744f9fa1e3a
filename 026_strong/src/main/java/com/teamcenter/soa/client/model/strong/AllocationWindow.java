package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
   A container for an allocation window definition data.
 */
public class AllocationWindow extends RuntimeBusinessObject
{
    /**
     * @param type This object's Type object.
     * @param uid This Object's UID.
     */
    public AllocationWindow(Type type, String uid)
    {
       // The type and UID are passed unchanged to the superclass.
       super(type, uid);
    }

    /**
   		Flag signaling if change management is on or off.
   
     */
    public boolean get_allocation_window_icm_flag( ) throws NotLoadedException
    {
        // This returns the stored flag, and NotLoadedException is thrown if the property was not
        // fetched.
        return getPropertyObject("allocation_window_icm_flag").getBoolValue();
    }
    
    /**
   		Change context.
   
     */
    public ModelObject get_allocation_window_icrev( ) throws NotLoadedException
    {
        // These window references are returned as plain ModelObject with no cast, so callers must
        // check the concrete type themselves.
        return getPropertyObject("allocation_window_icrev").getModelObjectValue();
    }
    
    /**
   		Revision rule of the window.
   
     */
    public ModelObject get_allocation_window_revrule( ) throws NotLoadedException
    {
        return getPropertyObject("allocation_window_revrule").getModelObjectValue();
    }
    
    /**
   		Context of the window.
   
     */
    public ModelObject get_allocation_window_context( ) throws NotLoadedException
    {
        return getPropertyObject("allocation_window_context").getModelObjectValue();
    }
    
}
