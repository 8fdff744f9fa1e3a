package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Property;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Template revision that carries its own rules reference, typed the same way as in
 * Fnd0DiagramRevision.
 */
public class Fnd0DiagramTmplRevision extends ExportTemplateRevision
{
	/**
	 *	Used by the framework to instantiate this class.
	 */
	public Fnd0DiagramTmplRevision(Type objType, String vecNum)
	{
			super(objType, vecNum);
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
