package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * This is the generated class representing the Mfg0BvrActivity Business Object Type.
 *
 * @generated 
 */
public class Mfg0BvrActivity extends CfgActivityLine 
{

	/**
	 * The Constructor used to create a Mfg0BvrActivity business object.
	 * 
	 * @param type - The type of the created object.
	 * @param uid - The uid of the created object.
	 * 
	 * @see Type
	 * 
	 * @generated 
	 */
	public Mfg0BvrActivity(Type type, String uid) { super(type, uid); }

	public ModelObject get_Mfg0container() throws NotLoadedException { return getPropertyObject("Mfg0container").getModelObjectValue(); }
	public ModelObject[] get_Mfg0successors() throws NotLoadedException { return getPropertyObject("Mfg0successors").getModelObjectArrayValue(); }
	public ModelObject[] get_Mfg0input_flows() throws NotLoadedException { return getPropertyObject("Mfg0input_flows").getModelObjectArrayValue(); }
	public ModelObject[] get_Mfg0output_flows() throws NotLoadedException { return getPropertyObject("Mfg0output_flows").getModelObjectArrayValue(); }
	public ModelObject[] get_Mfg0sub_elements() throws NotLoadedException { return getPropertyObject("Mfg0sub_elements").getModelObjectArrayValue(); }
	public ModelObject get_Mfg0implements() throws NotLoadedException { return getPropertyObject("Mfg0implements").getModelObjectValue(); }

}
