package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * This is the generated class representing the Mfg0ArcOverrideForm Business Object Type.
 *
 * @generated 
 */
public class Mfg0ArcOverrideForm extends Form 
{

	/**
	 * The Constructor used to create a Mfg0ArcOverrideForm business object.
	 * 
	 * @param type - The type of the created object.
	 * @param uid - The uid of the created object.
	 * 
	 * @see Type
	 * 
	 * @generated 
	 */
	public Mfg0ArcOverrideForm(Type type, String uid) { super(type, uid); }

	public double get_Mfg0StartPointX() throws NotLoadedException { return getPropertyObject("Mfg0StartPointX").getDoubleValue(); }
	public double get_Mfg0StartPointY() throws NotLoadedException { return getPropertyObject("Mfg0StartPointY").getDoubleValue(); }
	public double get_Mfg0StartPointZ() throws NotLoadedException { return getPropertyObject("Mfg0StartPointZ").getDoubleValue(); }
	public double get_Mfg0StartPointRX() throws NotLoadedException { return getPropertyObject("Mfg0StartPointRX").getDoubleValue(); }
	public double get_Mfg0StartPointRY() throws NotLoadedException { return getPropertyObject("Mfg0StartPointRY").getDoubleValue(); }
	public double get_Mfg0StartPointRZ() throws NotLoadedException { return getPropertyObject("Mfg0StartPointRZ").getDoubleValue(); }
	public double get_Mfg0IntermediatePointX() throws NotLoadedException { return getPropertyObject("Mfg0IntermediatePointX").getDoubleValue(); }
	public double get_Mfg0IntermediatePointY() throws NotLoadedException { return getPropertyObject("Mfg0IntermediatePointY").getDoubleValue(); }
	public double get_Mfg0IntermediatePointZ() throws NotLoadedException { return getPropertyObject("Mfg0IntermediatePointZ").getDoubleValue(); }
	public double get_Mfg0IntermediatePointRX() throws NotLoadedException { return getPropertyObject("Mfg0IntermediatePointRX").getDoubleValue(); }
	public double get_Mfg0IntermediatePointRY() throws NotLoadedException { return getPropertyObject("Mfg0IntermediatePointRY").getDoubleValue(); }
	public double get_Mfg0IntermediatePointRZ() throws NotLoadedException { return getPropertyObject("Mfg0IntermediatePointRZ").getDoubleValue(); }
	public double get_Mfg0EndPointX() throws NotLoadedException { return getPropertyObject("Mfg0EndPointX").getDoubleValue(); }
	public double get_Mfg0EndPointY() throws NotLoadedException { return getPropertyObject("Mfg0EndPointY").getDoubleValue(); }
	public double get_Mfg0EndPointZ() throws NotLoadedException { return getPropertyObject("Mfg0EndPointZ").getDoubleValue(); }
	public double get_Mfg0EndPointRX() throws NotLoadedException { return getPropertyObject("Mfg0EndPointRX").getDoubleValue(); }
	public double get_Mfg0EndPointRY() throws NotLoadedException { return getPropertyObject("Mfg0EndPointRY").getDoubleValue(); }
	public double get_Mfg0EndPointRZ() throws NotLoadedException { return getPropertyObject("Mfg0EndPointRZ").getDoubleValue(); }

}
