/*
 * Gives typed read access to the properties of a change-list allocation record in the client
 * model. Each getter fetches one named property through getPropertyObject and converts it to its
 * return type. Every getter declares NotLoadedException, so callers should have the property
 * loaded before reading it.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
   Class containing allocation lines with change list allocation values.
 */
public class AllocationData extends POM_object
{
    /**
     * @param type This object's Type object.
     * @param uid This Object's UID.
     */
    public AllocationData(Type type, String uid)
    {
       // Hands the type and UID unchanged to the POM_object constructor.
       super(type, uid);
    }

    /**
     * Returns the sources as a plain ModelObject array, with no cast to a narrower type.
     */
    public ModelObject[] get_changeSourceList( ) throws NotLoadedException
    {
        return getPropertyObject("changeSourceList").getModelObjectArrayValue();
    }
    
    public ModelObject[] get_changeTargetList( ) throws NotLoadedException
    {
        return getPropertyObject("changeTargetList").getModelObjectArrayValue();
    }
    
    public ModelObject get_changeCondition( ) throws NotLoadedException
    {
        return getPropertyObject("changeCondition").getModelObjectValue();
    }
    
    public String get_changeReason( ) throws NotLoadedException
    {
        return getPropertyObject("changeReason").getStringValue();
    }
    
    public int get_changeType( ) throws NotLoadedException
    {
        // The int comes back exactly as stored; no meaning is decoded here.
        return getPropertyObject("changeType").getIntValue();
    }
    
    public Allocation get_allocationTag( ) throws NotLoadedException
    {
        // The cast to Allocation throws ClassCastException if the stored reference has another
        // type.
        return (Allocation) getPropertyObject("allocationTag").getModelObjectValue();
    }
    
    public String get_object_type( ) throws NotLoadedException
    {
        return getPropertyObject("object_type").getStringValue();
    }
    
    public String get_absocc_attr_name( ) throws NotLoadedException
    {
        return getPropertyObject("absocc_attr_name").getStringValue();
    }
    
}
