package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * One named member of a Struct, with a type reference and a description.
 */
public class StructElement extends com.teamcenter.soa.client.model.strong.POM_object
{
    public StructElement (com.teamcenter.soa.client.model.Type type, String uid)
    {
        super(type, uid);
    }

    public DataTypeRef get_dataTypeRef()
        throws NotLoadedException
    {
        // The cast requires the referenced object to be a DataTypeRef.
        return(DataTypeRef)getPropertyObject("dataTypeRef").getModelObjectValue();
    }
    public String get_name()
        throws NotLoadedException
    {
        return getPropertyObject("name").getStringValue();
    }
    public String get_description()
        throws NotLoadedException
    {
        return getPropertyObject("description").getStringValue();
    }
}
