/*
 * A ListOfValuesDate subtype adding nothing; it exposes that class's getters unchanged and its
 * constructor only forwards type and uid.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class ListOfValuesExternalDateExtent extends ListOfValuesDate
{
	public ListOfValuesExternalDateExtent(final Type type, final String uid)
	{
		super(type, uid);
	}

}
