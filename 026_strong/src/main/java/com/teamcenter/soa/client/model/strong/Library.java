/*
 * Typed access to a POM_object describing a library. It has string, boolean and Release-reference
 * getters, plus one getter returning the libraries this one depends on. Each getter reads a fixed
 * property name through getPropertyObject, and the class holds no state of its own.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

public class Library extends POM_object
{
	public Library(final Type type, final String uid)
	{
		super(type, uid);
	}

	public String get_name() throws NotLoadedException
	{
		return getPropertyObject("name").getStringValue();
	}
	public String get_description() throws NotLoadedException
	{
		return getPropertyObject("description").getStringValue();
	}
	/**
	 * Casts the referenced object to Release. A non-Release object throws ClassCastException, and
	 * a null passes through unchanged; get_deprecatedRelease behaves the same way.
	 */
	public Release get_createRelease() throws NotLoadedException
	{
		return (Release)getPropertyObject("createRelease").getModelObjectValue();
	}
	public boolean get_serviceLibrary() throws NotLoadedException
	{
		return getPropertyObject("serviceLibrary").getBoolValue();
	}
	public boolean get_isDeprecated() throws NotLoadedException
	{
		return getPropertyObject("isDeprecated").getBoolValue();
	}
	public Release get_deprecatedRelease() throws NotLoadedException
	{
		return (Release)getPropertyObject("deprecatedRelease").getModelObjectValue();
	}
	public String get_deprecatedDescription() throws NotLoadedException
	{
		return getPropertyObject("deprecatedDescription").getStringValue();
	}
	/**
	 * Copies the property's list into a Library array of exactly the list's size, keeping list
	 * order. For example, a list of two libraries gives an array of length two, and an empty list
	 * gives a zero-length array. Any element that is not a Library makes toArray throw
	 * ArrayStoreException.
	 */
	public Library[] get_dependentOn() throws NotLoadedException
	{
		final List<? extends ModelObject> temp =  getPropertyObject( "dependentOn" ).getModelObjectListValue();
		return temp.toArray(new Library[temp.size()]);
	}
	public boolean get_isThirdParty() throws NotLoadedException
	{
		return getPropertyObject("isThirdParty").getBoolValue();
	}
	public String get_namespace() throws NotLoadedException
	{
		return getPropertyObject("namespace").getStringValue();
	}
}
