package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * This is the generated class representing the Mfg0BvrAlternativeScope Business Object Type.
 *
 * @generated 
 */
public class Mfg0BvrAlternativeScope extends AppGroupBOPLine 
{

	/**
	 * The Constructor used to create a Mfg0BvrAlternativeScope business object.
	 * 
	 * @param type - The type of the created object.
	 * @param uid - The uid of the created object.
	 * 
	 * @see Type
	 * 
	 * @generated 
	 */
	public Mfg0BvrAlternativeScope(Type type, String uid) { super(type, uid); }

	public MECollaborationContext get_mfg0bl_Alternative() throws NotLoadedException { return (MECollaborationContext)getPropertyObject("mfg0bl_Alternative").getModelObjectValue(); }

}
