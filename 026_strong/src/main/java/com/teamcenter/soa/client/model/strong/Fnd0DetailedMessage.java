package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Property;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Typed view of "Fnd0DetailedMessage" with two string properties, each needing to be loaded first.
 */
public class Fnd0DetailedMessage extends POM_object
{
	/**
	 *	Used by the framework to instantiate this class.
	 */
	public Fnd0DetailedMessage(Type objType, String vecNum)
	{
			super(objType, vecNum);
	}
	
	/**
     * Get the "fnd0Detail" property.
     *
     * @return "fnd0Detail" property value.
     *
     * @throws NotLoadedException
     */
	public String get_fnd0Detail() throws NotLoadedException
	{
		Property prop = getPropertyObject("fnd0Detail");
		return prop.getStringValue();
	}
	
	/**
     * Get the "fnd0Message" property.
     *
     * @return "fnd0Message" property value.
     *
     * @throws NotLoadedException
     */
	public String get_fnd0Message() throws NotLoadedException
	{
		Property prop = getPropertyObject("fnd0Message");
		// Read separately from fnd0Detail; either property can be loaded without the other.
		return prop.getStringValue();
	}
	
}
