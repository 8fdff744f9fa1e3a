package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

/**
 * Generated data type whose members are exposed as an ordered array of StructElement.
 */
public class Struct extends com.teamcenter.soa.client.model.strong.GeneratedDataType
{
    public Struct (com.teamcenter.soa.client.model.Type type, String uid)
    {
        super(type, uid);
    }

    public StructElement[] get_structElements()
        throws NotLoadedException
    {
        // Every list element must be a StructElement, or toArray throws ArrayStoreException.
        List result = getPropertyObject("structElements").getModelObjectListValue();
        // Copies into a new array sized to the list, so changing the array does not change the
        // list.
        return (StructElement[])result.toArray(new StructElement[result.size()]);
    }
}
