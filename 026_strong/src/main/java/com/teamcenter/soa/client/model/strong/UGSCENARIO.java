package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The UGSCENARIO class represents the UGSCENARIO Business Object
 * in the Teamcenter Data Model.
 * 
 * 
 */
public class UGSCENARIO extends Dataset
{
    /**
     * Constructor
     *
     * @param _type The type of the object
     * @param _uid The UID of the object
     */
    public UGSCENARIO(Type _type, String _uid)
    {
        // Only the type and UID are passed up; the references below are read from the loaded
        // properties.
        super(_type, _uid);
    }

	/**
	 * Gets an array of &quot;dr_UGPART-ATTR&quot; property <code>ModelObject</code> items.
	 * <br>
	 * Reference to dr_UGPART-ATTR.
	 * <br>
	 * @return  The Java type is array of <code>com.teamcenter.soa.client.model.ModelObject</code>.
	 * @throws              NotLoadedException The property was not in the response.
	 */
	public ModelObject[] get_dr_UGPART_ATTR() throws NotLoadedException
    {
    	// The schema name contains a hyphen, which Java identifiers cannot, so the method name
    	// uses an underscore while the string keeps the hyphen.
    	return getPropertyObject("dr_UGPART-ATTR").getModelObjectArrayValue();
    }
	
	/**
	 * Gets an array of &quot;dr_UGPART-BBOX&quot; property <code>ModelObject</code> items.
	 * <br>
	 * Reference to dr_UGPART-BBOX.
	 * <br>
	 * @return  The Java type is array of <code>com.teamcenter.soa.client.model.ModelObject</code>.
	 * @throws              NotLoadedException The property was not in the response.
	 */
	public ModelObject[] get_dr_UGPART_BBOX() throws NotLoadedException
    {
    	// The string keeps the hyphenated schema name; changing it to match the method name breaks
    	// the lookup.
    	return getPropertyObject("dr_UGPART-BBOX").getModelObjectArrayValue();
    }
	
	/**
	 * Gets an array of &quot;dr_UGPART-MASSPR&quot; property <code>ModelObject</code> items.
	 * <br>
	 * Reference to dr_UGPART-MASSPR.
	 * <br>
	 * @return  The Java type is array of <code>com.teamcenter.soa.client.model.ModelObject</code>.
	 * @throws              NotLoadedException The property was not in the response.
	 */
	public ModelObject[] get_dr_UGPART_MASSPR() throws NotLoadedException
    {
    	// The hyphen in the string is required and differs on purpose from the underscore in the
    	// method name.
    	return getPropertyObject("dr_UGPART-MASSPR").getModelObjectArrayValue();
    }
	
	/**
	 * Gets an array of &quot;dr_UGPART-ATTRIBUTES&quot; property <code>ModelObject</code> items.
	 * <br>
	 * Reference to dr_UGPART-ATTRIBUTES.
	 * <br>
	 * @return  The Java type is array of <code>com.teamcenter.soa.client.model.ModelObject</code>.
	 * @throws              NotLoadedException The property was not in the response.
	 */
	public ModelObject[] get_dr_UGPART_ATTRIBUTES() throws NotLoadedException
    {
    	// The returned array holds ModelObject references; their own properties may still be
    	// unloaded.
    	return getPropertyObject("dr_UGPART-ATTRIBUTES").getModelObjectArrayValue();
    }
	
	/**
	 * Gets an array of &quot;dr_APPUID-OBJ&quot; property <code>ModelObject</code> items.
	 * <br>
	 * Reference to dr_APPUID-OBJ.
	 * <br>
	 * @return  The Java type is array of <code>com.teamcenter.soa.client.model.ModelObject</code>.
	 * @throws              NotLoadedException The property was not in the response.
	 */
	public ModelObject[] get_dr_APPUID_OBJ() throws NotLoadedException
    {
    	// The hyphenated string must stay as is to match the schema name.
    	return getPropertyObject("dr_APPUID-OBJ").getModelObjectArrayValue();
    }
	
	/**
	 * Gets an array of &quot;IMAN_UG_expression&quot; property <code>ModelObject</code> items.
	 * <br>
	 * Reference to IMAN_UG_expression.
	 * <br>
	 * @return  The Java type is array of <code>com.teamcenter.soa.client.model.ModelObject</code>.
	 * @throws              NotLoadedException The property was not in the response.
	 */
	public ModelObject[] get_IMAN_UG_expression() throws NotLoadedException
    {
    	// Returned ModelObjects are references; reading their properties may throw
    	// NotLoadedException if those were not fetched.
    	return getPropertyObject("IMAN_UG_expression").getModelObjectArrayValue();
    }
	
	/**
	 * Gets an array of &quot;IMAN_UG_promotion&quot; property <code>ModelObject</code> items.
	 * <br>
	 * Reference to IMAN_UG_promotion.
	 * <br>
	 * @return  The Java type is array of <code>com.teamcenter.soa.client.model.ModelObject</code>.
	 * @throws              NotLoadedException The property was not in the response.
	 */
	public ModelObject[] get_IMAN_UG_promotion() throws NotLoadedException
    {
    	return getPropertyObject("IMAN_UG_promotion").getModelObjectArrayValue();
    }
	
	/**
	 * Gets an array of &quot;IMAN_UG_wave_position&quot; property <code>ModelObject</code> items.
	 * <br>
	 * Reference to IMAN_UG_wave_position.
	 * <br>
	 * @return  The Java type is array of <code>com.teamcenter.soa.client.model.ModelObject</code>.
	 * @throws              NotLoadedException The property was not in the response.
	 */
	public ModelObject[] get_IMAN_UG_wave_position() throws NotLoadedException
    {
    	return getPropertyObject("IMAN_UG_wave_position").getModelObjectArrayValue();
    }

	/**
	 * Gets an array of &quot;IMAN_UG_wave_part_link&quot; property <code>ModelObject</code> items.
	 * <br>
	 * Reference to IMAN_UG_wave_part_link.
	 * <br>
	 * @return  The Java type is array of <code>com.teamcenter.soa.client.model.ModelObject</code>.
	 * @throws              NotLoadedException The property was not in the response.
	 */
	public ModelObject[] get_IMAN_UG_wave_part_link() throws NotLoadedException
    {
    	return getPropertyObject("IMAN_UG_wave_part_link").getModelObjectArrayValue();
    }
	
	/**
	 * Gets an array of &quot;IMAN_UG_wave_geometry&quot; property <code>ModelObject</code> items.
	 * <br>
	 * Reference to IMAN_UG_wave_geometry.
	 * <br>
	 * @return  The Java type is array of <code>com.teamcenter.soa.client.model.ModelObject</code>.
	 * @throws              NotLoadedException The property was not in the response.
	 */
	public ModelObject[] get_IMAN_UG_wave_geometry() throws NotLoadedException
    {
    	return getPropertyObject("IMAN_UG_wave_geometry").getModelObjectArrayValue();
    }
}
