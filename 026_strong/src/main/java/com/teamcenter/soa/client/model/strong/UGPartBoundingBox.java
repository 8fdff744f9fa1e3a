package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The UGPartBoundingBox class represents the UGPartBoundingBox Business Object
 * in the Teamcenter Data Model. The UGPartBoundingBox defines storage for a 
 * bounding box.
 * 
 * 
 */
public class UGPartBoundingBox extends POM_object
{
    /**
     * Constructor
     *
     * @param _type The type of the object
     * @param _uid The UID of the object
     */
    public UGPartBoundingBox(Type _type, String _uid)
    {
        // Only the type and UID are passed up; the coordinates are read on demand from the loaded
        // properties.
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
    	// No check here that xmin is at most xmax; the values are returned as the server sent
    	// them.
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
    	// Each coordinate is read separately, so a caller building a full box gets
    	// NotLoadedException if any one of the six is missing.
    	return getPropertyObject("zmax").getDoubleValue();
    }
	
}
