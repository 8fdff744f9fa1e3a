package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Property;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;
import java.util.List;

/**
 * Typed view of a "Fnd0Cparam" object; every getter fails with NotLoadedException unless its
 * property was fetched first.
 */
public class Fnd0Cparam extends POM_application_object
{
	/**
	 *	Used by the framework to instantiate this class.
	 */
	public Fnd0Cparam(Type objType, String vecNum)
	{
			super(objType, vecNum);
	}
	
	/**
     * Get the "fnd0Mode" property.
     *
     * @return "fnd0Mode" property value.
     *
     * @throws NotLoadedException
     */
	public int get_fnd0Mode() throws NotLoadedException
	{
		Property prop = getPropertyObject("fnd0Mode");
		// Returns the raw integer stored on the server; no range or meaning is checked on the
		// client.
		return prop.getIntValue();
	}
	
	/**
     * Get the "fnd0HistoryDate" property.
     *
     * @return "fnd0HistoryDate" property value.
     *
     * @throws NotLoadedException
     */
	public Calendar get_fnd0HistoryDate() throws NotLoadedException
	{
		Property prop = getPropertyObject("fnd0HistoryDate");
		// Returns the Calendar exactly as the property layer supplies it.
		return prop.getCalendarValue();
	}
	
	/**
     * Get the "fnd0Scopes" property.
     *
     * @return "fnd0Scopes" property value.
     *
     * @throws NotLoadedException
     */
	public String[] get_fnd0Scopes() throws NotLoadedException
	{
		Property prop = getPropertyObject("fnd0Scopes");
		return prop.getStringArrayValue();
	}
	
	/**
     * Get the "fnd0ReusableCparam" property.
     *
     * @return "fnd0ReusableCparam" property value.
     *
     * @throws NotLoadedException
     */
	public ModelObject get_fnd0ReusableCparam() throws NotLoadedException
	{
		Property prop = getPropertyObject("fnd0ReusableCparam");
		// Untyped on purpose: the caller must check the concrete model object type before casting.
		return prop.getModelObjectValue();
	}
	
	/**
     * Get the "fnd0Dateslices" property.
     *
     * @return "fnd0Dateslices" property value.
     *
     * @throws NotLoadedException
     */
	public POM_dateslice[] get_fnd0Dateslices() throws NotLoadedException
	{
		Property prop = getPropertyObject("fnd0Dateslices");
		// The property layer returns a raw List, so the element type is only asserted by the array
		// copy below.
		List propertyValueList = prop.getModelObjectListValue();
		// Sizing the array to the list length makes toArray fill it in place; an element that is
		// not a POM_dateslice throws ArrayStoreException, and an empty list gives an empty array.
		return (POM_dateslice[]) propertyValueList.toArray(new POM_dateslice[propertyValueList.size()]);
	}
	
}
