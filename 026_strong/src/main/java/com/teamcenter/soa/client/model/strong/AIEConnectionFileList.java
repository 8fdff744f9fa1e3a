package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

/**
 * Holds a list of files current to this connection.
 */
public class AIEConnectionFileList extends POM_application_object
{
    /**
     * Returns an instance of the AIEConnectionFileList object.
     * 
     * @param type
     *            The type object associated with this POM_object.
     */
    public AIEConnectionFileList(Type type, String uid)
    {
        super(type,uid);
    }

    /**
     * Get the "export_dir" property
     * 
     * @return "export_dir" property value
     */
    public String get_export_dir() 
                        throws NotLoadedException
    {
        // export_dir and temp_directory are returned as plain strings.
        return getPropertyObject("export_dir").getStringValue();
    }


    /**
     * Get the "temp_directory" property
     * 
     * @return "temp_directory" property value
     */
    public String get_temp_directory() 
                        throws NotLoadedException
    {
        return getPropertyObject("temp_directory").getStringValue();
    }


    /**
     * Get the "x_files" property
     * 
     * @return "x_files" property value
     */
    public AIEConnectionXdataFile []get_x_files() 
                        throws NotLoadedException
    {
        // toArray fills ma in place because its length equals the list size. An element of another
        // type raises ArrayStoreException.
        List<AIEConnectionXdataFile> ips = getPropertyObject("x_files").getModelObjectListValue();
        AIEConnectionXdataFile [] ma = new AIEConnectionXdataFile[ips.size()];
        ips.toArray(ma);
        return ma;
    }


    /**
     * Get the "connection_files" property
     * 
     * @return "connection_files" property value
     */
    public AIEConnectionFile []get_connection_files() 
                        throws NotLoadedException
    {
        // This is the same conversion as x_files. An empty list yields a zero-length array.
        List<AIEConnectionFile> ips = getPropertyObject("connection_files").getModelObjectListValue();
        AIEConnectionFile [] ma = new AIEConnectionFile[ips.size()];
        ips.toArray(ma);
        return ma;
    }


    /**
     * Get the "transaction_log" property
     * 
     * @return "transaction_log" property value
     */
    public ImanFile get_transaction_log() 
                        throws NotLoadedException
    {
        // This is separate from AIEConnection.get_transaction_log, even though both read a
        // property named transaction_log, each on its own object.
        return (ImanFile)getPropertyObject("transaction_log").getModelObjectValue();
    }

}
