/*
 * Exposes a POM_object subtype through getters over named properties: id, name and description
 * text, several boolean flags, a Release reference, and three reference lists. The lists are
 * parameters, exceptions and operationReturnDataTypeRef, each copied into a typed array. Operation
 * refers back to this type through its opTemplate getter, and OperationParameter supplies the
 * elements of the parameters list. Every getter declares NotLoadedException.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

public class OperationTemplate extends POM_object
{
    public OperationTemplate(final Type type, final String uid)
    {
        super(type, uid);
    }

	public String get_id() throws NotLoadedException
	{
		return getPropertyObject( "id" ).getStringValue();
	}

	public String get_name() throws NotLoadedException
	{
		return getPropertyObject( "name" ).getStringValue();
	}

	public boolean get_const() throws NotLoadedException
	{
		return getPropertyObject( "const" ).getBoolValue();
	}

	public boolean get_static() throws NotLoadedException
	{
		return getPropertyObject( "static" ).getBoolValue();
	}

	public boolean get_returnConst() throws NotLoadedException
	{
		return getPropertyObject( "returnConst" ).getBoolValue();
	}

	public boolean get_returnFreeMemory() throws NotLoadedException
	{
		return getPropertyObject( "returnFreeMemory" ).getBoolValue();
	}

	public String get_returnDescription() throws NotLoadedException
	{
		return getPropertyObject( "returnDescription" ).getStringValue();
	}

	public Release get_createRelease() throws NotLoadedException
	{
		// The result is cast to Release, so a reference of another type throws ClassCastException
		// here.
		return (Release)getPropertyObject( "createRelease" ).getModelObjectValue();
	}

	public String get_description() throws NotLoadedException
	{
		return getPropertyObject( "description" ).getStringValue();
	}

	public OperationParameter[] get_parameters() throws NotLoadedException
	{
        // Each list getter copies into an array presized to the list length, so an empty list
        // yields a zero-length array and an element of the wrong type raises ArrayStoreException.
        List<ModelObject> valueList = getPropertyObject("parameters").getModelObjectListValue();
		return valueList.toArray( new OperationParameter[valueList.size()] );
	}

	public MetaException[] get_exceptions() throws NotLoadedException
	{
        List<ModelObject> valueList = getPropertyObject("exceptions").getModelObjectListValue();
		return valueList.toArray( new MetaException[valueList.size()] );
	}

	public DataTypeRef[] get_operationReturnDataTypeRef() throws NotLoadedException
	{
        // Although the key names a return type, the property is read as a list and returned as an
        // array, possibly empty.
        List<ModelObject> valueList = getPropertyObject("operationReturnDataTypeRef").getModelObjectListValue();
		return valueList.toArray( new DataTypeRef[valueList.size()] );
	}

	public boolean get_setBased() throws NotLoadedException
	{
		return getPropertyObject( "setBased" ).getBoolValue();
	}

	public boolean get_accessControl() throws NotLoadedException
	{
		return getPropertyObject( "accessControl" ).getBoolValue();
	}
}
