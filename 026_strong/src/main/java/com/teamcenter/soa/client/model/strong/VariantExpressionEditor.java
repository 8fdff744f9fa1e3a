package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * RuntimeBusinessObject subtype with no added accessors.
 */
public class VariantExpressionEditor extends RuntimeBusinessObject
{

/**
 * This constructor is used by the Metadata framework to create a
 * ModelObject that is represented by the Teamcenter object. Instances
 * of this class should never be created directly.
 * 
 * @param type the type of the represented Teamcenter object
 * @param uid the UID of the represented Teamcenter object
 */
public VariantExpressionEditor(Type type, String uid)
{
	// Only forwards type and UID.
	super(type, uid);
}

}
