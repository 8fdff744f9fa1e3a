package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The UGPartBoundingBoxForm class represents the UGPartBoundingBoxForm Business Object
 * in the Teamcenter Data Model. The UGPartBoundingBoxForm defines storage for a 
 * bounding box.
 * 
 * 
 */
public class UGPartBoundingBoxForm extends Form
{
    /**
     * Constructor
     *
     * @param _type The type of the object
     * @param _uid The UID of the object
     */
    public UGPartBoundingBoxForm(Type _type, String _uid)
    {
        // Same coordinate properties as UGPartBoundingBox, but this class extends Form, so it is a
        // separate type.
        super(_type, _uid);
    }

	/**
	 * Gets the value of the &quot;xmin&quot; property.
	 * <br>
	 * Minimum x coordinate.
	 * <br>
	 * @return  The Java type is <code>double</code>.
	 * @throws              NotLoadedException The property was not in the response.
	 */
	public double get_xmin() throws NotLoadedException
    {
    	// Nothing here orders min against max; values come back unchanged from the response.
    	return getPropertyObject("xmin").getDoubleValue();
    }
	
	/**
	 * Gets the value of the &quot;xmax&quot; property.
	 * <br>
	 * Maximum x coordinate.
	 * <br>
	 * @return  The Java type is <code>double</code>.
	 * @throws              NotLoadedException The property was not in the response.
	 */
	public double get_xmax() throws NotLoadedException
    {
    	return getPropertyObject("xmax").getDoubleValue();
    }
	
	/**
	 * Gets the value of the &quot;ymin&quot; property.
	 * <br> 
	 * Minimum y coordinate.
	 * <br>
	 * @return  The Java type is <code>double</code>.
	 * @throws              NotLoadedException The property was not in the response.
	 */
	public double get_ymin() throws NotLoadedException
    {
    	return getPropertyObject("ymin").getDoubleValue();
    }
	
	/**
	 * Gets the value of the &quot;ymax&quot; property.
	 * <br> 
	 * Maximum y coordinate.
	 * <br>
	 * @return  The Java type is <code>double</code>.
	 * @throws              NotLoadedException The property was not in the response.
	 */
	public double get_ymax() throws NotLoadedException
    {
    	return getPropertyObject("ymax").getDoubleValue();
    }
	
	/**
	 * Gets the value of the &quot;zmin&quot; property.
	 * <br> 
	 * Minimum z coordinate.
	 * <br>
	 * @return  The Java type is <code>double</code>.
	 * @throws              NotLoadedException The property was not in the response.
	 */
	public double get_zmin() throws NotLoadedException
    {
    	return getPropertyObject("zmin").getDoubleValue();
    }
	
	/**
	 * Gets the value of the &quot;zmax&quot; property.
	 * <br> 
	 * Maximum z coordinate.
	 * <br>
	 * @return  The Java type is <code>double</code>.
	 * @throws              NotLoadedException The property was not in the response.
	 */
	public double get_zmax() throws NotLoadedException
    {
    	// A partial load makes the individual getters throw NotLoadedException, not return a
    	// default.
    	return getPropertyObject("zmax").getDoubleValue();
    }
	
}
