/*
 * Extends POM_object with two getters: id is resolved as a reference and cast to Operation, and
 * typeName is read as a string.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class OperationAttach extends POM_object
{
    public OperationAttach(final Type type, final String uid)
    {
        super(type, uid);
    }

	/**
	 * A reference of any other type fails with ClassCastException at this cast.
	 */
	public Operation get_id() throws NotLoadedException
	{
		return (Operation)getPropertyObject( "id" ).getModelObjectValue();
	}

	public String get_typeName() throws NotLoadedException
	{
		return getPropertyObject( "typeName" ).getStringValue();
	}
}
