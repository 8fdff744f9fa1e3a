package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

/**
 * The class is used to represent the business object of type "MetaEnum".
 */
public class MetaEnum extends GeneratedDataType
{
    /**
     * Built from a type and uid. metaEnumLiterals arrives as a List and is copied into a typed
     * array.
     */
    public MetaEnum(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * Java Data Type: MetaEnumLiteral[]<br>
     * Java Data Type for load, refresh or get operations: ModelObjectListValue<br>
     */
    public MetaEnumLiteral[] get_metaEnumLiterals() throws NotLoadedException
    {
        // Implementation of getter method for property: metaEnumLiterals
        List list = getPropertyObject("metaEnumLiterals").getModelObjectListValue();
        // The presized MetaEnumLiteral array sets the result type. Any element that is not a
        // MetaEnumLiteral fails with ArrayStoreException.
        return (MetaEnumLiteral[]) list.toArray(new MetaEnumLiteral[list.size()]);
	}
}
