/*
 * Presents a revision rule's server properties as typed values. Dates come back as Calendar, units
 * and flags as int and boolean, and related objects as model objects. Two list-valued properties
 * come back as typed arrays. Each getter does its own lookup through getPropertyObject and caches
 * nothing, so a repeated call looks the property up again. Any getter may throw NotLoadedException
 * when its property was not fetched.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;
import java.util.List;

/**
 * Represents a RevisionRule object on the server. 
 * 
 * This class contains all of the Property Accessor methods for the properties defined
 * by the RevisionRule object on the server.
 */
public class RevisionRule extends WorkspaceObject
{
    public RevisionRule(Type type, String uid)
    {
        super(type, uid);
    }

    //---------------------- Begin Property Accessor Methods ----------------------

    public Calendar get_rule_date() throws NotLoadedException
    {
        return getPropertyObject("rule_date").getCalendarValue();
    }
    
    public int get_rule_unit() throws NotLoadedException
    {
        return getPropertyObject("rule_unit").getIntValue();
    }
    
    public boolean get_any_intent() throws NotLoadedException
    {
        return getPropertyObject("any_intent").getBoolValue();
    }
    
    public boolean get_nested_effectivity() throws NotLoadedException
    {
        return getPropertyObject("nested_effectivity").getBoolValue();
    }
    
    public ItemRevision get_rule_end_item_rev() throws NotLoadedException
    {
        // The result is cast to ItemRevision. An object of another type raises ClassCastException,
        // and null passes through unchanged; the same holds for rule_end_item below.
        return (ItemRevision)getPropertyObject("rule_end_item_rev").getModelObjectValue();
    }
    
    public Item get_rule_end_item() throws NotLoadedException
    {
        return (Item)getPropertyObject("rule_end_item").getModelObjectValue();
    }
    
    public Intent[] get_intent_list() throws NotLoadedException
    {
        List list = getPropertyObject("intent_list").getModelObjectListValue();
        // The exactly sized target array makes toArray fill and return that array, so the cast to
        // Intent[] holds. An element of another type would raise ArrayStoreException.
        return (Intent[])list.toArray(new Intent[ list.size()]);
    }
    
    public CFMRuleEntry[] get_entry_list() throws NotLoadedException
    {
        List list = getPropertyObject("entry_list").getModelObjectListValue();
        // This uses the same conversion as intent_list: a list of 2 rule entries becomes a
        // CFMRuleEntry array of length 2, in list order.
        return (CFMRuleEntry[])list.toArray(new CFMRuleEntry[ list.size()]);
    }
    
    public boolean get_suppressed() throws NotLoadedException
    {
        return getPropertyObject("suppressed").getBoolValue();
    }
    
    public boolean get_user_visible() throws NotLoadedException
    {
        return getPropertyObject("user_visible").getBoolValue();
    }
    
    public ModelObject get_configured_end_item_rev() throws NotLoadedException
    {
        return getPropertyObject("configured_end_item_rev").getModelObjectValue();
    }
    
    public ModelObject get_modifier() throws NotLoadedException
    {
        return getPropertyObject("modifier").getModelObjectValue();
    }
    
    //---------------------- End Properties Accessor Methods ----------------------------- 
}
