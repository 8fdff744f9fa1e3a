package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * 
 * Teamcenter model class for the ValidationReqMasterS business object.
 * 
 */
public class ValidationReqMasterS extends POM_object
{

/**
 * This constructor is used by the Metadata framework to create a
 * ModelObject that is represented by the Teamcenter object. Instances
 * of this class should never be created directly.
 * 
 * @param type the type of the represented Teamcenter object
 * @param uid the UID of the represented Teamcenter object
 */
public ValidationReqMasterS(Type type, String uid)
{
	// POM_object subtype with no added accessors; only type and UID are forwarded.
	super(type, uid);
}

}
