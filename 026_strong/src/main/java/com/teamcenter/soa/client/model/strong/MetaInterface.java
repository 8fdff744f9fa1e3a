package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The class is used to represent the business object of type "MetaInterface".
 */
public class MetaInterface extends DataType
{
    /**
     * Built from a type and uid. get_library casts its reference to Library, so a value of another
     * type fails with ClassCastException.
     */
    public MetaInterface(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * Java Data Type: Library<br>
     * Java Data Type for load, refresh or get operations: ModelObjectValue<br>
     */
    public Library get_library() throws NotLoadedException
    {
        // Implementation of getter method for property: library
        return (Library) getPropertyObject("library").getModelObjectValue();
    }
}
