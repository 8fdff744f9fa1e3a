package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Value Conversion Business Object. This is the conversion data for value data type
 *
 */
public class Fnd0ValueConversion extends Fnd0RecordConversion
{
	/**
	 * This constructor is used by Teamcenter to construct Java objects for model objects returned from a SOA operation.
	 * Users are not expected to call the constructor directly.
	 */
	public Fnd0ValueConversion(Type type, String uid)
	{
		// This only forwards type and uid; the record conversion state is inherited.
		super(type, uid);
	}

	/**
	 * This is the input value property that has the input value from the rule spec
	 *
	 *
	 * @return
	 *		The String representing this property.
	 *
	 * @throws NotLoadedException
	 *
	 */
	public String get_fnd0InputValue() throws NotLoadedException
	{
		// The input value is returned as text whatever the target data type is, so callers parse
		// it themselves.
		return getPropertyObject("fnd0InputValue").getStringValue();
	}
}
