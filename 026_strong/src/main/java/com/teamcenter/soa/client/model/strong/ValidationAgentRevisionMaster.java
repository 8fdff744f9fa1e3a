package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Master form type paired with ValidationAgentRevision; it adds no accessors of its own.
 */
public class ValidationAgentRevisionMaster extends ItemRevision_Master
{

/**
 * This constructor is used by the Metadata framework to create a
 * ModelObject that is represented by the Teamcenter object. Instances
 * of this class should never be created directly.
 * 
 * @param type the type of the represented Teamcenter object
 * @param uid the UID of the represented Teamcenter object
 */
public ValidationAgentRevisionMaster(Type type, String uid)
{
	// Only forwards type and UID to ItemRevision_Master.
	super(type, uid);
}

}
