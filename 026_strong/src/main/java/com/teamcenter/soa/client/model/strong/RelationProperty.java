package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The RelationProperty class represents a Teamcenter RelationProperty object.
 *
 */
public class RelationProperty extends POM_object
{
    /**
     * Preferred constructor from Teamcenter.
     */
    public RelationProperty(Type type, String uid)
    {
        // Type and uid go to POM_object unchanged, and no state is kept here.
        super(type, uid);
    }

    /**
     * Gets the value of the <em>type</em> property.
     *
     * @return the <em>type</em> property value.
     *
     * @exception NotLoadedException The property has not been loaded
     */
    public ImanType get_type() throws NotLoadedException
    {
        // This reads the property named "type", not the constructor's Type. The cast throws
        // ClassCastException for a non-ImanType reference, while null passes through.
        return (ImanType) getPropertyObject("type").getModelObjectValue();
    }

    /**
     * Gets the value of the <em>relationType</em> property.
     *
     * @return the <em>relationType</em> property value.
     *
     * @exception NotLoadedException The property has not been loaded
     */
    public ImanType get_relationType() throws NotLoadedException
    {
        // Same cast rule as get_type, but read from a separate property.
        return (ImanType) getPropertyObject("relationType").getModelObjectValue();
    }

    /**
     * Gets the value of the <em>description</em> property.
     *
     * @return the <em>description</em> property value.
     *
     * @exception NotLoadedException The property has not been loaded
     */
    public String get_description() throws NotLoadedException
    {
        // The description is returned as a plain String.
        return getPropertyObject("description").getStringValue();
    }

}
