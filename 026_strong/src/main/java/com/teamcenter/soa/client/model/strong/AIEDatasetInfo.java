package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

/**
 * CAD export/import data set info
 */
public class AIEDatasetInfo extends POM_object
{
    /**
     * Returns an instance of the AIEDatasetInfo object.
     * 
     * @param type
     *            The type object associated with this POM_object.
     */
    public AIEDatasetInfo(Type type, String uid)
    {
        // Instances are the elements of AIEComponentInfo.get_ds_refs. The conversion there fails
        // at toArray if an element is not of this type.
        super(type,uid);
    }

    /**
     * Get the "ds_name" property
     * 
     * @return "ds_name" property value
     */
    public String get_ds_name() 
                        throws NotLoadedException
    {
        return getPropertyObject("ds_name").getStringValue();
    }


    /**
     * Get the "dstype_name" property
     * 
     * @return "dstype_name" property value
     */
    public String get_dstype_name() 
                        throws NotLoadedException
    {
        return getPropertyObject("dstype_name").getStringValue();
    }


    /**
     * Get the "co_status" property
     * 
     * @return "co_status" property value
     */
    public int get_co_status() 
                        throws NotLoadedException
    {
        // co_status and export_status are raw ints, and this class defines no meaning for their
        // values.
        return getPropertyObject("co_status").getIntValue();
    }


    /**
     * Get the "export_status" property
     * 
     * @return "export_status" property value
     */
    public int get_export_status() 
                        throws NotLoadedException
    {
        return getPropertyObject("export_status").getIntValue();
    }


    /**
     * Get the "co_info" property
     * 
     * @return "co_info" property value
     */
    public String get_co_info() 
                        throws NotLoadedException
    {
        return getPropertyObject("co_info").getStringValue();
    }


    /**
     * Get the "co_request" property
     * 
     * @return "co_request" property value
     */
    public boolean get_co_request() 
                        throws NotLoadedException
    {
        return getPropertyObject("co_request").getBoolValue();
    }


    /**
     * Get the "num_nr" property
     * 
     * @return "num_nr" property value
     */
    public int get_num_nr() 
                        throws NotLoadedException
    {
        // num_nr is its own stored count, not derived from nr_refs. Iterate the returned array by
        // its length.
        return getPropertyObject("num_nr").getIntValue();
    }


    /**
     * Get the "ds_ref" property
     * 
     * @return "ds_ref" property value
     */
    public Dataset get_ds_ref() 
                        throws NotLoadedException
    {
        // This throws ClassCastException if ds_ref holds something other than a Dataset. A null
        // reference passes through.
        return (Dataset)getPropertyObject("ds_ref").getModelObjectValue();
    }


    /**
     * Get the "dstype_ref" property
     * 
     * @return "dstype_ref" property value
     */
    public DatasetType get_dstype_ref() 
                        throws NotLoadedException
    {
        return (DatasetType)getPropertyObject("dstype_ref").getModelObjectValue();
    }


    /**
     * Get the "nr_refs" property
     * 
     * @return "nr_refs" property value
     */
    public ImanFile []get_nr_refs() 
                        throws NotLoadedException
    {
        // Elements must be ImanFile, or toArray throws ArrayStoreException. The array is sized
        // exactly, so toArray leaves no trailing nulls.
        List<ImanFile> ips = getPropertyObject("nr_refs").getModelObjectListValue();
        ImanFile [] ma = new ImanFile[ips.size()];
        ips.toArray(ma);
        return ma;
    }

}
