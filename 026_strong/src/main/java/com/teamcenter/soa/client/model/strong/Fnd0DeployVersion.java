package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Property;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Typed view of a "Fnd0DeployVersion" object, pairing a name with an integer version.
 */
public class Fnd0DeployVersion extends POM_object
{
	/**
	 *	Used by the framework to instantiate this class.
	 */
	public Fnd0DeployVersion(Type objType, String vecNum)
	{
			super(objType, vecNum);
	}
	
	/**
     * Get the "fnd0name" property.
     *
     * @return "fnd0name" property value.
     *
     * @throws NotLoadedException
     */
	public String get_fnd0name() throws NotLoadedException
	{
		Property prop = getPropertyObject("fnd0name");
		return prop.getStringValue();
	}
	
	/**
     * Get the "fnd0version" property.
     *
     * @return "fnd0version" property value.
     *
     * @throws NotLoadedException
     */
	public int get_fnd0version() throws NotLoadedException
	{
		Property prop = getPropertyObject("fnd0version");
		// The integer comes straight from the server; there is no ordering or range check here.
		return prop.getIntValue();
	}
	
}
