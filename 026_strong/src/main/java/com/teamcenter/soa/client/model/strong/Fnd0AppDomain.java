package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
Domain property for a POM Application Object class.
 */
public class Fnd0AppDomain extends POM_object {


/**
 * Constructs a Fnd0AppDomain instance which has the given instance properties.
 */
	public Fnd0AppDomain( Type type, String uid )
	{
		super(type, uid);
	}

	/**
	 * A property for /cdm-arch/role=instanceattribute ''string'' @ 1..1
	 * 	Domain name
	 */
	public String get_fnd0Domain() throws NotLoadedException
	{
		// Throws NotLoadedException when the domain was not loaded for this object.
		return getPropertyObject("fnd0Domain").getStringValue();
	}

}
