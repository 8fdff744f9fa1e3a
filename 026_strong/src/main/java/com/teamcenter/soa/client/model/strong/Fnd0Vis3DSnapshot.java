package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Represents the relationship (Fdn0Vis3DSnapInfo) between the Vis3dRevision or VidSnapRevision object type and the Vis3dSnapshot object type.
 *
 */
public class Fnd0Vis3DSnapshot extends ImanRelation
{
	/**
	 * This constructor is used by Teamcenter to construct Java objects for model objects returned from a SOA operation.
	 * Users are not expected to call the constructor directly.
	 */
	public Fnd0Vis3DSnapshot(Type type, String uid)
	{
		// The relation state is inherited.
		super(type, uid);
	}

	/**
	 * Indicates the sequence of creation history of the 3D snapshot image (applicable when multiple snapshot images are associated with a single Vis3dRevision.
	 *
	 *
	 * @return
	 *		The double representing this property.
	 *
	 * @throws NotLoadedException
	 *
	 */
	public double get_fnd0order() throws NotLoadedException
	{
		// The name is lowercase fnd0order, unlike fnd0Order in Fnd0ViewCapture. Property names are
		// case sensitive.
		return getPropertyObject("fnd0order").getDoubleValue();
	}
}
