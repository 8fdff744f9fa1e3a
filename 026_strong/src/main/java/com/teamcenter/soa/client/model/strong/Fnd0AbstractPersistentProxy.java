package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
The Fnd0AbstractPersistentProxy class is used to hold data that is needed 
to represent in data concepts that exist in the pom but not in business objects.
 */
public class Fnd0AbstractPersistentProxy extends WorkspaceObject {


/**
 * Constructs a Fnd0AbstractPersistentProxy instance which has the given instance properties.
 */
	public Fnd0AbstractPersistentProxy( Type type, String uid )
	{
		super(type, uid);
	}

	/**
	 * A property for /cdm-arch/role=relateddefinition ''boolean'' @ 1..1
	 * Fnd0TcIsUserInactive property 'fnd0InactiveFlag'.
	 */
	public boolean get_fnd0InactiveFlag() throws NotLoadedException
	{
		// Throws NotLoadedException when the property was not loaded for this object; the value is
		// read each call, not cached here.
		return getPropertyObject("fnd0InactiveFlag").getBoolValue();
	}

}
