package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Property;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Typed view of "Fnd0DiagramRules": a membership rule and a list of relation names.
 */
public class Fnd0DiagramRules extends POM_object
{
	/**
	 *	Used by the framework to instantiate this class.
	 */
	public Fnd0DiagramRules(Type objType, String vecNum)
	{
			super(objType, vecNum);
	}
	
	/**
     * Get the "fnd0membershipRule" property.
     *
     * @return "fnd0membershipRule" property value.
     *
     * @throws NotLoadedException
     */
	public TransferMode get_fnd0membershipRule() throws NotLoadedException
	{
		Property prop = getPropertyObject("fnd0membershipRule");
		// The cast requires the referenced object to be a TransferMode.
		return (TransferMode)prop.getModelObjectValue();
	}
	
	/**
     * Get the "fnd0grmRelations" property.
     *
     * @return "fnd0grmRelations" property value.
     *
     * @throws NotLoadedException
     */
	public String[] get_fnd0grmRelations() throws NotLoadedException
	{
		Property prop = getPropertyObject("fnd0grmRelations");
		// Relation names are returned as strings, not resolved to types.
		return prop.getStringArrayValue();
	}
	
}
