package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Property;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Typed view of the "Fnd0ContextSpecificID" object; each getter reads one named property and
 * throws NotLoadedException if that property was not loaded.
 */
public class Fnd0ContextSpecificID extends POM_object
{
	/**
	 *	Used by the framework to instantiate this class.
	 */
	public Fnd0ContextSpecificID(Type objType, String vecNum)
	{
			super(objType, vecNum);
	}
	
	/**
     * Get the "fnd0ContextName" property.
     *
     * @return "fnd0ContextName" property value.
     *
     * @throws NotLoadedException
     */
	public String get_fnd0ContextName() throws NotLoadedException
	{
		Property prop = getPropertyObject("fnd0ContextName");
		return prop.getStringValue();
	}
	
	/**
     * Get the "fnd0ContextNameSequence" property.
     *
     * @return "fnd0ContextNameSequence" property value.
     *
     * @throws NotLoadedException
     */
	public Fnd0Sequence get_fnd0ContextNameSequence() throws NotLoadedException
	{
		Property prop = getPropertyObject("fnd0ContextNameSequence");
		// The cast assumes the server returns a Fnd0Sequence here; any other model object type
		// fails with ClassCastException.
		return (Fnd0Sequence)prop.getModelObjectValue();
	}
	
}
