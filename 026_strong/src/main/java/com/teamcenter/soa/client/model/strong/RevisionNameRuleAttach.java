package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Represents a RevisionNameRuleAttach object on the server. 
 * 
 * This class contains all of the Property Accessor methods for the properties defined
 * by the RevisionNameRuleAttach object on the server.
 */
public class RevisionNameRuleAttach extends BusinessRule
{
    /**
     * The type and uid pass unchanged to BusinessRule.
     */
    public RevisionNameRuleAttach(Type type, String uid)
    {
        super(type, uid);
    }

    //---------------------- Begin Property Accessor Methods ----------------------

    public String get_type_name() throws NotLoadedException
    {
        return getPropertyObject("type_name").getStringValue();
    }
    
    public int get_case() throws NotLoadedException
    {
        // The method is named get_case because the property is named "case". The int is returned
        // unchanged.
        return getPropertyObject("case").getIntValue();
    }
    
    public RevisionNameRule get_rev_rule_tag() throws NotLoadedException
    {
        // The cast throws if the referenced object is not a RevisionNameRule.
        return (RevisionNameRule)getPropertyObject("rev_rule_tag").getModelObjectValue();
    }
    
    //---------------------- End Properties Accessor Methods ----------------------------- 
}
