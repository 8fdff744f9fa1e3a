package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Represents a RevisionAnchor object on the server. 
 * 
 * This class contains all of the Property Accessor methods for the properties defined
 * by the RevisionAnchor object on the server.
 */
public class RevisionAnchor extends POM_application_object
{
    /**
     * The type and uid pass unchanged to POM_application_object.
     */
    public RevisionAnchor(Type type, String uid)
    {
        super(type, uid);
    }

    //---------------------- Begin Property Accessor Methods ----------------------

    public int get_keep_limit() throws NotLoadedException
    {
        // keep_limit and highest_rev are read as raw ints, and this class enforces no relation
        // between them.
        return getPropertyObject("keep_limit").getIntValue();
    }
    
    public int get_highest_rev() throws NotLoadedException
    {
        return getPropertyObject("highest_rev").getIntValue();
    }
    
    public ModelObject[] get_revisions() throws NotLoadedException
    {
        // The array order is whatever order the server sends.
        return getPropertyObject("revisions").getModelObjectArrayValue();
    }
    
    public String get_rev() throws NotLoadedException
    {
        // rev is a string, unlike the int highest_rev, so the two are not compared here.
        return getPropertyObject("rev").getStringValue();
    }
    
    public String get_id() throws NotLoadedException
    {
        return getPropertyObject("id").getStringValue();
    }
    
    public ModelObject[] get_IMAN_RES_checkout() throws NotLoadedException
    {
        // The property name keeps its mixed case because lookup is by the exact server name.
        return getPropertyObject("IMAN_RES_checkout").getModelObjectArrayValue();
    }
    
    //---------------------- End Properties Accessor Methods ----------------------------- 
}
