package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

/**
 * Represents a CAD export/import component info
 */
public class AIEComponentInfo extends POM_object
{
    /**
     * Returns an instance of the AIEComponentInfo object.
     * 
     * @param type
     *            The type object associated with this POM_object.
     */
    public AIEComponentInfo(Type type, String uid)
    {
        super(type,uid);
    }

    /**
     * Get the "bl_tag" property
     * 
     * @return "bl_tag" property value
     */
    public String get_bl_tag() 
                        throws NotLoadedException
    {
        return getPropertyObject("bl_tag").getStringValue();
    }


    /**
     * Get the "bl_name" property
     * 
     * @return "bl_name" property value
     */
    public String get_bl_name() 
                        throws NotLoadedException
    {
        return getPropertyObject("bl_name").getStringValue();
    }


    /**
     * Get the "viewtype_name" property
     * 
     * @return "viewtype_name" property value
     */
    public String get_viewtype_name() 
                        throws NotLoadedException
    {
        return getPropertyObject("viewtype_name").getStringValue();
    }


    /**
     * Get the "num_ds" property
     * 
     * @return "num_ds" property value
     */
    public int get_num_ds() 
                        throws NotLoadedException
    {
        // num_ds is a separate stored count. Nothing here ties it to the length of ds_refs.
        return getPropertyObject("num_ds").getIntValue();
    }


    /**
     * Get the "ds_refs" property
     * 
     * @return "ds_refs" property value
     */
    public AIEDatasetInfo []get_ds_refs() 
                        throws NotLoadedException
    {
        // The list's element type comes only from this assignment. toArray throws
        // ArrayStoreException if any element is not an AIEDatasetInfo.
        List<AIEDatasetInfo> ips = getPropertyObject("ds_refs").getModelObjectListValue();
        // Because the array is sized to the list length, toArray fills this array instead of
        // allocating a new one. An empty list gives a zero-length array.
        AIEDatasetInfo [] ma = new AIEDatasetInfo[ips.size()];
        ips.toArray(ma);
        return ma;
    }


    /**
     * Get the "ir_ref" property
     * 
     * @return "ir_ref" property value
     */
    public ItemRevision get_ir_ref() 
                        throws NotLoadedException
    {
        // The cast throws ClassCastException if ir_ref holds another type. A null reference passes
        // through as null.
        return (ItemRevision)getPropertyObject("ir_ref").getModelObjectValue();
    }


    /**
     * Get the "bvr_ref" property
     * 
     * @return "bvr_ref" property value
     */
    public PSBOMViewRevision get_bvr_ref() 
                        throws NotLoadedException
    {
        return (PSBOMViewRevision)getPropertyObject("bvr_ref").getModelObjectValue();
    }

}
