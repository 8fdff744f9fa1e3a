/*
 * Extends POM_object with getters for name, description and defaultValue as strings, two boolean
 * flags, inputOutput as an int, and a DataTypeRef list copied into an array. Each getter reads one
 * named property and propagates NotLoadedException.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

public class OperationParameter extends POM_object
{
    public OperationParameter(final Type type, final String uid)
    {
        super(type, uid);
    }

	public String get_name() throws NotLoadedException
	{
		return getPropertyObject( "name" ).getStringValue();
	}

	public String get_description() throws NotLoadedException
	{
		return getPropertyObject( "description" ).getStringValue();
	}

	public boolean get_const() throws NotLoadedException
	{
		return getPropertyObject( "const" ).getBoolValue();
	}

	public boolean get_freeOutputMemory() throws NotLoadedException
	{
		return getPropertyObject( "freeOutputMemory" ).getBoolValue();
	}

	public String get_defaultValue() throws NotLoadedException
	{
		return getPropertyObject( "defaultValue" ).getStringValue();
	}

	/**
	 * Returned as a raw int with no mapping to named values in this class.
	 */
	public int get_inputOutput() throws NotLoadedException
	{
		return getPropertyObject( "inputOutput" ).getIntValue();
	}

	public DataTypeRef[] get_opParameterDataTypeRef() throws NotLoadedException
	{
        // The list is copied into a presized DataTypeRef array; an empty list gives a zero-length
        // array, and a mismatched element raises ArrayStoreException.
        List<ModelObject> valueList = getPropertyObject("opParameterDataTypeRef").getModelObjectListValue();
		return valueList.toArray( new DataTypeRef[valueList.size()] );
	}
}
