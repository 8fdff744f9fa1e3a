package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The class is used to represent the business object of type "MetaEnumLiteral".
 */
public class MetaEnumLiteral extends POM_object
{
    /**
     * Built from a type and uid. name and description must each be loaded before reading, or
     * NotLoadedException is thrown.
     */
    public MetaEnumLiteral(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * Java Data Type: String<br>
     * Java Data Type for load, refresh or get operations: StringValue<br>
     */
    public String get_name() throws NotLoadedException
    {
        // Implementation of getter method for property: name
        return getPropertyObject("name").getStringValue();
    }

    /**
     * Java Data Type: String<br>
     * Java Data Type for load, refresh or get operations: StringValue<br>
     */
    public String get_description() throws NotLoadedException
    {
        // Implementation of getter method for property: description
        return getPropertyObject("description").getStringValue();
    }
}
