/*
 * Maps the server properties of a revision naming rule to typed getters. Each getter reads one
 * named property through getPropertyObject and converts it with the int, boolean or string
 * accessor. The properties fall into initial, secondary and supplemental groups. The getters share
 * no state of their own, so they can be called in any order, provided the property is loaded.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Represents a RevisionNameRule object on the server. 
 * 
 * This class contains all of the Property Accessor methods for the properties defined
 * by the RevisionNameRule object on the server.
 */
public class RevisionNameRule extends BusinessRule
{
    public RevisionNameRule(Type type, String uid)
    {
        super(type, uid);
    }

    //---------------------- Begin Property Accessor Methods ----------------------

    public String get_rule_name() throws NotLoadedException
    {
        // Like every getter here, it declares NotLoadedException, so the caller must have loaded
        // rule_name before reading it.
        return getPropertyObject("rule_name").getStringValue();
    }
    
    public boolean get_exclude_skip_letters() throws NotLoadedException
    {
        return getPropertyObject("exclude_skip_letters").getBoolValue();
    }
    
    /**
     * The int is returned exactly as stored, and this class gives its values no meaning. The same
     * holds for sec_rev_type and suppl_rev_format.
     */
    public int get_init_rev_type() throws NotLoadedException
    {
        return getPropertyObject("init_rev_type").getIntValue();
    }
    
    public String get_init_rev_start() throws NotLoadedException
    {
        return getPropertyObject("init_rev_start").getStringValue();
    }
    
    public String get_init_rev_desc() throws NotLoadedException
    {
        return getPropertyObject("init_rev_desc").getStringValue();
    }
    
    public int get_sec_rev_type() throws NotLoadedException
    {
        return getPropertyObject("sec_rev_type").getIntValue();
    }
    
    public String get_sec_rev_start() throws NotLoadedException
    {
        return getPropertyObject("sec_rev_start").getStringValue();
    }
    
    public String get_sec_rev_desc() throws NotLoadedException
    {
        return getPropertyObject("sec_rev_desc").getStringValue();
    }
    
    /**
     * Unlike the initial and secondary groups, the supplemental group has a format and a
     * description but no start value.
     */
    public int get_suppl_rev_format() throws NotLoadedException
    {
        return getPropertyObject("suppl_rev_format").getIntValue();
    }
    
    public String get_suppl_rev_desc() throws NotLoadedException
    {
        return getPropertyObject("suppl_rev_desc").getStringValue();
    }
    
    //---------------------- End Properties Accessor Methods ----------------------------- 
}
