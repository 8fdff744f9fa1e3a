package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Property;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Typed view of "Fnd0DesignToBomRelInfo"; both reference getters cast, so a mismatched server type
 * throws ClassCastException.
 */
public class Fnd0DesignToBomRelInfo extends POM_object
{
	/**
	 *	Used by the framework to instantiate this class.
	 */
	public Fnd0DesignToBomRelInfo(Type objType, String vecNum)
	{
			super(objType, vecNum);
	}
	
	/**
     * Get the "fnd0DesignRevision" property.
     *
     * @return "fnd0DesignRevision" property value.
     *
     * @throws NotLoadedException
     */
	public ItemRevision get_fnd0DesignRevision() throws NotLoadedException
	{
		Property prop = getPropertyObject("fnd0DesignRevision");
		// The cast requires the referenced object to be an ItemRevision or one of its subclasses.
		return (ItemRevision)prop.getModelObjectValue();
	}
	
	/**
     * Get the "fnd0DesignThread" property.
     *
     * @return "fnd0DesignThread" property value.
     *
     * @throws NotLoadedException
     */
	public PSOccurrenceThread get_fnd0DesignThread() throws NotLoadedException
	{
		Property prop = getPropertyObject("fnd0DesignThread");
		// The cast requires the referenced object to be a PSOccurrenceThread.
		return (PSOccurrenceThread)prop.getModelObjectValue();
	}
	
	/**
     * Get the "fnd0Flags" property.
     *
     * @return "fnd0Flags" property value.
     *
     * @throws NotLoadedException
     */
	public int get_fnd0Flags() throws NotLoadedException
	{
		Property prop = getPropertyObject("fnd0Flags");
		// Returned as a raw int; individual flag bits are not interpreted here.
		return prop.getIntValue();
	}
	
}
