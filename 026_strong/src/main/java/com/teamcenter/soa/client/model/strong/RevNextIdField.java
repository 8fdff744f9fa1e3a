package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Represents a RevNextIdField object on the server. 
 * 
 * This class contains all of the Property Accessor methods for the properties defined
 * by the RevNextIdField object on the server.
 */
public class RevNextIdField extends POM_object
{
    /**
     * The type and uid pass unchanged to POM_object.
     */
    public RevNextIdField(Type type, String uid)
    {
        super(type, uid);
    }

    //---------------------- Begin Property Accessor Methods ----------------------

    public String get_init_next_id() throws NotLoadedException
    {
        // The three next-id values are separate string properties, and this class does not parse
        // them or relate them to each other.
        return getPropertyObject("init_next_id").getStringValue();
    }
    
    public String get_sec_next_id() throws NotLoadedException
    {
        return getPropertyObject("sec_next_id").getStringValue();
    }
    
    public String get_suppl_next_id() throws NotLoadedException
    {
        return getPropertyObject("suppl_next_id").getStringValue();
    }
    
    public RevisionNameRuleAttach get_rev_name_field_tag() throws NotLoadedException
    {
        // The cast requires the referenced object to be a RevisionNameRuleAttach.
        return (RevisionNameRuleAttach)getPropertyObject("rev_name_field_tag").getModelObjectValue();
    }
    
    //---------------------- End Properties Accessor Methods ----------------------------- 
}
