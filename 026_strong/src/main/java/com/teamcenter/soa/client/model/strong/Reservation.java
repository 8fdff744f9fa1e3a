package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Represents a Reservation object on the server. 
 * 
 * This class contains all of the Property Accessor methods for the properties defined
 * by the Reservation object on the server.
 */
public class Reservation extends WorkspaceObject
{
    /**
     * The server type and uid go straight to the superclass, and this class keeps no state of its
     * own.
     */
    public Reservation(Type type, String uid)
    {
        super(type, uid);
    }

    //---------------------- Begin Property Accessor Methods ----------------------

    public ModelObject[] get_objects() throws NotLoadedException
    {
        // Throws NotLoadedException when "objects" was not loaded for this instance. The property
        // name must match the server name exactly.
        return getPropertyObject("objects").getModelObjectArrayValue();
    }
    
    /**
     * The int is returned as the server sends it, and this class gives no meaning to its values.
     */
    public int get_res_type() throws NotLoadedException
    {
        return getPropertyObject("res_type").getIntValue();
    }
    
    public int get_res_state() throws NotLoadedException
    {
        return getPropertyObject("res_state").getIntValue();
    }
    
    public String get_node() throws NotLoadedException
    {
        return getPropertyObject("node").getStringValue();
    }
    
    public String get_path() throws NotLoadedException
    {
        return getPropertyObject("path").getStringValue();
    }
    
    public String[] get_iman_fnames() throws NotLoadedException
    {
        // "iman_fnames" and "user_fnames" are read as two separate arrays, and nothing here checks
        // that their lengths match.
        return getPropertyObject("iman_fnames").getStringArrayValue();
    }
    
    public String[] get_user_fnames() throws NotLoadedException
    {
        return getPropertyObject("user_fnames").getStringArrayValue();
    }
    
    //---------------------- End Properties Accessor Methods ----------------------------- 
}
