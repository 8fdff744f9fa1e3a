/*
 * Base view shared by the typed list-of-values classes. It reads descriptive strings, int codes,
 * parallel arrays and references to filter and Condition objects, each by a fixed property name
 * through getPropertyObject. Reference lists that have a known element type are copied into typed
 * arrays; referencing_filters stays an untyped ModelObject array. The subclasses add the
 * lov_values and limit getters in their own value types, so this class never reads those
 * properties.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

public class ListOfValues extends POM_object
{
	public ListOfValues(final Type type, final String uid)
	{
		super(type, uid);
	}

	public String get_lov_name() throws NotLoadedException
	{
		return getPropertyObject("lov_name").getStringValue();
	}
	public String get_lov_desc() throws NotLoadedException
	{
		return getPropertyObject("lov_desc").getStringValue();
	}
	public String get_lov_type() throws NotLoadedException
	{
		return getPropertyObject("lov_type").getStringValue();
	}
	/**
	 * These getters return raw ints from getIntValue, as do get_lov_usage and
	 * get_lov_attached_type. The class defines no constants for them, so callers compare the
	 * numbers directly.
	 */
	public int get_lov_value_type() throws NotLoadedException
	{
		return getPropertyObject("lov_value_type").getIntValue();
	}
	public int get_lov_usage() throws NotLoadedException
	{
		return getPropertyObject("lov_usage").getIntValue();
	}
	public int get_lov_attached_type() throws NotLoadedException
	{
		return getPropertyObject("lov_attached_type").getIntValue();
	}
	public String get_lov_attached_class() throws NotLoadedException
	{
		return getPropertyObject("lov_attached_class").getStringValue();
	}
	public String get_lov_attached_attr() throws NotLoadedException
	{
		return getPropertyObject("lov_attached_attr").getStringValue();
	}
	/**
	 * lov_attached_types, lov_attached_properties, lov_attached_specifiers,
	 * lov_attached_conditions and override_lov_attachments are each read as separate arrays.
	 * Nothing here checks that their lengths agree, so callers that pair elements by index must
	 * check the lengths themselves.
	 */
	public String[] get_lov_attached_types() throws NotLoadedException
	{
		return getPropertyObject("lov_attached_types").getStringArrayValue();
	}
	public String[] get_lov_attached_properties() throws NotLoadedException
	{
		return getPropertyObject("lov_attached_properties").getStringArrayValue();
	}
	public int[] get_lov_attached_specifiers() throws NotLoadedException
	{
		return getPropertyObject("lov_attached_specifiers").getIntArrayValue();
	}
	public String[] get_classification_names() throws NotLoadedException
	{
		return getPropertyObject("classification_names").getStringArrayValue();
	}
	/**
	 * Returns the stored int array as is. This class does not check the indexes against the length
	 * of any other array.
	 */
	public int[] get_lov_value_indexes() throws NotLoadedException
	{
		return getPropertyObject("lov_value_indexes").getIntArrayValue();
	}
	public String[] get_value_classifications() throws NotLoadedException
	{
		return getPropertyObject("value_classifications").getStringArrayValue();
	}
	public int[] get_value_filters_indexes() throws NotLoadedException
	{
		return getPropertyObject("value_filters_indexes").getIntArrayValue();
	}
	/**
	 * Copies the list into a ListOfValues array in list order, sized from the list, so an empty
	 * list gives a zero-length array. An element of another type makes toArray throw
	 * ArrayStoreException.
	 */
	public ListOfValues[] get_value_filters() throws NotLoadedException
	{
		final List<? extends ModelObject> temp =  getPropertyObject( "value_filters" ).getModelObjectListValue();
		return temp.toArray(new ListOfValues[temp.size()]);
	}
	/**
	 * Returns one primitive boolean per stored entry, read with getBoolArrayValue.
	 */
	public boolean[] get_override_lov_attachments() throws NotLoadedException
	{
		return getPropertyObject("override_lov_attachments").getBoolArrayValue();
	}
	public boolean get_fnd0isManagedExternally() throws NotLoadedException
	{
		return getPropertyObject("fnd0isManagedExternally").getBoolValue();
	}
	/**
	 * The three Condition getters share one pattern: read the model-object list, then copy it into
	 * a Condition array of matching size. For example, three conditions in the list give an array
	 * of length three in the same order.
	 */
	public Condition[] get_lov_attached_conditions() throws NotLoadedException
	{
		final List<? extends ModelObject> temp =  getPropertyObject( "lov_attached_conditions" ).getModelObjectListValue();
		return temp.toArray(new Condition[temp.size()]);
	}
	public Condition[] get_value_filter_conditions() throws NotLoadedException
	{
		final List<? extends ModelObject> temp =  getPropertyObject( "value_filter_conditions" ).getModelObjectListValue();
		return temp.toArray(new Condition[temp.size()]);
	}
	public Condition[] get_lov_value_conditions() throws NotLoadedException
	{
		final List<? extends ModelObject> temp =  getPropertyObject( "lov_value_conditions" ).getModelObjectListValue();
		return temp.toArray(new Condition[temp.size()]);
	}
	/**
	 * Unlike value_filters, this getter does not narrow its elements and returns ModelObject[]
	 * straight from getModelObjectArrayValue.
	 */
	public ModelObject[] get_referencing_filters() throws NotLoadedException
	{
		return getPropertyObject("referencing_filters").getModelObjectArrayValue();
	}
}
