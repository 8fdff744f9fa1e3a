package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * This is the generated class representing the Mfg0BvrBopArcWeld Business Object Type.
 *
 * @generated 
 */
public class Mfg0BvrBopArcWeld extends Mfg0BvrBopManufacturingFeature 
{

	/**
	 * The Constructor used to create a Mfg0BvrBopArcWeld business object.
	 * 
	 * @param type - The type of the created object.
	 * @param uid - The uid of the created object.
	 * 
	 * @see Type
	 * 
	 * @generated 
	 */
	public Mfg0BvrBopArcWeld(Type type, String uid) { super(type, uid); }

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
	public double get_Mfg0StartPointX() throws NotLoadedException { return getPropertyObject("Mfg0StartPointX").getDoubleValue(); }
	public double get_Mfg0StartPointY() throws NotLoadedException { return getPropertyObject("Mfg0StartPointY").getDoubleValue(); }
	public double get_Mfg0StartPointZ() throws NotLoadedException { return getPropertyObject("Mfg0StartPointZ").getDoubleValue(); }
	public double get_Mfg0StartPointRX() throws NotLoadedException { return getPropertyObject("Mfg0StartPointRX").getDoubleValue(); }
	public double get_Mfg0StartPointRY() throws NotLoadedException { return getPropertyObject("Mfg0StartPointRY").getDoubleValue(); }
	public double get_Mfg0StartPointRZ() throws NotLoadedException { return getPropertyObject("Mfg0StartPointRZ").getDoubleValue(); }
	public double get_Mfg0IntermediatePointX() throws NotLoadedException { return getPropertyObject("Mfg0IntermediatePointX").getDoubleValue(); }
	public double get_Mfg0IntermediatePointY() throws NotLoadedException { return getPropertyObject("Mfg0IntermediatePointY").getDoubleValue(); }
	public double get_Mfg0IntermediatePointRX() throws NotLoadedException { return getPropertyObject("Mfg0IntermediatePointRX").getDoubleValue(); }
	public double get_Mfg0IntermediatePointRY() throws NotLoadedException { return getPropertyObject("Mfg0IntermediatePointRY").getDoubleValue(); }
	public double get_Mfg0IntermediatePointZ() throws NotLoadedException { return getPropertyObject("Mfg0IntermediatePointZ").getDoubleValue(); }
	public double get_Mfg0IntermediatePointRZ() throws NotLoadedException { return getPropertyObject("Mfg0IntermediatePointRZ").getDoubleValue(); }
	public double get_Mfg0EndPointX() throws NotLoadedException { return getPropertyObject("Mfg0EndPointX").getDoubleValue(); }
	public double get_Mfg0EndPointY() throws NotLoadedException { return getPropertyObject("Mfg0EndPointY").getDoubleValue(); }
	public double get_Mfg0EndPointZ() throws NotLoadedException { return getPropertyObject("Mfg0EndPointZ").getDoubleValue(); }
	public double get_Mfg0EndPointRX() throws NotLoadedException { return getPropertyObject("Mfg0EndPointRX").getDoubleValue(); }
	public double get_Mfg0EndPointRY() throws NotLoadedException { return getPropertyObject("Mfg0EndPointRY").getDoubleValue(); }
	public double get_Mfg0EndPointRZ() throws NotLoadedException { return getPropertyObject("Mfg0EndPointRZ").getDoubleValue(); }

}
