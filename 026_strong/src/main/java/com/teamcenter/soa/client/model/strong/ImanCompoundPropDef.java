package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * This business object defines the properties which could be formed by
 * combining properties of various levels together
 *
 */
public class ImanCompoundPropDef extends BusinessRule
{
    /**
     * Extends BusinessRule rather than POM_object; type and UID pass through unchanged.
     */
    public ImanCompoundPropDef(Type _type, String _uid)
    {
        super(_type, _uid);
    }
    
    /**
     * Compound property name
     *
     */
    public String get_compound_prop_name() throws NotLoadedException
    {
        return getPropertyObject("compound_prop_name").getStringValue();
    }
    
    /**
     * Display type of this property
     *
     */
    public String get_display_type_name() throws NotLoadedException
    {
        // A type name as a string, not an ImanType reference.
        return getPropertyObject("display_type_name").getStringValue();
    }
    
    /**
     * Source type of the source property
     *
     */
    public String get_source_type_name() throws NotLoadedException
    {
        // Type and property names are plain strings, so a misspelled name is not caught by this
        // class.
        return getPropertyObject("source_type_name").getStringValue();
    }
    
    /**
     * Source property name
     *
     */
    public String get_source_prop_name() throws NotLoadedException
    {
        return getPropertyObject("source_prop_name").getStringValue();
    }
    
    /**
     * Hierarchy of types through which value is fetched
     *
     */
    public String[] get_object_hierarchy() throws NotLoadedException
    {
        // The hierarchy is an ordered string array; order is kept as returned and is not checked
        // against source_type_name.
        return getPropertyObject("object_hierarchy").getStringArrayValue();
    }
    
    /**
     * Is compound property value read only?
     *
     */
    public boolean get_is_read_only() throws NotLoadedException
    {
        // Reports the stored flag only; this class does not enforce read-only access.
        return getPropertyObject("is_read_only").getBoolValue();
    }
    
    public boolean get_fnd0IsLogicalObjectMember() throws NotLoadedException
    {
        return getPropertyObject("fnd0IsLogicalObjectMember").getBoolValue();
    }
}
