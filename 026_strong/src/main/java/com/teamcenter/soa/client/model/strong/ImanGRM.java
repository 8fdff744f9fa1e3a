package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The Generic Relationship Manager (GRM) rule defines a relationship between objects.
 * Relationships are defined by associating with a primary and secondary object type.
 * The primary and secondary object types define the types of objects that can have the relationship.
 *
 */
public class ImanGRM extends BusinessRule
{
    public ImanGRM(Type _type, String _uid)
    {
        super(_type, _uid);
    }
    
    /**
     * Relation's Type
     *
     */
    public ImanType get_iman_relation_type() throws NotLoadedException 
    {
        // These three are ImanType references naming types, not instances; the cast fails for any
        // other class.
        return (ImanType)getPropertyObject("iman_relation_type").getModelObjectValue();
    }
    
    /**
     * Relation's Primary Object
     *
     */
    public ImanType get_primary_object() throws NotLoadedException 
    {
        return (ImanType)getPropertyObject("primary_object").getModelObjectValue();
    }
    
    /**
     * Relation's Secondary Object
     *
     */
    public ImanType get_secondary_object() throws NotLoadedException 
    {
        return (ImanType)getPropertyObject("secondary_object").getModelObjectValue();
    }
    
    /**
     * Primary Cardinality
     *
     */
    public int get_primaryCardinality() throws NotLoadedException
    {
        // Both cardinalities are plain ints; no range is checked here.
        return getPropertyObject("primaryCardinality").getIntValue();
    }
    
    /**
     * Secondary Cardinality
     *
     */
    public int get_secondaryCardinality() throws NotLoadedException
    {
        return getPropertyObject("secondaryCardinality").getIntValue();
    }
    
    /**
     * Bitwise Constraints
     *
     */
    public int get_bitwiseConstraints() throws NotLoadedException
    {
        // Read as one int; no bit meanings are decoded in this class.
        return getPropertyObject("bitwiseConstraints").getIntValue();
    }
    
    /**
     * Secured
     *
     */
    public boolean get_secured() throws NotLoadedException
    {
        // Reports the stored flag only; no access check is made here.
        return getPropertyObject("secured").getBoolValue();
    }
    
}
