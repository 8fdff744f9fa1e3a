package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
	Defines allocation relationship.
*/
public class Allocation extends ManagedRelation
{
    /**
     * @param type This object's Type object.
     * @param uid This Object's UID.
     */
    public Allocation(Type type, String uid)
    {
       // The type and UID are passed unchanged to the superclass.
       super(type, uid);
    }

    /**
   		Source Absocc.
    
     */
    public AbsOccurrence get_source_absOcc_tag( ) throws NotLoadedException
    {
        // The cast assumes the server sends an AbsOccurrence for this property; any other model
        // object type throws ClassCastException here.
        return (AbsOccurrence) getPropertyObject("source_absOcc_tag").getModelObjectValue();
    }
    
    /**
   		Target Absocc.
    
     */
    public AbsOccurrence get_target_absOcc_tag( ) throws NotLoadedException
    {
        return (AbsOccurrence) getPropertyObject("target_absOcc_tag").getModelObjectValue();
    }
    
    /**
   		Condition applied to the allocation.
    
     */
    public ModelObject get_config_condition( ) throws NotLoadedException
    {
        // This is left as a plain ModelObject because no concrete type is asserted, so callers
        // must check the type themselves.
        return getPropertyObject("config_condition").getModelObjectValue();
    }
    
    /**
   		Allocation map revision of the allocation.
   
     */
    public AllocationMapRevision get_map_rev_tag( ) throws NotLoadedException
    {
        // The cast assumes the referenced object is an AllocationMapRevision.
        return (AllocationMapRevision) getPropertyObject("map_rev_tag").getModelObjectValue();
    }
    
    /**
   		String representing the allocation.
   
     */
    public String get_alloc_reason_string( ) throws NotLoadedException
    {
        return getPropertyObject("alloc_reason_string").getStringValue();
    }
    
}
