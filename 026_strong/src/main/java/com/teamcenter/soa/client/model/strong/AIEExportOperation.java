package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

/**
 * represents a CAD export operation
 */
public class AIEExportOperation extends POM_object
{
    /**
     * Returns an instance of the AIEExportOperation object.
     * 
     * @param type
     *            The type object associated with this POM_object.
     */
    public AIEExportOperation(Type type, String uid)
    {
        // This class ties together the connection, assemblies, datasets, and the variant and
        // revision rules read for one export.
        super(type,uid);
    }

    /**
     * Get the "conn_dir_name" property
     * 
     * @return "conn_dir_name" property value
     */
    public String get_conn_dir_name() 
                        throws NotLoadedException
    {
        return getPropertyObject("conn_dir_name").getStringValue();
    }


    /**
     * Get the "export_rule" property
     * 
     * @return "export_rule" property value
     */
    public int get_export_rule() 
                        throws NotLoadedException
    {
        // export_rule is a raw int, and its values are not decoded here.
        return getPropertyObject("export_rule").getIntValue();
    }


    /**
     * Get the "export_msg" property
     * 
     * @return "export_msg" property value
     */
    public String get_export_msg() 
                        throws NotLoadedException
    {
        return getPropertyObject("export_msg").getStringValue();
    }


    /**
     * Get the "co_msg" property
     * 
     * @return "co_msg" property value
     */
    public String get_co_msg() 
                        throws NotLoadedException
    {
        return getPropertyObject("co_msg").getStringValue();
    }


    /**
     * Get the "change_id" property
     * 
     * @return "change_id" property value
     */
    public String get_change_id() 
                        throws NotLoadedException
    {
        return getPropertyObject("change_id").getStringValue();
    }


    /**
     * Get the "reason" property
     * 
     * @return "reason" property value
     */
    public String get_reason() 
                        throws NotLoadedException
    {
        return getPropertyObject("reason").getStringValue();
    }


    /**
     * Get the "num_assemblies" property
     * 
     * @return "num_assemblies" property value
     */
    public int get_num_assemblies() 
                        throws NotLoadedException
    {
        // num_assemblies and num_ds are stored counts, independent of assembly_refs and ds_refs.
        // Loop over the lengths of the returned arrays instead.
        return getPropertyObject("num_assemblies").getIntValue();
    }


    /**
     * Get the "tool_name" property
     * 
     * @return "tool_name" property value
     */
    public String get_tool_name() 
                        throws NotLoadedException
    {
        return getPropertyObject("tool_name").getStringValue();
    }


    /**
     * Get the "logfile_name" property
     * 
     * @return "logfile_name" property value
     */
    public String get_logfile_name() 
                        throws NotLoadedException
    {
        return getPropertyObject("logfile_name").getStringValue();
    }


    /**
     * Get the "num_ds" property
     * 
     * @return "num_ds" property value
     */
    public int get_num_ds() 
                        throws NotLoadedException
    {
        return getPropertyObject("num_ds").getIntValue();
    }


    /**
     * Get the "ds_refs" property
     * 
     * @return "ds_refs" property value
     */
    public Dataset []get_ds_refs() 
                        throws NotLoadedException
    {
        // Every element must be a Dataset, or toArray throws ArrayStoreException. toArray fills
        // the exact-size array in place.
        List<Dataset> ips = getPropertyObject("ds_refs").getModelObjectListValue();
        Dataset [] ma = new Dataset[ips.size()];
        ips.toArray(ma);
        return ma;
    }


    /**
     * Get the "conn_ref" property
     * 
     * @return "conn_ref" property value
     */
    public AIEPersistentConnection get_conn_ref() 
                        throws NotLoadedException
    {
        // conn_ref is cast to AIEPersistentConnection. A plain AIEConnection or an
        // AIEEncapsulation stored there fails with ClassCastException.
        return (AIEPersistentConnection)getPropertyObject("conn_ref").getModelObjectValue();
    }


    /**
     * Get the "assembly_refs" property
     * 
     * @return "assembly_refs" property value
     */
    public AIEExportAssembly []get_assembly_refs() 
                        throws NotLoadedException
    {
        // Elements must be AIEExportAssembly. An empty list gives a zero-length array.
        List<AIEExportAssembly> ips = getPropertyObject("assembly_refs").getModelObjectListValue();
        AIEExportAssembly [] ma = new AIEExportAssembly[ips.size()];
        ips.toArray(ma);
        return ma;
    }


    /**
     * Get the "variantrule_ref" property
     * 
     * @return "variantrule_ref" property value
     */
    public VariantRule get_variantrule_ref() 
                        throws NotLoadedException
    {
        // Both rule getters cast. A null rule reference is returned as null, and a wrong type
        // throws ClassCastException.
        return (VariantRule)getPropertyObject("variantrule_ref").getModelObjectValue();
    }


    /**
     * Get the "revrule_ref" property
     * 
     * @return "revrule_ref" property value
     */
    public RevisionRule get_revrule_ref() 
                        throws NotLoadedException
    {
        return (RevisionRule)getPropertyObject("revrule_ref").getModelObjectValue();
    }

}
