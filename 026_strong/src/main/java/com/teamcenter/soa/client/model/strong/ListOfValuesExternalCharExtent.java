/*
 * A ListOfValuesChar subtype adding nothing; it exposes that class's getters unchanged and its
 * constructor only forwards type and uid.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class ListOfValuesExternalCharExtent extends ListOfValuesChar
{
	public ListOfValuesExternalCharExtent(final Type type, final String uid)
	{
		super(type, uid);
	}

}
