package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Property;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Diagram template, extending export templates with an application name and a port-visibility
 * flag.
 */
public class Fnd0DiagramTmpl extends ExportTemplate
{
	/**
	 *	Used by the framework to instantiate this class.
	 */
	public Fnd0DiagramTmpl(Type objType, String vecNum)
	{
			super(objType, vecNum);
	}
	
	/**
     * Get the "fnd0tcApplication" property.
     *
     * @return "fnd0tcApplication" property value.
     *
     * @throws NotLoadedException
     */
	public String get_fnd0tcApplication() throws NotLoadedException
	{
		Property prop = getPropertyObject("fnd0tcApplication");
		return prop.getStringValue();
	}
	
	/**
     * Get the "fnd0hidePorts" property.
     *
     * @return "fnd0hidePorts" property value.
     *
     * @throws NotLoadedException
     */
	public boolean get_fnd0hidePorts() throws NotLoadedException
	{
		Property prop = getPropertyObject("fnd0hidePorts");
		// Read as a boolean; this class does not apply it.
		return prop.getBoolValue();
	}
	
}
