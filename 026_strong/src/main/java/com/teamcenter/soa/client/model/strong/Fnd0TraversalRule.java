/*
 * Exposes a traversal rule's settings as typed getters over the inherited property store: three
 * int values, three ImanType references and a reference property name. Each getter reads one
 * literal key and converts it, and nothing is cached.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

@SuppressWarnings({"unused","nls"})
public class Fnd0TraversalRule extends BusinessRule
{
    /**
     * @param modelType Type of created model object
     * @param uid Unique identifier of created model object
     */
    public Fnd0TraversalRule(Type modelType, String uid)
    {
        super(modelType, uid);
    }

    /**
     * Operation
     */
    public int get_fnd0Operation() throws NotLoadedException
    {
        // The int is returned as stored; this class maps it to no named constants, so callers must
        // know how it is encoded.
        return getPropertyObject( "fnd0Operation" ).getIntValue();
    }

    /**
     * Source Type
     */
    public ImanType get_fnd0SourceType() throws NotLoadedException
    {
        return (ImanType) getPropertyObject( "fnd0SourceType" ).getModelObjectValue();
    }

    /**
     * Reference Type
     */
    public int get_fnd0ReferenceType() throws NotLoadedException
    {
        return getPropertyObject( "fnd0ReferenceType" ).getIntValue();
    }

    /**
     * Relation
     */
    public ImanType get_fnd0Relation() throws NotLoadedException
    {
        // The relation is typed as ImanType, and the cast throws ClassCastException for any other
        // model type.
        return (ImanType) getPropertyObject( "fnd0Relation" ).getModelObjectValue();
    }

    /**
     * Destination Type
     */
    public ImanType get_fnd0DestinationType() throws NotLoadedException
    {
        return (ImanType) getPropertyObject( "fnd0DestinationType" ).getModelObjectValue();
    }

    /**
     * Reference Property Name
     */
    public String get_fnd0RefPropName() throws NotLoadedException
    {
        return getPropertyObject( "fnd0RefPropName" ).getStringValue();
    }

    /**
     * Direction
     */
    public int get_fnd0Direction() throws NotLoadedException
    {
        // Here fnd0Direction is an int, while Fnd0TraversalSegment reads a key of the same name as
        // a boolean, so the two getters must not be treated alike.
        return getPropertyObject( "fnd0Direction" ).getIntValue();
    }
}
