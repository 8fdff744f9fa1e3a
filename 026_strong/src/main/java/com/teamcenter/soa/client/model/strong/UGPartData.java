package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The UGPartData class represents the UGPartData Business Object
 * in the Teamcenter Data Model.
 * 
 * 
 */
public class UGPartData extends POM_object
{
    /**
     * Constructor
     *
     * @param _type The type of the object
     * @param _uid The UID of the object
     */
    public UGPartData(Type _type, String _uid)
    {
        // Only the type and UID are passed up; both properties below are read on demand.
        super(_type, _uid);
    }

	/**
	 * Gets the value of the &quot;reference_set&quot; property.
	 * <br>
	 * Reference Set Name.
	 * <br>
	 * @return  The Java type is <code>String</code>.
	 * @throws  NotLoadedException The property was not in the response.
	 */
	public String get_reference_set() throws NotLoadedException
    {
    	// Property names must match the schema exactly; a wrong name surfaces as
    	// NotLoadedException at run time.
    	return getPropertyObject("reference_set").getStringValue();
    }
	
	/**
	 * Gets the value of the &quot;layer&quot; property.
	 * <br>
	 * Layer.
	 * <br>
	 * @return  The Java type is <code>String</code>.
	 * @throws  NotLoadedException The property was not in the response.
	 */
	public String get_layer() throws NotLoadedException
    {
    	return getPropertyObject("layer").getStringValue();
    }
}
