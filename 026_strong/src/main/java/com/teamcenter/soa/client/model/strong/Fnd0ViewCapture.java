package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Fnd0ViewCapture
 *
 */
public class Fnd0ViewCapture extends ImanRelation
{
	/**
	 * This constructor is used by Teamcenter to construct Java objects for model objects returned from a SOA operation.
	 * Users are not expected to call the constructor directly.
	 */
	public Fnd0ViewCapture(Type type, String uid)
	{
		// The relation state is inherited from ImanRelation.
		super(type, uid);
	}

	/**
	 * Order of viewcapture on the web page.
	 *
	 *
	 * @return
	 *		The double representing this property.
	 *
	 * @throws NotLoadedException
	 *
	 */
	public double get_fnd0Order() throws NotLoadedException
	{
		// Order is a double, so an entry can sit between two others without renumbering. Sort
		// numerically, not by string form.
		return getPropertyObject("fnd0Order").getDoubleValue();
	}
}
