package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Fnd0WSOThread
 *
 */
public class Fnd0WSOThread extends Fnd0ObjectThread
{
	/**
	 * This constructor is used by Teamcenter to construct Java objects for model objects returned from a SOA operation.
	 * Users are not expected to call the constructor directly.
	 */
	public Fnd0WSOThread(Type type, String uid)
	{
		// The thread state is inherited from Fnd0ObjectThread.
		super(type, uid);
	}

	/**
	 * The invisible propery for generated ID
	 *
	 *
	 * @return
	 *		The String representing this property.
	 *
	 * @throws NotLoadedException
	 *
	 */
	public String get_fnd0ThreadId() throws NotLoadedException
	{
		// The identifier is generated on the server and only read here. Treat it as an opaque
		// string.
		return getPropertyObject("fnd0ThreadId").getStringValue();
	}
}
