package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

/**
 * Stored option with separate string, integer and double value slots; type_specifier is read
 * alongside them.
 */
public class StoredOptionValue extends com.teamcenter.soa.client.model.strong.POM_object
{
    public StoredOptionValue (com.teamcenter.soa.client.model.Type type, String uid)
    {
        super(type, uid);
    }

    public PSOccurrenceThread[] get_scope()
        throws NotLoadedException
    {
        // The list comes back untyped; every element must really be a PSOccurrenceThread, or
        // toArray throws ArrayStoreException.
        List result = getPropertyObject("scope").getModelObjectListValue();
        // The array is sized to the list, so toArray fills it in place; an empty list gives a
        // zero-length array.
        return (PSOccurrenceThread[])result.toArray(new PSOccurrenceThread[result.size()]);
    }
    public String get_option()
        throws NotLoadedException
    {
        return getPropertyObject("option").getStringValue();
    }
    public int get_type_specifier()
        throws NotLoadedException
    {
        // Read as a raw int; this class does not map it to any of the value getters.
        return getPropertyObject("type_specifier").getIntValue();
    }
    public String get_string_value()
        throws NotLoadedException
    {
        return getPropertyObject("string_value").getStringValue();
    }
    public int get_integer_value()
        throws NotLoadedException
    {
        return getPropertyObject("integer_value").getIntValue();
    }
    public double get_double_value()
        throws NotLoadedException
    {
        return getPropertyObject("double_value").getDoubleValue();
    }
    public Item get_item()
        throws NotLoadedException
    {
        // The cast throws ClassCastException if the referenced object is not an Item.
        return(Item)getPropertyObject("item").getModelObjectValue();
    }
    public StoredOptionSet get_parent()
        throws NotLoadedException
    {
        // Back reference to the owning set; the cast requires a StoredOptionSet.
        return(StoredOptionSet)getPropertyObject("parent").getModelObjectValue();
    }
}
