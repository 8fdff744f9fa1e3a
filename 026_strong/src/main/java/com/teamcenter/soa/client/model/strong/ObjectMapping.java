/*
 * Exposes a POM_object subtype through typed getters, each reading one named property via
 * getPropertyObject and converting it with the matching accessor. Flags come back as booleans and
 * text as strings, query_stmt as a string array, and single references either as plain ModelObject
 * or cast to ExternalDataSource. Reference lists are copied into ExternalAttribute or
 * MappedProperty arrays. No state is kept here beyond the superclass, and every getter declares
 * NotLoadedException for the caller to handle.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

public class ObjectMapping extends POM_object
{
    public ObjectMapping(final Type type, final String uid)
    {
        super(type, uid);
    }

	public boolean get_persistent() throws NotLoadedException
	{
		return getPropertyObject( "persistent" ).getBoolValue();
	}

	public boolean get_related_to_item() throws NotLoadedException
	{
		return getPropertyObject( "related_to_item" ).getBoolValue();
	}

	public boolean get_update_on_save() throws NotLoadedException
	{
		return getPropertyObject( "update_on_save" ).getBoolValue();
	}

	public ModelObject get_itemtype() throws NotLoadedException
	{
		return getPropertyObject( "itemtype" ).getModelObjectValue();
	}

	/**
	 * Unlike the single-string getters, this one returns every entry of the property as an array.
	 */
	public String[] get_query_stmt() throws NotLoadedException
	{
		return getPropertyObject( "query_stmt" ).getStringArrayValue();
	}

	public String get_store_procedure() throws NotLoadedException
	{
		return getPropertyObject( "store_procedure" ).getStringValue();
	}

	public ExternalAttribute[] get_mapped_keys() throws NotLoadedException
	{
        // The list is copied into an array presized to its length, so an empty list gives a
        // zero-length array; toArray throws ArrayStoreException if any element is not an
        // ExternalAttribute.
        List<ModelObject> valueList = getPropertyObject("mapped_keys").getModelObjectListValue();
		return valueList.toArray( new ExternalAttribute[valueList.size()] );
	}

	public ExternalDataSource get_data_source() throws NotLoadedException
	{
		// The cast runs at return, so a data_source reference of another type fails with
		// ClassCastException here rather than in the caller.
		return (ExternalDataSource)getPropertyObject( "data_source" ).getModelObjectValue();
	}

	public MappedProperty[] get_mapped_item_props() throws NotLoadedException
	{
        // Both MappedProperty getters use the same copy, so a non-MappedProperty element in either
        // list raises ArrayStoreException.
        List<ModelObject> valueList = getPropertyObject("mapped_item_props").getModelObjectListValue();
		return valueList.toArray( new MappedProperty[valueList.size()] );
	}

	public MappedProperty[] get_mapped_props() throws NotLoadedException
	{
        List<ModelObject> valueList = getPropertyObject("mapped_props").getModelObjectListValue();
		return valueList.toArray( new MappedProperty[valueList.size()] );
	}

	public String get_eintformtype() throws NotLoadedException
	{
		return getPropertyObject( "eintformtype" ).getStringValue();
	}

	public String get_query_name() throws NotLoadedException
	{
		return getPropertyObject( "query_name" ).getStringValue();
	}

	public ModelObject get_exatt_item_desc() throws NotLoadedException
	{
		return getPropertyObject( "exatt_item_desc" ).getModelObjectValue();
	}

	public ModelObject get_exatt_item_rev() throws NotLoadedException
	{
		return getPropertyObject( "exatt_item_rev" ).getModelObjectValue();
	}

	public ModelObject get_exatt_item_name() throws NotLoadedException
	{
		return getPropertyObject( "exatt_item_name" ).getModelObjectValue();
	}

	public ModelObject get_exatt_item() throws NotLoadedException
	{
		return getPropertyObject( "exatt_item" ).getModelObjectValue();
	}
}
