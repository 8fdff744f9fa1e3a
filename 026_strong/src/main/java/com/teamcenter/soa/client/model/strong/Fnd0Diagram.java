package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Property;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Diagram item that links to its template through a typed reference.
 */
public class Fnd0Diagram extends Item
{
	/**
	 *	Used by the framework to instantiate this class.
	 */
	public Fnd0Diagram(Type objType, String vecNum)
	{
			super(objType, vecNum);
	}
	
	/**
     * Get the "fnd0diagramTemplate" property.
     *
     * @return "fnd0diagramTemplate" property value.
     *
     * @throws NotLoadedException
     */
	public Fnd0DiagramTmpl get_fnd0diagramTemplate() throws NotLoadedException
	{
		Property prop = getPropertyObject("fnd0diagramTemplate");
		// The cast requires the referenced object to be a Fnd0DiagramTmpl.
		return (Fnd0DiagramTmpl)prop.getModelObjectValue();
	}
	
}
