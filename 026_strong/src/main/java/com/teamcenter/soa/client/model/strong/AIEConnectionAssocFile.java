package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Holds associated file information
 */
public class AIEConnectionAssocFile extends POM_application_object
{
    /**
     * Returns an instance of the AIEConnectionAssocFile object.
     * 
     * @param type
     *            The type object associated with this POM_object.
     */
    public AIEConnectionAssocFile(Type type, String uid)
    {
        // This class uses the same connection_filespec, named_ref_type and client_timestamp names
        // as AIEConnectionFile. It shares no base with that class beyond POM_application_object,
        // so a change to one is not inherited by the other.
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
        // file comes back untyped as ModelObject.
        return getPropertyObject("file").getModelObjectValue();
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
     * Get the "client_timestamp" property
     * 
     * @return "client_timestamp" property value
     */
    public String get_client_timestamp() 
                        throws NotLoadedException
    {
        // The timestamp stays a raw string; no date parsing happens here.
        return getPropertyObject("client_timestamp").getStringValue();
    }

}
