package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 *
 * Validation Home folder stores the user / groups to be added as approvers while
 * creating approval request for validation results.
 *
 */
public class Fnd0ValidationHome extends Folder
{
	/**
	 * This constructor is used by Teamcenter to construct Java objects for model objects returned from a SOA operation.
	 * Users are not expected to call the constructor directly.
	 */
	public Fnd0ValidationHome(Type type, String uid)
	{
		// Construction only passes type and uid upward; folder contents are read through inherited
		// getters.
		super(type, uid);
	}

	/**
	 * This contains the approvers that can be used in approval process for validation override requests.
	 *
	 *
	 * @return
	 *		The array of model objects of type <b>ModelObject</b>
	 *
	 * @throws NotLoadedException
	 *
	 */
	public ModelObject[] get_fnd0override_approvers() throws NotLoadedException
	{
		// This is an array view of the approver references. An empty array means no approvers are
		// configured.
		return getPropertyObject("fnd0override_approvers").getModelObjectArrayValue();
	}
}
