/*
 * Workspace-object view of a markup, giving its active and loaded flags, purpose, comments, status
 * code and change references. Each value is read by property name and converted to a Java type.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

public class Fnd0Markup extends WorkspaceObject
{

	public Fnd0Markup(final Type type, final String uid)
	{
		super(type, uid);
	}

	public boolean get_fnd0active() throws NotLoadedException
	{
		return getPropertyObject("fnd0active").getBoolValue();
	}

	public String get_fnd0purpose() throws NotLoadedException
	{
		return getPropertyObject("fnd0purpose").getStringValue();
	}

	public String[] get_fnd0comment() throws NotLoadedException
	{
		return getPropertyObject("fnd0comment").getStringArrayValue();
	}

	public Fnd0MarkupChange[] get_fnd0changes() throws NotLoadedException
	{
		// The raw list is copied into a Fnd0MarkupChange array sized to the list, so toArray fills
		// that array and the cast holds. An empty list yields a zero-length array.
		final List modelList = getPropertyObject("fnd0changes").getModelObjectListValue();
		final Fnd0MarkupChange modelArray[] = (Fnd0MarkupChange[]) modelList.toArray(new Fnd0MarkupChange[modelList
				.size()]);
		return modelArray;
	}

	public boolean get_fnd0loaded() throws NotLoadedException
	{
		return getPropertyObject("fnd0loaded").getBoolValue();
	}

	public int get_fnd0markup_status() throws NotLoadedException
	{
		return getPropertyObject("fnd0markup_status").getIntValue();
	}

	/**
	 * Unlike the changes, this reference array keeps untyped ModelObject elements.
	 */
	public ModelObject[] get_Fnd0PS_Markup() throws NotLoadedException
	{
		return getPropertyObject("Fnd0PS_Markup").getModelObjectArrayValue();
	}

}
