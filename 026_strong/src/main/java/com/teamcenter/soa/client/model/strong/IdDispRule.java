package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Policy Identity Display Rule Object
 *
 */
public class IdDispRule extends POM_application_object
{
    /**
     * Type and UID pass to the superclass unchanged; this class adds only getters that read one
     * named property each.
     */
    public IdDispRule(Type _type, String _uid)
    {
        super(_type, _uid);
    }
    
    /**
     * Storing the identity display rule name
     *
     */
    public String get_iddisp_name() throws NotLoadedException
    {
        // Property names are string keys and must stay exactly as written, since each getter looks
        // its value up by that key on every call.
        return getPropertyObject("iddisp_name").getStringValue();
    }
    
    /**
     * Storing the Identity Display rule is default rule or not
     *
     */
    public boolean get_use_default() throws NotLoadedException
    {
        return getPropertyObject("use_default").getBoolValue();
    }
    
    /**
     * Storing identity display rule context list
     *
     */
    public ModelObject[] get_idcontext_list() throws NotLoadedException
    {
        // Elements are untyped ModelObject here, unlike IdDispRuleList.get_idlist_rules, so
        // callers must check element classes themselves.
        return getPropertyObject("idcontext_list").getModelObjectArrayValue();
    }
    
    /**
     * Storing identity display rule name to be shown on UI
     *
     */
    public String get_iddisp_disp_name() throws NotLoadedException
    {
        return getPropertyObject("iddisp_disp_name").getStringValue();
    }
    
}
