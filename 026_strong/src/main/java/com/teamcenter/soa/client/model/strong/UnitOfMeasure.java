package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The UnitOfMeasure class represents a unit of measure Business Object
 * in the Teamcenter Data Model.
 * 
 * 
 */
public class UnitOfMeasure extends POM_object
{
    /**
     * Constructor
     *
     * @param _type The type of the object
     * @param _uid The UID of the object
     */
    public UnitOfMeasure(Type _type, String _uid)
    {
        // Only the type and UID are passed up; symbol and unit are read on demand.
        super(_type, _uid);
    }

	/**
	 * Gets the value of the &quot;symbol&quot; property.
	 * <br>
	 * symbol.
	 * <br>
	 * @return  The Java type is <code>String</code>.
	 * @throws NotLoadedException The property was not in the response.
	 */
	public String get_symbol() throws NotLoadedException
    {
    	// symbol and unit are separate properties; each must be in the response to be read.
    	return getPropertyObject("symbol").getStringValue();
    }
	
	/**
	 * Gets the value of the &quot;unit&quot; property.
	 * <br>
	 * unit.
	 * <br>
	 * @return  The Java type is <code>String</code>.
	 * @throws NotLoadedException The property was not in the response.
	 */
	public String get_unit() throws NotLoadedException
    {
    	return getPropertyObject("unit").getStringValue();
    }
    
}
