package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
   A container for an allocation entry.
 */
public class AllocationLine extends RuntimeBusinessObject
{
    /**
     * @param type This object's Type object.
     * @param uid This Object's UID.
     */
    public AllocationLine(Type type, String uid)
    {
       // The type and UID are passed unchanged to the superclass.
       super(type, uid);
    }

    /**
   		A reason of the allocation.
   
     */
    public String get_allocation_line_reason( ) throws NotLoadedException
    {
        return getPropertyObject("allocation_line_reason").getStringValue();
    }
    
    /**
   		The Allocation.
   
     */
    public ModelObject get_allocation_line_allocation( ) throws NotLoadedException
    {
        return getPropertyObject("allocation_line_allocation").getModelObjectValue();
    }
    
    /**
   		Allocation line type name.
   
     */
    public String get_allocation_line_type_name( ) throws NotLoadedException
    {
        return getPropertyObject("allocation_line_type_name").getStringValue();
    }
    
    /**
   		Reference to Allocation Occurrence Data subtypes.
   
     */
    public ModelObject[] get_allocation_line_data_ice_tags( ) throws NotLoadedException
    {
        // Array getters in this class return the property's array value directly, with no
        // conversion or copy made here.
        return getPropertyObject("allocation_line_data_ice_tags").getModelObjectArrayValue();
    }
    
    /**
   		Flag signaling if entry was specified to be removed from bom by IC.
   
     */
    public boolean get_allocation_line_is_removed_by_ic( ) throws NotLoadedException
    {
        // Boolean getters return the stored flag; an unfetched property throws NotLoadedException
        // rather than reading as false.
        return getPropertyObject("allocation_line_is_removed_by_ic").getBoolValue();
    }
    
    /**
   		Flag signaling if entry was specified to be added to bom by IC.
   
     */
    public boolean get_allocation_line_is_added_by_ic( ) throws NotLoadedException
    {
        return getPropertyObject("allocation_line_is_added_by_ic").getBoolValue();
    }
    
    /**
   		The list of data property names.
   
     */
    public String[] get_allocation_line_data_props_list( ) throws NotLoadedException
    {
        // This list is expected to pair, by position, with get_allocation_line_data_values_list,
        // so the two arrays are read together.
        return getPropertyObject("allocation_line_data_props_list").getStringArrayValue();
    }
    
    /**
   		The release status of last change
   		specifying entry.
   
     */
    public String get_allocation_line_ic_release_status( ) throws NotLoadedException
    {
        return getPropertyObject("allocation_line_ic_release_status").getStringValue();
    }
    
    /**
   		The effectivity of last specifying change.
   
     */
    public String get_allocation_line_ic_effectivity( ) throws NotLoadedException
    {
        return getPropertyObject("allocation_line_ic_effectivity").getStringValue();
    }
    
    /**
   		The Allocation name.
   
     */
    public String get_allocation_line_name( ) throws NotLoadedException
    {
        return getPropertyObject("allocation_line_name").getStringValue();
    }
    
    /**
   		The list of Source Absocc.
   
     */
    public ModelObject[] get_allocation_line_source_occs( ) throws NotLoadedException
    {
        return getPropertyObject("allocation_line_source_occs").getModelObjectArrayValue();
    }
    
    /**
   		The list of Source Objects.
   
     */
    public ModelObject[] get_allocation_line_sources( ) throws NotLoadedException
    {
        return getPropertyObject("allocation_line_sources").getModelObjectArrayValue();
    }
    
    /**
   		The Allocation Window.
   
     */
    public ModelObject get_allocation_line_window( ) throws NotLoadedException
    {
        return getPropertyObject("allocation_line_window").getModelObjectValue();
    }
    
    /**
   		The list of names of the confirming ics.
   
     */
    public String get_allocation_line_conf_ic_name_list( ) throws NotLoadedException
    {
        // Although the name says list, this property is read as a single String, not a String
        // array.
        return getPropertyObject("allocation_line_conf_ic_name_list").getStringValue();
    }
    
    /**
   		Flag signaling if entry was specified to be confirmed in bom by IC.
   
     */
    public boolean get_allocation_line_is_conf_by_ic( ) throws NotLoadedException
    {
        return getPropertyObject("allocation_line_is_conf_by_ic").getBoolValue();
    }
    
    /**
   		Reference to change list allocation data subtypes.
   
     */
    public ModelObject[] get_allocation_line_ice_tags( ) throws NotLoadedException
    {
        return getPropertyObject("allocation_line_ice_tags").getModelObjectArrayValue();
    }
    
    /**
   		The allocation intent like affected, adding, removing of the entry.
   
     */
    public String get_allocation_line_ic_intent( ) throws NotLoadedException
    {
        return getPropertyObject("allocation_line_ic_intent").getStringValue();
    }
    
    /**
   		The list of names of the specifying ics.
   
     */
    public String get_allocation_line_ic_name_list( ) throws NotLoadedException
    {
        // This is also read as a single String rather than an array, in the same way as the
        // confirming list.
        return getPropertyObject("allocation_line_ic_name_list").getStringValue();
    }
    
    /**
   		Flag signaling if entry was specified to be changed in bom by ic.
   
     */
    public boolean get_allocation_line_is_changed_by_ic( ) throws NotLoadedException
    {
        return getPropertyObject("allocation_line_is_changed_by_ic").getBoolValue();
    }
    
    /**
   		The list of Target Absocc.
   
     */
    public ModelObject[] get_allocation_line_target_occs( ) throws NotLoadedException
    {
        return getPropertyObject("allocation_line_target_occs").getModelObjectArrayValue();
    }
    
    /**
   		The list of Target Objects.
   
     */
    public ModelObject[] get_allocation_line_targets( ) throws NotLoadedException
    {
        return getPropertyObject("allocation_line_targets").getModelObjectArrayValue();
    }
    
    /**
   		The type of the Allocation.
   
     */
    public ModelObject get_allocation_line_type( ) throws NotLoadedException
    {
        return getPropertyObject("allocation_line_type").getModelObjectValue();
    }
    
    /**
   		The list of values of the data properties.
   
     */
    public String[] get_allocation_line_data_values_list( ) throws NotLoadedException
    {
        // These values pair, by position, with the names from get_allocation_line_data_props_list.
        return getPropertyObject("allocation_line_data_values_list").getStringArrayValue();
    }
    
    /**
   		Flags signaling effective change list types kinds of specification of the line entry.
   
     */
    public int get_allocation_line_affecting_ice_types( ) throws NotLoadedException
    {
        // This returns the flags as one raw int; no bits are decoded here.
        return getPropertyObject("allocation_line_affecting_ice_types").getIntValue();
    }
    
    /**
   		Condition on the Allocation.
   
     */
    public ModelObject get_allocation_line_condition( ) throws NotLoadedException
    {
        return getPropertyObject("allocation_line_condition").getModelObjectValue();
    }
    
}
