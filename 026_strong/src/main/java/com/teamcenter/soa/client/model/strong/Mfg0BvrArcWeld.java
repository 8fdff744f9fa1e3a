package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * This is the generated class representing the Mfg0BvrArcWeld Business Object Type.
 *
 * @generated 
 */
public class Mfg0BvrArcWeld extends Mfg0BvrManufacturingFeature 
{

	/**
	 * The Constructor used to create a Mfg0BvrArcWeld business object.
	 * 
	 * @param type - The type of the created object.
	 * @param uid - The uid of the created object.
	 * 
	 * @see Type
	 * 
	 * @generated 
	 */
	public Mfg0BvrArcWeld(Type type, String uid) { super(type, uid); }

	public String get_Mfg0id() throws NotLoadedException { return getPropertyObject("Mfg0id").getStringValue(); }
	public String get_Mfg0weld_type() throws NotLoadedException { return getPropertyObject("Mfg0weld_type").getStringValue(); }
	public String get_Mfg0group_id() throws NotLoadedException { return getPropertyObject("Mfg0group_id").getStringValue(); }
	public String get_Mfg0output_type() throws NotLoadedException { return getPropertyObject("Mfg0output_type").getStringValue(); }
	public String get_Mfg0Size() throws NotLoadedException { return getPropertyObject("Mfg0Size").getStringValue(); }
	public String get_Mfg0Method() throws NotLoadedException { return getPropertyObject("Mfg0Method").getStringValue(); }
	public String get_Mfg0Weld_Volume() throws NotLoadedException { return getPropertyObject("Mfg0Weld_Volume").getStringValue(); }
	public String get_Mfg0Penetration_depth_1() throws NotLoadedException { return getPropertyObject("Mfg0Penetration_depth_1").getStringValue(); }
	public String get_Mfg0Contour_height_1() throws NotLoadedException { return getPropertyObject("Mfg0Contour_height_1").getStringValue(); }
	public String get_Mfg0Height() throws NotLoadedException { return getPropertyObject("Mfg0Height").getStringValue(); }
	public String get_Mfg0Setup() throws NotLoadedException { return getPropertyObject("Mfg0Setup").getStringValue(); }
	public String get_Mfg0Root_penetration() throws NotLoadedException { return getPropertyObject("Mfg0Root_penetration").getStringValue(); }
	public String get_Mfg0Root_opening() throws NotLoadedException { return getPropertyObject("Mfg0Root_opening").getStringValue(); }
	public String get_Mfg0Contour() throws NotLoadedException { return getPropertyObject("Mfg0Contour").getStringValue(); }
	public String get_Mfg0First_leg() throws NotLoadedException { return getPropertyObject("Mfg0First_leg").getStringValue(); }
	public String get_Mfg0Groove_angle() throws NotLoadedException { return getPropertyObject("Mfg0Groove_angle").getStringValue(); }
	public String get_Mfg0Plug_diameter() throws NotLoadedException { return getPropertyObject("Mfg0Plug_diameter").getStringValue(); }
	public String get_Mfg0Process() throws NotLoadedException { return getPropertyObject("Mfg0Process").getStringValue(); }
	public String get_Mfg0Second_leg() throws NotLoadedException { return getPropertyObject("Mfg0Second_leg").getStringValue(); }
	public String get_Mfg0Groove_radius() throws NotLoadedException { return getPropertyObject("Mfg0Groove_radius").getStringValue(); }
	public String get_Mfg0Weld_length() throws NotLoadedException { return getPropertyObject("Mfg0Weld_length").getStringValue(); }
	public String get_Mfg0Depth() throws NotLoadedException { return getPropertyObject("Mfg0Depth").getStringValue(); }
	public String get_Mfg0fillet_type() throws NotLoadedException { return getPropertyObject("Mfg0fillet_type").getStringValue(); }
	public String get_Mfg0fillet() throws NotLoadedException { return getPropertyObject("Mfg0fillet").getStringValue(); }
	public String get_Mfg0joint_type() throws NotLoadedException { return getPropertyObject("Mfg0joint_type").getStringValue(); }
	public String get_Mfg0groove_type() throws NotLoadedException { return getPropertyObject("Mfg0groove_type").getStringValue(); }
	public double get_Mfg0length() throws NotLoadedException { return getPropertyObject("Mfg0length").getDoubleValue(); }
	public double get_Mfg0volume() throws NotLoadedException { return getPropertyObject("Mfg0volume").getDoubleValue(); }

}
