package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Property;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Diagram revision holding typed references to a template revision and a rules object.
 */
public class Fnd0DiagramRevision extends ItemRevision
{
	/**
	 *	Used by the framework to instantiate this class.
	 */
	public Fnd0DiagramRevision(Type objType, String vecNum)
	{
			super(objType, vecNum);
	}
	
	/**
     * Get the "fnd0diagramTmplRevision" property.
     *
     * @return "fnd0diagramTmplRevision" property value.
     *
     * @throws NotLoadedException
     */
	public Fnd0DiagramTmplRevision get_fnd0diagramTmplRevision() throws NotLoadedException
	{
		Property prop = getPropertyObject("fnd0diagramTmplRevision");
		// The cast requires the referenced object to be a Fnd0DiagramTmplRevision.
		return (Fnd0DiagramTmplRevision)prop.getModelObjectValue();
	}
	
	/**
     * Get the "fnd0diagramRules" property.
     *
     * @return "fnd0diagramRules" property value.
     *
     * @throws NotLoadedException
     */
	public Fnd0DiagramRules get_fnd0diagramRules() throws NotLoadedException
	{
		Property prop = getPropertyObject("fnd0diagramRules");
		// The cast requires the referenced object to be a Fnd0DiagramRules.
		return (Fnd0DiagramRules)prop.getModelObjectValue();
	}
	
}
