package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Unlike Fnd0TraversalRule, source and destination types here are plain strings, not ImanType
 * objects.
 */
@SuppressWarnings({"unused","nls"})
public class Fnd0TraversalSegment extends RuntimeBusinessObject
{
    /**
     * @param modelType Type of created model object
     * @param uid Unique identifier of created model object
     */
    public Fnd0TraversalSegment(Type modelType, String uid)
    {
        super(modelType, uid);
    }

    /**
     * Destination Type
     */
    public String get_fnd0DestinationType() throws NotLoadedException
    {
        return getPropertyObject( "fnd0DestinationType" ).getStringValue();
    }

    /**
     * Direction of relation or reference (forward or backward)
     */
    public boolean get_fnd0Direction() throws NotLoadedException
    {
        // A boolean, so only two directions can be expressed.
        return getPropertyObject( "fnd0Direction" ).getBoolValue();
    }

    /**
     * Property Type
     */
    public String get_fnd0PropertyType() throws NotLoadedException
    {
        return getPropertyObject( "fnd0PropertyType" ).getStringValue();
    }

    /**
     * Relation or Reference name
     */
    public String get_fnd0RelationOrReference() throws NotLoadedException
    {
        return getPropertyObject( "fnd0RelationOrReference" ).getStringValue();
    }

    /**
     * Source Type
     */
    public String get_fnd0SourceType() throws NotLoadedException
    {
        return getPropertyObject( "fnd0SourceType" ).getStringValue();
    }

    /**
     * Destination Criteria (Attribute Expressions)
     */
    public String get_fnd0DestinationCriteria() throws NotLoadedException
    {
        // Returned unparsed; this class does not evaluate the expressions.
        return getPropertyObject( "fnd0DestinationCriteria" ).getStringValue();
    }
}
