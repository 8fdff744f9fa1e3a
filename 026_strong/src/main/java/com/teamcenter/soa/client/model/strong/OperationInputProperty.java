/*
 * Extends Property with getters for one reference cast to ImanType, one int and two strings, each
 * read through getPropertyObject with NotLoadedException propagated to the caller.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class OperationInputProperty extends Property
{
    public OperationInputProperty(final Type type, final String uid)
    {
        super(type, uid);
    }

	public ImanType get_compoundObjectType() throws NotLoadedException
	{
		return (ImanType)getPropertyObject( "compoundObjectType" ).getModelObjectValue();
	}

	/**
	 * fieldType is returned as a raw int; no constants for its values are defined here.
	 */
	public int get_fieldType() throws NotLoadedException
	{
		return getPropertyObject( "fieldType" ).getIntValue();
	}

	public String get_compoundObjectConstant() throws NotLoadedException
	{
		return getPropertyObject( "compoundObjectConstant" ).getStringValue();
	}

	public String get_fnd0srcPropName() throws NotLoadedException
	{
		return getPropertyObject( "fnd0srcPropName" ).getStringValue();
	}
}
