package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * This isExcel Import Template
 *
 */
public class Fnd0XLImpTempl extends Fnd0ImpTemplate
{
	/**
	 * This constructor is used by Teamcenter to construct Java objects for model objects returned from a SOA operation.
	 * Users are not expected to call the constructor directly.
	 */
	public Fnd0XLImpTempl(Type type, String uid)
	{
		// This only forwards type and uid; template properties come from Fnd0ImpTemplate.
		super(type, uid);
	}
}
