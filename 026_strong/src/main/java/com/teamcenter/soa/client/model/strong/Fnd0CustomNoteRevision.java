package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Strong type for "Fnd0CustomNoteRevision"; it adds no properties.
 */
public class Fnd0CustomNoteRevision extends Fnd0AbstractNoteRevision
{
	/**
	 *	Used by the framework to instantiate this class.
	 */
	public Fnd0CustomNoteRevision(Type objType, String vecNum)
	{
			super(objType, vecNum);
	}
	
}
