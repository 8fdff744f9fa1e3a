package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * 
 * Teamcenter model class for the VisItemRevCreatedSnapshot2D business object.
 * 
 */
public class VisItemRevCreatedSnapshot2D extends ImanRelation
{

/**
 * This constructor is used by the Metadata framework to create a
 * ModelObject that is represented by the Teamcenter object. Instances
 * of this class should never be created directly.
 * 
 * @param type the type of the represented Teamcenter object
 * @param uid the UID of the represented Teamcenter object
 */
public VisItemRevCreatedSnapshot2D(Type type, String uid)
{
	// ImanRelation subtype with no added accessors; only the constructor is defined.
	super(type, uid);
}

}
