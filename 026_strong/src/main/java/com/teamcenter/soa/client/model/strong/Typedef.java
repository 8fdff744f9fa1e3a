/*
 * Extends GeneratedDataType with one accessor that returns the referenced DataTypeRef. The
 * accessor casts the generic model object it gets from the property lookup.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

@SuppressWarnings("unused")
public class Typedef extends GeneratedDataType {
    public Typedef(Type type, String uid)
    {
        super(type, uid);
    }
    /** Referenced data type*/
    public DataTypeRef get_dataTypeRef() throws NotLoadedException
    {
        // The cast raises ClassCastException if the stored object is not a DataTypeRef, and null
        // passes through unchanged.
        return (DataTypeRef)getPropertyObject("dataTypeRef").getModelObjectValue();
    }
}
