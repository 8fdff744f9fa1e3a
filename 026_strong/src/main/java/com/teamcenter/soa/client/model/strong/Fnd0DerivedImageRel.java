package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Property;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Relation type that also carries a derived image type string.
 */
public class Fnd0DerivedImageRel extends ImanRelation
{
	/**
	 *	Used by the framework to instantiate this class.
	 */
	public Fnd0DerivedImageRel(Type objType, String vecNum)
	{
			super(objType, vecNum);
	}
	
	/**
     * Get the "fnd0DerivedImageType" property.
     *
     * @return "fnd0DerivedImageType" property value.
     *
     * @throws NotLoadedException
     */
	public String get_fnd0DerivedImageType() throws NotLoadedException
	{
		Property prop = getPropertyObject("fnd0DerivedImageType");
		// Read as a plain string; unknown values are not rejected on the client.
		return prop.getStringValue();
	}
	
}
