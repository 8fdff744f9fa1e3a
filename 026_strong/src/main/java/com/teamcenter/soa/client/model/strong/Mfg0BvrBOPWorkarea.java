package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * This is the generated class representing the Mfg0BvrBOPWorkarea Business Object Type.
 *
 * @generated 
 */
public class Mfg0BvrBOPWorkarea extends ImanItemBOPLine 
{

	/**
	 * The Constructor used to create a Mfg0BvrBOPWorkarea business object.
	 * 
	 * @param type - The type of the created object.
	 * @param uid - The uid of the created object.
	 * 
	 * @see Type
	 * 
	 * @generated 
	 */
	public Mfg0BvrBOPWorkarea(Type type, String uid) { super(type, uid); }

}
