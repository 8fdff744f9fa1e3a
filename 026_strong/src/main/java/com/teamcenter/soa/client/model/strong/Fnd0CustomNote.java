package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Strong type for "Fnd0CustomNote"; it adds nothing to its parent.
 */
public class Fnd0CustomNote extends Fnd0AbstractNote
{
	/**
	 *	Used by the framework to instantiate this class.
	 */
	public Fnd0CustomNote(Type objType, String vecNum)
	{
			super(objType, vecNum);
	}
	
}
