package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Property;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Typed view of a "Fnd0CreateInput" bulk input with two readable properties.
 */
public class Fnd0CreateInput extends BulkInput
{
	/**
	 *	Used by the framework to instantiate this class.
	 */
	public Fnd0CreateInput(Type objType, String vecNum)
	{
			super(objType, vecNum);
	}
	
	/**
     * Get the "fnd0IsObjectBased" property.
     *
     * @return "fnd0IsObjectBased" property value.
     *
     * @throws NotLoadedException
     */
	public boolean get_fnd0IsObjectBased() throws NotLoadedException
	{
		Property prop = getPropertyObject("fnd0IsObjectBased");
		return prop.getBoolValue();
	}
	
	/**
     * Get the "fnd0OperationInput" property.
     *
     * @return "fnd0OperationInput" property value.
     *
     * @throws NotLoadedException
     */
	public ModelObject get_fnd0OperationInput() throws NotLoadedException
	{
		Property prop = getPropertyObject("fnd0OperationInput");
		// Returned as a plain ModelObject; callers must check its concrete type themselves.
		return prop.getModelObjectValue();
	}
	
}
