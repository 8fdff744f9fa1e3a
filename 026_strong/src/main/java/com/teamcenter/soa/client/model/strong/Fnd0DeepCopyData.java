package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Property;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Typed view of a "Fnd0DeepCopyData" bulk input; it exposes only the operation type string.
 */
public class Fnd0DeepCopyData extends BulkInput
{
	/**
	 *	Used by the framework to instantiate this class.
	 */
	public Fnd0DeepCopyData(Type objType, String vecNum)
	{
			super(objType, vecNum);
	}
	
	/**
     * Get the "fnd0OperationType" property.
     *
     * @return "fnd0OperationType" property value.
     *
     * @throws NotLoadedException
     */
	public String get_fnd0OperationType() throws NotLoadedException
	{
		Property prop = getPropertyObject("fnd0OperationType");
		// Returned as free text; no value is validated on the client.
		return prop.getStringValue();
	}
	
}
