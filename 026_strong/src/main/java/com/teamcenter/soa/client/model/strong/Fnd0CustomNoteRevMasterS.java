package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Strong type for "Fnd0CustomNoteRevMasterS"; it adds no properties of its own.
 */
public class Fnd0CustomNoteRevMasterS extends Fnd0AbstractNoteRevMasterS
{
	/**
	 *	Used by the framework to instantiate this class.
	 */
	public Fnd0CustomNoteRevMasterS(Type objType, String vecNum)
	{
			super(objType, vecNum);
	}
	
}
