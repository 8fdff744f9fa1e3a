package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The UGPartMassPropsForm class represents the UGPartMassPropsForm Business Object
 * in the Teamcenter Data Model. The UGPartMassPropsForm defines storage for 
 * mass properties.
 * 
 * 
 */
public class UGPartMassPropsForm extends Form
{
    /**
     * Constructor
     *
     * @param _type The type of the object
     * @param _uid The UID of the object
     */
    public UGPartMassPropsForm(Type _type, String _uid)
    {
        // Same properties as UGPartMassProps, but this class extends Form, so the two are distinct
        // types.
        super(_type, _uid);
    }

	/**
	 * Gets the value of the &quot;accuracy&quot; property.
	 * <br>
	 * Calculation accuracy.
	 * <br>
	 * @return  The Java type is <code>double</code>.
	 * @throws              NotLoadedException The property was not in the response.
	 */
	public double get_accuracy() throws NotLoadedException
    {
    	return getPropertyObject("accuracy").getDoubleValue();
    }
	
	/**
	 * Gets the value of the &quot;mass&quot; property.
	 * <br>
	 * Part or assembly mass.
	 * <br>
	 * @return  The Java type is <code>double</code>.
	 * @throws              NotLoadedException The property was not in the response.
	 */
	public double get_mass() throws NotLoadedException
    {
    	// Mass and mass_error are separate properties; loading one does not load the other.
    	return getPropertyObject("mass").getDoubleValue();
    }
	
	/**
	 * Gets the value of the &quot;mass_error&quot; property.
	 * <br> 
	 * Part or assembly mass error estimate.
	 * <br>
	 * @return  The Java type is <code>double</code>.
	 * @throws              NotLoadedException The property was not in the response.
	 */
	public double get_mass_error() throws NotLoadedException
    {
    	return getPropertyObject("mass_error").getDoubleValue();
    }
	
	/**
	 * Gets the value of the &quot;volume&quot; property.
	 * <br> 
	 * Part or assembly volume.
	 * <br>
	 * @return  The Java type is <code>double</code>.
	 * @throws              NotLoadedException The property was not in the response.
	 */
	public double get_volume() throws NotLoadedException
    {
    	return getPropertyObject("volume").getDoubleValue();
    }
	
	/**
	 * Gets the value of the &quot;volume_error&quot; property.
	 * <br> 
	 * Part or assembly volume error estimate.
	 * <br>
	 * @return  The Java type is <code>double</code>.
	 * @throws              NotLoadedException The property was not in the response.
	 */
	public double get_volume_error() throws NotLoadedException
    {
    	return getPropertyObject("volume_error").getDoubleValue();
    }
	
	/**
	 * Gets the value of the &quot;density&quot; property.
	 * <br> 
	 * Part or assembly density.
	 * <br>
	 * @return  The Java type is <code>double</code>.
	 * @throws              NotLoadedException The property was not in the response.
	 */
	public double get_density() throws NotLoadedException
    {
    	// No relation between density, mass and volume is checked here.
    	return getPropertyObject("density").getDoubleValue();
    }

	/**
	 * Gets the value of the &quot;area&quot; property.
	 * <br> 
	 * Part or assembly area.
	 * <br>
	 * @return  The Java type is <code>double</code>.
	 * @throws              NotLoadedException The property was not in the response.
	 */
	public double get_area() throws NotLoadedException
    {
    	return getPropertyObject("area").getDoubleValue();
    }
	
	/**
	 * Gets the value of the &quot;area_error&quot; property.
	 * <br> 
	 * Part or assembly area error estimate.
	 * <br>
	 * @return  The Java type is <code>double</code>.
	 * @throws              NotLoadedException The property was not in the response.
	 */
	public double get_area_error() throws NotLoadedException
    {
    	return getPropertyObject("area_error").getDoubleValue();
    }
	
	/**
	 * Gets the value of the &quot;com_x&quot; property.
	 * <br>
	 * Part or assembly center of mass X.
	 * <br>
	 * @return  The Java type is <code>double</code>.
	 * @throws              NotLoadedException The property was not in the response.
	 */
	public double get_com_x() throws NotLoadedException
    {
    	// The centre-of-mass coordinates are each read separately and must all be loaded to form a
    	// point.
    	return getPropertyObject("com_x").getDoubleValue();
    }
	
	/**
	 * Gets the value of the &quot;com_y&quot; property.
	 * <br>
	 * Part or assembly center of mass Y.
	 * <br>
	 * @return  The Java type is <code>double</code>.
	 * @throws              NotLoadedException The property was not in the response.
	 */
	public double get_com_y() throws NotLoadedException
    {
    	return getPropertyObject("com_y").getDoubleValue();
    }
	
	/**
	 * Gets the value of the &quot;com_z&quot; property.
	 * <br>
	 * Part or assembly center of mass Z.
	 * <br>
	 * @return  The Java type is <code>double</code>.
	 * @throws              NotLoadedException The property was not in the response.
	 */
	public double get_com_z() throws NotLoadedException
    {
    	return getPropertyObject("com_z").getDoubleValue();
    }
	
	/**
	 * Gets the value of the &quot;com_error&quot; property.
	 * <br>
	 * Part or assembly center of mass error estimate.
	 * <br>
	 * @return  The Java type is <code>double</code>.
	 * @throws              NotLoadedException The property was not in the response.
	 */
	public double get_com_error() throws NotLoadedException
    {
    	return getPropertyObject("com_error").getDoubleValue();
    }

	/**
	 * Gets the value of the &quot;moi_xx&quot; property.
	 * <br>
	 * Part or assembly Inertia XX.
	 * <br>
	 * @return  The Java type is <code>double</code>.
	 * @throws              NotLoadedException The property was not in the response.
	 */
	public double get_moi_xx() throws NotLoadedException
    {
    	// The inertia components are separate properties and must all be loaded for a full tensor.
    	return getPropertyObject("moi_xx").getDoubleValue();
    }
	
	/**
	 * Gets the value of the &quot;moi_yy&quot; property.
	 * <br>
	 * Part or assembly Inertia YY.
	 * <br>
	 * @return  The Java type is <code>double</code>.
	 * @throws              NotLoadedException The property was not in the response.
	 */
	public double get_moi_yy() throws NotLoadedException
    {
    	return getPropertyObject("moi_yy").getDoubleValue();
    }
	
	/**
	 * Gets the value of the &quot;moi_zz&quot; property.
	 * <br>
	 * Part or assembly Inertia ZZ.
	 * <br>
	 * @return  The Java type is <code>double</code>.
	 * @throws              NotLoadedException The property was not in the response.
	 */
	public double get_moi_zz() throws NotLoadedException
    {
    	return getPropertyObject("moi_zz").getDoubleValue();
    }
	
	/**
	 * Gets the value of the &quot;moi_error&quot; property.
	 * <br>
	 * Part or assembly Inertia error.
	 * <br>
	 * @return  The Java type is <code>double</code>.
	 * @throws              NotLoadedException The property was not in the response.
	 */
	public double get_moi_error() throws NotLoadedException
    {
    	return getPropertyObject("moi_error").getDoubleValue();
    }
	
	/**
	 * Gets the value of the &quot;poi_xy&quot; property.
	 * <br>
	 * Part or assembly Product of Inertia XY.
	 * <br>
	 * @return  The Java type is <code>double</code>.
	 * @throws              NotLoadedException The property was not in the response.
	 */
	public double get_poi_xy() throws NotLoadedException
    {
    	return getPropertyObject("poi_xy").getDoubleValue();
    }
	
	/**
	 * Gets the value of the &quot;poi_xz&quot; property.
	 * <br>
	 * Part or assembly Product of Inertia XZ.
	 * <br>
	 * @return  The Java type is <code>double</code>.
	 * @throws              NotLoadedException The property was not in the response.
	 */
	public double get_poi_xz() throws NotLoadedException
    {
    	return getPropertyObject("poi_xz").getDoubleValue();
    }
	
	/**
	 * Gets the value of the &quot;poi_yz&quot; property.
	 * <br>
	 * Part or assembly Product of Inertia YZ.
	 * <br>
	 * @return  The Java type is <code>double</code>.
	 * @throws              NotLoadedException The property was not in the response.
	 */
	public double get_poi_yz() throws NotLoadedException
    {
    	return getPropertyObject("poi_yz").getDoubleValue();
    }
	
	/**
	 * Gets the value of the &quot;min_mass&quot; property.
	 * <br>
	 * Minimum mass.
	 * <br>
	 * @return  The Java type is <code>double</code>.
	 * @throws              NotLoadedException The property was not in the response.
	 */
	public double get_min_mass() throws NotLoadedException
    {
    	// No ordering between min_mass and max_mass is enforced here.
    	return getPropertyObject("min_mass").getDoubleValue();
    }
	
	/**
	 * Gets the value of the &quot;max_mass&quot; property.
	 * <br>
	 * Maximum mass.
	 * <br>
	 * @return  The Java type is <code>double</code>.
	 * @throws              NotLoadedException The property was not in the response.
	 */
	public double get_max_mass() throws NotLoadedException
    {
    	return getPropertyObject("max_mass").getDoubleValue();
    }
}
