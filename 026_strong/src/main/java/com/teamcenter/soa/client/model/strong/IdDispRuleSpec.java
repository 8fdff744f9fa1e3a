package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Policy Identity Display Rule Specification Object
 *
 */
public class IdDispRuleSpec extends POM_object
{
    public IdDispRuleSpec(Type _type, String _uid)
    {
        super(_type, _uid);
    }
    
    /**
     * Storing the order of identity display rule context
     *
     */
    public int get_idcxt_order() throws NotLoadedException
    {
        // Returned as a plain int; no range or uniqueness across specs is checked here.
        return getPropertyObject("idcxt_order").getIntValue();
    }
    
    /**
     * Storing Identity Display rule
     *
     */
    public IdDispRule get_iddisprule() throws NotLoadedException
    {
        // The cast fails with ClassCastException for any referenced object that is not an
        // IdDispRule.
        return (IdDispRule)getPropertyObject("iddisprule").getModelObjectValue();
    }
    
    /**
     * Storing the identity context
     *
     */
    public IdContext get_idcontext() throws NotLoadedException
    {
        // Same cast rule for IdContext; a null reference comes back as null.
        return (IdContext)getPropertyObject("idcontext").getModelObjectValue();
    }
    
}
