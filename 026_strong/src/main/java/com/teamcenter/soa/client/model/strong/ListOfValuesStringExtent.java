/*
 * A ListOfValuesString subtype adding nothing; it exposes that class's getters unchanged and its
 * constructor only forwards type and uid.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class ListOfValuesStringExtent extends ListOfValuesString
{
	public ListOfValuesStringExtent(final Type type, final String uid)
	{
		super(type, uid);
	}

}
