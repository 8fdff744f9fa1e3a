package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Strong type for "Fnd0CustomNoteRevisionMaster"; it adds no properties of its own.
 */
public class Fnd0CustomNoteRevisionMaster extends Fnd0AbstractNoteRevisionMaster
{
	/**
	 *	Used by the framework to instantiate this class.
	 */
	public Fnd0CustomNoteRevisionMaster(Type objType, String vecNum)
	{
			super(objType, vecNum);
	}
	
}
