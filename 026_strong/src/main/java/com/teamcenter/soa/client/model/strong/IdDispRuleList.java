package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

/**
 * Policy Definition to store Identity Display Rules Object
 *
 */
public class IdDispRuleList extends POM_object
{
    public IdDispRuleList(Type _type, String _uid)
    {
        super(_type, _uid);
    }
    
    /**
     * Storing current identity display rule reference
     *
     */
    public IdDispRule get_idlist_current() throws NotLoadedException
    {
        // The cast raises ClassCastException if the referenced object is not an IdDispRule; a null
        // reference passes the cast as null.
        return (IdDispRule)getPropertyObject("idlist_current").getModelObjectValue();
    }
    
    /**
     * Storing identity display rules
     *
     */
    public IdDispRule[] get_idlist_rules() throws NotLoadedException
    {
        List<ModelObject> value = getPropertyObject("idlist_rules").getModelObjectListValue();
        // Copying into an IdDispRule array raises ArrayStoreException if any list element is of
        // another class; an empty list yields a zero-length array.
        return value.toArray(new IdDispRule[value.size()]);
    }
    
    /**
     * Storing identity display rules owner
     *
     */
    public User get_idlist_owner() throws NotLoadedException
    {
        // As above, the cast fails only for a non-null object that is not a User.
        return (User)getPropertyObject("idlist_owner").getModelObjectValue();
    }
    
}
