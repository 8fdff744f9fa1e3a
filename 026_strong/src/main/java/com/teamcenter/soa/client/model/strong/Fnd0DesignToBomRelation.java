package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Property;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Relation whose extra data is held in a separate Fnd0DesignToBomRelInfo object.
 */
public class Fnd0DesignToBomRelation extends ImanRelation
{
	/**
	 *	Used by the framework to instantiate this class.
	 */
	public Fnd0DesignToBomRelation(Type objType, String vecNum)
	{
			super(objType, vecNum);
	}
	
	/**
     * Get the "fnd0DesignInfo" property.
     *
     * @return Fnd0DesignToBomRelInfo value.
     *
     * @throws NotLoadedException
     */
	public Fnd0DesignToBomRelInfo get_fnd0DesignInfo() throws NotLoadedException
	{
		Property prop = getPropertyObject("fnd0DesignInfo");
		// The cast assumes the referenced object is a Fnd0DesignToBomRelInfo.
		return (Fnd0DesignToBomRelInfo)prop.getModelObjectValue();
	}
	
}
