package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

/**
   Map object which virtualizes allocation maps, including allocations. 
 */
public class AllocationMap extends Item
{
    /**
     * @param type This object's Type object.
     * @param uid This Object's UID.
     */
    public AllocationMap(Type type, String uid)
    {
       // The type and UID are passed unchanged to the Item superclass.
       super(type, uid);
    }

    /**
   		Source EBOM.
    
     */
    public PSBOMView get_source_bv_tag( ) throws NotLoadedException
    {
        // The cast assumes the referenced object is a PSBOMView.
        return (PSBOMView) getPropertyObject("source_bv_tag").getModelObjectValue();
    }
    
    /**
   		Target EBOM.
    
     */
    public PSBOMView get_target_bv_tag( ) throws NotLoadedException
    {
        return (PSBOMView) getPropertyObject("target_bv_tag").getModelObjectValue();
    }
    
    /**
   		References to EBOMs of product representations that are 
   		allowed sources for this Map.
    
     */
    public PSBOMView[] get_product_rep_bvs_tag( ) throws NotLoadedException
    {
        // The list is converted to a typed array sized to the list, so an empty list gives an
        // empty array.
        List modelObjectListValue = getPropertyObject("product_rep_bvs_tag").getModelObjectListValue();
        // toArray throws ArrayStoreException if any element is not a PSBOMView.
        return (PSBOMView[]) modelObjectListValue.toArray(new PSBOMView[modelObjectListValue.size()]);
    }
    
}
