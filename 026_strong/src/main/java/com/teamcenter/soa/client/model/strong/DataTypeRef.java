package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

/**
 * DataTypeRef represents a Reference to a DataType.  It is used to express the structure of a complex DataType.
 */
public class DataTypeRef extends POM_object
{
    /**
     * Creates a modifiable instance of DataTypeRef
     * @param type   the type of this object.
     * @param uid    Teamcenter unique identifier.
     */
    public DataTypeRef(Type type, String uid)
    {
        super(type, uid);
    }

    /** gets the dataType property */
    public DataType get_dataType() throws NotLoadedException
    {
        // The cast assumes the dataType property holds a DataType; any other model type fails with
        // a ClassCastException here.
        return (DataType) getPropertyObject("dataType").getModelObjectValue();
    }

    /** gets the qualifier property */
    public String get_qualifier() throws NotLoadedException
    {
        return getPropertyObject("qualifier").getStringValue();
    }

    /** Gets the params property. */
    public DataTypeRef[] get_params() throws NotLoadedException
    {
        // params is a list of references, and a referenced type can itself have params, which lets
        // a complex type nest to any depth.
        List list = getPropertyObject("params").getModelObjectListValue();
        // Sizing the array to the list means toArray fills and returns this exact array; an empty
        // list gives an empty array, not null.
        return (DataTypeRef[]) list.toArray(new DataTypeRef[list.size()]);
    }
}
