package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * 
 * Teamcenter model class for the ValidationReq business object.
 * 
 */
public class ValidationReq extends ModelReq
{

/**
 * This constructor is used by the Metadata framework to create a
 * ModelObject that is represented by the Teamcenter object. Instances
 * of this class should never be created directly.
 * 
 * @param type the type of the represented Teamcenter object
 * @param uid the UID of the represented Teamcenter object
 */
public ValidationReq(Type type, String uid)
{
	// ModelReq subtype with no added accessors; it only forwards type and UID.
	super(type, uid);
}

}
