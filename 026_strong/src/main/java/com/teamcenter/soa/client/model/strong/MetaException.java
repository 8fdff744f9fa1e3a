package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The class is used to represent the business object of type "MetaException".
 */
public class MetaException extends DataType
{
    /**
     * Adds no properties of its own beyond DataType.
     */
    public MetaException(Type type, String uid)
    {
        super(type, uid);
    }

}
