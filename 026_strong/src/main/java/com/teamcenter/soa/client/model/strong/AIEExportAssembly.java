package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

/**
 * Represents a Teamcenter assembly being exported
 */
public class AIEExportAssembly extends POM_object
{
    /**
     * Returns an instance of the AIEExportAssembly object.
     * 
     * @param type
     *            The type object associated with this POM_object.
     */
    public AIEExportAssembly(Type type, String uid)
    {
        // Instances are listed by AIEExportOperation.get_assembly_refs.
        super(type,uid);
    }

    /**
     * Get the "bw_ref" property
     * 
     * @return "bw_ref" property value
     */
    public String get_bw_ref() 
                        throws NotLoadedException
    {
        // bw_ref is read as a string value. Unlike the other getters here whose names end in _ref,
        // it yields no model object.
        return getPropertyObject("bw_ref").getStringValue();
    }


    /**
     * Get the "co_root" property
     * 
     * @return "co_root" property value
     */
    public boolean get_co_root() 
                        throws NotLoadedException
    {
        return getPropertyObject("co_root").getBoolValue();
    }


    /**
     * Get the "num_dstypes" property
     * 
     * @return "num_dstypes" property value
     */
    public int get_num_dstypes() 
                        throws NotLoadedException
    {
        // num_dstypes is a separate stored count. Nothing here checks it against the dstype_refs
        // array.
        return getPropertyObject("num_dstypes").getIntValue();
    }


    /**
     * Get the "primary_filespec" property
     * 
     * @return "primary_filespec" property value
     */
    public String get_primary_filespec() 
                        throws NotLoadedException
    {
        return getPropertyObject("primary_filespec").getStringValue();
    }


    /**
     * Get the "primary_path" property
     * 
     * @return "primary_path" property value
     */
    public String get_primary_path() 
                        throws NotLoadedException
    {
        return getPropertyObject("primary_path").getStringValue();
    }


    /**
     * Get the "root_ds_ref" property
     * 
     * @return "root_ds_ref" property value
     */
    public Dataset get_root_ds_ref() 
                        throws NotLoadedException
    {
        return (Dataset)getPropertyObject("root_ds_ref").getModelObjectValue();
    }


    /**
     * Get the "toplevel_ref" property
     * 
     * @return "toplevel_ref" property value
     */
    public AIEExportNode get_toplevel_ref() 
                        throws NotLoadedException
    {
        // toplevel_ref must be an AIEExportNode, or the cast throws ClassCastException.
        return (AIEExportNode)getPropertyObject("toplevel_ref").getModelObjectValue();
    }


    /**
     * Get the "node_refs" property
     * 
     * @return "node_refs" property value
     */
    public AIEExportNode []get_node_refs() 
                        throws NotLoadedException
    {
        // Each element must be an AIEExportNode, or toArray throws ArrayStoreException. An empty
        // list gives a zero-length array.
        List<AIEExportNode> ips = getPropertyObject("node_refs").getModelObjectListValue();
        AIEExportNode [] ma = new AIEExportNode[ips.size()];
        ips.toArray(ma);
        return ma;
    }


    /**
     * Get the "dstype_refs" property
     * 
     * @return "dstype_refs" property value
     */
    public DatasetType []get_dstype_refs() 
                        throws NotLoadedException
    {
        // This is the same conversion for DatasetType elements, with the same ArrayStoreException
        // rule.
        List<DatasetType> ips = getPropertyObject("dstype_refs").getModelObjectListValue();
        DatasetType [] ma = new DatasetType[ips.size()];
        ips.toArray(ma);
        return ma;
    }

}
