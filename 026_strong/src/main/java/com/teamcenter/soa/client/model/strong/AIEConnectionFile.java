package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

/**
 * Holds CAD file-specific related info
 */
public class AIEConnectionFile extends POM_application_object
{
    /**
     * Returns an instance of the AIEConnectionFile object.
     * 
     * @param type
     *            The type object associated with this POM_object.
     */
    public AIEConnectionFile(Type type, String uid)
    {
        // Instances are listed by AIEConnectionFileList.get_connection_files. Each one links the
        // file to its item, revision, dataset and root.
        super(type,uid);
    }

    /**
     * Get the "file" property
     * 
     * @return "file" property value
     */
    public ModelObject get_file() 
                        throws NotLoadedException
    {
        // file, item, item_revision, owning_dataset and associated_tool all come back untyped as
        // ModelObject, so callers cast after checking the type.
        return getPropertyObject("file").getModelObjectValue();
    }


    /**
     * Get the "item" property
     * 
     * @return "item" property value
     */
    public ModelObject get_item() 
                        throws NotLoadedException
    {
        return getPropertyObject("item").getModelObjectValue();
    }


    /**
     * Get the "item_revision" property
     * 
     * @return "item_revision" property value
     */
    public ModelObject get_item_revision() 
                        throws NotLoadedException
    {
        return getPropertyObject("item_revision").getModelObjectValue();
    }


    /**
     * Get the "owning_dataset" property
     * 
     * @return "owning_dataset" property value
     */
    public ModelObject get_owning_dataset() 
                        throws NotLoadedException
    {
        return getPropertyObject("owning_dataset").getModelObjectValue();
    }


    /**
     * Get the "named_ref_type" property
     * 
     * @return "named_ref_type" property value
     */
    public String get_named_ref_type() 
                        throws NotLoadedException
    {
        return getPropertyObject("named_ref_type").getStringValue();
    }


    /**
     * Get the "connection_filespec" property
     * 
     * @return "connection_filespec" property value
     */
    public String get_connection_filespec() 
                        throws NotLoadedException
    {
        return getPropertyObject("connection_filespec").getStringValue();
    }


    /**
     * Get the "client_timestamp" property
     * 
     * @return "client_timestamp" property value
     */
    public String get_client_timestamp() 
                        throws NotLoadedException
    {
        // client_timestamp is returned as the stored string, not converted to a Calendar as
        // getCalendarValue properties are.
        return getPropertyObject("client_timestamp").getStringValue();
    }


    /**
     * Get the "associated_tool" property
     * 
     * @return "associated_tool" property value
     */
    public ModelObject get_associated_tool() 
                        throws NotLoadedException
    {
        return getPropertyObject("associated_tool").getModelObjectValue();
    }


    /**
     * Get the "exported" property
     * 
     * @return "exported" property value
     */
    public boolean get_exported() 
                        throws NotLoadedException
    {
        // exported and checked_out are separate boolean properties. Each read is its own lookup
        // and can throw NotLoadedException on its own.
        return getPropertyObject("exported").getBoolValue();
    }


    /**
     * Get the "checked_out" property
     * 
     * @return "checked_out" property value
     */
    public boolean get_checked_out() 
                        throws NotLoadedException
    {
        return getPropertyObject("checked_out").getBoolValue();
    }


    /**
     * Get the "connection_relative_path" property
     * 
     * @return "connection_relative_path" property value
     */
    public String get_connection_relative_path() 
                        throws NotLoadedException
    {
        return getPropertyObject("connection_relative_path").getStringValue();
    }


    /**
     * Get the "connection_associated_files" property
     * 
     * @return "connection_associated_files" property value
     */
    public AIEConnectionAssocFile []get_connection_associated_files() 
                        throws NotLoadedException
    {
        // Element types are not checked before toArray. An entry that is not an
        // AIEConnectionAssocFile makes toArray throw ArrayStoreException.
        List<AIEConnectionAssocFile> ips = getPropertyObject("connection_associated_files").getModelObjectListValue();
        // toArray fills a size-matched array in place. With no associated files the result is a
        // zero-length array, not null.
        AIEConnectionAssocFile [] ma = new AIEConnectionAssocFile[ips.size()];
        ips.toArray(ma);
        return ma;
    }


    /**
     * Get the "root" property
     * 
     * @return "root" property value
     */
    public AIERootObject get_root() 
                        throws NotLoadedException
    {
        // This throws ClassCastException if root refers to anything other than an AIERootObject. A
        // null reference is returned as null.
        return (AIERootObject)getPropertyObject("root").getModelObjectValue();
    }

}
