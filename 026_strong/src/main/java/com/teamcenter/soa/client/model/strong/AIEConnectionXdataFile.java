package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Holds information about extended data that is associated with an AIEConnectionFile.
 */
public class AIEConnectionXdataFile extends POM_application_object
{
    /**
     * Returns an instance of the AIEConnectionXdataFile object.
     * 
     * @param type
     *            The type object associated with this POM_object.
     */
    public AIEConnectionXdataFile(Type type, String uid)
    {
        // This class carries only a filespec and a timestamp. It is reached through
        // AIEConnectionFileList.get_x_files.
        super(type,uid);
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
        // The timestamp is the stored string as is, with no parsing into a date.
        return getPropertyObject("client_timestamp").getStringValue();
    }

}
