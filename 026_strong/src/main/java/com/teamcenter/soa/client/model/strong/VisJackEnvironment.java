package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * 
 * Teamcenter model class for the VisJackEnvironment business object.
 * 
 */
public class VisJackEnvironment extends Dataset
{

/**
 * This constructor is used by the Metadata framework to create a
 * ModelObject that is represented by the Teamcenter object. Instances
 * of this class should never be created directly.
 * 
 * @param type the type of the represented Teamcenter object
 * @param uid the UID of the represented Teamcenter object
 */
public VisJackEnvironment(Type type, String uid)
{
	// Dataset subtype with no added accessors; type and UID are forwarded to Dataset.
	super(type, uid);
}

}
