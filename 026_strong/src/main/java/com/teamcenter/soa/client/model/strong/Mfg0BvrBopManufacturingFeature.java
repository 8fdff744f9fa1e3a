package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * This is the generated class representing the Mfg0BvrBopManufacturingFeature Business Object Type.
 *
 * @generated 
 */
public class Mfg0BvrBopManufacturingFeature extends ImanItemBOPLine 
{

	/**
	 * The Constructor used to create a Mfg0BvrBopManufacturingFeature business object.
	 * 
	 * @param type - The type of the created object.
	 * @param uid - The uid of the created object.
	 * 
	 * @see Type
	 * 
	 * @generated 
	 */
	public Mfg0BvrBopManufacturingFeature(Type type, String uid) { super(type, uid); }

}
